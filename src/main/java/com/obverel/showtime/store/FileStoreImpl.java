/*
 * Tracks downloaded audio and image files kept in the audio and image subfolders of the app's
 * files directory. loadFile registers a file in an in-memory map from its base name to its full
 * path, and getFilePath answers only from those maps. A file must therefore be loaded in this
 * instance before its path can be fetched. fileExists, the cleanup and the size total look at the
 * disk directly instead.
 */
package com.obverel.showtime.store;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manage downloaded raw resource for the application.
 */
public class FileStoreImpl implements FileStore {

    //region Attributes ---------------------------------------------------------------------------

    /**
     * Store map between audio key and audio file path.
     */
    private final Map<String, String> audioStore;

    /**
     * Store map between image key and image file path.
     */
    private final Map<String, String> imageStore;

    private final Context mContext;
    //endregion -----------------------------------------------------------------------------------

    //region Public constructors ------------------------------------------------------------------

    public FileStoreImpl(final Context context) {

        super();

        // Both maps start empty on each construction; nothing here fills them from disk.
        mContext = context;
        audioStore = new HashMap<>();
        imageStore = new HashMap<>();
    }

    @Override
    public boolean fileExists(String fileStoreKey, FileType fileType) {
        File audioMap = null;
        if(fileType == FileType.AUDIO) {
            // The lookup uses the exact file name, extension included, unlike the maps' keys. A
            // null type matches neither branch and yields false.
            audioMap = new File(mContext.getFilesDir() + File.separator + AUDIO_DIRECTORY, fileStoreKey);
        } else if(fileType == FileType.IMAGE)  {
            audioMap = new File(mContext.getFilesDir() + File.separator + IMAGE_DIRECTORY, fileStoreKey);
        }
        return audioMap != null && audioMap.exists();
    }

    @Override
    public String getFilePath(String key, FileType fileType) {

        String filePath = null;
        if(fileType == FileType.IMAGE) {
            // Returns null for keys never registered through loadFile and for a null type.
            filePath = imageStore.get(key);
        } else if(fileType == FileType.AUDIO) {
            filePath = audioStore.get(key);
        }

        return filePath;
    }

    @Override
    public void loadFile(String filePath, FileType fileType) {

        if(fileType == FileType.IMAGE) {
            String filePathToStore = mContext.getFilesDir() + File.separator + IMAGE_DIRECTORY + File.separator + filePath;
            // The key is the name up to the first dot: "poster.v2.jpg" is stored under "poster"
            // with path <filesDir>/image/poster.v2.jpg. The name must contain a dot, since indexOf
            // otherwise returns -1 and substring(0, -1) throws. Two names with the same part
            // before the dot overwrite each other.
            imageStore.put(filePath.substring(0, filePath.indexOf(".")), filePathToStore);
        } else if(fileType == FileType.AUDIO) {
            String filePathToStore = mContext.getFilesDir() + File.separator + AUDIO_DIRECTORY + File.separator + filePath;
            audioStore.put(filePath.substring(0, filePath.indexOf(".")), filePathToStore);
        }

    }

    @Override
    public void checkAndRemoveUnusedLocalStorageFiles(final FileType fileType, final Set<String> filesFromServer) {
        String path = mContext.getFilesDir() + File.separator;
        // Any type other than AUDIO, null included, selects the image folder.
        String directory = fileType == FileType.AUDIO ? AUDIO_DIRECTORY : IMAGE_DIRECTORY;
        File f = new File(path + directory);
        // list() returns null when the folder doesn't exist, and the method then does nothing.
        if (f.list() != null) {
            for (String fileName : f.list()) {
                File futureFile = new File(f, fileName);
                // Names are compared in full, extension included, against the server set;
                // subfolders are never deleted.
                if (futureFile.isFile() && !filesFromServer.contains(fileName)) {
                    futureFile.delete();
                    Log.d("d", "File deleted: " + futureFile.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public int getTotalFilesDimension(FileType fileType) {
        int totalFilesDimension = 0;
        String dirName = "";
        // A null type leaves dirName empty, so the total then covers the regular files directly
        // inside the files directory.
        if(fileType == FileType.AUDIO) {
            dirName = AUDIO_DIRECTORY;
        } else if(fileType == FileType.IMAGE) {
            dirName = IMAGE_DIRECTORY;
        }
        File dir = new File(mContext.getFilesDir() + File.separator + dirName);
        if (dir.list() != null) {
            for (String fileName : dir.list()) {
                File futureFile = new File(dir, fileName);
                if (futureFile.isFile()) {
                    // Adds the length in bytes of each regular file; subfolders are not descended
                    // into.
                    totalFilesDimension += futureFile.length();
                    Log.d("d", "File totalFilesDimension: " + totalFilesDimension);
                }
            }
        }
        return totalFilesDimension;
    }
}
