/*
 * Downloads a database archive from a remote host and unpacks it into the app's databases
 * directory, reporting the outcome as a StatusCode. The server address, port, path, application
 * code and file name are read from MetaData and combined into one URL. doInBackground first copies
 * the response body to a private file, then unzips that file, returning early with a distinct
 * error code if either step fails. onPostExecute passes the resulting code to the UpdateCallback.
 */
package com.obverel.juice.service.content;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.service.content.ContentManager.StatusCode;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.FileUtils;
import com.obverel.juice.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This {@link AsyncTask} runs in background the update.
 * 
 */
class UpdateTask extends AsyncTask<Void, Void, StatusCode> {
    private static final String TAG = UpdateTask.class.getSimpleName();

    private Context context;
    private UpdateCallback callback;
    private MetaData metaData;
    /**
     * Holds only the version string taken from DatabaseVersion at construction, and it is handed
     * on to FileUtils.unzip.
     */
    private String databaseVersion;

    /**
     * Receives the final status once, from onPostExecute, on the main thread.
     */
    interface UpdateCallback {
        void onUpdateFinished(StatusCode code);
    }

    /**
     * Initializes a new asynchronous task.
     * 
     * @param context the context
     * @param metaData the meta data
     * @param databaseVersion the database version to install
     * @param callback the callback to call upon completion
     */
    public UpdateTask(Context context, MetaData metaData, DatabaseVersion databaseVersion,
            UpdateCallback callback) {
        super();
        this.context = context;
        this.metaData = metaData;
        this.databaseVersion = databaseVersion.getVersion();
        this.callback = callback;
    }

    @Override
    protected StatusCode doInBackground(Void... params) {

        // Creates the URL.
        String host = metaData.getValue("com.obverel.juice.remoteHost", String.class);
        // The port is appended only when non-empty, so host "h" with port "8080" becomes "h:8080",
        // and an empty port leaves "h".
        String port = metaData.getValue("com.obverel.juice.remotePort", String.class);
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

        String dbFileName = metaData.getValue("com.obverel.juice.remoteDbFileName", String.class);
        String code = metaData.getValue("com.obverel.juice.applicationCode", String.class);
        String versionUrlAsString = String.format("http://%s%s%s/%s", host, path, code, dbFileName);

        // Downloads the zip content locally.
        try {
            URL url = new URL(versionUrlAsString);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
            conn.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
            conn.connect();
            InputStream is = conn.getInputStream();
            // The archive is written under the remote file name into the app's private files
            // directory, replacing any earlier file of that name.
            FileOutputStream os = context.openFileOutput(dbFileName, Context.MODE_PRIVATE);

            byte[] b = new byte[1024];
            int j = 0;
            // Copies in 1024-byte chunks until read reports end of stream.
            while ((j = is.read(b)) > 0) {
                os.write(b, 0, j);
            }
            os.close();
            is.close();
        } catch (Exception e) {
            Log.e(TAG, e, "Error downloading remote graphics archive");
            return StatusCode.ZIP_DOWNLOAD_ERROR;
        }

        // Extracts the local file.
        try {
            String inputDirectory = context.getFilesDir().getAbsolutePath();
            // Asking for a database named "db" locates the databases directory; ".../databases/db"
            // becomes ".../databases/".
            String outputDirectory = context.getDatabasePath("db").getAbsolutePath();
            // Strips the trailing "db" to get the databases directory.
            outputDirectory = outputDirectory.substring(0, outputDirectory.length() - 2);
            FileUtils.unzip(inputDirectory + File.separator + dbFileName, outputDirectory, databaseVersion);
        } catch (IOException e) {
            Log.e(TAG, e, "Error extracting local database archive");
            return StatusCode.UNZIP_ERROR;
        }

        Log.d(TAG, "Database updated");
        // Reached only when both download and extraction succeed.
        return StatusCode.UPDATE_FINISHED;
    }

    @Override
    protected void onPostExecute(StatusCode result) {
        callback.onUpdateFinished(result);
    }
}
