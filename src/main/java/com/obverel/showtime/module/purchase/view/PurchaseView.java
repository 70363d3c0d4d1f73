package com.obverel.showtime.module.purchase.view;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModel;

/**
 * View contract for the purchase screen, which loads its content in a web view and also takes part
 * in transitions and back presses.
 */
public interface PurchaseView extends TransitionAnimator, OnBackPressedListener {
  String TAG = PurchaseView.class.getSimpleName();

  /**
   * Updates the view values.
   *
   * @param viewModel the viewModel.
   */
  void renderViewModel(PurchaseViewModel viewModel);

  /**
   * Stops the web view loading.
   */
  void stopWebViewLoading();
}
