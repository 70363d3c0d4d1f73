/*
 * Keeps the app's theme graphics current, first from the archive bundled in the assets and then
 * from a remote server. The constructor extracts the bundled archive when needed, before metadata
 * is read from the configuration. update() checks connectivity, runs a CheckForUpdateTask and,
 * only when it reports UPDATE_NEEDED, runs an UpdateTask through performUpdate. Every outcome is
 * broadcast as a StatusCode to registered observers through a private Observable, and the remote
 * version found by the check is held in mGraphicsVersion until the download finishes.
 */
package com.obverel.juice.service.theme;

import android.content.Context;
import android.os.AsyncTask;

import com.obverel.juice.manager.GraphicsVersion;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.FileUtils;
import com.obverel.juice.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;

public class ThemeManagerImpl implements ThemeManager {
    private static final String TAG = ThemeManagerImpl.class.getSimpleName();

    private Context mContext;
    private MetaData mMetaData;
    /**
     * Set by the check callback before performUpdate runs, and saved only when the update finishes
     * successfully.
     */
    private GraphicsVersion mGraphicsVersion;
    private ThemeObservable mThemeObservable;

    public ThemeManagerImpl(final Context context, final MetaData metaData) {
        mContext = context;
        mMetaData = metaData;

        configure();

        // initialize the metadata from the configuration after extracting the bundle file
        mMetaData.initializeFromConfiguration();
        Log.d(TAG, "Initialized metadata from configuration");

        mThemeObservable = new ThemeObservable();
    }

    /**
     * Unzips the bundled graphics file if there are no local graphics or if the bundled version is
     * newer.
     */
    private void configure() {
        GraphicsVersion localGraphicsVersion = GraphicsVersion.local(mContext);
        GraphicsVersion appGraphicsVersion = GraphicsVersion.applicationPackage(mContext);

        // True when there is no local version or when it is older than the bundled one; for
        // example, a null local version or a compareTo result of -1 gives true, while an equal
        // version (0) gives false.
        boolean needsUpdate = !(localGraphicsVersion != null &&
                localGraphicsVersion.compareTo(appGraphicsVersion) >= 0);

        // A missing configuration folder forces extraction even when the saved version is current.
        if (!graphicsExists() || needsUpdate) {
            String confZipPath = mMetaData.getValue("com.obverel.juice.confFolderName", String.class)
                    + File.separator + mMetaData.getValue("com.obverel.juice.remoteConfFileName", String.class);

            String applicationFolder = mContext.getFilesDir().getAbsolutePath();

            InputStream is = null;
            try {
                is = mContext.getAssets().open(confZipPath);
                FileUtils.unzip(is, applicationFolder);
            } catch (IOException ioe) {
                Log.e(TAG, ioe, "Error extracting bundled graphics");
            }

            appGraphicsVersion.save();
        }
    }

    /**
     * Checks if graphics have already been extracted successfully,
     * be it bundled or downloaded.
     *
     * @return {@code true} if graphics exist, {@code false} otherwise.
     */
    private boolean graphicsExists() {
        String confFolderName = mMetaData.getValue("com.obverel.juice.confFolderName", String.class);
        String applicationFolder = mContext.getFilesDir().getAbsolutePath();

        return new File(applicationFolder, confFolderName).exists();
    }

    @Override
    public void update() {
        // Without connectivity, observers receive NETWORK_UNAVAILABLE_ERROR at once and no task is
        // started.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            mThemeObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
        } else {
            CheckForUpdateTask checkForUpdateTask = new CheckForUpdateTask(mContext, mMetaData,
                    new CheckForUpdateTask.CheckForUpdateCallback() {
                        @Override
                        public void onCheckForUpdateFinished(GraphicsVersion graphicsVersion,
                                StatusCode statusCode) {
                            // UPDATE_NEEDED is not forwarded to observers, who see UPDATE_STARTED
                            // from performUpdate instead; every other check result is passed
                            // straight on.
                            if (statusCode == StatusCode.UPDATE_NEEDED) {
                                mGraphicsVersion = graphicsVersion;
                                performUpdate();
                            } else {
                                mThemeObservable.notifyUpdate(statusCode);
                            }
                        }
                    });

            // run in parallel rather than on the serial default executor
            checkForUpdateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void performUpdate() {
        // Connectivity is checked again because performUpdate runs after the asynchronous check
        // has finished, by which time the network may be gone.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            mThemeObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
        } else {
            mThemeObservable.notifyUpdate(StatusCode.UPDATE_STARTED);

            UpdateTask updateTask = new UpdateTask(mContext, mMetaData,
                    new UpdateTask.UpdateCallback() {
                        @Override
                        public void onUpdateFinished(StatusCode statusCode) {
                            if (statusCode == StatusCode.UPDATE_FINISHED) {
                                mGraphicsVersion.save();
                            }

                            // Metadata is reloaded after every outcome, including download and
                            // unzip errors, and before observers are notified.
                            mMetaData.initializeFromConfiguration();
                            mThemeObservable.notifyUpdate(statusCode);
                        }
                    });

            // run in parallel rather than on the serial default executor
            updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void registerThemeObserver(ThemeObserver observer) {
        mThemeObservable.addObserver(observer);
    }

    @Override
    public void unregisterThemeObserver(ThemeObserver observer) {
        mThemeObservable.deleteObserver(observer);
    }

    private static class ThemeObservable extends Observable {
        /**
         * setChanged is required because Observable.notifyObservers does nothing unless the object
         * is marked as changed; the status becomes the argument passed to each observer's update.
         */
        void notifyUpdate(StatusCode statusCode) {
            setChanged();
            notifyObservers(statusCode);
        }
    }
}
