/*
 * Turns a list of ticket presenter models into a TicketListViewModel whose items are split into
 * active and past lists by whether each show has ended. createViewModel builds one item per
 * ticket, carrying the location, the order id, a localized date-and-time string and a card.
 * applyViewModelConfiguration fills the card titles by passing the item's translated title and
 * subtitle through the view model configuration manager under fixed keys, uppercasing them when
 * the theme flags say so. Placeholder drawables are read from the theme once, at construction, and
 * shared by all cards.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Images;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListItemViewModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListViewModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TicketListViewModelFactoryImpl implements TicketListViewModelFactory {

    private final ResourceManager mResourceManager;

    private final ThemeManager mThemeManager;

    private final ViewModelConfigurationManager mViewModelConfigurationManager;

    /**
     * Under SimpleDateFormat rules this pattern gives the two-digit day, the full month name and
     * the full weekday, e.g. Tuesday 5 March formats as "05 March, Tuesday" with English names.
     */
    private static final String DATE_FORMAT = "dd MMMM, EEEE";
    private final Drawable mCardPlaceholder;
    private final Drawable mPlaceholderGrayScale;

    public TicketListViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager,
                                          ViewModelConfigurationManager viewModelConfigurationManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;
        // Both placeholders are read once here; the grayscale one is used for cards of shows that
        // have ended.
        mCardPlaceholder = themeManager.getDrawable("cardList_cell_placeholderImage");
        mPlaceholderGrayScale = themeManager.getDrawableGrayScale("cardList_cell_placeholderImage");
    }

    @Override
    public TicketListViewModel createViewModel(List<TicketPresenterModel> ticketPresenterModelList) {
        List<TicketListItemViewModel> activeTicketListItemViewModels = new ArrayList<>();
        List<TicketListItemViewModel> pastTicketListItemViewModels = new ArrayList<>();
        // This one Calendar is taken before the loop and passed to every Dates.isPast call in this
        // pass.
        Calendar calendar = Calendar.getInstance();

        for (TicketPresenterModel ticketPresenterModel : ticketPresenterModelList) {

            TicketListItemViewModel ticketListItemViewModel = new TicketListItemViewModel();
            ticketListItemViewModel.setLocation(ticketPresenterModel.getLocationName());
            ticketListItemViewModel.setOrderId(ticketPresenterModel.getOrderId());
            // Fills the seats_header_dateAt string with two arguments taken from the same ticket
            // date: the day text from DATE_FORMAT and the time in the short style of the
            // LocaleManager locale.
            ticketListItemViewModel.setDate(
                    mResourceManager.getString(R.string.seats_header_dateAt,
                            Dates.createSimpleDateFormat(DATE_FORMAT).
                                    format(ticketPresenterModel.getDate()),
                            DateFormat.getTimeInstance(DateFormat.SHORT, LocaleManager.getLocale())
                                    .format(ticketPresenterModel.getDate())
                    ));

            // Theme flags that decide whether the main and secondary titles are uppercased.
            boolean titleCaps = mThemeManager.getBoolean("cardList_cell_titleCaps");
            boolean subtitleCaps = mThemeManager.getBoolean("cardList_cell_subtitleCaps");

            CardViewModel cardViewModel = new CardViewModel();
            cardViewModel.setId(ticketPresenterModel.getCardId());
            cardViewModel.setPlaceholder(mCardPlaceholder);
            cardViewModel.setImageUrl(Images.getSmallImageUrl(ticketPresenterModel.getItem().getImages()));
            // Whether a ticket counts as past comes from Dates.isPast, given the ticket's single
            // date, its duration and the calendar taken before the loop.
            boolean past = Dates.isPast(Collections.singletonList(ticketPresenterModel.getDate()),
                    ticketPresenterModel.getDuration(), calendar);
            cardViewModel.setFinished(past);
            // Ended shows get the grayscale placeholder and others the normal one; this replaces
            // the placeholder set above.
            cardViewModel.setPlaceholder(past ? mPlaceholderGrayScale : mCardPlaceholder);

            applyViewModelConfiguration(titleCaps, subtitleCaps, cardViewModel, ticketPresenterModel.getItem());

            ticketListItemViewModel.setCardViewModel(cardViewModel);
            // Items are appended in the order they are met, so each list keeps the input order.
            if (past) {
                //Past items
                pastTicketListItemViewModels.add(ticketListItemViewModel);
            } else {
                activeTicketListItemViewModels.add(ticketListItemViewModel);
            }
        }

        TicketListViewModel ticketListViewModel = new TicketListViewModel();
        ticketListViewModel.setPastTicketListItemViewModels(pastTicketListItemViewModels);
        ticketListViewModel.setActiveTicketListItemViewModels(activeTicketListItemViewModels);

        return ticketListViewModel;
    }

    /**
     * Builds a bundle from the item's translated texts and resolves both card titles from it.
     */
    private void applyViewModelConfiguration(boolean titleCaps, boolean subtitleCaps, CardViewModel cardViewModel, Item item) {
        Bundle presenterModelData = getPresenterModelData(item);

        cardViewModel.setMainTitle(getViewModelConfigurationValue("cardList.cell.mainTitle", presenterModelData, titleCaps));
        cardViewModel.setSecondaryTitle(getViewModelConfigurationValue("cardList.cell.secondaryTitle", presenterModelData, subtitleCaps));
    }


    private String getViewModelConfigurationValue(String key, Bundle bundle, boolean caps) {
        String viewModelValue = mViewModelConfigurationManager.getViewModelValue(key, bundle);
        // Uppercasing, with the default locale, applies only to a non-null value. For example,
        // caps true and value "Hamlet" gives "HAMLET", while a null value is returned as null.
        return viewModelValue != null && caps ? viewModelValue.toUpperCase() : viewModelValue;
    }

    /**
     * Exposes the item's translated title and subtitle under the keys card.title and card.subtitle
     * for the configuration lookup.
     */
    private Bundle getPresenterModelData(Item item) {
        Bundle bundle = new Bundle();
        bundle.putString("card.title", item.getTranslatedTitle());
        bundle.putString("card.subtitle", item.getTranslatedSubtitle());

        return bundle;
    }
}
