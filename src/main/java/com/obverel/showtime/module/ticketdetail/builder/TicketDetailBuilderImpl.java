/*
 * Builds the ticket detail view and presenter fragments, each from a new Bundle with the same two
 * entries: the view tag taken from TicketDetailView.TAG and the fixed presenter tag
 * "TicketDetailPresenter".
 */
package com.obverel.showtime.module.ticketdetail.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailView;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.TicketDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailViewImpl;

public class TicketDetailBuilderImpl implements TicketDetailBuilder {

    private static final String PRESENTER_TAG = "TicketDetailPresenter";

    @Override
    public String getViewTag() {
        return TicketDetailView.TAG;
    }

    @Override
    public Fragment createView() {
        final Bundle bundle = new Bundle();
        // The view and presenter bundles are filled the same way, so both hold equal values under
        // each key; keeping them equal means changing both methods together.
        bundle.putString("modulePrimaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());
        return TicketDetailViewImpl.newInstance(bundle);
    }

    @Override
    public Fragment createPresenter() {
        final Bundle bundle = new Bundle();
        bundle.putString("modulePrimaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());
        return TicketDetailPresenterImpl.newInstance(bundle);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }
}
