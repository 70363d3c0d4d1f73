package com.obverel.showtime.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
        // Second-level stamp. createTempFile adds a random part, so two files made in the same
        // second still differ.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // A null directory is passed on, and createTempFile then uses the system temp directory.
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", directory);
    }

    /**
     * Copies the image into the public pictures directory, so the gallery lists it; the caller
     * goes on using the original file.
     *
     * @return the public copy
     */
    public static File makeImageFilePublic(File file) throws IOException {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        // Keeps the file name, so a picture of the same name there is overwritten.
        File publicFile = new File(directory, file.getName());
        // Both streams close when the copy ends or fails.
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(publicFile)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return publicFile;
    }
}
