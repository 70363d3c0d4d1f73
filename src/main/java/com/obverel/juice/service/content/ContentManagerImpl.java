package com.obverel.juice.service.content;

import android.content.Context;
import android.os.AsyncTask;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.FileUtils;
import com.obverel.juice.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;

/**
 * Default Juice implementation of the {@link ContentManager} interface.
 * Upon configuration the bundled database is extracted if the local one is
 * missing or older than the packaged version.
 * The DB consistency is checked in DB Manager after an update, and reported
 * back to observers.
 * 
 */
public class ContentManagerImpl implements ContentManager {
    private static final String TAG = ContentManagerImpl.class.getSimpleName();

    private Context mContext;
    private ContentStore mContentStore;
    private DatabaseVersion mDatabaseVersion;
    private MetaData mMetaData;
    private ContentObservable mContentObservable;
    
    /**
     * Initializes a new content manager instance for the given application
     * context.
     * 
     * @param context
     *            the application context
     * @param contentStore
     *            store used to store application data (e.g. database)
     * @param metaData
     *            metadata parser to get values from
     */
    public ContentManagerImpl(final Context context, final ContentStore contentStore, 
            final MetaData metaData) {
        mContext = context;
        mContentStore = contentStore;
        mMetaData = metaData;

        // Configure internal data stores for later use.
        configure();

        // configure() runs first, so extraction is done before DatabaseManager and the
        // database-backed metadata are set up.
        DatabaseManager.configure(context, mMetaData);
        LocaleManager.setMultiLanguageSupport(mContentStore);
        
        mMetaData.initializeFromDatabase();
        Log.d(TAG, "Initialized metadata from database");
        
        // Creates observable container.
        mContentObservable = new ContentObservable();
    }

    /**
     * Extracts the bundled database from assets when there is no local version, the local one is
     * older than the packaged one, or its versioned file is missing.
     */
    private void configure() {
        DatabaseVersion localVersion = DatabaseVersion.local(mContext);
        DatabaseVersion packageVersion = DatabaseVersion.applicationPackage(mContext, mMetaData);
        boolean needToBeUnzipped = (localVersion == null
            || localVersion.compareTo(packageVersion) < 0);
        // Both conditions are needed: a current version record whose file was deleted still
        // triggers extraction.
        if (databaseExists(localVersion) && !needToBeUnzipped) {
            return;
        }
        
        String remoteFileName = mMetaData.getValue("com.obverel.juice.remoteDbFileName", String.class);
        String dbFileName = mMetaData.getValue("com.obverel.juice.dbFileName", String.class);
        try {
            InputStream is = mContext.getAssets().open(remoteFileName);
            String destinationDirectory = mContext.getDatabasePath(dbFileName).getParent();
            // Files are unzipped under the package version prefix, which matches the name
            // databaseExists looks up.
            String versionedPrefix = packageVersion.getVersion();
            FileUtils.unzip(is, destinationDirectory, versionedPrefix);
        } catch (IOException e) {
            Log.e(TAG, e, "Error extracting bundled database");
        }
        packageVersion.save();
    }

    /**
     * Checks if the versioned db that corresponds to
     * the specified local version exists.
     * @param localVersion the local version to check
     * @return <tt>true</tt> if the local database corresponding to the given
     * <tt>localVersion</tt> exists, <tt>false</tt> otherwise.
     */
    private boolean databaseExists(DatabaseVersion localVersion) {
        // If there was no "local" version, then an update is definitely needed.
        if (localVersion == null)
            return false;
        String dbFileName = mMetaData.getValue("com.obverel.juice.dbFileName", String.class);
        String versionedPrefix = localVersion.getVersion();
        File file = mContext.getDatabasePath(
                FileUtils.getDatabaseVersionedFilename(versionedPrefix, dbFileName));
        return file.exists();
    }

    @Override
    public void checkForUpdate() {
        // Without connectivity, observers get NETWORK_UNAVAILABLE_ERROR synchronously and no task
        // is started.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            mContentObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
            return;
        }
        new CheckForUpdateTask(mContext, mMetaData, new CheckForUpdateTask.CheckForUpdateCallback() {

            @Override
            public void onCheckForUpdateFinished(DatabaseVersion databaseVersion, StatusCode code) {
                // The value is unboxed, so it must be present in the metadata.
                boolean automaticDbUpdate = mMetaData.getValue("com.obverel.juice.automaticDbUpdate", Boolean.class);
                if (code == StatusCode.UPDATE_NEEDED) {
                    // update() depends on this field being set by an earlier UPDATE_NEEDED result,
                    // because UpdateTask calls getVersion() on it in its constructor.
                    mDatabaseVersion = databaseVersion;
                    if (automaticDbUpdate) {
                        // With automatic update, observers never see UPDATE_NEEDED. They get
                        // UPDATE_STARTED and then the final code.
                        update();
                    } else {
                        mContentObservable.notifyUpdate(code);
                    }
                } else {
                    mContentObservable.notifyUpdate(code);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void update() {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            mContentObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
            return;
        }
        mContentObservable.notifyUpdate(StatusCode.UPDATE_STARTED);
        new UpdateTask(mContext, mMetaData, mDatabaseVersion, new UpdateTask.UpdateCallback() {
            @Override
            public void onUpdateFinished(StatusCode code) {
                if (code == StatusCode.UPDATE_FINISHED) {
                    // The new version is saved only on UPDATE_FINISHED, but the database is
                    // refreshed and checked for corruption on every outcome.
                    mDatabaseVersion.save();
                }
                DatabaseManager.refresh(mContext, mMetaData);
                // On corruption the task's own code is never delivered. Observers get
                // DB_CORRUPTED, the database reverts to the bundled version, and a new check
                // follows, which may start another update.
                if (DatabaseManager.isDbCorrupted(mContentStore)) {
                    mContentObservable.notifyUpdate(StatusCode.DB_CORRUPTED);
                    mContext.deleteDatabase(DatabaseManager.getDbName(mContext));
                    DatabaseVersion.resetToBundleVersion(mContext);
                    DatabaseManager.refresh(mContext, mMetaData);
                    checkForUpdate();
                } else {
                    LocaleManager.setMultiLanguageSupport(mContentStore);
                    mMetaData.updateFromDatabase();
                    mContentObservable.notifyUpdate(code);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        mContentObservable.addObserver(observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        mContentObservable.deleteObserver(observer);
    }

    /**
     * The content observable, internal to the content manager implementation.
     * It is merely a façade class around Observable
     */
    private static class ContentObservable extends Observable {

        /**
         * setChanged is required before every notify, otherwise Observable skips the observers.
         */
        void notifyUpdate(StatusCode code) {
            setChanged();
            notifyObservers(code);
        }
    }
}
