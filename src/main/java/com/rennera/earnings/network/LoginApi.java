/*
 * Retrofit interface with two login routes: one posts a LoginRequest body with credentials, the
 * other sends only an Authorization header to fetch the current account by token.
 */
package com.rennera.earnings.network;

import com.rennera.earnings.requests.LoginRequest;
import com.rennera.earnings.responses.LoginResponse;
import com.rennera.earnings.responses.LoginWithTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("/api/login")
    Call<LoginResponse> loginWithCredentionals(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/me")
    Call<LoginWithTokenResponse> loginWithToken(@Header("Authorization") String auth);
}
