package com.obverel.showtime.common.widget.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements a TextWatcher for the FormEditText
 */
public class FormEditTextTextWatcher implements TextWatcher {

    private TextInputLayout mEditTextContainer;
    private EditText mEditText;
    private int mEditTextHintStyle;
    private int mTextColor;

    public FormEditTextTextWatcher(TextInputLayout editTextContainer, EditText editText, int editTextHintStyle, int textColor) {
        mEditTextContainer = editTextContainer;
        mEditText = editText;
        mEditTextHintStyle = editTextHintStyle;
        mTextColor = textColor;
    }

    /**
     * This method is called to notify you that, within s, the count characters beginning at start
     * have just replaced old text that had length before.
     *
     * @param s      The text.
     * @param start  The start of where the word would be added, was added, or was deleted.
     * @param before The length of the previous string that was changed.
     * @param count  The length of the new sequence of characters that replaced before.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checking the flag first means ordinary typing with no error shown leaves the styles
        // alone; only the first edit after an error resets them.
        if (mEditTextContainer.isErrorEnabled()) {
            // Text color is restored here because the error state is expected to have changed it.
            mEditText.setTextColor(mTextColor);
            mEditTextContainer.setErrorEnabled(false);
            mEditTextContainer.setError(null);
            mEditTextContainer.setHintTextAppearance(mEditTextHintStyle);
        }
    }

    /**
     * Only onTextChanged matters; the other two callbacks are required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //NO OP
    }

    @Override
    public void afterTextChanged(Editable s) {
        //NO OP
    }
}
