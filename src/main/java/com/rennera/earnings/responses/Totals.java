/*
 * Gson-mapped summary of the four chart metrics for the whole query. Each value is kept as a
 * String rather than a number, so it needs parsing before any arithmetic. The keys match those
 * used in Datasets and TagCount, including the snake_case ad_impressions. A key missing from the
 * JSON leaves its field null.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Totals {

    @SerializedName("adRequests")
    @Expose
    private String adRequests;
    @SerializedName("adRequestRpm")
    @Expose
    private String adRequestRpm;
    @SerializedName("earnings")
    @Expose
    private String earnings;
    /**
     * Snake_case key unlike its siblings; only the annotation links it to the JSON.
     */
    @SerializedName("ad_impressions")
    @Expose
    private String adImpressions;

    /**
     * @return The adRequests
     */
    public String getAdRequests() {
        return adRequests;
    }

    /**
     * @param adRequests The adRequests
     */
    public void setAdRequests(String adRequests) {
        this.adRequests = adRequests;
    }

    /**
     * @return The adRequestRpm
     */
    public String getAdRequestRpm() {
        return adRequestRpm;
    }

    /**
     * @param adRequestRpm The adRequestRpm
     */
    public void setAdRequestRpm(String adRequestRpm) {
        this.adRequestRpm = adRequestRpm;
    }

    /**
     * @return The earnings
     */
    public String getEarnings() {
        return earnings;
    }

    /**
     * @param earnings The earnings
     */
    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    /**
     * @return The adImpressions
     */
    public String getAdImpressions() {
        return adImpressions;
    }

    /**
     * @param adImpressions The ad_impressions
     */
    public void setAdImpressions(String adImpressions) {
        this.adImpressions = adImpressions;
    }

}
