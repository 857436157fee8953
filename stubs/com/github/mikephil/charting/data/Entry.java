// Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack-only, not served here): a chart value. toString() keeps the
// beta1 text form "Entry, x: <x> y (sum): <y>", which the app parses.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y (sum): " + getY();
    }
}
