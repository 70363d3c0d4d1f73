/*
 * Holds the Bundle keys under which customer form values are stored and then read by
 * DataValidator.
 */
package com.obverel.showtime.common.customer;

public interface CustomerData {

    String FIRST_NAME = "firstName";

    String LAST_NAME = "lastName";

    String PASSWORD = "password";

    String EMAIL = "email";

    String TYPE = "type";

    String CONFIRM_PASSWORD = "confirmPassword";

    String VALIDATION_CODE = "validationCode";

    String TOS_ACCEPTED = "tosAccepted";

    String NICKNAME = "nickname";

    String PROFILE_PUSH_ACCEPTED = "profilePushAccepted";

    String BIRTH_DATE = "birthDate";

    String GENDER = "gender";

    String CITY = "city";

    String PHONE = "phone";

    String ADDRESS = "address";

    String ZIP_CODE = "zip";

    String PROVINCE = "province";

    String COUNTRY = "country";

    /**
     * Key for a serialized HashMap whose keys are the constants of the fields a sign-up form
     * requires; only key presence is tested.
     */
    String CUSTOMER_SIGN_UP_FIELD_KEYS = "customerSignUpFieldKeys";

    /**
     * Key for a String array of further Bundle keys, each of which must hold a non-empty value.
     */
    String CUSTOMER_METADATA_MAPPING_KEYS = "customerMetadataMappingKeys";
}
