/*
 * Contract for the purchase result screen: renderViewModel fills it from a
 * PurchaseReceiptViewModel, and back presses arrive through OnBackPressedListener.
 */
package com.obverel.showtime.module.purchase.view;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptViewModel;

public interface PurchaseReceiptView extends OnBackPressedListener{
  String TAG = PurchaseReceiptView.class.getSimpleName();

  /**
   * Updates the view values.
   *
   * @param viewModel the viewModel.
   */
  void renderViewModel(PurchaseReceiptViewModel viewModel);
}
