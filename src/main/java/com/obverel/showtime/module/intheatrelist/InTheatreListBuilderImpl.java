/*
 * Supplies the in-theatre list's parts to SimpleCardListBuilder through protected hooks the
 * superclass can call: a CardListViewImpl view, an InTheatreListPresenterImpl presenter and the
 * base tag "InTheatreList".
 */
package com.obverel.showtime.module.intheatrelist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;
import com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.InTheatreListPresenterImpl;

public class InTheatreListBuilderImpl extends SimpleCardListBuilder implements InTheatreListBuilder {

    private static final String BASE_MODULE_TAG = "InTheatreList";

    @Override
    protected Fragment createView(Bundle arguments) {
        // The view class is the same one the home list uses; only the presenter and the tag set
        // this module apart.
        return CardListViewImpl.newInstance(arguments);
    }

    @Override
    protected Fragment createPresenter(Bundle arguments) {
        // The bundle is passed through untouched, so whatever the superclass put in it is all the
        // presenter receives.
        return InTheatreListPresenterImpl.newInstance(arguments);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }
}
