/*
 * Loads zones from the ticket web service for a Rerun, doing the network work on a background
 * thread and reporting to a GetZonesCallback on the UI thread. getZones encodes the Rerun as JSON,
 * calls TicketWebService.getZones, and reads the reply as a tree. A top-level array becomes the
 * Zone array, and an object with a nested exception becomes a server error. Every other failure is
 * logged and reported as code 0 with no message.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Zone;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Async task to get all zones from the server.
 */
class GetZonesTask extends AsyncTask<Rerun, Void, GetZonesTask.Result> {
    /**
     * Callback interface for getting zones.
     */
    interface GetZonesCallback {
        /**
         * Reports success for getting zones
         *
         * @param zones the zone list
         */
        void onGetZonesSuccess(Zone[] zones);

        /**
         * Reports failure for the operation
         */
        void onGetZonesFailure(int errorCode, String errorMessage);
    }

    /**
     * Helper class to store the result.
     */
    class Result {
        /**
         * Non-null only on success, which is what onPostExecute tests.
         */
        Zone[] zones;
        /**
         * -1 for success, or the server status when the server reported an error.
         */
        int errorCode;
        String errorMessage;

        /**
         * Success form; no message accompanies a zone list.
         */
        Result(Zone[] zones, int errorCode) {
            this(zones, errorCode, null);
        }

        Result(Zone[] zones, int errorCode, String errorMessage) {
            this.zones = zones;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private static final String TAG = GetZonesTask.class.getSimpleName();

    private final TicketWebService webService;
    private final GetZonesCallback callback;

    /**
     * Instance-scoped mapper used for both directions of the JSON exchange.
     */
    private final ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param webService the web service
     * @param callback   the callback for the task result
     */
    GetZonesTask(TicketWebService webService, GetZonesCallback callback) {
        this.webService = webService;
        this.callback = callback;

        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Rerun... params) {
        // Only the first Rerun argument is sent; with no arguments, this line throws.
        Rerun rerun = params[0];
        try {
            Zone[] zones = getZones(rerun);
            // Null means getZones has already logged a local failure; this makes onPostExecute
            // report (0, null).
            if (zones == null) {
                return null;
            } else {
                // An empty zone array is still a success, since only null signals failure.
                return new Result(zones, -1);
            }
        } catch (WebServiceException e) {
            // getZones throws only after confirming a nested exception exists, so these calls have
            // an object to read.
            String message = e.getException().getMessage();
            int status = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", message, status);
            return new Result(null, status, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // Each outcome triggers a single callback: null Result gives failure(0, null), non-null
        // zones give success, and otherwise the server's status and message are passed on.
        if (result == null) {
            callback.onGetZonesFailure(0, null);
        } else if (result.zones != null) {
            callback.onGetZonesSuccess(result.zones);
        } else {
            callback.onGetZonesFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Gets all the zones from the server.
     *
     * @return the zones or null if the request was not successful
     */
    private Zone[] getZones(Rerun rerun) throws WebServiceException {
        // Returns early without a network call when the Rerun cannot be encoded.
        String payload = getPayload(rerun);
        if (payload == null)
            return null;

        String response = null;
        try {
            response = webService.getZones(payload);
            // A null reply is a silent failure at this level.
            if (response == null)
                return null;

            // The reply is parsed once into a tree, and its node type chooses the binding target.
            JsonNode root = mapper.readTree(response);
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                // For example, a two-element JSON array becomes a Zone array of length 2.
                return mapper.treeToValue(root, Zone[].class);
            } else if (root.getNodeType() == JsonNodeType.OBJECT) {
                // An object is treated as a server error report and thrown only if it carries a
                // nested exception.
                WebServiceException serviceException = mapper.treeToValue(root, WebServiceException.class);
                if (serviceException != null && serviceException.getException() != null) {
                    throw serviceException;
                }
            }
            // Reached for an object without a nested exception or any other top-level type; a null
            // return follows.
            Log.d(TAG, "Unexpected getZones response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // Must precede the IOException catch because both types extend it; this branch logs
            // the response instead of the payload.
            Log.e(TAG, e, "JSON error occurred while decoding zones %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting zones %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting zones %s", payload);
        }

        // All caught errors and unexpected shapes end here with null.
        return null;
    }

    /**
     * Gets the payload for the request.
     *
     * @param rerun the rerun
     * @return the payload
     */
    private String getPayload(Rerun rerun) {
        String payload;
        try {
            // Serializes the Rerun with default settings; null on JsonProcessingException, after
            // logging.
            payload = mapper.writeValueAsString(rerun);
        } catch (JsonProcessingException e) {
            payload = null;
            Log.e(TAG, e, "An error occurred while encoding object: %s", rerun);
        }
        return payload;
    }
}
