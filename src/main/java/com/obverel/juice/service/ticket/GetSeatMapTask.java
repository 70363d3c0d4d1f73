/*
 * Loads a seat map in the background and passes it to a callback on the main thread.
 * doInBackground serialises the GetSeatMapRequest to JSON, posts it through
 * TicketWebService.getSeatMap and inspects the reply's root type. A JSON object becomes a SeatMap,
 * and a JSON array that maps to a WebServiceException with an inner exception is thrown and caught
 * as a server error. onPostExecute treats a non-null seatMap as success, a Result without one as a
 * server failure, and a null Result as a local failure with code 0.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class GetSeatMapTask extends AsyncTask<GetSeatMapRequest, Void, GetSeatMapTask.Result> {

    private static final String TAG = GetSeatMapTask.class.getSimpleName();

    /**
     * Invoked from onPostExecute; a failure of (0, null) signals a local problem that was only
     * logged.
     */
    interface GetSeatMapCallback {
        void onGetSeatMapSuccess(SeatMap seatMap);

        void onGetSeatMapFailure(int errorCode, String errorMessage);
    }

    /**
     * Holds either a seat map, or the server's status and message with a null map.
     */
    class Result {
        SeatMap seatMap;
        int errorCode;
        String errorMessage;

        Result(SeatMap seatMap, int errorCode) {
            this(seatMap, errorCode, null);
        }

        Result(SeatMap seatMap, int errorCode, String errorMessage) {
            this.seatMap = seatMap;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private final TicketWebService webService;
    private final GetSeatMapCallback callback;
    private final ObjectMapper mapper;

    GetSeatMapTask(TicketWebService webService, GetSeatMapCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(GetSeatMapRequest... params) {
        // Only params[0] is read, so execute needs at least one request.
        GetSeatMapRequest request = params[0];
        try {
            SeatMap seatMap = getSeatMap(request);
            // Null means a local failure in encoding, the request, decoding or reply shape; the
            // cause is already logged.
            if (seatMap == null) {
                return null;
            }
            return new Result(seatMap,  -1);
        } catch (WebServiceException e) {
            // getSeatMap throws only after confirming getException() is non-null, so status and
            // message are read directly; a status of 500 would yield Result(null, 500, message).
            String message = e.getException().getMessage();
            int code = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            callback.onGetSeatMapFailure(0, null);
        } else if (result.seatMap != null) {
            callback.onGetSeatMapSuccess(result.seatMap);
        } else {
            callback.onGetSeatMapFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Returns the decoded seat map, returns null on any handled failure, or throws the server's
     * error.
     */
    private SeatMap getSeatMap(GetSeatMapRequest request) throws WebServiceException {
        String body = getPayload(request);
        if (body == null) {
            return null;
        }

        String responseBody = null;
        try {
            responseBody = webService.getSeatMap(body);
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding seatMap %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting seatMap %s", body);
            return null;
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting seatMap %s", body);
            return null;
        }

        if (responseBody == null) {
            return null;
        }

        try {
            JsonNode rootNode = mapper.readTree(responseBody);
            // An object is the seat map and an array is the server's error envelope; any other
            // root type is unexpected.
            if (rootNode.getNodeType() == JsonNodeType.OBJECT) {
                return mapper.treeToValue(rootNode, SeatMap.class);
            } else if (rootNode.getNodeType() == JsonNodeType.ARRAY) {
                WebServiceException e = mapper.treeToValue(rootNode, WebServiceException.class);
                // An array without an inner exception is logged and treated as a local failure.
                if (e != null && e.getException() != null) {
                    throw e;
                }
                Log.d(TAG, "Unexpected getSeatMap response: %s", responseBody);
                return null;
            } else {
                Log.d(TAG, "Unexpected getSeatMap response: %s", responseBody);
                return null;
            }
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding seatMap %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting seatMap %s", body);
            return null;
        }
    }

    /**
     * An encoding failure is logged and returns null, so getSeatMap stops before calling the web
     * service.
     */
    private String getPayload(GetSeatMapRequest request) {
        try {
            return mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", request);
            return null;
        }
    }

}
