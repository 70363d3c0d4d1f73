package com.obverel.showtime.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Jobs of a customer: the login screen from the More menu, sign-up and the server's mailbox. */
public abstract class CustomerJobTestCase extends MainActivityTestCase {

    /** Opens the login screen (the user area when logged in) through the More menu's profile button. */
    protected void openLogin() throws InterruptedException {
        // The profile button is not inside the more menu list. The loop walks up the ancestors
        // until one of them contains it.
        click("More");
        View menu = screen().findViewById(R.id.more_menu_list);
        while (menu.findViewById(R.id.toolbar_profile) == null) {
            menu = (View) menu.getParent();
        }
        menu.findViewById(R.id.toolbar_profile).performClick();
        settle();
    }

    /** Fills the shown fields under the given container, in their order on screen. */
    protected static void fill(View container, String... values) {
        // Only shown fields are collected, so values map to visible fields in tree order. More
        // values than fields throws IndexOutOfBoundsException. Fewer values leave the remaining
        // fields as they are.
        List<EditText> fields = new ArrayList<>();
        collect(container, fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    /**
     * Depth-first in child order. An EditText's own children are not searched.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText && view.isShown()) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Presses the button of the given id under the given container. */
    protected List<String> press(int container, int button) throws InterruptedException {
        screen().findViewById(container).findViewById(button).performClick();
        return settle();
    }

    /** The last code that the server mailed to the address. */
    protected String mailedCode(String email) throws Exception {
        // The stub server keeps the last mail per address under /mail/. The address goes into the
        // path unencoded.
        try (InputStream in = new URL("http://127.0.0.1:" + PORT + "/mail/" + email).openStream()) {
            String mail = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            // The code is the last 6 characters of the trimmed mail, so the mail must end with it.
            // A mail shorter than 6 characters throws.
            return mail.substring(mail.length() - 6);
        }
    }

    /** Signs up from the login screen with e-mail, password, names and city, and validates. */
    protected List<String> signUp(String email, String password) throws Exception {
        click("Sign up");
        View form = screen().findViewById(R.id.registration_container);
        // Form order: e-mail, password, password confirmation, first name, last name, city.
        fill(form, email, password, password, "Anna", "Rossi", "Milano");
        // The first check box of the form is ticked, as registration needs it.
        find(form, CompoundButton.class).setChecked(true);
        press(R.id.registration_container, R.id.register_button);
        // The validation code is mailed only after register, so it is read here, not earlier.
        fill(screen().findViewById(R.id.validation_container), mailedCode(email));
        return press(R.id.validation_container, R.id.send_button);
    }
}
