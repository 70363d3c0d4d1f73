/*
 * Builds a SeasonViewModel from a season presenter model, optionally merged with a list of newly
 * chosen cards. Both public createViewModel overloads feed one private builder. It copies the
 * model's cards, appends the chosen ones, sorts them with a most-recent strategy, finds the row
 * the list should open at, and turns each card into a CardViewModel. Per-card text comes from the
 * view model configuration manager, which gets a Bundle of the card's details; the theme manager
 * supplies colors, the aspect ratio and placeholder drawables. A card counts as finished when its
 * last date plus its duration lies before one moment captured per build.
 */
package com.obverel.showtime.vipercomponent.season.seasonviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Image;
import com.obverel.showtime.common.sort.MostRecentSortItemStrategy;
import com.obverel.showtime.common.sort.SortItemStrategy;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SeasonViewModelFactoryImpl implements SeasonViewModelFactory {

    /**
     * Keys passed to the configuration manager, one for each text slot of a list cell.
     */
    private static final String cardListCellMainTitle = "seasonList.cell.mainTitle";
    private static final String cardListCellSecondaryTitle = "seasonList.cell.secondaryTitle";
    private static final String cardListCellValue1 = "seasonList.cell.value1";
    private static final String cardListCellValue2 = "seasonList.cell.value2";
    private static final String cardListCellValue3 = "seasonList.cell.value3";
    private static final String cardListCellValue4 = "seasonList.cell.value4";
    private static final String cardListCellValue5 = "seasonList.cell.value5";
    private static final String cardListCellSeparator = "seasonList.cell.separator";

    /**
     * Bundle keys under which card details reach the configuration manager; START_DATE and
     * END_DATE also choose which date getDateViewModelConfigurationValue returns.
     */
    private static final String CARD_TITLE = "card.title";
    private static final String CARD_SUBTITLE = "card.subtitle";
    private static final String GROUP_TITLE = "card.groupTitle";
    private static final String START_DATE = "card.startDate";
    private static final String END_DATE = "card.endDate";

    private final SortItemStrategy<SeasonCardPresenterModel> mSortStrategy;
    private final ResourceManager mResourceManager;
    private final ThemeManager mThemeManager;
    private final ViewModelConfigurationManager mViewModelConfigurationManager;
    /**
     * Both placeholders are loaded once in the constructor; createCard uses the gray-scale one for
     * finished cards.
     */
    private final Drawable mPlaceholder;
    private final Drawable mPlaceholderGrayScale;

    public SeasonViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager, ViewModelConfigurationManager viewModelConfigurationManager) {
        mResourceManager = resourceManager;
        mSortStrategy = new MostRecentSortItemStrategy<>();
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;
        mPlaceholder = mThemeManager.getDrawable("season_list_cell_placeholderImage");
        mPlaceholderGrayScale = mThemeManager.getDrawableGrayScale("season_list_cell_placeholderImage");
    }


    // -- FACTORY METHODS: ------------------------------------------------------------------------

    @Override
    public SeasonViewModel createViewModel(SeasonPresenterModel model) {

        // Passing null for the chosen cards leaves the add button disabled and marks no card as
        // selected; choosing false lets bookable cards get the accessory button and label.
        return createViewModel(model, null, false);
    }

    @Override
    public SeasonViewModel createViewModel(SeasonPresenterModel model,
                                           List<SeasonCardPresenterModel> cardsPresenterModels) {

        // In choosing mode the given cards are added to the list and marked selected, and no card
        // gets the accessory button or the choosable label.
        return createViewModel(model, cardsPresenterModels, true);
    }

    private SeasonViewModel createViewModel(SeasonPresenterModel model,
                                            List<SeasonCardPresenterModel> cardsPresenterModels,
                                            boolean choosing) {

        SeasonViewModel result = new SeasonViewModel();
        // The disabled color is the default; it is replaced only when a non-empty chosen list is
        // given.
        result.setChoiceAddButtonBackgroundColor(mThemeManager.getColor("season_choice_addButton_disabledBackgroundColor"));

        // A null model yields a view model with only the color set, so showSeasonTicket is false
        // and hasCards is false.
        if (model != null) {
            boolean showSeasonTicket = model.isSeasonPresent();
            result.setShowSeasonTicket(showSeasonTicket);

            // With no season present, title, cards, top position and email stay unset.
            if (showSeasonTicket) {
                result.setTitle(model.getTitle());
                result.setSubtitle(model.getSubtitle());

                // Copied into a new list so that appending the chosen cards does not change the
                // model's own list.
                List<SeasonCardPresenterModel> cardsPresenterModelsSelectedList = new ArrayList<>();
                if (model.getCardPresenterModels() != null) {
                    cardsPresenterModelsSelectedList.addAll(model.getCardPresenterModels());
                }

                // Selection is matched by id, so a model card whose id equals a chosen card's id
                // is also marked selected. A card present in both lists appears twice, and both
                // copies are selected.
                Set<String> cardsPresenterModelsSelectedIdsSet = new HashSet<>();
                if (cardsPresenterModels != null) {
                    // An empty list and null both leave the button disabled; only the empty list
                    // sets the flag explicitly.
                    result.setChoiceAddButtonEnabled(!cardsPresenterModels.isEmpty());
                    if (!cardsPresenterModels.isEmpty()) {
                        result.setChoiceAddButtonBackgroundColor(mThemeManager.getColor("season_choice_addButton_enabledBackgroundColor"));
                    }

                    cardsPresenterModelsSelectedList.addAll(cardsPresenterModels);
                    for (SeasonCardPresenterModel card : cardsPresenterModels) {
                        cardsPresenterModelsSelectedIdsSet.add(card.getId());
                    }
                }

                // Captured once so every card's finished state and the top position are judged
                // against the same instant.
                Calendar now = Calendar.getInstance();

                List<CardViewModel> cardViewModels = new ArrayList<>();

                // Computed on the sorted list, so the index refers to the same order used for the
                // cards.
                List<SeasonCardPresenterModel> sortedCards = mSortStrategy.sort(cardsPresenterModelsSelectedList);
                int topPosition = getListTopPosition(sortedCards, now);
                for (SeasonCardPresenterModel currentCard : sortedCards) {
                    cardViewModels.add(createCard(now,
                            currentCard,
                            cardsPresenterModelsSelectedIdsSet.contains(currentCard.getId()),
                            choosing));
                }

                result.setCardViewModels(cardViewModels);
                result.setAddShowsEnabled(model.isAddShowsEnabled());
                result.setListTopPosition(topPosition);
                result.setBookingEmail(model.getBookingEmail());
            }
        }

        return result;
    }

    /**
     * Maps one card to a CardViewModel. Its finished state, date flags, title and value texts,
     * bookability label, image URL and placeholder all come from that card and from now.
     */
    private CardViewModel createCard(Calendar now,
                                     SeasonCardPresenterModel card,
                                     boolean selected,
                                     boolean choosing) {

        CardViewModel result = new CardViewModel();

        boolean isFinished = isPast(card.getDatesSorted(), card.getSecDuration(), now);


        result.setId(card.getId());
        result.setFinished(isFinished);
        result.setSelected(selected);

        result.setAspectRatio(mThemeManager.getFloat("cardList_cell_smallAspectRatio"));

        List<Date> dates = card.getDatesSorted();
        result.setAtLeastOneDate(!dates.isEmpty());
        if (dates.size() > 1) {
            // Multiple dates means the first and last sorted dates fall on different days; two
            // showings on the same day give false.
            boolean multipleDates = !Dates.areOnSameDay(dates.get(0), dates.get(dates.size() - 1));
            result.setMultipleDates(multipleDates);
        } else {
            result.setMultipleDates(false);
        }

        result.setMainTitle(getViewModelConfigurationValue(cardListCellMainTitle, card));
        result.setSecondaryTitle(getViewModelConfigurationValue(cardListCellSecondaryTitle, card));

        // Stays false in choosing mode, where the accessory button is never set.
        boolean choosable = false;
        if (!choosing) {
            // A card is bookable only when its booking type equals the free season ticket type.
            boolean isBookable = card.getBookingType() != null &&
                                 card.getBookingType() == Booking.Type.SEASON_TICKET_FREE.getType();

            result.setAccessoryButtonEnabled(isBookable);
            choosable = isBookable;
        }

        if (choosable) {
            result.setLabel(mResourceManager.getString("season_list_cell_choosable"));
        }

        result.setValue1(getViewModelConfigurationValue(cardListCellValue1, card));
        result.setValue2(getViewModelConfigurationValue(cardListCellValue2, card));
        result.setValue3(getViewModelConfigurationValue(cardListCellValue3, card));
        result.setValue4(getViewModelConfigurationValue(cardListCellValue4, card));
        result.setValue5(getViewModelConfigurationValue(cardListCellValue5, card));
        result.setSeparator(getViewModelConfigurationValue(cardListCellSeparator, card));

        result.setImageUrl(getImageUrl(card));

        Drawable placeholder = isFinished ? mPlaceholderGrayScale : mPlaceholder;
        result.setPlaceholder(placeholder);

        return result;
    }

    /**
     * Builds a new Bundle on every call, so each card causes eight lookups, one for each text
     * slot. A null answer from the configuration manager becomes an empty string, so cell texts
     * are never null.
     */
    private String getViewModelConfigurationValue(String key, SeasonCardPresenterModel card) {

        Bundle bundle = new Bundle();

        // Bundles the card details:
        bundle.putString(CARD_TITLE, card.getTitle());
        bundle.putString(CARD_SUBTITLE, card.getSubtitle());
        bundle.putString(GROUP_TITLE, card.getGroupName());
        bundle.putSerializable(START_DATE, getDateViewModelConfigurationValue(START_DATE, card));
        bundle.putSerializable(END_DATE, getDateViewModelConfigurationValue(END_DATE, card));

        String result = mViewModelConfigurationManager.getViewModelValue(key, bundle);

        return result == null ? "" : result;
    }

    /**
     * Returns null when the card has no dates. The start date is the first sorted date. The end
     * date is the last one only when there are at least two; for dates [d1, d2] it returns d1 and
     * d2, but for [d1] the start is d1 and the end is null.
     */
    private Date getDateViewModelConfigurationValue(String key,
                                                    SeasonCardPresenterModel card) {

        Date result = null;
        List<Date> sortedDates = card.getDatesSorted();

        if (sortedDates.isEmpty()) {
            return result;
        }

        if (END_DATE.equals(key)) {

            if (sortedDates.size() > 1) {
                result = sortedDates.get(sortedDates.size() - 1);
            }
        } else {

            result = sortedDates.get(0);
        }

        return result;
    }

    /**
     * The end is the last sorted date, which is the only date when the list has one entry. A
     * positive duration is added in seconds, narrowed to int: with a showing at 20:00, a duration
     * of 7200 gives an end of 22:00, so the card is not past at 21:00. An end equal to now is not
     * past, and an empty list is never past.
     */
    private boolean isPast(List<Date> dates, long durationSec, Calendar now) {

        if (dates.isEmpty()) {
            return false;
        }

        Date endDate;

        if (dates.size() > 1) {
            endDate = dates.get(dates.size() - 1);
        } else {
            endDate = dates.get(0);
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        if (durationSec > 0) {
            endCalendar.add(Calendar.SECOND, (int) durationSec);
        }

        long endTime = endCalendar.getTimeInMillis();
        long nowTime = now.getTimeInMillis();

        return endTime < nowTime;
    }

    /**
     * Returns the index of the first card that is not finished or has no dates. If every card is
     * finished it returns the last index, and an empty list gives 0. For [finished, finished,
     * upcoming] the result is 2; for three finished cards it is also 2.
     */
    private int getListTopPosition(List<SeasonCardPresenterModel> cards, Calendar now) {
        int topPosition = 0;

        for (int i = 0; i < cards.size(); i++) {
            SeasonCardPresenterModel currentCard = cards.get(i);
            List<Date> dates = currentCard.getDatesSorted();
            if (!dates.isEmpty() && isPast(dates, currentCard.getSecDuration(), now)) {
                topPosition = i;
            } else {
                topPosition = i;
                break;
            }
        }

        return topPosition;
    }

    /**
     * Uses the image at index 1. The result is null when there are fewer than two images or that
     * entry is null.
     */
    private String getImageUrl(SeasonCardPresenterModel card) {

        String result;
        List<Image> images = card.getImages();

        // Uses the second image, if there is one:
        if (images != null && images.size() > 1) {
            Image image = images.get(1);
            result = image == null ? null : image.getRealImageUrl();
        } else {
            result = null;
        }

        return result;
    }

}
