/*
 * Builds one Retrofit client on first use and shares it through a static field. The base URL is
 * read from the system property only then, so the property must be set before the first call.
 */
package com.rennera.earnings.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    /**
     * The earnings server's address comes from this setting, a Java system property.
     */
    public static final String SERVER_URL = "earnings.server";

    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(SERVER_URL, "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
