/*
 * Builds the list-map module's main view, choice view and the presenter that manages both. Every
 * fragment tag comes from the "modal" flag in the arguments bundle. Each view gets the presenter's
 * tag, and the presenter gets both view tags plus its own, so the fragments can find one another.
 * Because all tags come from one flag, a modal and a non-modal copy of the module get separate tag
 * sets. The caller's bundle is changed in place before it is handed to the fragment.
 */
package com.obverel.showtime.module.listmap.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.listmap.listmappresenter.ListMapPresenterImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceViewImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapViewImpl;

public class ListMapBuilderImpl implements ListMapBuilder {

    private static final String PRESENTER_TAG = "ListMapPresenter";
    private static final String PRIMARY_VIEW_TAG = "ListMapView";
    private static final String SECONDARY_VIEW_TAG = "ListMapChoiceView";

    @Override
    public Fragment createView(Bundle arguments) {
        // A missing "modal" key counts as false, so the view is told "ListMapPresenter"; with
        // modal true it gets "ListMapPresenterModal".
        arguments.putString("modulePresenterTag", getPresenterTag(arguments.getBoolean("modal",
                false)));
        return ListMapViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createChoiceView(Bundle arguments) {
        // The choice view points at the same presenter tag as the main view, so both report to one
        // presenter.
        arguments.putString("modulePresenterTag", getPresenterTag(arguments.getBoolean("modal",
                false)));
        return ListMapChoiceViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createPresenter(Bundle arguments) {
        // The flag is read once so that all three tags share the same mode; for example, modal
        // true gives "ListMapViewModal", "ListMapChoiceViewModal" and "ListMapPresenterModal".
        boolean isModal = arguments.getBoolean("modal", false);
        arguments.putString("modulePrimaryViewTag", getViewTag(isModal));
        arguments.putString("moduleSecondaryViewTag", getChoiceViewTag(isModal));

        arguments.putString("modulePresenterTag", getPresenterTag(isModal));
        return ListMapPresenterImpl.newInstance(arguments);
    }

    @Override
    public String getViewTag(boolean isModal) {
        if (isModal) {
            return PRIMARY_VIEW_TAG + "Modal";
        }
        return PRIMARY_VIEW_TAG;
    }

    @Override
    public String getChoiceViewTag(boolean isModal) {
        if (isModal) {
            return SECONDARY_VIEW_TAG + "Modal";
        }
        return SECONDARY_VIEW_TAG;
    }

    @Override
    public String getPresenterTag(boolean isModal) {
        if (isModal) {
            return PRESENTER_TAG + "Modal";
        }
        return PRESENTER_TAG;
    }
}
