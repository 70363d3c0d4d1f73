/*
 * Builds the view models for the purchase and receipt screens from order data, theme flags and
 * string resources. The payment model gets only a themed title and the URL. The receipt model
 * always gets a title, a close-button label and the ticket-in-app flag. It gets the date and
 * location only when payment succeeded, and the card and seat list only when the order has an
 * item. Card titles come from ViewModelConfigurationManager, fed a Bundle built from the item.
 * Seat rows come from transactions sorted by pk: one group per transaction, with one row per
 * ticket.
 */
package com.obverel.showtime.module.purchase.view.model;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Numbers;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PurchaseViewModelFactoryImpl implements PurchaseViewModelFactory {

    /**
     * Gives a two-digit day, short month name and short weekday; the time of day is formatted
     * separately and both go into seats_summaryDate.
     */
    private static final String SUMMARY_DATE_FORMAT = "dd MMM, EEE";

    private final ResourceManager mResourceManager;
    private final ThemeManager mThemeManager;
    private final ViewModelConfigurationManager mViewModelConfigurationManager;

    // Card list
    private final Drawable mCardPlaceholder;

    public PurchaseViewModelFactoryImpl(ResourceManager resourceManager,
                                        ThemeManager themeManager,
                                        ViewModelConfigurationManager viewModelConfigurationManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;

        // Fetched once at construction and shared by every CardViewModel this factory creates.
        mCardPlaceholder = themeManager.getDrawable("cardList_cell_placeholderImage");
    }

    @Override
    public PurchaseViewModel create(String paymentUrl) {
        PurchaseViewModel viewModel = new PurchaseViewModel();

        // Toolbar title
        String toolbarTitle = mResourceManager.getString(R.string.purchase_toolbar_title);
        viewModel.setToolbarTitle(mThemeManager.getBoolean("purchase_navigationBar_titleCaps") ? toolbarTitle.toUpperCase() : toolbarTitle);

        viewModel.setPaymentUrl(paymentUrl);

        return viewModel;
    }

    /**
     * The order must not be null, because getItem() is called on it in every case. When paymentOk
     * is true, seatsDate must not be null either. poi may be null.
     */
    @Override
    public PurchaseReceiptViewModel create(boolean paymentOk, Order order, Date seatsDate, Poi poi, boolean ticketInAppEnabled) {
        PurchaseReceiptViewModel viewModel = new PurchaseReceiptViewModel();

        viewModel.setPaymentOk(paymentOk);

        // Toolbar title
        boolean titleCaps = mThemeManager.getBoolean("purchase_receipt_navigationBar_titleCaps");
        String toolbarTitle = mResourceManager.getString(R.string.purchase_receipt_toolbar_title);
        viewModel.setToolbarTitle(titleCaps ? toolbarTitle.toUpperCase() : toolbarTitle);
        viewModel.setToolbarCloseButtonTextRes(R.string.toolbar_close);

        // On a failed payment, the time and location fields are never set, so the receipt keeps
        // their defaults.
        if (paymentOk) {
            // Order info
            viewModel.setTime(mResourceManager.getString(R.string.seats_summaryDate,
                    Dates.createSimpleDateFormat(SUMMARY_DATE_FORMAT).format(seatsDate),
                    java.text.DateFormat.getTimeInstance(DateFormat.SHORT, LocaleManager.getLocale()).format(seatsDate)));

            // Location info
            viewModel.setShowLocationInfo(poi != null);

            // With no poi, showLocationInfo is false and the id, name and address stay unset.
            if (poi != null) {
                viewModel.setLocationId(poi.getPk());
                viewModel.setLocationName(poi.getTranslatedTitle());
                viewModel.setLocationAddress(poi.getTranslatedSubtitle());
            }
        }

        // Ticket in app
        viewModel.setTicketInAppEnabled(ticketInAppEnabled);

        // If item is null, we don't format any view model
        Item item = order.getItem();
        // Without an item, the order id, card and seat groups are all left unset, even when the
        // payment succeeded.
        if (item != null) {
            boolean mainTitleCaps = mThemeManager.getBoolean("purchase_receipt_card_subtitleCaps");
            boolean boldTextWithBigText = mThemeManager.getBoolean("purchase_receipt_card_subtitleCaps");

            // Card view model
            CardViewModel cardViewModel = new CardViewModel();
            cardViewModel.setPlaceholder(mCardPlaceholder);
            // An empty string comes back when there is no usable second image, leaving the
            // placeholder above to be shown.
            cardViewModel.setImageUrl(getSmallImageUrl(item));
            // The first flag controls uppercasing of the card's main title; the second controls
            // uppercasing of the secondary title.
            applyViewModelConfiguration(mainTitleCaps, boldTextWithBigText, cardViewModel, item);

            viewModel.setOrderId(order.getPk());
            viewModel.setCardViewModel(cardViewModel);
            // This resolves to the private overload below, which groups the order's transactions
            // into seat lists.
            viewModel.setSeatViewModels(create(order.getTransactions()));
        }

        return viewModel;
    }

    /**
     * Sorts the array it is given in place, then emits one PurchaseReceiptSeatsViewModel per
     * transaction, in ascending pk order.
     */
    private List<PurchaseReceiptSeatsViewModel> create(Transaction[] transactions) {
        List<PurchaseReceiptSeatsViewModel> purchaseReceiptSeatsViewModelList = new ArrayList<PurchaseReceiptSeatsViewModel>();

        // Subtracting pks gives ascending order; for example, pks 7 and 3 come out as 3 then 7.
        Arrays.sort(transactions, (o1, o2) -> o1.getPk() - o2.getPk());

        for (Transaction transaction : transactions) {
            PurchaseReceiptSeatsViewModel purchaseReceiptSeatsViewModel = new PurchaseReceiptSeatsViewModel();

            // Both branches build the same kind of list; for exactly one ticket, the else branch
            // yields a single row. A transaction with zero tickets also takes the else branch, so
            // reading index 0 throws ArrayIndexOutOfBoundsException.
            if (transaction.getTickets().length > 1) {
                List<PurchaseReceiptSeatViewModel> purchaseReceiptSeatViewModelList = new ArrayList<PurchaseReceiptSeatViewModel>();
                for (Ticket ticket: transaction.getTickets()) {
                    PurchaseReceiptSeatViewModel viewModel = new PurchaseReceiptSeatViewModel();
                    viewModel.setName(ticket.getSeatName());
                    viewModel.setFare(ticket.getFareName());
                    // The price is divided by 100 and shown with two decimals, so 1250 becomes
                    // 12.50 (in locale form) before being placed into seats_price.
                    viewModel.setPrice(mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat((float) ticket.getPrice() / 100, "%.2f")));
                    purchaseReceiptSeatViewModelList.add(viewModel);
                }
                purchaseReceiptSeatsViewModel.setSeatViewModelList(purchaseReceiptSeatViewModelList);
            } else {
                List<PurchaseReceiptSeatViewModel> purchaseReceiptSeatViewModelList = new ArrayList<PurchaseReceiptSeatViewModel>();
                PurchaseReceiptSeatViewModel viewModel = new PurchaseReceiptSeatViewModel();
                Ticket ticket = transaction.getTickets()[0];
                viewModel.setName(ticket.getSeatName());
                viewModel.setFare(ticket.getFareName());
                viewModel.setPrice(mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat((float) ticket.getPrice() / 100, "%.2f")));
                purchaseReceiptSeatViewModelList.add(viewModel);
                purchaseReceiptSeatsViewModel.setSeatViewModelList(purchaseReceiptSeatViewModelList);
            }

            purchaseReceiptSeatsViewModelList.add(purchaseReceiptSeatsViewModel);
        }

        return purchaseReceiptSeatsViewModelList;
    }

    /**
     * Uses the second image (index 1), not the first. It returns "" when the list is null, has
     * fewer than two entries, or holds null at that index.
     */
    private String getSmallImageUrl(Item item) {
        // If 2nd image doesn't exist, we will use a placeholder
        List<Image> images = item.getImages();
        if (images != null && images.size() > 1) {
            Image image = images.get(1);
            if (image != null) {
                return image.getRealImageUrl();
            }
        }

        return "";
    }

    /**
     * Builds the item Bundle once, so both titles are resolved from the same data.
     */
    private void applyViewModelConfiguration(boolean mainTitleCaps, boolean boldTextWithBigText, CardViewModel viewModel, Item item) {
        Bundle modelData = getPresenterModelData(item);
        viewModel.setMainTitle(getViewModelConfigurationValue("cardList.cell.mainTitle", modelData, mainTitleCaps));
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("cardList.cell.secondaryTitle", modelData, boldTextWithBigText));
    }

    /**
     * The configured value is returned as-is when formatCaps is false. A null or empty value is
     * never uppercased.
     */
    private String getViewModelConfigurationValue(String cardName, Bundle modelData, boolean formatCaps) {
        String value = mViewModelConfigurationManager.getViewModelValue(cardName, modelData);
        // If we need to, we uppercase the text
        if (!TextUtils.isEmpty(value) && formatCaps) {
            value = value.toUpperCase();
        }
        return value;
    }

    /**
     * The bundle carries only the item's translated title and subtitle, under the keys card.title
     * and card.subtitle.
     */
    private Bundle getPresenterModelData(Item item) {
        Bundle modelData = new Bundle();

        modelData.putString("card.title", item.getTranslatedTitle());
        modelData.putString("card.subtitle", item.getTranslatedSubtitle());

        return modelData;
    }
}
