package com.obverel.juice.service.customer;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Feedback;

/**
 * Receives the result of each CustomerManager call; the customer or feedback is null whenever
 * the result is not OK, except that a failed login hands back the customer that was sent.
 */
public interface CustomerManagerCallback {

    /**
     * When the device is offline the customer is null, even for login.
     */
    void onLoginFinished(Customer customer, CustomerManager.ResultCode resultCode, String message);

    /**
     * The customer is built from the Facebook profile and is not registered yet; on failure it is
     * null and the message is empty for a cancelled login.
     */
    void onLoginFromFacebookFinished(Customer customer, String message);

    /**
     * All three values are null when the Twitter user could not be read.
     */
    void onLoginFromTwitterFinished(String nickName, String firstName, String city);

    /**
     * On OK the customer is logged in only for type 2; others are only kept as registration data.
     */
    void onRegistrationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message);

    void onValidationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message);

    void onEmailConfirmationFinished(String email, CustomerManager.ResultCode resultCode, String message);

    void onPasswordChangeFinished(CustomerManager.ResultCode resultCode, String message);

    void onUpdateCustomerFinished(Customer customer, CustomerManager.ResultCode resultCode, String message);

    void onDeleteCustomerFinished(CustomerManager.ResultCode resultCode, String message);

    /**
     * On OK the picture id is already saved on the stored customer, if one is stored.
     */
    void onUploadCustomerPictureFinished(CustomerManager.ResultCode resultCode, String message);

    void onInsertFeedbackFinished(Feedback feedback, CustomerManager.ResultCode resultCode, String message);

    void onUpdateFeedbackFinished(Feedback feedback, CustomerManager.ResultCode resultCode, String message);
}
