/*
 * Serialises a customer to JSON, sends it to the customer web service's validate call off the main
 * thread and reports the outcome to a callback on the main thread. validate returns the customer
 * decoded from the reply, returns null for local failures, or throws a WebServiceException when
 * the reply holds a server exception. doInBackground maps these to a Result, or null, and
 * onPostExecute picks onValidationSuccessful or onValidationFailed from it.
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
 * Asynchronous task that validates a customer through the customer web service.
 */
class ValidationTask extends AsyncTask<Customer, Void, ValidationTask.Result> {
    private static final String TAG = ValidationTask.class.getSimpleName();

    private ObjectMapper mapper;
    private CustomerWebService webService;
    private ValidationCallback callback;

    public interface ValidationCallback {
        void onValidationSuccessful(Customer customer);
        void onValidationFailed(int resultCode, String resultMessage);
    }

    /**
     * A non-null customer means success with errorCode -1; otherwise errorCode and errorMessage
     * hold the server's status and message.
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

    public ValidationTask(CustomerWebService webService,
                          ValidationCallback callback) {
        this.webService = webService;
        this.callback = callback;
        mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... customers) {
        // Only the first customer given to execute is validated; an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        Customer customer = customers[0];
        Customer result;
        try {
            result = validate(customer);
        }
        catch (WebServiceException exception) {
            // validate throws only after checking that getException() is non-null, so this
            // dereference is covered.
            String message = exception.getException().getMessage();
            int code = exception.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }

        if (result == null) {
            // Null stands for any local failure, which onPostExecute reports as code 0 with a null
            // message.
            return null;
        }
        else {
            return new Result(result, -1);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            // Code 0 separates local failures from server statuses and from the -1 stored on
            // success.
            callback.onValidationFailed(0, null);
        }
        else if (result.customer != null) {
            callback.onValidationSuccessful(result.customer);
        }
        else {
            callback.onValidationFailed(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Invoke the validate method of the customer web service.
     *
     * @param customer customer to validate
     * @return The customer returned by the web service; null on error
     */
    private Customer validate(Customer customer) throws WebServiceException {
        String json = getPayload(customer);
        if (json == null) {
            return null;
        }

        String response = null;
        try {
            // Unlike UpdateCustomerTask, there is no branch that returns the sent customer for an
            // empty reply; the reply is always parsed.
            response = webService.validate(json);
            if (response == null) {
                return null;
            }
            else {
                // Parse JSON into a JsonNode
                JsonNode node = mapper.readTree(response);
                // A reply with an exception field is decoded as WebServiceException and thrown
                // only if its inner exception is present; otherwise it is logged and treated as a
                // local failure.
                if (node.has("exception")) {
                    WebServiceException exception = mapper.treeToValue(node,
                                                                  WebServiceException.class);
                    if (exception != null && exception.getException() != null) {
                        throw exception;
                    }
                    else {
                        Log.d(TAG, "Unexpected validate response: %s",
                                   response);
                        return null;
                    }
                }
                else {
                    // Any other reply is mapped to a Customer and becomes the success result, so
                    // the caller gets the server's copy rather than the one it sent.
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
            Log.e(TAG, exception, String.format("An error occurred while " +
                                                "validating customer %s", json));
            return null;
        }
        catch (GeneralSecurityException exception) {
            // Only the web service call in the try block can raise GeneralSecurityException; like
            // the other local errors, it yields null.
            Log.e(TAG, exception, String.format("A security error occurred " +
                                          "while validating customer %s", json));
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
