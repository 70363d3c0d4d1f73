package com.obverel.showtime.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: decoding pictures, resizing them and turning drawables into bitmaps.
 */
public class Bitmaps {

    /**
     * Decodes the image file, keeping one pixel in sampleSize in each direction.
     *
     * @throws IOException when the file cannot be decoded
     */
    public static Bitmap getBitmap(String path, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder treats values below 1 as 1. A size of 2 turns 4000x3000 into 2000x1500, a
        // quarter of the memory.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile gives null rather than throwing when a file is not a readable image, so that
        // case is turned into an IOException here.
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + path);
        }
        return bitmap;
    }

    /**
     * Copies the content behind the URI (e.g. a gallery picture) into a temporary file of filesDir
     * and decodes it as getBitmap does. The temporary file is deleted afterwards.
     */
    public static Bitmap getBitmapFromUri(ContentResolver contentResolver, File filesDir, Uri uri,
                                          int sampleSize) throws IOException {
        // The picture is decoded by path, so the URI content is first copied into a file that
        // getBitmap can read.
        File file = Files.createTempImageFile(filesDir);
        try {
            InputStream in = contentResolver.openInputStream(uri);
            // A provider may return no stream; that counts as an unreadable picture.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            // Both streams are closed before decoding, even when the copy fails midway.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[10 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return getBitmap(file.getAbsolutePath(), sampleSize);
        } finally {
            // Runs whether decoding succeeded or threw, so no copy is left in filesDir. The bitmap
            // no longer needs the file.
            file.delete();
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        // The filter flag smooths the result. Width and height must be above 0, or
        // createScaledBitmap throws.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size (1x1 for a drawable without one, such
     * as a plain colour).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic sizes are -1 for a drawable without a size, such as a plain colour. The
        // overload below raises them to 1.
        return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Draws the drawable at the given size and applies the Glide transformation to it, e.g. a
     * colour filter on a placeholder. A null drawable stays null.
     */
    public static Drawable transformDrawable(Context context, Drawable drawable,
                                             Transformation<Bitmap> transformation, int width, int height) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = drawableToBitmap(drawable, width, height);
        // The Glide transformation takes a Glide resource, so the bitmap is wrapped with the app's
        // shared bitmap pool.
        Resource<Bitmap> resource = BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool());
        // The transformation may hand back the same bitmap or a new one, and transformed.get()
        // covers both.
        Resource<Bitmap> transformed = transformation.transform(resource, bitmap.getWidth(), bitmap.getHeight());
        return new BitmapDrawable(context.getResources(), transformed.get());
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // ARGB_8888 keeps transparency. Sizes below 1 become 1 because createBitmap rejects zero
        // or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds, which stay set after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
