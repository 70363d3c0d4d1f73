/*
 * Sends order insert and update payloads to the back-end over HttpURLConnection, both through one
 * post method on the endpoint supplied by AbstractWebService. A body is returned only for HTTP
 * 200; any other status yields null. IO and security failures propagate as exceptions to the
 * calling task.
 */
package com.obverel.juice.service.order;

import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

public class OrderWebServiceImpl extends AbstractWebService implements OrderWebService {

    private static final String TAG = OrderWebServiceImpl.class.getSimpleName();

    /**
     * These are relative paths resolved by new URL(base, spec), so whether the endpoint ends with
     * a slash decides whether its last path segment is kept.
     */
    private static final String INSERT_ORDER_ACTION = "v2/insertOrder";
    private static final String UPDATE_ORDER_ACTION = "v2/updateOrder";

    public OrderWebServiceImpl(ContentStore contentStore, CustomerStore customerStore) {
        super(contentStore, customerStore);
    }

    @Override
    public String insertOrder(String payload) throws IOException, GeneralSecurityException {
        return post(INSERT_ORDER_ACTION, payload);
    }

    @Override
    public String updateOrder(String payload) throws IOException, GeneralSecurityException {
        return post(UPDATE_ORDER_ACTION, payload);
    }

    private String post(String action, String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        String ret = null;

        try {
            URL url = new URL(getWebServiceEndpoint(), action);
            connection = (HttpURLConnection) url.openConnection();
            // Runs before the output stream is opened, since a connection's request settings can
            // no longer change once it has connected.
            configure(connection);

            // Write the payload
            writeStream(connection.getOutputStream(), payload);

            // Check the response code
            int responseCode;
            // Non-200 statuses are logged with the payload and returned as null, which the tasks
            // report as error code 0.
            if ((responseCode = connection.getResponseCode()) != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while performing %s: %s",
                        responseCode, action, payload);
                return null;
            }

            // Read the response
            ret = readStream(connection.getInputStream());
        } finally {
            // Disconnects on every exit, including the early null return and thrown exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return ret;
    }
}
