/*
 * Checks form values held in a Bundle for one of several form kinds and reports the first problem
 * found. hasError clears the previous result and dispatches on ValidationType to a private check.
 * That check tests fields in a fixed order and stops at the first failure, recording an Error and,
 * for sign-up fields and customer metadata only, the failing field's key. getError and
 * getErrorFieldKey return what the latest hasError call recorded, so every caller of one instance
 * shares that state.
 */
package com.obverel.showtime.common.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class DataValidator {

    public enum ValidationType {
        LOGIN,
        REGISTRATION,
        PASSWORD_CHANGE,
        EMAIL_CONFIRMATION,
        PROFILE_UPDATE,
        PROFILE_UPDATE_FOR_PURCHASE,
        FEEDBACK,
        SIGN_UP_FIELDS,
        CUSTOMER_METADATA
    }

    public enum Error {
        EMAIL,
        PASSWORD,
        PASSWORD_CONFIRM,
        VALIDATION_CODE,
        FIRST_NAME,
        LAST_NAME,
        BIRTH_DATE,
        BIRTH_DATE_UNDERAGE,
        GENDER,
        CITY,
        PHONE,
        ADDRESS,
        ZIP_CODE,
        PROVINCE,
        COUNTRY,
        TOS_ACCEPTED,
        MESSAGE,
        SIGN_UP_FIELDS,
        CUSTOMER_METADATA
    }

    // Attributes

    private static final Pattern PHONE_NUMBER_VALIDATION_PATTERN =
            Pattern.compile("^\\+?\\d+$");
    /**
     * Both stay null after a call that finds no problem; mErrorFieldKey also stays null for every
     * type except SIGN_UP_FIELDS and CUSTOMER_METADATA.
     */
    private Error mError;
    private String mErrorFieldKey;

    public Error getError() {
        return mError;
    }

    public String getErrorFieldKey() {
        return mErrorFieldKey;
    }

    /**
     * The switch covers every ValidationType, so false is returned only when the chosen check
     * finds nothing; a null type throws NullPointerException at the switch.
     */
    public boolean hasError(ValidationType type, Bundle bundle) {
        boolean hasError = false;
        // Must come first: each check assigns only on failure and returns mError != null, so a
        // stale Error would make a valid bundle fail.
        resetError();
        switch (type) {
            case LOGIN:
                hasError = hasErrorForLogin(bundle);
                break;
            case REGISTRATION:
                hasError = hasErrorForRegistration(bundle);
                break;
            case PASSWORD_CHANGE:
                hasError = hasErrorForPasswordChange(bundle);
                break;
            case EMAIL_CONFIRMATION:
                hasError = hasErrorForEmailConfirmation(bundle);
                break;
            case PROFILE_UPDATE:
                hasError = hasErrorForProfileUpdate(bundle);
                break;
            case PROFILE_UPDATE_FOR_PURCHASE:
                hasError = hasErrorForProfileUpdateForPurchase(bundle);
                break;
            case FEEDBACK:
                hasError = hasErrorForFeedback(bundle);
                break;
            case SIGN_UP_FIELDS:
                hasError = hasErrorForSignUpFields(bundle);
                break;
            case CUSTOMER_METADATA:
                hasError = hasErrorForCustomerMetadata(bundle);
                break;
        }
        return hasError;
    }

    /**
     * Only fields named as keys in the sign-up map are required, but birth date, phone and zip are
     * still checked for format whenever they hold a value.
     */
    private boolean hasErrorForSignUpFields(Bundle bundle) {
        Map<String, String> customerSignUpFieldKeys =
                (HashMap<String, String>) bundle.getSerializable(CustomerData.CUSTOMER_SIGN_UP_FIELD_KEYS);
        // Without the map no check runs at all, including the terms-of-service one.
        if (customerSignUpFieldKeys == null) {
            return false;
        }
        // getLong returns 0 for a missing birth date, which the required check treats as empty;
        // only positive millisecond values get a Calendar and the underage check.
        Long birthDate = bundle.getLong(CustomerData.BIRTH_DATE);
        String phone = bundle.getString(CustomerData.PHONE);
        String zipCode = bundle.getString(CustomerData.ZIP_CODE);
        Calendar birthDateCalendar = null;
        if (birthDate > 0) {
            birthDateCalendar = Calendar.getInstance();
            birthDateCalendar.setTimeInMillis(birthDate);
        }

        // Branches run in this order and the first match wins. For example, with LAST_NAME and
        // CITY required, lastName filled, city empty and phone 12a, CITY is reported and the phone
        // format is never checked.
        if (customerSignUpFieldKeys.containsKey(CustomerData.LAST_NAME) && TextUtils.isEmpty(bundle.getString(CustomerData.LAST_NAME))) {
            mError = Error.LAST_NAME;
            mErrorFieldKey = CustomerData.LAST_NAME;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.BIRTH_DATE) && birthDate == 0) {
            mError = Error.BIRTH_DATE;
            mErrorFieldKey = CustomerData.BIRTH_DATE;
        } else if (birthDateCalendar != null && isUnderage(birthDateCalendar)) {
            mError = Error.BIRTH_DATE_UNDERAGE;
            mErrorFieldKey = CustomerData.BIRTH_DATE;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.GENDER) && TextUtils.isEmpty(bundle.getString(CustomerData.GENDER))) {
            mError = Error.GENDER;
            mErrorFieldKey = CustomerData.GENDER;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.CITY) && TextUtils.isEmpty(bundle.getString(CustomerData.CITY))) {
            mError = Error.CITY;
            mErrorFieldKey = CustomerData.CITY;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.PHONE) && TextUtils.isEmpty(phone) ||
                !TextUtils.isEmpty(phone) && !PHONE_NUMBER_VALIDATION_PATTERN.matcher(phone).matches()) {
            // && binds tighter than ||, so an empty phone fails only when required, while any
            // non-empty phone must match ^\+?\d+$. For example, +391234 and 5551234 pass, while
            // 555 1234 and a lone + fail. The zip branch below has the same shape, using
            // TextUtils.isDigitsOnly.
            mError = Error.PHONE;
            mErrorFieldKey = CustomerData.PHONE;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.ADDRESS) && TextUtils.isEmpty(bundle.getString(CustomerData.ADDRESS))) {
            mError = Error.ADDRESS;
            mErrorFieldKey = CustomerData.ADDRESS;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.ZIP_CODE) && TextUtils.isEmpty(zipCode) ||
                !TextUtils.isEmpty(zipCode) && !TextUtils.isDigitsOnly(zipCode)) {
            mError = Error.ZIP_CODE;
            mErrorFieldKey = CustomerData.ZIP_CODE;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.PROVINCE) && TextUtils.isEmpty(bundle.getString(CustomerData.PROVINCE))) {
            mError = Error.PROVINCE;
            mErrorFieldKey = CustomerData.PROVINCE;
        } else if (customerSignUpFieldKeys.containsKey(CustomerData.COUNTRY) && TextUtils.isEmpty(bundle.getString(CustomerData.COUNTRY))) {
            mError = Error.COUNTRY;
            mErrorFieldKey = CustomerData.COUNTRY;
        } else if (bundle.containsKey(CustomerData.TOS_ACCEPTED) &&
                !bundle.getBoolean(CustomerData.TOS_ACCEPTED, false)) {
            // Checked last and only when the bundle has the key at all, so a missing flag passes
            // while a stored false fails.
            mError = Error.TOS_ACCEPTED;
            mErrorFieldKey = CustomerData.TOS_ACCEPTED;
        }
        return mError != null;
    }

    /**
     * Reads each listed key as a String and stops at the first empty or missing value in array
     * order, recording that key; an empty array reports no error.
     */
    private boolean hasErrorForCustomerMetadata(Bundle bundle) {
        String[] customerMetadataMappingKeys =
                bundle.getStringArray(CustomerData.CUSTOMER_METADATA_MAPPING_KEYS);
        if (customerMetadataMappingKeys == null) {
            return false;
        }
        for (String key : customerMetadataMappingKeys) {
            String value = bundle.getString(key);
            if (TextUtils.isEmpty(value)) {
                mError = Error.CUSTOMER_METADATA;
                mErrorFieldKey = key;
                break;
            }
        }
        return mError != null;
    }

    private boolean hasErrorForLogin(Bundle bundle) {
        String email = bundle.getString(CustomerData.EMAIL);
        String password = bundle.getString(CustomerData.PASSWORD);
        // Email must be non-empty and match Patterns.EMAIL_ADDRESS; the password is only tested
        // for presence, and only after the email passes.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mError = Error.EMAIL;
        } else if (TextUtils.isEmpty(password)) {
            mError = Error.PASSWORD;
        }
        return mError != null;
    }

    private boolean hasErrorForRegistration(Bundle bundle) {
        // getInt gives 0 when the type is missing, so such a bundle skips every password check.
        int type = bundle.getInt(CustomerData.TYPE);
        String email = bundle.getString(CustomerData.EMAIL);
        String password = bundle.getString(CustomerData.PASSWORD);
        String confirmPassword = bundle.getString(CustomerData.CONFIRM_PASSWORD);
        String firstName = bundle.getString(CustomerData.FIRST_NAME);
        // Password checks apply only to customers of type 1
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mError = Error.EMAIL;
        } else if (TextUtils.isEmpty(password) && type == 1) {
            mError = Error.PASSWORD;
        } else if (TextUtils.isEmpty(confirmPassword) && type == 1) {
            mError = Error.PASSWORD_CONFIRM;
        } else if (type == 1 && !password.equals(confirmPassword)) {
            // With type 1 this branch is reached only after both empty checks passed, so password
            // is non-null when equals runs.
            mError = Error.PASSWORD_CONFIRM;
        } else if (TextUtils.isEmpty(firstName)) {
            mError = Error.FIRST_NAME;
        }
        return mError == null ? false : true;
    }

    private boolean hasErrorForPasswordChange(Bundle bundle) {
        String password = bundle.getString(CustomerData.PASSWORD);
        String confirmPassword = bundle.getString(CustomerData.CONFIRM_PASSWORD);
        String validationCode = bundle.getString(CustomerData.VALIDATION_CODE);
        // The validation code is only tested once both passwords are present and equal.
        if (TextUtils.isEmpty(password)) {
            mError = Error.PASSWORD;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            mError = Error.PASSWORD_CONFIRM;
        } else if (!password.equals(confirmPassword)) {
            mError = Error.PASSWORD_CONFIRM;
        } else if (TextUtils.isEmpty(validationCode)) {
            mError = Error.VALIDATION_CODE;
        }
        return mError != null ? true : false;
    }

    private boolean hasErrorForEmailConfirmation(Bundle bundle) {
        String email = bundle.getString(CustomerData.EMAIL);
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mError = Error.EMAIL;
        }
        return mError != null ? true : false;
    }

    private boolean hasErrorForProfileUpdate(Bundle bundle) {
        String firstName = bundle.getString(CustomerData.FIRST_NAME);
        if (TextUtils.isEmpty(firstName)) {
            mError = Error.FIRST_NAME;
        }
        return mError != null ? true : false;
    }

    /**
     * Unlike the sign-up check, every field here is required regardless of any key map. Country
     * and terms acceptance are not checked, and no field key is recorded.
     */
    private boolean hasErrorForProfileUpdateForPurchase(Bundle bundle) {
        String firstName = bundle.getString(CustomerData.FIRST_NAME);
        String lastName = bundle.getString(CustomerData.LAST_NAME);
        Long birthDate = bundle.getLong(CustomerData.BIRTH_DATE);
        String address = bundle.getString(CustomerData.ADDRESS);
        String zipCode = bundle.getString(CustomerData.ZIP_CODE);
        String province = bundle.getString(CustomerData.PROVINCE);
        String gender = bundle.getString(CustomerData.GENDER);
        String city = bundle.getString(CustomerData.CITY);
        String phone = bundle.getString(CustomerData.PHONE);
        Calendar birthDateCalendar = null;
        // A missing birth date reads as 0 and fails the required branch; a negative value gets no
        // Calendar, so it passes both that branch and the underage one.
        if (birthDate > 0) {
            birthDateCalendar = Calendar.getInstance();
            birthDateCalendar.setTimeInMillis(birthDate);
        }

        // Fields are tested in this order and the first failure wins; phone must also match the
        // pattern, and zip must be digits only.
        if (TextUtils.isEmpty(firstName)) {
            mError = Error.FIRST_NAME;
        } else if (TextUtils.isEmpty(lastName)) {
            mError = Error.LAST_NAME;
        } else if (birthDate == 0) {
            mError = Error.BIRTH_DATE;
        } else if (birthDateCalendar != null && isUnderage(birthDateCalendar)) {
            mError = Error.BIRTH_DATE_UNDERAGE;
        } else if (TextUtils.isEmpty(gender)) {
            mError = Error.GENDER;
        } else if (TextUtils.isEmpty(city)) {
            mError = Error.CITY;
        } else if (TextUtils.isEmpty(phone) || !PHONE_NUMBER_VALIDATION_PATTERN.matcher(phone).matches()) {
            mError = Error.PHONE;
        } else if (TextUtils.isEmpty(address)) {
            mError = Error.ADDRESS;
        } else if (TextUtils.isEmpty(zipCode) || !TextUtils.isDigitsOnly(zipCode)) {
            mError = Error.ZIP_CODE;
        } else if (TextUtils.isEmpty(province)) {
            mError = Error.PROVINCE;
        }
        return mError != null ? true : false;
    }

    private boolean hasErrorForFeedback(Bundle bundle) {
        String email = bundle.getString(FeedbackData.FEEDBACK_SENDER_EMAIL);
        String message = bundle.getString(FeedbackData.FEEDBACK_SENDER_MESSAGE);
        // A message of only whitespace counts as missing, and the message is tested before the
        // email.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            mError = Error.MESSAGE;
        } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mError = Error.EMAIL;
        }
        return mError != null ? true : false;
    }

    private void resetError() {
        mError = null;
        mErrorFieldKey = null;
    }

    /**
     * The cutoff is the current time moved back 18 years in the default time zone, then set to the
     * midnight that starts that day. A birth instant strictly after the cutoff is underage. So a
     * birth at exactly that midnight counts as adult, while any later moment of that same day
     * counts as underage.
     */
    private boolean isUnderage(Calendar birthDate) {
        Calendar onlyMajorsAllowedDate = Calendar.getInstance();
        onlyMajorsAllowedDate.add(Calendar.YEAR, -18);
        onlyMajorsAllowedDate.set(Calendar.AM_PM, Calendar.AM);
        onlyMajorsAllowedDate.set(Calendar.HOUR, 0);
        onlyMajorsAllowedDate.set(Calendar.MINUTE, 0);
        onlyMajorsAllowedDate.set(Calendar.SECOND, 0);
        onlyMajorsAllowedDate.set(Calendar.MILLISECOND, 0);
        return birthDate.after(onlyMajorsAllowedDate);
    }
}
