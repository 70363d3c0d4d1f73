/*
 * Sends a customer email to the server from an AsyncTask and reports the outcome to an
 * EmailConfirmationCallback. doInBackground creates a customer through CustomerStore for the
 * stored application, sets only its email and posts it as JSON through
 * CustomerWebService.confirmEmail. The response body matters only for spotting a server exception.
 * An empty body or any JSON without an exception field returns the email that was sent, a server
 * exception becomes an error Result, and every failure handled locally becomes a null Result.
 * onPostExecute runs on the main thread and calls one callback method per result.
 */
package com.obverel.juice.service.customer;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class EmailConfirmationTask extends AsyncTask<String, Void, EmailConfirmationTask.Result> {

    private static final String TAG = EmailConfirmationTask.class.getSimpleName();

    private ContentStore contentStore;
    private CustomerStore customerStore;
    private CustomerWebService webService;
    private EmailConfirmationCallback callback;
    private ObjectMapper mapper;

    public EmailConfirmationTask(ContentStore contentStore,
                                 CustomerStore customerStore,
                                 CustomerWebService webService,
                                 EmailConfirmationCallback callback) {
        this.contentStore = contentStore;
        this.customerStore = customerStore;
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected EmailConfirmationTask.Result doInBackground(String... params) {
        Application application = contentStore.loadApplication();
        Customer customer = customerStore.create(application);
        // Only the first argument is used, as the email; the rest of the customer comes from the
        // store.
        customer.setEmail(params[0]);

        try {
            String email = confirmEmail(customer);
            if (email == null) {
                return null;
            }

            // On success the error code is -1; the callback sees errorCode only on failure.
            return new EmailConfirmationTask.Result(email, -1);
        } catch (WebServiceException e) {
            // getException is non-null because confirmEmail throws only when it is.
            String error = e.getException().getMessage();
            int errorCode = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", error, errorCode);

            return new EmailConfirmationTask.Result(null, errorCode, error);
        }
    }

    @Override
    protected void onPostExecute(EmailConfirmationTask.Result result) {
        // A null Result means a failure handled locally, or a non-200 status. It is reported as
        // code 0 with no message.
        if (result == null) {
            callback.onEmailConfirmationFailed(0, null);
        } else if (result.email != null) {
            callback.onEmailConfirmationSuccessful(result.email);
        } else {
            callback.onEmailConfirmationFailed(result.errorCode, result.errorMessage);
        }
    }

    private String confirmEmail(Customer customer) throws WebServiceException {
        String payload = getPayload(customer);
        if (payload == null) return null;

        String response = null;
        try {
            response = webService.confirmEmail(payload);
            if (response == null) return null;

            // An empty 200 body counts as success without any parsing.
            if (response.isEmpty()) {
                return customer.getEmail();
            }

            JsonNode tree = mapper.readTree(response);

            if (tree.has("exception")) {
                WebServiceException data = mapper.treeToValue(tree, WebServiceException.class);
                if (data != null && data.getException() != null) {
                    throw data;
                } else {
                    Log.d(TAG, "Unexpected confirmEmail response: %s", response);
                    return null;
                }
            }

            // The body is not mapped to anything. Success returns the email that was sent, not one
            // taken from the server.
            return customer.getEmail();
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while confirming email %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while confirming email %s", payload);
        }

        // Caught failures are logged and collapse into null, the generic failure.
        return null;
    }

    private String getPayload(Customer customer) {
        try {
            return mapper.writeValueAsString(customer);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", customer);
        }

        return null;
    }

    public interface EmailConfirmationCallback {
        void onEmailConfirmationSuccessful(String email);

        void onEmailConfirmationFailed(int errorCode, String errorMessage);
    }

    class Result {
        String email;
        int errorCode;
        String errorMessage;

        public Result(String email, int errorCode) {
            this(email, errorCode, null);
        }

        public Result(String email, int errorCode, String errorMessage) {
            this.email = email;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }
}
