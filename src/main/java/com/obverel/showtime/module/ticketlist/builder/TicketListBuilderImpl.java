/*
 * Builds the ticket list module as two fragments, a view and a presenter, each made by its class's
 * newInstance factory from an argument bundle holding both tags. The view tag is read from
 * TicketListViewImpl.TAG and the presenter tag from a local constant, so the tag getters and the
 * bundle contents match.
 */
package com.obverel.showtime.module.ticketlist.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.TicketListPresenterImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.TicketListViewImpl;

public class TicketListBuilderImpl implements TicketListBuilder {

    private static final String PRESENTER_TAG = "TicketListPresenter";

    @Override
    public String getViewTag() {
        return TicketListViewImpl.TAG;
    }

    @Override
    public Fragment createView() {
        // Both create methods fill the same two keys, so view and presenter receive identical
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("modulePrimaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());

        return TicketListViewImpl.newInstance(bundle);
    }

    @Override
    public Fragment createPresenter() {
        Bundle bundle = new Bundle();
        bundle.putString("modulePrimaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());

        return TicketListPresenterImpl.newInstance(bundle);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }
}
