/*
 * Runs one location command as a blocking HTTP exchange. It resolves the command name against the
 * inherited endpoint, configures the connection and writes the parameter as the request body. It
 * returns the response body as a string, or null on a non-200 status.
 */
package com.obverel.juice.service.location;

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

/**
 * Implementation of the location related web services.
 */
public class LocationWebServiceImpl extends AbstractWebService implements LocationWebService {

    private static final String TAG = LocationWebServiceImpl.class.getSimpleName();

    /**
     * Constructor.
     * @param contentStore The Data Store
     * @param customerStore The Customer Store
     */
    public LocationWebServiceImpl(ContentStore contentStore, CustomerStore customerStore) {
        super(contentStore, customerStore);
    }

    @Override
    public String executeCommand(Command command, String param) throws IOException, GeneralSecurityException {
        HttpURLConnection urlConnection = null;
        try {
            String commandName = command.getName();
            // Standard URL resolution applies: a base ending in .../ws/ gives .../ws/checkIn,
            // while a base ending in .../ws replaces the last segment and gives .../checkIn.
            URL url = new URL(getWebServiceEndpoint(), commandName);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Must come before getOutputStream, which opens the connection, because request
            // settings cannot be changed once connected.
            configure(urlConnection);

            // Send data
            OutputStream output = urlConnection.getOutputStream();
            writeStream(output, param);

            // Get response
            int responseCode = urlConnection.getResponseCode();
            // Any other status, including another 2xx code such as 201, yields null rather than an
            // exception, while I/O and security errors still propagate.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while performing %s: %s", responseCode, commandName, param);
                return null;
            }
            InputStream input = urlConnection.getInputStream();

            return readStream(input);
        } finally {
            if (urlConnection != null) {
                // Runs on every exit path, including thrown exceptions.
                urlConnection.disconnect();
            }
        }
    }

}
