package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;

/** J23: the user area's profile, edited through its form. */
public class UserAreaJobTest extends CustomerJobTestCase {

    @Test
    public void editedProfileShowsInTheUserArea() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        click("Edit profile");
        ((EditText) screen().findViewById(R.id.user_update_container).findViewById(R.id.name_text)).setText("Maria");
        List<String> user = press(R.id.user_update_container, R.id.modify_button);
        assertTrue(user.toString(), user.contains("Maria Rossi"));
    }
}
