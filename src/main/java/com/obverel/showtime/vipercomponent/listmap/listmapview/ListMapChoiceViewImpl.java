/*
 * Fragment that lets the user pick a card group from a themed list. Views are bound in
 * onCreateView, then onActivityCreated injects dependencies, applies the theme and sets up the
 * list. A row tap updates the highlight and reports the index to the presenter, while the close
 * button and back press ask the presenter to close. The presenter is found on each use through
 * MainActivity, using the tag stored in the arguments, so a null result is handled everywhere.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapPresenter;
import com.obverel.showtime.vipercomponent.listmap.ListMapView;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapProfileViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

import javax.inject.Inject;

public class ListMapChoiceViewImpl extends Fragment implements ListMapView {

    @Inject ThemeManager mThemeManager;

    private View mRootView;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarCloseButton;
    private ListView mList;
    private ListMapChoiceAdapter mAdapter;

    /**
     * Copies the caller's arguments into a new Bundle. The "modulePresenterTag" key must be
     * present for getPresenter to find anything.
     */
    public static ListMapChoiceViewImpl newInstance(Bundle arguments) {
        ListMapChoiceViewImpl fragment = new ListMapChoiceViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(arguments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These views are bound here because initTheme and initList in onActivityCreated use them.
        mRootView = inflater.inflate(R.layout.fragment_listmap_selection, container, false);
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mToolbarTitle = mRootView.findViewById(R.id.toolbar_title);
        mToolbarCloseButton = mRootView.findViewById(R.id.toolbar_close_button);
        mList = mRootView.findViewById(R.id.list);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application)requireActivity().getApplication()).getComponent().inject(this);
        initTheme();
        initList(getActivity());
        mToolbarCloseButton.setOnClickListener(v -> {
            close();
        });
    }

    private void initTheme() {
        mRootView.setBackgroundColor(mThemeManager.getColor("listMap_locationSelection_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("listMap_locationSelection_navigationBar_backgroundColor"));
        mThemeManager.applyTheme(mToolbarTitle,
                "listMap_locationSelection_navigationBar_titleFont", "listMap_locationSelection_navigationBar_titleColor", "listMap_locationSelection_navigationBar_titleSize", true);

        String title = getString(R.string.map_locationSelection_navigationbar_title);
        boolean capitalise = mThemeManager.getBoolean("listMap_locationSelection_navigationBar_titleCaps");
        // toUpperCase without an argument uses the default locale.
        title = capitalise ? title.toUpperCase() : title;
        mToolbarTitle.setText(title);

        Drawable closeButton = mThemeManager.getDrawable("listMap_locationSelection_navigationBar_closeButtonImage", "listMap_locationSelection_navigationBar_closeButtonImageColor");
        mToolbarCloseButton.setImageDrawable(closeButton);
    }

    private void initList(Activity activity) {
        mAdapter = new ListMapChoiceAdapter(activity);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((adapterView, view, i, l) -> {
            // The highlight is updated locally before the presenter is told, so it changes even
            // when no presenter is found.
            mAdapter.setSelectedPosition(i);
            mAdapter.notifyDataSetChanged();
            ListMapPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onCardGroupSelected(i);
            }
        });
        mList.setDivider(new ColorDrawable(mThemeManager.getColor("listMap_locationSelection_cell_separatorColor")));
        mList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_map_choice_cell_divider_height));
    }

    @Override
    public void renderViewModel(ListMapViewModel vm) {
        // Requires onActivityCreated to have run, because mAdapter is created in initList.
        mAdapter.setChoiceNames(vm.getCardGroupNames());
        mAdapter.setSelectedPosition(vm.getSelectedCardGroupIndex());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Profile view models do not apply to the choice list and are ignored.
     */
    @Override
    public void renderViewModel(ListMapProfileViewModel vm) {

    }

    @Override
    public void renderMyLocation() {
        /* no-op */
    }

    /**
     * Closes the choice view through the presenter.
     * @return The flag whether to consume the back-press event. True to consume, false to propagate
     * to further handlers.
     */
    @Override
    public boolean onBackPressed() {
        // Always consumes the event, even when no presenter is found and nothing closes.
        close();
        return true;
    }

    private void close() {
        if(getPresenter() != null) {
            getPresenter().onCloseChoiceButtonClick();
        }
    }

    private ListMapPresenter getPresenter() {
        MainActivity activity = (MainActivity) getActivity();
        // Returns null once the fragment is detached. The host activity must be a MainActivity for
        // the cast to succeed.
        return activity == null ? null : (ListMapPresenter) activity.getPresenter(requireArguments().getString("modulePresenterTag"));
    }
}
