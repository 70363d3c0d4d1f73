/*
 * Builds push pop-up view and presenter fragments, each from a new Bundle, and makes tags that
 * join a fixed prefix, the caller's base and the current time in milliseconds.
 */
package com.obverel.showtime.module.pushpopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.PushPopUpViewImpl;

/**
 * Creates the ui components for a PushPopUp screen.
 */
public class PushPopUpBuilderImpl implements PushPopUpBuilder {

    @Override
    public String createViewTag(final String baseTag) {
        // For baseTag "Promo" at millisecond 1000 this yields "PushPopUpView-Promo-1000"; two
        // calls in the same millisecond with the same base return equal tags.
        return BASE_VIEW_TAG + "-" + baseTag + "-" + System.currentTimeMillis();
    }

    @Override
    public Fragment createView(final String baseTag,
                               final String presenterTag) {
        final Bundle bundle = new Bundle();
        // Stores baseTag exactly as passed, not the timestamped result of createViewTag.
        bundle.putString("modulePrimaryViewTag", baseTag);
        bundle.putString("modulePresenterTag", presenterTag);
        return PushPopUpViewImpl.newInstance(bundle);
    }

    @Override
    public String createPresenterTag(final String baseTag) {
        return BASE_BACK_STACK_MODULE_TAG + "-" + baseTag + "-" + System.currentTimeMillis();
    }

    @Override
    public Fragment createPresenter(final String baseTag,
                                    final String presenterTag,
                                    final Bundle bundle) {
        final Bundle presenterArguments = new Bundle();
        // Copies the caller's entries first so the three keys set below replace any entries with
        // the same names, and the caller's Bundle is left unchanged.
        presenterArguments.putAll(bundle);
        presenterArguments.putSerializable("moduleType", PopUpModule.Type.PUSH);
        presenterArguments.putString("modulePrimaryViewTag", baseTag);
        presenterArguments.putString("modulePresenterTag", presenterTag);
        return PopUpPresenterImpl.newInstance(presenterArguments);
    }
}
