/*
 * Copies the share content from the input bundle into EXTRA_TEXT of a new bundle, the only extra
 * the WhatsApp share receives; all other input entries are dropped.
 */
package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import android.content.Intent;
import android.os.Bundle;

import com.obverel.juice.service.sharing.review.SharingStrategy;

/**
 * Strategy for WhatsApp sharing in the {@link ReviewInteractor}.
 */
class ReviewWhatsAppSharingStrategy implements SharingStrategy {

    @Override
    public Bundle process(Bundle inputParams) {
        Bundle params = new Bundle();

        String content = inputParams.getString("com.obverel.juice.share.content");
        params.putString(Intent.EXTRA_TEXT, content);

        return params;
    }
}
