/*
 * Holds one static metric selector shared across the app; it reads 0 until it is first set.
 */
package com.rennera.earnings.utils;

public class MetricType {
    private static int metricType;

    public static void setMetricType(int type) {
        metricType = type;
    }

    public static int getMetricType() {
        return metricType;
    }
}
