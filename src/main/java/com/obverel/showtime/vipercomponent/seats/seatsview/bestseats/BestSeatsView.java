/*
 * Shows the best-seats zones as a vertical list on a themed background, with each row drawn by
 * ZoneViewAdapter. Construction injects the theme and resource services, inflates the layout,
 * wires the RecyclerView and sets the colors. Callers then pass the zones and a listener through
 * setZoneList and replace single rows through updateZone; the view and its adapter share that one
 * list reference.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.bestseats;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BestSeatsView extends RelativeLayout {

    @Inject
    ThemeManager mThemeManager;
    @Inject
    ResourceManager mResourceManager;

    private View mContainer;
    private RecyclerView mZoneRecyclerView;
    private ZoneViewAdapter mZoneAdapter;
    private List<BestSeatsItemViewModel> mZoneList;

    /**
     * Row callbacks: onChooseFareClick gets the zone id and a ticket count above zero, and
     * onDeleteFareClick gets the zone id of a row whose selected-ticket count is not zero.
     */
    public interface OnClickListener {
        void onChooseFareClick(int id, int numSelectedTickets);
        void onDeleteFareClick(int id);
    }

    public BestSeatsView(Context context) {
        super(context);
        init(context);
    }

    public BestSeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BestSeatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, and the context must be an Activity whose application is the
     * app's Application class, or the casts throw ClassCastException.
     */
    private void init(Context context) {
        ((Application) ((Activity) context).getApplication()).getComponent().inject(this);

        inflate(context, R.layout.fragment_seats_best_seats, this);
        mContainer = findViewById(R.id.container);
        mZoneRecyclerView = findViewById(R.id.zone_recycler_view);

        // The adapter keeps the service references it gets here, so injection at the top of init
        // has to run before this line.
        mZoneAdapter = new ZoneViewAdapter(context, mThemeManager, mResourceManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZoneRecyclerView.setLayoutManager(linearLayoutManager);
        mZoneRecyclerView.setAdapter(mZoneAdapter);

        mZoneList = new ArrayList<>();

        initTheme();
    }

    void initTheme() {
        mContainer.setBackgroundColor(mThemeManager.getColor("seats_bestSeats_backgroundColor"));
        mZoneRecyclerView.setBackgroundColor(mThemeManager.getColor("seats_bestSeats_backgroundColor"));
    }

    public void setZoneList(List<BestSeatsItemViewModel> zoneList, OnClickListener listener) {
        mZoneList = zoneList;
        mZoneAdapter.setZoneList(mZoneList);
        mZoneAdapter.notifyDataSetChanged();
        mZoneAdapter.setOnZoneClickListener(listener);
    }

    /**
     * Writes the item at position and rebinds only that row; position must exist in the list given
     * to setZoneList, or set throws IndexOutOfBoundsException.
     */
    public void updateZone(BestSeatsItemViewModel zoneItem, int position) {
        mZoneList.set(position, zoneItem);
        mZoneAdapter.setZoneItem(position, zoneItem);
        mZoneAdapter.notifyItemChanged(position);
    }

}
