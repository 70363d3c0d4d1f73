/*
 * Logs a customer in through the customer web service on a background thread and reports the
 * outcome on the main thread. doInBackground keeps the customer it was given, serializes it, sends
 * it, and decodes the reply as either a server-side exception or the logged-in customer.
 * onPostExecute turns that result into one callback. Both failure paths pass the customer that was
 * sent, not anything from the server. Local failures are reported as error code 0 with no message.
 */
package com.obverel.juice.service.customer;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class LoginTask extends AsyncTask<Customer, Void, LoginTask.Result> {

    private static final String TAG = LoginTask.class.getSimpleName();

    public interface LoginCallback {
        void onLoginSuccessful(Customer customer);
        void onLoginFailed(Customer customer, int errorCode, String errorMessage);
    }

    class Result {
        Customer customer;
        int errorCode;
        String errorMessage;

        public Result(Customer customer, int errorCode) {
            this(customer, errorCode, null);
        }

        public Result(Customer customer, int errorCode, String errorMessage) {
            this.customer = customer;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it, so the
     * failure callbacks always see the customer that was sent.
     */
    private Customer originalCustomer;
    private CustomerWebService webService;
    private LoginCallback callback;
    private ObjectMapper mapper;

    public LoginTask(
            CustomerWebService webService,
            LoginCallback callback
    ) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... params) {
        originalCustomer = params[0];
        try {
            Customer result = login(originalCustomer);
            // -1 marks success; a null login result is passed up as null and reported as a local
            // failure.
            return result != null ? new Result(result, -1) : null;
        } catch (WebServiceException e) {
            final String errorMessage = e.getException().getMessage();
            final int errorCode = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", errorMessage, errorCode);
            return new Result(null, errorCode, errorMessage);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null result means nothing usable came back and no server exception was raised, so it
        // is reported as code 0.
        if (result == null) {
            callback.onLoginFailed(originalCustomer, 0, null);
        } else if (result.customer != null) {
            callback.onLoginSuccessful(result.customer);
        } else {
            callback.onLoginFailed(originalCustomer, result.errorCode, result.errorMessage);
        }
    }

    private Customer login(
            Customer customer
    ) throws WebServiceException {
        String json = getPayload(customer);
        // A customer that could not be encoded stops the login without calling the web service.
        if (json == null) return null;
        return login(json);
    }

    private String getPayload(Customer customer) {
        try {
            return mapper.writeValueAsString(customer);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", customer);
            return null;
        }
    }

    private Customer login(String json) throws WebServiceException {
        String response = null;
        try {
            response = webService.login(json);
            if (response == null) return null;

            // Tries to parse response as a service exception or error:
            final JsonNode node = mapper.readTree(response);
            // A reply with an "exception" key but no inner exception is logged and treated as a
            // local failure rather than as a customer.
            if (node.has("exception")) {
                final WebServiceException exception = mapper.treeToValue(
                        node, WebServiceException.class);
                if (exception != null && exception.getException() != null) {
                    // Exception returned from server side is passed on to the caller:
                    throw exception;
                } else {
                    Log.d(TAG, "Unexpected login response: %s", response);
                    return null;
                }
            } else {
                // Any reply without an "exception" key is mapped to the returned customer.
                return mapper.treeToValue(node, Customer.class);
            }
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, String.format("JSON error occurred while decoding response %s", response));
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while logging in customer");
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while logging in customer");
        }

        return null;
    }
}
