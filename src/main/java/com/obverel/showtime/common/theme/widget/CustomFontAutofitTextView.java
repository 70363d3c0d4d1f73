/*
 * An auto-fitting TextView that switches between a default and a selected font, text color and
 * pixel text size. Values come from the Theme styleable at construction or from the setters. Every
 * setter and each setSelected call runs update(), which applies the set matching the current
 * selection state.
 */
package com.obverel.showtime.common.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.obverel.showtime.R;

import me.grantland.widget.AutofitTextView;

public class CustomFontAutofitTextView extends AutofitTextView {

    /**
     * Font asset names for each state; a null or empty name leaves the current typeface in place.
     */
    private String mFont;
    private String mSelectedFont;
    /**
     * Colors and sizes use 0 as "not set", in which case update leaves the view's current value.
     */
    private int mColor = 0;
    private int mSelectedColor = 0;
    private float mSize = 0;
    private float mSelectedSize = 0;

    public CustomFontAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(attrs);
    }

    public CustomFontAutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(attrs);
    }

    public void setDefaultFont(int iResId) {
        mFont = getContext().getString(iResId);
        update();
    }

    public void setSelectedFont(int iResId) {
        mSelectedFont = getContext().getString(iResId);
        update();
    }

    public void setDefaultTextColor(int iColor) {
        mColor = iColor;
        update();
    }

    public void setSelectedTextColor(int iColor) {
        mSelectedColor = iColor;
        update();
    }

    /**
     * The size is applied in raw pixels, not sp.
     */
    public void setDefaultTextSize(float iSize) {
        mSize = iSize;
        update();
    }

    public void setSelectedTextSize(float iSize) {
        mSelectedSize = iSize;
        update();
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first lets isSelected() inside update report the new state.
        super.setSelected(selected);
        update();
    }

    private void update() {
        if (isSelected()) {
            if (!TextUtils.isEmpty(mSelectedFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mSelectedFont));
            }

            if (mSelectedColor != 0) {
                setTextColor(mSelectedColor);
            }

            if (mSelectedSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedSize);
            }
        } else {
            if (!TextUtils.isEmpty(mFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mFont));
            }

            if (mColor != 0) {
                setTextColor(mColor);
            }

            if (mSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
            }
        }
    }

    private void initTypeface(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.Theme, 0, 0);
            // Attributes are read by position in R.styleable.Theme: indices 0 and 1 are fonts, 3
            // and 4 colors, and 5 and 6 sizes. Index 2 is not read here.
            mFont = typedArray.getString(0);
            mSelectedFont = typedArray.getString(1);
            mColor = typedArray.getColor(3, 0);
            mSelectedColor = typedArray.getColor(4, 0);
            // getDimensionPixelSize rounds to whole pixels, which suits the COMPLEX_UNIT_PX unit
            // that update applies.
            mSize = typedArray.getDimensionPixelSize(5, 0);
            mSelectedSize = typedArray.getDimensionPixelSize(6, 0);
        } finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle();
            }
        }

        // Applies the attribute values once, so they show without waiting for a setter call.
        update();
    }
}
