/*
 * Builds a sign-up form from a FormWidgetViewModel and gathers the user's entries into a Bundle.
 * Construction injects the theme and resource managers, inflates the layout, binds every child
 * view and styles the agreement labels; renderViewModel must run after that to decide which fields
 * show, fill them and attach their listeners. getSignUpFieldListData reads only the fields left
 * visible, and renderInvalidField routes a server error key to the matching text field, spinner,
 * agreement label or extra field list. The birth date is held in mBirthdayDate, shared by the date
 * picker, updateBirthDate and the data export.
 */
package com.obverel.showtime.common.widget.form;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.widget.RightDrawableEditText;
import com.obverel.showtime.common.widget.fieldlist.FieldListWidgetView;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.form.model.FormWidgetViewModel;
import com.obverel.showtime.common.widget.form.model.Gender;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class FormWidgetView extends LinearLayout {

  /**
   * Filled by the injection in init; initTheme, the error renderers and every listener read
   * colors, fonts and drawables through it.
   */
  @Inject
  ThemeManager mThemeManager;
  @Inject
  ResourceManager mResourceManager;
  /**
   * Receives agreement-link taps and each view that gets an error; every use checks for null, so
   * it may stay unset.
   */
  private Listener mListener;
  /**
   * Clear-button image built once in initTheme and handed to each focus listener.
   */
  private Drawable mClearDrawable;

  private TextInputLayout mLastNameLayout;
  private RightDrawableEditText mLastNameText;
  private TextInputLayout mBirthdayLayout;
  private RightDrawableEditText mBirthdayText;
  private Spinner mGenderSpinner;
  /**
   * Each field spinner has an error twin in the same layout, given the same items and kept at the
   * same selection by the show methods.
   */
  private Spinner mGenderSpinnerError;
  private RelativeLayout mGenderSpinnerLayout;
  private CustomFontTextView mGenderHintLabel;
  private TextView mGenderBottomErrorLabel;
  private TextInputLayout mCityLayout;
  private RightDrawableEditText mCityText;
  private TextInputLayout mPhoneLayout;
  private RightDrawableEditText mPhoneText;
  private TextInputLayout mAddressLayout;
  private RightDrawableEditText mAddressText;
  private TextInputLayout mZipCodeLayout;
  private RightDrawableEditText mZipCodeText;
  private Spinner mProvinceSpinner;
  private Spinner mProvinceSpinnerError;
  private RelativeLayout mProvinceSpinnerLayout;
  private CustomFontTextView mProvinceHintLabel;
  private TextView mProvinceBottomErrorLabel;
  private Spinner mCountrySpinner;
  private Spinner mCountrySpinnerError;
  private RelativeLayout mCountrySpinnerLayout;
  private CustomFontTextView mCountryHintLabel;
  private TextView mCountryBottomErrorLabel;
  private FieldListWidgetView mExtraFieldListView;
  private View mTosCheckboxLayout;
  private AppCompatCheckBox mTosCheckBox;
  private CustomFontTextView mTosText;
  private CustomFontTextView mTosErrorLabel;
  private View mProfilePushCheckboxLayout;
  private AppCompatCheckBox mProfilePushCheckBox;
  private CustomFontTextView mProfilePushText;
  /**
   * Stays null until renderViewModel or setStyle runs; the focus and error code dereferences it,
   * so those paths need a render first.
   */
  private FieldListItemStyle mStyle;
  /**
   * Date sent as birthDate; set by updateBirthDate or setDate, and only exported while the
   * birthday field is visible.
   */
  private Date mBirthdayDate;

  public FormWidgetView(Context context) {
    super(context);
    init(context);
  }

  public FormWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FormWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Requires the view's context to be an Activity whose application is this app's Application, or
   * the casts throw ClassCastException.
   */
  private void init(Context context) {
    ((Application) ((Activity) getContext()).getApplication()).getComponent().inject(this);

    // Injection comes first because initTheme, called at the end, uses both injected managers.
    inflate(context, R.layout.widget_form, this);
    setOrientation(VERTICAL);

    mLastNameLayout = findViewById(R.id.lastname_text_layout);
    mLastNameText = findViewById(R.id.lastname_text);
    mBirthdayLayout = findViewById(R.id.birthday_text_layout);
    mBirthdayText = findViewById(R.id.birthday_text);
    mGenderSpinnerLayout = findViewById(R.id.gender_spinner_layout);
    // Lookups run inside each spinner layout because the gender, province and country layouts
    // reuse the same child ids, so a search from the root would return the first match only.
    mGenderHintLabel = mGenderSpinnerLayout.findViewById(R.id.spinner_hint_label);
    mGenderBottomErrorLabel = mGenderSpinnerLayout.findViewById(R.id.spinner_bottom_error_label);
    mGenderSpinner = mGenderSpinnerLayout.findViewById(R.id.spinner);
    mGenderSpinnerError = mGenderSpinnerLayout.findViewById(R.id.spinner_error);
    mCityLayout = findViewById(R.id.city_text_layout);
    mCityText = findViewById(R.id.city_text);
    mPhoneLayout = findViewById(R.id.phone_text_layout);
    mPhoneText = findViewById(R.id.phone_text);
    mAddressLayout = findViewById(R.id.address_text_layout);
    mAddressText = findViewById(R.id.address_text);
    mZipCodeLayout = findViewById(R.id.zip_code_text_layout);
    mZipCodeText = findViewById(R.id.zip_code_text);
    mProvinceSpinnerLayout = findViewById(R.id.province_spinner_layout);
    mProvinceHintLabel = mProvinceSpinnerLayout.findViewById(R.id.spinner_hint_label);
    mProvinceBottomErrorLabel = mProvinceSpinnerLayout.findViewById(R.id.spinner_bottom_error_label);
    mProvinceSpinner = mProvinceSpinnerLayout.findViewById(R.id.spinner);
    mProvinceSpinnerError = mProvinceSpinnerLayout.findViewById(R.id.spinner_error);
    mCountrySpinnerLayout = findViewById(R.id.country_spinner_layout);
    mCountryHintLabel = mCountrySpinnerLayout.findViewById(R.id.spinner_hint_label);
    mCountryBottomErrorLabel = mCountrySpinnerLayout.findViewById(R.id.spinner_bottom_error_label);
    mCountrySpinner = mCountrySpinnerLayout.findViewById(R.id.spinner);
    mCountrySpinnerError = mCountrySpinnerLayout.findViewById(R.id.spinner_error);
    mExtraFieldListView = findViewById(R.id.field_list);
    mTosCheckboxLayout = findViewById(R.id.tos_checkbox_layout);
    mTosCheckBox = findViewById(R.id.tos_checkbox);
    mTosText = findViewById(R.id.tos_checkbox_text);
    mTosErrorLabel = findViewById(R.id.profile_push_error_label);
    mProfilePushCheckboxLayout = findViewById(R.id.profile_push_checkbox_layout);
    mProfilePushCheckBox = findViewById(R.id.profile_push_checkbox);
    mProfilePushText = findViewById(R.id.profile_push_checkbox_text);

    initTheme();
  }

  /**
   * Builds one label of the form "first TOS second PRIVACY" and underlines and colors only the TOS
   * and privacy parts.
   */
  private void initTheme() {
    String agreementFirstLabel = mResourceManager.getString("customer_authorization_tos_agreement_firstLabel");
    String tosLabel = mResourceManager.getString("customer_authorization_tos");
    String firstLabel = agreementFirstLabel + " " + tosLabel;
    String agreementSecondLabel = mResourceManager.getString("customer_authorization_tos_agreement_secondLabel");
    String privacyLabel = mResourceManager.getString("customer_authorization_privacy");
    String secondLabel = agreementSecondLabel + " " + privacyLabel;
    String label = firstLabel + " " + secondLabel;
    SpannableString ss = new SpannableString(label);
    ss.setSpan(new UnderlineSpan(), agreementFirstLabel.length() + 1, firstLabel.length(), 0);
    ss.setSpan(new ForegroundColorSpan(mThemeManager.getColor("login_authorization_checkbox_label_linkColor")), agreementFirstLabel.length() + 1, firstLabel.length(), 0);
    ss.setSpan(new UnderlineSpan(), firstLabel.length() + agreementSecondLabel.length() + 2, label.length(), 0);
    ss.setSpan(new ForegroundColorSpan(mThemeManager.getColor("login_authorization_checkbox_label_linkColor")), firstLabel.length() + agreementSecondLabel.length() + 2, label.length(), 0);

    mThemeManager.applyTheme(mTosText, "login_authorization_checkbox_label_textFont", "login_authorization_checkbox_label_textColor", "login_authorization_checkbox_label_textSize");
    mTosText.setText(ss);
    // The whole label is one click target; any tap on it reports onTosLinkClick, not only on the
    // colored parts.
    mTosText.setOnClickListener(view ->
    {
      if (mListener != null) {
        mListener.onTosLinkClick();
      }
    });

    mThemeManager.applyTheme(mTosErrorLabel, "login_formsField_errorLabelTextFont", "login_formsField_text_errorColor", "login_formsField_errorLabelTextSize");

    mThemeManager.applyTheme(mProfilePushText, "login_authorization_checkbox_label_textFont", "login_authorization_checkbox_label_textColor", "login_authorization_checkbox_label_textSize");
    String pushAgreementLabel = mResourceManager.getString("customer_authorization_pushNotification_agreement");
    // Reuses the privacy label from the agreement text, so the same link part ends both labels.
    String pushLabel = pushAgreementLabel + " " + privacyLabel;
    ss = new SpannableString(pushLabel);
    ss.setSpan(new UnderlineSpan(), pushAgreementLabel.length() + 1, pushLabel.length(), 0);
    ss.setSpan(new ForegroundColorSpan(mThemeManager.getColor("login_authorization_checkbox_label_linkColor")), pushAgreementLabel.length() + 1, pushLabel.length(), 0);
    mProfilePushText.setText(ss);
    // This label reports the same onTosLinkClick callback as the agreement label.
    mProfilePushText.setOnClickListener(view ->
    {
      if (mListener != null) {
        mListener.onTosLinkClick();
      }
    });

    mThemeManager.applyTheme(mTosCheckBox, "login_authorization_checkbox_unselectedColor", "login_authorization_checkbox_selectedColor");
    mThemeManager.applyTheme(mProfilePushCheckBox, "login_authorization_checkbox_unselectedColor", "login_authorization_checkbox_selectedColor");

    Drawable dateImage = mThemeManager.getDrawable("login_dateField_calendarImage", "login_dateField_calendarImageColor");

    // Checking the box hides the agreement error shown by renderInvalidField; unchecking never
    // brings it back.
    mTosCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
    {
      if (isChecked) {
        if (mTosErrorLabel.getVisibility() == VISIBLE) {
          mTosErrorLabel.setVisibility(GONE);
        }
      }
    });

    // Birthday field gets the calendar image on its right; setEditTextListeners is never applied
    // to it, so it is not cleared.
    mBirthdayText.setCompoundDrawablesWithIntrinsicBounds(null, null, dateImage, null);

    mClearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
        "login_formsField_clearButtonImageColor");

    mThemeManager.applyTheme(mGenderHintLabel,
        "login_formsField_textFont",
        "login_formsField_textColor",
        "login_formsField_placeholderShrunkSize");
    mThemeManager.applyTheme(mProvinceHintLabel,
        "login_formsField_textFont",
        "login_formsField_textColor",
        "login_formsField_placeholderShrunkSize");
    mThemeManager.applyTheme(mCountryHintLabel,
        "login_formsField_textFont",
        "login_formsField_textColor",
        "login_formsField_placeholderShrunkSize");
  }

  public void setListener(Listener listener) {
    mListener = listener;
  }

  /**
   * Call before renderViewModel so showBirthDate keeps this date instead of the view model's one.
   */
  public void updateBirthDate(Date date) {
    mBirthdayDate = date;
  }

  /**
   * Each field is filled and wired only when the model allows it, else set GONE; visibility here
   * is what getSignUpFieldListData later checks to decide which keys to send.
   */
  public void renderViewModel(FormWidgetViewModel viewModel) {
    // Replaces any style given through setStyle, so every render uses the registration style keys.
    mStyle = createRegistrationStyle();
    Context context = getContext();
    if (viewModel.canShowLastName()) {
      showLastName(context, viewModel);
      mLastNameLayout.setVisibility(VISIBLE);
    } else {
      mLastNameLayout.setVisibility(GONE);
    }

    if (viewModel.canShowBirthDate()) {
      showBirthDate(viewModel);
      mBirthdayLayout.setVisibility(VISIBLE);
    } else {
      mBirthdayLayout.setVisibility(GONE);
    }

    if (viewModel.canShowGender()) {
      showGender(context, viewModel);
      mGenderSpinnerLayout.setVisibility(VISIBLE);
    } else {
      mGenderSpinnerLayout.setVisibility(GONE);
    }

    if (viewModel.canShowCity()) {
      // Existing text is left in place when the model has no city, so a repeat render keeps what
      // the user typed.
      if (viewModel.hasCity()) {
        mCityText.setText(viewModel.getCity());
      }
      // Listeners are added on each render; the text watcher is added, not replaced, so repeat
      // renders stack watchers.
      setEditTextListeners(mCityLayout, mCityText);
      mCityLayout.setHint(viewModel.getCityHint());
      mCityLayout.setVisibility(VISIBLE);
    } else {
      mCityLayout.setVisibility(GONE);
    }

    if (viewModel.canShowPhone()) {
      if (viewModel.hasPhone()) {
        mPhoneText.setText(viewModel.getPhone());
      }
      setEditTextListeners(mPhoneLayout, mPhoneText);
      mPhoneLayout.setHint(viewModel.getPhoneHint());
      mPhoneLayout.setVisibility(VISIBLE);
    } else {
      mPhoneLayout.setVisibility(GONE);
    }

    if (viewModel.canShowAddress()) {
      if (viewModel.hasAddress()) {
        mAddressText.setText(viewModel.getAddress());
      }
      setEditTextListeners(mAddressLayout, mAddressText);
      mAddressLayout.setHint(viewModel.getAddressHint());
      mAddressLayout.setVisibility(VISIBLE);
    } else {
      mAddressLayout.setVisibility(GONE);
    }

    if (viewModel.canShowZip()) {
      if (viewModel.hasZipCode()) {
        mZipCodeText.setText(viewModel.getZipCode());
      }
      setEditTextListeners(mZipCodeLayout, mZipCodeText);
      mZipCodeLayout.setHint(viewModel.getZipCodeHint());
      mZipCodeLayout.setVisibility(VISIBLE);
    } else {
      mZipCodeLayout.setVisibility(GONE);
    }

    if (viewModel.canShowProvince()) {
      showProvince(context, viewModel);
      mProvinceSpinnerLayout.setVisibility(VISIBLE);
    } else {
      mProvinceSpinnerLayout.setVisibility(GONE);
    }

    if (viewModel.canShowCountry()) {
      showCountry(context, viewModel);
      mCountrySpinnerLayout.setVisibility(VISIBLE);
    } else {
      mCountrySpinnerLayout.setVisibility(GONE);
    }

    // Extra fields get a fresh style object; createRegistrationStyle also stores it in mStyle
    // again.
    if (viewModel.hasExtraFieldList()) {
      mExtraFieldListView.setStyle(createRegistrationStyle());
      mExtraFieldListView.renderViewModel(viewModel.getExtraFields());
      mExtraFieldListView.setVisibility(VISIBLE);
    } else {
      // Old field views are removed so getFieldListItemCount drops to zero and no stale extra data
      // is exported.
      mExtraFieldListView.removeAllFieldViews();
      mExtraFieldListView.setVisibility(GONE);
    }

    // A new render always starts with the agreement error hidden.
    mTosErrorLabel.setVisibility(GONE);
    mTosCheckboxLayout.setVisibility(viewModel.canShowTos() ? VISIBLE : GONE);

    mProfilePushCheckBox.setChecked(viewModel.isProfilePushAccepted());
    mProfilePushCheckboxLayout.setVisibility(viewModel.canShowProfilePush() ? VISIBLE : GONE);
  }

  /**
   * Wires the last-name field and sets its hint before filling any saved value.
   */
  private void showLastName(Context context, FormWidgetViewModel viewModel) {
    setEditTextListeners(mLastNameLayout, mLastNameText);
    mLastNameLayout.setHint(viewModel.getLastNameHint());
    mLastNameText.setOnEditorActionListener((v, actionId, event) -> {
      // The Next key hides the keyboard and clicks the birthday field, which opens the date picker
      // set by showBirthDate; true stops the default focus move.
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        mBirthdayText.performClick();
        return true;
      }
      return false;
    });
    if (viewModel.hasLastName()) {
      mLastNameText.setText(viewModel.getLastName());
    }
  }

  private void showBirthDate(FormWidgetViewModel viewModel) {
    mBirthdayLayout.setHint(viewModel.getBirthDateHint());
    // A date from updateBirthDate wins over the model's date; only the tag is set here, which the
    // picker reads as its start date.
    if (mBirthdayDate != null) {
      // Keep the date set through updateBirthDate
      mBirthdayText.setTag(mBirthdayDate);
    } else if (viewModel.hasBirthDate()) {
      setDate(viewModel.getBirthDate());
    }
    mBirthdayText.setOnClickListener(new DatePickListener());
    // Uses mStyle, which renderViewModel has already set at this point.
    mBirthdayText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(mBirthdayLayout, mClearDrawable, R.style.FormEditTextHint, mThemeManager.getColor(mStyle.getTextColor())));
  }

  private void showGender(Context context, FormWidgetViewModel viewModel) {
    mGenderHintLabel.setText(viewModel.getGenderHint());

    // Symbols and labels are paired by index, so the labels array must be at least as long as the
    // symbols array.
    String[] genderSymbols = getResources().getStringArray(R.array.gender_symbols);
    String[] genderLabels = getResources().getStringArray(R.array.gender_labels);
    Gender[] items = new Gender[genderSymbols.length];
    for (int i = 0; i < genderSymbols.length; i++) {
      items[i] = new Gender(genderSymbols[i], genderLabels[i]);
    }
    ArrayAdapter<Gender> genderAdapter = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item, items);
    genderAdapter.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item);
    mGenderSpinner.setAdapter(new FormSpinnerAdapter(genderAdapter, R.layout.widget_field_list_item_spinner_hint, viewModel.getGenderHint(), context));

    ArrayAdapter<Gender> genderAdapterError = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item_error, items);
    genderAdapterError.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item_error);
    mGenderSpinnerError.setAdapter(new FormSpinnerAdapter(genderAdapterError, R.layout.widget_field_list_item_spinner_hint_error, viewModel.getGenderHint(), context));

    if (viewModel.hasGender()) {
      // binarySearch assumes the array is sorted; a negative result leaves the spinners
      // unselected.
      int position = Arrays.binarySearch(genderSymbols, viewModel.getGender());
      if (position >= 0) {
        // Adapter positions are shifted by one past position 0, which the item listeners treat as
        // the no-choice state; symbol index 2 selects row 3.
        mGenderSpinner.setSelection(position + 1);
        mGenderSpinnerError.setSelection(position + 1);
      }
    }

    mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 leaves the labels as they are; any real choice hides the bottom error and shows
        // the hint label in the placeholder color.
        if (position != 0) {
          mGenderBottomErrorLabel.setVisibility(GONE);
          mGenderHintLabel.setVisibility(VISIBLE);
          mGenderHintLabel.setTextColor(
              mThemeManager.getColor(mStyle.getPlaceholderTextColor()));
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        mGenderBottomErrorLabel.setVisibility(GONE);
        mGenderHintLabel.setVisibility(INVISIBLE);
      }
    });
  }

  private void showProvince(Context context, FormWidgetViewModel viewModel) {
    mProvinceHintLabel.setText(viewModel.getProvinceHint());

    String[] items = getResources().getStringArray(R.array.province_labels);
    ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item, items);
    provinceAdapter.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item);
    mProvinceSpinner.setAdapter(new FormSpinnerAdapter(provinceAdapter, R.layout.widget_field_list_item_spinner_hint, viewModel.getProvinceHint(), context));

    ArrayAdapter<String> provinceAdapterError = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item_error, items);
    provinceAdapterError.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item_error);
    mProvinceSpinnerError.setAdapter(new FormSpinnerAdapter(provinceAdapterError, R.layout.widget_field_list_item_spinner_hint_error, viewModel.getProvinceHint(), context));

    if (viewModel.hasProvince()) {
      int position = Arrays.binarySearch(items, viewModel.getProvince());
      if (position >= 0) {
        mProvinceSpinner.setSelection(position + 1);
        mProvinceSpinnerError.setSelection(position + 1);
      }
    }

    mProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 1, the first array item, is treated as no choice: the spinner goes back to row 0 and
        // the hint label hides.
        if (position == 1) {
          mProvinceSpinner.setSelection(0);
          mProvinceHintLabel.setVisibility(INVISIBLE);
        } else if (position != 0) {
          mProvinceHintLabel.setVisibility(VISIBLE);
        }

        // Runs for every position, so any selection clears a province error and resets the hint
        // color.
        mProvinceBottomErrorLabel.setVisibility(GONE);
        mProvinceHintLabel.setTextColor(
            mThemeManager.getColor(mStyle.getPlaceholderTextColor()));
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        mProvinceBottomErrorLabel.setVisibility(GONE);
        mProvinceHintLabel.setVisibility(INVISIBLE);
      }
    });
  }

  private void showCountry(Context context, FormWidgetViewModel viewModel) {
    mCountryHintLabel.setText(viewModel.getCountryHint());

    String[] items = getResources().getStringArray(R.array.country_labels);
    ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item, items);
    countryAdapter.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item);
    mCountrySpinner.setAdapter(new FormSpinnerAdapter(countryAdapter, R.layout.widget_field_list_item_spinner_hint, viewModel.getCountryHint(), context));

    ArrayAdapter<String> countryAdapterError = new ArrayAdapter<>(context, R.layout.widget_field_list_spinner_item_error, items);
    countryAdapterError.setDropDownViewResource(R.layout.widget_field_list_spinner_dropdown_item_error);
    mCountrySpinnerError.setAdapter(new FormSpinnerAdapter(countryAdapterError, R.layout.widget_field_list_item_spinner_hint_error, viewModel.getCountryHint(), context));

    if (viewModel.hasCountry()) {
      int position = Arrays.binarySearch(items, viewModel.getCountry());
      if (position >= 0) {
        mCountrySpinner.setSelection(position + 1);
        mCountrySpinnerError.setSelection(position + 1);
      }
    }

    mCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Same rule as province: row 1 resets to row 0 and hides the hint label.
        if (position == 1) {
          mCountrySpinner.setSelection(0);
          mCountryHintLabel.setVisibility(INVISIBLE);
        } else if (position != 0) {
          mCountryHintLabel.setVisibility(VISIBLE);
        }

        mCountryBottomErrorLabel.setVisibility(GONE);
        mCountryHintLabel.setTextColor(
            mThemeManager.getColor(mStyle.getPlaceholderTextColor()));
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
        mCountryBottomErrorLabel.setVisibility(GONE);
        mCountryHintLabel.setVisibility(INVISIBLE);
      }
    });
  }

  /**
   * Only visible fields are added, so hidden fields send no key at all rather than an empty value.
   */
  public Bundle getSignUpFieldListData() {
    Bundle extraSignUpData = new Bundle();
    if (mLastNameLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("lastName", mLastNameText.getText().toString());
    }
    if (mBirthdayLayout.getVisibility() == VISIBLE && mBirthdayDate != null) {
      // Stored as epoch milliseconds; skipped when no date has been picked or set.
      extraSignUpData.putLong("birthDate", mBirthdayDate.getTime());
    }
    if (mGenderSpinnerLayout.getVisibility() == VISIBLE) {
      // getSelectedItem is cast to Gender and only its symbol is sent; a null item adds no key.
      Gender gender = (Gender) mGenderSpinner.getSelectedItem();
      if (gender != null) {
        extraSignUpData.putString("gender", gender.getSymbol());
      }
    }
    if (mCityLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("city", mCityText.getText().toString());
    }
    if (mPhoneLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("phone", mPhoneText.getText().toString());
    }
    if (mAddressLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("address", mAddressText.getText().toString());
    }
    if (mZipCodeLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("zip", mZipCodeText.getText().toString());
    }
    if (mProvinceSpinnerLayout.getVisibility() == VISIBLE) {
      // The label string itself is sent; the cast needs the adapter to return a String for the
      // selected row.
      extraSignUpData.putString("province", (String) mProvinceSpinner.getSelectedItem());
    }
    if (mCountrySpinnerLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putString("country", (String) mCountrySpinner.getSelectedItem());
    }
    if (mTosCheckboxLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putBoolean("tosAccepted", mTosCheckBox.isChecked());
    }
    if (mProfilePushCheckboxLayout.getVisibility() == VISIBLE) {
      extraSignUpData.putBoolean("profilePushAccepted", mProfilePushCheckBox.isChecked());
    }
    // Extra field names are listed under customerMetadataMappingKeys, then each value goes under
    // its own key in the same Bundle, so a name matching a fixed key such as city replaces that
    // value.
    if (mExtraFieldListView.getFieldListItemCount() > 0) {
      Map<String, String> fieldListMap = mExtraFieldListView.getFieldListData();
      if (!fieldListMap.isEmpty()) {
        Set<String> keysSet = fieldListMap.keySet();
        extraSignUpData.putStringArray("customerMetadataMappingKeys", keysSet.toArray(new String[keysSet.size()]));
        for (String key : keysSet) {
          extraSignUpData.putString(key, fieldListMap.get(key));
        }
      }
    }
    return extraSignUpData;
  }

  /**
   * Handles one error key per call; the agreement error label is shown only for the TOS key and
   * hidden for any other key.
   */
  public void renderInvalidField(String customerMetadataMappingKey, String errorMessage) {
    mTosErrorLabel.setVisibility(FormWidgetViewModel.Type.TOS.getName().equals(customerMetadataMappingKey) ? VISIBLE : GONE);

    if (FormWidgetViewModel.Type.LAST_NAME.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mLastNameLayout, mLastNameText, errorMessage);
    } else if (FormWidgetViewModel.Type.BIRTH_DATE.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mBirthdayLayout, mBirthdayText, errorMessage);
    } else if (FormWidgetViewModel.Type.CITY.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mCityLayout, mCityText, errorMessage);
    } else if (FormWidgetViewModel.Type.PHONE.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mPhoneLayout, mPhoneText, errorMessage);
    } else if (FormWidgetViewModel.Type.ADDRESS.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mAddressLayout, mAddressText, errorMessage);
    } else if (FormWidgetViewModel.Type.ZIP_CODE.getName().equals(customerMetadataMappingKey)) {
      setEditTextError(mZipCodeLayout, mZipCodeText, errorMessage);
    } else if (FormWidgetViewModel.Type.PROVINCE.getName().equals(customerMetadataMappingKey)) {
      setSpinnerError(mProvinceSpinner, mProvinceSpinnerLayout, mProvinceHintLabel, mProvinceBottomErrorLabel, errorMessage);
    } else if (FormWidgetViewModel.Type.GENDER.getName().equals(customerMetadataMappingKey)) {
      setSpinnerError(mGenderSpinner, mGenderSpinnerLayout, mGenderHintLabel, mGenderBottomErrorLabel, errorMessage);
    } else if (FormWidgetViewModel.Type.COUNTRY.getName().equals(customerMetadataMappingKey)) {
      setSpinnerError(mCountrySpinner, mCountrySpinnerLayout, mCountryHintLabel, mCountryBottomErrorLabel, errorMessage);
    } else if (!FormWidgetViewModel.Type.TOS.getName().equals(customerMetadataMappingKey)) {
      if (mListener != null) {
        mListener.onErrorRendered(mExtraFieldListView.getFieldListItemView(customerMetadataMappingKey));
      }
      mExtraFieldListView.renderInvalidField(customerMetadataMappingKey, errorMessage);
    }
  }

  /**
   * Enables the error area, focuses the field and switches hint and text to the error look before
   * setting the message.
   */
  private void setEditTextError(TextInputLayout textInputLayout, RightDrawableEditText editText, String errorMessage) {
    if (mListener != null) {
      mListener.onErrorRendered(textInputLayout);
    }
    textInputLayout.setErrorEnabled(true);
    editText.requestFocus();
    textInputLayout.setHintTextAppearance(R.style.FormEditTextError);
    editText.setTextColor(mThemeManager.getColor(mStyle.getErrorTextColor()));
    textInputLayout.setError(errorMessage);
  }

  /**
   * Spinners have no built-in error, so the top label turns to the error color and the bottom
   * label shows the message.
   */
  private void setSpinnerError(Spinner spinner, ViewGroup spinnerLayout, TextView spinnerTopLabel, TextView spinnerLabel, String errorMessage) {
    if (mListener != null) {
      mListener.onErrorRendered(spinnerLayout);
    }
    spinnerTopLabel.setVisibility(VISIBLE);
    spinnerTopLabel.setTextColor(mThemeManager.getColor(mStyle.getErrorTextColor()));
    spinnerLabel.setText(errorMessage);
    spinnerLabel.setVisibility(VISIBLE);
    // Dimension values are converted to whole pixels by truncation and give left and bottom
    // padding only.
    spinnerLabel.setPadding((int) (getResources().getDimension(R.dimen.form_spinner_label_paddingLeft)), 0, 0, (int) (getResources().getDimension(R.dimen.form_field_marginBottom)));
    // Requests a new layout so the spinner area grows to fit the now visible error label.
    spinner.requestLayout();
  }

  /**
   * Removes all compound drawables, then hands each helper the layout, the normal hint style and
   * the resolved text color.
   */
  private void setEditTextListeners(TextInputLayout textInputLayout, RightDrawableEditText editText) {
    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    int color = mThemeManager.getColor(mStyle.getTextColor());
    editText.setOnClickListener(new FormEditTextOnClickListener(textInputLayout, R.style.FormEditTextHint, color));
    editText.setDrawableClickListener(new FormEditTextDrawableClickListener(textInputLayout, R.style.FormEditTextHint, color));
    editText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(textInputLayout, mClearDrawable, R.style.FormEditTextHint, color));
    editText.addTextChangedListener(new FormEditTextTextWatcher(textInputLayout, editText, R.style.FormEditTextHint, color));
  }

  /**
   * Any style set here is replaced when renderViewModel runs.
   */
  public void setStyle(FieldListItemStyle mStyle) {
    this.mStyle = mStyle;
  }

  /**
   * Stores the new style in mStyle as well as returning it, so callers see it through both.
   */
  private FieldListItemStyle createRegistrationStyle() {
    FieldListItemStyle style = new FieldListItemStyle();
    style.setTextColor("login_formsField_textColor");
    style.setTextFont("login_formsField_textFont");
    style.setTextSize("login_formsField_textSize");
    style.setErrorTextColor("login_formsField_text_errorColor");
    style.setErrorTextFont("login_formsField_textFont");
    style.setErrorTextSize("login_formsField_errorLabelTextSize");
    style.setPlaceholderTextColor("login_formsField_placeholderTextColor");
    style.setPlaceholderTextFont("login_formsField_placeholderTextFont");
    style.setPlaceholderTextSize("login_formsField_placeholderTextSize");
    mStyle = style;
    return style;
  }

  /**
   * Updates the exported date, the tag the picker reads and the shown text together, in the dd MMM
   * yyyy pattern.
   */
  private void setDate(Date theDate) {
    DateFormat dateFormat = Dates.createSimpleDateFormat("dd MMM yyyy");
    mBirthdayDate = theDate;
    mBirthdayText.setTag(theDate);
    String formattedDate = dateFormat.format(theDate);
    mBirthdayText.setText(formattedDate);
    // Touch no longer focuses the field for typing, so a tap reaches the click listener that opens
    // the picker.
    mBirthdayText.setFocusableInTouchMode(false);
  }

  /**
   * Callbacks from the form to its host; onErrorRendered receives the view that now shows an
   * error.
   */
  public interface Listener {

    void onErrorRendered(View view);

    void onTosLinkClick();

  }

  /**
   * One object both opens the picker on click and receives the chosen date.
   */
  private class DatePickListener implements OnClickListener, DatePickerDialog.OnDateSetListener {
    @Override
    public void onClick(View view) {
      // Opening the picker clears any birth-date error and restores the normal text color and hint
      // style.
      mBirthdayText.setTextColor(mThemeManager.getColor(mStyle.getTextColor()));
      mBirthdayLayout.setErrorEnabled(false);
      mBirthdayLayout.setError(null);
      mBirthdayLayout.setHintTextAppearance(R.style.FormEditTextHint);

      Calendar c = Calendar.getInstance();
      // Starts at the tagged date if one exists, else at today.
      if (view.getTag() != null) {
        Date dateOfBirth = (Date) view.getTag();
        c.setTime(dateOfBirth);
      }
      DatePickerDialog dpd = new DatePickerDialog(getContext(),
          R.style.FormDatePickerDialogTheme,
          this,
          c.get(Calendar.YEAR),
          c.get(Calendar.MONTH),
          c.get(Calendar.DAY_OF_MONTH));
      dpd.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      Calendar dateOfBirth = Calendar.getInstance();
      dateOfBirth.set(year, monthOfYear, dayOfMonth);
      // AM_PM and HOUR are zeroed along with minutes, seconds and milliseconds so the time part is
      // midnight, not the current clock time.
      dateOfBirth.set(Calendar.AM_PM, 0);
      dateOfBirth.set(Calendar.HOUR, 0);
      dateOfBirth.set(Calendar.MINUTE, 0);
      dateOfBirth.set(Calendar.SECOND, 0);
      dateOfBirth.set(Calendar.MILLISECOND, 0);
      setDate(dateOfBirth.getTime());
    }
  }
}
