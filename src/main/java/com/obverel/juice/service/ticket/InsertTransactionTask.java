/*
 * Sends one transaction to the ticket web service on a background thread and reports the stored
 * result through an InsertTransactionCallback. The Transaction is encoded to JSON and posted
 * through TicketWebService.insertTransaction. The reply is parsed as a tree: a top-level object is
 * decoded as the returned Transaction, and a top-level array is bound to WebServiceException and
 * thrown if it holds a nested exception. onPostExecute maps the Result to a single callback. Local
 * problems are logged and reported as code 0 with no message.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Async task to insert a transaction to the server.
 */
class InsertTransactionTask extends AsyncTask<Transaction, Void, InsertTransactionTask.Result> {
    /**
     * Callback interface for inserting a transaction.
     */
    interface InsertTransactionCallback {
        /**
         * Reports success for inserting a transaction.
         *
         * @param transaction the transaction
         */
        void onInsertTransactionSuccess(Transaction transaction);

        /**
         * Reports failure for the operation.
         */
        void onInsertTransactionFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    class Result {
        /**
         * The transaction returned by the server; non-null only on success.
         */
        Transaction transaction;
        /**
         * -1 on success; the server's status when an error was thrown.
         */
        int errorCode;
        String errorMessage;

        /**
         * Success form without a message.
         */
        Result(Transaction transaction, int errorCode) {
            this(transaction, errorCode, null);
        }

        Result(Transaction transaction, int errorCode, String errorMessage) {
            this.transaction = transaction;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = InsertTransactionTask.class.getSimpleName();

    private final TicketWebService webService;
    private final InsertTransactionCallback callback;

    /**
     * Per-task mapper used both to encode the outgoing transaction and to decode the reply.
     */
    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    InsertTransactionTask(TicketWebService webService, InsertTransactionCallback callback) {
        this.webService = webService;
        this.callback = callback;

        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Transaction... params) {
        // Only the first argument is inserted; an empty argument list throws here.
        Transaction transaction = params[0];
        try {
            Transaction result = insertTransaction(transaction);
            // Null stands for any logged local failure and becomes failure(0, null) in
            // onPostExecute.
            if (result == null) {
                return null;
            } else {
                // The result is whatever the server sent back, decoded into a new Transaction, not
                // the object passed in.
                return new Result(result, -1);
            }
        } catch (WebServiceException e) {
            // Reachable only after insertTransaction confirmed getException() is non-null.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // On the UI thread, exactly one callback is made: null Result gives (0, null), a returned
        // transaction gives success, and otherwise the server's status and message are passed on.
        if (result == null) {
            callback.onInsertTransactionFailure(0, null);
        } else if (result.transaction != null) {
            callback.onInsertTransactionSuccess(result.transaction);
        } else {
            callback.onInsertTransactionFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Inserts a transaction into the server.
     *
     * @return the inserted transaction or null if the request was not successful
     */
    private Transaction insertTransaction(Transaction transaction) throws WebServiceException {
        // Stops before any network call if the transaction cannot be encoded.
        String payload = getPayload(transaction);
        if (payload == null)
            return null;

        String response = null;
        try {
            response = webService.insertTransaction(payload);
            // A null reply is reported as failure without a log entry here.
            if (response == null)
                return null;

            // Parsing into a tree lets the top-level node type pick the binding target.
            JsonNode root = mapper.readTree(response);
            if (root.getNodeType() == JsonNodeType.OBJECT) {
                // A top-level object is decoded as the inserted Transaction and returned
                // immediately.
                return mapper.treeToValue(root, Transaction.class);
            } else if (root.getNodeType() == JsonNodeType.ARRAY) {
                // A top-level array is bound to WebServiceException; it is thrown only if that
                // yields a nested exception, otherwise control reaches the debug log.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    throw serviceException;
                }
            }
            // Covers arrays without a nested exception and scalar top-level values; the method
            // then returns null.
            Log.d(TAG, "Unexpected insertTransaction response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // Decoding errors are caught before the broader IOException catch and log the response
            // text.
            Log.e(TAG, e, "JSON error occurred while decoding insertTransaction %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting insertTransaction %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting insertTransaction %s", payload);
        }

        // Shared null exit for every caught error and unexpected shape.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param transaction the transaction to be inserted
     * @return the payload
     */
    private String getPayload(Transaction transaction) {
        String payload;
        try {
            // Serializes the full transaction with default settings; a JsonProcessingException
            // gives null after logging.
            payload = mapper.writeValueAsString(transaction);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", transaction);
        }
        return payload;
    }
}
