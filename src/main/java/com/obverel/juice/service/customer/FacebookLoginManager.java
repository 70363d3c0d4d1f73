/*
 * Runs the Facebook login flow for a host activity and turns the signed-in user's profile into a
 * Customer. showFacebookLogin starts the SDK login. The host must pass its activity results to
 * onActivityResult, which feeds the CallbackManager registered in the constructor so that
 * onSuccess, onCancel or onError is called. onSuccess asks the Graph API for the user's own
 * profile fields in the background, and onLoginCompleted copies them into a new customer and hands
 * it to the listener. Every outcome is reported to the listener, so setOnFacebookLoginListener
 * must be called before login starts.
 */
package com.obverel.juice.service.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obverel.juice.R;
import com.obverel.juice.model.Customer;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookLoginManager implements FacebookCallback<LoginResult> {

    private static final String LOG_TAG = FacebookLoginManager.class.getSimpleName();

    /**
     * Profile fields requested after a successful login; each key read in onLoginCompleted is one
     * of these.
     */
    private static final String USER_DATA_FIELDS = "email,first_name,last_name,birthday,gender,location";
    /**
     * The element at index 1, "email", also serves as the JSON key for the email in
     * onLoginCompleted, so reordering this list changes which key is read there.
     */
    private static final List<String> USER_DATA_PERMISSIONS = Arrays.asList("public_profile", "email");

    /**
     * Holds the object built by the latest newInstance call; getInstance returns null until
     * newInstance has run, and each later newInstance replaces it.
     */
    private static FacebookLoginManager instance;

    private CallbackManager callbackManager;
    private OnFacebookLoginListener listener;
    private Activity activity;
    private ContentStore contentStore;
    private CustomerStore customerStore;

    public static FacebookLoginManager newInstance(Activity activity,
                                                   ContentStore contentStore,
                                                   CustomerStore customerStore) {

        instance = new FacebookLoginManager(activity, contentStore, customerStore);
        return instance;
    }

    public static FacebookLoginManager getInstance() {
        return instance;
    }

    private FacebookLoginManager(Activity activity,
                         ContentStore contentStore,
                         CustomerStore customerStore) {

        this.activity = activity;
        this.contentStore = contentStore;
        this.customerStore = customerStore;

        // Registering with the shared LoginManager routes login results to this object's
        // callbacks, but only once results are forwarded through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public void showFacebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(activity, USER_DATA_PERMISSIONS);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject response, GraphResponse graphResponse) {
                        onLoginCompleted(response, graphResponse);
                    }
                });

        // Limits the profile request to the fields in USER_DATA_FIELDS.
        Bundle parameters = new Bundle();
        parameters.putString("fields", USER_DATA_FIELDS);
        request.setParameters(parameters);

        // Runs off the calling thread; the reply arrives in onLoginCompleted.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.d(LOG_TAG, "Facebook login cancelled");
        // A cancel is reported through the same failure callback as errors, with an empty message.
        listener.onFacebookLoginFailed("");
    }

    @Override
    public void onError(FacebookException error) {
        Log.e(LOG_TAG, error.getMessage());
        listener.onFacebookLoginFailed(error.getMessage());
    }

    private void onLoginCompleted(JSONObject response, GraphResponse graphResponse) {
        // A Graph error ends the flow before any customer is created; the JSON response is read
        // only when there is no error.
        final FacebookRequestError error = graphResponse.getError();
        if(error != null) {
            final String errorMessage = error.getErrorMessage();
            Log.w(LOG_TAG, errorMessage);
            listener.onFacebookLoginFailed(errorMessage);
            return;
        }

        // Build customer object from Facebook user data.
        Customer customer = customerStore.create(contentStore.loadApplication());
        // Customers built from Facebook data always get type 2.
        customer.setType(2);

        // Each field is copied only when present, so missing ones leave the values given by
        // customerStore.create unchanged.
        try {
            if(response.has(USER_DATA_PERMISSIONS.get(1)))
                customer.setEmail(response.getString(USER_DATA_PERMISSIONS.get(1)));

            if(response.has("first_name"))
                customer.setFirstName(response.getString("first_name"));

            if(response.has("last_name"))
                customer.setLastName(response.getString("last_name"));

            if(response.has("birthday")) {
                final String date = response.getString("birthday");
                if(date != null) {
                    try {
                        // Parses month/day/year with US conventions in the default time zone, so
                        // "07/04/1990" becomes local midnight of 4 July 1990, stored as epoch
                        // milliseconds. A string that fails to parse is logged, and the birth date
                        // is left unchanged.
                        final DateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        customer.setBirthDate(format.parse(date).getTime());
                    } catch(ParseException e) {
                        Log.e(LOG_TAG, e, "Error parsing a birthday date from Facebook!");
                    }
                }
            }

            if(response.has("gender")) {
                final String gender = response.getString("gender");
                if(gender != null) {
                    final String[] genders = activity.getResources().getStringArray(R.array.gender_symbols);
                    // Exactly "male" picks index 1 of the gender_symbols array; any other value
                    // picks index 0.
                    customer.setGender(gender.equals("male") ? genders[1] : genders[0]);
                }
            }

            if(response.has("location")) {
                // location is a nested object; only its name is kept, as the city.
                final JSONObject location = response.getJSONObject("location");
                if(location.has("name")) {
                    customer.setCity(location.getString("name"));
                }
            }

            listener.onFacebookLoginCompleted(customer);
        } catch(JSONException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            listener.onFacebookLoginCompleted(customer);
        }
    }

    /**
     * Checks the SDK's current token rather than any state of this object, so it reflects a login
     * made through any instance.
     */
    public boolean isLoggedIn() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public void setOnFacebookLoginListener(OnFacebookLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called from the host activity's onActivityResult; otherwise the SDK never delivers
     * the login result to onSuccess, onCancel or onError.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives every outcome: a built customer on success, or a message on a cancel (empty), an
     * SDK error or a Graph error.
     */
    public interface OnFacebookLoginListener {
        void onFacebookLoginCompleted(Customer customer);
        void onFacebookLoginFailed(String message);
    }
}
