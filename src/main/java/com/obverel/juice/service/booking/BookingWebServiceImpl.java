/*
 * Sends booking payloads to the remote service over HTTP. Each operation resolves its action name
 * against the endpoint URL from the base class, configures the connection, writes the payload, and
 * reads the reply only when the status is 200. Any other status is logged and yields null, while
 * I/O and security errors propagate to the caller. The connection is disconnected in a finally
 * block on every path. The two place operations share the private post helper, while the four
 * booking operations repeat the same steps inline with their own log messages.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * Concrete implementation of the {@link BookingWebService} interface, responsible for encapsulating
 * the interaction with the remote booking service.
 */
public class BookingWebServiceImpl
        extends AbstractWebService implements BookingWebService {

    private static final String TAG = "BookingWebServiceImpl";

    /**
     * Action names are resolved relative to the endpoint URL, so each becomes the last path
     * segment of its request address.
     */
    private static final String GET_BOOKINGS_ACTION = "getBookings";
    private static final String INSERT_BOOKING_ACTION = "insertBooking";
    private static final String UPDATE_BOOKING_ACTION = "updateBooking";
    private static final String DELETE_BOOKING_ACTION = "deleteBooking";
    private static final String GET_PLACE_GROUPS_ACTION = "getPlaceGroups";
    private static final String GET_PLACES_ACTION = "getPlaces";

    /**
     * Constructs an instance of this class.
     *
     * @param contentStore  content store.
     * @param customerStore customer store.
     */
    public BookingWebServiceImpl(final ContentStore contentStore,
                                 final CustomerStore customerStore) {
        // Both stores go to the base class, which supplies getWebServiceEndpoint, configure,
        // writeStream and readStream used below.
        super(contentStore, customerStore);
    }

    @Override
    public String getBookings(final String webServicePayload)
            throws IOException, GeneralSecurityException {
        // Declared outside the try so the finally block can disconnect it. It stays null if
        // building the URL or opening the connection fails, and the null check covers that case.
        HttpURLConnection connection = null;
        try {
            // By java.net.URL resolution, the action is appended when the endpoint path ends with
            // a slash and replaces the last segment otherwise.
            final URL url = new URL(getWebServiceEndpoint(), GET_BOOKINGS_ACTION);
            connection = (HttpURLConnection) url.openConnection();
            // Must run before getOutputStream, because HttpURLConnection accepts most request
            // settings only before it connects.
            configure(connection);

            // Write payload.
            writeStream(connection.getOutputStream(), webServicePayload);

            // Get response.
            final int responseCode = connection.getResponseCode();
            // A non-200 status does not throw here: it is logged together with the full payload
            // and null is returned, so callers must check for null.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while getting bookings for %s", responseCode,
                        webServicePayload);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                // Runs on every path, including exceptions from writing or reading, so the
                // connection is closed even when an IOException propagates.
                connection.disconnect();
            }
        }
    }

    /**
     * Same steps as getBookings with the insert action; only the log text differs.
     */
    @Override
    public String insertBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(getWebServiceEndpoint(), INSERT_BOOKING_ACTION);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            // Write payload.
            writeStream(connection.getOutputStream(), webServicePayload);

            // Get response.
            final int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while inserting booking %s", responseCode,
                        webServicePayload);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Same steps as getBookings with the update action; only the log text differs.
     */
    @Override
    public String updateBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(getWebServiceEndpoint(), UPDATE_BOOKING_ACTION);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            // Write payload.
            writeStream(connection.getOutputStream(), webServicePayload);

            // Get response.
            final int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while updating booking %s", responseCode,
                        webServicePayload);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Same steps as getBookings with the delete action; only the log text differs.
     */
    @Override
    public String deleteBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(getWebServiceEndpoint(), DELETE_BOOKING_ACTION);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            // Write payload.
            writeStream(connection.getOutputStream(), webServicePayload);

            // Get response.
            final int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while deleting booking %s", responseCode,
                        webServicePayload);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String getPlaceGroups(String webServicePayload)
            throws IOException, GeneralSecurityException {
        // Delegates to post, which performs the same steps as the booking methods with the action
        // passed in.
        return post(GET_PLACE_GROUPS_ACTION, webServicePayload);
    }

    @Override
    public String getPlaces(String webServicePayload)
            throws IOException, GeneralSecurityException {
        return post(GET_PLACES_ACTION, webServicePayload);
    }

    /**
     * Shared request routine: it resolves the action against the endpoint, writes the payload, and
     * returns the body on a 200 reply or null otherwise, naming the action in the warning.
     */
    private String post(final String action, final String webServicePayload)
            throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(getWebServiceEndpoint(), action);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            // Write payload.
            writeStream(connection.getOutputStream(), webServicePayload);

            // Get response.
            final int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while performing %s: %s", responseCode,
                        action, webServicePayload);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
