/*
 * Shows one page of the fare popup: a themed header with a title and subtitle, above a vertical
 * list of fares backed by FareViewAdapter. The view gets its theme and resource managers by
 * injection during init. It then builds the list and fills the header from the view model.
 * setFaresModel passes the shared fare map and this page's index to the adapter, along with the
 * current click listener. The pager therefore calls setOnClickListener before setFaresModel, so
 * that fare checks can be reported.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;

import javax.inject.Inject;

public class SeatsFareSelectionItemView extends RelativeLayout {

    @Inject
    ThemeManager mThemeManager;
    @Inject
    ResourceManager mResourceManager;
    private OnClickListener mListener;
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private RecyclerView mFaresRecyclerView;
    private FareViewAdapter mFareAdapter;
    private RelativeLayout mHeaderContainer;
    private int mPosition;
    private SeatsChooseFareViewModel mViewModel;

    /**
     * The view model and position are stored before init runs, because init reads both to fill the
     * header.
     */
    public SeatsFareSelectionItemView(final Context context,
                                      final SeatsChooseFareViewModel viewModel,
                                      final int position) {
        super(context);
        this.mViewModel = viewModel;
        this.mPosition = position;
        init(context);
    }

    public SeatsFareSelectionItemView(final Context context) {
        super(context);
        init(context);
    }

    public SeatsFareSelectionItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatsFareSelectionItemView(final Context context, final AttributeSet attrs,
                                      final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Injection must come first: the adapter, the subtitle fallback and initTheme all use
     * mThemeManager and mResourceManager. The context must be an Activity whose application is
     * Application, or the casts fail.
     */
    private void init(final Context context) {
        ((Application) ((Activity) context).getApplication())
                .getComponent()
                .inject(this);
        // Inflates the layout directly into this RelativeLayout, so the findViewById calls below
        // search within this view.
        inflate(context, R.layout.fragment_seats_fare_selection_item, this);


        mHeaderContainer = findViewById(R.id.header_container);
        mTitle = findViewById(R.id.header_title);
        mSubtitle = findViewById(R.id.header_subtitle);

        mFaresRecyclerView = findViewById(R.id.fares_list);
        mFareAdapter = new FareViewAdapter(context, mThemeManager, mResourceManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFaresRecyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration itemDecorator = new DividerItemDecoration(mFaresRecyclerView
                .getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable
                .seats_fare_divider));
        mFaresRecyclerView.addItemDecoration(itemDecorator);
        mFaresRecyclerView.setAdapter(mFareAdapter);
        mTitle.setText(mViewModel.getTitle());
        // A subtitle supplied by the view model wins. Otherwise a numbered ticket label is built
        // from the 0-based position, so position 0 shows ticket 1.
        String mSubtitleString = mViewModel.getSubtitle() != null
                ? mViewModel.getSubtitle() : mResourceManager.getString(R.string
                        .seats_ticketNumber, mPosition + 1);
        mSubtitle.setText(mSubtitleString);
        // Theming runs last, because it styles views that only exist after the lookups above.
        initTheme();
    }

    private void initTheme() {
        final String gradientDrawableColor = "seats_popup_header_backgroundColor";
        Integer colorInt = mThemeManager.getColor(gradientDrawableColor);
        ((GradientDrawable) mHeaderContainer.getBackground()).setColor(colorInt);
        mThemeManager.applyTheme(mTitle, "seats_popup_header_titleFont",
                "seats_popup_header_titleColor", "seats_popup_header_titleSize", true);
        mThemeManager.applyTheme(mSubtitle, "seats_popup_header_subtitleFont",
                "seats_popup_header_subtitleColor",
                "seats_popup_header_subtitleSize");
    }

    /**
     * Hands the whole page-to-fares map and this page's index to the adapter. The refresh is
     * posted so it runs on a later pass of the UI thread rather than during the current one. The
     * listener is re-passed on every call, so a listener set after the last call does not reach
     * the adapter until setFaresModel runs again.
     */
    public void setFaresModel(final SeatsChooseFareViewModel viewModel) {
        this.mViewModel = viewModel;
        mFareAdapter.setFareList(viewModel.getItemViewModels(), mPosition);
        mFaresRecyclerView.post(() -> mFareAdapter.notifyDataSetChanged());
        mFareAdapter.setOnFareClickListener(mListener);
    }

    public void setOnClickListener(final OnClickListener l) {
        this.mListener = l;
    }

    public interface OnClickListener {
        void onFareChecked(int pagePosition, int position);
    }

}
