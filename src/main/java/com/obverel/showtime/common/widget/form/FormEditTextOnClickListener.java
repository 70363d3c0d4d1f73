package com.obverel.showtime.common.widget.form;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements an OnClickListener that clears the error state of a form EditText.
 */
public class FormEditTextOnClickListener implements View.OnClickListener {

    private TextInputLayout mEditTextContainer;
    private int mEditTextHintStyle;
    private int mTextColor;

    public FormEditTextOnClickListener(TextInputLayout editTextContainer, int editTextHintStyle, int textColor) {
        mEditTextContainer = editTextContainer;
        mEditTextHintStyle = editTextHintStyle;
        mTextColor = textColor;
    }

    /**
     * Triggers when the user clicks on the View.
     *
     * @param view View that the user clicked on.
     */
    @Override
    public void onClick(View view) {
        // Same reset as the focus and text listeners: error off, message removed, hint style and
        // text color restored.
        mEditTextContainer.setErrorEnabled(false);
        mEditTextContainer.setError(null);
        mEditTextContainer.setHintTextAppearance(mEditTextHintStyle);

        // The cast assumes this listener is only attached to an EditText; any other view throws
        // ClassCastException.
        EditText editText = (EditText) view;
        editText.setTextColor(mTextColor);
    }
}
