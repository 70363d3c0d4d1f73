/*
 * Builds the TOS pop-up module from a TOS-specific view and the generic pop-up presenter.
 * createTagBundle supplies the module type PopUpModule.Type.TOS and two fixed tags. The view
 * receives only these, while the presenter also receives any caller-supplied arguments merged on
 * top.
 */
package com.obverel.showtime.module.tospopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.TosPopUpViewImpl;

public class TosPopUpBuilderImpl implements TosPopUpBuilder {

    private static final String VIEW_TAG = "TosPopUpView";
    private static final String PRESENTER_TAG = "TosPopUpPresenter";

    @Override
    public Fragment createView() {
        return TosPopUpViewImpl.newInstance(createTagBundle());
    }

    @Override
    public Fragment createPresenter(Bundle didCompleteTOSBundleArgs) {
        Bundle bundle = createTagBundle();

        if (didCompleteTOSBundleArgs != null) {
            // putAll runs after the tag entries, so a caller bundle holding "moduleType" or either
            // tag key overrides those defaults; a null bundle leaves the tag entries alone.
            bundle.putAll(didCompleteTOSBundleArgs);
        }

        return PopUpPresenterImpl.newInstance(bundle);
    }

    private Bundle createTagBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("moduleType", PopUpModule.Type.TOS);
        bundle.putString("modulePrimaryViewTag", VIEW_TAG);
        bundle.putString("modulePresenterTag", PRESENTER_TAG);

        return bundle;
    }

    @Override
    public String createPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    public String createViewTag() {
        return VIEW_TAG;
    }
}
