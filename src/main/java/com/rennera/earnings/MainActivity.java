/*
 * Routes each launch to a screen. A token saved in the app's private preferences is checked with
 * the server in the background before the screen is chosen; without a token, login opens at once.
 * Whichever screen is picked, open finishes this activity first, so it never stays on the back
 * stack.
 */
package com.rennera.earnings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.rennera.earnings.network.LoginApi;
import com.rennera.earnings.network.NetworkClient;
import com.rennera.earnings.responses.LoginWithTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher with no screen of its own: a stored token the server still accepts opens the dashboard,
 * anything else opens login.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.renneRaSharedPreference), MODE_PRIVATE);
        // A missing token key reads as null, the only case that skips the server check.
        String token = sharedPref.getString("token", null);

        if (token == null) {
            open(LoginActivity.class);
            return;
        }

        LoginApi loginApi = NetworkClient.getRetrofitClient().create(LoginApi.class);
        // The token is sent as a Bearer authorization value. enqueue returns at once and Retrofit
        // delivers the callbacks on the main thread, so onCreate ends before any screen is chosen.
        loginApi.loginWithToken("Bearer " + token).enqueue(new Callback<LoginWithTokenResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginWithTokenResponse> call, @NonNull Response<LoginWithTokenResponse> response) {
                // Retrofit gives a null body for an error status such as 401, so any such reply
                // counts as a refused token.
                open(response.body() != null ? DashboardActivity.class : LoginActivity.class);
            }

            @Override
            public void onFailure(@NonNull Call<LoginWithTokenResponse> call, @NonNull Throwable t) {
                // A network or conversion failure also falls back to login instead of leaving this
                // activity open.
                open(LoginActivity.class);
            }
        });
    }

    private void open(Class<?> screen) {
        finish();
        startActivity(new Intent(MainActivity.this, screen));
    }
}
