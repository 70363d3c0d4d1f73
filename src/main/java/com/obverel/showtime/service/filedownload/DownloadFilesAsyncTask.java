package com.obverel.showtime.service.filedownload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obverel.showtime.store.FileStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Downloads each map entry to internal storage via a tmp file, then asks the FileStore to load it;
 * callbacks run on the UI thread.
 */
public class DownloadFilesAsyncTask extends AsyncTask<Map<String, URL>, Integer, Void> {

    private final String TAG = DownloadFilesAsyncTask.class.getSimpleName();

    private final Context mContext;
    private final FileStore mFileStore;
    private final FileStore.FileType mFileType;
    private final DownloadCallback mDownloadCallback;

    public interface DownloadCallback {

        /**
         * Called after a file has been downloaded.
         */
        void onUpdate();

        /**
         * Called when the downloading of the files is finalized.
         */
        void onFinish();
    }

    public DownloadFilesAsyncTask(Context context, FileStore fileStore, FileStore.FileType fileType, DownloadCallback downloadCallback) {
        this.mContext = context;
        this.mFileStore = fileStore;
        this.mFileType = fileType;
        this.mDownloadCallback = downloadCallback;
    }

    @Override
    protected Void doInBackground(Map<String, URL>... maps) {
        int count;
        InputStream is;
        boolean fileNotFound;

        try {
            // Only the first map passed to execute is read; any further maps are ignored.
            for (Map.Entry<String, URL> e : maps[0].entrySet()) {
                // The filename is key in the url map
                String filename = e.getKey();
                // Entries whose URL has an empty path are skipped entirely, including the store
                // load.
                if (!e.getValue().getPath().equals("")) {
                    File file = null;
                    File tmpFile = null;
                    File parentDir = null;
                    File internalFileDir = mContext.getFilesDir();

                    // Audio and image files go into their own folders in internal storage
                    if (mFileType == FileStore.FileType.AUDIO) {
                        // For any type other than AUDIO or IMAGE parentDir stays null and the
                        // files land relative to the process working directory.
                        parentDir = new File(internalFileDir + File.separator + "audio");
                    } else if (mFileType == FileStore.FileType.IMAGE) {
                        parentDir = new File(internalFileDir + File.separator + "image");
                    }

                    file = new File(parentDir, filename);
                    tmpFile = new File(parentDir, "tmp_" + filename);

                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    // An existing file is only loaded into the store; it is not requested again.
                    if (file.exists()) {
                        mFileStore.loadFile(filename, mFileType);
                        continue;
                    }

                    // url will be determined by the value of the map
                    URLConnection connection = e.getValue().openConnection();

                    // Read timeout 5 s, connect timeout 10 s; a timeout throws out of the whole
                    // loop and aborts the remaining files.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(10000);

                    fileNotFound = false;
                    is = null;
                    try {
                        is = connection.getInputStream();
                        is = new BufferedInputStream(is, 5120);
                    } catch (FileNotFoundException fileNotFoundException) {
                        // A 404-style failure leaves is null and no file is written for this
                        // entry, so it is tried again on a later run.
                        fileNotFound = true;
                        fileNotFoundException.printStackTrace();
                    }

                    // See if we can successfully create the tmp file
                    if (!fileNotFound && (!tmpFile.exists() || tmpFile.delete()) && tmpFile.createNewFile()) {
                        if (!fileNotFound) {
                            // this will be useful to save the file
                            FileOutputStream output = new FileOutputStream(tmpFile);

                            // this will be used in reading the data from the internet
                            byte data[] = new byte[5120];

                            // reading the data from url and writing to the tmp file
                            while ((count = is.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();

                            // closing streams
                            output.close();
                            is.close();
                        }


                        // Replace the final file with the newly downloaded file by renaming the tmp file.
                        if (!tmpFile.renameTo(file)) {
                            Log.d(TAG, "Failed to rename tmp file " + tmpFile.getAbsolutePath()
                                    + " into " + file.getAbsolutePath());
                        } else {
                            tmpFile.delete();
                        }

                        // Fires onUpdate once per file actually written, not per map entry.
                        publishProgress();
                        Log.d(TAG, "The downloaded file path = " + file.getAbsolutePath());
                    } else if (is != null) {
                        is.close();
                    }

                    // Runs also when the file was not found and, with the early load above for an
                    // existing file, the store sees every entry with a non-empty path.
                    mFileStore.loadFile(filename, mFileType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mDownloadCallback.onUpdate();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mDownloadCallback.onFinish();
    }
}
