package com.obverel.showtime.common.widget.form;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.showtime.common.widget.RightDrawableEditText;

/**
 * Implements a DrawableClickListener for the clearing drawable
 */
public class FormEditTextDrawableClickListener implements RightDrawableEditText.DrawableClickListener {

    private TextInputLayout mEditTextContainer;
    private int mEditTextHintStyle;
    private int mTextColor;

    public FormEditTextDrawableClickListener(TextInputLayout editTextContainer, int editTextHintStyle, int textColor) {
        mEditTextContainer = editTextContainer;
        mEditTextHintStyle = editTextHintStyle;
        mTextColor = textColor;
    }

    /**
     * Triggers when the user clicks on the drawable.
     *
     * @param view View that the user is trying to click on.
     */
    @Override
    public void onClick(EditText view) {
        // index 2 is the right compound drawable
        Drawable drawable = view.getCompoundDrawables()[2];
        // Clearing only acts when a right drawable exists and is visible, so a click on a field
        // with no clear icon changes nothing.
        if (drawable != null && drawable.isVisible()) {
            // Error state is reset before the text is emptied, so the hint and text color match
            // the normal style once the field is blank.
            mEditTextContainer.setErrorEnabled(false);
            mEditTextContainer.setError(null);
            mEditTextContainer.setHintTextAppearance(mEditTextHintStyle);

            view.setTextColor(mTextColor);

            view.setText("");
        }
    }
}
