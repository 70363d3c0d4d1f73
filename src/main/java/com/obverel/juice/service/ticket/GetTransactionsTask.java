/*
 * Fetches transactions from the ticket web service on a background thread and passes the outcome
 * to a GetTransactionsCallback. The GetTransactionsRequest is encoded to JSON, sent through
 * TicketWebService, and the reply's top-level shape decides the result: an array becomes
 * Transaction objects, and an object carrying a nested exception becomes a server error.
 * onPostExecute maps the Result to one callback. Encoding, network, security and parsing problems
 * are logged and surface only as failure code 0 with a null message.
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
 * Async task to get all transactions from the server.
 */
class GetTransactionsTask extends AsyncTask<GetTransactionsRequest, Void, GetTransactionsTask.Result> {
    /**
     * Callback interface for getting transactions.
     */
    interface GetTransactionsCallback {
        /**
         * Reports success for getting transactions
         *
         * @param transactions the transactions list
         */
        void onGetTransactionsSuccess(Transaction[] transactions);

        /**
         * Reports failure for the operation
         */
        void onGetTransactionsFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    class Result {
        /**
         * Set only on success; a null array here with a non-null Result means a server-reported
         * error.
         */
        Transaction[] transactions;
        /**
         * -1 marks success; otherwise it holds the server's status.
         */
        int errorCode;
        String errorMessage;

        /**
         * Two-argument form for success, leaving errorMessage null.
         */
        Result(Transaction[] transactions, int errorCode) {
            this(transactions, errorCode, null);
        }

        Result(Transaction[] transactions, int errorCode, String errorMessage) {
            this.transactions = transactions;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Used as the tag for every log call in this task.
     */
    private static final String TAG = GetTransactionsTask.class.getSimpleName();

    private final TicketWebService webService;
    private final GetTransactionsCallback callback;

    /**
     * Created per task, and used on the background thread for both request encoding and reply
     * decoding.
     */
    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    GetTransactionsTask(TicketWebService webService, GetTransactionsCallback callback) {
        this.webService = webService;
        this.callback = callback;

        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(GetTransactionsRequest... params) {
        // Reads only the first request; passing none throws an index exception in the background
        // thread.
        GetTransactionsRequest request = params[0];
        try {
            Transaction[] transactions = getTransactions(request);
            // A null here stands for any already-logged local failure, so no Result is built.
            if (transactions == null) {
                return null;
            } else {
                // Success is signalled by the non-null array; the -1 code is not read by
                // onPostExecute on this path.
                return new Result(transactions, -1);
            }
        } catch (WebServiceException e) {
            // Safe to dereference because getTransactions throws only when getException() is
            // non-null.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // Exactly one callback fires per run, on the UI thread: a null Result gives (0, null), a
        // Result with transactions gives success, and anything else passes the server's status and
        // message on.
        if (result == null) {
            callback.onGetTransactionsFailure(0, null);
        } else if (result.transactions != null) {
            callback.onGetTransactionsSuccess(result.transactions);
        } else {
            callback.onGetTransactionsFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Gets all the transactions from the server.
     *
     * @return the transactions or null if the request was not successful
     */
    private Transaction[] getTransactions(GetTransactionsRequest request) throws WebServiceException {
        // An unencodable request aborts here, with the error already logged by getPayload.
        String payload = getPayload(request);
        if (payload == null)
            return null;

        String response = null;
        try {
            // The web service call may throw IOException or GeneralSecurityException, which are
            // caught below and turned into a null return.
            response = webService.getTransactions(payload);
            if (response == null)
                return null;

            JsonNode root = mapper.readTree(response);
            // For example, a reply holding three JSON objects in an array maps to a three-element
            // Transaction array, and an empty array maps to an empty one, which still counts as
            // success.
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                return mapper.treeToValue(root, Transaction[].class);
            } else if (root.getNodeType() == JsonNodeType.OBJECT) {
                // An object reply is bound to WebServiceException; it is thrown only when it has a
                // nested exception, otherwise control falls through to the debug log.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    throw serviceException;
                }
            }
            // Covers an object without a nested exception and any scalar top-level value; both end
            // in a null return.
            Log.d(TAG, "Unexpected transactions response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // Decoding failures log the raw response, which is null only if the call itself failed
            // first.
            Log.e(TAG, e, "JSON error occurred while decoding transactions %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting transactions %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting transactions %s", payload);
        }

        // Shared exit for every caught error and unexpected shape.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param request the get transactions request
     * @return the payload
     */
    private String getPayload(GetTransactionsRequest request) {
        String payload;
        try {
            // The entire request object is serialized with default mapper settings; a
            // JsonProcessingException yields null.
            payload = mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", request);
        }
        return payload;
    }
}
