/*
 * Renders one free-text field of the list inside a Material TextInputLayout. setUpView injects the
 * ThemeManager and finds the layout and edit text, and applyStyle only stores the style.
 * renderViewModel then fills the text and hint, attaches the form listeners with the style's text
 * colour and themes the edit text, so these three must run in that order. getFieldValue reads the
 * current text back, and renderInvalidField switches the hint, text colour and message to the
 * error look.
 */
package com.obverel.showtime.common.widget.fieldlist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;
import com.obverel.showtime.common.widget.form.FormEditTextDrawableClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnFocusChangeListener;
import com.obverel.showtime.common.widget.form.FormEditTextTextWatcher;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class FieldListTextView extends BaseFieldListItemView {
  private CustomFontEditText mEditText;
  /**
   * Stored by applyStyle and read by renderViewModel and renderInvalidField; a null style makes
   * both throw NullPointerException.
   */
  private FieldListItemStyle mStyle;

  private TextInputLayout mTextInputLayout;

  @Inject
  ThemeManager mThemeManager;

  FieldListTextView(Context context) {
    super(context);
  }

  public FieldListTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FieldListTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  void applyStyle(FieldListItemStyle style) {
    this.mStyle = style;
  }

  @Override
  void setUpView() {
    ((Application) ((Activity) getContext()).getApplication()).getComponent().inject(this);
    mTextInputLayout = findViewById(R.id.field_list_item_text_layout);
    mEditText = findViewById(R.id.field_list_item_text);
  }

  @Override
  String getFieldValue() {
    return mEditText.getText().toString();
  }

  @Override
  void renderViewModel(FieldListItemViewModel viewModel) {
    // Without a value the existing text is left as it is rather than cleared.
    if (viewModel.hasValue()) {
      mEditText.setText(viewModel.getValue());
    }

    mTextInputLayout.setHint(viewModel.getLabel());
    // Zero resource ids mean no drawable on any side, so all compound drawables are removed.
    mEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    int formColorText = mThemeManager.getColor(mStyle.getTextColor());
    // The setOn… calls replace any earlier listener, but addTextChangedListener adds one more
    // watcher each time renderViewModel runs.
    mEditText.setOnClickListener(new FormEditTextOnClickListener(mTextInputLayout,
        R.style.FormEditTextHint, formColorText));
    mEditText.setDrawableClickListener(new FormEditTextDrawableClickListener(mTextInputLayout,
        R.style.FormEditTextHint, formColorText));
    mEditText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(mTextInputLayout,
        viewModel.getClearDrawable(), R.style.FormEditTextHint, formColorText));
    mEditText.addTextChangedListener(new FormEditTextTextWatcher(mTextInputLayout,
        mEditText, R.style.FormEditTextHint, formColorText));

    mThemeManager.applyTheme(mEditText, mStyle.getTextFont(),
        mStyle.getTextColor(), mStyle.getPlaceholderTextColor(),
        mStyle.getTextSize());
  }

  @Override
  void renderInvalidField(String message) {
    // Focuses the field first, then switches the hint style and text colour to the error look
    // before the layout shows the message.
    mEditText.requestFocus();
    mTextInputLayout.setHintTextAppearance(R.style.FormEditTextError);
    mTextInputLayout.setErrorEnabled(true);
    mEditText.setTextColor(mThemeManager.getColor(mStyle.getErrorTextColor()));
    mTextInputLayout.setError(message);
  }

  @Override
  int getLayoutResource() {
    return R.layout.widget_field_list_item_text;
  }
}
