/*
 * Derives every card list tag from one base tag supplied by subclasses. Before creating a
 * Fragment, it writes the given tags into the caller's Bundle and then hands that Bundle either to
 * the subclass factory methods or to CardListFilterValuesViewImpl.
 */
package com.obverel.showtime.common.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.list.cardlistview.CardListFilterValuesViewImpl;

public abstract class SimpleCardListBuilder implements CardListBuilder {

    private static final String VIEW = "View";
    private static final String PRESENTER = "Presenter";

    public String getBaseViewTag() {
        return getBaseModuleTag() + VIEW;
    }

    public String getBasePresenterTag() {
        return getBaseModuleTag() + PRESENTER;
    }

    /**
     * If getBaseModuleTag returns Cards, index 2 gives CardsView-2 here and CardsPresenter-2 from
     * getPresenterTag.
     */
    public String getViewTag(int moduleViewIndex) {
        return getBaseViewTag() + "-" + moduleViewIndex;
    }

    public Fragment createView(String modulePrimaryViewTag, String modulePresenterTag,
                               Bundle viewBundle) {
        // Writes into the Bundle passed in, so it must be non-null, and the caller's Bundle keeps
        // these keys afterwards.
        viewBundle.putString("modulePrimaryViewTag", modulePrimaryViewTag);
        viewBundle.putString("modulePresenterTag", modulePresenterTag);
        return createView(viewBundle);
    }

    protected abstract Fragment createView(Bundle bundle);

    public String getPresenterTag(int moduleViewIndex) {
        return getBasePresenterTag() + "-" + moduleViewIndex;
    }

    @Override
    public Fragment createPresenter(String modulePrimaryViewTag, String modulePresenterTag,
                                    Bundle presenterBundle) {
        presenterBundle.putString("modulePrimaryViewTag", modulePrimaryViewTag);
        // getInt yields 0 when itemId is absent, so such a presenter is paired with
        // FilterValuesView-0. The secondary tag is built by getFilterValuesViewTag, so it matches
        // the tag that method gives for the same item.
        final int itemId = presenterBundle.getInt("itemId");
        presenterBundle.putString("moduleSecondaryViewTag",
                getFilterValuesViewTag(itemId));
        presenterBundle.putString("modulePresenterTag", modulePresenterTag);
        return createPresenter(presenterBundle);
    }

    protected abstract Fragment createPresenter(Bundle bundle);

    protected abstract String getBaseModuleTag();

    public String getFilterValuesViewTag(int itemId) {
        return "FilterValuesView-" + itemId;
    }

    @Override
    public Fragment createFilterValuesView(String moduleSecondaryViewTag,
                                           String modulePresenterTag, Bundle bundle) {
        bundle.putString("moduleSecondaryViewTag", moduleSecondaryViewTag);
        bundle.putString("modulePresenterTag", modulePresenterTag);
        return CardListFilterValuesViewImpl.newInstance(bundle);
    }
}
