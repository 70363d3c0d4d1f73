package com.obverel.showtime.vipercomponent.detail.moremenucalendardetailviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.calendardetailviewmodelfactory.CalendarDetailViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

/**
 * ViewModelFactory for the MoreMenuCalendarDetailView. This viewModelFactory uses the same view as the CalendarDetailView
 * but modifies it a bit to fit the menu with a few tweaks
 */
public class MoreMenuCalendarDetailViewModelFactory extends CalendarDetailViewModelFactoryImpl {

    /**
     * Instantiates a new MoreMenuCalendarDetailViewModelFactory.
     *
     * @param resourceManager            the resource resourceManager
     * @param themeManager               the theme themeManager
     * @param viewModelConfigurationManager the viewModelConfigurationManager
     */
    public MoreMenuCalendarDetailViewModelFactory(
            ResourceManager resourceManager,
            ThemeManager themeManager,
            ViewModelConfigurationManager viewModelConfigurationManager) {
        // All three managers go straight to the calendar factory; this class holds no state of its
        // own.
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * Creates a {@link CardDetailViewModel} using the given arguments. The {@link CardDetailPresenterModel}
     * provides the data about what to render.
     *
     * @param presenterModel  the presenter model
     * @param savedState      saved state bundle
     * @param isFavorite      flag to indicate whether the card is a favorite or not
     * @param ticketable      flag to indicate whether the card is ticketable or not
     * @param hasLinks        flag to indicate whether the card has links or not
     * @return a CardDetailViewModel. Never {@code null}
     */
    @Override
    public CardDetailViewModel create(
            CardDetailPresenterModel presenterModel,
            Bundle savedState,
            boolean isFavorite,
            boolean ticketable,
            boolean hasLinks) {
        // The base calendar model is built first so that only the secondary title differs; it is
        // replaced after super.create, so any secondary title set by the parent is discarded.
        CardDetailViewModel viewModel = super.create(presenterModel, savedState, isFavorite, ticketable, hasLinks);
        // overriding secondary title
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("moreMenuDetail.secondaryTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_subtitle_textCaps")));
        // Everything else, including the bottom widget chosen by the parent, is left exactly as
        // the calendar detail builds it.
        return viewModel;
    }

}
