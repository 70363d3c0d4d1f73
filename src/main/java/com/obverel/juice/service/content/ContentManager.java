package com.obverel.juice.service.content;

import java.util.Observer;

/**
 * Definition of a component responsible for the management of contents (e.g.
 * the database downloaded from server).
 * 
 * <h2>Update flow</h2>
 * 
 * The update is initiated with the {@link #checkForUpdate()} method. It is
 * possible to configure whether the update will automatically perform or not.
 * 
 * <h3>Update flow with automatic update enabled</h3>
 * 
 * <ol>
 * <li>Android application calls content manager.checkForUpdate()</li>
 * <li>Content manager determines a content update is needed, calls content manager.update()</li>
 * <li>Content manager notifies the registered observers</li>
 * </ol>
 * 
 * <h3>Update flow with automatic update disabled</h3>
 * 
 * <ol>
 * <li>Android application calls content manager.checkForUpdate()</li>
 * <li>Content manager determines a content update is needed, notifies the registered observers</li>
 * <li>The application may then call content manager.update()</li>
 * </ol>
 * 
 */
public interface ContentManager {
    /**
     * The observer interface of the content manager component.
     * 
     */
    public interface ContentObserver extends Observer {

    }

    /**
     * Content manager status codes.
     * 
     */
    enum StatusCode {
        
        // Errors
        /**
         * Error returned in case of unavailable network when the app requested
         * update or tried to launch it.
         */
        NETWORK_UNAVAILABLE_ERROR,

        /**
         * Error returned in case of malformed URL for remote database version file.
         */
        REMOTE_DATE_URL_ERROR,

        /**
         * Error returned in case of issues while reading file containing remote database version.
         */
        REMOTE_DATE_READING_ERROR,

        /**
         * Error returned in case of application with old version installed.
         */
        OLD_APPLICATION_VERSION_ERROR,

        /**
         * The content needs to be updated.
         */
        UPDATE_NEEDED,

        /**
         * The update has started.
         */
        UPDATE_STARTED,

        /**
         * The update has finished.
         */
        UPDATE_FINISHED,

        /**
         * There was an issue while updating the content.
         */
        UPDATE_CONTENT_ERROR,

        /**
         * A check for update was done and no update is needed.
         */
        UP_TO_DATE,

        /**
         * Error returned in case of zip file containing the database cannot be
         * extracted.
         */
        UNZIP_ERROR,

        /**
         * Error returned in case of remote archive cannot be downloaded.
         */
        ZIP_DOWNLOAD_ERROR,
        
        /**
         * The database is corrupted.
         */
        DB_CORRUPTED
    }

    /**
     * Checks whether there is a new version of the contents on the web. If so,
     * an update is initiated (e.g. if a new version of the database is
     * available, it will be downloaded and installed).<br>
     * Check status on registered observers (by implementing
     * {@link ContentManager.ContentObserver} and calling
     * {@link #registerContentObserver(ContentObserver)}).
     */
    void checkForUpdate();

    /**
     * Updates the content (e.g. downloads and installs a new version of
     * database).<br>
     * Check status on registered observers (by implementing
     * {@link ContentManager.ContentObserver} and calling
     * {@link #registerContentObserver(ContentObserver)}).
     */
    void update();

    /**
     * Registers a content observer to this content manager
     * 
     * @param observer
     *            the observer to register
     */
    void registerContentObserver(ContentObserver observer);

    /**
     * Unregisters a content observer from this content manager
     * 
     * @param observer
     *            the observer to unregister
     */
    void unregisterContentObserver(ContentObserver observer);

}
