// Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack-only, not served here): one pie slice's value and its data object.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }
}
