/*
 * Ten operations first check connectivity through the Activity. When offline they report
 * NETWORK_NOT_AVAILABLE straight to the callback, inside the call, before any task starts;
 * otherwise they start one task whose success and failure callbacks each become a single
 * CustomerManagerCallback call. loadCustomer, logout, onActivityResult and the Facebook and
 * Twitter logins skip that check. Successful login, validation, update and Facebook-type
 * registration pass through saveCustomer, so the stored customer, its picture URL and the device
 * registration change together. The failure handlers here touch no store and send their codes
 * through getResultCode.
 */
package com.obverel.juice.service.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obverel.juice.R;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.custom.Device;
import com.obverel.juice.service.ws.WebServiceResultCode;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Picture;

/**
 * Checks connectivity before each web call, runs the customer tasks on the shared thread pool,
 * keeps the customer that the server returns in the CustomerStore and maps server status codes
 * to ResultCode.
 */
public class CustomerManagerImpl implements CustomerManager {

    /**
     * The Activity is the context for connectivity checks, the network message, the device token,
     * device registration and the Facebook login.
     */
    private Activity mActivity;
    private CustomerWebService mWebService;
    /**
     * Holds the logged-in customer and, separately, the registration data of a customer not yet
     * logged in.
     */
    private CustomerStore mCustomerStore;
    /**
     * Supplies the current Application, used to load or create customers and set on every feedback
     * sent.
     */
    private ContentStore mContentStore;

    public CustomerManagerImpl(Activity activity, CustomerWebService webService,
                               CustomerStore customerStore, ContentStore contentStore) {
        // Nothing is checked or loaded here; each dependency is first used by the operations.
        mActivity = activity;
        mWebService = webService;
        mCustomerStore = customerStore;
        mContentStore = contentStore;
    }

    @Override
    public Customer loadCustomer() {
        // The stored customer is looked up for the current application, and its picture URL is set
        // on each load.
        Customer customer = mCustomerStore.load(mContentStore.loadApplication());
        Picture.setPictureUrl(customer);
        return customer;
    }

    @Override
    public void login(String email, String password, final CustomerManagerCallback callback) {
        // When offline, the callback runs at once, inside this call, with a null customer.
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onLoginFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        // A fresh customer is created for the application instead of reusing the stored one, and
        // then given the email and password.
        Customer customer = mCustomerStore.create(mContentStore.loadApplication());
        customer.setEmail(email);
        customer.setDigestedPassword(password);

        new LoginTask(mWebService, new LoginTask.LoginCallback() {
            @Override
            public void onLoginSuccessful(Customer customer) {
                // The server's customer is stored through saveCustomer before the caller sees it.
                callback.onLoginFinished(saveCustomer(customer), ResultCode.OK, null);
            }

            @Override
            public void onLoginFailed(Customer customer, int errorCode, String errorMessage) {
                // Unlike the other failures, the customer from LoginTask is passed on; nothing is
                // stored.
                callback.onLoginFinished(customer, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void loginFromFacebook(final CustomerManagerCallback callback) {
        // A new manager is made on each call, while logout and onActivityResult look one up
        // through getInstance instead of keeping this one.
        FacebookLoginManager facebookLoginManager =
                FacebookLoginManager.newInstance(mActivity, mContentStore, mCustomerStore);
        // The listener is set before showFacebookLogin starts the login. On success the message is
        // null, and the customer is not stored here.
        facebookLoginManager.setOnFacebookLoginListener(new FacebookLoginManager.OnFacebookLoginListener() {
            @Override
            public void onFacebookLoginCompleted(Customer customer) {
                callback.onLoginFromFacebookFinished(customer, null);
            }

            @Override
            public void onFacebookLoginFailed(String message) {
                callback.onLoginFromFacebookFinished(null, message);
            }
        });
        facebookLoginManager.showFacebookLogin();
    }

    @Override
    public void loginFromTwitter(final CustomerManagerCallback callback) {
        // Runs without a connectivity check or a store update; the Twitter values are forwarded
        // unchanged.
        new TwitterUserTask(new TwitterUserTask.TwitterUserCallback() {
            @Override
            public void onGetNameFinished(String screenName, String name, String location) {
                callback.onLoginFromTwitterFinished(screenName, name, location);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void logout() {
        // Clears both the logged-in customer and any pending registration data, without a server
        // call.
        mCustomerStore.delete();
        mCustomerStore.deleteRegistrationData();

        FacebookLoginManager facebookLoginManager = FacebookLoginManager.getInstance();
        // The Facebook session is ended only when a manager exists and reports a login.
        if (facebookLoginManager != null && facebookLoginManager.isLoggedIn()) {
            facebookLoginManager.logout();
        }
    }

    @Override
    public void register(Customer customer, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onRegistrationFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        new RegistrationTask(mWebService, new RegistrationTask.RegistrationCallback() {
            @Override
            public void onRegistrationSuccessful(Customer customer) {
                // A Facebook customer (type 2) is logged in at once; the others wait for the
                // validation code.
                if (customer.getType() == 2) {
                    saveCustomer(customer);
                } else {
                    // The registration data is kept apart from the logged-in customer, which is
                    // left unchanged.
                    mCustomerStore.saveRegistrationData(customer);
                }
                // Both branches report the customer the server returned, but only the type 2
                // branch sets its picture URL and starts device registration.
                callback.onRegistrationFinished(customer, ResultCode.OK, null);
            }

            @Override
            public void onRegistrationFailed(int errorCode, String errorMessage) {
                // A failed registration reports no customer and stores nothing.
                callback.onRegistrationFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void validate(Customer customer, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onValidationFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        new ValidationTask(mWebService, new ValidationTask.ValidationCallback() {
            @Override
            public void onValidationSuccessful(Customer customer) {
                // A validated customer becomes the stored, logged-in one.
                callback.onValidationFinished(saveCustomer(customer), ResultCode.OK, null);
            }

            @Override
            public void onValidationFailed(int errorCode, String errorMessage) {
                callback.onValidationFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void confirmEmail(String email, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onEmailConfirmationFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        // This task also receives both stores, unlike the other tasks started here.
        new EmailConfirmationTask(mContentStore, mCustomerStore, mWebService,
                new EmailConfirmationTask.EmailConfirmationCallback() {
            @Override
            public void onEmailConfirmationSuccessful(String email) {
                // The email reported is the one the task hands back.
                callback.onEmailConfirmationFinished(email, ResultCode.OK, null);
            }

            @Override
            public void onEmailConfirmationFailed(int errorCode, String errorMessage) {
                callback.onEmailConfirmationFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
    }

    @Override
    public void changePassword(String email, String newPassword, String code,
                               final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onPasswordChangeFinished(ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        // The code mailed by the renewal travels as the validation code.
        Customer customer = mCustomerStore.create(mContentStore.loadApplication());
        // The customer is built fresh, so apart from what create sets, only these three values
        // reach ChangePasswordTask.
        customer.setEmail(email);
        customer.setValidationCode(code);
        customer.setDigestedPassword(newPassword);

        // Success carries no customer, so nothing is stored. A local failure arrives as code 0 and
        // goes through getResultCode like any server status.
        new ChangePasswordTask(mWebService, new ChangePasswordTask.ChangePasswordCallback() {
            @Override
            public void onPasswordChangeSuccessful() {
                callback.onPasswordChangeFinished(ResultCode.OK, null);
            }

            @Override
            public void onPasswordChangeFailed(int errorCode, String errorMessage) {
                callback.onPasswordChangeFinished(getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void updateCustomer(Customer customer, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onUpdateCustomerFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        new UpdateCustomerTask(mWebService, new UpdateCustomerTask.UpdateCustomerCallback() {
            @Override
            public void onUpdateCustomerSuccessful(Customer customer) {
                // The updated customer from the server replaces the stored one.
                callback.onUpdateCustomerFinished(saveCustomer(customer), ResultCode.OK, null);
            }

            @Override
            public void onUpdateCustomerFailed(int errorCode, String errorMessage) {
                callback.onUpdateCustomerFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void deleteCustomer(Customer customer, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onDeleteCustomerFinished(ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        new DeleteCustomerTask(mWebService, new DeleteCustomerTask.DeleteCustomerCallback() {
            @Override
            public void onDeleteCustomerSuccessful(Customer customer) {
                // Only the result code is reported. The customer the task returns is dropped, and
                // the stored customer stays as it is.
                callback.onDeleteCustomerFinished(ResultCode.OK, null);
            }

            @Override
            public void onDeleteCustomerFailed(int errorCode, String errorMessage) {
                callback.onDeleteCustomerFinished(getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
    }

    @Override
    public void uploadCustomerPicture(Bundle params, final CustomerManagerCallback callback) {
        // params is handed to the task unchanged; its expected keys are listed on
        // CustomerManager.uploadCustomerPicture.
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onUploadCustomerPictureFinished(ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        new UploadCustomerPictureTask(mWebService, new UploadCustomerPictureTask.UploadCustomerPictureCallback() {
            @Override
            public void onUploadCustomerPictureSuccessful(String pictureId) {
                // The stored customer is reloaded, so only its picture id changes. If nobody is
                // logged in, the id is dropped but OK is still reported.
                Customer customer = mCustomerStore.load(mContentStore.loadApplication());
                if (customer != null) {
                    customer.setPictureId(pictureId);
                    // Saved back so that later loadCustomer calls see the new picture id.
                    mCustomerStore.save(customer);
                }
                callback.onUploadCustomerPictureFinished(ResultCode.OK, null);
            }

            @Override
            public void onUploadCustomerPictureFailed(int errorCode, String errorMessage) {
                callback.onUploadCustomerPictureFinished(getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    public void insertFeedback(String appVersion, String osVersion, String userId, int rating,
                               Feedback.Type type, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onInsertFeedbackFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        // A new Feedback is assembled from the arguments; rating and type pass through without
        // checks here.
        Feedback feedback = new Feedback();
        feedback.setAppVersion(appVersion);
        feedback.setOsVersion(osVersion);
        feedback.setUserId(userId);
        feedback.setRating(rating);
        feedback.setType(type);
        // The Application is set here, so callers never supply it.
        feedback.setApplication(mContentStore.loadApplication());

        new InsertFeedbackTask(mWebService, new InsertFeedbackTask.InsertFeedbackCallback() {
            @Override
            public void onInsertFeedbackSuccessful(Feedback feedback) {
                // The feedback reported is the one the task hands back, not the object built
                // above.
                callback.onInsertFeedbackFinished(feedback, ResultCode.OK, null);
            }

            @Override
            public void onInsertFeedbackFailed(int errorCode, String errorMessage) {
                callback.onInsertFeedbackFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, feedback);
    }

    @Override
    public void updateFeedback(Feedback feedback, final CustomerManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mActivity)) {
            callback.onUpdateFeedbackFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, getNetworkUnavailableMessage());
            return;
        }

        // The caller's feedback object is changed in place before it is sent.
        feedback.setApplication(mContentStore.loadApplication());

        new UpdateFeedbackTask(mWebService, new UpdateFeedbackTask.UpdateFeedbackCallback() {
            @Override
            public void onUpdateFeedbackSuccessful(Feedback feedback) {
                callback.onUpdateFeedbackFinished(feedback, ResultCode.OK, null);
            }

            @Override
            public void onUpdateFeedbackFailed(int errorCode, String errorMessage) {
                callback.onUpdateFeedbackFinished(null, getResultCode(errorCode), errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, feedback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookLoginManager facebookLoginManager = FacebookLoginManager.getInstance();
        // Activity results are dropped when no Facebook manager exists.
        if (facebookLoginManager != null) {
            facebookLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the customer the server returned as the logged-in one, gives it its picture URL and
     * links the device's push token to it.
     */
    private Customer saveCustomer(Customer customer) {
        // Saving comes first, so the customer is stored even when device registration is skipped.
        mCustomerStore.save(customer);
        Picture.setPictureUrl(customer);

        String deviceToken = Device.getDeviceToken(mActivity);
        // Without a push token, the device is not registered for this customer and nothing retries
        // it here.
        if (deviceToken != null) {
            DeviceRegistrationService.startService(mActivity, deviceToken, customer.getPk());
        }
        // The same instance is returned, so callers pass it straight to the callback.
        return customer;
    }

    private String getNetworkUnavailableMessage() {
        // The message is read from resources on each call, so it follows the Activity's current
        // configuration.
        return mActivity.getString(R.string.network_unavailable);
    }

    /**
     * Server status codes map by name; 0 is a local failure or a failure without detail.
     */
    private static ResultCode getResultCode(int errorCode) {
        // A local failure reaches here as 0 and falls to DEFAULT_ERROR unless some
        // WebServiceResultCode constant equals 0. A server status of
        // WebServiceResultCode.WRONG_PASSWORD becomes WRONG_PASSWORD. OK and NETWORK_NOT_AVAILABLE
        // never come from this switch.
        switch (errorCode) {
            case WebServiceResultCode.GENERIC_ERROR:
                return ResultCode.GENERIC_ERROR;
            case WebServiceResultCode.EMAIL_SEND_FAILED:
                return ResultCode.EMAIL_SEND_FAILED;
            case WebServiceResultCode.USER_ALREADY_REGISTERED:
                return ResultCode.USER_ALREADY_REGISTERED;
            case WebServiceResultCode.USER_NOT_VALIDATED:
                return ResultCode.USER_NOT_VALIDATED;
            case WebServiceResultCode.WRONG_PASSWORD:
                return ResultCode.WRONG_PASSWORD;
            case WebServiceResultCode.USER_NOT_ENABLED:
                return ResultCode.USER_NOT_ENABLED;
            case WebServiceResultCode.WRONG_VALIDATION_CODE:
                return ResultCode.WRONG_VALIDATION_CODE;
            case WebServiceResultCode.VALIDATION_EXPIRED:
                return ResultCode.VALIDATION_EXPIRED;
            default:
                return ResultCode.DEFAULT_ERROR;
        }
    }
}
