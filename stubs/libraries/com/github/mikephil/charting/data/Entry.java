/*
 * Stand-in for MPAndroidChart 3, a chart renderer that is not served here: only the members that the
 * app calls. It keeps what it is given and draws nothing of its own.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
