/*
 * Turns a presenter model (customer, add-on flags, sign-up field settings and metadata mapping)
 * into the view model of the user area, through two create overloads. The full build fills the
 * header, the tabs and the chat state, then calls createFormWidgetViewModel. That method picks the
 * visible fields either from the fixed purchase list or from the sign-up map, labels them with
 * getFormFieldLabel and appends the metadata fields from createFieldList. The error build maps a
 * validator error to a field name and a message, reusing the same label builders so that an error
 * names a field exactly as its hint does. All methods share the resource and theme managers and
 * the optional suffix, which is computed once in the constructor.
 */
package com.obverel.showtime.vipercomponent.user.userviewmodelfactory;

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
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;
import com.obverel.showtime.vipercomponent.user.userpresenter.model.UserPresenterModel;
import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements user view model factory
 */
public class UserViewModelFactoryImpl implements UserViewModelFactory {

//*********************************************************************************/
// internal fields
//********************************************************************************/

    /**
     * The fields that a profile must hold before a purchase, all of them mandatory.
     */
    private static final String[] PURCHASE_FIELDS = {"lastName", "birthDate", "gender", "city",
            "phone", "address", "zip", "province"};

    /**
     * Suffix appended to the label of every non-mandatory field, both in the fixed form fields and
     * in the metadata fields; it is the localized "optional" word wrapped in parentheses.
     */
    private String mOptionalLabel;
    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

//*********************************************************************************/
// constructor
//********************************************************************************/

    public UserViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        // Built once here and reused by getFormFieldLabel and createFieldList rather than looked
        // up for every label.
        mOptionalLabel = "(" + mResourceManager.getString(R.string.form_optional) + ")";
    }

//*********************************************************************************/
// implementation of UserViewModelFactory interface
//********************************************************************************/

    /**
     * Builds the view model that marks the field which failed validation; field is the key that
     * the validator reported, or null for the checks that report none.
     */
    @Override
    public UserViewModel create(UserPresenterModel userPresenterModel, DataValidator.Error error,
                                String field, boolean forPurchase) {
        // The mandatory flag only changes the label inside the message. If this is a purchase, if
        // there is no presenter model, or if there are no sign-up fields, the field counts as
        // mandatory; otherwise a field absent from the map, or mapped to false, counts as
        // optional. For example, with forPurchase false and fields {"phone": false}, a PHONE error
        // yields a message built from the phone label plus the optional suffix.
        UserViewModel viewModel = new UserViewModel();
        // For a purchase every field is mandatory; otherwise the sign-up fields say which are.
        CustomerSignUpFields signUpFields = userPresenterModel != null
                ? userPresenterModel.getSignUpFields() : null;
        boolean mandatory = forPurchase
                || signUpFields == null
                || Boolean.TRUE.equals(signUpFields.getFields().get(field));
        // The field name and the message are resolved independently; either may be null for errors
        // that the switches do not list.
        viewModel.setErrorField(getErrorField(error, field));
        viewModel.setErrorMessage(getErrorMessage(error, field, mandatory));
        return viewModel;
    }

    /**
     * Builds the user area and profile form of the logged customer; socialId names the chat room
     * to open and selectedTabId the tab to show (-1 for none).
     */
    @Override
    public UserViewModel create(UserPresenterModel userPresenterModel, String socialId,
                                int selectedTabId, boolean forPurchase) {
        // Unlike the error overload, this one needs a non-null presenter model and customer, since
        // both are dereferenced directly.
        UserViewModel viewModel = new UserViewModel();
        Customer customer = userPresenterModel.getCustomer();

        String title = mResourceManager.getString(R.string.user_toolbarTitle);
        // A theme flag decides the casing of the title; toUpperCase uses the default locale.
        viewModel.setToolbarTitle(mThemeManager.getBoolean("user_navigationBar_titleCaps")
                ? title.toUpperCase() : title);
        viewModel.setFullName(customer.getFullName());
        viewModel.setCity(customer.getCity());
        viewModel.setPictureUrl(customer.getPictureUrl());

        // Tabs: the wish list is always there; the others follow the add-ons and settings.
        viewModel.setShowSeason(userPresenterModel.isAddOnSeasonEnabled());
        viewModel.setShowInTheatre(userPresenterModel.isAddOnBeaconEnabled());
        // The ticket tab needs both the in-app ticket setting and a provider client id; either one
        // alone hides it.
        viewModel.setShowTicket(userPresenterModel.isTicketInAppEnabled()
                && userPresenterModel.isProviderClientIdPresent());
        viewModel.setShowChat(userPresenterModel.isAddOnChatEnabled());
        // A single header is used when none of the four optional tabs shows, leaving only the wish
        // list.
        viewModel.setShowSingleHeader(!viewModel.canShowSeason() && !viewModel.canShowInTheatre()
                && !viewModel.canShowTicket() && !viewModel.canShowChat());
        int unreadChats = userPresenterModel.getUnreadChats();
        // With zero unread chats the plain label is used; otherwise the counter format receives
        // the count as a string, so 3 unread fills it with "3".
        viewModel.setChatText(unreadChats == 0
                ? mResourceManager.getString(R.string.user_chat)
                : String.format(mResourceManager.getString(R.string.chat_tabCounter), unreadChats + ""));
        // The metadata flag is stored inverted: true disables the chat pushes.
        Object chatPushDisabled = customer.getMetadata() != null
                ? customer.getMetadata().get("chatPushMessageDisabled") : null;
        // String.valueOf turns a missing map or key into "null", which parseBoolean reads as
        // false, so notifications stay enabled. Only a value whose text is "true", in any case,
        // disables them.
        viewModel.setChatNotificationEnabled(!Boolean.parseBoolean(String.valueOf(chatPushDisabled)));
        viewModel.setSelectedTabId(selectedTabId);
        viewModel.setChatDetailSocialId(socialId);

        // Profile form.
        viewModel.setCustomerType(customer.getType());
        viewModel.setEmail(customer.getEmail());
        viewModel.setFirstName(customer.getFirstName());
        FormWidgetViewModel formWidgetViewModel = createFormWidgetViewModel(customer,
                userPresenterModel, forPurchase);
        viewModel.setFormWidgetViewModel(formWidgetViewModel);
        // The form is built before this check because hasExtraFieldList and canShowProfilePush are
        // read from it. A customer with no purchase, no sign-up fields, no metadata fields and no
        // campaign add-on sees no form.
        viewModel.setShowFormWidget(forPurchase
                || userPresenterModel.getSignUpFields() != null
                || formWidgetViewModel.hasExtraFieldList()
                || formWidgetViewModel.canShowProfilePush());
        return viewModel;
    }

    /**
     * Sets which fields show and their hints, copies every profile value from the customer whether
     * or not its field shows, and attaches the metadata fields.
     */
    private FormWidgetViewModel createFormWidgetViewModel(Customer customer,
                                                          UserPresenterModel userPresenterModel,
                                                          boolean forPurchase) {
        FormWidgetViewModel formWidgetViewModel = new FormWidgetViewModel();
        formWidgetViewModel.setShowProfilePush(userPresenterModel.isAddOnCampaignEnabled());
        formWidgetViewModel.setProfilePushAccepted(customer.getProfilePushAccepted());

        Map<String, Boolean> fields = null;
        // For a purchase the sign-up map is ignored, so the fixed list and the all-mandatory rule
        // apply.
        if (!forPurchase && userPresenterModel.getSignUpFields() != null) {
            fields = userPresenterModel.getSignUpFields().getFields();
        }
        if (forPurchase || fields != null) {
            // The fields appear in the order of PURCHASE_FIELDS, or in the key order of the
            // sign-up map. Here fields is non-null whenever forPurchase is false, because of the
            // check above. Country is not in the purchase list, so a purchase form hides it even
            // though its value is copied below.
            for (String field : forPurchase ? PURCHASE_FIELDS : fields.keySet().toArray(new String[0])) {
                // The short-circuit on forPurchase keeps fields.get from running when fields is
                // null.
                boolean mandatory = forPurchase || Boolean.TRUE.equals(fields.get(field));
                showField(formWidgetViewModel, field, getFormFieldLabel(field, mandatory));
            }
        }

        formWidgetViewModel.setLastName(customer.getLastName());
        // Only a positive millisecond value is converted through Calendar into a Date. Null, zero
        // or a negative value leaves the birth date unset.
        if (customer.getBirthDate() != null && customer.getBirthDate() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(customer.getBirthDate());
            formWidgetViewModel.setBirthDate(calendar.getTime());
        }
        formWidgetViewModel.setGender(customer.getGender());
        formWidgetViewModel.setCity(customer.getCity());
        formWidgetViewModel.setPhone(customer.getPhone());
        formWidgetViewModel.setAddress(customer.getAddress());
        formWidgetViewModel.setZipCode(customer.getZip());
        formWidgetViewModel.setProvince(customer.getProvince());
        formWidgetViewModel.setCountry(customer.getCountry());

        // Null when the mapping is missing or empty, as decided in createFieldList.
        formWidgetViewModel.setExtraFields(createFieldList(userPresenterModel.getMapping(), customer.getMetadata()));
        return formWidgetViewModel;
    }

    /**
     * Turns on visibility and sets the hint for one known field key. Keys not listed, such as ones
     * a sign-up map may carry for other fields, fall into the default branch and change nothing.
     */
    private void showField(FormWidgetViewModel formWidgetViewModel, String field, String hint) {
        switch (field) {
            case "lastName":
                formWidgetViewModel.setShowLastName(true);
                formWidgetViewModel.setLastNameHint(hint);
                break;
            case "birthDate":
                formWidgetViewModel.setShowBirthDate(true);
                formWidgetViewModel.setBirthDateHint(hint);
                break;
            case "gender":
                formWidgetViewModel.setShowGender(true);
                formWidgetViewModel.setGenderHint(hint);
                break;
            case "city":
                formWidgetViewModel.setShowCity(true);
                formWidgetViewModel.setCityHint(hint);
                break;
            case "phone":
                formWidgetViewModel.setShowPhone(true);
                formWidgetViewModel.setPhoneHint(hint);
                break;
            case "address":
                formWidgetViewModel.setShowAddress(true);
                formWidgetViewModel.setAddressHint(hint);
                break;
            case "zip":
                formWidgetViewModel.setShowZip(true);
                formWidgetViewModel.setZipCodeHint(hint);
                break;
            case "province":
                formWidgetViewModel.setShowProvince(true);
                formWidgetViewModel.setProvinceHint(hint);
                break;
            case "country":
                formWidgetViewModel.setShowCountry(true);
                formWidgetViewModel.setCountryHint(hint);
                break;
            default:
        }
    }

    /**
     * Maps a field key to its localized label. An unknown key gives an empty label, so an optional
     * unknown key yields just a space and the suffix. For example, a non-mandatory "zip" returns
     * the zip label followed by a space and the parenthesised optional word.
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

    /**
     * Builds one list item per mapping item, in mapping order, with its id set to the metadata
     * key. getErrorField returns that same key for metadata errors, so an error can be matched to
     * its item. It returns null rather than an empty list when there is no mapping or it has no
     * items.
     */
    private List<FieldListItemViewModel> createFieldList(CustomerMetadataMapping metadataMapping,
                                                         Map<String, Object> metadata) {
        if (metadataMapping == null || !metadataMapping.hasItems()) {
            return null;
        }
        // The clear-button drawable is fetched once and the same instance is handed to every item.
        Drawable clearButtonImage = mThemeManager.getDrawable(
                "login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        List<FieldListItemViewModel> list = new ArrayList<>();
        for (CustomerMetadataMappingItem item : metadataMapping.getItems()) {
            FieldListItemViewModel viewModel = new FieldListItemViewModel();
            String label = getFieldLabel(item.getKey());
            viewModel.setId(item.getKey());
            if (!item.isMandatory()) {
                label += " " + mOptionalLabel;
            }
            viewModel.setLabel(label);
            // The item's value is used as the list of choices the field offers.
            viewModel.setChoices(item.getValue());
            // The field shows the value the customer saved before.
            Object value = metadata != null ? metadata.get(item.getKey()) : null;
            // A saved value of any type is shown through toString; a missing metadata map or key
            // leaves the field empty.
            viewModel.setValue(value != null ? value.toString() : null);
            viewModel.setClearDrawable(clearButtonImage);
            viewModel.setStyle(FieldListItemViewModel.StyleType.DEFAULT);
            list.add(viewModel);
        }
        return list;
    }

    /**
     * Looks up a string resource by the name "customer_metadata_" plus the key, and falls back to
     * the raw key when the lookup gives null or an empty string. For example, for key "size" with
     * no such resource, the label is "size".
     */
    private String getFieldLabel(String key) {
        String label = mResourceManager.getString("customer_metadata_" + key);
        if (TextUtils.isEmpty(label)) {
            label = key;
        }
        return label;
    }

    /**
     * "Name" is the first name of the profile view; the other fields are named as the form
     * widget names them, and metadata errors keep the metadata key.
     */
    private String getErrorField(DataValidator.Error error, String field) {
        // The switch needs a non-null error, since switching on a null enum throws
        // NullPointerException.
        switch (error) {
            case FIRST_NAME:
                return "Name";
            case LAST_NAME:
                return FormWidgetViewModel.Type.LAST_NAME.getName();
            case BIRTH_DATE:
            // An underage birth date points at the same birth date field as an invalid one; only
            // the message differs.
            case BIRTH_DATE_UNDERAGE:
                return FormWidgetViewModel.Type.BIRTH_DATE.getName();
            case GENDER:
                return FormWidgetViewModel.Type.GENDER.getName();
            case CITY:
                return FormWidgetViewModel.Type.CITY.getName();
            case PHONE:
                return FormWidgetViewModel.Type.PHONE.getName();
            case ADDRESS:
                return FormWidgetViewModel.Type.ADDRESS.getName();
            case ZIP_CODE:
                return FormWidgetViewModel.Type.ZIP_CODE.getName();
            case PROVINCE:
                return FormWidgetViewModel.Type.PROVINCE.getName();
            case COUNTRY:
                return FormWidgetViewModel.Type.COUNTRY.getName();
            case TOS_ACCEPTED:
                return FormWidgetViewModel.Type.TOS.getName();
            case CUSTOMER_METADATA:
                // Returns the metadata key that the validator reported, matching the id set on the
                // list item in createFieldList.
                return field;
            default:
                return null;
        }
    }

    private String getErrorMessage(DataValidator.Error error, String field, boolean mandatory) {
        // The generic message is a format string that takes the field label as its single
        // argument.
        String invalidFieldMessage = mResourceManager.getString(R.string.form_invalidField);
        switch (error) {
            case FIRST_NAME:
                // The first name always uses its plain label, with no optional suffix.
                return String.format(invalidFieldMessage,
                        mResourceManager.getString(R.string.form_firstName));
            case LAST_NAME:
                // Going through getFormFieldLabel makes the message carry the same label, suffix
                // included, as the form hint.
                return String.format(invalidFieldMessage, getFormFieldLabel("lastName", mandatory));
            case BIRTH_DATE:
                return String.format(invalidFieldMessage, getFormFieldLabel("birthDate", mandatory));
            case GENDER:
                return String.format(invalidFieldMessage, getFormFieldLabel("gender", mandatory));
            case CITY:
                return String.format(invalidFieldMessage, getFormFieldLabel("city", mandatory));
            case PHONE:
                return String.format(invalidFieldMessage, getFormFieldLabel("phone", mandatory));
            case ADDRESS:
                return String.format(invalidFieldMessage, getFormFieldLabel("address", mandatory));
            case ZIP_CODE:
                return String.format(invalidFieldMessage, getFormFieldLabel("zip", mandatory));
            case PROVINCE:
                return String.format(invalidFieldMessage, getFormFieldLabel("province", mandatory));
            case COUNTRY:
                return String.format(invalidFieldMessage, getFormFieldLabel("country", mandatory));
            case BIRTH_DATE_UNDERAGE:
                // An underage birth date has its own fixed message instead of the generic one.
                return mResourceManager.getString(R.string.form_invalidBirthdayForRegistration);
            case CUSTOMER_METADATA:
                // Metadata labels come from getFieldLabel with no optional suffix, even for
                // non-mandatory items.
                return String.format(invalidFieldMessage, getFieldLabel(field));
            default:
                // TOS_ACCEPTED, and any error not listed, gets a null message, although
                // getErrorField names the terms field for TOS_ACCEPTED.
                return null;
        }
    }
}
