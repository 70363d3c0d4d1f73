/*
 * Encodes the customer as JSON, posts it through CustomerWebService.changePassword and sorts the
 * reply into three outcomes. Any local failure gives a null Result, success gives a Result with
 * -1, and a reply that decodes to a WebServiceException gives a Result with the server's status
 * and message. onPostExecute turns these into the matching ChangePasswordCallback call, and the
 * local case arrives as code 0 with no message.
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
 * Sends a new password, with the code mailed by the password renewal, in the background and
 * reports the result on the main thread.
 */
class ChangePasswordTask extends AsyncTask<Customer, Void, ChangePasswordTask.Result> {

    private static final String TAG = ChangePasswordTask.class.getSimpleName();

    private CustomerWebService webService;
    private ChangePasswordCallback callback;
    private ObjectMapper mapper;

    /**
     * Each task owns its mapper, which both encodes the customer and reads the reply.
     */
    public ChangePasswordTask(CustomerWebService webService, ChangePasswordCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Customer... params) {
        // Only params[0] is sent; executing with no argument fails with an index error.
        try {
            // -1 marks success; a local failure is reported as code 0 with no message.
            return changePassword(params[0]) ? new Result(-1, null) : null;
        } catch (WebServiceException e) {
            // getException() is non-null here, because changePassword throws only after checking
            // it.
            String error = e.getException().getMessage();
            int errorCode = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", error, errorCode);

            return new Result(errorCode, error);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            callback.onPasswordChangeFailed(0, null);
        } else if (result.errorCode == -1) {
            callback.onPasswordChangeSuccessful();
        } else {
            callback.onPasswordChangeFailed(result.errorCode, result.errorMessage);
        }
    }

    private boolean changePassword(Customer customer) throws WebServiceException {
        String payload;
        try {
            payload = mapper.writeValueAsString(customer);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", customer);
            return false;
        }

        String response = null;
        try {
            response = webService.changePassword(payload);
            if (response == null) return false;

            // An empty body is taken as success without being parsed.
            if (response.isEmpty()) return true;

            JsonNode tree = mapper.readTree(response);
            // Only a reply with an exception key is an error. Any other JSON reply, such as an
            // array or an object without that key, counts as success.
            if (tree.has("exception")) {
                WebServiceException data = mapper.treeToValue(tree, WebServiceException.class);
                if (data != null && data.getException() != null) {
                    throw data;
                }
                // The exception key was present but did not decode to an exception, so the call
                // ends as a local failure reported as code 0.
                Log.d(TAG, "Unexpected changePassword response: %s", response);
                return false;
            }
            return true;
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while changing password");
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while changing password");
        }

        return false;
    }

    public interface ChangePasswordCallback {
        void onPasswordChangeSuccessful();

        void onPasswordChangeFailed(int errorCode, String errorMessage);
    }

    class Result {
        /**
         * Holds -1 on success, otherwise the server status.
         */
        int errorCode;
        String errorMessage;

        public Result(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }
}
