/*
 * Lets the user crop a picture and hands the result to the user presenter as PNG bytes. The image
 * arrives through the fragment arguments as either a content URI or a file path. onViewCreated
 * shows a placeholder avatar and starts a background decode, which rotates the bitmap by its EXIF
 * orientation before swapping it in on the UI thread. onActivityCreated injects the theme manager
 * and styles the toolbar and buttons, so it relies on onViewCreated having looked up the views.
 * Confirming crops, shrinks and encodes the image off the UI thread, and both buttons reach the
 * presenter through the host MainActivity.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Files;
import com.obverel.showtime.common.widget.CustomCropImageView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class CropPictureView extends Fragment {

    public static final String TAG = "CropPictureView";

    /**
     * Argument keys for the image source; when IMAGE_URI is present it wins and IMAGE_PATH is not
     * read.
     */
    public static final String IMAGE_PATH = "image_path";
    public static final String IMAGE_URI = "image_uri";
    /**
     * Target size of the uploaded image; it is applied only when both sides of the crop exceed it.
     */
    private static final float RESIZED_BITMAP_WIDTH = 200;
    private static final float RESIZED_BITMAP_HEIGHT = 200;
    private static final int BITMAP_QUALITY = 96;

    private CustomCropImageView mCropImageView;
    private View mToolbar;
    private CustomFontTextView mConfirmButton;
    private CustomFontTextView mCancelButton;

    @Inject ThemeManager mThemeManager;


    /**
     * Copies the caller's entries into a new Bundle, so the fragment keeps its own arguments; args
     * is expected to hold IMAGE_URI or IMAGE_PATH.
     */
    public static CropPictureView newInstance(Bundle args) {
        CropPictureView fragment = new CropPictureView();
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putAll(args);
        fragment.setArguments(argumentsBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop_picture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar = view.findViewById(R.id.toolbar);

        mCropImageView = view.findViewById(R.id.image);
        // The placeholder stays visible until the background decode started below replaces it.
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.user_avatar);
        mCropImageView.setImageBitmap(placeholder);

        // The confirm button is the view with id close_button; tapping it starts uploadImage
        // rather than closing.
        mConfirmButton = view.findViewById(R.id.close_button);
        mConfirmButton.setOnClickListener(button -> uploadImage());

        mCancelButton = view.findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(button -> close());

        // The fragment needs arguments here, such as those set by newInstance, because
        // getArguments() is dereferenced directly.
        if (getArguments().getString(IMAGE_URI) != null) {
            setImageView(Uri.parse(getArguments().getString(IMAGE_URI)));
        } else {
            setImageView(getArguments().getString(IMAGE_PATH));
        }
    }

    /**
     * Asks the presenter to dismiss the crop screen and does nothing when no presenter is
     * registered under UserPresenter.TAG.
     */
    private void close() {
        UserPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.closeCropPicture();
        }
    }

    /**
     * Injection has to happen before any use of mThemeManager below; the views used here were
     * found in onViewCreated, which runs earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));

        // Both buttons share the right-button theme keys, and only the confirm button passes the
        // extra true flag.
        mThemeManager.applyTheme(mConfirmButton,
                "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor",
                "login_navigationBar_rightButton_textSize", true);

        mConfirmButton.setText(getString(R.string.common_confirm));

        mThemeManager.applyTheme(mCancelButton,
                "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor",
                "login_navigationBar_rightButton_textSize");

        mConfirmButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs cropping, scaling and PNG encoding on a worker thread, then delivers the bytes under
     * the key "imageData" to presenter.updatePicture on the UI thread.
     */
    private void uploadImage() {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = resizeCroppedImage();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, BITMAP_QUALITY, stream);
                byte[] imageData = stream.toByteArray();

                final Bundle args = new Bundle();
                args.putByteArray("imageData", imageData);

                // The fragment may have been detached by now, in which case getActivity() returns
                // null and there is nothing to deliver the image to.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The activity is checked again because it can go away between posting
                        // this block and running it.
                        UserPresenter presenter = getActivity() != null ? getPresenter() : null;
                        if (presenter != null) {
                            presenter.updatePicture(args);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Scales the crop to exactly 200 by 200 only when both sides are larger than 200, with each
     * axis scaled on its own, so the aspect ratio can change. For 400 by 300 the factors are 0.5
     * and about 0.667, giving 200 by 200, while 400 by 150 is returned unscaled.
     */
    private Bitmap resizeCroppedImage() {
        Bitmap croppedImage = mCropImageView.getCroppedImage();
        Bitmap resizedBitmap = croppedImage;

        int bmWidth = croppedImage.getWidth();
        int bmHeight = croppedImage.getHeight();

        if (bmWidth > RESIZED_BITMAP_WIDTH && bmHeight > RESIZED_BITMAP_HEIGHT) {
            Matrix matrix = new Matrix();
            matrix.postScale(RESIZED_BITMAP_WIDTH / bmWidth, RESIZED_BITMAP_HEIGHT / bmHeight);

            resizedBitmap = Bitmap.createBitmap(croppedImage, 0, 0, bmWidth, bmHeight, matrix, true);
        }

        return resizedBitmap;
    }

    /**
     * Decodes the image behind a content URI on a worker thread while the host's progress dialog
     * is shown, so the host must be a MainActivity. On success the bitmap replaces the
     * placeholder; on IOException the dialog is dismissed, the error is logged and a toast is
     * shown.
     */
    public void setImageView(final Uri imageUri) {
        final MainActivity activity = (MainActivity) getActivity();

        activity.showProgressDialog();

        new Thread() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = getBitmapFromUri(activity, imageUri);

                    activity.runOnUiThread(() -> {
                        mCropImageView.setImageBitmap(bitmap);
                        activity.dismissProgressDialog();
                    });
                } catch (IOException ex) {
                    activity.runOnUiThread(() -> {
                        activity.dismissProgressDialog();
                        String message = activity.getString(R.string.user_loadingImageError);
                        Log.e(TAG, message, ex);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    });
                }
            }
        }.start();
    }

    /**
     * Copies the URI's content into a temporary file so that getBitmap can decode it by path and
     * read its EXIF orientation from that path; the file is deleted after decoding.
     */
    private Bitmap getBitmapFromUri(Activity activity, Uri uri) throws IOException {
        Bitmap bitmap = null;
        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = activity.getContentResolver().openInputStream(uri);

            // Copy the selected media to a temp file and decode it from there.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                final File file = Files.createTempImageFile(activity.getExternalFilesDir(null));
                out = new FileOutputStream(file);

                // Copies in 10 KiB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[10 * 1024];
                int rd;
                while ((rd = in.read(buffer)) != -1) {
                    out.write(buffer, 0, rd);
                }

                bitmap = getBitmap(file.getAbsolutePath());
                file.delete();
            } else {
                activity.runOnUiThread(() ->
                        Toast.makeText(activity, R.string.common_storageUnavailable, Toast.LENGTH_SHORT).show());
                bitmap = BitmapFactory.decodeStream(in);
            }
        } finally {
            // Both streams are closed whether or not the copy or the decode threw; an IOException
            // from opening or copying still reaches the caller.
            if (in != null) {
                in.close();
            }

            if (out != null) {
                out.close();
            }
        }

        return bitmap;
    }

    /**
     * Path variant of the URI overload: it decodes on a worker thread and shows the result on the
     * UI thread. getBitmap handles its own EXIF errors, so there is no failure branch.
     */
    public void setImageView(final String imagePath) {
        final MainActivity activity = (MainActivity) getActivity();

        activity.showProgressDialog();

        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = getBitmap(imagePath);

                activity.runOnUiThread(() -> {
                    mCropImageView.setImageBitmap(bitmap);
                    activity.dismissProgressDialog();
                });
            }
        }.start();
    }

    /**
     * Decodes the file subsampled, then rotates it by its EXIF orientation. When EXIF reading
     * fails, the rotation stays 0 and the image is returned unrotated.
     */
    private Bitmap getBitmap(String imagePath) {
        int rotation = 0;

        try {
            rotation = getImageRotation(imagePath);
        } catch (IOException ex) {
            Log.e(TAG, "Error getting EXIF image data", ex);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Asks the decoder for a subsampled image instead of full resolution, which keeps memory
        // down for large photos.
        options.inSampleSize = 3;
        options.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // Rotate bitmap if necessary.
        Bitmap rotatedBitmap = bitmap;
        // A null bitmap from decodeFile is returned as is, without rotation.
        if (rotation > 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            // With the rotation matrix, createBitmap swaps width and height for 90 and 270
            // degrees, and filtering is on.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return rotatedBitmap;
    }

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
     * ROTATE_270 gives 270. A missing tag, normal orientation or any mirrored value gives 0.
     */
    private int getImageRotation(String imagePath) throws IOException {
        ExifInterface exif = new ExifInterface(imagePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        int rotationDegrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationDegrees = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationDegrees = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationDegrees = 270;
                break;

            default:
                rotationDegrees = 0;
                break;
        }

        Log.w(TAG, "Rotation degrees: " + rotationDegrees);

        return rotationDegrees;
    }

    /**
     * Looks up the presenter registered with the host MainActivity under UserPresenter.TAG; the
     * fragment must be attached, since getActivity() is cast and dereferenced.
     */
    private UserPresenter getPresenter() {
        return (UserPresenter) ((MainActivity) getActivity())
                .getPresenter(UserPresenter.TAG);
    }

}
