/*
 * Receives both range ends on every change, during a drag too.
 */
package com.lanvalor.app.utils.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
