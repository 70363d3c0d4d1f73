/*
 * Checks that TwitterUserTask, run without a Twitter session, still calls its callback and passes
 * null for all three values.
 */
package com.obverel.juice.service.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TwitterUserTaskTest {

    @Test
    public void withoutATwitterSessionTheCallbackStillFiresWithNoUserData() {
        // The "unset" placeholders make the final assertion fail if the callback never runs,
        // because only a call can turn them into nulls.
        String[] received = {"unset", "unset", "unset"};

        new TwitterUserTask((screenName, name, location) -> {
            received[0] = screenName;
            received[1] = name;
            received[2] = location;
        }).doInBackground();
        // doInBackground is called directly on the test thread; idling the main looper lets
        // anything the task posted there run before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {null, null, null}, received);
    }
}
