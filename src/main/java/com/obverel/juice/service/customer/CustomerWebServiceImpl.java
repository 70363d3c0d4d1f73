/*
 * Sends customer requests to a web service, one method per server action. Each method posts a body
 * to a URL built from the shared endpoint plus an action name and returns the response body as a
 * string. Every method runs the same steps: build the URL, open and configure the connection,
 * write the payload, check the status, then read the body, with the connection disconnected in a
 * finally block. A status other than 200 is logged and turned into a null return, while I/O and
 * security exceptions propagate to the caller. The picture upload differs in that it writes a
 * multipart form body itself instead of a single payload string.
 */
package com.obverel.juice.service.customer;

import android.os.Bundle;

import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * Both stores are handed straight to AbstractWebService; apart from its constants this class holds
 * no fields of its own.
 */
public class CustomerWebServiceImpl extends AbstractWebService implements CustomerWebService {

    private static final String TAG = CustomerWebServiceImpl.class.getSimpleName();

    /**
     * Each action name is resolved against the endpoint as a relative URL, so it becomes the last
     * path segment of the request URL.
     */
    private static final String REGISTER_CUSTOMER_DEVICE_ACTION = "registerCustomerDevice";
    private static final String LOGIN_ACTION = "loginCustomer";
    private static final String REGISTER_ACTION = "registerCustomer";
    private static final String VALIDATE_ACTION = "validateCustomer";
    private static final String CONFIRM_EMAIL_ACTION = "renewCustomerPassword";
    private static final String CHANGE_PASSWORD_ACTION = "updateCustomerPassword";
    private static final String UPDATE_CUSTOMER_ACTION = "updateCustomer";
    private static final String DELETE_CUSTOMER_ACTION = "markCustomerForDeletion";
    private static final String UPLOAD_CUSTOMER_PICTURE_ACTION = "uploadCustomerPicture";
    private static final String INSERT_FEEDBACK_ACTION = "insertFeedback";
    private static final String UPDATE_FEEDBACK_ACTION = "updateFeedback";

    public CustomerWebServiceImpl(ContentStore contentStore,
                                  CustomerStore customerStore) {
        super(contentStore, customerStore);
    }

    public String registerCustomerDevice(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            // new URL(base, spec) resolves the action relative to the endpoint. An endpoint ending
            // in /ws/ gives /ws/registerCustomerDevice, but an endpoint without the trailing slash
            // would have its last segment replaced instead.
            URL serviceUrl = new URL(getWebServiceEndpoint(), REGISTER_CUSTOMER_DEVICE_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            // getOutputStream connects the request, and request properties cannot be changed after
            // that, so configure has to run before this call.
            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            // getResponseCode completes the request and waits for the status line. Only exactly
            // 200 counts as success, so a 201 or 204 also yields null.
            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP %d error occurred while registering device %s", httpCode, payload);
                return null;
            }

            // The body is read only after a 200, since getInputStream throws for error statuses
            // such as 404.
            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same steps as registerCustomerDevice; only the action name and the warning text differ.
     */
    public String login(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), LOGIN_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while logging in customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to the registerCustomer action.
     */
    public String register(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), REGISTER_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while registering customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to the validateCustomer action.
     */
    public String validate(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), VALIDATE_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while validating customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Posts to the renewCustomerPassword action, although callers reach it through the name
     * confirmEmail.
     */
    public String confirmEmail(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), CONFIRM_EMAIL_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while confirming email %s",
                        httpCode, payload);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to the updateCustomerPassword action.
     */
    public String changePassword(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), CHANGE_PASSWORD_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while changing password for customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to the updateCustomer action.
     */
    public String updateCustomer(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), UPDATE_CUSTOMER_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while updating customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Posts to markCustomerForDeletion and returns the raw body. DeleteCustomerTask treats an
     * empty string as success and null as failure.
     */
    @Override
    public String deleteCustomer(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), DELETE_CUSTOMER_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while deleting customer",
                        httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Builds a multipart/form-data body by hand from the bundle. The bytes under imageData go
     * first as their own part, then every other bundle entry becomes a text field.
     */
    public String uploadCustomerPicture(Bundle resultData) throws IOException, GeneralSecurityException {
        // The copy lets imageData be removed from the text-field loop without changing the
        // caller's bundle.
        Bundle params = new Bundle();
        params.putAll(resultData);
        params.remove("imageData");

        // The boundary is the current time in milliseconds. For example, 12345 gives delimiter
        // lines --12345 and a closing line --12345--. The boundary must not occur inside any
        // part's content.
        String boundary = String.valueOf(System.currentTimeMillis());
        String contentType = "multipart/form-data; boundary=" + boundary;

        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), UPLOAD_CUSTOMER_PICTURE_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            // setRequestProperty replaces any earlier Content-Type, so this multipart type with
            // its boundary is the one sent.
            connection.setRequestProperty("Content-Type", contentType);

            // DataOutputStream.writeBytes keeps only the low eight bits of each char, so
            // delimiters, headers and field values go out as one byte per character.
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

            outputStream.writeBytes("--" + boundary + "\r\n");

            // The image part follows the opening delimiter. If the bundle has no imageData entry,
            // the array passed on is null.
            byte[] data = resultData.getByteArray("imageData");
            writeImage(outputStream, data);

            // This CRLF ends the image part, so the next delimiter starts on its own line.
            outputStream.writeBytes("\r\n");

            // Each remaining entry becomes one part: a delimiter, a Content-Disposition header
            // naming the key, a blank line, then the value's toString. Every value therefore has
            // to be non-null.
            for (String key : params.keySet()) {
                outputStream.writeBytes("--" + boundary + "\r\n");
                outputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"\r\n\r\n", key));
                outputStream.writeBytes(params.get(key).toString() + "\r\n");
            }

            // The delimiter with a trailing -- ends the body. Closing the stream before
            // getResponseCode finishes the upload.
            outputStream.writeBytes("--" + boundary + "--\r\n");
            outputStream.close();

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error occurred during image upload: %d", httpCode);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to insertFeedback; the warning includes the payload.
     */
    @Override
    public String insertFeedback(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), INSERT_FEEDBACK_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while inserting feedback %s",
                        httpCode, payload);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Same request steps, posting to updateFeedback; the warning includes the payload.
     */
    @Override
    public String updateFeedback(String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), UPDATE_FEEDBACK_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);

            OutputStream outputStream = connection.getOutputStream();
            writeStream(outputStream, payload);

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while updating feedback %s",
                        httpCode, payload);
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            return readStream(inputStream);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
