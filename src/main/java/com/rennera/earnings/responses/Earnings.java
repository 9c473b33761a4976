/*
 * Gson model holding the strings of a JSON rows array, filled by reflection; absent rows stay
 * null.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Earnings {

    @SerializedName("rows")
    @Expose
    private List<String> rows;

    /**
     * @return The rows
     */
    public List<String> getRows() {
        return rows;
    }

}
