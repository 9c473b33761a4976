/*
 * Stand-in for MPAndroidChart 3, a chart renderer that is not served here: only the members that the
 * app calls. It keeps what it is given and draws nothing of its own.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;
    private final float low;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }
}
