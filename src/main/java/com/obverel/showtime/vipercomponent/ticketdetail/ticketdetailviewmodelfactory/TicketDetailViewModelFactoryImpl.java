/*
 * Turns a list of ticket presenter models into a detail view model with one ticket view model per
 * input, in the same order. For each ticket it copies item, customer, seat, barcode and
 * transaction data. It builds localized ticket-number and date strings through the resource
 * manager. It also converts the ticket's point of interest into a map item for directions. The
 * only state is the resource manager, which is set once in the constructor.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailviewmodelfactory;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.module.map.view.model.MapItemViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TicketDetailViewModelFactoryImpl implements TicketDetailViewModelFactory {

    private static final String DATE_FORMAT = "dd MMMM, EEEE";

    private final ResourceManager mResourceManager;

    public TicketDetailViewModelFactoryImpl(final ResourceManager resourceManager) {
        mResourceManager = resourceManager;
    }


    /**
     * Passes each position and the list size down so every ticket can show its place in the set;
     * an empty input gives an empty, non-null list.
     */
    @Override
    public TicketDetailViewModel createViewModel(final List<TicketPresenterModel> models) {
        final TicketDetailViewModel model = new TicketDetailViewModel();
        List<TicketViewModel> viewModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final TicketViewModel viewModel = createViewModel(models.get(i), i, models.size());
            viewModels.add(viewModel);
        }
        model.setTicketViewModels(viewModels);

        return model;
    }

    private TicketViewModel createViewModel(final TicketPresenterModel model, final int index, final int size) {
        final TicketViewModel ticketViewModel = new TicketViewModel();


        final Item item = model.getItem();
        // Uses the real URL of the first image; a null or empty image list leaves the URL null.
        final String imageUrl = item.getImages() != null && item.getImages().size() > 0 ?
                ((Image) item.getImages().get(0)).getRealImageUrl() : null;
        ticketViewModel.setImageUrl(imageUrl);

        ticketViewModel.setCardTitle(item.getTranslatedTitle());
        ticketViewModel.setCardSubtitle(item.getTranslatedSubtitle());
        // Position is shown one-based: the third of five models has index 2 and is formatted with
        // 3 and 5.
        final String ticketNumber = mResourceManager.getString(R.string.ticketDetail_ticketNumber, index+1, size);
        ticketViewModel.setTicketNumber(ticketNumber);

        ticketViewModel.setBarcode(model.getBarcode());
        ticketViewModel.setFullName(model.getCustomer().getFullName());

        // Seat and fare names are joined with a spaced dash, so seat A7 and fare Adult give "A7 -
        // Adult".
        String seatInfo = model.getSeatName() + " - " + model.getFareName();
        ticketViewModel.setSeatInfo(seatInfo);

        // The day part uses the fixed day-month-weekday pattern. The time part uses the short time
        // style of the locale from LocaleManager, so hours follow that locale's 12- or 24-hour
        // form. The summary resource string then combines both parts.
        final SimpleDateFormat dateFormat = Dates.createSimpleDateFormat(DATE_FORMAT);
        final String datePart = dateFormat.format(model.getDate());
        final String timePart = DateFormat.getTimeInstance(DateFormat.SHORT, LocaleManager.getLocale()).format(model.getDate());
        ticketViewModel.setDate(mResourceManager.getString(R.string.ticketDetail_summaryDate, datePart, timePart));

        ticketViewModel.setDirectionsMapItem(createViewModel(model.getPoi()));

        ticketViewModel.setTransactionalCode(model.getTransactionId());

        return ticketViewModel;
    }

    /**
     * Copies the title, subtitle and coordinates of the point of interest into a map item that
     * serves as the ticket's directions target.
     */
    private MapItemViewModel createViewModel(final Poi poi) {
        final MapItemViewModel model = new MapItemViewModel();
        model.setTitle(poi.getTranslatedTitle());
        model.setSubtitle(poi.getTranslatedSubtitle());
        model.setLatitude(poi.getLatitude());
        model.setLongitude(poi.getLongitude());

        return model;
    }
}
