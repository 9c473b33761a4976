/*
 * Checks what the chart marker shows for each metric. The helper inflates a marker, sets the
 * metric type, refreshes the marker with an entry, and reads back its label and value texts.
 * Labels and MetricType are static state shared across the app, so each case sets both before the
 * refresh.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.rennera.earnings.utils.Labels;
import com.rennera.earnings.utils.MetricType;
import com.rennera.earnings.utils.chart.BalloonMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BalloonMarkerViewTest {

    /**
     * The metric type is set before refreshContent, because the texts are filled during that call.
     */
    private static String[] shown(int metric, Entry entry) {
        BalloonMarkerView marker = new BalloonMarkerView(RuntimeEnvironment.getApplication(), R.layout.balloon_marker_view_layout);
        MetricType.setMetricType(metric);
        marker.refreshContent(entry, null);
        return new String[]{
                ((TextView) marker.findViewById(R.id.xValue)).getText().toString(),
                ((TextView) marker.findViewById(R.id.yValue)).getText().toString()};
    }

    @Test
    public void showsTheLabelAndTheValueOfTheMetric() {
        Labels.setLabels(Arrays.asList("2026-12-01", "2026-12-02"));

        // An x of 1 picks the second label. Metric 0 is money in euros with grouping and two
        // decimals; metric 1 is a grouped whole count, so 1234567 shows as 1,234,567.
        assertEquals(Arrays.asList("2026-12-02", "€1,234.50"), Arrays.asList(shown(0, new Entry(1, 1234.5f))));
        assertEquals(Arrays.asList("2026-12-01", "1,234,567"), Arrays.asList(shown(1, new Entry(0, 1234567))));
        // Metric 2 uses the money format and metric 3 the count format.
        assertEquals("€3.25", shown(2, new Entry(0, 3.25f))[1]);
        assertEquals("2,500", shown(3, new Entry(0, 2500))[1]);
        // An x past the labels shows no label.
        assertEquals("", shown(3, new Entry(5, 1))[0]);
        // A candle entry holds the label index in its high and the value in its low.
        assertEquals(Arrays.asList("2026-12-02", "1,234"), Arrays.asList(shown(1, new CandleEntry(0, 1, 1234))));
    }
}
