/*
 * Sends one season command to the server over HTTP and returns the response body as a string. The
 * URL is the command name resolved against the endpoint inherited from AbstractWebService; the
 * inherited configure step prepares the connection before the JSON body is written and the status
 * is read.
 */
package com.obverel.juice.service.season;

import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * Web service implementation to perform web service commands.
 *
 */
public class SeasonWebServiceImpl extends AbstractWebService implements SeasonWebService {

    private static final String TAG = SeasonWebServiceImpl.class.getSimpleName();

    public SeasonWebServiceImpl(final ContentStore contentStore,
                                final CustomerStore customerStore) {

        super(contentStore, customerStore);
    }

    @Override
    public String executeCommand(final Command command,
                                 final String jsonPostBody)
            throws IOException, GeneralSecurityException {

        String result = null;
        HttpURLConnection httpURLConnection = null;

        try {
            // The name is resolved relative to the endpoint under java.net.URL rules, so a
            // trailing slash on the endpoint decides whether the name is appended or replaces the
            // endpoint's last path segment.
            final String commandName = command.getName();

            /* format endpoint URL */
            URL url = new URL(getWebServiceEndpoint(), commandName);

             /* open connection, configure the connection and post the request */
            httpURLConnection = (HttpURLConnection) url.openConnection();
            configure(httpURLConnection);
            writeStream(httpURLConnection.getOutputStream(), jsonPostBody);

            /* on 200 OK, read the response, otherwise return null */
            int responseCode = httpURLConnection.getResponseCode();
            // Only status 200 yields a body; any other status is logged with the command name and
            // request body, and null is returned.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                result = readStream(httpURLConnection.getInputStream());

            } else {

                Log.w(TAG, "HTTP error %d occurred while performing %s: %s",
                        responseCode, commandName, jsonPostBody);
            }

        } finally {

            // ensure that the HTTP connection is disconnected
            if (httpURLConnection != null) {
                // Runs after success, a non-200 status and exceptions alike; I/O and security
                // exceptions still propagate once the connection is disconnected.
                httpURLConnection.disconnect();
            }
        }

        return result;
    }

}
