package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.service.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Partial implementation of a {@link RecyclerView.Adapter} for filter items. The layout
 * and bind logic should be implemented in the subclasses however the basics are done here.
 *
 */
abstract class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ThemeManager mThemeManager;
    private List<? extends GroupWidgetView.GroupItem> mFilterItems;
    private FilterStyle mStyle;
    private FilterClickListener mListener;
    /**
     * Defaults to 0 until set, so an item whose id is 0 shows as selected when no selection has
     * been made.
     */
    private int mSelectedFilterId;

    FilterAdapter(Context context, ThemeManager themeManager) {
        mThemeManager = themeManager;
        mInflater = LayoutInflater.from(context);
        mFilterItems = new ArrayList<>();
        // This calls a subclass method from the constructor, before the subclass's own field
        // initializers have run. Implementations should only read the ThemeManager and store
        // results in fields that have no initializer.
        initThemeResources(mThemeManager);
    }

    /**
     * Configures the {@link FilterClickListener} that will be used by all the
     * items rendered using this adapter.
     * @param clickListener the listener that will be called when a item is clicked.
     */
    void setOnClickListener(FilterClickListener clickListener) {
        mListener = clickListener;
    }

    /**
     * Configures the style to be used when rendering the filter items.
     * @param filterStyle the style for the items.
     */
    void setFilterStyle(FilterStyle filterStyle) {
        mStyle = filterStyle;
    }

    /**
     * Configures the id of the selected filter.
     * @param id the identifier for the selected filter.
     */
    void setSelectedFilterId(int id) {
        mSelectedFilterId = id;
    }

    /**
     * Configures the list to be used to display all the filters.
     * @param items the filtes to display.
     */
    void setFilterItems(List<? extends GroupWidgetView.GroupItem> items){
        // The list is stored by reference rather than copied, and nothing here notifies the
        // RecyclerView. After a change the caller must call a notify method.
        mFilterItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayoutResource(), parent, false);
        // Calls the abstract overload that takes the view, so subclasses only supply the holder
        // type.
        return onCreateViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Selection is drawn after the default look so it can override it. The listener is
        // attached on every bind because holders are reused for other items.
        GroupWidgetView.GroupItem item = mFilterItems.get(position);
        renderFilter(holder, item, mStyle, mThemeManager, position);
        renderFilterSelection(holder, mThemeManager, item.getId() == mSelectedFilterId);
        setFilterClickListener(holder, item, mListener);
    }

    @Override
    public int getItemCount() {
        return mFilterItems.size();
    }

    /**
     * Instantiates the needed view holder for the filter items using the given
     * view.
     *
     * @param v the view to be hold.
     * @return an initialized {@link ViewHolder}.
     */
    protected abstract ViewHolder onCreateViewHolder(View v);

    /**
     * Retrievers the resource identifier for the layout
     * containing a single filter item.
     *
     * @return the layout resource.
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Initializes and caches any theme values needed to style the views for filters. The
     * {@link FilterStyle} can override any of the values provided in case the filters
     * are being rendered with a specific style.
     *
     * @param themeManager the {@link ThemeManager} to fetch the keys from.
     */
    protected abstract void initThemeResources(ThemeManager themeManager);

    /**
     * Renders the default state for a filter item. The given view holder has the views for the
     * styles that will be rendered and the {@link GroupWidgetView.GroupItem} provides the
     * information to be rendered onto such views.
     *
     * @param holder view holder with the view references for a single filter item.
     * @param item the filter to be rendered.
     * @param style the style the item should use.
     * @param theme the theme for the screen.
     * @param position position in the list of the item.
     */
    protected abstract void renderFilter(ViewHolder holder, GroupWidgetView.GroupItem item,
            FilterStyle style, ThemeManager theme, int position);

    /**
     * Renders the selection state for a filter item.
     *
     * @param holder view holder with the view references for a single filter item.
     * @param themeManager the theme for the screen.
     * @param selected indicates whether the filter is selected or not.
     *
     * @see GroupWidgetView.GroupItem
     */
    protected abstract void renderFilterSelection(ViewHolder holder, ThemeManager themeManager,
            boolean selected);

    /**
     * Can be used to configure any interaction on the view holder used by filter items. If the
     * interactions are the same for all the view holders then you can configure them once on
     * the {@link #onCreateViewHolder(View)} and setting listeners that always ask the
     * {@link RecyclerView.ViewHolder#getAdapterPosition()} which {@link GroupWidgetView.GroupItem} was selected when the view
     * holder methods are executed.
     *
     * @param holder a view holder for an item that its currently being rendered.
     * @param item the item to which the holder belongs to.
     * @param listener the {@link FilterClickListener} that should be notify.
     *
     * @see GroupWidgetView.GroupItem
     * @see #onCreateViewHolder(View)
     */
    protected abstract void setFilterClickListener(ViewHolder holder, final GroupWidgetView.GroupItem item,
            final FilterClickListener listener);

    /**
     * Callback interface for click events on a filter item.
     */
    interface FilterClickListener {

        /**
         * Called when the filter item is clicked.
         * @param v the view of the clicked filter item
         */
        void onFilterClick(View v);
    }

    /**
     * Simple implementation of {@link RecyclerView.ViewHolder}.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
