package com.obverel.showtime.module.purchase.view;

/**
 * Receives the result of processing purchase HTML.
 */
public interface PurchaseTransactionCallback {

  /**
   * Called when the html has been processed.
   *
   * @param value the result of processing the html.
   */
  void onProcessHtmlFinished(String value);
}
