/*
 * Stand-in for MPAndroidChart 3, a chart renderer that is not served here: only the members that the
 * app calls. It keeps what it is given and draws nothing of its own.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private boolean drawValues = true;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
