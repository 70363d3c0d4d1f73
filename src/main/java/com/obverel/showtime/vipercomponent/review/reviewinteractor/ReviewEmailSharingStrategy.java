/*
 * Turns review share parameters into email intent extras: the share title becomes the subject and
 * the share content, when present, becomes the body text.
 */
package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.service.sharing.review.SharingStrategy;

/**
 * Strategy for Email sharing in the {@link ReviewInteractor}.
 */
class ReviewEmailSharingStrategy implements SharingStrategy {

    @Override
    public Bundle process(Bundle inputParams) {
        Bundle params = new Bundle();

        // share content title
        String subject = inputParams.getString("com.obverel.juice.share.title");
        // A missing title still gives an empty subject, so EXTRA_SUBJECT is always set.
        if (subject == null) {
            subject = "";
        }
        params.putString(Intent.EXTRA_SUBJECT, subject);

        StringBuilder extraText = new StringBuilder();
        String text = inputParams.getString("com.obverel.juice.share.content");
        if (!TextUtils.isEmpty(text)) {
            extraText.append(text);
        }

        // EXTRA_TEXT is added only for non-empty content; a null or "" content leaves the bundle
        // holding the subject alone.
        if (extraText.length() > 0) {
            params.putString(Intent.EXTRA_TEXT, extraText.toString());
        }

        return params;
    }
}
