/*
 * Chart marker that shows a label and a value for the highlighted entry and shifts left when it
 * would run past the screen's right edge. Its text comes from the shared Labels list and the
 * MetricType selector, so both must be set before a highlight for the output to be correct.
 */
package com.rennera.earnings.utils.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.rennera.earnings.R;
import com.rennera.earnings.utils.Labels;
import com.rennera.earnings.utils.MetricType;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class BalloonMarkerView extends MarkerView {

    private TextView xValue;
    private TextView yValue;
    /**
     * Counts refreshes so that only the very first call triggers the extra refresh below.
     */
    int counter =0;
    private int uiScreenWidth;

    public BalloonMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        Log.v("RenneRa", "init");

        xValue = findViewById(R.id.xValue);
        yValue = findViewById(R.id.yValue);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        uiScreenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Log.v("RenneRa", "draw");
        // Example: on a 1080-pixel screen with posX 900 and width 100, 180 - 100 = 80 is less than
        // 100, so the marker is drawn from x 800.
        int measuredWidth = getWidth();

        // Shift the marker to the left when it would run past the right screen edge
        float windowRightPosition = uiScreenWidth - posX;
        if ((windowRightPosition - measuredWidth) < measuredWidth) {
            posX -= measuredWidth;
        }
        canvas.translate(posX, posY);
        draw(canvas);
        // Reverse the translation so that later drawing on this canvas uses the original origin.
        canvas.translate(-posX, -posY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        Double y;
        // Candle entries take the label index from their high value and show their low value.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            y = (double) ce.getLow();

            xValue.setText(Labels.getLabel((int) ce.getHigh()));
        } else {
            y = (double) e.getY();
            xValue.setText(Labels.getLabel((int) e.getX()));
        }

        int metricType = MetricType.getMetricType();
        // Types 1 and 3 show a whole number with grouping; all others show two decimals with a
        // euro sign, e.g. 1234.5 becomes €1,234.50.
        if (metricType == 1 || metricType == 3) {
            yValue.setText(Utils.formatNumber(y.floatValue(), 0, true));
        } else {
            DecimalFormat formatter = new DecimalFormat("###,###,##0.00");
            yValue.setText("\u20ac" + formatter.format(y));
        }
        // Refresh a second time on the very first call
        if (counter == 0) {
            counter = counter + 1;
            this.refreshContent(e, highlight);
        }
    }
}
