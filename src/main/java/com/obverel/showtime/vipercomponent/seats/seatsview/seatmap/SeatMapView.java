/*
 * Shows a venue seat map in a WebView together with a color legend grid, or an empty-map message
 * when no map is available. Each constructor calls init, which injects ThemeManager, inflates the
 * layout, themes the views and enables JavaScript with a bridge object named sht.
 * renderSeatViewModel loads the map HTML and, once loading finishes, passes the map data to the
 * page's drawMap function; the int overload later asks the page to toggle a seat. When the page
 * reports a tap through the bridge, the seat JSON is parsed and its provider ID goes to the
 * SeatSelectedListener.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.seatmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Seat;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapLegendItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapViewModel;

import java.io.IOException;

import javax.inject.Inject;

public class SeatMapView extends RelativeLayout{


    @Inject
    ThemeManager mThemeManager;

    private GridLayout mStatusContainer;
    private View mLine;
    private WebView mSeatMap;
    private CustomFontTextView mEmptyMapTitle;
    private CustomFontTextView mEmptyMapSubtitle;
    private RelativeLayout mLegendContainer;
    private SeatSelectedListener mListener;

    public SeatMapView(Context context) {
        super(context);

        init(context);
    }

    public SeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SeatMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The context must be an Activity whose application is the app's Application class, or the
     * casts fail; injection comes first because the theming calls below read mThemeManager.
     */
    private void init(Context context){

        ((Application)((Activity)context).getApplication())
                .getComponent()
                .inject(this);

        inflate(context, R.layout.fragment_seats_seat_map, this);

        mStatusContainer = findViewById(R.id.status_container);
        mLine = findViewById(R.id.line);
        mSeatMap = findViewById(R.id.seat_map);
        mEmptyMapTitle = findViewById(R.id.empty_map_title);
        mEmptyMapSubtitle = findViewById(R.id.empty_map_subtitle);
        mLegendContainer = findViewById(R.id.legend);

        RelativeLayout seatsSelectionContainer = findViewById(R.id.seats_selection_container);
        seatsSelectionContainer.setBackgroundColor(mThemeManager.getColor("seats_places_backgroundColor"));
        mSeatMap.setBackgroundColor(mThemeManager.getColor("seats_places_backgroundColor"));
        mStatusContainer.setBackgroundColor(mThemeManager.getColor("seats_places_legend_backgroundColor"));

        mLine.setBackgroundColor(mThemeManager.getColor("seats_places_lineColor"));
        mThemeManager.applyTheme(mEmptyMapTitle, "seats_places_emptyText_titleFont", "seats_places_emptyText_titleColor", "seats_places_emptyText_titleSize");
        mThemeManager.applyTheme(mEmptyMapSubtitle, "seats_places_emptyText_subtitleFont", "seats_places_emptyText_subtitleColor", "seats_places_emptyText_subtitleSize");

        final WebSettings webSettings = mSeatMap.getSettings();
        // Pages loaded into this WebView can call the bridge's methods through the global object
        // sht, which only works with JavaScript enabled below.
        mSeatMap.addJavascriptInterface(new SeatsPlaceMapJavascriptInterface(), "sht");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Overview mode with a wide viewport fits the whole map in the view at first; pinch zoom
        // stays available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

    }

    public void setSeatSelectedListener(SeatSelectedListener listener) {
        mListener = listener;
    }

    public void renderSeatViewModel(SeatMapViewModel viewModel) {

        // A null or empty legend hides the legend container; otherwise items are placed in list
        // order and the divider line is shown.
        if(viewModel.getLegend() != null && viewModel.getLegend().size() > 0){
            for(int i = 0; i < viewModel.getLegend().size(); i++){
                addLegendItem(viewModel.getLegend().get(i), i);
            }

            mLine.setVisibility(VISIBLE);
        }else{
            mLegendContainer.setVisibility(GONE);
        }

        if(viewModel.hasSeatMap()){
            mSeatMap.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Waiting for onPageFinished lets the loaded HTML define drawMap before it is
                    // called. The seat map data is pasted into the script text as it stands, so it
                    // must already be a valid JavaScript expression.
                    mSeatMap.evaluateJavascript("drawMap(" + viewModel.getSeatMapData() + ")", null);
                }
            });
            // With a null base URL the document is given about:blank as its origin.
            mSeatMap.loadDataWithBaseURL(null, viewModel.getSeatMap(), "text/html", "UTF-8", null);
        }else {
            renderEmptyMap();
        }

    }

    public void renderEmptyMap(){

        mLegendContainer.setVisibility(GONE);

        mEmptyMapTitle.setText(getResources().getString(R.string.seats_seatMap_empty_title));
        mEmptyMapSubtitle.setText(getResources().getString(R.string.seats_seatMap_empty_subtitle));

        mEmptyMapTitle.setVisibility(VISIBLE);
        mEmptyMapSubtitle.setVisibility(VISIBLE);
    }

    public void renderSeatViewModel(int providerId) {
        // Posting to the WebView's queue runs evaluateJavascript on the UI thread, as WebView
        // requires, whatever thread calls this method; the ID is written into the script as a
        // plain number.
        mSeatMap.post(()-> mSeatMap.evaluateJavascript("toggleSeatStatus(" + providerId + ")", null));
    }

    private void addLegendItem(SeatMapLegendItemViewModel legendItem, int index){
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.list_legend_item, mStatusContainer, false);

        final CustomFontTextView textView = view.findViewById(R.id.status_title);
        final View statusCircle = view.findViewById(R.id.status_circle);
        final GradientDrawable statusCircleDrawable = (GradientDrawable) statusCircle.getBackground();
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        statusCircleDrawable.setColor(Color.parseColor(legendItem.getColor()));

        mThemeManager.applyTheme(textView, "seats_places_legend_textFont", "seats_places_legend_textColor", "seats_places_legend_textSize");
        textView.setText(legendItem.getTitle());

        // Items fill the grid row by row: with a column count c, item i goes to row i / c and
        // column i % c, so for a count of 2, item 3 lands in row 1, column 1.
        final GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(index / Seat.LEGEND_COLUMN_COUNT, GridLayout.LEFT),
                GridLayout.spec(index % Seat.LEGEND_COLUMN_COUNT, GridLayout.LEFT));
        mStatusContainer.addView(view, params);
    }

    public interface SeatSelectedListener {
        void onSeatSelected(int seatProviderId, boolean isSelected);
    }

    private class SeatsPlaceMapJavascriptInterface {

        private final ObjectMapper mMapper;

        SeatsPlaceMapJavascriptInterface() {
            mMapper = new ObjectMapper();
        }

        /**
         * WebView calls bridge methods on its own background thread, not the UI thread, so the
         * listener is invoked there too.
         */
        @JavascriptInterface
        public void onSeatSelected(final String seatJson, final boolean isSelected) {
            Seat seat = null;
            try {
                seat = mMapper.readValue(seatJson, Seat.class);
            }catch (IOException e){
                // A parse failure is only logged; seat stays null and the tap is dropped by the
                // check below.
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
            }

            if (seat == null) {
                return;
            }

            // The seat's metadata must hold an integer providerId, since a missing value fails
            // when unboxed for the listener, and mListener must already be set.
            final Integer seatProviderId = (Integer) seat.getMetadata().get("providerId");
            mListener.onSeatSelected(seatProviderId, isSelected);
        }
    }

}
