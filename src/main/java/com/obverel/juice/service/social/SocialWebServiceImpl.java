/*
 * Turns each social operation into one action name resolved against the web service endpoint and
 * sends it through post, except uploadSocialPicture, which streams its own multipart request. Most
 * methods forward the caller's JSON string untouched, while getRatingList and rate assemble a
 * small JSON object first. Both request paths apply configure from AbstractWebService, read the
 * body with readStream, and disconnect in a finally block; IOException and
 * GeneralSecurityException are not caught here and reach the caller.
 */
package com.obverel.juice.service.social;

import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obverel.juice.service.ws.AbstractWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * Sends each social action to the web service endpoint and returns the raw response body, or null
 * on any status other than 200.
 */
public class SocialWebServiceImpl extends AbstractWebService implements SocialWebService {

    private static final String TAG = SocialWebServiceImpl.class.getSimpleName();

    /**
     * Each name is resolved as a relative URL against getWebServiceEndpoint(), so if that endpoint
     * lacks a trailing slash its last path segment is replaced rather than extended.
     */
    private static final String GET_RATING_LIST_ACTION = "getRatingList";
    private static final String GET_RATINGS_ACTION = "getRatings";
    private static final String INSERT_RATING_ACTION = "insertRating";
    private static final String UPDATE_RATING_ACTION = "updateRating";
    private static final String GET_REVIEW_COUNTS_ACTION = "getReviewCounts";
    private static final String GET_REVIEWS_ACTION = "getReviews";
    private static final String INSERT_REVIEW_ACTION = "insertReview";
    private static final String UPDATE_REVIEW_ACTION = "updateReview";
    private static final String GET_COMMENT_COUNTS_ACTION = "getCommentCounts";
    private static final String GET_COMMENTS_ACTION = "getComments";
    private static final String INSERT_COMMENT_ACTION = "insertComment";
    private static final String RATE_ACTION = "rate";
    private static final String UPLOAD_SOCIAL_PICTURE_ACTION = "uploadSocialPicture";

    private ObjectMapper mapper = new ObjectMapper();

    public SocialWebServiceImpl(ContentStore contentStore, CustomerStore customerStore) {
        super(contentStore, customerStore);
    }

    @Deprecated
    @Override
    public String getRatingList(int applicationPk, boolean includeRatings)
            throws IOException, GeneralSecurityException {
        // With applicationPk 7 and includeRatings true, toString yields
        // {"applicationPk":7,"includeRatings":true}.
        ObjectNode payload = mapper.createObjectNode();
        payload.put("applicationPk", applicationPk);
        payload.put("includeRatings", includeRatings);
        return post(GET_RATING_LIST_ACTION, payload.toString());
    }

    @Override
    public String getRatings(String appKey) throws IOException, GeneralSecurityException {
        // The caller's string is posted as is, with no encoding or check here.
        return post(GET_RATINGS_ACTION, appKey);
    }

    @Override
    public String insertRating(String rating) throws IOException, GeneralSecurityException {
        return post(INSERT_RATING_ACTION, rating);
    }

    @Override
    public String updateRating(String rating) throws IOException, GeneralSecurityException {
        return post(UPDATE_RATING_ACTION, rating);
    }

    @Override
    public String getReviewCounts(String apps) throws IOException, GeneralSecurityException {
        return post(GET_REVIEW_COUNTS_ACTION, apps);
    }

    @Override
    public String getReviews(String appKey) throws IOException, GeneralSecurityException {
        return post(GET_REVIEWS_ACTION, appKey);
    }

    @Override
    public String insertReview(String review) throws IOException, GeneralSecurityException {
        return post(INSERT_REVIEW_ACTION, review);
    }

    @Override
    public String updateReview(String review) throws IOException, GeneralSecurityException {
        return post(UPDATE_REVIEW_ACTION, review);
    }

    @Override
    public String getCommentCounts(String apps) throws IOException, GeneralSecurityException {
        return post(GET_COMMENT_COUNTS_ACTION, apps);
    }

    @Override
    public String getComments(String appKey) throws IOException, GeneralSecurityException {
        return post(GET_COMMENTS_ACTION, appKey);
    }

    @Override
    public String insertComment(String comment) throws IOException, GeneralSecurityException {
        return post(INSERT_COMMENT_ACTION, comment);
    }

    /**
     * Rates the content whose social id is appUri; the answer carries applicationPk, socialId
     * and rating.
     */
    @Override
    public String rate(int applicationPk, String appUri, int rating, boolean deleteReview, String lang)
            throws IOException, GeneralSecurityException {
        // With applicationPk 3, appUri "x", rating 4, deleteReview false and lang "en", the body
        // is {"applicationPk":3,"socialId":"x","rating":4,"deleteReview":false,"lang":"en"};
        // appUri travels under the key socialId.
        ObjectNode payload = mapper.createObjectNode();
        payload.put("applicationPk", applicationPk);
        payload.put("socialId", appUri);
        payload.put("rating", rating);
        payload.put("deleteReview", deleteReview);
        payload.put("lang", lang);
        return post(RATE_ACTION, payload.toString());
    }

    /**
     * Builds a multipart/form-data body by hand, as CustomerWebServiceImpl does: the image part
     * first, then one text part for every other entry of params.
     */
    @Override
    public String uploadSocialPicture(Bundle params) throws IOException, GeneralSecurityException {
        // A copy of params without imageData drives the text-part loop below, while the image
        // bytes are still taken from the original params.
        Bundle fields = new Bundle();
        fields.putAll(params);
        fields.remove("imageData");

        // The same boundary string must appear in the Content-Type header and in every delimiter
        // line written below.
        String boundary = String.valueOf(System.currentTimeMillis());

        HttpURLConnection connection = null;
        try {
            URL serviceUrl = new URL(getWebServiceEndpoint(), UPLOAD_SOCIAL_PICTURE_ACTION);
            connection = (HttpURLConnection) serviceUrl.openConnection();
            configure(connection);
            // setRequestProperty replaces any earlier Content-Type value, so this line has to stay
            // after configure.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            // The first delimiter opens the image part that writeImage emits; the line end written
            // after the image closes that part before the next delimiter.
            outputStream.writeBytes(HYPHENS + boundary + EOL);
            writeImage(outputStream, params.getByteArray("imageData"));
            outputStream.writeBytes(EOL);

            // Each remaining key becomes one form-data part: delimiter, a Content-Disposition
            // header naming the key, a blank line, then the value's toString and a line end.
            for (String key : fields.keySet()) {
                outputStream.writeBytes(HYPHENS + boundary + EOL);
                outputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"" + EOL + EOL, key));
                outputStream.writeBytes(fields.get(key).toString() + EOL);
            }

            // The closing delimiter carries HYPHENS after the boundary too, marking the end of the
            // body; the stream is closed before the status is requested.
            outputStream.writeBytes(HYPHENS + boundary + HYPHENS + EOL);
            outputStream.close();

            // getResponseCode completes the request and blocks until the status line arrives.
            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error occurred during image upload: %d", httpCode);
                return null;
            }

            return readStream(connection.getInputStream());
        } finally {
            // Runs on every exit, whether a value is returned or an exception is thrown; the null
            // check covers a failure before openConnection returned.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shared path for every action except the picture upload: resolve the URL, configure the
     * connection, write the payload, then read the body only on HTTP 200, logging the status,
     * action and payload otherwise.
     */
    private String post(String action, String payload) throws IOException, GeneralSecurityException {
        HttpURLConnection connection = null;

        try {
            URL url = new URL(getWebServiceEndpoint(), action);
            connection = (HttpURLConnection) url.openConnection();
            configure(connection);

            // The body has to be written before getResponseCode, since HttpURLConnection accepts
            // no request output once the response has been requested.
            writeStream(connection.getOutputStream(), payload);

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP error %d occurred while performing %s: %s",
                        responseCode, action, payload);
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
