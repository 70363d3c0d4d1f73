/*
 * Builds the review, positive-review and negative-review views and the review presenter, writing
 * tags into the caller's Bundle before each fragment is made. Every tag has a plain form and a
 * timed-review form, chosen by the fromTimedReview flag, so the two flows get distinct tag sets.
 * The presenter and negative view carry both the presenter tag and the review view tag, while the
 * review and positive views carry only the presenter tag.
 */
package com.obverel.showtime.module.review;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.review.reviewpresenter.ReviewPresenterImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.NegativeReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.PositiveReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.ReviewViewImpl;

/**
 * Class that builds the different Views and the Presenter for the MVP Review Implementation.
 */
public class ReviewBuilderImpl implements ReviewBuilder {

    private static final String POSITIVE_REVIEW_VIEW_TAG = "PositiveReviewView";
    private static final String NEGATIVE_REVIEW_VIEW_TAG = "NegativeReviewView";
    private static final String REVIEW_VIEW_TAG = "ReviewView";
    private static final String PRESENTER_TAG = "ReviewPresenter";
    private static final String FROM_TIMED_REVIEW = "FromTimedReview";
    /**
     * Equal to "ReviewPresenterFromTimedReview", the same string getPresenterTag would get by
     * appending the suffix as the other getters do.
     */
    private static final String PRESENTER_FROM_TIMED_REVIEW_TAG = PRESENTER_TAG + FROM_TIMED_REVIEW;

    @Override
    public Fragment createReviewView(final boolean fromTimedReview, final Bundle arguments) {
        // Mutates the passed Bundle; the flag given here must match the one given to
        // createPresenter for both bundles to hold the same presenter tag.
        arguments.putString("modulePresenterTag", getPresenterTag(fromTimedReview));
        return ReviewViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createPositiveReviewView(final boolean fromTimedReview,
                                             final Bundle arguments) {
        arguments.putString("modulePresenterTag", getPresenterTag(fromTimedReview));
        return PositiveReviewViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createNegativeReviewView(final boolean fromTimedReview,
                                             final Bundle arguments) {
        // The primary view tag names the review view, not the negative view;
        // getNegativeReviewViewTag is not called by this class.
        arguments.putString("modulePrimaryViewTag", getReviewViewTag(fromTimedReview));
        arguments.putString("modulePresenterTag", getPresenterTag(fromTimedReview));
        return NegativeReviewViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createPresenter(final boolean fromTimedReview, final Bundle arguments) {
        arguments.putString("modulePrimaryViewTag", getReviewViewTag(fromTimedReview));
        arguments.putString("modulePresenterTag", getPresenterTag(fromTimedReview));
        return ReviewPresenterImpl.newInstance(arguments);
    }

    @Override
    public String getNegativeReviewViewTag(final boolean fromTimedReview) {
        String tag = NEGATIVE_REVIEW_VIEW_TAG;

        if (fromTimedReview) {
            tag = tag + FROM_TIMED_REVIEW;
        }

        return tag;
    }

    @Override
    public String getPositiveReviewViewTag(final boolean fromTimedReview) {
        String tag = POSITIVE_REVIEW_VIEW_TAG;

        if (fromTimedReview) {
            tag = tag + FROM_TIMED_REVIEW;
        }

        return tag;
    }

    @Override
    public String getPresenterTag(final boolean fromTimedReview) {
        String tag = PRESENTER_TAG;

        if (fromTimedReview) {
            tag = PRESENTER_FROM_TIMED_REVIEW_TAG;
        }

        return tag;
    }

    @Override
    public String getReviewViewTag(final boolean fromTimedReview) {
        String tag = REVIEW_VIEW_TAG;

        if (fromTimedReview) {
            // Appends the suffix, so getReviewViewTag(true) returns "ReviewViewFromTimedReview"
            // and false returns "ReviewView".
            tag = tag + FROM_TIMED_REVIEW;
        }

        return tag;
    }

}
