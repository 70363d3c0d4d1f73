package com.obverel.juice.service.ws;

import android.text.TextUtils;

import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Locale;

/**
 * <p>
 * Base class for web service implementations.
 * </p>
 */
public abstract class AbstractWebService
{
    /**
     * HYPHENS and EOL frame multipart bodies. Multipart framing requires CRLF line ends, not a
     * bare newline.
     */
    protected static final String HYPHENS = "--";
    protected static final String EOL = "\r\n";

    private static final int TWO_KILOBYTES = 2048;
    /**
     * Both timeouts are in milliseconds, so each connect and each read may wait up to 30 seconds
     * before timing out.
     */
    private static final int HTTP_CONNECT_TIMEOUT = 30000;
    private static final int HTTP_READ_TIMEOUT = 30000;
    private static final String IMAGE_CONTENT_TYPE = "image/png";

    private ContentStore contentStore;
    private CustomerStore customerStore;

    /**
     * Constructor.
     *
     * @param contentStore {@link com.obverel.juice.store.ContentStore} object
     * @param customerStore {@link com.obverel.juice.store.CustomerStore} object
     */
    public AbstractWebService(ContentStore contentStore, CustomerStore customerStore)
    {
        // Store the arguments into their respective fields
        this.contentStore = contentStore;
        this.customerStore = customerStore;
    }

    /**
     * <p>
     * Configures the HTTP connection.
     * </p>
     *
     * @param con {@link java.net.HttpURLConnection} object
     * @throws GeneralSecurityException In case the authentication credentials can't be built
     */
    protected final void configure(HttpURLConnection con) throws GeneralSecurityException
    {
        // Only the language code of the default locale is sent, such as "it", with no country
        // part.
        con.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
        con.setRequestProperty("Content-Type", "application/json");
        // setDoOutput must be set before the connection is opened, because every request here
        // carries a JSON body.
        con.setDoOutput(true);

        // Apply timeouts
        con.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        con.setReadTimeout(HTTP_READ_TIMEOUT);

        // Build the service-wide basic authentication credentials from the manifest's meta-data
        MetaData metaData = ManagerFactory.getInstance().getMetaData();
        Customer customer = customerStore.create(contentStore.loadApplication());
        customer.setEmail(metaData.getValue("com.obverel.juice.basicAuthUsername", String.class));
        customer.setDigestedPassword(metaData.getValue("com.obverel.juice.basicAuthPassword", String.class));

        // Apply basic authentication to connection
        con.setRequestProperty("Authorization", "Basic " + customer.getBasicAuthCredentials());
    }

    /**
     * Reads from the stream and returns a string containing its content.
     *
     * @param in Input stream
     * @return String containing the stream's content
     * @throws IOException In case a communication failure occurs
     */
    protected final String readStream(InputStream in) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[TWO_KILOBYTES];
        Reader reader = null;

        try
        {
            // With no charset given, InputStreamReader decodes using the platform default charset.
            reader = new InputStreamReader(in);

            int count;

            // Read the stream
            while ((count = reader.read(buffer, 0, TWO_KILOBYTES)) != -1)
            {
                // Only the first count chars are valid. The rest of the buffer may still hold data
                // from an earlier read.
                sb.append(buffer, 0, count);
            }

            return sb.toString();
        }
        finally
        {
            // Close the reader
            if (reader != null)
            {
                // Closing the reader also closes the wrapped stream, so the caller must not read
                // from it again.
                reader.close();
            }
        }
    }

    /**
     * Writes the specified string to the stream.
     *
     * @param out Output stream
     * @param content String to be sent through the output stream
     * @throws IOException In case a communication failure occurs
     */
    protected final void writeStream(OutputStream out, String content) throws IOException
    {
        // Apply the payload to the connection
        BufferedOutputStream bout = new BufferedOutputStream(out);
        // getBytes() encodes with the platform default charset.
        bout.write(content.getBytes());
        // Closing the buffered stream also closes out, so this must be the last write on the
        // connection.
        bout.close();
    }

    /**
     * Writes an image into the output stream.
     *
     * @param out Output stream
     * @param data Image data to be sent
     * @throws IOException In case a communication failure occurs
     */
    protected void writeImage(OutputStream out, byte[] data) throws IOException
    {
        // Only the part headers are written here. The caller writes the boundary line before them
        // and the closing boundary after the data.
        out.write(("Content-Disposition: form-data; name=\"image\"; filename=\"image\"" + EOL)
                .getBytes());
        // The double EOL leaves the blank line that separates the part headers from the image
        // bytes.
        out.write(String.format("Content-Type: %s" + EOL + EOL, IMAGE_CONTENT_TYPE).getBytes());

        // Load the image bytes
        InputStream in = new ByteArrayInputStream(data);
        final int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // Send the image data
        for (int count = in.read(buffer, 0, bufferSize); count > 0; count = in
                .read(buffer, 0, bufferSize))
        {
            // The loop ends when read returns -1. An empty array writes headers only.
            out.write(buffer, 0, count);
        }
    }

    /**
     * <p>
     * Gets the WebService endpoint.
     * </p>
     *
     * @return URL the endpoint url
     * @throws java.net.MalformedURLException In case the endpoint doesn't have a valid format
     */
    protected final URL getWebServiceEndpoint() throws MalformedURLException
    {
        // Get the meta data manager
        MetaData metaData = ManagerFactory.getInstance().getMetaData();

        // Get the service scheme
        String protocol = metaData.getValue("com.obverel.juice.serviceScheme", String.class);

        // Get the host
        String host = metaData.getValue("com.obverel.juice.serviceHost", String.class);

        // Get the port
        String port = metaData.getValue("com.obverel.juice.servicePort", String.class);

        // If we have port, use it along with host otherwise use just host
        host = TextUtils.isEmpty(port) ? host : (host + ":" + port);

        // Get the path
        String path = metaData.getValue("com.obverel.juice.servicePath", String.class);

        // Create the URL
        URL endpoint = new URL(new URL(protocol + "://" + host), path);

        return endpoint;
    }
}
