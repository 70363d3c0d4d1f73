/*
 * Fetches the remote graphics version file over HTTP on a background thread and turns it into a
 * status code for the theme manager. doInBackground builds the URL from metadata values, parses
 * the response with GraphicsVersion.load and wraps either the loaded version or an error status in
 * a Result. onPostExecute passes the Result's two fields to the callback on the main thread. A
 * Result built from a version carries UPDATE_NEEDED or UP_TO_DATE, while one built from a status
 * leaves the version null.
 */
package com.obverel.juice.service.theme;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.manager.GraphicsVersion;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class CheckForUpdateTask extends AsyncTask<Void, Void, CheckForUpdateTask.Result>{
    /**
     * Receives the outcome on the main thread; graphicsVersion is null unless statusCode is
     * UPDATE_NEEDED or UP_TO_DATE.
     */
    interface CheckForUpdateCallback {
        void onCheckForUpdateFinished(GraphicsVersion graphicsVersion, ThemeManager.StatusCode statusCode);
    }

    private static final String TAG = CheckForUpdateTask.class.getSimpleName();

    private Context context;
    private MetaData metaData;
    private CheckForUpdateCallback callback;

    public CheckForUpdateTask(Context context, MetaData metaData, CheckForUpdateCallback callback) {
        this.context = context;
        this.metaData = metaData;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... params) {
        String host = metaData.getValue("com.obverel.juice.remoteHost", String.class);
        String port = metaData.getValue("com.obverel.juice.remotePort", String.class);
        String hostAndPort = host;

        // A null or empty port leaves the host unchanged, so the URL falls back to the scheme's
        // default port.
        if (!TextUtils.isEmpty(port)) {
            hostAndPort += ":" + port;
        }

        String confPath;

        if (metaData.getValue("com.obverel.juice.testUrls", Boolean.class)) {
            confPath = metaData.getValue("com.obverel.juice.testRemoteConfPath", String.class);
        } else {
            confPath = metaData.getValue("com.obverel.juice.remoteConfPath", String.class);
        }

        String confVersionFileName = metaData.getValue("com.obverel.juice.remoteConfVersionFileName", String.class);

        // No slash is added between confPath and the application code, so any separator must come
        // from confPath; for example, confPath "/conf/" and code "abc" give "/conf/abc/" followed
        // by the version file name.
        String urlFormat = "http://%s%s%s/%s";
        String urlString = String.format(urlFormat, hostAndPort, confPath,
                metaData.getValue("com.obverel.juice.applicationCode", String.class),
                confVersionFileName);

        InputStream is = null;

        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.e(TAG, e, "Malformed remote graphics version URL");
            return new Result(ThemeManager.StatusCode.REMOTE_DATE_URL_ERROR);
        }

        try {
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
            httpConnection.setReadTimeout(Constants.HTTP_READ_TIMEOUT);

            // getResponseCode sends the request, and any status other than 200, such as 204 or
            // 404, counts as a reading error without the body being read.
            int responseCode = httpConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, String.format("HTTP error %d while reading remote graphics version",
                        responseCode));
                return new Result(ThemeManager.StatusCode.REMOTE_DATE_READING_ERROR);
            }

            is = httpConnection.getInputStream();

            final GraphicsVersion remoteGraphicsVersion = GraphicsVersion.load(context, is);
            if (remoteGraphicsVersion == null) {
                Log.e(TAG, "Remote graphics version loading returned null");
                return new Result(ThemeManager.StatusCode.REMOTE_DATE_READING_ERROR);
            }

            // A remote version that requires a newer application is reported as an error rather
            // than an update, so no version is passed on.
            if (remoteGraphicsVersion.needsApplicationUpdate()) {
                return new Result(ThemeManager.StatusCode.OLD_APPLICATION_VERSION_ERROR);
            } else {
                return new Result(remoteGraphicsVersion);
            }
        } catch (IOException ioe) {
            Log.e(TAG, ioe, "Error reading remote graphics version");
            return new Result(ThemeManager.StatusCode.REMOTE_DATE_READING_ERROR);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.w(TAG, "Error closing the remote stream\n" + ex.getMessage());
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        callback.onCheckForUpdateFinished(result.graphicsVersion, result.statusCode);
    }

    static class Result {
        GraphicsVersion graphicsVersion;
        ThemeManager.StatusCode statusCode;

        /**
         * The version decides the status: isNew() true gives UPDATE_NEEDED and false gives
         * UP_TO_DATE.
         */
        public Result(GraphicsVersion version) {
            graphicsVersion = version;

            statusCode = version.isNew() ?
                    ThemeManager.StatusCode.UPDATE_NEEDED :
                    ThemeManager.StatusCode.UP_TO_DATE;
        }

        public Result(ThemeManager.StatusCode status) {
            statusCode = status;
        }
    }
}
