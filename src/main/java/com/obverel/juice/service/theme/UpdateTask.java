/*
 * Downloads the remote graphics archive on a background thread into the app's private files
 * directory and extracts it there. The URL is built from the same metadata as the version check
 * but ends with the archive file name, which is also used as the local file name. Download
 * problems yield ZIP_DOWNLOAD_ERROR, extraction problems yield UNZIP_ERROR and success yields
 * UPDATE_FINISHED, and onPostExecute passes that status to the callback on the main thread.
 */
package com.obverel.juice.service.theme;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.FileUtils;
import com.obverel.juice.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateTask extends AsyncTask<Void, Void, ThemeManager.StatusCode> {
    interface UpdateCallback {
        void onUpdateFinished(ThemeManager.StatusCode statusCode);
    }

    private static final String TAG = UpdateTask.class.getSimpleName();

    private Context context;
    private MetaData metaData;
    private UpdateCallback callback;

    public UpdateTask(Context context, MetaData metaData, UpdateCallback callback) {
        this.context = context;
        this.metaData = metaData;
        this.callback = callback;
    }

    @Override
    protected ThemeManager.StatusCode doInBackground(Void... params) {
        String host = metaData.getValue("com.obverel.juice.remoteHost", String.class);
        String port = metaData.getValue("com.obverel.juice.remotePort", String.class);

        String hostAndPort = host;
        if (!TextUtils.isEmpty(port)) {
            hostAndPort += ":" + port;
        }

        String confPath;
        if (metaData.getValue("com.obverel.juice.testUrls", Boolean.class)) {
            confPath = metaData.getValue("com.obverel.juice.testRemoteConfPath", String.class);
        } else {
            confPath = metaData.getValue("com.obverel.juice.remoteConfPath", String.class);
        }

        String confFileName = metaData.getValue("com.obverel.juice.remoteConfFileName", String.class);

        // Same layout as the version check: confPath and the application code are joined without a
        // separator, followed by a slash and the archive name.
        String urlFormat = "http://%s%s%s/%s";
        String urlString = String.format(urlFormat, hostAndPort, confPath,
                metaData.getValue("com.obverel.juice.applicationCode", String.class),
                confFileName);

        try {
            URL url = new URL(urlString);
            HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
            httpConnection.setConnectTimeout(Constants.HTTP_CONNECT_TIMEOUT);
            httpConnection.setReadTimeout(Constants.HTTP_READ_TIMEOUT);
            httpConnection.connect();

            // For a 4xx or 5xx response getInputStream throws, so HTTP errors reach the catch
            // below as a download error.
            InputStream input = httpConnection.getInputStream();
            // MODE_PRIVATE replaces any earlier copy of the archive instead of appending to it.
            FileOutputStream output = context.openFileOutput(confFileName, Context.MODE_PRIVATE);

            byte data[] = new byte[1024];
            int count;
            // Copies 1024-byte chunks until read returns -1 at the end of the stream.
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
            }

            output.close();
            input.close();
        } catch (Exception e) {
            Log.e(TAG, e, "Error downloading remote graphics archive");
            return ThemeManager.StatusCode.ZIP_DOWNLOAD_ERROR;
        }

        try {
            String applicationFolder = context.getFilesDir().getAbsolutePath();
            // openFileOutput wrote the archive into getFilesDir, so this path names the downloaded
            // file, which is extracted into the same folder.
            FileUtils.unzip(applicationFolder + File.separator + confFileName, applicationFolder);
        } catch (IOException ioe) {
            Log.e(TAG, ioe, "Error extracting local graphics archive");
            return ThemeManager.StatusCode.UNZIP_ERROR;
        }

        return ThemeManager.StatusCode.UPDATE_FINISHED;
    }

    @Override
    protected void onPostExecute(ThemeManager.StatusCode statusCode) {
        callback.onUpdateFinished(statusCode);
    }
}
