/*
 * A field list row for a free-text answer. setUpView finds the edit box, its label and an error
 * label, applyStyle themes the label, and renderViewModel sets the question text and a placeholder
 * hint. Typing text hides the error label that renderInvalidField shows, and getFieldValue returns
 * the current text. applyStyle must run before renderInvalidField, which reads the saved style.
 */
package com.obverel.showtime.common.widget.fieldlist;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class FieldListMultilineTextView extends BaseFieldListItemView {

    @Inject ThemeManager mThemeManager;
    private CustomFontEditText mEditText;
    private CustomFontTextView mEditTextHintLabel;
    private CustomFontTextView mErrorLabel;
    private FieldListItemStyle mStyle;

    FieldListMultilineTextView(Context context) {
        super(context);
    }

    public FieldListMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldListMultilineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setUpView() {
        ((Application) ((Activity) getContext()).getApplication()).getComponent().inject(this);
        mEditText = findViewById(R.id.field_list_item_text);
        mEditTextHintLabel = findViewById(R.id.field_list_item_hint_label);
        mErrorLabel = findViewById(R.id.field_list_item_error_label);
    }

    @Override
    void applyStyle(FieldListItemStyle style) {
        mStyle = style;
        mThemeManager.applyTheme(mEditTextHintLabel, mStyle.getTextFont(), mStyle.getTextColor(), mStyle.getTextSize());
    }

    @Override
    String getFieldValue() {
        return mEditText.getText().toString();
    }

    @Override
    void renderViewModel(FieldListItemViewModel viewModel) {
        mEditTextHintLabel.setText(viewModel.getLabel());
        mEditText.setHint(getResources().getString(R.string.survey_answer_write));
        mEditTextHintLabel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Resource id 0 means no drawable, so this clears all four compound drawables on the edit
        // box.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        mEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only non-empty text hides the error; emptying the box again does not bring it
                // back, which is left to the next renderInvalidField call.
                if (mEditText.getText() != null && mEditText.getText().length() > 0) {
                    mErrorLabel.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    void renderInvalidField(String error) {
        // Focus moves to the edit box, and the error label gets the error font, colour and size on
        // every call.
        mEditText.requestFocus();
        mErrorLabel.setText(error);
        mErrorLabel.setVisibility(VISIBLE);
        mThemeManager.applyTheme(mErrorLabel, mStyle.getErrorTextFont(), mStyle.getErrorTextColor(), mStyle.getErrorTextSize());
    }

    @Override
    int getLayoutResource() {
        return R.layout.widget_field_list_item_multiline_text;
    }
}
