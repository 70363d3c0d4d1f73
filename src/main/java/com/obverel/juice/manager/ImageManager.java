package com.obverel.juice.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.obverel.juice.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * This is the ImageManager class for the Juice Application.
 * Manages and provides the drawable objects
 *
 */
public class ImageManager {

  /** Static String TAG*/
  private static final String TAG = ImageManager.class.getSimpleName();

	private static final int TWO_KILOBYTES = 2048;

	/** Image manager instance */
	private static ImageManager instance;

	/** Application context */
	private Context context;

	/** Image observable */
	private ImageObservable imageObservable;

	/** Map that associates URL to Drawable */
	private HashMap<String, Drawable> imageCache;

	/**
	 * The maximum width and height, in pixels, of decoded drawables. This is
	 * used as the size constraint for scaling bitmaps.
	 */
	private final static int MAXIMUM_DRAWABLE_SIZE = 2048;

	/**
	 * Get the instance of the ImageManager
	 *
	 * @param context
	 *            the application context
	 * @return the singleton instance of the ImageManager
	 */
	public static ImageManager getInstance(Context context) {
		// Lazy singleton without synchronization; the first caller's context is kept for the life
		// of the process.
		if (instance == null) {
			instance = new ImageManager(context);
		}
		return instance;
	}

	/**
	 * Private constructor
	 *
	 * @param context
	 *            the application context.
	 */
	private ImageManager(Context context) {
		this.context = context;
		imageCache = new HashMap<String, Drawable>();
		imageObservable = new ImageObservable();
	}

	/**
	 * Sets a given Observer to receive Image downloading updates.
	 *
	 * @param imageObs
	 *            the observer to be subscribed
	 */
	public Drawable loadImage(final ImageObserver imageObs, String src) {
		// We only want to add an observer if it's not null
		if (imageObs != null) {
			imageObservable.addObserver(imageObs);
		}

		Drawable drawable = null;
		// A key mapped to null marks a download in progress, so a repeat request returns null
		// without starting another task.
		if (imageCache.containsKey(src)) {
			drawable = imageCache.get(src);
		} else {
			synchronized (this) {
				// If the download fails, the null marker is removed, so a later request retries it.
				imageCache.put(src, null);
			}
			// AsyncTask runs onPostExecute on the main thread, where the cache and the observers
			// are updated.
			new ImageTask().execute(src);
		}

		return drawable;
	}

	/**
	 * Returns a Drawable object of the Image if it's in the cache, null
	 * otherwise
	 *
	 * @param src
	 *            the URL to the remote image
	 * @return the Drawable object from that url
	 */
	public Drawable getImage(String src) {
		Drawable image = null;

		// Checks whether a drawable with that URL exist
		if (imageCache.containsKey(src)) {
			image = imageCache.get(src);
		}

		return image;
	}

	/**
	 * Unregister the imageObserver
	 *
	 * @param imageObs
	 *            the observer to be unregistered
	 */
	public void unregisterImageObserver(ImageObserver imageObs) {
		imageObservable.deleteObserver(imageObs);
	}

	/**
	 * Interface used by Observers in order to be notified when an image is
	 * added after download.
	 *
	 */
	public interface ImageObserver extends Observer {
		// Non implemented
	}

	/**
	 * ImageObservable is and Observable class that is meant to be used subclass
	 * of the ImageObservable class is used by the ImageTask. It lets the
	 * Observers know the URL of a drawable is in the cache.
	 *
	 */
	public class ImageObservable extends Observable {

		/**
		 * Notifies an Observer that an image has been downloaded and fetched to
		 * the cache.
		 *
		 * @param src
		 *            string of the remote URL
		 */
		public void notifyImageDownload(String src) {
			setChanged();
			notifyObservers(src);
		}

	}

	/**
	 * ImageTask is a class that extends AsyncTask. Its function is to download
	 * the bitmap remotely from the URL source that's provides. After that it
	 * will convert this bitmap to a Drawable and register such entry on the
	 * cache.
	 *
	 */
	private class ImageTask extends AsyncTask<String, Void, Drawable> {

		private String src;

		@Override
		protected Drawable doInBackground(String... params) {
			Drawable drawable = null;
			this.src = params[0];

			byte[] imageData;
			URL url = null;
			try {
				url = new URL(src);
				InputStream inputStream = url.openStream();
				imageData = readBytes(inputStream);
			} catch (MalformedURLException e) {
				Log.e("ERROR", "Malformed URL Downloading Images: " + e.getMessage());
				return null;
			} catch (IOException e) {
				Log.e("ERROR", "I/O Error Downloading Images: " + e.getMessage());
				return null;
			}

			Bitmap imageBitmap = decodeSampledBitmap(imageData);

			drawable = new BitmapDrawable(context.getResources(), imageBitmap);

			// A failed decode returns a null bitmap, which still gives a non-null, empty drawable.
			return drawable;
		}

		private byte[] readBytes(InputStream inputStream) throws IOException {
			// this dynamically extends to take the bytes you read
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

			// this is storage overwritten on each iteration with bytes
			int bufferSize = TWO_KILOBYTES;
			byte[] buffer = new byte[bufferSize];

			try {
				// we need to know how may bytes were read to write them
				// to the byteBuffer
				int len;
				// read returns -1 only at end of stream; len may be smaller than the buffer, so
				// only len bytes are copied.
				while ((len = inputStream.read(buffer)) != -1) {
					byteBuffer.write(buffer, 0, len);
				}
			} finally {
				inputStream.close();
			}

			// and then we can return your byte array.
			return byteBuffer.toByteArray();
		}

		private Bitmap decodeSampledBitmap(byte[] imageData) {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options,
					MAXIMUM_DRAWABLE_SIZE, MAXIMUM_DRAWABLE_SIZE);

			Log.d(TAG, "Sample size = " + options.inSampleSize);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			return BitmapFactory
					.decodeByteArray(imageData, 0, imageData.length, options);
		}

		private int calculateInSampleSize(BitmapFactory.Options options,
				int reqWidth, int reqHeight) {
			// Raw height and width of image
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			Log.d(TAG, "Height = " + height + ", Width = " + width);

			// Ratios are rounded up, so both sides end up at or under the limit. For example,
			// 5000x3000 with a 2048 limit gives ceil(2.44)=3 and ceil(1.46)=2, so the sample size
			// is 3, rounded up to the power of two 4, since the decoder rounds other values down.
			if (height > reqHeight || width > reqWidth) {
				// Calculate ratios of height and width to requested height and width
				final int heightRatio = Double.valueOf(
						Math.ceil((float) height / (float) reqHeight)).intValue();
				final int widthRatio = Double.valueOf(
						Math.ceil((float) width / (float) reqWidth)).intValue();

				Log.d(TAG,"Height Ratio = " + heightRatio + ", Width Ratio = " + widthRatio);

				// Choose the largest ratio as inSampleSize value, so that both
				// dimensions fit within the requested height and width.
				final int ratio = heightRatio > widthRatio ? heightRatio	: widthRatio;
				while (inSampleSize < ratio) {
					inSampleSize *= 2;
				}
			}

			return inSampleSize;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			super.onPostExecute(result);

			if (result != null) {
				// put in memory cache
				synchronized (this) {
					imageCache.put(this.src, result);
				}
			} else {
				synchronized (this) {
					imageCache.remove(this.src);
				}
			}
			// Observers are notified even on failure, so they must handle a null from getImage.
			imageObservable.notifyImageDownload(src);
		}
	}

	public Drawable getPlaceHolderDrawable() {
		try {
			return getAssetDrawable("placeholder.png");
		} catch (IOException e) {
			Log.e(TAG, "Impossible to retrieve placeholder drawable");
		}
		return null;
	}

	public Drawable getAssetDrawable(String src) throws IOException {
		InputStream bitmapInputStream = context.getAssets().open(src);
		return Drawable.createFromStream(bitmapInputStream,null);
	}

}
