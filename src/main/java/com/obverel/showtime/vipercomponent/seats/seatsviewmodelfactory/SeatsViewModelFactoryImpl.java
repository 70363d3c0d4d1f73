/*
 * Builds the view models for the seat-selection screen from presenter models and domain objects:
 * the header with its two group tabs, the checkout footer, best-seats zone rows, fare-choice
 * popups, the seat map, and the order summary. The create overloads keep no per-call state and
 * share only the injected managers. ThemeManager flags decide which strings are upper-cased, and
 * ResourceManager supplies the localized templates. Every price is divided by 100 and formatted
 * with "%.2f" before being placed in the seats_price template. The seat map is serialized to JSON
 * through one ObjectMapper built in the constructor, and sort reorders a summary list in place by
 * zone id.
 */
package com.obverel.showtime.vipercomponent.seats.seatsviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Fare;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Legend;
import com.obverel.juice.model.Seat;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Numbers;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupItemStyle;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsFooterPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonePresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapLegendItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapSeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummarySeatViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZoneViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZonesViewModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns presenter data into display-ready objects; it calls no view and keeps nothing between
 * calls except the managers set in the constructor.
 */
public class SeatsViewModelFactoryImpl implements SeatsViewModelFactory {

    private static final String TAG = SeatsViewModelFactoryImpl.class.getSimpleName();

    /**
     * Day and abbreviated month for the header subtitle; the time part is formatted separately
     * with the locale's short time style.
     */
    private static final String LINK_DAY_FORMAT = "dd MMM";
    /**
     * Same as the header pattern with the abbreviated weekday appended, used only on the summary
     * date line.
     */
    private static final String SUMMARY_DATE_FORMAT = "dd MMM, EEE";

    private final ResourceManager mResourceManager;
    private final ThemeManager mThemeManager;
    private final ViewModelConfigurationManager mViewModelConfigurationManager;
    /**
     * Created once and reused for each seat-map serialization in the SeatMapViewModel overload.
     */
    private final ObjectMapper mObjectMapper;

    public SeatsViewModelFactoryImpl(ResourceManager resourceManager, ViewModelConfigurationManager viewModelConfigurationManager, ThemeManager themeManager) {
        mResourceManager = resourceManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;
        mThemeManager = themeManager;
        mObjectMapper = new ObjectMapper();
    }

    @Override
    public SeatsViewModel create(SeatsPresenterModel model) {
        SeatsViewModel result = new SeatsViewModel();

        String locationName = model.getLocationName();
        // The navigation-bar caps flag is separate from the title-area flags below, so each text
        // can be cased on its own.
        result.setHeader(mThemeManager.getBoolean("seats_navigationBar_titleCaps") ? locationName.toUpperCase() : locationName);
        result.setImageUrl(model.getImageUrl());

        String title = model.getItem().getTranslatedTitle();
        result.setTitle(mThemeManager.getBoolean("seats_titleArea_titleCaps") ? title.toUpperCase() : title);

        Date date = model.getDate();
        // Fills the seats_header_dateAt template with two arguments: the day and month from
        // LINK_DAY_FORMAT, then the short time in the LocaleManager locale.
        String subtitle = mResourceManager.getString(R.string.seats_header_dateAt,
                Dates.createSimpleDateFormat(LINK_DAY_FORMAT).format(date),
                DateFormat.getTimeInstance(DateFormat.SHORT, LocaleManager.getLocale()).format(date));
        result.setSubtitle(mThemeManager.getBoolean("seats_titleArea_subtitleCaps") ? subtitle.toUpperCase() : subtitle);

        List<CardListGroupViewModel> viewModels = new ArrayList<>();

        CardListGroupViewModel seatMapViewModel = new CardListGroupViewModel();
        // Ids 0 and 1 match the order the groups are added to the list, seat map first and best
        // seats second.
        seatMapViewModel.setId(0);
        // Each group gets its own GroupItemStyle instance, so changing one tab's style does not
        // affect the other.
        seatMapViewModel.setStyle(createGroupItemStyle());

        // One caps flag read once and applied to both group labels.
        boolean textCaps = mThemeManager.getBoolean("seats_groups_textCaps");
        String seatMapTitle = mResourceManager.getString("seats_seatMap");
        seatMapViewModel.setLabel(textCaps ? seatMapTitle.toUpperCase() : seatMapTitle);
        viewModels.add(seatMapViewModel);

        CardListGroupViewModel bestSeatsViewModel = new CardListGroupViewModel();
        bestSeatsViewModel.setId(1);
        String bestSeatsTitle = mResourceManager.getString("seats_bestSeats");
        bestSeatsViewModel.setLabel(textCaps ? bestSeatsTitle.toUpperCase() : bestSeatsTitle);
        bestSeatsViewModel.setStyle(createGroupItemStyle());
        viewModels.add(bestSeatsViewModel);

        result.setGroupViewModelList(viewModels);

        return result;
    }

    /**
     * Only line visibility and line colour are resolved here; every other property is stored as a
     * theme key for the view to look up itself.
     */
    private GroupItemStyle createGroupItemStyle() {
        GroupItemStyle result = new GroupItemStyle();
        result.setLineVisible(mThemeManager.getBoolean("seats_groups_lineVisible"));
        result.setLineColor(mThemeManager.getColor("seats_groups_lineColor"));
        result.setBackgroundColorThemeKey("seats_groups_backgroundColor");
        result.setSelectedBackgroundColorThemeKey("seats_groups_selectedBackgroundColor");
        result.setTextFontThemeKey("seats_groups_textFont");
        result.setTextColorThemeKey("seats_groups_textColor");
        result.setTextSizeThemeKey("seats_groups_textSize");
        result.setSelectedTextFontThemeKey("seats_groups_selectedTextFont");
        result.setSelectedTextColorThemeKey("seats_groups_selectedTextColor");
        result.setSelectedTextSizeThemeKey("seats_groups_selectedTextSize");
        result.setSelectedImageThemeKey("seats_groups_selectedImage");
        result.setSelectedImageColorThemeKey("seats_groups_selectedImageColor");
        result.setSelectedLineColorThemeKey("seats_groups_selected_lineColor");
        return result;
    }

    @Override
    public SeatsFooterViewModel create(SeatsFooterPresenterModel model) {
        SeatsFooterViewModel result = new SeatsFooterViewModel();

        // A null model stands for an empty selection: zero count, disabled button, and a bare
        // "0.00"-style number that is not wrapped in the seats_price template.
        if (model == null) {
            result.setCheckoutCount(0);
            result.setCheckoutButtonEnabled(false);
            result.setTotalPrice(Numbers.getLocaleNumberFormat(0.0f, "%.2f"));
        } else {
            result.setCheckoutCount(model.getCount());

            // For example, a total of 1250 becomes 12.5f, is formatted as 12.50 in the current
            // locale, and is then inserted into seats_price.
            String total = mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat(model.getTotal() / 100f, "%.2f"));
            // Checkout is enabled only when the count is positive, so a zero or negative count
            // disables it.
            result.setCheckoutButtonEnabled(model.getCount() > 0);
            result.setTotalPrice(total);
        }

        return result;
    }

    @Override
    public BestSeatsViewModel create(ZonesPresenterModel zonesPresenterModel) {
        BestSeatsViewModel result = new BestSeatsViewModel();
        List<BestSeatsItemViewModel> itemViewModels = new ArrayList<>();

        // Every zone row starts with zero selected tickets; the two-argument overload is reused so
        // the row layout is the same as for later updates.
        for (ZonePresenterModel zonePresenterModel : zonesPresenterModel.getZones()) {
            BestSeatsItemViewModel itemViewModel = create(zonePresenterModel, 0);
            itemViewModels.add(itemViewModel);
        }

        result.setSeatsItemViewModels(itemViewModels);

        return result;
    }

    @Override
    public BestSeatsItemViewModel create(ZonePresenterModel zone, int selectedTicketsCount) {
        Zone zoneModel = zone.getZone();
        BestSeatsItemViewModel result = new BestSeatsItemViewModel();
        // The zone id comes from the providerId metadata entry, which must hold an Integer for
        // this cast to succeed.
        result.setZoneId((Integer) zoneModel.getMetadata().get("providerId"));
        result.setZoneName(zoneModel.getName());
        // Availability fills the seats_remainingTickets template to show how many tickets are left
        // in the zone.
        result.setTicketsRemaining(mResourceManager.getString(R.string.seats_remainingTickets, zoneModel.getAvailability()));
        result.setSelectedTickets(selectedTicketsCount);
        // Both the selected and the current-selected counts start at the same value, so the row
        // starts out with nothing changed.
        result.setCurrentSelectedTickets(selectedTicketsCount);
        result.setMaxBuy(zoneModel.getMaxBuy());
        return result;
    }

    @Override
    public SeatsChooseFareViewModel create(Seat seat) {
        SeatsChooseFareViewModel result = new SeatsChooseFareViewModel();
        result.setTitle(mResourceManager.getString(R.string.seats_sectorName, seat.getZoneName()));
        result.setSubtitle(seat.getName());
        // A single seat is always one ticket, so its fares go under ticket key 0 only.
        result.setTicketsNumber(1);

        List<SeatsChooseFareItemViewModel> fares = new ArrayList<>();

        // Each option label is the formatted price, then " - ", then the fare name; for example,
        // 900 becomes 9.00 before the name.
        for (Fare fareModel : seat.getFares()) {
            SeatsChooseFareItemViewModel fare = new SeatsChooseFareItemViewModel();
            String seatsNumber = mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat(fareModel.getTotalPrice() / 100f, "%.2f"));
            fare.setName(seatsNumber + " - " + fareModel.getName());
            fare.setDescription(fareModel.getDescription());
            fares.add(fare);
        }

        // The first fare is preselected; a seat with no fares gets an empty list with nothing
        // selected.
        if (!fares.isEmpty())
            fares.get(0).setSelected(true);

        // The map keyed by ticket index matches the layout of the zone overload, so the popup
        // treats both cases the same way.
        Map<Integer, List<SeatsChooseFareItemViewModel>> itemViewModels = new HashMap<>();
        itemViewModels.put(0, fares);
        result.setItemViewModels(itemViewModels);

        return result;
    }

    @Override
    public SeatsChooseFareViewModel create(Zone zone, int ticketsNumber) {
        SeatsChooseFareViewModel result = new SeatsChooseFareViewModel();
        // Unlike the seat overload, no subtitle is set here; the title is the zone name placed in
        // the seats_sectorName template.
        result.setTitle(mResourceManager.getString(R.string.seats_sectorName, zone.getName()));
        result.setTicketsNumber(ticketsNumber);

        // Every ticket has its own fare list
        Map<Integer, List<SeatsChooseFareItemViewModel>> itemViewModels = new HashMap<>();

        // Each key maps to its own list instance, so a selection change on one ticket's fares is
        // not seen by other tickets. A ticketsNumber of zero or less leaves the map empty.
        for (int i = 0; i < ticketsNumber; ++i) {
            itemViewModels.put(i, createZoneFares(zone));
        }

        result.setItemViewModels(itemViewModels);

        return result;
    }

    @Override
    public SeatMapViewModel create(SeatMapPresenterModel model, String seatMap) {
        SeatMapViewModel result = new SeatMapViewModel();
        // An empty seatMap string means there is no map: the result carries only hasMap false,
        // with no legend and no data.
        result.setHasMap(!seatMap.isEmpty());

        if (seatMap.isEmpty())
            return result;

        List<SeatMapLegendItemViewModel> legendItemViewModels = new ArrayList<>();
        Legend[] legendArray = model.getLegend();
        // A null legend array leaves the translated legend list empty, but the map is still built.
        if (legendArray != null) {
            for (Legend legend : legendArray) {
                SeatMapLegendItemViewModel legendItem = new SeatMapLegendItemViewModel();
                legendItem.setId(legend.getId());
                legendItem.setColor(legend.getColor());
                // Legend ids are matched against the Seat.Status values; an unknown id is logged
                // and the item is still added, just without a title.
                if (legend.getId() == Seat.Status.SELECTED.value) {
                    legendItem.setTitle(mResourceManager.getString(R.string.seats_legend_selected));
                } else if (legend.getId() == Seat.Status.AVAILABLE.value) {
                    legendItem.setTitle(mResourceManager.getString(R.string.seats_legend_available));
                } else if (legend.getId() == Seat.Status.UNAVAILABLE.value) {
                    legendItem.setTitle(mResourceManager.getString(R.string.seats_legend_occupied));
                } else {
                    Log.d(TAG, "Unknown legend id");
                }
                legendItemViewModels.add(legendItem);
            }
        }

        SeatMapSeatsViewModel seats = new SeatMapSeatsViewModel();
        // The raw legend array also goes into the serialized data, beside the translated legend
        // items set on the result.
        seats.setLegend(model.getLegend());
        // The stage title is always upper-cased, whatever the theme caps flags say.
        seats.setTitle(mResourceManager.getString(R.string.seats_stage).toUpperCase());
        seats.setSeats(model.getSeats());
        seats.setWidth(model.getWidth());
        seats.setHeight(model.getHeight());
        seats.setStagePosition(model.getStagePosition());
        seats.setBackgroundColor(mThemeManager.getColor("seats_places_backgroundColor"));

        result.setLegend(legendItemViewModels);

        // Starts as the JSON literal "null", so the view still gets parseable data if Jackson
        // serialization fails and only an info-level log is written.
        String seatMapData = JSONObject.NULL.toString();
        try {
            seatMapData = mObjectMapper.writeValueAsString(seats);
        } catch (JsonProcessingException e) {
            Log.i(TAG, "Error on creating seat map data!", e);
        }

        // The map string is passed through unchanged; only the seat data is converted to JSON
        // here.
        result.setSeatMap(seatMap);
        result.setSeatMapData(seatMapData);

        return result;
    }

    @Override
    public SummaryViewModel create(Item item, Date date) {
        SummaryViewModel result = new SummaryViewModel();

        String title = item.getTranslatedTitle();

        // The summary card reads the cardList cell theme keys rather than the seats keys, so it is
        // styled like card-list cells.
        boolean titleCaps = mThemeManager.getBoolean("cardList_cell_titleCaps");
        boolean subtitleCaps = mThemeManager.getBoolean("cardList_cell_subtitleCaps");

        CardViewModel cardViewModel = new CardViewModel();
        cardViewModel.setPlaceholder(mThemeManager.getDrawable("cardList_cell_placeholderImage"));
        // Uses the item's second image, or an empty URL when there is none.
        cardViewModel.setImageUrl(getSmallImageUrl(item));
        applyViewModelConfiguration(titleCaps, subtitleCaps, cardViewModel, item, title);
        result.setCardViewModel(cardViewModel);

        // Date and time are formatted separately and joined by the seats_summaryDate template.
        String dateString = Dates.createSimpleDateFormat(SUMMARY_DATE_FORMAT).format(date);
        String timeString = DateFormat.getTimeInstance(DateFormat.SHORT, LocaleManager.getLocale()).format(date);
        String timeText = mResourceManager.getString(R.string.seats_summaryDate, dateString, timeString);
        result.setTime(timeText);

        return result;
    }

    @Override
    public SummaryZonesViewModel create(Collection<TransactionPresenterModel> models) {
        SummaryZonesViewModel result = new SummaryZonesViewModel();
        List<SummaryZoneViewModel> zoneViewModels = new ArrayList<>();

        for (TransactionPresenterModel transactionModel : models) {
            SummaryZoneViewModel zoneViewModel = new SummaryZoneViewModel();
            Transaction transaction = transactionModel.getTransaction();

            // The transaction pk becomes the zone id that sort later orders by.
            zoneViewModel.setId(transaction.getPk());

            // More than one ticket is shown as a seat booking with one row per ticket; otherwise
            // only the first ticket is read, so each transaction needs at least one ticket.
            if (transaction.getTickets().length > 1) { // seats
                List<SummarySeatViewModel> seatViewModels = new ArrayList<>();
                for (Ticket ticket : transaction.getTickets()) {
                    SummarySeatViewModel seatViewModel = new SummarySeatViewModel();
                    seatViewModel.setName(ticket.getSeatName());
                    seatViewModel.setFare(ticket.getFareName());
                    // Each ticket price is formatted the same way as the footer total: divided by
                    // 100, then placed in seats_price.
                    seatViewModel.setPrice(mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat(ticket.getPrice() / 100f, "%.2f")));
                    seatViewModels.add(seatViewModel);
                }
                zoneViewModel.setSeatViewModels(seatViewModels);
            } else { // zone
                List<SummarySeatViewModel> seatViewModels = new ArrayList<>();
                SummarySeatViewModel seatViewModel = new SummarySeatViewModel();
                // A zone transaction is shown as a single row, built from the name, fare and price
                // of its first ticket.
                Ticket ticket = transaction.getTickets()[0];
                seatViewModel.setName(ticket.getSeatName());
                seatViewModel.setFare(ticket.getFareName());
                seatViewModel.setPrice(mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat(ticket.getPrice() / 100f, "%.2f")));
                seatViewModels.add(seatViewModel);
                zoneViewModel.setSeatViewModels(seatViewModels);
            }

            zoneViewModels.add(zoneViewModel);
        }

        result.setZoneViewModels(zoneViewModels);

        return result;
    }

    @Override
    public SummaryZonesViewModel sort(List<SummaryZoneViewModel> models) {
        SummaryZonesViewModel result = new SummaryZonesViewModel();

        // Sorts the caller's list in place in ascending id order using the ids' compareTo, then
        // wraps that same list rather than a copy.
        Collections.sort(models, (el1, el2) -> el1.getId().compareTo(el2.getId()));

        result.setZoneViewModels(models);

        return result;
    }

    /**
     * Builds one fresh list per call, which lets the zone overload give every ticket its own fare
     * selection state.
     */
    private List<SeatsChooseFareItemViewModel> createZoneFares(Zone zone) {
        List<SeatsChooseFareItemViewModel> result = new ArrayList<>();
        for (int i = 0; i < zone.getFares().size(); ++i) {
            Fare fareModel = zone.getFares().get(i);
            SeatsChooseFareItemViewModel fare = new SeatsChooseFareItemViewModel();
            String seatsNumber = mResourceManager.getString(R.string.seats_price, Numbers.getLocaleNumberFormat(fareModel.getTotalPrice() / 100f, "%.2f"));
            fare.setName(seatsNumber + " - " + fareModel.getName());
            fare.setDescription(fareModel.getDescription());
            // The index loop exists so that only the fare at index 0 starts out selected.
            fare.setSelected(i == 0);
            result.add(fare);
        }
        return result;
    }

    /**
     * Reads index 1 of the images list; a null list, fewer than two images, or a null entry gives
     * an empty string.
     */
    private String getSmallImageUrl(Item item) {
        List<Image> images = item.getImages();
        if (images != null && images.size() > 1) {
            Image image = images.get(1);
            if (image != null) {
                return image.getRealImageUrl();
            }
        }
        return "";
    }

    private void applyViewModelConfiguration(boolean titleCaps, boolean subtitleCaps, CardViewModel viewModel, Item item, String title) {
        // The bundle exposes the card.title and card.subtitle values for the configuration manager
        // to use when it resolves each configured text.
        Bundle presenterModelData = getPresenterModelData(item, title);
        viewModel.setMainTitle(getViewModelConfigurationValue("cardList.cell.mainTitle", presenterModelData, titleCaps));
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("cardList.cell.secondaryTitle", presenterModelData, subtitleCaps));
    }

    private Bundle getPresenterModelData(Item item, String title) {
        Bundle data = new Bundle();
        // When item is null the passed title is used instead, and the subtitle falls back to an
        // empty string.
        data.putString("card.title", item != null ? item.getTranslatedTitle() : title);
        data.putString("card.subtitle", item == null ? "" : item.getTranslatedSubtitle());
        return data;
    }

    private String getViewModelConfigurationValue(String key, Bundle data, boolean caps) {
        String result = mViewModelConfigurationManager.getViewModelValue(key, data);
        // Null or empty values are returned unchanged; upper-casing applies only to non-empty text
        // when caps is true.
        return TextUtils.isEmpty(result) || !caps ? result : result.toUpperCase();
    }
}
