package com.obverel.showtime.vipercomponent.detail.tourdetailviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.model.Audio;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailAudioWidgetViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory.CardDetailViewModelFactoryImpl;

import java.util.Date;
import java.util.List;

/**
 * Constructs a ViewModel according to the global and client specific tour detail view.
 */
public class TourDetailViewModelFactoryImpl extends CardDetailViewModelFactoryImpl {

    /**
     * Instantiates a new TourDetailViewModelFactoryImpl.
     *
     * @param resourceManager            the resource resourceManager
     * @param themeManager               the theme themeManager
     * @param viewModelConfigurationManager the viewModelConfigurationManager
     */
    public TourDetailViewModelFactoryImpl(
            ResourceManager resourceManager,
            ThemeManager themeManager,
            ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * Creates a {@link CardDetailViewModel} using the given arguments. The {@link CardDetailPresenterModel}
     * provides the data about what to render.
     *
     * @param presenterModel  the card presenter model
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

        // Tours never show a bottom widget, whatever the parent chose.
        viewModel.setBottomWidgetType(null);
        viewModel.setMainTitle(getViewModelConfigurationValue("tourDetail.mainTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_title_textCaps")));
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("tourDetail.secondaryTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_subtitle_textCaps")));

        // Each value slot has its own caps flag from the theme, so slots can differ in case.
        boolean isCap1 = mThemeManager.getBoolean("cardDetail_value1_textCaps");
        boolean isCap2 = mThemeManager.getBoolean("cardDetail_value2_textCaps");
        boolean isCap3 = mThemeManager.getBoolean("cardDetail_value3_textCaps");
        boolean isCap4 = mThemeManager.getBoolean("cardDetail_value4_textCaps");

        viewModel.setValue1(getViewModelConfigurationValue("tourDetail.value1", presenterModel, isCap1));
        viewModel.setValue2(getViewModelConfigurationValue("tourDetail.value2", presenterModel, isCap2));
        viewModel.setValue3(getViewModelConfigurationValue("tourDetail.value3", presenterModel, isCap3));
        viewModel.setValue4(getViewModelConfigurationValue("tourDetail.value4", presenterModel, isCap4));

        // card type 1026 shows the first audio in an audio widget
        if (presenterModel.getCardType() == 1026 && presenterModel.getAudios().size() > 0) {
            setAudio(viewModel, presenterModel.getAudios().get(0));
        }

        // clear the performed action title of the secondary cta
        CardDetailCtaViewModel secondaryCta = viewModel.getSecondaryCta();
        // The secondary CTA may be absent; when present, clearing its performed action title drops
        // the after-action label.
        if (secondaryCta != null) {
            secondaryCta.setPerformedActionTitle(null);
        }

        return viewModel;
    }

    @Override
    protected final String getViewModelConfigurationValue(
            String tag,
            CardDetailPresenterModel presenterModel,
            boolean isCaps) {
        Bundle bundle = new Bundle();
        bundle.putString("card.title", presenterModel.getTitle());
        bundle.putString("card.subtitle", presenterModel.getSubtitle());
        // Dates are passed as Serializable Date objects so templates can format them; either may
        // be null.
        bundle.putSerializable("card.startDate", getDateViewModelConfigurationValue("card.startDate", presenterModel));
        bundle.putSerializable("card.endDate", getDateViewModelConfigurationValue("card.endDate", presenterModel));
        bundle.putString("card.freefieldA", presenterModel.getFreeFieldA());
        String value = mViewModelConfigurationManager.getViewModelValue(tag, bundle);
        // Empty or null values are returned unchanged, so null can reach the caller; caps apply
        // only to non-empty text.
        return !TextUtils.isEmpty(value) && isCaps ?
                value.toUpperCase() :
                value;
    }

    // gets the date view model configuration value
    private Date getDateViewModelConfigurationValue(
            String tag,
            CardDetailPresenterModel presenterModel) {
        List<Date> dates = presenterModel.getDates();
        // No dates means no start and no end date.
        if (dates.isEmpty()) {
            return null;
        }
        if ("card.endDate".equals(tag)) {
            // An end date exists only with two or more dates: with dates [d1, d2, d3] start is d1
            // and end is d3; with [d1] the end is null.
            return dates.size() > 1 ? dates.get(dates.size() - 1) : null;
        }
        return dates.get(0);
    }

    // Set audio model, if valid pass through
    private void setAudio(CardDetailViewModel viewModel, Audio audio) {
        // A null audio leaves the audio widget unset.
        if (audio != null) {
            CardDetailAudioWidgetViewModel audioWidgetViewModel = new CardDetailAudioWidgetViewModel();
            audioWidgetViewModel.setAudioId(audio.getPk());
            audioWidgetViewModel.setTitle(audio.getTranslatedTitle());
            audioWidgetViewModel.setSubtitle(audio.getTranslatedSubtitle());
            audioWidgetViewModel.setUrl(audio.getRealAudioUrl());
            viewModel.setAudioWidget(audioWidgetViewModel);
        }
    }
}
