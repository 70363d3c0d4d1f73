/*
 * Presenter for the season screen, hosted as a fragment that has no layout of its own: it looks up
 * the list view and the choice view in the hosting MainActivity by tag and renders into whichever
 * one is present. Data comes through the injected interactor, and the view-model factory turns
 * each presenter model into a view model. A choice session keeps two pieces of state: the bookable
 * cards from the last fetch, and the cards inserted during the session. selectCard and
 * deselectCard change the interactor first and the local selection second; confirm and abort end
 * the session. Removal and abort confirmations are alert dialogs whose positive answer returns
 * through onAlertDialogPositiveButtonClick, matched by a shared request code and a per-action
 * result code.
 */
package com.obverel.showtime.vipercomponent.season.seasonpresenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;
import com.obverel.showtime.di.DaggerSeasonComponent;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;
import com.obverel.showtime.vipercomponent.season.SeasonPresenter;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;
import com.obverel.showtime.vipercomponent.season.SeasonView;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;
import com.obverel.showtime.vipercomponent.season.seasoninteractor.SimpleSeasonInteractorCallback;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the season component: shows the booked shows and drives the choice session
 * in which shows are added to or removed from the season.
 */
public class SeasonPresenterImpl extends Fragment implements SeasonPresenter {

    /**
     * The retained instance keeps the selection lists and injected members across configuration
     * changes. The caller's entries are copied into a fresh Bundle, so later changes to the
     * caller's bundle do not alter the fragment's arguments. Fragments built here always have
     * arguments, which the getArguments() guards and requireArguments() calls rely on.
     */
    public static SeasonPresenterImpl newInstance(final Bundle arguments) {
        final SeasonPresenterImpl fragment = new SeasonPresenterImpl();
        fragment.setRetainInstance(true);

        final Bundle carriedArguments = new Bundle();
        carriedArguments.putAll(arguments);

        fragment.setArguments(carriedArguments);
        return fragment;
    }

    // ---------------------------------------------------------------
    // |                                                             |
    // |                         Constants                           |
    // |                                                             |
    // ---------------------------------------------------------------

    private static final String ARG_CARD_ID = "cardId";

    /**
     * Both confirmations use ALERT_REQUEST_CODE, and these result codes tell a single-show removal
     * apart from abandoning the whole session when the positive answer comes back.
     */
    private static final int REMOVE_SHOW_RESULT_CODE = 0;
    private static final int ABORT_RESULT_CODE = 1;
    /**
     * Delay in milliseconds between opening the choice view in addShows and fetching the bookable
     * shows.
     */
    private static final int FAKE_INTERACTOR_DELAY = 100;
    /**
     * Computed once, when the class is initialised, so every instance shares the same request code
     * and dialogs from other owners can be ignored.
     */
    private static final int ALERT_REQUEST_CODE =
            AlertDialogData.generateRequestCode();

    // ---------------------------------------------------------------
    // |                                                             |
    // |                          Members                            |
    // |                                                             |
    // ---------------------------------------------------------------

    @Inject SeasonInteractor        mInteractor;
    /**
     * This field, mInteractor and the other injected fields stay null until onActivityCreated
     * injects them, so no presentation method may run before that.
     */
    @Inject SeasonViewModelFactory  mViewModelFactory;
    @Inject SeasonRouter            mRouter;
    @Inject AnalyticsManager        mAnalyticsManager;

    /**
     * Holds the cards from the last successful bookable fetch, wrapped as unmodifiable. selectCard
     * looks up inserted ids here, and clearChoiceSession resets it to the shared empty list.
     */
    private List<SeasonCardPresenterModel> mSelectableCardPresenterModels = Collections.emptyList();
    /**
     * Holds the cards inserted during the current session, in insertion order. Nothing prevents
     * duplicates: a card inserted twice is added twice. The list is final and cleared in place, so
     * the same instance is handed to the view-model factory on every render.
     */
    private final List<SeasonCardPresenterModel> mSelectedCardPresenterModels = new ArrayList<>();

    /**
     * Set when an insert or delete starts. Cleared by showBookableSeasonList(model) or
     * renderErrorMessage. While it is true, abort does nothing.
     */
    private boolean mBookingSessionOpen;


    // ---------------------------------------------------------------
    // |                                                             |
    // |                   Fragment Lifecycle                        |
    // |                                                             |
    // ---------------------------------------------------------------

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must finish before loadContent, because loadContent immediately calls the
        // interactor. The cast requires the host activity to be MainActivity.
        DaggerSeasonComponent.builder()
                .mainActivityComponent(((MainActivity) requireActivity()).getComponent())
                .build().inject(this);

        loadContent();
    }


    // ---------------------------------------------------------------
    // |                                                             |
    // |                   Base presentation API                     |
    // |                                                             |
    // ---------------------------------------------------------------

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        showBookedSeasonList();

        // The choice view exists only after the router has displayed it, so bookable shows are
        // fetched only while the user is choosing.
        if (getSeasonView(SeasonChoiceViewImpl.TAG) != null) {
            showBookableSeasonList();
        }
    }

    // ---------------------------------------------------------------
    // |                                                             |
    // |                   Presentation API                          |
    // |                                                             |
    // ---------------------------------------------------------------


    // --------------------- List of shows ---------------------

    private void showBookedSeasonList() {
        // The cached result is rendered at once, and the fresh result replaces it. A failed fresh
        // fetch is only logged: whatever was rendered from the cache stays on screen and no error
        // dialog appears.
        mInteractor.fetchBookedContent(
                new SimpleSeasonInteractorCallback() {

                    @Override
                    public void onFetchBookedContentCacheResult(final SeasonPresenterModel seasonPresenterModel) {
                        showBookedSeasonList(seasonPresenterModel);
                    }

                    @Override
                    public void onFetchBookedContentFreshResult(final SeasonPresenterModel seasonPresenterModel,
                                                                final SeasonManager.ResultCode resultCode,
                                                                final String errorMessage) {

                        if (resultCode != SeasonManager.ResultCode.OK) {
                            Log.w(SeasonPresenterImpl.class.getSimpleName(),
                                    "Error occurred during fetchBookedContent: " + errorMessage
                            );
                            return;
                        }
                        showBookedSeasonList(seasonPresenterModel);


                    }

                });
    }

    /**
     * Views are looked up on every render because this retained fragment can outlive them. If the
     * list view is absent, nothing is rendered.
     */
    private void showBookedSeasonList(final SeasonPresenterModel seasonPresenterModel) {
        if (getArguments() == null) {
            return;
        }

        final SeasonView seasonView = getSeasonView(SeasonListViewImpl.TAG);
        if (seasonView != null) {
            seasonView.renderViewModel(mViewModelFactory.createViewModel(seasonPresenterModel));
        }
    }

    private void showBookableSeasonList() {
        // Fetch it all over again
        mInteractor.fetchBookableContent(
                new SimpleSeasonInteractorCallback() {

                    @Override
                    public void onFetchBookableContentResult(
                            final SeasonPresenterModel seasonPresenterModel,
                            final SeasonManager.ResultCode resultCode,
                            final String description
                    ) {
                        // On failure the previous bookable list is kept and the error is shown,
                        // but the returned model is still rendered. A null card list becomes
                        // empty, so later id lookups simply find nothing.
                        if (SeasonManager.ResultCode.OK.equals(resultCode)) {
                            mSelectableCardPresenterModels =
                                    Collections.unmodifiableList(seasonPresenterModel.getCardPresenterModels() == null
                                            ? new ArrayList<>()
                                            : seasonPresenterModel.getCardPresenterModels());

                        } else {
                            renderErrorMessage(resultCode);
                        }
                        // Rendering also clears the booking flag and dismisses the progress
                        // dialog, and this is how a successful selectCard or deselectCard closes
                        // its progress dialog.
                        showBookableSeasonList(seasonPresenterModel);
                    }

                });
    }

    private void showBookableSeasonList(final SeasonPresenterModel seasonPresenterModel) {
        if (getArguments() == null) {
            return;
        }

        // The selected cards are passed along so the choice view can mark the ones already chosen
        // in this session.
        final SeasonView choiceView = getSeasonView(SeasonChoiceViewImpl.TAG);
        if (choiceView != null) {
            choiceView.renderViewModel(
                    mViewModelFactory.createViewModel(
                            seasonPresenterModel,
                            mSelectedCardPresenterModels
                    )
            );
        }

        // Close progressDialog (in case any interactions were required)
        mBookingSessionOpen = false;
        // Runs even when the choice view is absent, so a pending progress dialog is always closed
        // after a fetch result arrives.
        mRouter.dismissProgressDialog();

    }


    /**
     * The choice view is opened first, and the bookable fetch is posted 100 ms later on a Handler
     * bound to the calling thread's looper. If the view is still not found when the result
     * arrives, nothing is rendered, but the progress dialog is still dismissed.
     */
    @Override
    public void addShows() {
        // Open season list
        mRouter.displayChoice();

        // Fetch it all over again
        new Handler().postDelayed(
                this::showBookableSeasonList, FAKE_INTERACTOR_DELAY
        );

    }

    @Override
    public void selectCard(final String cardId) {
        // The flag and progress dialog are set before the asynchronous insert starts. Either the
        // bookable refresh or renderErrorMessage clears both afterwards.
        mBookingSessionOpen = true;
        mRouter.showProgressDialog();

        mInteractor.insertCard(
                cardId,
                new SimpleSeasonInteractorCallback() {

                    @Override
                    public void onInsertCardResult(
                            final SeasonManager.ResultCode resultCode,
                            final String description
                    ) {
                        if (SeasonManager.ResultCode.OK.equals(resultCode)) {
                            final SeasonCardPresenterModel seasonCardPresenterModel =
                                    findBookableCardPresenterModel(cardId);

                            // An inserted id not found among the bookable cards, for example after
                            // clearChoiceSession or a failed fetch, is not tracked. It is then
                            // neither counted by confirm nor deleted by abortAfterConfirmation.
                            if (seasonCardPresenterModel != null) {
                                // Add it to the list of booked cards
                                mSelectedCardPresenterModels.add(seasonCardPresenterModel);
                            }
                            // Fetches again rather than re-rendering locally, so the view shows
                            // server state together with the updated selection.
                            showBookableSeasonList();

                        } else {
                            // Could not insert the card
                            renderErrorMessage(resultCode);
                        }
                    }

                }
        );
    }

    @Override
    public void deselectCard(final String cardId) {
        mBookingSessionOpen = true;
        mRouter.showProgressDialog();

        mInteractor.deleteCard(
                cardId,
                new SimpleSeasonInteractorCallback() {

                    @Override
                    public void onDeleteCardsResult(
                            final SeasonManager.ResultCode resultCode,
                            final String description
                    ) {
                        if (SeasonManager.ResultCode.OK.equals(resultCode)) {
                            // Remove that item from the seasonCardPresenterModels list.
                            for (final Iterator<SeasonCardPresenterModel> iterator = mSelectedCardPresenterModels.iterator();
                                 iterator.hasNext(); ) {

                                final SeasonCardPresenterModel seasonCardPresenterModel = iterator.next();
                                // Only the first card with a matching id is removed; if no card
                                // matches, the list is unchanged. A card with a null id would
                                // throw here.
                                if (seasonCardPresenterModel.getId().equals(cardId)) {
                                    iterator.remove();
                                    break;
                                }
                            }

                            // Updated card selection information
                            showBookableSeasonList();

                        } else {
                            // Could not delete the card
                            renderErrorMessage(resultCode);

                        }
                    }

                }
        );
    }

    @Override
    public void removeCard(final String cardId) {
        // Acts only while the booked list is on screen. The card id travels in the dialog's
        // arguments bundle under ARG_CARD_ID and comes back with the positive answer.
        final SeasonView seasonListView = getSeasonView(SeasonListViewImpl.TAG);
        if (seasonListView == null) {
            // View is not displayed
            return;
        }

        final Bundle arguments = new Bundle();
        arguments.putString(ARG_CARD_ID, cardId);

        final AlertDialogData alertDialogData = new AlertDialogData();
        alertDialogData.setRequestCode(ALERT_REQUEST_CODE);
        alertDialogData.setResultCode(REMOVE_SHOW_RESULT_CODE);
        // requireArguments throws if the fragment has no arguments. The tag tells the dialog which
        // fragment receives its answer.
        alertDialogData.setTargetFragmentTag(requireArguments().getString("modulePresenterTag"));
        alertDialogData.setTitle(getString(R.string.season_list_remove_title));
        alertDialogData.setMessage(getString(R.string.season_list_remove_message));
        alertDialogData.setPositiveButtonText(getString(R.string.season_list_remove_confirm));
        alertDialogData.setNegativeButtonText(getString(R.string.season_list_remove_cancel));

        mRouter.showAlertDialog(alertDialogData, arguments);
    }

    @Override
    public void confirm() {
        // For example, three selected cards produce the reminder with "3", the plural word and the
        // booking email; one card uses the singular word. With no selection no reminder is shown,
        // but the session is still cleared and closed.
        if (!mSelectedCardPresenterModels.isEmpty()) {
            final String seasonBookingEmail = mInteractor.loadSeasonBookingEmail();
            final Resources resources = getResources();
            final String shows = (mSelectedCardPresenterModels.size() == 1) ?
                    resources.getString(R.string.season_choice_bookingReminder_show) :
                    resources.getString(R.string.season_choice_bookingReminder_shows);

            mRouter.showAlertDialog(resources.getString(
                    R.string.season_choice_bookingReminder,
                    "" + mSelectedCardPresenterModels.size(),
                    shows,
                    seasonBookingEmail
            ));
        }

        // One analytics event per selected card. This must run before clearChoiceSession empties
        // the list, or nothing would be tracked.
        for (final SeasonCardPresenterModel seasonCardPresenterModel : mSelectedCardPresenterModels) {
            final Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("card_title", seasonCardPresenterModel.getTitle());
            mAnalyticsManager.trackEvent(
                    Analytics.Event.SEASON_SHOW_ADDED, analyticsBundle
            );
        }
        clearChoiceSession();
        showBookedSeasonList();
        mRouter.abort();
    }

    @Override
    public void abort() {
        // Ignored while an insert or delete is pending, so the session cannot be closed halfway
        // through a change.
        if (mBookingSessionOpen) {
            return;
        }

        // With nothing selected there is nothing to undo, so the session closes without asking.
        if (mSelectedCardPresenterModels.isEmpty()) {
            clearChoiceSession();
            mRouter.abort();

        } else {
            // Open a confirmation alert if necessary
            if (getSeasonView(SeasonChoiceViewImpl.TAG) != null) {

                final AlertDialogData alertDialogData = new AlertDialogData();
                alertDialogData.setRequestCode(ALERT_REQUEST_CODE);
                alertDialogData.setResultCode(ABORT_RESULT_CODE);
                alertDialogData.setTargetFragmentTag(requireArguments().getString("modulePresenterTag"));
                alertDialogData.setMessage(getString(R.string.season_choice_removeAllShows_message));
                alertDialogData.setPositiveButtonText(getString(R.string.season_choice_removeAllShows_confirm));
                alertDialogData.setNegativeButtonText(getString(R.string.season_choice_removeAllShows_cancel));

                // No arguments are attached, because abortAfterConfirmation takes its card ids
                // from the selection list.
                mRouter.showAlertDialog(alertDialogData, null);
            }
        }
    }

    @Override
    public void onNoSeasonSubtitleClick() {
        mRouter.openContactEmail();
    }


    // --------------------- ALERT DIALOG INTERACTION ---------------------

    @Override
    public void onAlertDialogPositiveButtonClick(AlertDialogData alertDialogData, Bundle arguments) {
        // Only positive answers arrive here. Dialogs with another request code and unknown result
        // codes are ignored. If the arguments are missing, an empty id is passed on.
        final int requestCode = alertDialogData.getRequestCode();
        if (ALERT_REQUEST_CODE == requestCode) {
            final int resultCode = alertDialogData.getResultCode();
            switch (resultCode) {
                case REMOVE_SHOW_RESULT_CODE:
                    removeCardAfterConfirmation(arguments == null ?
                            "" : arguments.getString(ARG_CARD_ID)
                    );
                    break;

                case ABORT_RESULT_CODE:
                    abortAfterConfirmation();
                    break;

                default:
                    // No action possible
                    break;

            }

        }
    }

    /**
     * Deletes the card once the user confirmed its removal.
     *
     * @param cardId ID of the card to remove
     */
    private void removeCardAfterConfirmation(final String cardId) {
        // Unlike deselectCard, no progress dialog is shown, the booking flag is not set and the
        // selection list is left alone. On success only the booked list is refreshed.
        mInteractor.deleteCard(
                cardId,
                new SimpleSeasonInteractorCallback() {

                    @Override
                    public void onDeleteCardsResult(
                            final SeasonManager.ResultCode resultCode,
                            final String description
                    ) {
                        if (SeasonManager.ResultCode.OK.equals(resultCode)) {
                            // Refresh the list of booked shows
                            showBookedSeasonList();

                        } else {
                            // Could not delete the card
                            renderErrorMessage(resultCode);

                        }
                    }

                }
        );
    }

    /**
     * Ends the choice session and deletes the cards selected during it.
     */
    private void abortAfterConfirmation() {
        // Collect the cards selected during this session
        final List<String> bookablesCards = new ArrayList<>();
        // The ids must be copied before clearChoiceSession empties the list they come from.
        for (final SeasonCardPresenterModel seasonCardPresenterModel : mSelectedCardPresenterModels) {
            bookablesCards.add(seasonCardPresenterModel.getId());
        }

        clearChoiceSession();
        // The choice view closes at once, without waiting for the deletion. The booked list is
        // refreshed when the result arrives, whether the deletion succeeded or not.
        mRouter.abort();

        // If some bookings need to be deleted
        if (!bookablesCards.isEmpty()) {
            mInteractor.deleteCards(bookablesCards, new SimpleSeasonInteractorCallback() {

                @Override
                public void onDeleteCardsResult(
                        final SeasonManager.ResultCode resultCode,
                        final String description
                ) {
                    // Show the remaining "booked shows" even if the deletion failed.
                    if (!SeasonManager.ResultCode.OK.equals(resultCode)) {
                        renderErrorMessage(resultCode);
                    }
                    showBookedSeasonList();
                }

            });
        } else {
            // Show the remaining "booked shows" no matter what.
            showBookedSeasonList();
        }
    }

    // ---------------------------------------------------------------
    // |                                                             |
    // |                   Internal helpers                          |
    // |                                                             |
    // ---------------------------------------------------------------

    private SeasonCardPresenterModel findBookableCardPresenterModel(final String cardId) {
        // Linear search by id; the first match wins. Returns null when the id is absent or the
        // list is empty, which is its state after clearChoiceSession.
        for (final SeasonCardPresenterModel seasonCardPresenterModel : mSelectableCardPresenterModels) {
            if (seasonCardPresenterModel.getId().equals(cardId)) {
                return seasonCardPresenterModel;
            }
        }
        return null;
    }

    private void renderErrorMessage(final SeasonManager.ResultCode resultCode) {
        // Close progress dialog (in case any interactions were required)
        mBookingSessionOpen = false;
        mRouter.dismissProgressDialog();

        if (getContext() == null) {
            // Fragment isn't attached to any activity / isn't placed in the hierarchy
            return;
        }

        // NETWORK_NOT_AVAILABLE gets its own message and any other non-OK code gets the generic
        // one. OK shows nothing, so passing OK only closes the progress dialog.
        if (SeasonManager.ResultCode.NETWORK_NOT_AVAILABLE.equals(resultCode)) {
            // Network is not available. That's a common error.
            mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
        } else
        // If there is an error
        if (!SeasonManager.ResultCode.OK.equals(resultCode)) {
            // Unknown error. That's a generic error message.
            mRouter.showAlertDialog(getString(R.string.common_genericError));
        }
    }

    private SeasonView getSeasonView(final String viewId) {
        // Returns null while the fragment is detached. Otherwise it returns whatever the activity
        // holds under the tag, cast to SeasonView, which requires the registered view to implement
        // it.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return null;
        }
        return (SeasonView) activity.getView(viewId);
    }

    private void clearChoiceSession() {
        // The selectable list is replaced, because it may be an unmodifiable wrapper. The selected
        // list is final, so it is cleared in place instead.
        mSelectableCardPresenterModels = Collections.emptyList();
        mSelectedCardPresenterModels.clear();

    }

}
