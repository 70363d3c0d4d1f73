/*
 * Sends a feedback as JSON to the customer web service's update-feedback call in the background
 * and reports the outcome to a callback on the main thread. updateFeedback first reads the whole
 * reply as a WebServiceException and, if no inner exception was set, reads it again as a Feedback,
 * so each reply is parsed twice. doInBackground wraps the result in a Result, or returns null on
 * any local failure, and onPostExecute chooses the callback from it.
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

/**
 * Asynchronous task that updates a feedback through the customer web service.
 */
class UpdateFeedbackTask extends AsyncTask<Feedback, Void, UpdateFeedbackTask.Result> {
    private static final String TAG = UpdateFeedbackTask.class.getSimpleName();

    private ObjectMapper mapper;
    private CustomerWebService webService;
    private UpdateFeedbackCallback callback;

    public interface UpdateFeedbackCallback {
        void onUpdateFeedbackSuccessful(Feedback feedback);
        void onUpdateFeedbackFailed(int resultCode, String resultMessage);
    }

    /**
     * A non-null feedback means success with errorCode -1; otherwise errorCode and errorMessage
     * carry the server's status and message.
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

    public UpdateFeedbackTask(CustomerWebService webService,
                              UpdateFeedbackCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Feedback... feedbacks) {
        // Only the first feedback passed to execute is used; an empty argument list throws
        // ArrayIndexOutOfBoundsException.
        Feedback feedback = feedbacks[0];
        Feedback result;
        try {
            result = updateFeedback(feedback);
        }
        catch (WebServiceException exception) {
            String message = exception.getException().getMessage();
            int code = exception.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }

        if (result == null) {
            // Encoding, network, security and JSON failures all end here as null, which
            // onPostExecute reports as code 0.
            return null;
        }
        else {
            return new Result(result, -1);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            // Code 0 with no message means the failure happened on the client side, not on the
            // server.
            callback.onUpdateFeedbackFailed(0, null);
        }
        else if (result.feedback != null) {
            callback.onUpdateFeedbackSuccessful(result.feedback);
        }
        else {
            callback.onUpdateFeedbackFailed(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Invoke the update feedback method of the customer web service.
     *
     * @param feedback Feedback to update
     * @return A Feedback object containing the updated feedback
     */
    private Feedback updateFeedback(Feedback feedback) throws WebServiceException {
        String json = getPayload(feedback);
        if (json == null) {
            return null;
        }

        String response = null;
        try {
            response = webService.updateFeedback(json);
            // Unlike the customer update, an empty reply gets no special case here and goes
            // straight to readValue.
            if (response == null) {
                return null;
            }

            // Every reply is first decoded as WebServiceException; if that decode throws, the JSON
            // catch below returns null and the Feedback decode is never reached.
            WebServiceException exception = mapper.readValue(response,
                                                             WebServiceException.class);
            if (exception != null && exception.getException() != null) {
                throw exception;
            }
            else {
                // Reached only when the reply held no inner exception; the same string is parsed a
                // second time, now as Feedback.
                return mapper.readValue(response, Feedback.class);
            }
        }
        catch (JsonParseException | JsonMappingException exception) {
            Log.e(TAG, exception, "JSON error occurred while decoding " +
                    "response %s", response);
            return null;
        }
        catch (IOException exception) {
            Log.e(TAG, exception, "An error occurred while updating " +
                    "feedback %s", json);
            return null;
        }
        catch (GeneralSecurityException exception) {
            Log.e(TAG, exception, "A security error occurred while updating " +
                    "feedback %s", json);
            return null;
        }
    }

    /**
     * Return the JSON representation of a Feedback object.
     */
    private String getPayload(Feedback feedback) {
        try {
            return mapper.writeValueAsString(feedback);
        }
        catch (JsonProcessingException exception) {
            Log.e(TAG, exception, "An error occurred while encoding object: %s", feedback);
            return null;
        }
    }
}
