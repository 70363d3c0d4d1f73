/*
 * Sends ticketing requests to a remote web service and returns its replies as raw strings. Each
 * public method pairs the caller's already-serialized request with one action name and delegates
 * to post. post resolves that action against the endpoint supplied by the base class, opens an
 * HTTP connection and lets the inherited configure prepare it. It then writes the request body and
 * reads back the response body. No request or response content is interpreted here, and I/O and
 * security exceptions pass straight to the caller.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

public class TicketWebServiceImpl extends AbstractWebService implements TicketWebService {

    private static final String TAG = "TicketWebServiceImpl";

    // Actions
    private static final String GET_ZONES_ACTION = "getZones";
    private static final String GET_SEAT_MAP_ACTION = "getSeatMap";
    private static final String INSERT_TRANSACTION_ACTION = "insertTransaction";
    private static final String DELETE_TRANSACTION_ACTION = "deleteTransaction";
    /**
     * Unlike the other actions, this one carries a path segment, so it resolves to a nested path
     * under the same endpoint base.
     */
    private static final String INSERT_ORDER_ACTION = "v3/insertOrder";
    private static final String GET_RERUN_AVAILABILITY_ACTION = "getRerunAvailability";
    private static final String GET_TRANSACTIONS_ACTION = "getTransactions";
    private static final String GET_TRANSACTION_ORDERS_ACTION = "getTransactionOrders";
    private static final String GET_ORDER_TICKETS_ACTION = "getOrderTickets";

    public TicketWebServiceImpl(ContentStore contentStore, CustomerStore customerStore) {
        super(contentStore, customerStore);
    }

    @Override
    public String getZones(String request) throws IOException, GeneralSecurityException {
        return post(GET_ZONES_ACTION, request);
    }

    @Override
    public String getSeatMap(String request) throws IOException, GeneralSecurityException {
        return post(GET_SEAT_MAP_ACTION, request);
    }

    @Override
    public String insertTransaction(String request) throws IOException, GeneralSecurityException {
        return post(INSERT_TRANSACTION_ACTION, request);
    }

    @Override
    public String deleteTransaction(String request) throws IOException, GeneralSecurityException {
        return post(DELETE_TRANSACTION_ACTION, request);
    }

    @Override
    public String insertOrder(String request) throws IOException, GeneralSecurityException {
        return post(INSERT_ORDER_ACTION, request);
    }

    @Override
    public String getRerunAvailability(String request) throws IOException, GeneralSecurityException {
        return post(GET_RERUN_AVAILABILITY_ACTION, request);
    }

    @Override
    public String getTransactions(String request) throws IOException, GeneralSecurityException {
        return post(GET_TRANSACTIONS_ACTION, request);
    }

    @Override
    public String getTransactionOrders(String request) throws IOException, GeneralSecurityException {
        return post(GET_TRANSACTION_ORDERS_ACTION, request);
    }

    @Override
    public String getOrderTickets(String request) throws IOException, GeneralSecurityException {
        return post(GET_ORDER_TICKETS_ACTION, request);
    }

    private String post(String action, String request) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            // The two-argument URL constructor resolves action relative to the endpoint: if the
            // endpoint ends with a slash the action is appended, otherwise it replaces the
            // endpoint's last path segment.
            URL url = new URL(getWebServiceEndpoint(), action);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            OutputStream out = connection.getOutputStream();
            writeStream(out, request);

            // Asking for the status code completes the request written above and waits for the
            // response headers.
            int statusCode = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, ends with a logged warning and
            // a null result, so callers must handle null as well as the declared exceptions.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while performing %s: %s", statusCode, action, request);
                return null;
            }

            InputStream in = connection.getInputStream();
            return readStream(in);

        } finally {
            // Runs on success, on the null return and when an exception propagates, so the
            // connection is released in each case.
            if (connection != null) connection.disconnect();
        }
    }

}
