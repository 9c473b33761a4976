/*
 * Gson model of a JSON object whose rows array is read as numbers into doubles; a missing key
 * leaves it null.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdRequestRpm {

    @SerializedName("rows")
    @Expose
    private List<Double> rows;

    /**
     * @return The rows
     */
    public List<Double> getRows() {
        return rows;
    }

}
