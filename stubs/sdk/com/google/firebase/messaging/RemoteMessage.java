/*
 * Stand-in for Firebase Cloud Messaging (see FirebaseMessagingService): a message's data, the
 * String extras of the Intent that brought it.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Unlike Firebase, reserved keys stay in the data.
                if (value instanceof String) {
                    mData.put(key, (String) value);
                }
            }
        }
    }

    public Map<String, String> getData() {
        return mData;
    }
}
