/*
 * A single-line radio button with end ellipsis that switches font, text color and pixel size
 * between its checked and unchecked states. Values come from the Theme styleable at construction
 * or from setters, and update() applies them whenever setChecked runs. onMeasure also shrinks the
 * text one pixel per measure pass while the last line is ellipsized. A later setChecked reapplies
 * any configured size.
 */
package com.obverel.showtime.common.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.obverel.showtime.R;

public class CustomFontRadioButton extends AppCompatRadioButton {

    /**
     * Integer.MAX_VALUE marks an unset color, and the float of the same value marks an unset size.
     * update skips any value still at its marker.
     */
    private static final int INVALID_RESOURCE = Integer.MAX_VALUE;

    private String mCheckedFont;
    private String mUncheckedFont;
    private int mUncheckedColor = INVALID_RESOURCE;
    private int mCheckedColor = INVALID_RESOURCE;
    private float mUncheckedSize = 2147483647.0f;
    private float mCheckedSize = 2147483647.0f;

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyledAttributes(attrs);
        setSingleLine();
        setEllipsize(TruncateAt.END);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyledAttributes(attrs);
        setSingleLine();
        setEllipsize(TruncateAt.END);
    }

    /**
     * These setters only store the value; it takes effect at the next setChecked call.
     */
    public void setUncheckedFont(int resId) {
        mUncheckedFont = getContext().getString(resId);
    }

    public void setCheckedFont(int resId) {
        mCheckedFont = getContext().getString(resId);
    }

    public void setUncheckedTextColor(int iColor) {
        mUncheckedColor = iColor;
    }

    public void setCheckedTextColor(int iColor) {
        mCheckedColor = iColor;
    }

    /**
     * Takes a dimension resource id and resolves it to pixels, which update applies in
     * COMPLEX_UNIT_PX.
     */
    public void setUncheckedSize(int iSize) {
        mUncheckedSize = getContext().getResources().getDimension(iSize);
    }

    public void setCheckedSize(int iSize) {
        mCheckedSize = getContext().getResources().getDimension(iSize);
    }

    private void update() {
        if (isChecked()) {
            if (!TextUtils.isEmpty(mCheckedFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mCheckedFont));
            }

            if (mCheckedColor != INVALID_RESOURCE) {
                setTextColor(mCheckedColor);
            }

            if (mCheckedSize != 2147483647.0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mCheckedSize);
            }

            if (!TextUtils.isEmpty(mCheckedFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mCheckedFont));
            }
        } else {
            if (!TextUtils.isEmpty(mUncheckedFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mUncheckedFont));
            }

            if (mUncheckedColor != INVALID_RESOURCE) {
                setTextColor(mUncheckedColor);
            }

            if (mUncheckedSize != 2147483647.0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, mUncheckedSize);
            }

            if (!TextUtils.isEmpty(mUncheckedFont)) {
                setTypeface(TypefaceFactory.getTypeFace(getContext(), mUncheckedFont));
            }
        }
    }

    private void initStyledAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.Theme, 0, 0);
        // Attributes are read by position in R.styleable.Theme: indices 0 and 1 are the unchecked
        // and checked fonts, 3 and 4 the colors, and 5 and 6 the sizes.
        mUncheckedFont = typedArray.getString(0);
        mCheckedFont = typedArray.getString(1);
        mUncheckedColor = typedArray.getColor(3, INVALID_RESOURCE);
        mCheckedColor = typedArray.getColor(4, INVALID_RESOURCE);
        // getDimension keeps the unrounded pixel value, unlike the getDimensionPixelSize used by
        // the text views.
        mUncheckedSize = typedArray.getDimension(5, 2147483647.0f);
        mCheckedSize = typedArray.getDimension(6, 2147483647.0f);
        update();
    }

    @Override
    public void setChecked(boolean checked) {
        // Super runs first, so isChecked() in update sees the new state.
        super.setChecked(checked);
        update();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Shrink the text by one pixel when the last line gets ellipsized.
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    // For example, a 14px label whose last line is cut becomes 13px. setTextSize
                    // also requests a new layout, so a later measure pass can shrink it again.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1.0f);
                    // Measures again at once, so the size reported for this pass uses the smaller
                    // text.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
