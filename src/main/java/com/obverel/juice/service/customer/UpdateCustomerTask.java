/*
 * Serialises a customer to JSON, sends it to the customer web service's update call off the main
 * thread and reports the outcome to a callback on the main thread. updateCustomer returns the
 * updated customer, returns null for local failures, or throws a WebServiceException when the
 * server replied with an exception. doInBackground turns these into a Result, or null, and
 * onPostExecute picks the success or failure callback from it.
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

/**
 * Asynchronous task that updates a customer through the customer web service.
 */
class UpdateCustomerTask extends AsyncTask<Customer, Void, UpdateCustomerTask.Result> {
    private static final String TAG = UpdateCustomerTask.class.getSimpleName();

    private ObjectMapper mapper;
    private CustomerWebService webService;
    private UpdateCustomerCallback callback;

    interface UpdateCustomerCallback {
        void onUpdateCustomerSuccessful(Customer customer);
        void onUpdateCustomerFailed(int resultCode, String resultMessage);
    }

    /**
     * Outcome passed from doInBackground to onPostExecute: a non-null customer means success with
     * errorCode -1, otherwise errorCode and errorMessage hold the server's status and message.
     */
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

    UpdateCustomerTask(CustomerWebService webService, UpdateCustomerCallback callback) {
        this.webService = webService;
        this.callback = callback;
        mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... customers) {
        // Only the first customer given to execute is used; calling execute with no argument
        // throws ArrayIndexOutOfBoundsException here.
        Customer customer = customers[0];
        Customer result;
        try {
            result = updateCustomer(customer);
        }
        catch (WebServiceException exception) {
            // updateCustomer throws only after checking that getException() is non-null, so
            // dereferencing it here does not fail.
            String message = exception.getException().getMessage();
            int code = exception.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }

        if (result == null) {
            // Null stands for any local failure (encoding, network, security or JSON), which
            // onPostExecute cannot tell apart.
            return null;
        }
        else {
            return new Result(result, -1);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            // Code 0 with a null message marks a local failure, distinct from a server status and
            // from the -1 used on success.
            callback.onUpdateCustomerFailed(0, null);
        }
        else if (result.customer != null) {
            callback.onUpdateCustomerSuccessful(result.customer);
        }
        else {
            callback.onUpdateCustomerFailed(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Invoke the update method of the customer web service
     *
     * @param customer customer to update
     * @return The updated customer (the given one if the response is empty);
     * null on error
     */
    private Customer updateCustomer(Customer customer) throws WebServiceException {
        String json = getPayload(customer);
        if (json == null) {
            return null;
        }

        String response = null;
        try {
            response = webService.updateCustomer(json);
            if (response == null) {
                return null;
            }
            else if (response.isEmpty()) {
                // An empty reply counts as success and the customer that was sent is returned as
                // is, so any changes made by the server are not seen.
                return customer;
            }
            else {
                // Parse JSON into a JsonNode
                JsonNode node = mapper.readTree(response);
                // A reply with an exception field is decoded as WebServiceException and thrown
                // only when its inner exception is present, so doInBackground can report the
                // server status; otherwise the reply is logged and treated as a local failure.
                if (node.has("exception")) {
                    WebServiceException exception = mapper.treeToValue(node,
                                                                   WebServiceException.class);
                    if (exception != null && exception.getException() != null) {
                        throw exception;
                    }
                    else {
                        Log.d(TAG, "Unexpected updateCustomer response: %s",
                              response);
                        return null;
                    }
                }
                else {
                    // Any other reply is mapped straight to a Customer, which becomes the success
                    // result.
                    return mapper.treeToValue(node, Customer.class);
                }
            }
        }
        catch (JsonParseException | JsonMappingException exception) {
            Log.e(TAG, exception, String.format("JSON error occurred " +
                                                        "while decoding response %s", response));
            return null;
        }
        catch (IOException exception) {
            Log.e(TAG, exception, "An error occurred while updating " +
                    "customer %s", json);
            return null;
        }
        catch (GeneralSecurityException exception) {
            // The web service call is the only source of GeneralSecurityException in the try
            // block; like the other local errors, it yields null.
            Log.e(TAG, exception, "A security error occurred while updating " +
                    "customer %s", json);
            return null;
        }
    }

    /**
     * Return the JSON representation of a Customer object.
     */
    private String getPayload(Customer customer) {
        try {
            return mapper.writeValueAsString(customer);
        }
        catch (JsonProcessingException exception) {
            Log.e(TAG, exception, "An error occurred while encoding object: %s",
                  customer);
            return null;
        }
    }
}
