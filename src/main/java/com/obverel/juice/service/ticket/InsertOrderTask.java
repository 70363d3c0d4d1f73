package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Order;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Async task to insert an order to the server.
 */
class InsertOrderTask extends AsyncTask<Order, Void, InsertOrderTask.Result> {

    /**
     * Callback interface for inserting an order.
     */
    interface InsertOrderCallback {
        /**
         * Reports success for inserting an order.
         *
         * @param order the inserted order
         */
        void onInsertOrderSuccess(Order order);

        /**
         * Reports failure for the operation.
         */
        void onInsertOrderFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    static class Result {
        /**
         * Null on a server error; onPostExecute tests this field for null first.
         */
        Order order;
        /**
         * Set to -1 on success and to the server status on a server error.
         */
        int errorCode;
        String errorMessage;

        Result(Order order, int errorCode) {
            this(order, errorCode, null);
        }

        Result(Order order, int errorCode, String errorMessage) {
            this.order = order;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = InsertOrderTask.class.getSimpleName();

    private final TicketWebService webService;
    private final InsertOrderCallback callback;

    private final ObjectMapper mapper;

    /**
     * Constructs an InsertOrderTask object with the provided web service and callback.
     *
     * @param webService the web service instance to use
     * @param callback   the callback to handle the result
     */
    public InsertOrderTask(TicketWebService webService, InsertOrderCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Order... params) {
        // Only the first order is used. execute() with no arguments fails with an index error.
        Order order = params[0];
        try {
            // Insert the order using the web service
            Order insertedOrder = insertOrder(order);
            if (insertedOrder == null) {
                // A null Result becomes failure code 0 with a null message.
                return null;
            } else {
                return new Result(insertedOrder, -1);
            }
        } catch (WebServiceException e) {
            // Handle server-side exception from the web service
            String message = e.getException().getMessage();
            // The exception is only thrown when getException() is non-null.
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            // If the result is null, it means the task failed, so invoke failure callback
            callback.onInsertOrderFailure(0, null);
        } else if (result.order == null) {
            // If the result's order is null, it means there was an error during insertion
            callback.onInsertOrderFailure(result.errorCode, result.errorMessage);
        } else {
            // If everything is successful, invoke the success callback
            callback.onInsertOrderSuccess(result.order);
        }
    }

    /**
     * Inserts an order into the server.
     *
     * @return the inserted order or null if the request was not successful
     */
    private Order insertOrder(Order order) throws WebServiceException {
        // If encoding fails, no request is made.
        String payload = getPayload(order);
        if (payload == null)
            return null;

        // Kept outside the try so a decode failure can log the raw reply.
        String response = null;
        try {
            // Make the API call to insert the order
            response = webService.insertOrder(payload);
            if (response == null)
                return null;
            // The same reply is read twice: first as an error envelope, then as an Order only if
            // no exception part was found. The envelope read must map an Order-shaped reply
            // without failing, or success would be logged as a JSON error.
            WebServiceException serviceException = mapper.readValue(response, WebServiceException.class);
            if (serviceException != null && serviceException.getException() != null) {
                throw serviceException;
            }
            // Reached only when the envelope had no exception part.
            return mapper.readValue(response, Order.class);
        } catch (JsonParseException | JsonMappingException e) {
            // Handle JSON deserialization errors
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            // Handle I/O errors
            Log.e(TAG, e, "An error occurred while inserting order %s", payload);
        } catch (GeneralSecurityException e) {
            // Handle security-related errors
            Log.e(TAG, e, "A security error occurred while inserting order %s", payload);
        }

        // Every caught failure ends as null, which the caller reports as code 0.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param order the order to be inserted
     * @return the payload in JSON format
     */
    private String getPayload(Order order) {
        String payload;
        try {
            // Convert the order to a JSON string
            payload = mapper.writeValueAsString(order);
        } catch (JsonProcessingException e) {
            // Handle JSON serialization errors
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", order);
        }
        return payload;
    }
}
