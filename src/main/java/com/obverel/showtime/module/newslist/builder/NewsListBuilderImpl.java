/*
 * Sets up the shared card list builder for the news list. It supplies the generic card list view
 * and presenter fragments, each made from the given arguments, plus this module's tag.
 */
package com.obverel.showtime.module.newslist.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

public class NewsListBuilderImpl extends
        SimpleCardListBuilder implements NewsListBuilder {
    /**
     * Base tag handed to the parent builder through getBaseModuleTag.
     */
    private final static String BASE_MODULE_TAG = "NewsList";

    @Override
    protected Fragment createView(Bundle args) {
        return CardListViewImpl.newInstance(args);
    }

    @Override
    protected Fragment createPresenter(Bundle args) {
        return CardListPresenterImpl.newInstance(args);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }

}
