package com.obverel.showtime.module.inappdisclosurepopup.builder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.PopUpPresenterImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.InAppDisclosurePopUpViewImpl;

/**
 * Builds the view and presenter to the appropriate state.
 */
public class InAppDisclosurePopUpBuilderImpl implements InAppDisclosurePopUpBuilder {

    /**
     * Create the view which will be presented to the user.
     *
     * @param primaryViewTag  the tag for the primary view.
     * @param presenterTag    the tag for the presenter.
     *
     * @return a popup view.
     */
    @Override
    public Fragment createView(@NonNull String primaryViewTag, @NonNull String presenterTag) {
        // The view gets only the two tags and none of the caller's arguments; it finds its
        // presenter through the presenter tag.
        Bundle arguments = new Bundle();
        arguments.putString("modulePrimaryViewTag", primaryViewTag);
        arguments.putString("modulePresenterTag", presenterTag);

        return InAppDisclosurePopUpViewImpl.newInstance(arguments);
    }

    /**
     * Create the presenter which will manage the popup's views.
     *
     * @param primaryViewTag  the tag for the primary view.
     * @param presenterTag    the tag for the presenter.
     * @param arguments       the arguments passed to the presenter.
     *
     * @return a presenter to manage a popup.
     */
    @Override
    public Fragment createPresenter(@NonNull String primaryViewTag, @NonNull String presenterTag, @NonNull Bundle arguments) {
        // The caller's bundle is copied instead of changed, so the caller can reuse it.
        Bundle newArguments = new Bundle();
        newArguments.putAll(arguments);
        // These entries are written after putAll, so they replace any keys of the same name passed
        // in by the caller.
        newArguments.putSerializable("moduleType", PopUpModule.Type.IN_APP_DISCLOSURE);
        newArguments.putString("modulePrimaryViewTag", primaryViewTag);
        newArguments.putString("modulePresenterTag", presenterTag);

        return PopUpPresenterImpl.newInstance(newArguments);
    }


    @Override
    public String createViewTag() {
        return BASE_VIEW_TAG;
    }

    @Override
    public String createPresenterTag() {
        // This returns the same constant as getPresenterTag, so a presenter created with this tag
        // is the one that lookup finds.
        return BASE_BACK_STACK_MODULE_TAG;
    }

    @Override
    public String getPresenterTag() {
        return BASE_BACK_STACK_MODULE_TAG;
    }
}
