/*
 * Drives a seat-booking screen as a retained, view-less presenter: it reads the item id, date,
 * vcode and hasMap flag from its arguments, asks the injected interactor for content, seat maps,
 * best-seat zones and transactions, and pushes factory-built view models to whichever views
 * MainActivity currently returns for each tag. Reserved tickets are held locally as transactions
 * in two maps, one keyed by seat id and one by zone id. The footer's count and total are
 * recomputed from those maps after each change, and the summary and payment steps read them too.
 * mCurrentSeatId and mCurrentZoneId act as a shared cursor between click handlers and asynchronous
 * callbacks. Calls depend on order: onAttach binds the router, onActivityCreated injects
 * dependencies before the first load, and the seat or zone models must be fetched before any fare
 * picker or index lookup uses them.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Order;
import com.obverel.juice.model.Seat;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.di.DaggerSeatsComponent;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.SeatsRouter;
import com.obverel.showtime.vipercomponent.seats.SeatsView;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;
import com.obverel.showtime.vipercomponent.seats.SimpleSeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsFooterPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZoneViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionView;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SeatsPresenterImpl extends Fragment implements SeatsPresenter {

    /**
     * Stays null until the Dagger injection in onActivityCreated, so every fetch, insert and
     * delete in this class depends on that callback having run first.
     */
    @Inject SeatsInteractor mInteractor;
    @Inject SeatsViewModelFactory mViewModelFactory;

    /**
     * Starts as DUMMY_ROUTER and returns to it in onDetach, so callbacks that finish while no
     * activity is attached call that object instead of a detached activity.
     */
    private SeatsRouter mRouter = SeatsRouter.DUMMY_ROUTER;

    private SeatMapPresenterModel mSeatMapPresenterModel;
    private ZonesPresenterModel mZonesPresenterModel;
    /**
     * Cursor values shared between click handlers and callbacks: they are the keys into the
     * transaction maps and the ids that getCurrentSeatIndex and getCurrentZoneIndex search for;
     * both start at 0.
     */
    private int mCurrentZoneId = 0;
    private int mCurrentSeatId = 0;
    /**
     * One transaction per zone; a second put for the same zone id replaces the earlier entry
     * rather than adding to it.
     */
    private Map<Integer, TransactionPresenterModel> mBestSeatsTransactionsPresenterModels; //key: zoneId
    /**
     * One transaction per seat, keyed by the seat's provider id taken from ticket or seat
     * metadata.
     */
    private Map<Integer, TransactionPresenterModel> mSeatMapTransactionsPresenterModels; //key: seatId
    /**
     * Holds the ticket count and total price shown in the footer and summary; the total is in
     * cents, as onPayClick divides it by 100. It stays null until the first fetchContent callback
     * finds the seats view.
     */
    private SeatsFooterPresenterModel mSeatsFooterPresenterModel;
    /**
     * Holds one fare index per ticket being configured. updateFaresData sizes it with zeros,
     * onFareSelected overwrites entries, and the confirm handlers read it to pick fares.
     */
    private List<Integer> mChosenFaresIndex; //represents the selected fare for each ticket
    /**
     * True from the start of a fetch until its callback finishes; onBackPressed reports this
     * value.
     */
    private boolean mRequestPending;
    /**
     * Set only by the seat overload of onFareSelectionClick, so onCloseFareClick redraws a seat
     * only when the seat picker, not the zone picker, was open.
     */
    private boolean seatFareSelectionOpened;

    /**
     * Marks the fragment retained so its maps and cursor survive activity recreation; onAttach
     * then binds the new activity as router. The keys itemId, dateInMillis, vcode and hasMap are
     * read from the arguments later.
     */
    public static SeatsPresenterImpl newInstance(Bundle bundle) {
        SeatsPresenterImpl seatsPresenterImpl = new SeatsPresenterImpl();
        seatsPresenterImpl.setRetainInstance(true);

        Bundle args = new Bundle();
        args.putAll(bundle);
        seatsPresenterImpl.setArguments(bundle);
        return seatsPresenterImpl;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement SeatsRouter, otherwise this cast throws
        // ClassCastException.
        mRouter = (SeatsRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires the activity to be MainActivity. Injection must come before loadContent,
        // because loadContent reaches mInteractor through updateContent.
        DaggerSeatsComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRouter = SeatsRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }


    /**
     * Reloads the screen content for the item, date and vcode in the arguments. When the seats
     * view is present, the callback renders the content, replaces both transaction maps with empty
     * ones and shows a zero footer, so any earlier local selections are dropped. It also closes a
     * fare picker that is still shown.
     */
    @Override
    public void updateContent() {
        int itemPk = getArguments().getInt("itemId");
        Date date = new Date(getArguments().getLong("dateInMillis"));
        String vCode = getArguments().getString("vcode");

        mRequestPending = true;
        mInteractor.fetchContent(itemPk, date, vCode, new SimpleSeatsInteractorCallback() {
            @Override
            public void onFetchContentFinished(SeatsPresenterModel seatsPresenterModel) {
                SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
                if (seatsView != null) {
                    seatsView.renderViewModel(mViewModelFactory.create(seatsPresenterModel));

                    // Both maps are reset only inside this branch; with no seats view, the maps
                    // keep whatever they held before.
                    mSeatMapTransactionsPresenterModels = new HashMap<>();
                    mBestSeatsTransactionsPresenterModels = new HashMap<>();
                    // Count 0 and total 0, matching the maps that were just emptied.
                    mSeatsFooterPresenterModel = new SeatsFooterPresenterModel(0, 0);
                    seatsView.renderViewModel(mViewModelFactory.create(mSeatsFooterPresenterModel));
                }

                // The picker's data belonged to the content being replaced, so a picker that is
                // still showing is closed through the router.
                SeatsFareSelectionView seatsFareSelectionView = (SeatsFareSelectionView) ((MainActivity) getActivity()).getView(SeatsFareSelectionView.TAG);
                if (seatsFareSelectionView != null) {
                    mRouter.closeFareSelectionView();
                }
                // Cleared whether or not either view was found, so back navigation is not held
                // after the fetch returns.
                mRequestPending = false;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while a fetch started by this presenter is still waiting for its callback.
        return mRequestPending;
    }

    /**
     * Tab 0 loads seats (a seat map when the hasMap argument is true, otherwise transactions
     * alone); tab 1 loads best-seat zones. A progress dialog is shown only when the seats view
     * exists, and every callback path shown here dismisses it.
     */
    @Override
    public void onTabSelected(int tabPosition) {
        final int itemPk = getArguments().getInt("itemId");
        final Date date = new Date(getArguments().getLong("dateInMillis"));

        mRequestPending = true;

        if (tabPosition == 0) { //seat fetching
            final SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
            if (seatsView != null) {
                mRouter.showProgressDialog();

                // Transactions are fetched inside the seat-map callback, so mSeatMapPresenterModel
                // is already set when updateTransactions files single-ticket transactions against
                // seats.
                if (getArguments().getBoolean("hasMap", false)) { //the view has a seat map; fetch the map, then the transactions
                    mInteractor.fetchSeatMap(itemPk, date, new SimpleSeatsInteractorCallback() {
                        @Override
                        public void onFetchSeatMapFinished(SeatMapPresenterModel seatMapPresenterModel) {
                            TicketManager.ResultCode result = seatMapPresenterModel.getResultCode();
                            if (result == TicketManager.ResultCode.OK) {
                                mSeatMapPresenterModel = seatMapPresenterModel;
                                // The seat map is rendered with an HTML template loaded from the
                                // context together with the seat model.
                                seatsView.renderViewModel(mViewModelFactory.create(seatMapPresenterModel, WebViewTemplates.loadSeatMapTemplate(getContext())));

                                mInteractor.fetchTransactions(itemPk, date, new SimpleSeatsInteractorCallback() {
                                    @Override
                                    public void onFetchTransactions(List<TransactionPresenterModel> transactions) {
                                        // A null list skips restoring selections, but the dialog
                                        // is still dismissed and the pending flag cleared.
                                        if (transactions != null) {
                                            updateTransactions(transactions, true);
                                        }

                                        mRouter.dismissProgressDialog();
                                        mRequestPending = false;
                                    }
                                });
                            } else {
                                // Only these three codes show an alert; any other non-OK code just
                                // dismisses the dialog.
                                if (result == TicketManager.ResultCode.NETWORK_NOT_AVAILABLE) {
                                    mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                                } else if (result == TicketManager.ResultCode.GENERIC_ERROR) {
                                    mRouter.showAlertDialog(getString(R.string.common_genericError));
                                } else if (result == TicketManager.ResultCode.DEFAULT_ERROR) {
                                    mRouter.showAlertDialog(seatMapPresenterModel.getErrorMessage());
                                }
                                mRouter.dismissProgressDialog();
                                mRequestPending = false;
                            }
                        }
                    });
                } else { //the seat map is not available; get the transactions only
                    mInteractor.fetchTransactions(itemPk, date, new SimpleSeatsInteractorCallback() {
                        @Override
                        public void onFetchTransactions(List<TransactionPresenterModel> transactions) {
                            // Renders the no-map state (null model, empty template) before
                            // restoring transactions.
                            seatsView.renderViewModel(mViewModelFactory.create(null, ""));
                            if (transactions != null) {
                                updateTransactions(transactions, false);
                            }

                            mRouter.dismissProgressDialog();
                            mRequestPending = false;
                        }
                    });
                }
            }

        } else if (tabPosition == 1) { //zone fetching
            final SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
            if (seatsView != null) {
                mRouter.showProgressDialog();
                mInteractor.fetchBestSeats(itemPk, date, new SimpleSeatsInteractorCallback() {
                    @Override
                    public void onFetchBestSeatsFinished(ZonesPresenterModel zonesPresenterModel) {
                        // Stored before the result code is checked; getCurrentZoneIndex and the
                        // zone fare picker read this model later.
                        mZonesPresenterModel = zonesPresenterModel;
                        //dismiss the indeterminate progress dialog and pass the response (zones) from the server to the view
                        mRouter.dismissProgressDialog();

                        switch (zonesPresenterModel.getResultCode()) {
                            case OK:
                                seatsView.renderViewModel(mViewModelFactory.create(zonesPresenterModel));
                                //if the user has already chosen transactions ahead of returning to this tab, display them
                                if (mBestSeatsTransactionsPresenterModels.size() > 0) {
                                    for (Map.Entry<Integer, TransactionPresenterModel> selectedZonesEntry : mBestSeatsTransactionsPresenterModels.entrySet()) {
                                        mCurrentZoneId = (int) selectedZonesEntry.getKey();
                                        renderViewModelOnTransactionUpdate(selectedZonesEntry.getValue(), true, true);
                                    }
                                }
                                break;

                            case NETWORK_NOT_AVAILABLE:
                                mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                                break;

                            case GENERIC_ERROR:
                                mRouter.showAlertDialog(getString(R.string.common_genericError));
                                break;

                            case DEFAULT_ERROR:
                                mRouter.showAlertDialog(zonesPresenterModel.getErrorMessage());
                                break;

                            // Other result codes show nothing; the dialog was already dismissed
                            // above.
                            default:
                                break;
                        }

                        mRequestPending = false;
                    }
                });
            }
        }
    }

    /**
     * Files server transactions into the local maps and redraws the footer after each one. With a
     * seat map, a one-ticket transaction goes to the seat map under providerSeatId (only once the
     * seat map model is loaded), and a multi-ticket one goes to the zone map under providerZoneId.
     * Without a map, every transaction goes to the zone map. Example: starting from empty maps,
     * transactions with 1 and 3 tickets give one seat entry, one zone entry and a footer count of
     * 4.
     */
    private void updateTransactions(List<TransactionPresenterModel> transactions, boolean hasMap) {
        if (hasMap) {
            for (TransactionPresenterModel p : transactions) {
                Transaction transaction = p.getTransaction();
                // Reads the first ticket before the length checks, so each transaction must carry
                // at least one ticket.
                Ticket ticket = transaction.getTickets()[0];
                Map<String, Object> metadata = ticket.getMetadata();

                if (transaction.getTickets().length == 1) { //we assume that with seat map, a transaction has only one ticket
                    if (mSeatMapPresenterModel != null) {
                        // The metadata value must be an Integer for this cast to unbox; the id
                        // also becomes the cursor that updateSeat uses next.
                        mCurrentSeatId = (int) metadata.get("providerSeatId");
                        mSeatMapTransactionsPresenterModels.put(mCurrentSeatId, p);

                        renderViewModelOnTransactionUpdate(p, true, false);
                        // Redraws the seat found through the mCurrentSeatId just set, so the map
                        // shows it as taken.
                        updateSeat();
                    }
                } else if (transaction.getTickets().length > 1) {
                    mCurrentZoneId = (int) metadata.get("providerZoneId");
                    mBestSeatsTransactionsPresenterModels.put(mCurrentZoneId, p);

                    // isFromZone is false, so only the footer is redrawn here; zone rows are
                    // redrawn when the zones tab loads.
                    renderViewModelOnTransactionUpdate(p, true, false);
                }
            }
        } else { //best seats
            for (TransactionPresenterModel p : transactions) {
                Transaction transaction = p.getTransaction();
                Ticket ticket = transaction.getTickets()[0];
                Map<String, Object> metadata = ticket.getMetadata();

                mCurrentZoneId = (int) metadata.get("providerZoneId");
                mBestSeatsTransactionsPresenterModels.put(mCurrentZoneId, p);

                renderViewModelOnTransactionUpdate(p, true, false);
            }
        }

        // When the summary is on screen, it is refreshed through onCheckOutClick so it reflects
        // the restored transactions.
        if (((SeatsSummaryView) ((MainActivity) getActivity()).getView(SeatsSummaryView.TAG)) != null) {
            onCheckOutClick();
        }
    }

    @Override
    public void onFareSelectionClick(int seatId) {
        // Later steps (updateFaresData, onCloseFareClick and the confirm handler) find the seat
        // through this cursor.
        mCurrentSeatId = seatId;

        seatFareSelectionOpened = true;

        mRouter.showFareSelectionView(mCurrentSeatId);
    }

    @Override
    public void onFareSelectionClick(int zoneId, int totalSelectedTickets) {
        // Unlike the seat overload, this does not set seatFareSelectionOpened, so closing the zone
        // picker never redraws a seat.
        mCurrentZoneId = zoneId;

        mRouter.showFareSelectionView(zoneId, totalSelectedTickets);
    }

    /**
     * Renders the fares of the seat found through mCurrentSeatId, which onFareSelectionClick set;
     * the seatId argument is not read. The seat map model must already be loaded.
     */
    @Override
    public void updateFaresData(int seatId) {
        SeatsFareSelectionView seatsFareSelectionView = (SeatsFareSelectionView) ((MainActivity) getActivity()).getView(SeatsFareSelectionView.TAG);
        if (seatsFareSelectionView != null) {
            Seat seatModel = mSeatMapPresenterModel.getSeats()[getCurrentSeatIndex()];

            if (seatModel != null) {
                seatsFareSelectionView.renderViewModel(mViewModelFactory.create(seatModel));
            }

            // One ticket per seat, defaulting to fare index 0; the list becomes [0].
            mChosenFaresIndex = new ArrayList<>(Collections.nCopies(1, 0));
        }
    }

    @Override
    public void updateFaresData(int zoneId, int totalSelectedTicketsInTheZone) {
        SeatsFareSelectionView seatsFareSelectionView = (SeatsFareSelectionView) ((MainActivity) getActivity()).getView(SeatsFareSelectionView.TAG);
        if (seatsFareSelectionView != null) {
            seatsFareSelectionView.renderViewModel(mViewModelFactory.create(mZonesPresenterModel.getZones().get(getCurrentZoneIndex()).getZone(), totalSelectedTicketsInTheZone));
            mCurrentZoneId = zoneId;

            mChosenFaresIndex = new ArrayList<>(Collections.nCopies(totalSelectedTicketsInTheZone, 0));
        }
    }

    @Override
    public void onCloseFareClick() {
        // Redraws the seat only after the seat picker was open, returning its map cell to the
        // current state, then clears the flag.
        if (seatFareSelectionOpened) {
            updateSeat();
            seatFareSelectionOpened = false;
        }

        mRouter.closeFareSelectionView();
    }

    /**
     * Does nothing when the seats view is not on screen.
     */
    private void updateSeat() {
        SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
        if (seatsView != null) {
            seatsView.renderSeatMapViewModel(getCurrentSeatIndex());
        }
    }

    /**
     * Searches linearly for the seat whose providerId metadata equals mCurrentSeatId. The
     * comparison uses Integer.equals on the boxed cursor, so a metadata value of another numeric
     * type never matches. When nothing matches, the result is 0, the first seat. Example:
     * providerIds 101, 205 and 330 with cursor 205 give index 1. The seat map model must not be
     * null.
     */
    private int getCurrentSeatIndex() {
        int seatIndex = 0;
        for (int i = 0; i < mSeatMapPresenterModel.getSeats().length; i++) {
            Map<String, Object> seatProviderId = (Map<String, Object>) mSeatMapPresenterModel.getSeats()[i].getMetadata();

            if (seatProviderId.get("providerId").equals(mCurrentSeatId)) {
                seatIndex = i;
                break;
            }
        }
        return seatIndex;
    }

    /**
     * Same search over the zone list with mCurrentZoneId, also returning 0 when no zone matches.
     */
    private int getCurrentZoneIndex() {
        int zoneIndex = 0;
        for (int i = 0; i < mZonesPresenterModel.getZones().size(); i++) {
            Map<String, Object> seatProviderId = (Map<String, Object>) mZonesPresenterModel.getZones().get(i).getZone().getMetadata();

            if (seatProviderId.get("providerId").equals(mCurrentZoneId)) {
                zoneIndex = i;
                break;
            }
        }
        return zoneIndex;
    }

    /**
     * Books the seat picked in the seat picker as a one-ticket transaction and updates the footer.
     * The ticket metadata takes the seat and zone ids from the seat and the fare id from the fare
     * at mChosenFaresIndex[0], so updateFaresData for a seat must have run first.
     */
    @Override
    public void onFareSelectionConfirmClick() {
        final SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
        if (seatsView != null) {
            mRouter.closeFareSelectionView();
            mRouter.showProgressDialog();

            seatFareSelectionOpened = false;

            final int itemPk = getArguments().getInt("itemId");
            final Date date = new Date(getArguments().getLong("dateInMillis"));

            List<Ticket> tickets = new ArrayList<>();

            /** Create the single ticket for the selected seat and fare. */
            Ticket ticket = new Ticket();
            Map<String, Object> ticketMetadata = new HashMap<>();

            // Captured so that the callback's error branch redraws this same seat.
            final int indexInTheList = getCurrentSeatIndex();
            Seat seat = mSeatMapPresenterModel.getSeats()[indexInTheList];
            Map<String, Object> seatProviderId = (Map<String, Object>) seat.getMetadata();
            Map<String, Object> fareProviderId = (Map<String, Object>) seat.getFares()[mChosenFaresIndex.get(0)].getMetadata();

            ticketMetadata.put("providerSeatId", seatProviderId.get("providerId"));
            ticketMetadata.put("providerFareId", fareProviderId.get("providerId"));
            ticketMetadata.put("providerZoneId", seatProviderId.get("providerZoneId"));

            ticket.setMetadata(ticketMetadata);
            tickets.add(ticket);

            mInteractor.insertTransaction(itemPk, date, tickets, new SimpleSeatsInteractorCallback() {
                @Override
                public void onInsertTransactionFinished(TransactionPresenterModel transaction) {
                    // The result is stored before its code is checked, so getTotalPrice below
                    // already includes a successful ticket; on failure the error branch removes
                    // the entry again.
                    mSeatMapTransactionsPresenterModels.put(mCurrentSeatId, transaction);

                    mRouter.dismissProgressDialog();

                    TicketManager.ResultCode result = transaction.getResultCode();
                    if (result == TicketManager.ResultCode.OK) {
                        Ticket[] tickets = transaction.getTransaction().getTickets();
                        if (tickets != null) {
                            // Adds the returned tickets to the previous footer count, for example
                            // 2 plus 1 gives 3; with no footer yet, the count is just the ticket
                            // count.
                            int finalCount = mSeatsFooterPresenterModel != null ? mSeatsFooterPresenterModel.getCount() + tickets.length : tickets.length;
                            int finalPrice = getTotalPrice();
                            mSeatsFooterPresenterModel = new SeatsFooterPresenterModel(finalCount, finalPrice);
                            seatsView.renderViewModel(mViewModelFactory.create(mSeatsFooterPresenterModel));
                        }
                    } else {
                        if (result == TicketManager.ResultCode.NETWORK_NOT_AVAILABLE) {
                            mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                        } else if (result == TicketManager.ResultCode.PROVIDER_TIMEOUT_EXPIRED) {
                            mRouter.showAlertDialog(transaction.getErrorMessage());
                        } else if (result == TicketManager.ResultCode.GENERIC_ERROR) {
                            mRouter.showAlertDialog(getString(R.string.common_genericError));
                        } else if (result == TicketManager.ResultCode.DEFAULT_ERROR) {
                            mRouter.showAlertDialog(getString(R.string.common_genericErrorWithMessage, transaction.getErrorMessage()));
                        }

                        // Redraws the seat so it no longer shows the failed reservation.
                        seatsView.renderSeatMapViewModel(indexInTheList);
                        mSeatMapTransactionsPresenterModels.remove(mCurrentSeatId);
                    }
                }
            });
        }
    }

    /**
     * Books the tickets chosen in the zone picker as one transaction, one ticket per entry in
     * mChosenFaresIndex, each carrying the zone id and the id of the fare at that index. Example:
     * [0, 2] gives two tickets with fares 0 and 2 of the current zone.
     */
    @Override
    public void onFaresSelectionConfirmClick() {
        final SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
        if (seatsView != null) {
            mRouter.closeFareSelectionView();
            mRouter.showProgressDialog();

            final int itemPk = getArguments().getInt("itemId");
            final Date date = new Date(getArguments().getLong("dateInMillis"));

            List<Ticket> tickets = new ArrayList<>();
            for (int i : mChosenFaresIndex) {
                Ticket ticket = new Ticket();
                Map<String, Object> ticketMetadata = new HashMap<>();

                int indexInTheList = getCurrentZoneIndex();
                Map<String, Object> zoneProviderId = (Map<String, Object>) mZonesPresenterModel.getZones().get(indexInTheList).getZone().getMetadata();
                Map<String, Object> fareProviderId = (Map<String, Object>) mZonesPresenterModel.getZones().get(indexInTheList).getZone().getFares().get(i).getMetadata();

                ticketMetadata.put("providerZoneId", zoneProviderId.get("providerId"));
                ticketMetadata.put("providerFareId", fareProviderId.get("providerId"));

                ticket.setMetadata(ticketMetadata);
                tickets.add(ticket);
            }

            mInteractor.insertTransaction(itemPk, date, tickets, new SimpleSeatsInteractorCallback() {
                @Override
                public void onInsertTransactionFinished(TransactionPresenterModel transaction) {
                    // Stored under mCurrentZoneId before the result code is checked.
                    mBestSeatsTransactionsPresenterModels.put(mCurrentZoneId, transaction);

                    mRouter.dismissProgressDialog();

                    switch (transaction.getResultCode()) {
                        case OK:
                            if (transaction.getTransaction() != null && transaction.getTransaction().getTickets() != null) {
                                // The footer and zone row are redrawn only for an OK result that
                                // carries tickets.
                                renderViewModelOnTransactionUpdate(transaction, true, true);
                            }
                            break;

                        case NETWORK_NOT_AVAILABLE:
                            mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                            break;

                        case GENERIC_ERROR:
                            mRouter.showAlertDialog(getString(R.string.common_genericError));
                            break;

                        case DEFAULT_ERROR:
                            mRouter.showAlertDialog(getString(R.string.common_genericErrorWithMessage, transaction.getErrorMessage()));
                            break;

                        case PROVIDER_TIMEOUT_EXPIRED:
                            mRouter.showAlertDialog(transaction.getErrorMessage());
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sums the ticket prices over both maps, in cents; a null map is skipped. Example: a zone
     * transaction with two 900 tickets plus a seat transaction with one 1200 ticket gives 3000.
     * Every stored transaction must have a non-null tickets array.
     */
    private int getTotalPrice() {
        int totalPrice = 0;

        if (mBestSeatsTransactionsPresenterModels != null) {
            for (TransactionPresenterModel payload : mBestSeatsTransactionsPresenterModels.values()) {
                Ticket[] tickets = payload.getTransaction().getTickets();
                for (Ticket ticket : tickets) {
                    totalPrice += ticket.getPrice();
                }
            }
        }

        if (mSeatMapTransactionsPresenterModels != null) {
            for (TransactionPresenterModel payload : mSeatMapTransactionsPresenterModels.values()) {
                Ticket[] tickets = payload.getTransaction().getTickets();
                for (Ticket ticket : tickets) {
                    totalPrice += ticket.getPrice();
                }
            }
        }

        return totalPrice;
    }

    /**
     * Counts tickets over both maps in the same way; in the example above the count is 3.
     */
    private int getTicketCount() {
        int count = 0;

        if (mBestSeatsTransactionsPresenterModels != null) {
            for (TransactionPresenterModel payload : mBestSeatsTransactionsPresenterModels.values()) {
                count += payload.getTransaction().getTickets().length;
            }
        }

        if (mSeatMapTransactionsPresenterModels != null) {
            for (TransactionPresenterModel payload : mSeatMapTransactionsPresenterModels.values()) {
                count += payload.getTransaction().getTickets().length;
            }
        }

        return count;
    }

    @Override
    public void onFareSelected(int ticketIndex, int fareIndex) {
        // ticketIndex must lie within the list sized by updateFaresData, otherwise set throws
        // IndexOutOfBoundsException.
        mChosenFaresIndex.set(ticketIndex, fareIndex);
    }

    @Override
    public void onFaresDeleteClick(int zoneId) {
        // -1 fills the unused seat id; isFromCheckout is false because this comes from the seats
        // screen.
        deleteTransaction(true, -1, zoneId, false);
    }

    @Override
    public void onFareDeleteClick(int seatId) {
        deleteTransaction(false, seatId, -1, false);
    }

    /**
     * Deletes a locally held transaction through the interactor. The transaction is looked up by
     * zone id or seat id and must be in the map. After an OK result, the entry is removed and the
     * footer redrawn, with a zone row showing 0 tickets for a zone delete. When the call came from
     * the summary, the screen goes back once both maps are empty, and otherwise the summary rows
     * are rebuilt.
     */
    private void deleteTransaction(final boolean isBestSeat, final int seatId, final int zoneId, final boolean isFromCheckout) {
        final SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);
        if (seatsView != null) {
            if (isBestSeat) {
                // Only zone deletes close the fare picker.
                mRouter.closeFareSelectionView();
            }

            mRouter.showProgressDialog();

            Transaction transaction = isBestSeat ?  mBestSeatsTransactionsPresenterModels.get(zoneId).getTransaction() : mSeatMapTransactionsPresenterModels.get(seatId).getTransaction();
            mInteractor.deleteTransaction(transaction, new SimpleSeatsInteractorCallback() {
                @Override
                public void onDeleteTransactionFinished(TransactionPresenterModel transaction) {
                    mRouter.dismissProgressDialog();

                    TicketManager.ResultCode result = transaction.getResultCode();
                    if (result == TicketManager.ResultCode.OK) {
                        if (isBestSeat) {
                            mCurrentZoneId = zoneId;
                            // Removed before the redraw, because
                            // renderViewModelOnTransactionUpdate rebuilds the footer from the
                            // maps.
                            mBestSeatsTransactionsPresenterModels.remove(mCurrentZoneId);

                            renderViewModelOnTransactionUpdate(transaction, false, true);
                        } else {
                            mCurrentSeatId = seatId;
                            mSeatMapTransactionsPresenterModels.remove(mCurrentSeatId);

                            renderViewModelOnTransactionUpdate(transaction, false, false);

                            if (isFromCheckout) {
                                updateSeat();
                            }
                        }

                        if (isFromCheckout) {
                            // Both maps must exist and be empty. Example: deleting the last seat
                            // transaction while the zone map is already empty goes back.
                            if (mSeatMapTransactionsPresenterModels != null && mSeatMapTransactionsPresenterModels.size() == 0 && (mBestSeatsTransactionsPresenterModels != null && mBestSeatsTransactionsPresenterModels.size() == 0)) {
                                goBack();
                            } else {
                                updateSummaryZonesView();
                            }
                        }
                    } else {
                        if (result == TicketManager.ResultCode.NETWORK_NOT_AVAILABLE) {
                            mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                        } else if (result == TicketManager.ResultCode.GENERIC_ERROR) {
                            mRouter.showAlertDialog(getString(R.string.common_genericError));
                        } else if (result == TicketManager.ResultCode.DEFAULT_ERROR) {
                            mRouter.showAlertDialog(getString(R.string.common_genericErrorWithMessage, transaction.getErrorMessage()));
                        }

                        // After a failed seat delete, the seat is redrawn so it still shows as
                        // reserved.
                        if (!isBestSeat) {
                            mCurrentSeatId = seatId;
                            seatsView.renderSeatMapViewModel(getCurrentSeatIndex());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFareDismissDeleteClick(int mCurrentSeatId) {
        this.mCurrentSeatId = mCurrentSeatId;

        updateSeat();
    }

    /**
     * Opens the summary first, then fetches content again with a null vcode. The callback fills
     * the summary's header with the item and date, then the footer, then the zone rows.
     */
    @Override
    public void onCheckOutClick() {
        mRouter.showSummaryView();

        int itemPk = getArguments().getInt("itemId");
        final Date date = new Date(getArguments().getLong("dateInMillis"));

        mRequestPending = true;
        mInteractor.fetchContent(itemPk, date, null, new SimpleSeatsInteractorCallback() {
            @Override
            public void onFetchContentFinished(SeatsPresenterModel seatsPresenterModel) {
                SeatsSummaryView seatsSummaryView = (SeatsSummaryView) ((MainActivity) getActivity()).getView(SeatsSummaryView.TAG);
                if (seatsSummaryView != null) {
                    seatsSummaryView.renderViewModel(mViewModelFactory.create(seatsPresenterModel.getItem(), seatsPresenterModel.getDate()));
                    seatsSummaryView.renderViewModel(mViewModelFactory.create(mSeatsFooterPresenterModel));

                    updateSummaryZonesView();
                }
                mRequestPending = false;
            }
        });
    }

    @Override
    public void openPrivacyUrl() {
        openUrl(SettingStore.Key.PROVIDER_PRIVACY);
    }

    @Override
    public void openTermsUrl() {
        openUrl(SettingStore.Key.PROVIDER_TERMS);
    }

    private void openUrl(SettingStore.Key urlType) {
        // A null or empty URL from the setting store is ignored and nothing is opened.
        String url = mInteractor.fetchUrl(urlType);
        if (!TextUtils.isEmpty(url)) {
            mRouter.openUrl(url);
        }
    }

    /**
     * Builds the summary rows from both maps, zone transactions first and then seat transactions;
     * the factory's sort decides the final order. The footer is rendered again as well.
     */
    private void updateSummaryZonesView() {
        SeatsSummaryView seatsSummaryView = (SeatsSummaryView) ((MainActivity) getActivity()).getView(SeatsSummaryView.TAG);

        if (seatsSummaryView != null) {
            List<SummaryZoneViewModel> modelList = new ArrayList<>();

            if (mBestSeatsTransactionsPresenterModels != null && mBestSeatsTransactionsPresenterModels.size() > 0) {
                modelList.addAll(mViewModelFactory.create(new ArrayList<>(mBestSeatsTransactionsPresenterModels.values())).getZoneViewModels());
            }

            if (mSeatMapTransactionsPresenterModels != null && mSeatMapTransactionsPresenterModels.size() > 0) {
                modelList.addAll(mViewModelFactory.create(new ArrayList<>(mSeatMapTransactionsPresenterModels.values())).getZoneViewModels());
            }

            seatsSummaryView.renderViewModel(mViewModelFactory.create(mSeatsFooterPresenterModel));
            seatsSummaryView.renderViewModel(mViewModelFactory.sort(modelList));
        }
    }

    /**
     * Looks up the transaction pk among zone transactions first and returns after starting that
     * delete, so the seat map is searched only when no zone matched. getZoneId and getSeatId
     * return -1 for no match, and the > 0 test treats only positive ids as found. A pk in neither
     * map does nothing.
     */
    @Override
    public void onTransactionDeleteClick(int transactionPk) {
        //check which transaction the pk is associated with (zones? seat map?)
        if (mBestSeatsTransactionsPresenterModels != null) {
            if (mBestSeatsTransactionsPresenterModels.size() > 0) {
                int zoneId = getZoneId(transactionPk);
                if (zoneId > 0) {
                    mCurrentZoneId = zoneId;
                    deleteTransaction(true, -1, zoneId, true);
                    return;
                }
            }
        }

        if (mSeatMapTransactionsPresenterModels != null) {
            if (mSeatMapTransactionsPresenterModels.size() > 0) {
                int seatId = getSeatId(transactionPk);
                if (seatId > 0) {
                    mCurrentSeatId = seatId;
                    deleteTransaction(false, seatId, -1, true);
                }
            }
        }
    }

    /**
     * Collects every held transaction, seat ones first, and places an order for the footer total
     * converted from cents. On OK with a payment URL, the transactions are attached to the order
     * and the router opens the purchase with the date and vcode from the arguments.
     * mSeatsFooterPresenterModel must not be null here.
     */
    @Override
    public void onPayClick() {
        mRouter.showProgressDialog();

        final List<Transaction> transactions = new ArrayList<>();

        if (mSeatMapTransactionsPresenterModels != null && mSeatMapTransactionsPresenterModels.size() > 0) {
            for (TransactionPresenterModel p : mSeatMapTransactionsPresenterModels.values()) {
                transactions.add(p.getTransaction());
            }
        }

        if (mBestSeatsTransactionsPresenterModels != null && mBestSeatsTransactionsPresenterModels.size() > 0) {
            for (TransactionPresenterModel p : mBestSeatsTransactionsPresenterModels.values()) {
                transactions.add(p.getTransaction());
            }
        }

        int itemPk = getArguments().getInt("itemId");

        //the total is kept in cents
        BigDecimal price = BigDecimal.valueOf(mSeatsFooterPresenterModel.getTotal());
        // Builds 100. Dividing by it always gives an exact decimal, so divide without a
        // MathContext cannot throw; a total of 1250 becomes 12.5.
        BigDecimal hundred = BigDecimal.TEN.multiply(BigDecimal.TEN);
        BigDecimal finalPrice = price.divide(hundred);

        mInteractor.insertOrder(itemPk, transactions, finalPrice, new SimpleSeatsInteractorCallback() {
            @Override
            public void onInsertOrderFinished(Order order, TicketManager.ResultCode resultCode, String errorMsg) {
                mRouter.dismissProgressDialog();

                switch (resultCode) {
                    case OK:
                        if (order != null && order.getPaymentUrl() != null) {
                            // The local list is attached to the returned order before it is passed
                            // on.
                            order.setTransactions(transactions.toArray(new Transaction[0]));
                            Date date = new Date(getArguments().getLong("dateInMillis"));
                            String vCode = getArguments().getString("vcode");

                            mRouter.showPurchase(order, date, vCode);
                        }
                        break;

                    case NETWORK_NOT_AVAILABLE:
                        mRouter.showAlertDialog(getString(R.string.network_unavailable));
                        break;

                    case GENERIC_ERROR:
                        mRouter.showAlertDialog(getString(R.string.common_genericError));
                        break;

                    case DEFAULT_ERROR:
                        mRouter.showAlertDialog(getString(R.string.common_genericErrorWithMessage, errorMsg));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void goBackToCardDetail() {
        mRouter.goBackToCardDetail();
    }

    /**
     * Returns the providerSeatId of the first ticket in the seat transaction whose pk matches, or
     * -1 when none matches.
     */
    private int getSeatId(int transactionPk) {
        int seatId = -1;

        for (TransactionPresenterModel payload : mSeatMapTransactionsPresenterModels.values()) {
            if (payload.getTransaction().getPk() == transactionPk) {
                Ticket ticket = payload.getTransaction().getTickets()[0];

                Map<String, Object> metadata = ticket.getMetadata();
                seatId = (int) metadata.get("providerSeatId");
                break;
            }
        }

        return seatId;
    }

    /**
     * Returns the providerZoneId of the first ticket in the zone transaction whose pk matches, or
     * -1 when none matches.
     */
    private int getZoneId(int transactionPk) {
        int zoneId = -1;

        for (TransactionPresenterModel payload : mBestSeatsTransactionsPresenterModels.values()) {
            if (payload.getTransaction().getPk() == transactionPk) {
                Ticket ticket = payload.getTransaction().getTickets()[0];

                Map<String, Object> metadata = ticket.getMetadata();
                zoneId = (int) metadata.get("providerZoneId");
                break;
            }
        }

        return zoneId;
    }

    /**
     * Rebuilds the footer from getTicketCount and getTotalPrice over both maps, not from the
     * transaction passed in, so callers must update the maps first. The passed transaction only
     * decides whether anything is drawn (non-null tickets) and, for zones, how many tickets the
     * row shows. Example: adding a zone transaction of 3 tickets shows 3 on that row, and deleting
     * it shows 0. With isFromZone, the row is found through mCurrentZoneId, and
     * mZonesPresenterModel must be loaded.
     */
    private void renderViewModelOnTransactionUpdate(TransactionPresenterModel transactionPresenterModel, boolean isAdding, boolean isFromZone) {
        Transaction transaction = transactionPresenterModel.getTransaction();
        Ticket[] tickets = transaction.getTickets();
        if (tickets != null) {
            mSeatsFooterPresenterModel = new SeatsFooterPresenterModel(getTicketCount(), getTotalPrice());
            SeatsView seatsView = (SeatsView) ((MainActivity) getActivity()).getView(SeatsView.TAG);

            if (seatsView != null) {
                seatsView.renderViewModel(mViewModelFactory.create(mSeatsFooterPresenterModel));
                if (isFromZone) {
                    int index = getCurrentZoneIndex();
                    seatsView.renderViewModel(mViewModelFactory.create(mZonesPresenterModel.getZones().get(index), isAdding ? tickets.length : 0), index);
                }
            }
        }
    }

    private void goBack(){
        // Goes through the activity's own back handling instead of a router call.
        getActivity().onBackPressed();
    }

}
