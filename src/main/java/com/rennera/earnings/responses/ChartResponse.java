package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the chart reply: one label per point, the rows of every metric and their totals.
 */
public class ChartResponse {

    @SerializedName("labels")
    @Expose
    private List<String> labels;
    @SerializedName("datasets")
    @Expose
    private Datasets datasets;
    @SerializedName("totals")
    @Expose
    private Totals totals;

    /**
     * @return The labels
     */
    public List<String> getLabels() {
        return labels;
    }

    /**
     * @return The datasets
     */
    public Datasets getDatasets() {
        return datasets;
    }

    /**
     * @return The totals
     */
    public Totals getTotals() {
        return totals;
    }

}
