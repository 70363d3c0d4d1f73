package com.obverel.showtime.vipercomponent.detail.panelcalendardetailpresenter;

import android.os.Bundle;

import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.CardDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailLinkPresenterModel;

/**
 * Handle the business logic for a calendar detail.
 * It implements a carousel to display all the linked cards of the calendar.
 */
public class PanelCalendarDetailPresenterImpl extends CardDetailPresenterImpl {

    /**
     * Creates a new instance with the given arguments.
     *
     * @param arguments a {@link Bundle} with all required parameters
     * @return {@link PanelCalendarDetailPresenterImpl}
     */
    public static PanelCalendarDetailPresenterImpl newInstance(Bundle arguments) {
        // Presenter retained across configuration changes, so the presenter model and router stay
        // alive while the view is recreated.
        PanelCalendarDetailPresenterImpl presenter = new PanelCalendarDetailPresenterImpl();
        presenter.setRetainInstance(true);
        // The arguments are copied into a new Bundle, so later changes to the caller's Bundle do
        // not reach the presenter.
        Bundle args = new Bundle();
        args.putAll(arguments);
        presenter.setArguments(args);
        return presenter;
    }

    @Override
    public void onCarouselCardClick(int selectionId) {
        // get the selected card
        CardCarouselItemViewModel itemViewModel = getCardCarouselItemViewModel(selectionId);
        // A selection id with no carousel item, or an item id matching no link, is ignored
        // silently.
        if (itemViewModel != null) {
            // get the selected link based on the model ID
            CardDetailLinkPresenterModel linkPresenterModel = getLink(itemViewModel.getId());
            if (linkPresenterModel != null) {
                // link type 1017 opens another panel calendar detail
                if (linkPresenterModel.getLinkType() == 1017) {
                    // Link type 1017 opens another panel calendar detail rather than a card
                    // detail.
                    mRouter.showPanelCalendarDetail(linkPresenterModel.getModelId());
                } else {
                    // show card
                    mRouter.showCardDetail(linkPresenterModel.getModelId());
                }
            }
        }
    }

    // gets the link presenter model for the given model ID
    private CardDetailLinkPresenterModel getLink(String id) {
        // Linear search returning the first link whose model id matches; duplicate ids resolve to
        // the earliest one.
        for (CardDetailLinkPresenterModel linkPresenterModel : mPresenterModel.getLinkPresenterModels()) {
            // id is dereferenced, so a null item id would throw here.
            if (id.equals(linkPresenterModel.getModelId())) {
                return linkPresenterModel;
            }
        }
        return null;
    }
}
