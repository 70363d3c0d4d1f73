/*
 * Fetches the remote database version file over HTTP on a background thread and turns it into a
 * status for the content manager. doInBackground builds the URL from metadata values, downloads
 * and loads the version, and packs either the version or an error code into a Result.
 * onPostExecute then passes both fields to the callback on the main thread. Every return path of
 * doInBackground yields a non-null Result.
 */
package com.obverel.juice.service.content;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.service.content.ContentManager.StatusCode;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This {@link AsyncTask} runs in background a check for update.
 * 
 */
class CheckForUpdateTask extends AsyncTask<Void, Void, CheckForUpdateTask.Result> {
    private static final String TAG = CheckForUpdateTask.class.getSimpleName();

    private Context context;
    private CheckForUpdateCallback callback;
    private MetaData metaData;

    /**
     * The version is null on every error path; only UPDATE_NEEDED and UP_TO_DATE arrive with a
     * version.
     */
    interface CheckForUpdateCallback {
        void onCheckForUpdateFinished(DatabaseVersion databaseVersion, StatusCode code);
    }

    /**
     * Initialise a new asynchronous task.
     * 
     * @param context
     * @param metaData
     * @param callback
     */
    public CheckForUpdateTask(Context context, MetaData metaData, CheckForUpdateCallback callback) {
        super();
        this.context = context;
        this.metaData = metaData;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... params) {
        String host = metaData.getValue("com.obverel.juice.remoteHost", String.class);
        String port = metaData.getValue("com.obverel.juice.remotePort", String.class);
        // The port is added only when it is set: host h and port 8080 give h:8080, while an empty
        // or missing port leaves the host unchanged.
        if (!TextUtils.isEmpty(port)) {
            host += ":" + port;
        }
        Boolean testUrls = metaData.getValue("com.obverel.juice.testUrls", Boolean.class);
        String path;
        if(testUrls) {
            path = metaData.getValue("com.obverel.juice.testRemoteDbPath", String.class);
        } else {
            path = metaData.getValue("com.obverel.juice.remoteDbPath", String.class);
        }
        String dbVersionFileName = metaData.getValue("com.obverel.juice.remoteDbVersionFileName", String.class);
        // The application code is joined with no separator, so path /db/ and code app give
        // /db/app.
        path += metaData.getValue("com.obverel.juice.applicationCode", String.class);

        final String versionUrlAsString = String.format("http://%s%s/%s", host, path, dbVersionFileName);
        final URL versionUrl;
        try {
            versionUrl = new URL(versionUrlAsString);
        } catch (MalformedURLException e) {
            Log.e(TAG, e, "Malformed remote database version URL");
            // A URL that cannot be built gets its own status, and no connection is attempted.
            return new Result(StatusCode.REMOTE_DATE_URL_ERROR);
        }

        InputStream remoteDatabaseVersionInputStream = null;
        try {
            HttpURLConnection conn = (HttpURLConnection)versionUrl.openConnection();
            conn.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
            conn.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
            // Any status other than 200 ends the check with a reading error before the body is
            // read.
            int code = conn.getResponseCode();
            if(code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, String.format("HTTP error %d while reading remote database version", code));
                return new Result(StatusCode.REMOTE_DATE_READING_ERROR);
            }
            remoteDatabaseVersionInputStream = conn.getInputStream();
            remoteDatabaseVersionInputStream = versionUrl.openStream();
            final DatabaseVersion downloadedDBVersion = DatabaseVersion
                    .load(context, remoteDatabaseVersionInputStream);
            // A null loaded version is reported as a reading error, the same status as an I/O
            // failure.
            if (downloadedDBVersion == null) {
                Log.e(TAG, "Remote database version loading returned null");
                return new Result(StatusCode.REMOTE_DATE_READING_ERROR);
            }
            // An application too old for the remote data stops the check here, before Result tests
            // whether the version is new.
            if (downloadedDBVersion.needsApplicationUpdate()) {
                return new Result(StatusCode.OLD_APPLICATION_VERSION_ERROR);
            }
            return new Result(downloadedDBVersion);
        } catch (IOException e) {
            Log.e(TAG, e, "Error reading remote database version");
            return new Result(StatusCode.REMOTE_DATE_READING_ERROR);
        } finally {
            if (remoteDatabaseVersionInputStream != null) {
                try {
                    remoteDatabaseVersionInputStream.close();
                } catch (IOException e) {
                    Log.w(TAG, "Error closing the remote stream\n" + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        callback.onCheckForUpdateFinished(result.databaseVersion, result.statusCode);
    }

    static class Result {
        DatabaseVersion databaseVersion;
        StatusCode statusCode;

        public Result(DatabaseVersion databaseVersion) {
            this.databaseVersion = databaseVersion;
            // isNew alone chooses between UPDATE_NEEDED and UP_TO_DATE. Callers reach this
            // constructor only after the loaded version has been null-checked.
            this.statusCode = databaseVersion.isNew() ? StatusCode.UPDATE_NEEDED : StatusCode.UP_TO_DATE;
        }

        public Result(StatusCode statusCode) {
            this.statusCode = statusCode;
        }
    }
}
