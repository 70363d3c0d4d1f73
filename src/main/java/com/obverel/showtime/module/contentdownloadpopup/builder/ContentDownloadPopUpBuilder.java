/*
 * Declares the content download pop-up's factory. It holds constant tags for the module, view and
 * presenter, plus methods that build the view and presenter fragments linked by the tags passed
 * in.
 */
package com.obverel.showtime.module.contentdownloadpopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ContentDownloadPopUpBuilder {
    String BASE_BACK_STACK_MODULE_TAG = "ContentDownloadPopUpBuilderPresenter";
    String BASE_MODULE_TAG = "ContentDownloadPopUpBuilder";
    String BASE_VIEW_TAG = "ContentDownloadPopUpBuilderView";

    Fragment createView(String primaryViewTag, String presenterTag);

    Fragment createPresenter(final String primaryViewTag, final String moduleViewTag, Bundle args);

    String createPresenterTag();

    String createViewTag();

    String getPresenterTag();
}
