/*
 * An EditText that applies the typeface named by the Theme styleable's first attribute. It applies
 * the font again after input-type changes and after setFont.
 */
package com.obverel.showtime.common.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.obverel.showtime.R;
import com.obverel.showtime.common.widget.RightDrawableEditText;

public class CustomFontEditText extends RightDrawableEditText {

    private String mFont;

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(attrs);
    }

    @Override
    public void setInputType(int type) {
        // setInputType can replace the typeface, as it does for password types, so the custom font
        // is applied again right after it.
        super.setInputType(type);
        updateTypeFace();
    }

    /**
     * A null or empty font leaves the current typeface unchanged.
     */
    public void setFont(String font) {
        mFont = font;
        updateTypeFace();
    }

    private void updateTypeFace() {
        if (!TextUtils.isEmpty(mFont)) {
            setTypeface(TypefaceFactory.getTypeFace(getContext(), mFont));
        }
    }

    private void initTypeface(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.Theme, 0, 0);

        mFont = typedArray.getString(0);
        if (!TextUtils.isEmpty(mFont)) {
            setTypeface(TypefaceFactory.getTypeFace(getContext(), mFont));
        }
    }
}
