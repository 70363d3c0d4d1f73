package com.obverel.juice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obverel.juice.manager.ImageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
	private static final String TAG = "FileUtils";
	
	/**
	 * Stores a loaded remote image as a JPEG file in the external cache directory.
	 *
	 * @param context
	 * @param remoteImageUrl
	 * @param localImageName
	 * @return the cached file, or null if the image is unavailable or could not be written
	 */
	public static File cacheRemoteImage(Context context, String remoteImageUrl, String localImageName){
		File localImage;
		// Builds the path from getExternalCacheDir(); if that is null the concatenation yields a
		// directory named "null".
		File dir = new File(context.getExternalCacheDir() + File.separator);
		dir.mkdirs();
		
		ImageManager imageManager = ImageManager.getInstance(context);
		
		Drawable drawable = imageManager.getImage(remoteImageUrl);
		
		Bitmap bm;
		
		if (drawable != null) {
			// Assumes the cached drawable is a BitmapDrawable; any other type throws
			// ClassCastException.
			bm = ((BitmapDrawable)drawable).getBitmap();
		}
		else {
			return null;
		}
		
		localImage = new File(dir, localImageName);
		
		// An existing file is removed first so the new JPEG replaces it.
		if (localImage.exists()) {
			localImage.delete();
		}
		
		try 
		{
		    FileOutputStream out = new FileOutputStream(localImage);
		    // JPEG quality 90 of 100; any alpha in the bitmap is lost.
		    bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		    out.flush();
		    out.close();
		}
		catch(Exception e)
		{
			// Any write failure is logged and reported as null, same as a missing image.
			Log.e(TAG, e, e.getMessage());
			return null;
		}
		
		return localImage; 
	}
	
	/**
	 * @param zipInputStream path of the zip file
	 * @param targetPath
	 * @throws java.io.IOException
	 */
	public static void unzip(String zipInputStream, String targetPath) throws IOException {
		 // Opens the file here; the stream is closed by the inner unzip when it finishes.
		 unzip(new FileInputStream(zipInputStream), targetPath);
	}
	
	/**
	 * @param zipInputStream path of the zip file
	 * @param targetPath
	 * @param databaseVersion
	 * @throws java.io.IOException
	 */
	public static void unzip(String zipInputStream, String targetPath, String databaseVersion) throws IOException {
		 unzip(new FileInputStream(zipInputStream), targetPath, databaseVersion);
	}
	
	/**
	 * @param zipInputStream
	 * @param targetPath
	 * @throws java.io.IOException
	 */
	public static void unzip(InputStream zipInputStream, String targetPath) throws IOException {
		// An empty version leaves the names as they are.
		unzip(zipInputStream, targetPath, "");
	}
	
	/**
	 * @param zipInputStream
	 * @param targetPath
	 * @param databaseVersion
	 * @throws java.io.IOException
	 */
	public static void unzip(InputStream zipInputStream, String targetPath, String databaseVersion) throws IOException {
		
		int BUFFER_SIZE = 2048;
		
		// Trailing separator lets entry names be appended straight to the path.
		if(!targetPath.endsWith(File.separator)){
			targetPath = targetPath + File.separator;
		}

		File tPath = new File(targetPath);
		if(!tPath.exists()) {
			tPath.mkdirs();
		}

		byte data[];
		ZipEntry entry;
		ZipInputStream zipStream;
		BufferedInputStream bufInputStream = new BufferedInputStream(zipInputStream);

		zipStream = new ZipInputStream(bufInputStream);

		// Entries are processed in archive order; a file's parent directories are created before
		// it is written.
		while((entry = zipStream.getNextEntry()) != null) {
			Log.v(TAG, "Unzipping " + entry.getName());

			if(entry.isDirectory()) {

				// Directory entries get the same escape check as files before any mkdirs.
				if (!isInsideTarget(tPath, targetPath + entry.getName())) {
					Log.w(TAG, "Skipping entry outside target directory: " + entry.getName());
					continue;
				}

				File dir = new File(targetPath + entry.getName());
				if(!dir.exists())
					dir.mkdirs();

				continue;
			}
			// The version string is inserted before the first dot, e.g. "app.db" with "5" gives
			// "app5.db".
			String entryName = getDatabaseVersionedFilename(databaseVersion, entry.getName());
			// Checked against the versioned name because that is the path actually written.
			if (!isInsideTarget(tPath, targetPath + entryName)) {
				Log.w(TAG, "Skipping entry outside target directory: " + entry.getName());
				continue;
			}
			// An existing file at this path is overwritten.
			new File(targetPath + entryName).getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(targetPath + entryName);
			BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER_SIZE);

			data = new byte[BUFFER_SIZE];

			int count;
			while((count = zipStream.read(data, 0, BUFFER_SIZE)) != -1) {
				dest.write(data, 0, count);
			}

			dest.flush();
			dest.close();
			// Moves to the next entry; the output stream was already closed above.
			zipStream.closeEntry();
		}
		zipStream.close();
	}

	// Guards against entries such as "../x" escaping the target directory
	private static boolean isInsideTarget(File targetDir, String path) throws IOException {
		// Canonical paths resolve ".." and symlinks, so "a/../../x" is compared by where it really
		// lands.
		String targetDirPath = targetDir.getCanonicalPath();
		// Trailing separator stops a sibling like "/data2" passing as inside "/data".
		if (!targetDirPath.endsWith(File.separator)) {
			targetDirPath = targetDirPath + File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(targetDirPath);
	}

	public static String getDatabaseVersionedFilename(String databaseVersion, String entryName) {
		// The version goes before the first dot: "content.db.zip" with "5" gives "content5.db.zip",
		// and a name with no dot gets it at the end.
		String[] filenameParts = entryName.split("\\.", 2); //Can't use File class to get file name since it can be a compound extension (eg: *.db.zip)

		return filenameParts[0] + databaseVersion + (filenameParts.length > 1 ? "." + filenameParts[1] : "");
	}

}
