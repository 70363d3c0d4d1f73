/*
 * Runs one picture upload off the main thread and turns its outcome into one of two callback
 * calls. doInBackground hands the first bundle to uploadImage, which calls the social web service
 * and parses the JSON reply with Jackson. uploadImage either returns the picture id, returns null
 * for a local failure, or throws a WebServiceException built from a top-level "exception" field.
 * doInBackground maps these three outcomes to a Result with code -1, a null Result, or a Result
 * with the server status and message. onPostExecute then dispatches that Result to the callback on
 * the main thread.
 */
package com.obverel.juice.service.social;

import android.os.AsyncTask;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Java proxy to the social picture upload web service.
 */
class UploadSocialPictureTask extends AsyncTask<Bundle, Void, UploadSocialPictureTask.Result> {
    private static final String TAG = UploadSocialPictureTask.class.getSimpleName();

    private SocialWebService webService;
    /**
     * Receives one of its two methods from onPostExecute, on the main thread.
     */
    private UploadSocialPictureCallback callback;
    /**
     * Created once per task and used only by uploadImage, which runs on the background thread.
     */
    private ObjectMapper mapper;

    /**
     * The failure method gets code 0 with a null message for local failures, and the server status
     * and message otherwise.
     */
    interface UploadSocialPictureCallback {
        void onUploadSocialPictureSuccessful(String pictureId);
        void onUploadSocialPictureFailed(int resultCode, String resultMessage);
    }

    /**
     * Holds either a picture identifier with errorCode -1, or a null identifier with the server
     * status and message.
     */
    class Result {
        String pictureId;
        int errorCode;
        String errorMessage;

        /**
         * Used for success, where no message is carried.
         */
        public Result(String pictureId, int errorCode) {
            this(pictureId, errorCode, null);
        }

        public Result(String pictureId, int errorCode, String errorMessage) {
            this.pictureId = pictureId;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    UploadSocialPictureTask(SocialWebService webService, UploadSocialPictureCallback callback) {
        this.webService = webService;
        this.callback = callback;
        mapper = new ObjectMapper();
    }

    @Override
    protected UploadSocialPictureTask.Result doInBackground(Bundle... bundles) {
        // Only the first bundle is read; the bundle holds the image and the customer identifier.
        Bundle bundle = bundles[0];
        String result;

        try {
            result = uploadImage(bundle);
        }
        catch (WebServiceException exception) {
            // uploadImage checks getException() before rethrowing a parsed exception, but an
            // exception thrown by uploadSocialPicture itself reaches here as it is.
            String message = exception.getException().getMessage();
            int code = exception.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            // pictureId stays null, so onPostExecute takes the failure branch with this code and
            // message.
            return new Result(null, code, message);
        }

        // Null means a local failure and reaches the callback as code 0 with no message.
        if (result == null) {
            return null;
        }
        else {
            // -1 marks success, although onPostExecute decides by pictureId and not by this code.
            return new Result(result, -1);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null Result has to be checked before its fields are read.
        if (result == null) {
            callback.onUploadSocialPictureFailed(0, null);
        }
        else if (result.pictureId != null) {
            callback.onUploadSocialPictureSuccessful(result.pictureId);
        }
        else {
            callback.onUploadSocialPictureFailed(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Upload a picture through the social web service.
     *
     * @param bundle information with image and customer identifier information
     * @return A picture identifier if successful; null otherwise
     */
    private String uploadImage(Bundle bundle) throws WebServiceException {
        // Declared outside the try so that the JSON error log below can include the raw body.
        String response = null;
        try {
            // The bundle goes straight to the web service; this class does not read it.
            response = webService.uploadSocialPicture(bundle);
            if (response == null) {
                return null;
            }
            else {
                // Parse JSON into a JsonNode
                JsonNode node = mapper.readTree(response);
                // A top-level "exception" field marks a server error; otherwise the body must
                // contain "pictureId".
                if (node.has("exception")) {
                    // treeToValue maps the whole tree, including the "exception" field, onto a
                    // WebServiceException.
                    WebServiceException exception = mapper.treeToValue(node,
                                                                       WebServiceException.class);
                    if (exception != null && exception.getException() != null) {
                        // Rethrown so doInBackground can report the server status and message.
                        throw exception;
                    }
                    else {
                        Log.d(TAG, "Unexpected updatePicture response: %s",
                              response);
                        return null;
                    }
                }
                else {
                    // If "pictureId" is absent, get returns null and the response is treated
                    // as a local failure.
                    JsonNode pictureIdNode = node.get("pictureId");
                    if (pictureIdNode == null) {
                        Log.d(TAG, "Unexpected updatePicture response: %s",
                              response);
                        return null;
                    }
                    // asText gives the textual form of the node, so {"pictureId": 42} comes back
                    // as "42".
                    return pictureIdNode.asText();
                }
            }
        }
        catch (JsonParseException | JsonMappingException exception) {
            // Both are IOException subtypes, so this catch has to stay above the IOException one
            // or the code will not compile.
            Log.e(TAG, exception, "JSON error occurred while decoding " +
                    "response %s", response);
            return null;
        }
        catch (IOException exception) {
            // Bundle.toString is logged here, not the image data.
            Log.e(TAG, exception, "An error occurred while uploading image " +
                    "for customer %s", bundle);
            // Every catch here returns null, which doInBackground reports to the callback as code
            // 0.
            return null;
        }
        catch (GeneralSecurityException exception) {
            Log.e(TAG, exception, "A security error occurred while uploading " +
                    "image for customer %s", bundle);
            return null;
        }
    }
}
