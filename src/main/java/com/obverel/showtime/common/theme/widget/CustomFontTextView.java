/*
 * A TextView that switches font, text color and pixel size between its default and selected
 * states. It can also use uniform auto-sizing, which lets the text shrink to half the active size.
 * Construction reads only the default values and the auto-size flag from the Theme styleable;
 * selected values come only from setters. Every setter and each setSelected call runs update(),
 * which applies the set matching isSelected().
 */
package com.obverel.showtime.common.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.obverel.showtime.R;

public class CustomFontTextView extends AppCompatTextView {

    private String mFont;
    private String mSelectedFont;
    private int mColor = 0;
    private int mSelectedColor = 0;
    /**
     * Zero colors and sizes mean "not set", and update then leaves the current value. Auto-size is
     * configured only when a size is set.
     */
    private float mSize = 0;
    private float mSelectedSize = 0;
    private boolean mAutoSize;

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(attrs);
    }

    public void setAutoSize(boolean autoSize) {
        mAutoSize = autoSize;
        update();
    }

    /**
     * Takes the font asset name directly, unlike setSelectedFont, which resolves a string resource
     * id.
     */
    public void setDefaultFont(String font) {
        mFont = font;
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
                if (mAutoSize) {
                    setAutoSizeConfiguration(mSelectedSize);
                }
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
                if (mAutoSize) {
                    setAutoSizeConfiguration(mSize);
                }
            }
        }
    }

    /**
     * Sets uniform auto-size from half the given pixel size up to the full size, both truncated,
     * with the step from text_view_auto_size_step. For example, a 25px size gives a range of 12 to
     * 25 pixels.
     */
    private void setAutoSizeConfiguration(float textSize) {
        int minTextSize = (int)(textSize / 2);
        int maxTextSize = (int)textSize;
        int stepSize = getResources().getDimensionPixelSize(R.dimen.text_view_auto_size_step);
        int unit = TypedValue.COMPLEX_UNIT_PX;
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minTextSize, maxTextSize, stepSize, unit);
    }

    private void initTypeface(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.Theme, 0, 0);
            mFont = typedArray.getString(0);
            mColor = typedArray.getColor(3, 0);
            mSize = typedArray.getDimensionPixelSize(5, 0);
            // Index 2 is read as the auto-size flag. Indices 1, 4 and 6 are not read here, so
            // selected values stay unset until a setter provides them.
            mAutoSize = typedArray.getBoolean(2, false);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        update();
    }
}
