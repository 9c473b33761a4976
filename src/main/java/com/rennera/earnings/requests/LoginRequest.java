package com.rennera.earnings.requests;

/**
 * Body of the login request, serialized by the Gson converter.
 */
public class LoginRequest {
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
