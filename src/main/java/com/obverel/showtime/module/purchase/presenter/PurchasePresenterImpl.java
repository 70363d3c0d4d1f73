/*
 * Runs the purchase flow as a retained, view-less fragment. It renders the order's payment URL,
 * reads the payment result from a redirect URL, then loads the venue location and renders the
 * receipt. Navigation is delegated to the hosting activity, which acts as the router. Injection
 * happens in onActivityCreated, so the interactor and view-model factory are null until then.
 */
package com.obverel.showtime.module.purchase.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.module.purchase.SimplePurchaseInteractorCallbackImpl;
import com.obverel.showtime.module.purchase.builder.DaggerPurchaseComponent;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractor;
import com.obverel.showtime.module.purchase.router.PurchaseRouter;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptView;
import com.obverel.showtime.module.purchase.view.PurchaseView;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactory;

import java.util.Date;

import javax.inject.Inject;

public class PurchasePresenterImpl extends Fragment implements PurchasePresenter {

    /**
     * Value of the result query parameter that marks a successful payment.
     */
    private static final String RESULT_OK = "1";
    private static final String URL_QUERY_PARAMETER_RESULT = "xpp_restat";

    @Inject
    PurchaseInteractor mInteractor;
    @Inject
    PurchaseViewModelFactory mViewModelFactory;

    private PurchaseRouter mPurchaseRouter;
    private boolean mPaymentOk;
    private String mVenueCode;
    private Date mDate;
    private Order mOrder;

    /**
     * Order, date and venue code are kept only in fields, not fragment arguments.
     * setRetainInstance(true) keeps this instance, and those fields, across configuration changes.
     */
    public static PurchasePresenterImpl newInstance(final Order order, final Date date, final String venueCode) {
        final PurchasePresenterImpl purchaseBookmarkedPresenter = new PurchasePresenterImpl();
        purchaseBookmarkedPresenter.setOrder(order);
        purchaseBookmarkedPresenter.setDate(date);
        purchaseBookmarkedPresenter.setVenueCode(venueCode);
        purchaseBookmarkedPresenter.setRetainInstance(true);
        return purchaseBookmarkedPresenter;
    }

    private void setOrder(Order order) {
        mOrder = order;
    }

    private void setDate(Date date) {
        mDate = date;
    }

    private void setVenueCode(String venueCode) {
        mVenueCode = venueCode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PurchaseRouter, otherwise this cast throws
        // ClassCastException.
        mPurchaseRouter = (PurchaseRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection needs the MainActivity component, so it runs here and before loadContent,
        // which uses the injected interactor.
        DaggerPurchaseComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Calls that arrive after detaching go to the dummy router instead of a stale activity.
        mPurchaseRouter = PurchaseRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        // Returns early when detached, since the view lookup needs the activity.
        if (getActivity() == null) return;

        // Rendering the payment URL starts only once the item lookup for the order's item has
        // finished.
        mInteractor.fetchItemById(mOrder.getItem().getPk(), new SimplePurchaseInteractorCallbackImpl() {

            @Override
            public void onFetchItemFinished(Item item) {
                showPaymentUrl();
            }
        });
    }

    @Override
    public void showExternalUrl(String url) {
        mPurchaseRouter.showExternalUrl(url);
    }

    @Override
    public boolean showReceiptByUrl(String url) {
        // Example: a URL ending in "?xpp_restat=1" sets mPaymentOk true, shows the receipt and
        // returns true. With "xpp_restat=0" payment is marked failed, but the receipt is still
        // shown and true is returned. Without the parameter nothing changes and false is returned.
        final String result = Uri.parse(url).getQueryParameter(URL_QUERY_PARAMETER_RESULT);
        if (result != null) {
            mPaymentOk = result.equals(RESULT_OK);
            showReceipt();
        }

        return (result != null);
    }

    private void showReceipt() {
        // Stops the web view before moving on, when that view is still registered.
        final PurchaseView purchaseView = (PurchaseView) ((MainActivity) getActivity()).getView(PurchaseView.TAG);
        if (purchaseView != null) purchaseView.stopWebViewLoading();
        showReceipt(mPaymentOk);
    }

    private void showReceipt(final boolean result) {
        // Routing happens first, so the receipt view is registered by the time the location
        // callback looks it up.
        mPurchaseRouter.showReceipt();
        mInteractor.fetchLocation(mOrder.getItem(), mVenueCode, new SimplePurchaseInteractorCallbackImpl() {
            @Override
            public void onFetchLocationFinished(Poi poi) {
                // The location arrives asynchronously, and the fragment may have detached by then.
                if (getActivity() == null) return;

                PurchaseReceiptView purchaseReceiptView = (PurchaseReceiptView) ((MainActivity) getActivity()).getView(PurchaseReceiptView.TAG);
                purchaseReceiptView.renderViewModel(mViewModelFactory.create(result, mOrder, mDate, poi, mInteractor.isTicketInAppEnabled()));
            }
        });
    }

    @Override
    public void showMapForPurchase(final int poiId) {
        mPurchaseRouter.showListMapModal(poiId);
    }

    @Override
    public void showProgressDialog() {
        mPurchaseRouter.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mPurchaseRouter.dismissProgressDialog();
    }

    @Override
    public void concludePurchase() {
        // mPaymentOk stays false unless showReceiptByUrl saw the success value, so concluding
        // before any result goes back to place groups.
        if (mPaymentOk) {
            mPurchaseRouter.goBackToCardDetail();
        } else {
            mPurchaseRouter.goBackToPlaceGroups(PurchaseReceiptView.TAG);
        }
    }

    @Override
    public void cancelPurchase() {
        mPurchaseRouter.showCancelPurchaseAlertDialog(getString(R.string.purchase_cancelMessage));
    }

    @Override
    public void showTicketDetails(int itemId) {
        mPurchaseRouter.showTicketDetails(itemId);
    }

    /**
     * Renders the view model built from the order's payment URL into the purchase view.
     */
    private void showPaymentUrl() {
        if (getActivity() == null) return;

        PurchaseView purchaseView = (PurchaseView) ((MainActivity) getActivity()).getView(PurchaseView.TAG);
        purchaseView.renderViewModel(mViewModelFactory.create(mOrder.getPaymentUrl()));
    }
}
