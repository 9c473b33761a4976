/*
 * Gson-mapped container that groups the four per-metric series of a chart response (ad requests,
 * ad request RPM, earnings and ad impressions), each held as its own object type. Gson fills each
 * field from the JSON key named in its @SerializedName, and plain getters and setters read or
 * replace them. A key absent from the JSON leaves its field null, so callers must check before
 * using it.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datasets {

    @SerializedName("adRequests")
    @Expose
    private AdRequests adRequests;
    @SerializedName("adRequestRpm")
    @Expose
    private AdRequestRpm adRequestRpm;
    @SerializedName("earnings")
    @Expose
    private Earnings earnings;
    /**
     * This JSON key is snake_case while the other three are camelCase; the annotation, not the
     * Java field name, must match the server's key.
     */
    @SerializedName("ad_impressions")
    @Expose
    private AdImpressions adImpressions;

    /**
     * @return The adRequests
     */
    public AdRequests getAdRequests() {
        return adRequests;
    }

    /**
     * @param adRequests The adRequests
     */
    public void setAdRequests(AdRequests adRequests) {
        this.adRequests = adRequests;
    }

    /**
     * @return The adRequestRpm
     */
    public AdRequestRpm getAdRequestRpm() {
        return adRequestRpm;
    }

    /**
     * @param adRequestRpm The adRequestRpm
     */
    public void setAdRequestRpm(AdRequestRpm adRequestRpm) {
        this.adRequestRpm = adRequestRpm;
    }

    /**
     * @return The earnings
     */
    public Earnings getEarnings() {
        return earnings;
    }

    /**
     * @param earnings The earnings
     */
    public void setEarnings(Earnings earnings) {
        this.earnings = earnings;
    }

    /**
     * @return The adImpressions
     */
    public AdImpressions getAdImpressions() {
        return adImpressions;
    }

    /**
     * @param adImpressions The ad_impressions
     */
    public void setAdImpressions(AdImpressions adImpressions) {
        this.adImpressions = adImpressions;
    }

}
