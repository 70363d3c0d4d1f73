/*
 * Fetches a customer's transaction orders from the ticket web service off the main thread and
 * reports the outcome through a callback. doInBackground serializes the Customer to JSON with the
 * task's ObjectMapper, sends it through TicketWebService, and sorts the JSON reply into an order
 * array, a server error object, or neither. onPostExecute then turns the Result into a single
 * success or failure callback. Local failures (encoding, I/O, security, bad JSON, unexpected
 * shape) all become a null Result, which reaches the callback as failure code 0 with no message.
 * Server errors keep their status and message.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Async task to get all transaction orders from the server.
 */
class GetTransactionOrdersTask extends AsyncTask<Customer, Void, GetTransactionOrdersTask.Result> {

    /**
     * Callback interface for getting transaction orders.
     */
    interface GetTransactionOrdersCallback {
        /**
         * Reports success for getting transaction orders
         *
         * @param transactionOrders the transaction orders list
         */
        void onGetTransactionOrdersSuccess(TransactionOrder[] transactionOrders);

        /**
         * Reports failure for the operation
         */
        void onGetTransactionOrdersFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    static class Result {
        /**
         * Non-null only on success; onPostExecute checks this field, not errorCode, to choose the
         * success callback.
         */
        TransactionOrder[] transactionOrders;
        /**
         * -1 on success; on a server error, the status taken from the thrown WebServiceException.
         */
        int errorCode;
        String errorMessage;

        /**
         * Used on the success path, where there is no message to carry.
         */
        Result(TransactionOrder[] transactionOrders, int errorCode) {
            this(transactionOrders, errorCode, null);
        }

        Result(TransactionOrder[] transactionOrders, int errorCode, String errorMessage) {
            this.transactionOrders = transactionOrders;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = GetTransactionOrdersTask.class.getSimpleName();

    private final TicketWebService webService;
    private final GetTransactionOrdersCallback callback;

    /**
     * One mapper per task serves both encoding the request and decoding the reply; an AsyncTask
     * instance can be executed only once, so it is never reused across requests.
     */
    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    GetTransactionOrdersTask(TicketWebService webService, GetTransactionOrdersCallback callback) {
        this.webService = webService;
        this.callback = callback;

        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... params) {
        // Only the first Customer is used: extra arguments are ignored, and a call with no
        // arguments fails with an index exception.
        Customer customer = params[0];
        try {
            TransactionOrder[] orders = getTransactionOrders(customer);
            // Null means a local failure that getTransactionOrders or getPayload has already
            // logged; returning null makes onPostExecute report code 0.
            if (orders == null) {
                return null;
            } else {
                // An empty array still counts as success, because only a null array signals
                // failure.
                return new Result(orders, -1);
            }
        } catch (WebServiceException e) {
            // getTransactionOrders throws only after checking that getException() is non-null, so
            // these calls have a nested exception to read.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // Runs on the UI thread after doInBackground. A null Result becomes failure(0, null); a
        // server error with status s and message m becomes failure(s, m).
        if (result == null) {
            callback.onGetTransactionOrdersFailure(0, null);
        } else if (result.transactionOrders != null) {
            callback.onGetTransactionOrdersSuccess(result.transactionOrders);
        } else {
            callback.onGetTransactionOrdersFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Gets the transaction orders for a customer from the server.
     *
     * @param customer the customer
     * @return the transaction orders or null if the request was not successful
     */
    private TransactionOrder[] getTransactionOrders(Customer customer) throws WebServiceException {
        // If the customer cannot be encoded, the method returns before any network call.
        String payload = getPayload(customer);
        if (payload == null)
            return null;

        String response = null;
        try {
            response = webService.getTransactionOrders(payload);
            // A null reply from the web service counts as failure without a log entry here.
            if (response == null)
                return null;

            // Parsing into a tree first lets the code inspect the top-level shape before choosing
            // which type to bind.
            JsonNode root = mapper.readTree(response);
            // A top-level array is the success shape; for example, a reply with two elements
            // becomes a two-element TransactionOrder array.
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                return mapper.treeToValue(root, TransactionOrder[].class);
            } else if (root.getNodeType() == JsonNodeType.OBJECT) {
                // A top-level object is read as a server error report and rethrown only if it
                // carries a nested exception, so doInBackground can read its status and message.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    throw serviceException;
                }
            }
            // Reached for an object without a nested exception, or for any other top-level node
            // such as a string or number; the method then returns null.
            Log.d(TAG, "Unexpected transaction orders response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding transaction orders %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting transaction orders %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting transaction orders %s", payload);
        }

        // Every handled error path ends here, and doInBackground turns this null into a null
        // Result.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param customer the customer
     * @return the payload
     */
    private String getPayload(Customer customer) {
        String payload;
        try {
            // Serializes the whole Customer with the mapper's default settings; on failure, null
            // is returned and getTransactionOrders skips the request.
            payload = mapper.writeValueAsString(customer);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", customer);
        }
        return payload;
    }
}
