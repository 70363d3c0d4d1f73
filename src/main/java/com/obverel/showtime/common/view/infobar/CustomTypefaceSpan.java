/*
 * Sets one fixed typeface on the paint both when text is measured and when it is drawn, so the
 * marked text is laid out and rendered in the same font.
 */
package com.obverel.showtime.common.view.infobar;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

class CustomTypefaceSpan extends MetricAffectingSpan {
    private Typeface typeface;

    CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        updateTypeface(p);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        updateTypeface(tp);
    }

    /**
     * Both overrides route here, so measuring and drawing cannot use different fonts; a null
     * typeface is passed to the paint unchanged.
     */
    private void updateTypeface(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
