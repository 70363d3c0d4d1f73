/*
 * Asks the server which rerun options exist for an item and delivers them through a callback on
 * the main thread. doInBackground writes the Item as JSON, sends it via
 * TicketWebService.getRerunAvailability and decodes the reply by its root type. Here a JSON array
 * is the data, mapped to RerunAvailability[], and a JSON object is checked for a server exception,
 * the reverse of the other ticket tasks. onPostExecute reports success when the array is non-null,
 * a server failure when the Result carries only an error, and failure (0, null) when no Result was
 * produced.
 */
package com.obverel.juice.service.ticket;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

class GetRerunAvailabilityTask extends AsyncTask<Item, Void, GetRerunAvailabilityTask.Result> {

    private static final String TAG = GetRerunAvailabilityTask.class.getSimpleName();

    /**
     * onGetRerunAvailabilitySuccess can receive a zero-length array, because a reply of [] decodes
     * to an empty array rather than null.
     */
    interface GetRerunAvailabilityCallback {
        void onGetRerunAvailabilitySuccess(RerunAvailability[] rerunAvailability);

        void onGetRerunAvailabilityFailure(int errorCode, String errorMessage);
    }

    /**
     * Holds either the decoded array, or the server's status and message with a null array.
     */
    static class Result {
        RerunAvailability[] rerunAvailabilities;
        int errorCode;
        String errorMessage;

        Result(RerunAvailability[] rerunAvailabilities, int errorCode) {
            this(rerunAvailabilities, errorCode, null);
        }

        Result(RerunAvailability[] rerunAvailabilities, int errorCode, String errorMessage) {
            this.rerunAvailabilities = rerunAvailabilities;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    private final TicketWebService webService;
    private final GetRerunAvailabilityCallback callback;
    private final ObjectMapper mapper;

    GetRerunAvailabilityTask(TicketWebService webService, GetRerunAvailabilityCallback callback) {
        this.webService = webService;
        this.callback = callback;
        this.mapper = new ObjectMapper();
    }

    @Override
    protected Result doInBackground(Item... params) {
        // Only the first Item is read, so executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        Item item = params[0];
        try {
            RerunAvailability[] rerunAvailabilities = getRerunAvailability(item);
            // Null stands for any locally handled failure (encoding, I/O, security, JSON, or a
            // reply of the wrong shape) that was already logged.
            if (rerunAvailabilities == null) {
                return null;
            }
            // The -1 is not consulted by onPostExecute, which tests the array for null instead.
            return new Result(rerunAvailabilities,  -1);
        } catch (WebServiceException e) {
            // getRerunAvailability throws only when getException() is non-null, so the server's
            // status and message can be read without a null check.
            String message = e.getException().getMessage();
            int code = e.getException().getStatus();
            Log.e(TAG, "Server-side exception: %s (%d)", message, code);
            return new Result(null, code, message);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result == null) {
            callback.onGetRerunAvailabilityFailure(0, null);
        } else if (result.rerunAvailabilities != null) {
            callback.onGetRerunAvailabilitySuccess(result.rerunAvailabilities);
        } else {
            callback.onGetRerunAvailabilityFailure(result.errorCode, result.errorMessage);
        }
    }

    /**
     * Returns the decoded array, returns null on handled failures, or throws the server error
     * decoded from an object reply.
     */
    private RerunAvailability[] getRerunAvailability(Item item) throws WebServiceException {
        String body = getPayload(item);
        if (body == null) {
            return null;
        }

        String responseBody = null;
        try {
            responseBody = webService.getRerunAvailability(body);
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding getRerunAvailability %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting getRerunAvailability %s", body);
            return null;
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting getRerunAvailability %s", body);
            return null;
        }

        if (responseBody == null) {
            return null;
        }

        try {
            JsonNode rootNode = mapper.readTree(responseBody);
            // Arrays carry the availability list; an object is treated as the server's error
            // envelope.
            if (rootNode.getNodeType() == JsonNodeType.ARRAY) {
                return mapper.treeToValue(rootNode, RerunAvailability[].class);
            } else if (rootNode.getNodeType() == JsonNodeType.OBJECT) {
                WebServiceException e = mapper.treeToValue(rootNode, WebServiceException.class);
                // An object without an inner exception is neither data nor error here, so it is
                // logged and null is returned.
                if (e != null && e.getException() != null) {
                    throw e;
                }
                Log.d(TAG, "Unexpected getRerunAvailability response: %s", responseBody);
                return null;
            } else {
                Log.d(TAG, "Unexpected getRerunAvailability response: %s", responseBody);
                return null;
            }
        } catch (JsonMappingException | JsonParseException e) {
            Log.e(TAG, e, "JSON error occurred while decoding getRerunAvailability %s", responseBody);
            return null;
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting getRerunAvailability %s", body);
            return null;
        }
    }

    /**
     * If the Item cannot be serialised, this logs and returns null, and no request is made.
     */
    private String getPayload(Item item) {
        try {
            return mapper.writeValueAsString(item);
        } catch (JsonProcessingException e) {
            Log.e(TAG, e, "An error occurred while encoding object: %s", item);
            return null;
        }
    }

}
