/*
 * Creates the season list view, season choice view and season presenter, each from a new Bundle
 * holding only the presenter tag "SeasonPresenter". View tags are read from the TAG constants of
 * the view classes rather than defined here.
 */
package com.obverel.showtime.module.season.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.season.seasonpresenter.SeasonPresenterImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl;

public class SeasonBuilderImpl implements SeasonBuilder {

    private static final String PRESENTER_TAG = "SeasonPresenter";

    @Override
    public String getListViewTag() {
        return SeasonListViewImpl.TAG;
    }

    @Override
    public Fragment createListView() {
        final Bundle bundle = new Bundle();
        // Both views receive the same presenter tag, so the list and choice screens carry matching
        // values under the one presenter key.
        bundle.putString("modulePresenterTag", getPresenterTag());
        return SeasonListViewImpl.newInstance(bundle);
    }

    @Override
    public String getChoiceViewTag() {
        return SeasonChoiceViewImpl.TAG;
    }

    @Override
    public Fragment createChoiceView() {
        final Bundle bundle = new Bundle();
        bundle.putString("modulePresenterTag", getPresenterTag());
        return SeasonChoiceViewImpl.newInstance(bundle);
    }

    @Override
    public Fragment createPresenter() {
        final Bundle bundle = new Bundle();
        // Only the presenter tag is set; no primary view tag is put in this bundle.
        bundle.putString("modulePresenterTag", getPresenterTag());
        return SeasonPresenterImpl.newInstance(bundle);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }
}
