/*
 * Updates an order in the background and reports back through an UpdateOrderCallback on the main
 * thread, following the same flow as InsertOrderTask but calling the service's updateOrder. The
 * request is serialized to JSON and posted. The reply is checked for a server error envelope
 * before being decoded as the updated Order. Local failures produce a null Result and surface as
 * code 0. Server errors surface with their own status and message.
 */
package com.obverel.juice.service.order;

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
 * Async task used to update an order
 * <p/>
 * Package private: use {@link com.obverel.juice.service.order.OrderManager} instead
 */
class UpdateOrderTask extends AsyncTask<UpdateOrderRequest, Void, UpdateOrderTask.Result> {

    private static final String TAG = UpdateOrderTask.class.getSimpleName();

    private OrderWebService webService;

    /**
     * Invoked only from onPostExecute, which AsyncTask runs on the main thread.
     */
    private UpdateOrderCallback callback;

    /**
     * Created per task and shared by payload encoding and response decoding.
     */
    private ObjectMapper mapper;

    public UpdateOrderTask(OrderWebService webService,
                           UpdateOrderCallback callback) {
        this.webService = webService;
        this.callback = callback;
        mapper = new ObjectMapper();
    }

    @Override
    protected UpdateOrderTask.Result doInBackground(UpdateOrderRequest... params) {
        // Only the first request is read; callers pass exactly one.
        UpdateOrderRequest request = params[0];
        Order order;

        try {
            if ((order = updateOrder(request)) == null) {
                return null;
            } else {
                // -1 is never inspected, because a non-null order alone selects the success
                // branch.
                return new UpdateOrderTask.Result(order, -1);
            }
        } catch (WebServiceException ex) {
            // Copies the status and message out of the nested server exception so they survive the
            // thread switch inside Result.
            String errorMessage = ex.getException().getMessage();
            int errorCode = ex.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)",
                    errorMessage, errorCode);

            return new UpdateOrderTask.Result(null, errorCode, errorMessage);
        }
    }

    @Override
    protected void onPostExecute(UpdateOrderTask.Result ret) {
        // With a null Result, code 0 and a null message are reported, which OrderManagerImpl maps
        // to GENERIC_ERROR. A Result without an order forwards the server's values.
        if (ret == null || ret.order == null) {
            if (ret == null) {
                callback.onUpdateOrderFailed(0, null);
            } else {
                callback.onUpdateOrderFailed(ret.errorCode, ret.errorMessage);
            }
        } else {
            callback.onUpdateOrderSuccessful(ret.order);
        }
    }

    /**
     * Holds either the updated order (success) or a code and message (server failure).
     */
    class Result {
        Order order;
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

    /**
     * Yields the updated order, or null on encoding, transport, empty-response or decoding
     * failure. It throws the decoded WebServiceException when the server body contains one.
     */
    private Order updateOrder(UpdateOrderRequest request)
            throws WebServiceException {
        String payload = null,
                response = null;
        Order ret;

        // A null payload means encoding failed and was logged; nothing is sent.
        if ((payload = getPayload(request)) == null) {
            return null;
        }

        // Safely perform the Web Service call
        try {
            response = webService.updateOrder(payload);
        } catch (JsonParseException | JsonMappingException ex) {
            Log.e(TAG, ex, "JSON error occurred while decoding response %s", response);
            return null;
        } catch (IOException ex) {
            Log.e(TAG, ex, "An error occurred while updating order %s", payload);
            return null;
        } catch (GeneralSecurityException ex) {
            Log.e(TAG, ex, "A security error occurred while updating order %s", payload);
            return null;
        }

        // Check the response
        if (response == null) {
            // Null arrives from OrderWebServiceImpl for any non-200 HTTP status.
            return null;
        }

        // Decode and return the response
        try {
            // Checked first so that a well-formed error body is reported as a server failure
            // rather than decoded as an Order.
            WebServiceException wsException = mapper.readValue(response, WebServiceException.class);
            if (wsException != null && wsException.getException() != null) {
                throw wsException;
            }
            // Reached only when the body held no nested exception; a body that cannot be mapped to
            // Order is logged and becomes null.
            ret = mapper.readValue(response, Order.class);
        } catch (JsonParseException | JsonMappingException ex) {
            Log.e(TAG, ex, "JSON error occurred while decoding response %s", response);
            return null;
        } catch (IOException ex) {
            Log.e(TAG, ex, "An error occurred while updating order %s", payload);
            return null;
        }
        return ret;
    }

    /**
     * Serializes the request with Jackson, logging and returning null on failure instead of
     * throwing.
     */
    private String getPayload(UpdateOrderRequest request) {
        String payload = null;

        try {
            // Generate a JSON payload
            payload = mapper.writeValueAsString(request);
        } catch (JsonProcessingException ex) {
            Log.e(TAG, ex, "An error occurred while encoding object: %s", request);
        }

        return payload;
    }

    /**
     * Implemented by OrderManagerImpl, which maps only codes 0, 8 and 10 for updates.
     */
    interface UpdateOrderCallback {

        /**
         * Callback for reporting successful order update operation
         *
         * @param order The updated order
         */
        void onUpdateOrderSuccessful(Order order);

        /**
         * Callback for reporting failed order update operation
         *
         * @param errorCode    The error code
         * @param errorMessage The error message
         */
        void onUpdateOrderFailed(int errorCode, String errorMessage);
    }
}
