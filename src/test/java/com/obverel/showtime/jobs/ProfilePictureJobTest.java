package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.obverel.showtime.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** J24: pick a picture from the gallery in the user area; it is uploaded and the header shows it. */
public class ProfilePictureJobTest extends CustomerJobTestCase {

    @Test
    public void pickedPictureShowsInTheHeader() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        screen().findViewById(R.id.user_modify_picture_button).performClick();
        settle();
        screen().findViewById(R.id.picture_gallery_icon_container).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // The gallery answers with a red picture file.
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        click("Confirm");

        // The header loads the picture back from the server.
        Drawable shown = ((ImageView) screen().findViewById(R.id.user_image)).getDrawable();
        assertTrue(String.valueOf(shown), shown instanceof RoundedBitmapDrawable);
        Bitmap picture = ((RoundedBitmapDrawable) shown).getBitmap();
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }
}
