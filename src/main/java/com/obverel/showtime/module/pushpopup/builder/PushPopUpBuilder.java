package com.obverel.showtime.module.pushpopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Creates the ui components for a PushPopUp screen.
 */
public interface PushPopUpBuilder {

    /**
     * Prefix of presenter tags built by createPresenterTag, for example
     * "PushPopUpPresenter-news-1700000000000".
     */
    String BASE_BACK_STACK_MODULE_TAG = "PushPopUpPresenter";
    String BASE_MODULE_TAG = "PushPopUp";
    /**
     * Prefix of view tags built by createViewTag, joined to the base and the current time with
     * "-".
     */
    String BASE_VIEW_TAG = "PushPopUpView";

    /**
     * Creates the unique tag for a view with a given base.
     *
     * @param baseTag The base to include in the tag.
     * @return The fully qualified view tag.
     */
    String createViewTag(final String baseTag);

    /**
     * Creates the requested view.
     *
     * @param baseTag      The base to use to find the view.
     * @param presenterTag The tag used to find the presenter that controls this view.
     * @return The requested view.
     */
    Fragment createView(final String baseTag, final String presenterTag);

    /**
     * Creates the unique tag for a presenter with a given base.
     *
     * @param baseTag The base to include in the tag.
     * @return The fully qualified presenter tag.
     */
    String createPresenterTag(final String baseTag);

    /**
     * Creates the presenter to control a screen.
     *
     * @param baseTag      The base of the child screen.
     * @param presenterTag The tag used to find the presenter.
     * @param bundle       The parcel used to build the presenter.
     * @return The presenter.
     */
    Fragment createPresenter(final String baseTag,
                             final String presenterTag,
                             final Bundle bundle);
}
