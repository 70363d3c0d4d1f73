package com.obverel.showtime.common.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the pictures taken or chosen by the user.
 */
public class Files {

    /**
     * Creates an empty JPEG file with a unique, time-stamped name in the directory.
     */
    public static File createTempImageFile(File directory) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", directory);
    }

    /**
     * Moves the image into the public pictures directory, so the gallery lists it.
     *
     * @return the file in its new place
     */
    public static File makeImageFilePublic(File file) throws IOException {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        File publicFile = new File(directory, file.getName());
        if (!file.renameTo(publicFile)) {
            throw new IOException("Cannot move " + file + " to " + publicFile);
        }
        return publicFile;
    }
}
