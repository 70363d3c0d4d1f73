/*
 * Runs the chat screens end to end on top of CustomerJobTestCase: it signs a new customer up,
 * opens a room, sends text through the comment field and a PNG through the gallery picker, then
 * reads the room's list and fetches the photo back from its URL. send types into the field,
 * presses send and returns what settle returns, which the test searches for expected text. The
 * gallery is not opened: the started intent is captured and answered with the file's URI.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obverel.showtime.R;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;

/**
 * J25: in a chat room of the user area a customer writes two messages and sends a photo from the
 * gallery; an empty message is not sent.
 */
public class ChatJobTest extends CustomerJobTestCase {

    /**
     * setText replaces whatever the previous send left in the field.
     */
    private List<String> send(String message) throws InterruptedException {
        ((EditText) screen().findViewById(R.id.comment_text)).setText(message);
        screen().findViewById(R.id.send_button).performClick();
        return settle();
    }

    @Test
    public void messagesAndAPhotoGoToTheRoom() throws Exception {
        launch(null);
        openLogin();
        signUp("chat@showtime.example", "secret12");
        // The menu label carries the room count; clicking it must show the room list.
        assertTrue(click("Chat (2)").contains("Box office"));
        // Both rooms are unread, so their titles are highlighted.
        assertEquals(0xFF1565C0, ((TextView) find(screen(), "Box office")).getCurrentTextColor());
        clickItem("Backstage");
        // Whitespace only counts as empty: no message is added and the empty-room prompt stays.
        assertTrue(send("  ").contains("No messages yet: write the first one."));
        send("Is there a signing after the show?");
        send("We are four, with two children.");

        // The PNG goes into the activity's own cache directory, so its file URI is readable when
        // the picker result comes back.
        File photo = new File(activity.getCacheDir(), "stage.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture button opens the choice of source; the gallery icon then starts an activity
        // for a result, which the shadow records instead of launching.
        screen().findViewById(R.id.picture_button).performClick();
        settle();
        screen().findViewById(R.id.picture_gallery_icon_container).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering with RESULT_OK and the file's URI is what the app receives when a photo is
        // chosen.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();

        ListAdapter comments = ((ListView) screen().findViewById(R.id.comment_list)).getAdapter();
        // Two texts and one photo; the whitespace message added nothing.
        assertEquals(3, comments.getCount());
        assertEquals("Is there a signing after the show?", comment(comments, 0).getContent());
        assertEquals("We are four, with two children.", comment(comments, 1).getContent());
        // The photo comes back from the server as the JPEG that the app made of it.
        try (InputStream in = new URL(comment(comments, 2).getPictureUrl()).openStream()) {
            // Red is checked with a margin because JPEG encoding shifts exact values; pixel (10,
            // 10) lies well inside the 80 by 60 image.
            int pixel = BitmapFactory.decodeStream(in).getPixel(10, 10);
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
        }
    }

    /**
     * The adapter's items are view models, so content and picture URL are read from them rather
     * than from row views.
     */
    private static ChatDetailCommentViewModel comment(ListAdapter comments, int position) {
        return (ChatDetailCommentViewModel) comments.getItem(position);
    }
}
