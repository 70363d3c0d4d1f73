/*
 * Deletes a customer on the server from an AsyncTask. The customer is serialised to JSON and
 * posted through CustomerWebService.deleteCustomer, and the response decides the outcome. An empty
 * body counts as success with the original customer, a JSON body with an exception field is raised
 * as WebServiceException, and any other body is read back as a Customer. doInBackground packs the
 * outcome into a Result, and onPostExecute on the main thread passes it to one of the two
 * DeleteCustomerCallback methods.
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

class DeleteCustomerTask extends AsyncTask<Customer, Void, DeleteCustomerTask.Result> {

    private static final String TAG = DeleteCustomerTask.class.getSimpleName();

    private final CustomerWebService webService;
    private final ObjectMapper mapper;
    private final DeleteCustomerCallback callback;

    DeleteCustomerTask(CustomerWebService webService, DeleteCustomerCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... params) {
        // Only the first argument is used, so execute must be given at least one customer.
        Customer customer = params[0];

        try {
            customer = deleteCustomer(customer);
            if (customer == null) {
                return null;
            }

            // On success the error code is -1; onPostExecute looks at the code only when customer
            // is null.
            return new Result(customer, -1);
        } catch (WebServiceException e) {
            // getException is non-null here because deleteCustomer throws only when it is.
            String error = e.getException().getMessage();
            int errorCode = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", error, errorCode);

            return new Result(null, errorCode, error);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null Result covers the failures handled locally, such as a non-200 status or an
        // encoding, I/O, security or JSON error. These are reported as code 0 with no message.
        if (result == null) {
            callback.onDeleteCustomerFailed(0, null);
        } else if (result.customer != null) {
            callback.onDeleteCustomerSuccessful(result.customer);
        } else {
            callback.onDeleteCustomerFailed(result.errorCode, result.errorMessage);
        }
    }

    private Customer deleteCustomer(Customer customer) throws WebServiceException {
        String payload = getPayload(customer);
        if (payload == null) return null;

        String response = null;
        try {
            response = webService.deleteCustomer(payload);
            if (response == null) return null;

            // An empty body counts as success, and the customer that was sent is handed back
            // unchanged.
            if (response.isEmpty()) {
                return customer;
            }

            JsonNode tree = mapper.readTree(response);

            if (tree.has("exception")) {
                WebServiceException data = mapper.treeToValue(tree, WebServiceException.class);
                if (data != null && data.getException() != null) {
                    throw data;
                } else {
                    Log.d(TAG, "Unexpected deleteCustomer response: %s", response);
                    return null;
                }
            }

            // Any other JSON is mapped onto a new Customer, which becomes the success value.
            return mapper.treeToValue(tree, Customer.class);
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, String.format("JSON error occurred while decoding response %s", response));
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while deleting customer");
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while deleting customer");
        }

        // Every caught failure falls through to null, which the caller reports as the generic
        // failure.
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

    interface DeleteCustomerCallback {
        void onDeleteCustomerSuccessful(Customer customer);
        void onDeleteCustomerFailed(int errorCode, String errorMessage);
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
}
