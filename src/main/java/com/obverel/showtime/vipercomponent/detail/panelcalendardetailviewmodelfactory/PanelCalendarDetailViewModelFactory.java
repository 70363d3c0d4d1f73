package com.obverel.showtime.vipercomponent.detail.panelcalendardetailviewmodelfactory;

import android.os.Bundle;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.calendardetailviewmodelfactory.CalendarDetailViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailLinkPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Constructs a ViewModel according to the global and client specific panel calendar detail view.
 * This viewModelFactory uses the same view as the CalendarDetailView but modifies it a bit
 * to represent the panel calendar appropriately
 */
public class PanelCalendarDetailViewModelFactory extends CalendarDetailViewModelFactoryImpl {

    /**
     * Instantiates a new PanelCalendarDetailViewModelFactory.
     *
     * @param resourceManager            the resource resourceManager
     * @param themeManager               the theme themeManager
     * @param viewModelConfigurationManager the viewModelConfigurationManager
     */
    public PanelCalendarDetailViewModelFactory(
            ResourceManager resourceManager,
            ThemeManager themeManager,
            ViewModelConfigurationManager viewModelConfigurationManager) {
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
        CardDetailViewModel viewModel = super.create(presenterModel, savedState, isFavorite, ticketable, hasLinks);
        // links are shown in the carousel instead of the link list
        viewModel.setLinkViewModels(Collections.emptyList());
        List<CardDetailLinkPresenterModel> links = presenterModel.getLinkPresenterModels();
        // With no links the bottom widget is cleared rather than showing an empty carousel.
        if (!links.isEmpty()) {
            viewModel.setCarouselViewModel(createCarouselViewModel(links));
            ExpandableWidgetViewModel expandableWidgetViewModel = new ExpandableWidgetViewModel();
            // Falls back to an empty title when the presenter model has none, so toUpperCase never
            // sees null.
            String title = "";
            if (presenterModel.hasLinksTitle()) {
                title = presenterModel.getLinksTitle();
            }
            expandableWidgetViewModel.setTitle(
                    mThemeManager.getBoolean("cardDetail_expandable_header_textCaps") ?
                            title.toUpperCase() :
                            title);
            viewModel.setExpandableWidgetViewModel(expandableWidgetViewModel);
            // The bottom widget type must match the carousel and expandable models set above for
            // the view to render them.
            viewModel.setBottomWidgetType(CardDetailViewModel.BottomWidgetType.EXPANDABLE_CAROUSEL);
        } else {
            viewModel.setBottomWidgetType(null);
        }
        return viewModel;
    }

    // create the CardCarousel view model
    private CardCarouselViewModel createCarouselViewModel(List<CardDetailLinkPresenterModel> links) {
        CardCarouselViewModel viewModel = new CardCarouselViewModel();
        for (CardDetailLinkPresenterModel link : links) {
            CardCarouselItemViewModel i = new CardCarouselItemViewModel();
            i.setId(link.getModelId());
            // Items.getId may return null; selection id 0 is then used, and several such links
            // share it, so a click on one resolves through the id lookup instead.
            Integer selectionId = Items.getId(link.getModelId());
            i.setSelectionId(selectionId == null ? 0 : selectionId);
            i.setType(link.getLinkType());
            i.setTitle(getViewModelConfigurationValue("cardDetail.carousel.cell.title", link));
            i.setSubtitle(getViewModelConfigurationValue("cardDetail.carousel.cell.subtitle", link));
            List<Image> images = link.getImages();
            // Only the first image is used; a null first image gives an empty URL, and no images
            // leaves the URL unset.
            if (images != null && !images.isEmpty()) {
                Image image = images.get(0);
                i.setImageUrl(image != null ? image.getRealImageUrl() : "");
            }
            viewModel.addCard(i);
        }
        return viewModel;
    }

    @Override
    protected String getSubtitle(CardDetailLinkPresenterModel linkPresenterModel) {
        // Link subtitles combine the sorted dates with the plain subtitle instead of the parent's
        // subtitle format.
        return getLinkSubtitle(linkPresenterModel.getDatesSorted(), linkPresenterModel.getSubtitle());
    }

    private String getViewModelConfigurationValue(
            String tag,
            CardDetailLinkPresenterModel linkPresenterModel) {
        Bundle bundle = new Bundle();
        bundle.putString("card.link.title", linkPresenterModel.getTitle());
        bundle.putString("card.link.subtitle", linkPresenterModel.getSubtitle());
        String value = mViewModelConfigurationManager.getViewModelValue(tag, bundle);
        // Null configuration values become empty strings so carousel cells never get a null title
        // or subtitle.
        return value == null ? "" : value;
    }
}
