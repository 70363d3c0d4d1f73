/*
 * Maps Twitter share parameters to intent extras by copying the share content into EXTRA_TEXT.
 * Nothing else is passed on, and missing content gives a null EXTRA_TEXT.
 */
package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import android.content.Intent;
import android.os.Bundle;

import com.obverel.juice.service.sharing.review.SharingStrategy;

/**
 * Strategy for Twitter sharing in the {@link ReviewInteractor}.
 */
class ReviewTwitterSharingStrategy implements SharingStrategy {

    @Override
    public Bundle process(Bundle inputParams) {
        Bundle params = new Bundle();

        // share item text
        String text = inputParams.getString("com.obverel.juice.share.content");
        params.putString(Intent.EXTRA_TEXT, text);

        return params;
    }
}
