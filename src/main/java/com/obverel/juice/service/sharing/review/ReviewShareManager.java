package com.obverel.juice.service.sharing.review;

import android.content.Intent;
import android.os.Bundle;

public interface ReviewShareManager {

    /**
     * Must be forwarded from the hosting activity so platform dialogs get their results.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Share with a specified platform the specified data.
     *
     * @param platform Specific platform to share the data to
     * @param data     the actual data that should be shared. The provided data should contain the
     *                 precompiled text and appropiate link for sharing.
     */
    void shareReview(Platform platform, Bundle data, SharingStrategy sharingStrategy);

    /**
     * URL has no strategy class among these.
     */
    enum Platform {
        FACEBOOK,
        TWITTER,
        WHATSAPP,
        EMAIL,
        URL
    }
}
