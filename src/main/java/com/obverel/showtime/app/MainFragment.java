package com.obverel.showtime.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obverel.showtime.R;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.module.advertising.AdvertisingBuilder;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

/**
 * Hosts the content container and the advertising banner, keeping the content's bottom margin
 * clear of the main menu and, when shown, the banner.
 */
public class MainFragment extends Fragment {
    public static final String TAG = MainFragment.class.getSimpleName();

    @Inject
    ThemeManager mThemeManager;

    @Inject
    ModuleManager mModuleManager;

    @Inject
    ModuleComponentFinder mModuleComponentFinder;

    @Inject
    AdvertisingBuilder mAdvertisingBuilder;

    @Inject
    MainMenuBuilder mMainMenuBuilder;

    private FrameLayout mContentFragment;
    private FrameLayout mAdvertisingContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View topLevelView = inflater.inflate(R.layout.fragment_main, container, false);

        mContentFragment = topLevelView.findViewById(R.id.content_container);
        mAdvertisingContainer = topLevelView.findViewById(R.id.advertising_container);

        // Activate menu and global advertisement if these modules are enabled
        if (savedInstanceState == null) {
            // These calls use injected fields, so they only work if injection has already happened
            // before onCreateView.
            activateMainMenuModule();
            activateAdvertisingModule();
        }

        return topLevelView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dagger component injector
        MainActivity activity = (MainActivity) getActivity();
        // Injection happens here, after onCreateView, so fields used earlier in onCreateView must
        // already be set by then.
        activity.getComponent().inject(this);

        // Configure theme values
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentFragment.getLayoutParams();
        // Reserves room below the content for the main menu; showAdvertisingBanner later adds the
        // banner height on top of this.
        params.bottomMargin = mThemeManager.getMainMenuHeight();
    }

    /**
     * Activates the main menu module, unless it is already active.
     */
    private void activateMainMenuModule() {
        // A registered presenter under the builder's tag is taken to mean the menu is already
        // active.
        if (mModuleComponentFinder.getPresenter(mMainMenuBuilder.getPresenterTag()) == null) {
            mModuleManager.activateModule(Module.MAIN_MENU, null, null, null);
        }
    }

    /**
     * Activates advertising module in the main layout.
     */
    private void activateAdvertisingModule() {
        // When advertising is off, the module is deactivated and the banner hidden, so no space
        // stays reserved for it.
        if (!mAdvertisingBuilder.isAdvertisingEnabled()) {
            // Deactivate the module
            mModuleManager.deactivateModule(Module.ADVERTISING, false);
            hideAdvertisingBanner();
        } else {
            // Activate if its not activated
            if (mModuleComponentFinder.getPresenter(mAdvertisingBuilder.getPresenterTag()) == null) {
                mModuleManager.activateModule(Module.ADVERTISING, null, null, null);
            }
        }
    }

    /**
     * Shows the advertising banner.
     * If advertising is not enabled, nothing is done.
     */
    public void showAdvertisingBanner() {
        if (!mAdvertisingBuilder.isAdvertisingEnabled()) {
            return;
        }
        // Update the visibility and bottom placement
        RelativeLayout.LayoutParams contentFragmentParams = (RelativeLayout.LayoutParams) mContentFragment.getLayoutParams();
        // The content sits above both bars, e.g. a 56 px menu plus a 50 px banner gives a 106 px
        // bottom margin.
        contentFragmentParams.bottomMargin = mThemeManager.getMainMenuHeight() + mThemeManager.getAdvertisingHeight(getActivity());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdvertisingContainer.getLayoutParams();
        // The banner sits directly above the main menu.
        layoutParams.bottomMargin = mThemeManager.getMainMenuHeight();
        mAdvertisingContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the advertising banner.
     */
    public void hideAdvertisingBanner() {
        // Update the visibility and bottom placement
        RelativeLayout.LayoutParams contentFragmentParams = (RelativeLayout.LayoutParams) mContentFragment.getLayoutParams();
        // Gives back the banner's space, leaving only the menu height.
        contentFragmentParams.bottomMargin = mThemeManager.getMainMenuHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdvertisingContainer.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mAdvertisingContainer.setVisibility(View.GONE);
    }

    /**
     * Determine if the MainFragment has to be back to anything
     * @return true if the child fragment back stack is not empty
     */
    public boolean hasToGoBack() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Only the child fragment back stack is counted, not the activity's.
        return fragmentManager.getBackStackEntryCount() !=0;
    }
}
