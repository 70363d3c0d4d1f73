/*
 * Receives user actions from the seats screen: tab and fare selection, confirm, delete and dismiss
 * actions, checkout, pay, and opening the terms and privacy URLs. It also supplies content and
 * handles back presses through the two interfaces it extends. Overloads taking a zone key and a
 * fare index act on one fare rather than a whole zone.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.OnBackPressedListener;

public interface SeatsPresenter extends ContentSupplier, OnBackPressedListener {

    String TAG = SeatsPresenter.class.getSimpleName();

    void onFareSelected(int zoneKey, int fareIndex);

    void onTabSelected(int tabIndex);

    void onFareSelectionClick(int tabIndex);

    void onFareSelectionClick(int zoneKey, int fareIndex);

    void onFareSelectionConfirmClick();

    void updateFaresData(int zoneKey);

    void updateFaresData(int zoneKey, int fareIndex);

    void onTransactionDeleteClick(int positionOfTransaction);

    void onFaresSelectionConfirmClick();

    void onCheckOutClick();

    void onFaresDeleteClick(int zoneKey);

    void onFareDeleteClick(int positionOfFare);

    void onCloseFareClick();

    void goBackToCardDetail();

    void onFareDismissDeleteClick(int zoneKey);

    void openTermsUrl();

    void openPrivacyUrl();

    void onPayClick();
}
