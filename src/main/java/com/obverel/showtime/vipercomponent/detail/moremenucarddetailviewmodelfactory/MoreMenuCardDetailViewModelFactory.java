package com.obverel.showtime.vipercomponent.detail.moremenucarddetailviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory.CardDetailViewModelFactoryImpl;

import java.util.Date;
import java.util.List;

/**
 * Constructs a ViewModel according to the global and client specific MoreMenuCardDetailView.
 * This viewModelFactory uses the same view as the CardDetailView but modifies it a bit
 * to represent more menu detail choices with a few tweaks
 */
public class MoreMenuCardDetailViewModelFactory extends CardDetailViewModelFactoryImpl {


    /**
     * Instantiates a new MoreMenuCardDetailViewModelFactory.
     *
     * @param resourceManager            the resource resourceManager
     * @param themeManager               the theme themeManager
     * @param viewModelConfigurationManager the viewModelConfigurationManager
     */
    public MoreMenuCardDetailViewModelFactory(
            ResourceManager resourceManager,
            ThemeManager themeManager,
            ViewModelConfigurationManager viewModelConfigurationManager) {
        // Same managers as the card factory; no extra state.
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
        // The secondary title and bottom widget are set after super.create, so they always win
        // over what the card factory produced.
        CardDetailViewModel viewModel = super.create(presenterModel, savedState, isFavorite, ticketable, hasLinks);
        // overriding secondary title
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("moreMenuDetail.secondaryTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_subtitle_textCaps")));
        // A null bottom widget type means no bottom widget is shown, whatever the parent chose
        // from links or tickets.
        viewModel.setBottomWidgetType(null);
        return viewModel;
    }

    /**
     * Left empty on purpose: the parent calls this hook to add the date widget, and doing nothing
     * keeps dates out of the menu detail.
     */
    @Override
    protected void addDateWidget(CardDetailViewModel viewModel, List<Date> dates) {
        // no date widget is displayed
    }
}
