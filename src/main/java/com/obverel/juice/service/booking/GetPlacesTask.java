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
 * Async task to get the places of a place group from the server.
 */
class GetPlacesTask extends AsyncTask<GetPlacesRequest, Void, GetPlacesTask.Result> {
    /**
     * Callback interface for getting places.
     */
    interface GetPlacesCallback {
        /**
         * Reports success for getting places
         *
         * @param places the places
         */
        void onGetPlacesSuccess(BookingWebServicePlace[] places);

        /**
         * Reports failure for the operation
         */
        void onGetPlacesFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    class Result {
        /**
         * Null whenever the server reported an error; onPostExecute branches on this field only.
         */
        BookingWebServicePlace[] places;
        /**
         * Set to -1 on success and to the server status on a server-side error.
         */
        int errorCode;
        /**
         * Server message for a server-side error; stays null on success.
         */
        String errorMessage;

        /**
         * Success form: the message is left null.
         */
        Result(BookingWebServicePlace[] places, int errorCode) {
            this(places, errorCode, null);
        }

        Result(BookingWebServicePlace[] places, int errorCode, String errorMessage) {
            this.places = places;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = GetPlacesTask.class.getSimpleName();

    private final BookingWebService webService;
    private final GetPlacesCallback callback;

    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    GetPlacesTask(BookingWebService webService, GetPlacesCallback callback) {
        this.webService = webService;
        this.callback = callback;

        // Each task has its own mapper for encoding the request and decoding the places.
        this.mapper = new ObjectMapper();
    }

    /**
     * Runs on a worker thread; the Result it returns reaches onPostExecute on the main thread,
     * where the callback is called.
     */
    @Override
    protected Result doInBackground(GetPlacesRequest... params) {
        // Only the first request is used. execute() with no arguments fails with an index error.
        GetPlacesRequest request = params[0];
        try {
            BookingWebServicePlace[] places = getPlaces(request);
            if (places == null) {
                // A null Result is reported to the callback as code 0 with a null message.
                return null;
            } else {
                return new Result(places, -1);
            }
        } catch (WebServiceException e) {
            // The exception is thrown only when getException() is non-null.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            // Places stay null so onPostExecute takes the server-error branch with this status.
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null Result means a local failure. Null places means a server error with its status.
        if (result == null) {
            callback.onGetPlacesFailure(0, null);
        } else if (result.places != null) {
            callback.onGetPlacesSuccess(result.places);
        } else {
            callback.onGetPlacesFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Gets the places from the server.
     *
     * @return the places or null if the request was not successful
     */
    private BookingWebServicePlace[] getPlaces(GetPlacesRequest request) throws WebServiceException {
        // An encoding failure stops here, before any network call.
        String payload = getPayload(request);
        if (payload == null)
            return null;

        // Kept outside the try so a decode failure can log the raw reply.
        String response = null;
        try {
            response = webService.getPlaces(payload);
            // A null reply ends as a local failure, reported as code 0.
            if (response == null)
                return null;

            JsonNode root = mapper.readTree(response);
            // An array root is success. An object root is checked for the server error envelope.
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                // An empty array still counts as success and reaches onGetPlacesSuccess as a
                // zero-length array.
                return mapper.treeToValue(root, BookingWebServicePlace[].class);
            } else if (root.getNodeType() == JsonNodeType.OBJECT) {
                // An object with no exception part falls through and is logged as unexpected.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    // The decoded envelope is itself the WebServiceException that is thrown.
                    throw serviceException;
                }
            }
            // Also reached for a scalar or null root; the task then reports a local failure.
            Log.d(TAG, "Unexpected getPlaces response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // The raw reply is logged; it is non-null here, since decoding runs only after the
            // null check.
            Log.e(TAG, e, "JSON error occurred while decoding places %s", response);
        } catch (IOException e) {
            // The payload is logged here because the reply may never have arrived.
            Log.e(TAG, e, "An error occurred while getting places %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting places %s", payload);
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
    private String getPayload(GetPlacesRequest request) {
        // Encoding errors become null, and no request is sent.
        String payload;
        try {
            payload = mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", request);
        }
        return payload;
    }
}
