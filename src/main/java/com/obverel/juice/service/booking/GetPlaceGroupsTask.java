package com.obverel.juice.service.booking;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Async task to get the place groups of an item from the server.
 */
class GetPlaceGroupsTask extends AsyncTask<GetPlaceGroupsRequest, Void, GetPlaceGroupsTask.Result> {
    /**
     * Callback interface for getting place groups.
     */
    interface GetPlaceGroupsCallback {
        /**
         * Reports success for getting place groups
         *
         * @param placeGroups the place groups
         */
        void onGetPlaceGroupsSuccess(BookingWebServicePlaceGroup[] placeGroups);

        /**
         * Reports failure for the operation
         */
        void onGetPlaceGroupsFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    class Result {
        /**
         * Null whenever the server reported an error; onPostExecute branches on this field only.
         */
        BookingWebServicePlaceGroup[] placeGroups;
        /**
         * Set to -1 on success and to the server status on a server-side error.
         */
        int errorCode;
        /**
         * Set only on a server-side error. Null on success.
         */
        String errorMessage;

        /**
         * The success form, with no message.
         */
        Result(BookingWebServicePlaceGroup[] placeGroups, int errorCode) {
            this(placeGroups, errorCode, null);
        }

        Result(BookingWebServicePlaceGroup[] placeGroups, int errorCode, String errorMessage) {
            this.placeGroups = placeGroups;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = GetPlaceGroupsTask.class.getSimpleName();

    private final BookingWebService webService;
    /**
     * Called on the main thread from onPostExecute, once for each execution.
     */
    private final GetPlaceGroupsCallback callback;

    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    GetPlaceGroupsTask(BookingWebService webService, GetPlaceGroupsCallback callback) {
        this.webService = webService;
        this.callback = callback;

        // Each task has its own mapper for encoding the request and decoding the place groups.
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(GetPlaceGroupsRequest... params) {
        // Only the first request is used. execute() with no arguments fails with an index error.
        GetPlaceGroupsRequest request = params[0];
        try {
            BookingWebServicePlaceGroup[] placeGroups = getPlaceGroups(request);
            if (placeGroups == null) {
                // A null Result is reported to the callback as code 0 with a null message.
                return null;
            } else {
                // -1 is the success marker, but onPostExecute tests placeGroups, not this code.
                return new Result(placeGroups, -1);
            }
        } catch (WebServiceException e) {
            // The exception is thrown only when getException() is non-null.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            // The server status is passed to the callback unchanged.
            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null Result means a local failure. Null placeGroups means a server error with its
        // status.
        if (result == null) {
            // 0 with a null message covers every local failure: encoding, transport, security or
            // decoding.
            callback.onGetPlaceGroupsFailure(0, null);
        } else if (result.placeGroups != null) {
            // An empty array also counts as success.
            callback.onGetPlaceGroupsSuccess(result.placeGroups);
        } else {
            callback.onGetPlaceGroupsFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Gets the place groups from the server.
     *
     * @return the place groups or null if the request was not successful
     */
    private BookingWebServicePlaceGroup[] getPlaceGroups(GetPlaceGroupsRequest request) throws WebServiceException {
        // A null payload means the web service is never called.
        String payload = getPayload(request);
        if (payload == null)
            return null;

        // Kept outside the try so a decode failure can log the raw reply.
        String response = null;
        try {
            // This runs on the background thread, so a blocking call here does not stall the UI.
            response = webService.getPlaceGroups(payload);
            // A null reply is a local failure, with nothing logged.
            if (response == null)
                return null;

            JsonNode root = mapper.readTree(response);
            // An array root is success. An object root is checked for the server error envelope.
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                // Converts the tree already parsed, so the reply is parsed only once.
                return mapper.treeToValue(root, BookingWebServicePlaceGroup[].class);
            } else if (root.getNodeType() == JsonNodeType.OBJECT) {
                // An object with no exception part falls through and is logged as unexpected.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    throw serviceException;
                }
            }
            // Also reached when the root is a scalar or null, such as a bare string reply.
            Log.d(TAG, "Unexpected getPlaceGroups response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // This catch must stay ahead of the IOException catch, which covers both JSON types.
            // It logs the raw reply, which may be null.
            Log.e(TAG, e, "JSON error occurred while decoding place groups %s", response);
        } catch (IOException e) {
            // Transport failures log the request payload, because there may be no reply to log.
            Log.e(TAG, e, "An error occurred while getting place groups %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting place groups %s", payload);
        }

        // All caught failures end as null.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param request the request
     * @return the payload
     */
    private String getPayload(GetPlaceGroupsRequest request) {
        // Encoding errors become null, and no request is sent.
        String payload;
        try {
            // With this default mapper, null fields are written as JSON null and the Date as epoch
            // milliseconds.
            payload = mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", request);
        }
        return payload;
    }
}
