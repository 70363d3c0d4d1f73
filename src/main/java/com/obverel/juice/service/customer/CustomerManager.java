package com.obverel.juice.service.customer;

import android.content.Intent;
import android.os.Bundle;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Feedback;

/**
 * Account operations of the logged-in customer, who is kept in the CustomerStore. Every call
 * reports exactly once through the matching CustomerManagerCallback method.
 */
public interface CustomerManager {

    /**
     * Outcome of a customer call; server status codes map by name (WebServiceResultCode), any
     * other code gives DEFAULT_ERROR.
     */
    enum ResultCode {
        /**
         * OK is given only by success callbacks, never by the status mapping.
         */
        OK,
        /**
         * Set before any request when the device is offline; no server status maps to it.
         */
        NETWORK_NOT_AVAILABLE,
        USER_NOT_ENABLED,
        USER_NOT_VALIDATED,
        WRONG_PASSWORD,
        EMAIL_SEND_FAILED,
        USER_ALREADY_REGISTERED,
        VALIDATION_EXPIRED,
        WRONG_VALIDATION_CODE,
        GENERIC_ERROR,
        DEFAULT_ERROR
    }

    /**
     * Returns the logged-in customer with its picture URL, or null when nobody is logged in.
     */
    Customer loadCustomer();

    void login(String email, String password, CustomerManagerCallback callback);

    void loginFromFacebook(CustomerManagerCallback callback);

    void loginFromTwitter(CustomerManagerCallback callback);

    /**
     * Local only: no request and no callback. It clears the stored customer, any pending
     * registration and an open Facebook session.
     */
    void logout();

    void register(Customer customer, CustomerManagerCallback callback);

    void validate(Customer customer, CustomerManagerCallback callback);

    /**
     * Asks the server to send a code to the e-mail address, for changePassword.
     */
    void confirmEmail(String email, CustomerManagerCallback callback);

    /**
     * Needs no logged-in customer; the email, code and new password are all sent as given.
     */
    void changePassword(String email, String newPassword, String code, CustomerManagerCallback callback);

    void updateCustomer(Customer customer, CustomerManagerCallback callback);

    void deleteCustomer(Customer customer, CustomerManagerCallback callback);

    /**
     * Expects customerEmail, applicationPk and imageData (PNG bytes) in the Bundle.
     */
    void uploadCustomerPicture(Bundle params, CustomerManagerCallback callback);

    void insertFeedback(String appVersion, String osVersion, String userId, int rating,
                        Feedback.Type type, CustomerManagerCallback callback);

    void updateFeedback(Feedback feedback, CustomerManagerCallback callback);

    /**
     * Hands activity results on to the Facebook login.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
