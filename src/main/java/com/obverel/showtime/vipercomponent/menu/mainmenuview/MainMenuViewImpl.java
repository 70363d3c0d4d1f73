/*
 * Shows the main menu as a row of MainMenuItemView buttons. Once the activity exists, it injects
 * its managers and themes the toolbar, the lines, the container height and the no-content message.
 * renderViewModel rebuilds the buttons from a view model, or shows the no-content view when there
 * are none. A single click listener shared by all buttons marks the clicked one selected,
 * deselects the others, may recolor the container and passes the item id and type to the presenter
 * found through the activity.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.MainMenuPresenter;
import com.obverel.showtime.vipercomponent.menu.MainMenuView;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuItemViewModel;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainMenuViewImpl extends Fragment implements MainMenuView {

    private static final String STATE_SELECTED_MENU = "selectedMenu";
    private static final int INVALID_STATE_SELECTION = -1;
    /**
     * Id of the last clicked item, taken from its title tag; -1 means nothing has been clicked
     * yet. It is saved with the instance state and read back in onCreateView.
     */
    private int mSelectedMenuId = INVALID_STATE_SELECTION;
    private View mNoContent;
    private View mToolbar;
    private View mToolbarLine;
    private View mMainMenuLine;
    private CustomFontAutofitTextView mNoContentText;
    @Inject
    MainMenuBuilder mMainMenuBuilder;
    @Inject
    ResourceManager mResourceManager;
    @Inject
    ThemeManager mThemeManager;
    private LinearLayout menuItemsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        menuItemsContainer = view.findViewById(R.id.main_menu_items_container);
        mNoContent = view.findViewById(R.id.no_content);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mMainMenuLine = view.findViewById(R.id.main_menu_line);
        mNoContentText = view.findViewById(R.id.no_content_text);

        // On a fresh start the field keeps -1.
        if (savedInstanceState != null) {
            mSelectedMenuId = savedInstanceState.getInt(STATE_SELECTED_MENU);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) requireActivity()).getComponent().inject(this);

        ViewGroup.LayoutParams menuItemsContainerLayoutParams = menuItemsContainer.getLayoutParams();
        // The container height comes from the theme rather than from the layout file.
        menuItemsContainerLayoutParams.height = mThemeManager.getMainMenuHeight();

        mToolbar.setBackgroundColor(
                mThemeManager.getColor("mainMenu_navigationBar_backgroundColor")
        );
        mToolbarLine.setBackgroundColor(
                mThemeManager.getColor("mainMenu_navigationBar_lineColor")
        );
        mMainMenuLine.setBackgroundColor(
                mThemeManager.getColor("mainMenu_navigationBar_lineColor")
        );

        mThemeManager.applyTheme(
                mNoContentText,
                "mainMenu_message_textFont",
                "mainMenu_message_textColor",
                "mainMenu_message_textSize"
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_MENU, mSelectedMenuId);
    }

    @Override
    public void renderViewModel(MainMenuViewModel viewModel) {
        // The default menu background is used only when per-button backgrounds are off; otherwise
        // the clicked button supplies the container color.
        if (!viewModel.isMenuBackgroundButtonEnabled()) {
            menuItemsContainer.setBackgroundColor(
                    mThemeManager.getColor("mainMenu_backgroundColor", 0)
            );
        }

        if (viewModel.hasMenuItems()) {
            mNoContent.setVisibility(View.GONE);
            // Old buttons are removed first, so each render replaces the row instead of adding to
            // it.
            menuItemsContainer.removeAllViews();

            // Keeps the buttons in view model order for the click listener, which must reach every
            // button to deselect it.
            List<MainMenuItemView> menuItemViews = new ArrayList<>();

            for (MainMenuItemViewModel menuItemViewModel : viewModel.getMenuItems()) {
                MainMenuItemView menuItemView = createMenuItemView(menuItemViewModel);

                menuItemViews.add(menuItemView);

                menuItemsContainer.addView(menuItemView);
            }

            MenuItemClickListener menuItemClickListener = new MenuItemClickListener(menuItemViews);

            MainMenuItemView mainMenuItemView = null;

            for (MainMenuItemView menuItemView : menuItemViews) {
                menuItemView.setOnClickListener(menuItemClickListener);

                Integer itemId = (Integer) menuItemView.getTitleTag();

                if (itemId == viewModel.getSelectedMenuItemId()) {
                    mainMenuItemView = menuItemView;
                }
            }

            if (mainMenuItemView != null) {
                // performClick runs the same listener as a tap, so the preselected button gets its
                // selected theme, the container color and the presenter call. For example, with
                // items of ids 7 and 9 and a selected id of 9, the second button is clicked.
                mainMenuItemView.performClick();
            }

        } else {
            mNoContent.setVisibility(View.VISIBLE);
        }
    }

    private MainMenuItemView createMenuItemView(MainMenuItemViewModel mainMenuItemViewModel) {
        // The button needs an Activity context, because its init casts the context to Activity.
        MainMenuItemView menuItemView = new MainMenuItemView(getActivity());

        menuItemView.setMenuBackgroundColor(mainMenuItemViewModel.getMenuBackgroundColor());

        // Without a custom title theme, no title text is set either, so the button shows only its
        // icon, if it has one.
        if (mainMenuItemViewModel.hasCustomTitleTheme()) {
            menuItemView.setTitleTheme(
                    mainMenuItemViewModel.getTitleFontRes(),
                    mainMenuItemViewModel.getTitleColorRes(),
                    mainMenuItemViewModel.getTitleSizeRes()
            );

            menuItemView.setSelectedTitleTheme(
                    mainMenuItemViewModel.getTitleFontSelectedRes(),
                    mainMenuItemViewModel.getTitleColorSelectedRes(),
                    mainMenuItemViewModel.getTitleSizeSelectedRes()
            );

            menuItemView.setTitleText(mainMenuItemViewModel.getTitle());
        }

        if (mainMenuItemViewModel.hasImage()) {
            menuItemView.setIconDrawable(
                    mainMenuItemViewModel.getIconDrawableRes(),
                    mainMenuItemViewModel.getIconDrawableColorRes(),
                    mainMenuItemViewModel.getIconDrawableSelectedRes(),
                    mainMenuItemViewModel.getIconDrawableSelectedColorRes()
            );
        }

        // The click listener reads both tags back as Integer: the type from the icon and the id
        // from the title.
        menuItemView.setIconTag(mainMenuItemViewModel.getType());
        menuItemView.setTitleTag(mainMenuItemViewModel.getId());

        return menuItemView;
    }

    private MainMenuPresenter getPresenter() {
        // The presenter is looked up through the activity by the builder's tag on every click, so
        // this view keeps no reference to it.
        MainMenuPresenter mainMenuPresenter =
                (MainMenuPresenter) ((MainActivity) requireActivity()).getPresenter(
                        mMainMenuBuilder.getPresenterTag()
                );

        return mainMenuPresenter;
    }

    private class MenuItemClickListener implements View.OnClickListener {

        private final List<MainMenuItemView> mMenuItemsViews;

        MenuItemClickListener(List<MainMenuItemView> menuItemsViews) {
            mMenuItemsViews = menuItemsViews;
        }

        @Override
        public void onClick(View v) {
            // Views of any other class are ignored.
            if (!(v instanceof MainMenuItemView)) {
                return;
            }

            MainMenuItemView selectedMainMenuItemView = (MainMenuItemView) v;

            if (selectedMainMenuItemView.hasMenuBackgroundColor()) {
                Integer backgroundColor = mThemeManager.getColor(
                        selectedMainMenuItemView.getMenuBackgroundColor()
                );

                menuItemsContainer.setBackgroundColor(backgroundColor);
            }

            Integer menuItemType = (Integer) selectedMainMenuItemView.getIconTag();

            // Recording the id here lets it be saved with the instance state.
            mSelectedMenuId = (int) selectedMainMenuItemView.getTitleTag();

            for (MainMenuItemView mainMenuItemView : mMenuItemsViews) {
                Integer titleTag = (Integer) mainMenuItemView.getTitleTag();

                // Buttons are matched by id, not by reference, so any button that has the clicked
                // id is skipped here.
                if (titleTag.intValue() == ((Integer) selectedMainMenuItemView.getTitleTag()).intValue()) {
                    continue;
                }

                mainMenuItemView.setSelected(false);
            }

            // Selecting the clicked button last applies its selected title theme after every other
            // button has switched back.
            selectedMainMenuItemView.setSelected(true);

            // The presenter ignores the call when this id equals the page it already shows.
            getPresenter().showSelectedTabContent(mSelectedMenuId, menuItemType);
        }

    }

}
