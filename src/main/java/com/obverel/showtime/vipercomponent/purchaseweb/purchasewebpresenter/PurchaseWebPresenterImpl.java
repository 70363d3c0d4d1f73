/*
 * Drives the purchase web page as a retained fragment with no layout of its own: it fetches page
 * settings through the interactor and renders a view model into the view that MainActivity holds.
 * It walks one order through two steps, an insert on beginPurchase and an update on
 * completePurchase. Three flags gate these steps so that a successful insert happens at most once,
 * an update runs only after a successful insert, and no request starts while another is pending.
 * Dependencies are injected in onActivityCreated just before the first load, so the interactor and
 * factory cannot be used earlier.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Order;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.di.DaggerPurchaseWebComponent;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebPresenter;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebRouter;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebView;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;
import com.obverel.showtime.vipercomponent.purchaseweb.SimplePurchaseWebInteractorCallback;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;

import javax.inject.Inject;

public class PurchaseWebPresenterImpl extends Fragment implements PurchaseWebPresenter {
    @Inject
    PurchaseWebInteractor mInteractor;

    @Inject
    PurchaseWebViewModelFactory mViewModelFactory;

    /**
     * Set from the host activity on attach and swapped for DUMMY_ROUTER on detach, so
     * dismissPurchase after detach reaches the dummy rather than a stale activity.
     */
    private PurchaseWebRouter mRouter;
    private Order mOrder;
    /**
     * True only after an insert reported OK with a non-null order, which also guarantees mOrder is
     * non-null whenever updateOrder runs.
     */
    private boolean mOrderInserted;
    private boolean mOrderUpdated;
    /**
     * Set before each interactor call and cleared in its callback, blocking overlapping insert and
     * update requests.
     */
    private boolean mRequestPending;

    public PurchaseWebPresenterImpl() {
        // Required empty constructor
    }

    public static PurchaseWebPresenterImpl newInstance(final Bundle extras) {
        PurchaseWebPresenterImpl instance = new PurchaseWebPresenterImpl();
        // Retaining the instance keeps mOrder and the flags across activity recreation while a
        // request may still be in flight.
        instance.setRetainInstance(true);

        Bundle args = new Bundle();
        // The copied extras are read later under "ticketUrl", "purchaseTitle" and "itemId".
        args.putAll(extras);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mRouter = (PurchaseWebRouter) context;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before loadContent, because updateContent uses both injected fields; the host
        // activity must be a MainActivity.
        DaggerPurchaseWebComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRouter = PurchaseWebRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        mInteractor.fetchOrderSettings(new SimplePurchaseWebInteractorCallback() {
            @Override
            public void onFetchOrderSettingsFinished(final PurchaseWebPresenterModel presenterModel) {

                String ticketUrl = getArguments().getString("ticketUrl");
                String purchaseTitle = getArguments().getString("purchaseTitle");

                // Settings arrive asynchronously; if the fragment has been detached meanwhile
                // there is no activity to find the view in, so the result is dropped.
                if(getActivity() == null) {
                    return;
                }

                // The view is looked up by tag on every update rather than held by the presenter.
                PurchaseWebView view = ((PurchaseWebView) ((MainActivity) getActivity()).getView(PurchaseWebView.TAG));

                view.renderViewModel(mViewModelFactory.create(ticketUrl, purchaseTitle, presenterModel));
            }
        });
    }

    @Override
    public void dismissPurchase() {
        mRouter.dismissPurchasePage();
    }

    @Override
    public void beginPurchase() {
        if (canInsertOrder()) {
            insertOrder();
        }
    }

    @Override
    public void completePurchase() {
        if (canUpdateOrder()) {
            updateOrder();
        }
    }

    private boolean canInsertOrder() {
        return !mOrderInserted && !mRequestPending;
    }

    private boolean canUpdateOrder() {
        // Example: inserted true, updated false, pending false gives true; after a successful
        // update mOrderUpdated becomes true, so later completePurchase calls do nothing.
        return mOrderInserted && !mOrderUpdated && !mRequestPending;
    }

    private void insertOrder() {
        int itemPk = getArguments().getInt("itemId");
        mRequestPending = true;

        mInteractor.insertOrder(itemPk, new SimplePurchaseWebInteractorCallback() {
            @Override
            public void onInsertOrderFinished(final Order order, final OrderManager.ResultCode resultCode, final String errorConnectionMessage) {
                mRequestPending = false;
                // A failed insert or a null order leaves the flag false, so beginPurchase can
                // retry; mOrder is still overwritten with whatever came back.
                mOrderInserted = resultCode == OrderManager.ResultCode.OK && order != null;
                mOrder = order;
            }
        });
    }

    private void updateOrder() {
        mRequestPending = true;
        // The status is set on the held order before sending; if the update fails the order keeps
        // status 10 and completePurchase may send it again.
        mOrder.setStatus(10);

        mInteractor.updateOrder(mOrder, new SimplePurchaseWebInteractorCallback() {
            @Override
            public void onUpdateOrderFinished(final Order order, final OrderManager.ResultCode resultCode, final String errorConnectionMessage) {
                mRequestPending = false;
                // Only an OK result marks the update done; any other code lets completePurchase
                // retry.
                mOrderUpdated = resultCode == OrderManager.ResultCode.OK;
            }
        });
    }

}
