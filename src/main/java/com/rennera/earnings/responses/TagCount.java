/*
 * Gson-mapped row of per-ad-tag statistics: the tag name, raw numeric counts and rates, and
 * server-supplied display strings for the same metrics. Numbers use boxed Integer and Double, so
 * any metric missing from the JSON stays null, and unboxing it throws. The formatted_* strings are
 * stored exactly as received; nothing here derives them from the numeric fields, so the two can
 * differ if the server sends them that way.
 */
package com.rennera.earnings.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagCount {

    /**
     * Counts are Integer, so a JSON value beyond int range makes Gson fail the whole parse rather
     * than truncate.
     */
    @SerializedName("adRequests")
    @Expose
    private Integer adRequests;
    @SerializedName("clicks")
    @Expose
    private Integer clicks;
    /**
     * Rate and earnings are Double so they keep fractions; Totals carries the same metrics as
     * strings instead.
     */
    @SerializedName("adRequestRpm")
    @Expose
    private Double adRequestRpm;
    @SerializedName("earnings")
    @Expose
    private Double earnings;
    /**
     * Snake_case key unlike its neighbours; only the annotation ties this field to the JSON.
     */
    @SerializedName("ad_impressions")
    @Expose
    private Integer adImpressions;
    @SerializedName("adTagName")
    @Expose
    private String adTagName;
    /**
     * Each display string pairs with the numeric field whose key it carries after the formatted_
     * prefix, e.g. formatted_earnings with earnings.
     */
    @SerializedName("formatted_adRequests")
    @Expose
    private String formattedAdRequests;
    @SerializedName("formatted_ad_impressions")
    @Expose
    private String formattedAdImpressions;
    @SerializedName("formatted_earnings")
    @Expose
    private String formattedEarnings;
    @SerializedName("formatted_adRequestRpm")
    @Expose
    private String formattedAdRequestRpm;
    @SerializedName("formatted_clicks")
    @Expose
    private String formattedClicks;

    /**
     * Name that labels this row; null when the JSON omits adTagName.
     */
    public String getAdTagName() {
        return adTagName;
    }

    public void setAdTagName(String adTagName) {
        this.adTagName = adTagName;
    }

    /**
     * @return The adRequests
     */
    public Integer getAdRequests() {
        return adRequests;
    }

    /**
     * @param adRequests The adRequests
     */
    public void setAdRequests(Integer adRequests) {
        this.adRequests = adRequests;
    }

    /**
     * Clicks appear only in this per-tag row; neither Datasets nor Totals has a click field.
     */
    public Integer getClicks() {
        return clicks;
    }

    public void setClicks(Integer clicks) {
        this.clicks = clicks;
    }

    /**
     * @return The adRequestRpm
     */
    public Double getAdRequestRpm() {
        return adRequestRpm;
    }

    /**
     * @param adRequestRpm The adRequestRpm
     */
    public void setAdRequestRpm(Double adRequestRpm) {
        this.adRequestRpm = adRequestRpm;
    }

    /**
     * @return The earnings
     */
    public Double getEarnings() {
        return earnings;
    }

    /**
     * @param earnings The earnings
     */
    public void setEarnings(Double earnings) {
        this.earnings = earnings;
    }

    /**
     * @return The adImpressions
     */
    public Integer getAdImpressions() {
        return adImpressions;
    }

    /**
     * @param adImpressions The ad_impressions
     */
    public void setAdImpressions(Integer adImpressions) {
        this.adImpressions = adImpressions;
    }

    /**
     * @return The formattedAdRequests
     */
    public String getFormattedAdRequests() {
        return formattedAdRequests;
    }

    /**
     * @param formattedAdRequests The formatted_adRequests
     */
    public void setFormattedAdRequests(String formattedAdRequests) {
        this.formattedAdRequests = formattedAdRequests;
    }

    /**
     * @return The formattedAdImpressions
     */
    public String getFormattedAdImpressions() {
        return formattedAdImpressions;
    }

    /**
     * @param formattedAdImpressions The formatted_ad_impressions
     */
    public void setFormattedAdImpressions(String formattedAdImpressions) {
        this.formattedAdImpressions = formattedAdImpressions;
    }

    /**
     * @return The formattedEarnings
     */
    public String getFormattedEarnings() {
        return formattedEarnings;
    }

    /**
     * @param formattedEarnings The formatted_earnings
     */
    public void setFormattedEarnings(String formattedEarnings) {
        this.formattedEarnings = formattedEarnings;
    }

    /**
     * @return The formattedAdRequestRpm
     */
    public String getFormattedAdRequestRpm() {
        return formattedAdRequestRpm;
    }

    /**
     * @param formattedAdRequestRpm The formatted_adRequestRpm
     */
    public void setFormattedAdRequestRpm(String formattedAdRequestRpm) {
        this.formattedAdRequestRpm = formattedAdRequestRpm;
    }

    public String getFormattedClicks() {
        return formattedClicks;
    }

    public void setFormattedClicks(String formattedClicks) {
        this.formattedClicks = formattedClicks;
    }
}
