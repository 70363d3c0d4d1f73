package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.obverel.showtime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * J24: in the user area, pick a picture from the gallery, then take one with the camera; each is
 * cropped, uploaded, and the header shows it as the server gives it back.
 */
public class ProfilePictureJobTest extends CustomerJobTestCase {

    @Test
    public void pickedAndTakenPicturesShowInTheHeader() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        // Granted before the first choice, so the tap in choose() starts the picker itself and not
        // a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent gallery = choose(R.id.picture_gallery_icon_container);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = write(new File(activity.getCacheDir(), "red.png"), Color.RED);
        // The picked picture comes back as the result's data Uri, pointing at the file just
        // written in the cache dir.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Color.RED, confirmedHeaderColour());

        Intent camera = choose(R.id.picture_camera_icon_container);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the picture must already be in the file the app
        // named in EXTRA_OUTPUT. Only its last segment is reused, under the external Pictures dir.
        write(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), Color.BLUE);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, confirmedHeaderColour());
    }

    /** Taps the header's picture, then the given source; the Intent that the app starts for it. */
    private Intent choose(int source) throws InterruptedException {
        screen().findViewById(R.id.user_modify_picture_button).performClick();
        settle();
        screen().findViewById(source).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static File write(File file, int colour) throws IOException {
        // One solid 300x300 colour, so the centre pixel is that colour whatever crop or scaling
        // follows.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Confirms the crop; the colour in the middle of the header's picture. */
    private int confirmedHeaderColour() throws InterruptedException {
        settle();
        click("Confirm");
        Drawable shown = ((ImageView) screen().findViewById(R.id.user_image)).getDrawable();
        // The message prints the drawable shown, so a failure tells what came instead.
        assertTrue(String.valueOf(shown), shown instanceof RoundedBitmapDrawable);
        Bitmap picture = ((RoundedBitmapDrawable) shown).getBitmap();
        // Only the centre is read: the corners are rounded when drawn, and edges may be cropped.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }
}
