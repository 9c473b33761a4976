/*
 * Shared static list of label strings read by index; returns an empty string when the list is
 * unset or the index is past its end.
 */
package com.rennera.earnings.utils;

import java.util.List;

public class Labels {
    private static List<String> labels;

    public static void setLabels(List<String> labels) {
        Labels.labels = labels;
    }

    public static String getLabel(int index) {
        if (labels != null && labels.size() > index)
            return labels.get(index);
        return "";
    }
}
