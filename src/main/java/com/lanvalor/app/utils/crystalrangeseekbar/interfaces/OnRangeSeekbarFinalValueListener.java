/*
 * Receives both range ends once, when a touch on the bar ends.
 */
package com.lanvalor.app.utils.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
