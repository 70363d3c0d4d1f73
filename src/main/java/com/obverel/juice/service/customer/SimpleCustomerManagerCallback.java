/*
 * Gives every CustomerManagerCallback method a default body that only writes a verbose log line
 * and ignores its arguments, so a subclass overrides just the notifications it needs. An override
 * does not need to call super, because the default does nothing but log.
 */
package com.obverel.juice.service.customer;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.util.Log;

/**
 * Abstract class that implements the interface CustomerManagerCallback, so
 * that implementers of the interface don't have to implement methods that they
 * don't use.
 */
public abstract class SimpleCustomerManagerCallback implements CustomerManagerCallback {
    /**
     * Used as the log tag and as the prefix of each message. It is taken from this class literal
     * rather than getClass(), so a subclass that keeps a default still logs under this name.
     */
    private static final String TAG = SimpleCustomerManagerCallback.class.getSimpleName();

    /**
     * Login result, code and message are dropped here; a subclass that must act on a failed login
     * has to override this method.
     */
    @Override
    public void onLoginFinished(Customer c, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onLoginFinished called");
    }

    @Override
    public void onLoginFromFacebookFinished(Customer c, String message) {
        Log.v(TAG, TAG + ".onLoginFromFacebookFinished called");
    }

    @Override
    public void onLoginFromTwitterFinished(String firstName, String lastName, String email) {
        Log.v(TAG, TAG + ".onLoginFromTwitterFinished called");
    }

    @Override
    public void onRegistrationFinished(Customer c, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onRegistrationFinished called");
    }

    @Override
    public void onValidationFinished(Customer c, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onValidationFinished called");
    }

    @Override
    public void onEmailConfirmationFinished(String s, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onEmailConfirmationFinished called");
    }

    @Override
    public void onPasswordChangeFinished(CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onPasswordChangeFinished called");
    }

    @Override
    public void onUpdateCustomerFinished(Customer c, CustomerManager.ResultCode resultCode, String message) {
        // The logged name is onUpdateFinished rather than the method name, and the delete method
        // below logs onDeleteFinished, which matters when searching logs.
        Log.v(TAG, TAG + ".onUpdateFinished called");
    }

    @Override
    public void onDeleteCustomerFinished(CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onDeleteFinished called");
    }

    @Override
    public void onUploadCustomerPictureFinished(CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onUploadCustomerPictureFinished called");
    }

    @Override
    public void onInsertFeedbackFinished(Feedback f, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onInsertFeedbackFinished called");
    }

    @Override
    public void onUpdateFeedbackFinished(Feedback f, CustomerManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onUpdateFeedbackFinished called");
    }
}
