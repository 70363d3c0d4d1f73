/*
 * Turns list-map navigation requests into calls on the module manager, permission provider, dialog
 * provider and activity action provider. Before showing the choice view, login or user area, it
 * checks the module component finder and returns early if one is already present, so repeated
 * calls do not stack duplicates. The detail screens receive their model id and module type through
 * a Bundle.
 */
package com.obverel.showtime.vipercomponent.listmap.listmaprouter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obverel.showtime.R;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.di.CardDetailModule;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

import static com.obverel.showtime.app.navigation.ViewAnimation.BOTTOM_UP;
import static com.obverel.showtime.app.navigation.ViewAnimation.RIGHT_TO_LEFT;

public class ListMapRouterImpl implements ListMapRouter {

    private final ModuleComponentFinder mModuleComponentFinder;
    private final ModuleManager mModuleManager;
    private final ListMapBuilder mListMapBuilder;
    private final ActivityActionProvider mActivityActionProvider;
    private final PermissionProvider mPermissionProvider;
    private final DialogProvider mDialogProvider;

    public ListMapRouterImpl(
            final ModuleComponentFinder moduleComponentFinder,
            final ModuleManager moduleManager,
            final ListMapBuilder listMapBuilder,
            final ActivityActionProvider activityActionProvider,
            final PermissionProvider permissionProvider,
            final DialogProvider dialogProvider
    ) {
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mListMapBuilder = listMapBuilder;
        mActivityActionProvider = activityActionProvider;
        mPermissionProvider = permissionProvider;
        mDialogProvider = dialogProvider;
    }

    @Override
    public void displayCardDetail(String modelId) {
        // The detail screen reads "modelId" and "moduleType" from these arguments. The two detail
        // methods differ only in the type and module they pass.
        Bundle arguments = new Bundle();
        arguments.putString("modelId", modelId);
        arguments.putSerializable("moduleType", CardDetailModule.Type.CARD_DETAIL);
        mModuleManager.activateModule(Module.CARD_DETAIL,
                RIGHT_TO_LEFT, arguments);
    }

    @Override
    public void displayPanelCalendarDetail(String modelId) {
        Bundle arguments = new Bundle();
        arguments.putString("modelId", modelId);
        arguments.putSerializable("moduleType", CardDetailModule.Type.PANEL_CARD_DETAIL);
        mModuleManager.activateModule(Module.PANEL_CARD_DETAIL, RIGHT_TO_LEFT, arguments);
    }

    @Override
    public void displayDirections(double lat, double lon, String address) {
        // Destination coordinates go into the daddr query parameter, and the address text is
        // appended directly after the longitude.
        String lookupWeb = "http://maps.google.com/maps?daddr=" + lat+","+lon + address;
        Uri locationUri = Uri.parse(lookupWeb);
        // Opened as an ACTION_VIEW intent, so whichever installed app handles the URL shows the
        // directions.
        Intent intent = new Intent(Intent.ACTION_VIEW, locationUri);
        mActivityActionProvider.startActionActivity(intent);
    }

    @Override
    public void removeListMap() {
        mModuleManager.deactivateModule(Module.LIST_MAP_MODAL, false);
    }

    @Override
    public void askPermission(String permission, int requestCode) {
        mPermissionProvider.askPermission(permission, requestCode);
    }

    @Override
    public void displayChoice() {
        // The choice view already exists when the finder returns a view for this tag, so nothing
        // new is shown.
        if(mModuleComponentFinder.getView(mListMapBuilder.getChoiceViewTag(false)) != null) {
            return; // already showing
        }
        Bundle arguments = new Bundle();
        // ListMapChoiceViewImpl reads this "modulePresenterTag" to look up its presenter through
        // MainActivity.getPresenter, so the key must match on both sides.
        arguments.putString("modulePresenterTag", mListMapBuilder.getPresenterTag(false));
        mModuleManager.showModuleView(ModuleView.LIST_MAP_CHOICE, BOTTOM_UP, arguments);
    }

    @Override
    public void hideChoice() {
        mModuleManager.hideModuleView(ModuleView.LIST_MAP_CHOICE, false);
    }

    @Override
    public void showLogin() {
        // Returns early when a login presenter is already registered, which keeps a second login
        // module from being activated.
        if (mModuleComponentFinder.getPresenter(LoginPresenter.TAG) != null) {
            return; // Login is already showing
        }
        mModuleManager.activateModule(Module.LOGIN, RIGHT_TO_LEFT, null, null);
    }

    @Override
    public void showUserArea(boolean wasLoginAnimationEffect) {
        // Login is deactivated before the user check, so it is removed even when the user area is
        // already showing.
        mModuleManager.deactivateModule(Module.LOGIN, true);
        if (mModuleComponentFinder.getPresenter(UserPresenter.TAG) != null) {
            return; // User is already showing
        }

        // Without the login animation effect the enter resource is 0, while the exit and pop
        // animations are always set.
        int transitionIn = wasLoginAnimationEffect ? R.anim.slide_in_right : 0;
        ViewAnimation animation = new ViewAnimation.Builder()
                .enter(transitionIn)
                .exit(R.anim.slide_out_left)
                .popEnter(R.anim.slide_in_left)
                .popExit(R.anim.slide_out_right)
                .build();
        mModuleManager.activateModule(Module.USER, animation, new Bundle(), new Bundle());
    }

    @Override
    public void showAlertDialog(String text) {
        mDialogProvider.showAlertDialog(text);
    }

    @Override
    public void showProgressDialog() {
        mDialogProvider.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mDialogProvider.dismissProgressDialog();
    }
}
