/*
 * Fragment that acts as presenter for the ticket detail screen. It reads an order id from its
 * arguments and fetches that order's tickets through the injected interactor. On success it has
 * the factory build a view model for the view registered in MainActivity; on failure it reports
 * the error. Dependencies are injected in onActivityCreated, which then loads content, so the
 * interactor cannot be used before that point. Navigation goes through the router, which is the
 * hosting context while the fragment is attached and the logging dummy otherwise.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.di.DaggerTicketDetailComponent;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailPresenter;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailRouter;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailView;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailinteractor.SimpleTicketDetailInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketDetailPresenterModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;

import java.util.List;

import javax.inject.Inject;

public class TicketDetailPresenterImpl extends Fragment implements TicketDetailPresenter {

    @Inject TicketDetailInteractor mInteractor;
    @Inject TicketDetailViewModelFactory mViewModelFactory;

    /**
     * Starts as the dummy, so router calls made before onAttach only log.
     */
    private TicketDetailRouter mRouter = TicketDetailRouter.DUMMY_ROUTER;

    public static TicketDetailPresenterImpl newInstance(@NonNull Bundle args) {

        TicketDetailPresenterImpl fragment = new TicketDetailPresenterImpl();

        // The fragment instance, with its injected fields, is kept when the activity is recreated.
        // onAttach and onDetach still swap the router each time.
        fragment.setRetainInstance(true);

        // The caller's bundle is copied, so keys added to or removed from args later do not reach
        // this fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The hosting activity must be a MainActivity, because its component supplies the
        // dependencies. Injection must run before loadContent, since that call uses mInteractor.
        DaggerTicketDetailComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        // The hosting context must implement TicketDetailRouter, or this cast throws a
        // ClassCastException.
        mRouter = (TicketDetailRouter) context;
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Resetting to the dummy means router calls made after detach only log and never reach the
        // old activity.
        mRouter = TicketDetailRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {

        updateContent();
    }

    @Override
    public void updateContent() {

        if (getArguments() == null) {
            return;
        }

        // Bundle.getInt returns 0 when the key is missing, so a bundle without orderId fetches
        // order 0.
        int orderId = getArguments().getInt("orderId");

        mInteractor.fetchContent(orderId, new SimpleTicketDetailInteractorCallback() {

            @Override
            public void onFetchContentFinished(TicketDetailPresenterModel model) {

                // Only OK shows tickets, even when the list is empty. Every other code goes to
                // renderErrorMessage.
                if (TicketManager.ResultCode.OK.equals(model.getResultCode())) {

                    showTicketDetail(model.getPresenterModels());
                } else {

                    renderErrorMessage(model.getResultCode());
                }
            }
        });
    }

    private void showTicketDetail(List<TicketPresenterModel> presenterModel) {

        if (getArguments() == null) {
            return;
        }

        TicketDetailView ticketDetailView = getTicketDetailView();

        // If no view is registered in the activity, the result is dropped without rendering.
        if (ticketDetailView != null) {

            TicketDetailViewModel viewModel = mViewModelFactory.createViewModel(presenterModel);

            ticketDetailView.renderViewModel(viewModel);
        }
    }

    private void renderErrorMessage(TicketManager.ResultCode resultCode) {

        // A null context means the fragment is detached, so getString could not resolve the
        // message.
        if (getContext() == null) {
            return;
        }

        // Only a missing network is shown to the user. Any other failure code is only logged.
        if (TicketManager.ResultCode.NETWORK_NOT_AVAILABLE.equals(resultCode)) {

            mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
        } else {

            Log.w("TicketDetailPresenterImpl", "An error occurred during ticket detail operations: " + resultCode.name());
        }
    }

    @Nullable
    private TicketDetailView getTicketDetailView() {

        MainActivity activity = (MainActivity) getActivity();

        if (activity == null) {
            return null;
        }

        // The activity keeps its views by tag. This cast assumes that whatever is stored under
        // this tag implements TicketDetailView.
        return (TicketDetailView) activity.getView(TicketDetailView.TAG);
    }

    @Override
    public void closePopUp() {

        mRouter.closeTicketDetailView();
    }

    @Override
    public void showDirections(double lat, double lng) {

        // This value is passed unchanged to the router as the directions mode.
        String directionsForMode = "&dirflg=d";

        mRouter.showDirections(lat, lng, directionsForMode);
    }
}
