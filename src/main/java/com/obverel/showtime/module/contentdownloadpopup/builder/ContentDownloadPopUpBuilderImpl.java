/*
 * Builds the content download pop-up from the shared pop-up presenter and a pop-up-specific view.
 * The view gets the primary view and presenter tags. The presenter gets a copy of the caller's
 * args plus a module type and the same two tags. The tag methods return the interface constants,
 * so every call yields identical tags.
 */
package com.obverel.showtime.module.contentdownloadpopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.ContentDownloadPopUpViewImpl;

public class ContentDownloadPopUpBuilderImpl implements ContentDownloadPopUpBuilder {
    @Override
    public Fragment createView(String primaryViewTag, String presenterTag) {
        final Bundle bundle = new Bundle();

        bundle.putString("modulePrimaryViewTag", primaryViewTag);
        bundle.putString("modulePresenterTag", presenterTag);

        return ContentDownloadPopUpViewImpl.newInstance(bundle);
    }

    @Override
    public Fragment createPresenter(String primaryViewTag, String presenterTag, Bundle args) {
        // Copying into a new bundle leaves the caller's args untouched, unlike the card detail
        // builder. putAll runs first, so the three keys written after it replace any entries of
        // the same name in args.
        final Bundle bundle = new Bundle();

        bundle.putAll(args);
        // Sets the module type on the shared pop-up presenter's arguments to the content download
        // type.
        bundle.putSerializable("moduleType", PopUpModule.Type.CONTENT_DOWNLOAD);
        bundle.putString("modulePrimaryViewTag", primaryViewTag);
        bundle.putString("modulePresenterTag", presenterTag);

        return PopUpPresenterImpl.newInstance(bundle);
    }

    /**
     * createPresenterTag and getPresenterTag return the same constant, so both give one fixed tag
     * instead of a new one per call.
     */
    @Override
    public String createPresenterTag() {
        return BASE_BACK_STACK_MODULE_TAG;
    }

    @Override
    public String createViewTag() {
        return BASE_VIEW_TAG;
    }

    @Override
    public String getPresenterTag() {
        return BASE_BACK_STACK_MODULE_TAG;
    }
}
