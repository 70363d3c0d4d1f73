/*
 * Fetches the tickets for an order in the background and hands them to a callback on the main
 * thread. doInBackground encodes the Order as JSON, posts it through
 * TicketWebService.getOrderTickets and decodes the reply. A JSON object becomes a
 * TransactionOrder, while a JSON array that maps to a WebServiceException with an inner exception
 * is thrown and caught as a server error. onPostExecute picks the callback from the Result: a
 * non-null transactionOrder is success, and a null Result is a local failure reported with code 0.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Order;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class GetOrderTicketsTask extends AsyncTask<Order, Void, GetOrderTicketsTask.Result> {

    private static final String TAG = GetOrderTicketsTask.class.getSimpleName();

    /**
     * Called from onPostExecute once the task completes; a failure of (0, null) means the error
     * was local and was only logged.
     */
    interface GetOrderTicketsCallback {
        void onGetOrderTicketsSuccess(TransactionOrder transactionOrder);

        void onGetOrderTicketsFailure(int errorCode, String errorMessage);
    }

    /**
     * Either a transactionOrder on success, or a server status and message with a null order.
     */
    static class Result {
        TransactionOrder transactionOrder;
        int errorCode;
        String errorMessage;

        Result(TransactionOrder transactionOrder, int errorCode) {
            this(transactionOrder, errorCode, null);
        }

        Result(TransactionOrder transactionOrder, int errorCode, String errorMessage) {
            this.transactionOrder = transactionOrder;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private final TicketWebService webService;
    private final GetOrderTicketsCallback callback;
    private final ObjectMapper mapper;

    GetOrderTicketsTask(TicketWebService webService, GetOrderTicketsCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Order... params) {
        // Only params[0] is used, so execute must be given at least one Order.
        Order order = params[0];
        try {
            TransactionOrder orderRet = getOrderTickets(order);

            // Null means encoding, transport, security or decoding failed, or the reply had an
            // unexpected shape; the cause is already logged.
            if (orderRet == null) {

                return null;
            }
            // onPostExecute here tests the order for null and does not read this -1 code.
            return new Result(orderRet,  -1);
        } catch (WebServiceException e) {
            // getOrderTickets throws only after checking that getException() is non-null, so the
            // status and message can be copied straight into the error Result.
            String message = e.getException().getMessage();
            int code = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            callback.onGetOrderTicketsFailure(0, null);
        } else if (result.transactionOrder != null) {
            callback.onGetOrderTicketsSuccess(result.transactionOrder);
        } else {
            callback.onGetOrderTicketsFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Returns the decoded order, returns null on any handled failure, or throws the server's
     * error.
     */
    private TransactionOrder getOrderTickets(Order order) throws WebServiceException {
        String body = getPayload(order);
        if (body == null) {
            return null;
        }

        String responseBody = null;
        try {
            responseBody = webService.getOrderTickets(body);
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding order tickets %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting order tickets %s", body);
            return null;
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting order tickets %s", body);
            return null;
        }

        if (responseBody == null) {
            return null;
        }

        try {

            JsonNode rootNode = mapper.readTree(responseBody);

            // An object is the ticket data and an array is the server's error envelope; no
            // empty-body case is handled before readTree.
            if (rootNode.getNodeType() == JsonNodeType.OBJECT) {
                return mapper.treeToValue(rootNode, TransactionOrder.class);
            } else if (rootNode.getNodeType() == JsonNodeType.ARRAY) {
                WebServiceException e = mapper.treeToValue(rootNode, WebServiceException.class);
                // An array without an inner exception is only logged, and null is returned.
                if (e != null && e.getException() != null) {
                    throw e;
                }
                Log.d(TAG, "Unexpected order tickets response: %s", responseBody);
                return null;
            } else {
                Log.d(TAG, "Unexpected order tickets response: %s", responseBody);
                return null;
            }

        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding order tickets %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting order tickets %s", body);
            return null;
        }
    }

    /**
     * An encoding failure is logged and yields null, which stops getOrderTickets before any
     * request.
     */
    private String getPayload(Order order) {
        try {
            return mapper.writeValueAsString(order);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", order);
            return null;
        }
    }

}
