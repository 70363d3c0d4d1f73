/*
 * Gives the shared SimpleCardListBuilder the company list's parts: the generic card list view and
 * presenter fragments and the "CompanyList" base tag. Each factory passes the bundle it receives
 * straight to newInstance.
 */
package com.obverel.showtime.module.companylist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

public class CompanyListBuilderImpl extends SimpleCardListBuilder implements CompanyListBuilder {

    /**
     * This tag is the only difference from the card list and calendar list builders, which use the
     * same view and presenter classes.
     */
    private static final String BASE_MODULE_TAG = "CompanyList";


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
