/*
 * Provides the plain card list module: SimpleCardListBuilder receives the generic card list view
 * and presenter fragments, each built from the bundle passed in, together with the "CardList" base
 * tag.
 */
package com.obverel.showtime.module.cardlist.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

public class CardListBuilderImpl extends SimpleCardListBuilder implements CardListBuilder {

    /**
     * Only this tag sets this module apart from the calendar and company list builders, which use
     * the same fragment classes.
     */
    private static final String BASE_MODULE_TAG = "CardList";

    @Override
    protected Fragment createView(final Bundle bundle) {
        return CardListViewImpl.newInstance(bundle);
    }

    @Override
    protected Fragment createPresenter(final Bundle bundle) {
        return CardListPresenterImpl.newInstance(bundle);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }
}
