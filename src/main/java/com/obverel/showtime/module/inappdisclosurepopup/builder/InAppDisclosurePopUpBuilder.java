package com.obverel.showtime.module.inappdisclosurepopup.builder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A builder to create, and fetch tags for, the fragments which are related to the InAppDisclosurePopUp module.
 */
public interface InAppDisclosurePopUpBuilder {
    /**
     * The view and presenter tags below are fixed, so at most one popup of this module can be told
     * apart by tag at a time.
     */
    String BASE_MODULE_TAG = "InAppDisclosurePopUp";

    String BASE_VIEW_TAG = "InAppDisclosurePopUpView";
    /**
     * The presenter is registered under this name, and the same value is returned both when
     * creating and when looking up the presenter tag.
     */
    String BASE_BACK_STACK_MODULE_TAG = "InAppDisclosurePopUpPresenter";

    /**
     * Create a view that will be used to display the presented content.
     *
     * @param primaryViewTag  the tag for the primary view.
     * @param presenterTag    the tag for the presenter.
     *
     * @return a popup's view.
     */
    Fragment createView(@NonNull String primaryViewTag, @NonNull String presenterTag);

    /**
     * Create a presenter which will prepare and present the popup and deal with user actions.
     *
     * @param primaryViewTag  the tag for the primary view.
     * @param presenterTag    the tag for the presenter.
     * @param arguments       the arguments passed to the presenter.
     *
     * @return a presenter to manage a popup.
     */
    Fragment createPresenter(@NonNull String primaryViewTag, @NonNull String presenterTag, @NonNull Bundle arguments);

    /**
     * Create a {@link #createView(String, String) view} tag which will identify a popup's {@link #createView(String, String) view}.
     *
     * @return a tag for a popup's {@link #createView(String, String) view}.
     */
    String createViewTag();

    /**
     * Create a {@link #createPresenter(String, String, Bundle) presenter} tag which will identify a popup's {@link #createPresenter(String, String, Bundle) presenter}.
     *
     * @return a tag for a popup's {@link #createPresenter(String, String, Bundle) presenter}.
     */
    String createPresenterTag();

    /**
     * Get the module's {@link #createPresenter(String, String, Bundle) presenter} tag required to start the fragment.
     *
     * @return a tag for a in app disclosure popups's {@link #createPresenter(String, String, Bundle) presenter}.
     */
    String getPresenterTag();
}
