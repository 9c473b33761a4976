/*
 * Retrofit interface that posts a form-encoded chart query, with an Authorization header, two date
 * strings and a group filter, and returns a Call that yields a ChartResponse once executed or
 * enqueued.
 */
package com.rennera.earnings.network;

import com.rennera.earnings.responses.ChartResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChartApi {
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/chartData.json")
    Call<ChartResponse> getChart(
            @Header("Authorization") String token,
            @Field("date1") String date1,
            @Field("date2") String date2,
            @Field("groupFilter") String groupFilter
    );

}
