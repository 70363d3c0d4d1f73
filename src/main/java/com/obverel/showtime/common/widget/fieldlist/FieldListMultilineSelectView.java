/*
 * A field list row that asks a question through a dropdown. Two spinners are filled from the same
 * choices, each behind a FormSpinnerAdapter with a hint entry at position 0. The main spinner
 * shows the survey_answer_select string as its hint, and the error spinner shows the question
 * label. applyStyle must run before renderViewModel and renderInvalidField, since both read the
 * stored mStyle. renderInvalidField shows the error text and recolours the label, and picking a
 * real answer in the main spinner undoes both.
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

public class FieldListMultilineSelectView extends BaseFieldListItemView {

    @Inject ThemeManager mThemeManager;
    private CustomFontTextView mSpinnerLabel;
    private CustomFontTextView mSpinnerErrorLabel;
    private Spinner mSpinner;

    /**
     * Twin of mSpinner with the error look; its selection is set from the model only in
     * renderViewModel, since the selection listener is attached to mSpinner alone.
     */
    private Spinner mSpinnerError;

    /**
     * Saved by applyStyle; renderViewModel passes it to both adapters, and renderInvalidField
     * reads its error colour from it.
     */
    private FieldListItemStyle mStyle;

    FieldListMultilineSelectView(Context context) {
        super(context);
    }

    public FieldListMultilineSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldListMultilineSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setUpView() {
        ((Application) ((Activity) getContext()).getApplication()).getComponent().inject(this);
        mSpinnerLabel = findViewById(R.id.spinner_hint_label);
        mSpinnerErrorLabel = findViewById(R.id.spinner_bottom_error_label);
        mSpinner = findViewById(R.id.spinner);
        mSpinnerError = findViewById(R.id.spinner_error);
    }

    @Override
    void applyStyle(FieldListItemStyle style) {
        mStyle = style;
        mThemeManager.applyTheme(mSpinnerLabel, style.getTextFont(), style.getTextColor(), style.getTextSize());
        mThemeManager.applyTheme(mSpinnerErrorLabel, style.getErrorTextFont(), style.getErrorTextColor(), style.getErrorTextSize());
    }

    @Override
    String getFieldValue() {
        // Returns whatever the spinner's adapter reports for the current position, cast to String.
        return (String) mSpinner.getSelectedItem();
    }

    @Override
    void renderViewModel(FieldListItemViewModel viewModel) {
        String[] spinnerArray = viewModel.getChoices();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mContext,
                R.layout.widget_field_list_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item);
        mSpinner.setAdapter(new FormSpinnerAdapter(adapter, R.layout.widget_field_list_item_spinner_hint_survey,
                getResources().getString(R.string.survey_answer_select), mContext, mStyle));


        //Second spinner rendering the error state.
        ArrayAdapter<CharSequence> adapterError = new ArrayAdapter<CharSequence>(mContext,
                R.layout.widget_field_list_spinner_item_error, spinnerArray);

        adapterError.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item_error);
        mSpinnerError.setAdapter(new FormSpinnerAdapter(adapterError, R.layout.widget_field_list_item_spinner_hint_error, viewModel.getLabel(),
                mContext, mStyle));


        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // Position 0 is the hint, so only a real answer clears the error label and
                // restores the normal label colour that renderInvalidField replaced.
                if (position != 0) {
                    mSpinnerErrorLabel.setVisibility(GONE);
                    mSpinnerErrorLabel.setText("");
                    mSpinnerLabel.setTextColor(mThemeManager.getColor(mStyle.getTextColor()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Clears the error text but, unlike onItemSelected, leaves the label colour as it
                // is.
                mSpinnerErrorLabel.setVisibility(GONE);
                mSpinnerErrorLabel.setText("");
            }
        });

        if (viewModel.hasValue()) {
            // Example: choices A, B, C with value B give index 1 and select position 2 in both
            // spinners; a value missing from the choices gives -1 and leaves the selections
            // untouched.
            int choiceIndex = Arrays.asList(viewModel.getChoices()).indexOf(viewModel.getValue());
            if (choiceIndex >= 0) {
                //Offset the index by one to account for the hint entry at position 0
                mSpinner.setSelection(choiceIndex + 1);
                mSpinnerError.setSelection(choiceIndex + 1);
            }
        }
        mSpinnerLabel.setText(viewModel.getLabel());
    }

    @Override
    void renderInvalidField(String error) {
        mSpinnerErrorLabel.setText(error);
        mSpinnerErrorLabel.setVisibility(VISIBLE);
        // Padding for the message comes from dimension resources; the label is then re-themed with
        // the error colour while keeping its normal font and size.
        mSpinnerErrorLabel.setPadding((int) getResources().getDimension(R.dimen.form_spinner_label_paddingLeft), 0, 0,
                (int) getResources().getDimension(R.dimen.form_field_marginBottom));
        mThemeManager.applyTheme(mSpinnerLabel, mStyle.getTextFont(), mStyle.getErrorTextColor(), mStyle.getTextSize());
        mSpinner.requestLayout();
    }

    @Override
    int getLayoutResource() {
        return R.layout.widget_field_list_item_select_multiline;
    }
}
