// Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack-only, not served here): how a chart's legend is drawn.
package com.github.mikephil.charting.components;

public class Legend {
    /**
     * The library's LegendForm also has LINE, and its LegendPosition has more places; these enums
     * keep only two values each.
     */
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendPosition { RIGHT_OF_CHART, LEFT_OF_CHART }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    private LegendOrientation orientation = LegendOrientation.VERTICAL;
    private boolean enabled = true;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LegendForm getForm() {
        return form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
