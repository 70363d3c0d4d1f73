package com.obverel.showtime.module.review;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Class that represents the expected operations that the ReviewBuilder implementation should have.
 */
public interface ReviewBuilder {

    /**
     * Returns a ReviewView.
     *
     * @param fomTimedReview If the Review is from TimedReview or not.
     * @param arguments      Arguments passed to the fragment.
     * @return the ReviewView.
     */
    Fragment createReviewView(final boolean fomTimedReview, final Bundle arguments);

    /**
     * Returns a PositiveReviewView.
     *
     * @param fomTimedReview If the Review is from TimedReview or not.
     * @param arguments      Arguments passed to the fragment.
     * @return the PositiveReviewView.
     */
    Fragment createPositiveReviewView(final boolean fomTimedReview, final Bundle arguments);

    /**
     * Returns a NegativeReviewView
     *
     * @param fomTimedReview If the Review is from TimedReview or not.
     * @param arguments      Arguments passed to the fragment.
     * @return the NegativeReviewView.
     */
    Fragment createNegativeReviewView(final boolean fomTimedReview, final Bundle arguments);

    /**
     * Returns a ReviewPresenter
     *
     * @param fomTimedReview If the Review is from TimedReview or not.
     * @param arguments      Arguments passed to the fragment.
     * @return the ReviewPresenter.
     */
    Fragment createPresenter(final boolean fomTimedReview, final Bundle arguments);

    /**
     * Return the NegativeReviewView tag.
     * @param fromTimedReview If the Review is from TimedReview or not.
     * @return the NegativeReviewView tag.
     */
    String getNegativeReviewViewTag(final boolean fromTimedReview);

    /**
     * Return the PositiveReviewView tag.
     * @param fromTimedReview If the Review is from TimedReview or not.
     * @return the PositiveReviewView tag.
     */
    String getPositiveReviewViewTag(final boolean fromTimedReview);

    /**
     * Return the Review presenter tag.
     * @param fromTimedReview If the Review is from TimedReview or not.
     * @return the Review presenter tag.
     */
    String getPresenterTag(final boolean fromTimedReview);

    /**
     * Return the ReviewView tag.
     * @param fromTimedReview If the Review is from TimedReview or not.
     * @return the ReviewView tag.
     */
    String getReviewViewTag(final boolean fromTimedReview);

}
