/*
 * Supplies the tour list's parts to SimpleCardListBuilder: the generic card list view and
 * presenter fragments, built from a bundle the base class passes in, and the base module tag.
 */
package com.obverel.showtime.module.tourlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

public class TourListBuilderImpl extends SimpleCardListBuilder implements TourListBuilder {

    /**
     * Only this tag sets the module apart from the wish list, which builds the same view and
     * presenter classes.
     */
    private static final String BASE_MODULE_TAG = "TourList";

    @Override
    protected Fragment createView(Bundle bundle) {
        return CardListViewImpl.newInstance(bundle);
    }

    @Override
    protected Fragment createPresenter(Bundle bundle) {
        return CardListPresenterImpl.newInstance(bundle);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }
}
