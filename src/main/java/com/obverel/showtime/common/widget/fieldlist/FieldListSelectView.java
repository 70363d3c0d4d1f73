/*
 * Renders one drop-down field of the list: a labelled Spinner, a twin Spinner built from error
 * layouts, and a label for error text. setUpView injects the ThemeManager and finds the views.
 * applyStyle then stores the style and themes both labels. renderViewModel builds the adapters and
 * preselects the value. Each step reads fields the one before it fills, so they must run in that
 * order.
 */
package com.obverel.showtime.common.widget.fieldlist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;
import com.obverel.showtime.common.widget.form.FormSpinnerAdapter;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.Arrays;

import javax.inject.Inject;

public class FieldListSelectView extends BaseFieldListItemView {
  private CustomFontTextView mSpinnerErrorLabel;
  private CustomFontTextView mSpinnerLabel;
  /**
   * Set by applyStyle and read by renderViewModel and renderInvalidField, so it must be set before
   * either runs; a null style makes them throw NullPointerException.
   */
  private FieldListItemStyle mStyle;
  private Spinner mSpinner;

  /**
   * Gets the same choices through error layouts and is kept at the same selection as mSpinner.
   */
  private Spinner mSpinnerError;

  @Inject
  ThemeManager mThemeManager;

  FieldListSelectView(Context context) {
    super(context);
  }

  public FieldListSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FieldListSelectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  void applyStyle(FieldListItemStyle style) {
    this.mStyle = style;
    mThemeManager.applyTheme(mSpinnerLabel, style.getTextFont(),
        style.getTextColor(), style.getTextSize());

    mThemeManager.applyTheme(mSpinnerErrorLabel, style.getErrorTextFont(),
        style.getErrorTextColor(), style.getErrorTextSize());
  }

  /**
   * The context must be an Activity whose application is the app's Application class, or the casts
   * throw ClassCastException; injection fills mThemeManager before applyStyle uses it.
   */
  @Override
  void setUpView() {
    ((Application) ((Activity) getContext()).getApplication()).getComponent().inject(this);
    mSpinnerLabel = findViewById(R.id.spinner_hint_label);
    mSpinnerErrorLabel = findViewById(R.id.spinner_bottom_error_label);
    mSpinner = findViewById(R.id.spinner);
    mSpinnerError = findViewById(R.id.spinner_error);
  }

  @Override
  String getFieldValue() {
    return (String) mSpinner.getSelectedItem();
  }

  @Override
  void renderViewModel(FieldListItemViewModel viewModel) {
    // Both adapters take the same choices array, so positions in the two spinners line up; they
    // differ only in item, drop-down and hint layouts.
    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mContext,
        R.layout.widget_field_list_spinner_item,
        viewModel.getChoices());
    spinnerAdapter.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item);
    mSpinner.setAdapter(new FormSpinnerAdapter(spinnerAdapter,
        R.layout.widget_field_list_item_spinner_hint,
        viewModel.getLabel(),
        mContext,
        mStyle));

    ArrayAdapter<String> spinnerAdapterError = new ArrayAdapter<String>(mContext,
        R.layout.widget_field_list_spinner_item_error,
        viewModel.getChoices());
    spinnerAdapterError.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item_error);
    mSpinnerError.setAdapter(new FormSpinnerAdapter(spinnerAdapterError,
        R.layout.widget_field_list_item_spinner_hint_error,
        viewModel.getLabel(),
        mContext,
        mStyle));

    // This code treats position 0 as the hint row: picking any real item hides and clears the
    // error label and shows the field label with the model's label, while position 0 leaves the
    // labels as they are.
    mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
          mSpinnerErrorLabel.setVisibility(GONE);
          mSpinnerErrorLabel.setText("");
          mSpinnerLabel.setVisibility(VISIBLE);
          mSpinnerLabel.setText(viewModel.getLabel());
        }
      }

      // With no selection both labels are cleared; the field label goes INVISIBLE rather than
      // GONE, so it keeps its space in the layout.
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        mSpinnerErrorLabel.setVisibility(GONE);
        mSpinnerErrorLabel.setText("");
        mSpinnerLabel.setVisibility(View.INVISIBLE);
        mSpinnerLabel.setText("");
      }
    });

    if (viewModel.hasValue()) {
      // A linear search finds the value in display order; a missing value gives a negative index.
      int index = Arrays.asList(viewModel.getChoices()).indexOf(viewModel.getValue());
      if (index >= 0) {
        // The pre-increment skips the hint row at position 0: for choices {"A", "B", "C"} and
        // value "B", indexOf gives 1 and both spinners select position 2.
        mSpinner.setSelection(++index);
        mSpinnerError.setSelection(index);
      }
    }
  }

  @Override
  void renderInvalidField(String message) {
    // Colours the field label with the style's error colour, then themes, fills and shows the
    // error label with padding from dimension resources; a later real selection hides the error
    // label again through the listener above.
    mSpinnerLabel.setVisibility(VISIBLE);
    mSpinnerLabel.setTextColor(mThemeManager.getColor(mStyle.getErrorTextColor()));

    mThemeManager.applyTheme(mSpinnerErrorLabel, mStyle.getErrorTextFont(),
        mStyle.getErrorTextColor(), mStyle.getErrorTextSize());
    mSpinnerErrorLabel.setText(message);
    mSpinnerErrorLabel.setVisibility(VISIBLE);
    mSpinnerErrorLabel.setPadding(
        (int)this.getResources().getDimension(R.dimen.form_spinner_label_paddingLeft),
        0,
        0,
        (int)this.getResources().getDimension(R.dimen.form_field_marginBottom));

    // Requests a layout pass after the label visibility and padding changes.
    mSpinner.requestLayout();
  }

  @Override
  int getLayoutResource() {
    return R.layout.widget_field_list_item_select;
  }
}
