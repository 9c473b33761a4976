/*
 * Gson model of the login reply: the token string from its token key, or null when absent.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

}
