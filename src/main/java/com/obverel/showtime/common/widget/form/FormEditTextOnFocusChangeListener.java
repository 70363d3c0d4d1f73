package com.obverel.showtime.common.widget.form;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements an OnFocusChangeListener that shows the clear drawable on focus and clears the error state.
 */
public class FormEditTextOnFocusChangeListener implements View.OnFocusChangeListener {

    private TextInputLayout mEditTextContainer;
    private Drawable mClearDrawable;
    private int mEditTextHintStyle;
    private int mTextColor;

    public FormEditTextOnFocusChangeListener(TextInputLayout editTextContainer, Drawable clearDrawable, int editTextHintStyle, int textColor) {
        mEditTextContainer = editTextContainer;
        mClearDrawable = clearDrawable;
        mEditTextHintStyle = editTextHintStyle;
        mTextColor = textColor;
    }

    /**
     * Triggers when the focus of the EditText changes.
     *
     * @param view         The View they are interacting with.
     * @param hasFocus     Whether or not the EditText has focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // A null container would make the error reset below fail, so the call is ignored.
        if (view == null || mEditTextContainer == null) {
            return;
        }

        if (hasFocus) {
            EditText editText = (EditText) view;
            // The clear icon is shown only while focused and removed on focus loss.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, mClearDrawable, null);
            // performClick runs the click listener, which also resets the error; it is skipped
            // when an error is shown, and the reset below runs either way.
            if (!mEditTextContainer.isErrorEnabled()) {
                view.performClick();
            }
        } else {
            EditText editText = (EditText) view;
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Runs on both gaining and losing focus, so any shown error is dropped whenever focus
        // moves.
        mEditTextContainer.setErrorEnabled(false);
        mEditTextContainer.setError(null);
        mEditTextContainer.setHintTextAppearance(mEditTextHintStyle);

        EditText editText = (EditText) view;

        editText.setTextColor(mTextColor);
    }
}
