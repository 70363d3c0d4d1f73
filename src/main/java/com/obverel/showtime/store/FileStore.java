package com.obverel.showtime.store;

import java.util.Set;

/**
 * Files live under the app's internal files directory, in one subdirectory per file type.
 */
public interface FileStore {

    String AUDIO_DIRECTORY = "audio";
    String IMAGE_DIRECTORY = "image";
    /*Just a simple prefix for tmp files*/
    String TMP_FILE = "tmp_";

    enum FileType {AUDIO, IMAGE}

    boolean fileExists(String fileStoreKey, FileType fileType);

    /**
     * The file name is kept both as key, cut at its first dot, and in the stored path.
     */
    void loadFile(String filePath, FileType fileType);

    /**
     * Return the file path for the given object.
     *
     * @param key is the file's key name you want to retrieve
     * @return the real file system path
     */
    String getFilePath(String key, FileType fileType);

    /**
     * Remove unused file from disk.
     */
    void checkAndRemoveUnusedLocalStorageFiles(final FileType fileType, final Set<String> filesFromServer);

    /**
     * Return the total size of all files in one folder.
     */
    int getTotalFilesDimension(final FileType fileType);
}
