/*
 * Deletes a transaction on the server off the main thread and reports the outcome through a
 * callback. doInBackground serialises the transaction to JSON, sends it with
 * TicketWebService.deleteTransaction and reads the reply. An empty body echoes the input
 * transaction, a JSON object is decoded as the returned Transaction, and a JSON array holding a
 * server exception becomes an error Result. onPostExecute then makes one callback call: errorCode
 * -1 marks success, and a null Result stands for a locally logged failure, reported as code 0.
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

class DeleteTransactionTask extends AsyncTask<Transaction, Void, DeleteTransactionTask.Result> {

    private static final String TAG = DeleteTransactionTask.class.getSimpleName();

    /**
     * Implemented by the caller and invoked on the main thread from onPostExecute; a failure of
     * code 0 with a null message means the problem was local and was only logged.
     */
    interface DeleteTransactionCallback {
        void onDeleteTransactionSuccess(Transaction transaction);

        void onDeleteTransactionFailure(int errorCode, String errorMessage);
    }

    /**
     * Holds either a transaction with errorCode -1, or a null transaction with the server's status
     * and message.
     */
    class Result {
        Transaction transaction;
        int errorCode;
        String errorMessage;

        Result(Transaction transaction, int errorCode) {
            this(transaction, errorCode, null);
        }

        Result(Transaction transaction, int errorCode, String errorMessage) {
            this.transaction = transaction;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private final TicketWebService webService;
    private final DeleteTransactionCallback callback;
    private final ObjectMapper mapper;

    DeleteTransactionTask(TicketWebService webService, DeleteTransactionCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Transaction... params) {
        // Only the first argument is read, so executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        Transaction transaction = params[0];
        try {
            Transaction transactionRet = deleteTransaction(transaction);
            // Null covers every locally handled problem: encoding, I/O, security, JSON decoding or
            // an unexpected reply shape, each already logged.
            if (transactionRet == null) {
                return null;
            }
            return new Result(transactionRet, -1);
        } catch (WebServiceException e) {
            // The WebServiceException thrown by deleteTransaction below is raised only when
            // getException() is non-null, so its status and message can be read directly; a status
            // of 404 would yield Result(null, 404, message).
            String message = e.getException().getMessage();
            int code = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            callback.onDeleteTransactionFailure(0, null);
        } else if (result.errorCode == -1) {
            callback.onDeleteTransactionSuccess(result.transaction);
        } else {
            callback.onDeleteTransactionFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Returns the transaction, returns null on any locally handled failure, or throws the server
     * error decoded from an array reply.
     */
    private Transaction deleteTransaction(Transaction transaction) throws WebServiceException {
        String body = getPayload(transaction);
        if (body == null) {
            return null;
        }

        String responseBody = null;
        try {
            responseBody = webService.deleteTransaction(body);
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding deleteTransaction %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting deleteTransaction %s", body);
            return null;
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting deleteTransaction %s", body);
            return null;
        }

        if (responseBody == null) {
            return null;
        }

        try {
            // An empty reply counts as success and returns the caller's own transaction, so
            // onPostExecute still has one to pass on.
            if (responseBody.isEmpty()) {
                return transaction;
            }
            JsonNode rootNode = mapper.readTree(responseBody);
            // The root shape decides the meaning: an object is the returned transaction, and an
            // array is the server's error envelope.
            if (rootNode.getNodeType() == JsonNodeType.OBJECT) {
                return mapper.treeToValue(rootNode, Transaction.class);
            } else if (rootNode.getNodeType() == JsonNodeType.ARRAY) {
                WebServiceException e = mapper.treeToValue(rootNode, WebServiceException.class);
                // An array that decodes without an inner exception is logged as unexpected and
                // handled as a local failure.
                if (e != null && e.getException() != null) {
                    throw e;
                }
                Log.d(TAG, "Unexpected deleteTransaction response: %s", responseBody);
                return null;
            } else {
                Log.d(TAG, "Unexpected deleteTransaction response: %s", responseBody);
                return null;
            }
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding deleteTransaction %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting deleteTransaction %s", body);
            return null;
        }
    }

    /**
     * On an encoding error this logs and returns null, so deleteTransaction stops before any
     * request is sent.
     */
    private String getPayload(Transaction transaction) {
        try {
            return mapper.writeValueAsString(transaction);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", transaction);
            return null;
        }
    }

}
