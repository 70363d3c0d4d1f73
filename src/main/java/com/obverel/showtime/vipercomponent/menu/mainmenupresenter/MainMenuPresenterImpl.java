/*
 * A retained fragment that drives the main menu. Once the activity exists, it injects itself,
 * fetches the menu items through the interactor and renders them, as a view model, into the menu
 * view found by tag in the activity. Tab selections from the view are mapped by item type to one
 * router call. The router is the attached activity, or a dummy router while the fragment is
 * detached.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenupresenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Item;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.di.DaggerMainMenuComponent;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;
import com.obverel.showtime.vipercomponent.menu.MainMenuPresenter;
import com.obverel.showtime.vipercomponent.menu.MainMenuRouter;
import com.obverel.showtime.vipercomponent.menu.MainMenuView;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * ***
 * <p>
 * Presenters are responsible for the content being displayed on the screen. They cover the controller responsibility in
 * vipers. These might direct users to different routers, request views to show different ui elements or ask for content
 * from the interactors.
 * <p>
 * ***
 */
public class MainMenuPresenterImpl extends Fragment implements MainMenuPresenter {

    /**
     * Swapped between the host activity and DUMMY_ROUTER on attach and detach, so it is never null
     * when a tab is selected.
     */
    protected MainMenuRouter mRouter;

    @Inject
    MainMenuBuilder mMainMenuBuilder;
    @Inject
    MainMenuInteractor mInteractor;
    @Inject
    MainMenuViewModelFactory mViewModelFactory;

    //To avoid showing twice same navigation on current title
    protected int currentMainMenuItem;

    public MainMenuPresenterImpl() {
        mRouter = MainMenuRouter.DUMMY_ROUTER;

        // Retaining the instance keeps the router, the injected members and the current page
        // across configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainMenuRouter, or this cast throws ClassCastException.
        mRouter = (MainMenuRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection needs the MainActivity component and must come before loadContent, which uses
        // mInteractor and, later, the builder and the view model factory.
        DaggerMainMenuComponent.builder()
        .mainActivityComponent(((MainActivity) getActivity()).getComponent())
        .build()
        .inject(this);
        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mRouter = MainMenuRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {

        // Errors are only logged, so after a failed fetch the menu keeps whatever it showed
        // before.
        mInteractor.fetchContent(fetchContentResult -> {
            if (!fetchContentResult.hasError()) {
                updateContent(fetchContentResult.getContent());
            } else {
                Log.e("MainMenuPresenterImpl", "Failure on fetch content", fetchContentResult.getError());
            }
        });
    }

    private void updateContent(List<Item> items) {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The fetch can finish after the fragment has left its activity; in that case the result
        // is dropped.
        if (mainActivity == null) {
            return;
        }
        MainMenuView mainMenuView = (MainMenuView) mainActivity.getView(mMainMenuBuilder.getViewTag());

        if (mainMenuView != null) {
            mainMenuView.renderViewModel(mViewModelFactory.create(items));
        }
    }


    @Override
    public void showSelectedTabContent(int page, int type) {
        // A repeat of the current page is ignored, and because the field starts at 0, a first
        // selection of page 0 is ignored too. Otherwise the page is recorded and the type picks
        // the router call. For example, page 3 with type 1026 calls showTourList(3), while a type
        // not listed here calls showList(page).
        if (page != currentMainMenuItem) {
            currentMainMenuItem = page;
            if (type == 1011) {
                mRouter.showHomeList(page);
            } else if (type == 1026) {
                mRouter.showTourList(page);
            } else if (type == 1018) {
                mRouter.showItemGroupListMap();
            } else if (type == 1015) {
                mRouter.showCalendarListMap();
            } else if (type == 1020) {
                mRouter.showPoiListMap();
            } else if (type == 1016 || type == 1017) {
                mRouter.showCalendarList(page);
            } else if (type == 1013) {
                mRouter.showRecentList();
            } else if (type == 1019) {
                mRouter.showMoreMenu();
            } else if(type == 1301){
                mRouter.showNewsList();
            } else if(type == 1302){
                mRouter.showCompanyList();
            } else {
                mRouter.showList(page);
            }
        }
    }
}
