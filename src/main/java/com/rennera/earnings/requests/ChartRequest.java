/*
 * Holds the two date strings and group filter of a chart query, set once by the constructor and
 * exposed by no getters.
 */
package com.rennera.earnings.requests;

public class ChartRequest {
    private String date1;
    private String date2;
    private String groupFilter;

    public ChartRequest(String date1, String date2, String groupFilter) {
        this.date1 = date1;
        this.date2 = date2;
        this.groupFilter = groupFilter;
    }
}
