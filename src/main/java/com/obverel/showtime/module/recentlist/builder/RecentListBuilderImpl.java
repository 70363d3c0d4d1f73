package com.obverel.showtime.module.recentlist.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

/**
 * Supplies the recent-list variant of the card list builder: the shared card list view and
 * presenter factories plus the base module tag "RecentList", given through the protected hooks
 * that SimpleCardListBuilder declares.
 */
public class RecentListBuilderImpl extends SimpleCardListBuilder implements RecentListBuilder {

    private static final String BASE_MODULE_TAG = "RecentList";

    @Override
    protected Fragment createView(final Bundle arguments) {
        // Passes the arguments on unchanged; no tags are added here, unlike the other module
        // builders.
        return CardListViewImpl.newInstance(arguments);
    }

    @Override
    protected Fragment createPresenter(final Bundle arguments) {
        return CardListPresenterImpl.newInstance(arguments);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }
}
