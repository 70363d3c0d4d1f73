/*
 * Fetches bookings on a background thread. doInBackground writes the items and the start date into
 * one JSON payload, sends it with BookingWebService.getBookings and reads back an array of
 * Booking. Any failure, or a reply that is not a JSON array, is logged and ends as null.
 * onPostExecute then passes the result to the callback on the UI thread. Since an AsyncTask runs
 * only once, each call needs a new task.
 */
package com.obverel.juice.service.booking;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Date;

/**
 * Async task to get the bookings of the given items from a date on. Every failure, server-side
 * or local, reaches the callback as null bookings.
 */
class GetBookingsTask extends AsyncTask<Item, Void, Booking[]> {
    /**
     * Callback interface for getting bookings.
     */
    interface GetBookingsCallback {
        /**
         * @param bookings the bookings, or null if the request was not successful
         */
        void onGetBookingsFinished(Booking[] bookings);
    }

    private static final String TAG = GetBookingsTask.class.getSimpleName();

    private final Date dateFrom;
    private final BookingWebService webService;
    private final GetBookingsCallback callback;

    /**
     * Owned by this task alone, used both to build the payload and to decode the reply.
     */
    private final ObjectMapper mapper;

    GetBookingsTask(Date dateFrom, BookingWebService webService, GetBookingsCallback callback) {
        this.dateFrom = dateFrom;
        this.webService = webService;
        this.callback = callback;

        this.mapper = new ObjectMapper();
    }

    @Override
    protected Booking[] doInBackground(Item... items) {
        // The payload is {"items": [...], "dateFrom": epoch ms}.
        ObjectNode request = mapper.createObjectNode();
        // The items become a JSON array of whole Item objects; calling execute() with no items
        // sends [].
        request.set("items", mapper.valueToTree(items));
        // The ternary boxes to Long, so a null dateFrom is written as JSON null; otherwise it is
        // epoch milliseconds, for example 0 for the start of 1970 UTC.
        request.put("dateFrom", dateFrom != null ? dateFrom.getTime() : null);
        String payload = request.toString();

        String response = null;
        try {
            // A null reply ends the task with null bookings without logging.
            response = webService.getBookings(payload);
            if (response == null)
                return null;

            JsonNode root = mapper.readTree(response);
            // Only an array is decoded. An object reply, even one holding a server error, falls
            // through to the debug log and gives null.
            if (root.getNodeType() == JsonNodeType.ARRAY) {
                return mapper.treeToValue(root, Booking[].class);
            }
            Log.d(TAG, "Unexpected getBookings response: %s", response);
        } catch (JsonParseException | JsonMappingException e) {
            // A reply that is not JSON, or that does not map to Booking, is logged with the raw
            // response.
            Log.e(TAG, e, "JSON error occurred while decoding bookings %s", response);
        } catch (IOException e) {
            Log.e(TAG, e, "An error occurred while getting bookings %s", payload);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e, "A security error occurred while getting bookings %s", payload);
        }

        // All failure paths reach this null, so the callback cannot tell them apart.
        return null;
    }

    @Override
    protected void onPostExecute(Booking[] bookings) {
        // Runs on the UI thread, so the callback may touch views.
        callback.onGetBookingsFinished(bookings);
    }
}
