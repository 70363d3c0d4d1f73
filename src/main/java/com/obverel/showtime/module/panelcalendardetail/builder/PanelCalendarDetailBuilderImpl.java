/*
 * Keeps the card detail builder's view creation and changes only which presenter fragment is
 * built.
 */
package com.obverel.showtime.module.panelcalendardetail.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.module.carddetail.builder.CardDetailBuilderImpl;
import com.obverel.showtime.vipercomponent.detail.panelcalendardetailpresenter.PanelCalendarDetailPresenterImpl;

/**
 * Card detail builder that creates a panel calendar detail presenter.
 */
public class PanelCalendarDetailBuilderImpl extends CardDetailBuilderImpl
    implements PanelCalendarDetailBuilder {
    @Override
    public Fragment createPresenter(String viewTag, String presenterTag, Bundle args) {
        // Writes both tags into the caller's bundle, so args must be non-null and is changed in
        // place. The presenter is then created from that same bundle.
        args.putString("modulePrimaryViewTag", viewTag);
        args.putString("modulePresenterTag", presenterTag);
        return PanelCalendarDetailPresenterImpl.newInstance(args);
    }
}
