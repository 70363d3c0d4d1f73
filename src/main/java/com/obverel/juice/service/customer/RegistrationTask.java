/*
 * Registers a customer through the customer web service on a background thread and reports the
 * outcome on the main thread. doInBackground clears the password of any customer whose type is not
 * 1, serializes the customer, sends it, and decodes the reply as a server-side exception or the
 * registered customer. onPostExecute turns the result into one callback. An empty reply counts as
 * success and returns the customer that was sent. Local failures are reported as error code 0 with
 * no message.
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

class RegistrationTask extends AsyncTask<Customer, Void, RegistrationTask.Result> {

    private static final String TAG = RegistrationTask.class.getSimpleName();

    public interface RegistrationCallback {
        void onRegistrationSuccessful(Customer customer);
        void onRegistrationFailed(int errorCode, String errorMessage);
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

    private CustomerWebService webService;
    private RegistrationCallback callback;
    private ObjectMapper mapper;

    public RegistrationTask(
            CustomerWebService webService,
            RegistrationCallback callback
    ) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... params) {
        Customer customer = params[0];
        // This changes the caller's own customer object before it is serialized, so for any other
        // type the password is not sent, and it stays null on the customer returned for an empty
        // reply.
        if (customer.getType() != 1) {
            // Only type 1 customers are registered with a password:
            customer.setPassword(null);
        }

        try {
            Customer result = register(customer);
            // -1 marks success; a null from register is reported as a local failure with code 0.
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
        // There are three outcomes. Null means a local failure, reported as code 0. A customer
        // means success. Anything else carries the server's status and message.
        if (result == null) {
            callback.onRegistrationFailed(0, null);
        } else if (result.customer != null) {
            callback.onRegistrationSuccessful(result.customer);
        } else {
            callback.onRegistrationFailed(result.errorCode, result.errorMessage);
        }
    }

    private Customer register(
            Customer customer
    ) throws WebServiceException {
        String json = getPayload(customer);
        // A customer that could not be encoded stops the registration without calling the web
        // service.
        if (json == null) return null;
        return register(json, customer);
    }

    private String getPayload(Customer customer) {
        try {
            return mapper.writeValueAsString(customer);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", customer);
            return null;
        }
    }

    private Customer register(
            String json,
            Customer customer
    ) throws WebServiceException {
        String response = null;
        try {
            response = webService.register(json);
            // Null and empty replies are treated differently. Null is a failure, while empty
            // counts as success with the sent customer; a type 2 customer, for example, comes back
            // with its password already null.
            if (response == null) return null;
            if (response.isEmpty()) return customer; // no response to parse

            // Tries to parse response as a service exception or error:
            final JsonNode node = mapper.readTree(response);
            // A reply with an "exception" key but no inner exception is logged and treated as a
            // local failure.
            if (node.has("exception")) {
                final WebServiceException exception = mapper.treeToValue(
                        node, WebServiceException.class);
                if (exception != null && exception.getException() != null) {
                    // Exception returned from server side is passed on to the caller:
                    throw exception;
                } else {
                    Log.d(TAG, "Unexpected register response: %s", response);
                    return null;
                }
            } else {
                // Any other JSON is mapped to the registered customer that the server returned.
                return mapper.treeToValue(node, Customer.class);
            }
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while registering customer");
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while registering customer");
        }

        return null;
    }
}
