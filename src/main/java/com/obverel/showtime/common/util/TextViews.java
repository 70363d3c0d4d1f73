package com.obverel.showtime.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Text view measuring helpers.
 */
public class TextViews {

    /**
     * Height in pixels of one line of text with the given size (in pixels) and typeface, measured
     * in a single-line TextView as wide as the given width.
     */
    public static int getMeasuredHeight(Context context, float textSize, int width, Typeface typeface) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(typeface);
        textView.setSingleLine(true);
        // Font padding is kept so the height matches text views that keep the default padding.
        textView.setIncludeFontPadding(true);
        textView.setText("Ag");
        // AT_MOST lets the single line be narrower than the width; only the height is read.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        // The height is unbounded so the line takes its full natural height.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }
}
