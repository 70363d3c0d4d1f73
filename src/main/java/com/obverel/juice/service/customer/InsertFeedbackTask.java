/*
 * Sends one feedback object to the customer web service on a background thread and reports the
 * outcome on the main thread. doInBackground serializes the first parameter to JSON, posts it, and
 * decodes the reply either as a server-side exception or as the stored feedback. onPostExecute
 * then turns the outcome into exactly one callback. Local failures such as encoding, decoding, I/O
 * or security errors become a null result, reported as error code 0 with no message.
 */
package com.obverel.juice.service.customer;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class InsertFeedbackTask extends AsyncTask<Feedback, Void, InsertFeedbackTask.Result> {

    private static final String TAG = InsertFeedbackTask.class.getSimpleName();

    public interface InsertFeedbackCallback {
        void onInsertFeedbackSuccessful(Feedback feedback);
        void onInsertFeedbackFailed(int errorCode, String errorMessage);
    }

    /**
     * On success, holds the feedback with error code -1; on a server-side exception, holds a null
     * feedback with the server's status and message.
     */
    class Result {
        Feedback feedback;
        int errorCode;
        String errorMessage;

        public Result(Feedback feedback, int errorCode) {
            this(feedback, errorCode, null);
        }

        public Result(Feedback feedback, int errorCode, String errorMessage) {
            this.feedback = feedback;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private CustomerWebService webService;
    private InsertFeedbackCallback callback;
    private ObjectMapper mapper;

    public InsertFeedbackTask(
            CustomerWebService webService,
            InsertFeedbackCallback callback
    ) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Feedback... params) {
        // Only the first feedback is sent; any further parameters are ignored.
        Feedback feedback = params[0];
        try {
            Feedback result = insertFeedback(feedback);
            return result != null ? new Result(result, -1) : null;
        } catch (WebServiceException e) {
            // The server's error is unpacked into status and message so that onPostExecute can
            // pass them on.
            final String errorMessage = e.getException().getMessage();
            final int errorCode = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", errorMessage, errorCode);
            return new Result(null, errorCode, errorMessage);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // There are three outcomes. Null means a local failure, reported as code 0. A feedback
        // means success. Anything else carries the server's status and message.
        if (result == null) {
            callback.onInsertFeedbackFailed(0, null);
        } else if (result.feedback != null) {
            callback.onInsertFeedbackSuccessful(result.feedback);
        } else {
            callback.onInsertFeedbackFailed(result.errorCode, result.errorMessage);
        }
    }

    private Feedback insertFeedback(
            Feedback feedback
    ) throws WebServiceException {
        String json = getPayload(feedback);
        // A payload that could not be encoded stops the insert without calling the web service.
        if (json == null) return null;
        return insertFeedback(json, feedback);
    }

    private String getPayload(Feedback feedback) {
        try {
            return mapper.writeValueAsString(feedback);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", feedback);
            return null;
        }
    }

    private Feedback insertFeedback(String json, Feedback feedback) throws WebServiceException {
        String response = null;
        try {
            response = webService.insertFeedback(json);
            if (response == null) {
                // A null reply from the service counts as a local failure.
                return null;
            }

            // The reply is first read as a service exception and thrown only when its inner
            // exception is set; otherwise the same text is read again as the stored feedback.
            final WebServiceException exception = mapper.readValue(response, WebServiceException.class);
            if (exception != null && exception.getException() != null) {
                // Exception returned from server side is passed on to the caller:
                throw exception;
            }
            return mapper.readValue(response, Feedback.class);
        } catch (JsonParseException | JsonMappingException e) {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while inserting feedback %s", json);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while inserting feedback %s", json);
        }

        return null;
    }
}
