/*
 * Alert, show-progress-with-text and hide-progress calls that a dialog-capable activity must
 * provide.
 */
package com.obverel.juice.app;

public interface IDialogActivity {

  void alertMessage(String message);

  void showProgressDialogWithText(String text);

  void hideProgressDialog();
}
