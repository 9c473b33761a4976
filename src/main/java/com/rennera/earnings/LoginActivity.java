/*
 * Collects an email and password and checks them locally, then posts them to the login API. On
 * success it stores the returned token under "token" in the shared preference file that
 * DashboardActivity and the widget read, then opens the dashboard. The login button is disabled
 * while a request runs. onLoginFailed re-enables it on every failure path: bad input, a reply
 * without a body, or a network error.
 */
package com.rennera.earnings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rennera.earnings.network.LoginApi;
import com.rennera.earnings.network.NetworkClient;
import com.rennera.earnings.requests.LoginRequest;
import com.rennera.earnings.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText _emailText;
    private EditText _passwordText;
    private Button _loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        _loginButton = findViewById(R.id.btn_login);
        _emailText = findViewById(R.id.input_email);
        _passwordText = findViewById(R.id.input_password);

        _loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }


    public void login() {
        if (!validate()) {
            onLoginFailed();
            return;
        }

        // Blocks a second request while this one is pending.
        _loginButton.setEnabled(false);

        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        LoginApi loginApi = NetworkClient.getRetrofitClient().create(LoginApi.class);
        LoginRequest loginRequest = new LoginRequest(email, password);

        Call<LoginResponse> login = loginApi.loginWithCredentionals(loginRequest);
        login.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // An HTTP error reply has a null body in Retrofit and so lands in the else branch.
                if (response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.renneRaSharedPreference), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("token", loginResponse.getToken());
                    editor.apply();

                    onLoginSuccess();
                } else {
                    Log.v("LoginResponse", "no body: " + response.message());
                    onLoginFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                onLoginFailed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing this screen.
        moveTaskToBack(true);
    }

    public void onLoginSuccess() {
        // Finished first so Back from the dashboard does not return to the login form.
        finish();
        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
    }

    public void onLoginFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();

        _loginButton.setEnabled(true);
    }

    public boolean validate() {
        // Both fields are checked even when the first fails, so both errors can show at once, and
        // a now-valid field has its earlier error cleared.
        boolean valid = true;

        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _emailText.setError("enter a valid email address");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        if (password.isEmpty()) {
            _passwordText.setError("enter your password");
            valid = false;
        } else {
            _passwordText.setError(null);
        }

        return valid;
    }

}
