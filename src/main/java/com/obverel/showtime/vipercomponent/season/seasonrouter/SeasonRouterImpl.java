/*
 * Carries out the navigation and side effects the season module requests, handing each one to a
 * collaborator given in the constructor. Dialog requests go straight to the DialogProvider, and
 * the choice screen is shown and hidden through the ModuleManager. The contact action builds an
 * e-mail intent from a metadata value and gives it to the ActivityActionProvider to launch.
 */
package com.obverel.showtime.vipercomponent.season.seasonrouter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;

public class SeasonRouterImpl implements SeasonRouter {

  private ActivityActionProvider mActionProvider;
  private MetaData mMetaData;
  private ModuleManager mModuleManager;
  private DialogProvider mDialogProvider;

  public SeasonRouterImpl(ActivityActionProvider actionProvider, MetaData metaData,
      ModuleManager moduleManager, DialogProvider dialogProvider) {
    mActionProvider = actionProvider;
    mMetaData = metaData;
    mModuleManager = moduleManager;
    mDialogProvider = dialogProvider;
  }

  @Override
  public void showAlertDialog(AlertDialogData alertDialogData, Bundle bundle) {
    mDialogProvider.showAlertDialog(alertDialogData, bundle);
  }

  @Override
  public void showAlertDialog(String errorMessage) {
    mDialogProvider.showAlertDialog(errorMessage);
  }

  @Override
  public void showProgressDialog() {
    mDialogProvider.showProgressDialog();
  }

  @Override
  public void dismissProgressDialog() {
    mDialogProvider.dismissProgressDialog();
  }

  @Override
  public void displayChoice() {
    // Opens the same SEASON_CHOICE view that abort hides, sliding it up from the bottom.
    mModuleManager.showModuleView(ModuleView.SEASON_CHOICE, ViewAnimation.BOTTOM_UP, null);
  }

  @Override
  public void abort() {
    mModuleManager.hideModuleView(ModuleView.SEASON_CHOICE, true);
  }

  @Override
  public void openContactEmail() {
    // The address is read from metadata on every call, so a changed value takes effect the next
    // time without rebuilding the router.
    String bookingEmail = mMetaData.getValue("com.obverel.juice.seasonContactEmail", String.class);
    // ACTION_SENDTO with a bare mailto: URI limits the handlers to e-mail apps, and the recipient
    // is supplied separately through EXTRA_EMAIL.
    Intent i = new Intent(Intent.ACTION_SENDTO);
    i.setData(Uri.parse("mailto:"));
    // A missing metadata value becomes an empty recipient string rather than a null array element.
    i.putExtra(Intent.EXTRA_EMAIL, new String[]{bookingEmail != null ? bookingEmail : ""});
    mActionProvider.startActionActivity(i);
  }
}
