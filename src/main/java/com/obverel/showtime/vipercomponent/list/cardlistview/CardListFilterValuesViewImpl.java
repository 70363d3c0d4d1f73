/*
 * A fragment that lists the values of a filter and reports the user's choices to a
 * CardListPresenter. onCreateView finds the views. onActivityCreated then injects the
 * ThemeManager, styles the toolbar and list, and creates the adapter, so renderViewModel only
 * works after that step. The toolbar back arrow and the back key both lead to close, which asks
 * the presenter to hide this screen. The done button collects the selected values from the adapter
 * and hands them to the presenter, which is found through the host MainActivity by a tag stored in
 * the fragment arguments.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.CardListFilterValuesView;
import com.obverel.showtime.vipercomponent.list.CardListPresenter;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterValuesViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CardListFilterValuesViewImpl extends Fragment implements CardListFilterValuesView {

    /**
     * Set by injection in onActivityCreated and null before that, so nothing that themes views can
     * run earlier.
     */
    @Inject
    ThemeManager mThemeManager;

    private RecyclerView mList;
    private CardListFilterValuesAdapter mAdapter;

    private View mToolbar;
    private ImageView mToolbarBackArrow;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mToolbarDoneButton;


    /**
     * Copies fragmentArgs into a new Bundle. The copy must hold the modulePresenterTag string that
     * getPresenter reads.
     */
    public static CardListFilterValuesViewImpl newInstance(final Bundle fragmentArgs) {
        final CardListFilterValuesViewImpl fragment = new CardListFilterValuesViewImpl();
        final Bundle args = new Bundle();
        args.putAll(fragmentArgs);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cardlist_filter_values, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarBackArrow = view.findViewById(R.id.toolbar_back_arrow);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarDoneButton = view.findViewById(R.id.toolbar_done_button);
        mList = view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((Application) requireActivity().getApplication()).getComponent().inject(this);
        applyTheme();

        mList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
        // The ShapeDrawable is given an intrinsic height because DividerItemDecoration sizes each
        // divider from its drawable's intrinsic height.
        final ShapeDrawable divider = new ShapeDrawable();
        divider.setIntrinsicHeight(getResources().getDimensionPixelSize(R.dimen.card_list_filter_cell_divider_height));
        divider.getPaint().setColor(mThemeManager.getColor("cardList_filterList_list_dividerColor"));
        itemDecoration.setDrawable(divider);
        mList.addItemDecoration(itemDecoration);

        // The adapter exists only from this point on; renderViewModel and done both use it without
        // a null check.
        mAdapter = new CardListFilterValuesAdapter(mThemeManager);
        mList.setAdapter(mAdapter);

        mToolbarBackArrow.setOnClickListener(v -> close());
        mToolbarDoneButton.setOnClickListener(v -> done());
    }

    private void applyTheme() {
        final View view = getView();
        // By this point getView returns the view built in onCreateView. If it were null, only the
        // root background and the toolbar line would be skipped.
        if (view != null) {
            view.setBackgroundColor(mThemeManager.getColor("cardList_filterList_backgroundColor"));
            final ImageView toolbarLine = view.findViewById(R.id.toolbar_line);
            toolbarLine.setBackgroundColor(mThemeManager.getColor("cardList_filterList_navigationBar_lineColor"));
        }

        mToolbar.setBackgroundColor(mThemeManager.getColor("cardList_filterList_navigationBar_backgroundColor"));

        mThemeManager.applyTheme(mToolbarTitle,
                "cardList_filterList_navigationBar_titleFont",
                "cardList_filterList_navigationBar_titleColor",
                "cardList_filterList_navigationBar_titleSize");

        mThemeManager.applyTheme(mToolbarBackArrow,
                "cardList_filterList_navigationBar_backButtonImage",
                "cardList_filterList_navigationBar_backButtonImageColor");

        mThemeManager.applyTheme(mToolbarDoneButton,
                "cardList_filterList_doneButton_textFont",
                "cardList_filterList_doneButton_textColor",
                "cardList_filterList_doneButton_textSize");
    }


    @Override
    public void renderViewModel(CardListFilterValuesViewModel viewModel) {
        // The title caps flag is read from the theme on every render, unlike the adapter's flags,
        // which are read once.
        final boolean titleCapsEnabled = mThemeManager.getBoolean("cardList_filterList_navigationBar_titleCaps");
        mToolbarTitle.setText(titleCapsEnabled ? viewModel.getTitle().toUpperCase() : viewModel.getTitle());
        // Rebuilds every row from the map. The selection shown on each row comes from the flags on
        // the view models.
        mAdapter.bind(viewModel.getFilterValues());
    }

    @Override
    public boolean onBackPressed() {
        // Takes the same path as the toolbar back arrow and always returns true.
        close();
        return true;
    }


    private void close() {
        final CardListPresenter presenter = getPresenter();
        // With no host activity there is no presenter, and the tap does nothing.
        if (presenter != null) {
            presenter.hideFilterValues();
        }
    }

    private void done() {
        // Only values whose flag is set, whether at render time or by taps, are passed on. With
        // nothing selected, the presenter receives an empty list, not null.
        final List<CardListFilterViewModel> selectedFilterValues = new ArrayList<>();
        final List<CardListFilterViewModel> allFilterValues = mAdapter.getCurrentList();
        for (final CardListFilterViewModel filterValue : allFilterValues) {
            if (filterValue.isSelected()) {
                selectedFilterValues.add(filterValue);
            }
        }

        final CardListPresenter presenter = getPresenter();
        // If the fragment has no activity, the selection is dropped without any notice.
        if (presenter != null) {
            presenter.onFilterValuesSelected(selectedFilterValues);
        }
    }

    private CardListPresenter getPresenter() {
        // The cast requires a MainActivity host; any other activity would throw ClassCastException
        // here.
        final MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return null;
        }

        // requireArguments throws IllegalStateException when no arguments were set; newInstance
        // always sets them.
        final Bundle bundle = requireArguments();
        return (CardListPresenter) mainActivity.getPresenter(bundle.getString("modulePresenterTag"));
    }

}
