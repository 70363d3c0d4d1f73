/*
 * Builds LoginViewModel objects in three ways, one per create overload: for a logged customer, for
 * a new customer being registered, and for a validation error. The registration path prefills
 * customer data, then builds a FormWidgetViewModel whose shown fields and hints come from the
 * presenter's sign-up field map and whose extra fields come from the metadata mapping. The error
 * path turns a DataValidator.Error into a field identifier and a localized message. Form hints and
 * error messages share getFormFieldLabel, so an optional field gets the same suffix in both. All
 * text comes from ResourceManager.
 */
package com.obverel.showtime.vipercomponent.login.loginviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.R;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;
import com.obverel.showtime.common.widget.form.model.FormWidgetViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.store.model.CustomerSignUpFields;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements login view model factory
 */
public class LoginViewModelFactoryImpl implements LoginViewModelFactory {

//*********************************************************************************/
// internal fields
//********************************************************************************/

    private String mOptionalLabel;
    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

//*********************************************************************************/
// constructor
//********************************************************************************/

    public LoginViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        // The suffix is built once here, so a later change of the resource string is not picked
        // up. If the resource is "optional", the field holds "(optional)" and labels get "
        // (optional)" appended.
        mOptionalLabel = "(" + mResourceManager.getString(R.string.form_optional) + ")";
    }

//*********************************************************************************/
// implementation of LoginViewModelFactory interface
//********************************************************************************/

    @Override
    public LoginViewModel create(Customer loggedCustomer) {
        // Only the customer is set, so the returned model has no form widget, error field or error
        // message.
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.setCustomer(loggedCustomer);
        return viewModel;
    }

    @Override
    public LoginViewModel create(Customer newCustomer, LoginPresenterModel loginPresenterModel) {
        LoginViewModel viewModel = new LoginViewModel();

        // A null customer skips every customer-derived setter, but the form widget below is still
        // built from the presenter model.
        if (newCustomer != null) {
            int customerType = newCustomer.getType();

            viewModel.setCustomerType(customerType);
            viewModel.setNickName(newCustomer.getNickName());
            // Type 1 is the only type that clears the social flag. Type 2 shows the email but
            // makes it not editable, and every other type hides it and leaves it editable.
            viewModel.setRegistrationWithSocial(customerType != 1);
            viewModel.setEmailEditable(customerType != 2);
            viewModel.setShowEmail(customerType == 2);
            viewModel.setEmail(newCustomer.getEmail());

            // The first name is shown only for types 4 and 2. The switch below fills it only for
            // those same types, so other types never get a first name.
            viewModel.setShowFirstName(customerType == 4 ||
                    customerType == 2);
            String firstName = newCustomer.getFirstName();
            switch (customerType) {
                case 4:
                    // Only the first word of the full name is used
                    if (!TextUtils.isEmpty(firstName)) {
                        // The trim keeps leading spaces from producing an empty first element. For
                        // example, "  Anna Maria " becomes ["Anna", "Maria"] and the first name is
                        // set to "Anna".
                        String[] split = firstName.trim().split("\\s+");
                        viewModel.setFirstName(split[0]);
                    }
                    break;
                case 2:
                    viewModel.setFirstName(firstName);
                    break;
                default:
            }
        }

        viewModel.setFormWidgetViewModel(
                createFormWidgetViewModel(newCustomer, loginPresenterModel));

        return viewModel;
    }

    /**
     * loginPresenterModel must be non-null because it is dereferenced here and again when the
     * extra fields are built. customer may be null.
     */
    private FormWidgetViewModel createFormWidgetViewModel(Customer customer,
                                                          LoginPresenterModel loginPresenterModel) {
        FormWidgetViewModel formWidgetViewModel = new FormWidgetViewModel();
        formWidgetViewModel.setShowTos(true);
        formWidgetViewModel.setShowProfilePush(loginPresenterModel.isAddOnCampaignEnabled());

        CustomerSignUpFields customerSignUpFields = loginPresenterModel.getSignUpFields();
        if (customerSignUpFields != null) {
            // A key present in the map means the field is shown, and its value tells whether it is
            // mandatory. Each value is unboxed to boolean when passed to getFormFieldLabel, so it
            // must be non-null. Keys not tested below are ignored.
            Map<String , Boolean> fields = customerSignUpFields.getFields();

            if (fields.containsKey("lastName")) {
                formWidgetViewModel.setShowLastName(true);
                formWidgetViewModel.setLastNameHint(
                        getFormFieldLabel("lastName", fields.get("lastName")));
            }
            if (fields.containsKey("birthDate")) {
                formWidgetViewModel.setShowBirthDate(true);
                formWidgetViewModel.setBirthDateHint(
                        getFormFieldLabel("birthDate", fields.get("birthDate")));
            }
            if (fields.containsKey("gender")) {
                formWidgetViewModel.setShowGender(true);
                formWidgetViewModel.setGenderHint(
                        getFormFieldLabel("gender", fields.get("gender")));
            }
            if (fields.containsKey("city")) {
                formWidgetViewModel.setShowCity(true);
                formWidgetViewModel.setCityHint(
                        getFormFieldLabel("city", fields.get("city")));
            }
            if (fields.containsKey("phone")) {
                formWidgetViewModel.setShowPhone(true);
                formWidgetViewModel.setPhoneHint(
                        getFormFieldLabel("phone", fields.get("phone")));
            }
            if (fields.containsKey("address")) {
                formWidgetViewModel.setShowAddress(true);
                formWidgetViewModel.setAddressHint(
                        getFormFieldLabel("address", fields.get("address")));
            }
            if (fields.containsKey("zip")) {
                formWidgetViewModel.setShowZip(true);
                formWidgetViewModel.setZipCodeHint(
                        getFormFieldLabel("zip", fields.get("zip")));
            }
            if (fields.containsKey("province")) {
                formWidgetViewModel.setShowProvince(true);
                formWidgetViewModel.setProvinceHint(
                        getFormFieldLabel("province", fields.get("province")));
            }
            if (fields.containsKey("country")) {
                formWidgetViewModel.setShowCountry(true);
                formWidgetViewModel.setCountryHint(
                        getFormFieldLabel("country", fields.get("country")));
            }
        }
        if (customer != null) {
            int customerType = customer.getType();

            // Case 2 falls through into case 4, so type 2 gets both gender and city while type 4
            // gets only city.
            switch (customerType) {
                case 2:
                    formWidgetViewModel.setGender(customer.getGender());
                    // No break on purpose
                case 4:
                    formWidgetViewModel.setCity(customer.getCity());
                    break;
                default:
            }

            // The birth date is read as epoch milliseconds and turned into a Date through a
            // Calendar in the default time zone.
            if (customerType == 2
                    && customer.getBirthDate() != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(customer.getBirthDate());
                formWidgetViewModel.setBirthDate(calendar.getTime());
            }
        }
        // Extra fields are null, not an empty list, when there is no metadata mapping or it has no
        // items.
        formWidgetViewModel.setExtraFields(createFieldList(loginPresenterModel.getMetadataMapping()));
        return formWidgetViewModel;
    }

    /**
     * Maps a sign-up field key to its localized label and appends the optional suffix when the
     * field is not mandatory. An unknown key leaves the label empty, so a non-mandatory unknown
     * key yields " (optional)" with a leading space. For example, ("city", false) gives the city
     * label followed by " (optional)".
     */
    private String getFormFieldLabel(String field, boolean mandatory) {
        String label = "";
        if ("lastName".equals(field)) {
            label = mResourceManager.getString(R.string.form_lastName);
        } else if ("birthDate".equals(field)) {
            label = mResourceManager.getString(R.string.form_birthDate);
        } else if ("gender".equals(field)) {
            label = mResourceManager.getString(R.string.form_gender);
        } else if ("city".equals(field)) {
            label = mResourceManager.getString(R.string.form_city);
        } else if ("phone".equals(field)) {
            label = mResourceManager.getString(R.string.form_phone);
        } else if ("address".equals(field)) {
            label = mResourceManager.getString(R.string.form_address);
        } else if ("zip".equals(field)) {
            label = mResourceManager.getString(R.string.form_zipCode);
        } else if ("province".equals(field)) {
            label = mResourceManager.getString(R.string.form_province);
        } else if ("country".equals(field)) {
            label = mResourceManager.getString(R.string.form_country);
        }

        if (!mandatory) {
            label += " " + mOptionalLabel;
        }
        return label;
    }

    private List<FieldListItemViewModel> createFieldList(CustomerMetadataMapping metadataMapping) {
        // Returns null rather than an empty list, so callers must handle null.
        if (metadataMapping == null || !metadataMapping.hasItems()) {
            return null;
        }

        // The themed drawable is fetched once and the same instance is set on every item.
        Drawable clearButtonImage = mThemeManager.getDrawable(
                "login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        List<FieldListItemViewModel> list = new ArrayList<>();
        for (CustomerMetadataMappingItem item : metadataMapping.getItems()) {
            FieldListItemViewModel viewModel = new FieldListItemViewModel();

            // The label is localized, but the id keeps the raw key so it can be matched with the
            // field passed on CUSTOMER_METADATA errors.
            String label = getFieldLabel(item.getKey());
            viewModel.setId(item.getKey());
            if (!item.isMandatory()) {
                label += " " + mOptionalLabel;
            }
            viewModel.setLabel(label);
            viewModel.setChoices(item.getValue());
            viewModel.setClearDrawable(clearButtonImage);
            viewModel.setStyle(FieldListItemViewModel.StyleType.DEFAULT);

            list.add(viewModel);
        }
        return list;
    }

    /**
     * Looks up a resource named "customer_metadata_" + key and falls back to the raw key when the
     * lookup gives null or empty. For example, key "company" tries "customer_metadata_company" and
     * shows "company" if no text comes back.
     */
    private String getFieldLabel(String key) {
        final String prefix = "customer_metadata_";

        String label = mResourceManager.getString(prefix + key);
        if (TextUtils.isEmpty(label)) {
            label = key;
        }
        return label;
    }

    @Override
    public LoginViewModel create(LoginPresenterModel loginPresenterModel, DataValidator.Error error,
                                 String field) {
        LoginViewModel viewModel = new LoginViewModel();

        // The error field is derived from the error alone, except for CUSTOMER_METADATA, where the
        // given field name is passed through.
        String errorField = getErrorField(error, field);
        // Without sign up fields configuration the field is considered mandatory
        boolean mandatory = loginPresenterModel == null
                || loginPresenterModel.getSignUpFields() == null
                || (loginPresenterModel.getSignUpFields().getFields().containsKey(field)
                && loginPresenterModel.getSignUpFields().getFields().get(field));
        // mandatory is true when there is no presenter model or no sign-up configuration.
        // Otherwise it is true only when the key exists and maps to true. For example, with fields
        // {city=false}, field "city" gives false, so the message names the city label plus the
        // optional suffix, while a missing key also gives false. A present key with a null value
        // would fail on unboxing.
        String errorMessage = getErrorMessage(error, field, mandatory);
        viewModel.setErrorField(errorField);
        viewModel.setErrorMessage(errorMessage);
        return viewModel;
    }

    /**
     * error must be non-null, since switching on a null enum throws. Email, password,
     * confirmation, code and first-name errors get fixed identifiers, form fields use
     * FormWidgetViewModel.Type names, and both birth-date errors point to the same field. Unlisted
     * errors give null.
     */
    private String getErrorField(DataValidator.Error error,
                                 String field) {
        String errorField;
        switch (error) {
            case EMAIL:
                errorField = "Email";
                break;
            case PASSWORD:
                errorField = "Password";
                break;
            case PASSWORD_CONFIRM:
                errorField = "PasswordConfirm";
                break;
            case VALIDATION_CODE:
                errorField = "ValidationCode";
                break;
            case FIRST_NAME:
                errorField = "Name";
                break;
            case LAST_NAME:
                errorField = FormWidgetViewModel.Type.LAST_NAME.getName();
                break;
            case BIRTH_DATE:
                errorField = FormWidgetViewModel.Type.BIRTH_DATE.getName();
                break;
            case BIRTH_DATE_UNDERAGE:
                errorField = FormWidgetViewModel.Type.BIRTH_DATE.getName();
                break;
            case GENDER:
                errorField = FormWidgetViewModel.Type.GENDER.getName();
                break;
            case CITY:
                errorField = FormWidgetViewModel.Type.CITY.getName();
                break;
            case PHONE:
                errorField = FormWidgetViewModel.Type.PHONE.getName();
                break;
            case ADDRESS:
                errorField = FormWidgetViewModel.Type.ADDRESS.getName();
                break;
            case ZIP_CODE:
                errorField = FormWidgetViewModel.Type.ZIP_CODE.getName();
                break;
            case PROVINCE:
                errorField = FormWidgetViewModel.Type.PROVINCE.getName();
                break;
            case COUNTRY:
                errorField = FormWidgetViewModel.Type.COUNTRY.getName();
                break;
            case TOS_ACCEPTED:
                errorField = FormWidgetViewModel.Type.TOS.getName();
                break;
            case CUSTOMER_METADATA:
                errorField = field;
                break;
            default:
                errorField = null;
                break;
        }
        return errorField;
    }

    private String getErrorMessage(DataValidator.Error error, String field,
                                   boolean mandatory) {
        String errorMessage = null;
        // The invalid-field text is a format string whose single placeholder receives the field
        // label. It is fetched even for cases that do not use it.
        String invalidFieldMessage = mResourceManager.getString(R.string.form_invalidField);
        switch (error) {
            case EMAIL:
                errorMessage = String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_email));
                break;
            case PASSWORD:
                errorMessage = String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_password));
                break;
            case PASSWORD_CONFIRM:
                errorMessage = String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_confirmPassword));
                break;
            case VALIDATION_CODE:
                errorMessage = String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_validation_code));
                break;
            case FIRST_NAME:
                errorMessage = String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_firstName));
                break;
            case LAST_NAME:
            case BIRTH_DATE:
            case GENDER:
            case CITY:
            case PHONE:
            case ADDRESS:
            case ZIP_CODE:
            case PROVINCE:
            case COUNTRY:
                // The label is chosen by the field argument, not by the error. A field that is not
                // a known sign-up key produces an empty or suffix-only label inside the message.
                errorMessage = String.format(invalidFieldMessage,
                        getFormFieldLabel(field, mandatory));
                break;
            case BIRTH_DATE_UNDERAGE:
                errorMessage = mResourceManager.getString(
                        R.string.form_invalidBirthdayForRegistration);
                break;
            // The message stays null, while getErrorField still returns the TOS identifier, so the
            // view gets a field with no text.
            case TOS_ACCEPTED:
                break;
            case CUSTOMER_METADATA:
                // Metadata labels never get the optional suffix here, unlike the labels built in
                // createFieldList.
                errorMessage = String.format(invalidFieldMessage, getFieldLabel(field));
                break;
            default:
                break;
        }
        return errorMessage;
    }

}
