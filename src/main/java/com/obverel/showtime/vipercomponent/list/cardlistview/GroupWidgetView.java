/*
 * Builds and keeps in step a row of group tabs and, under it, a horizontal RecyclerView of
 * filters. After any change to the groups, the selected group or the indicator keys,
 * renderGroupItems rebuilds the tabs from scratch. The filters go through one FilterAdapter,
 * chosen at construction from the theme template and refreshed with notifyDataSetChanged.
 * Selection is held as ids rather than positions, so it survives a new list that still holds the
 * same id. The widget must be created with an Activity of this app, because the ThemeManager is
 * injected before the adapter is chosen or anything is drawn.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The group bar of a card list: a row of group tabs and, under it, the filters (subgroups) of the
 * selected group. A tap on a tab or a filter selects it and is reported to the
 * {@link OnClickListener}.
 */
public class GroupWidgetView extends LinearLayout {

    /**
     * Set by the injection in init, before createFilterAdapter and every render, all of which read
     * it.
     */
    @Inject
    ThemeManager mThemeManager;

    private View mGroupContainer;
    private LinearLayout mGroupItemsLayout;
    private RecyclerView mFilterList;
    private FilterAdapter mFilterAdapter;

    private OnClickListener mOnClickListener;
    /**
     * Both lists start empty, so a render before any set call draws no tabs instead of failing.
     */
    private List<CardListGroupViewModel> mGroupItems = new ArrayList<>();
    private List<? extends GroupItem> mFilterItems = new ArrayList<>();
    /**
     * Both ids start at 0. The first list without id 0 therefore moves the selection to its first
     * item.
     */
    private int mSelectedGroupId;
    private int mSelectedFilterId;

    /**
     * These stay null until set. While null, the selected tab uses its own style's image and image
     * colour keys.
     */
    private String mGroupIndicatorColorThemeKey;
    private String mGroupSelectedImageThemeKey;

    public GroupWidgetView(Context context) {
        super(context);
        init(context);
    }

    public GroupWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity of this app, as for the other themed widgets.
        Application application = (Application) ((Activity) context).getApplication();
        application.getComponent().inject(this);

        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_group, this);

        mGroupContainer = findViewById(R.id.group_container);
        mGroupItemsLayout = findViewById(R.id.group_items);
        mFilterList = findViewById(R.id.filter_list);
        mFilterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // This must come after the injection above, because the adapter choice reads the theme
        // template.
        mFilterAdapter = createFilterAdapter(context);
        // The clicked view's tag must hold the filter id as an Integer: a null tag throws on
        // unboxing and a tag of another type throws a ClassCastException.
        mFilterAdapter.setOnClickListener(view -> onFilterClick((int) view.getTag()));
        mFilterList.setAdapter(mFilterAdapter);
    }

    /**
     * The filter cells follow the theme's filter template: images, square or rounded buttons.
     */
    private FilterAdapter createFilterAdapter(Context context) {
        ThemeManager.Template template = mThemeManager.getTemplate("cardList_groups_filters_template");
        // The constant's equals is called, so a null template does not throw. Any template other
        // than IMAGE or NOT_ROUNDED, null included, gets the rounded adapter.
        if (ThemeManager.Template.IMAGE.equals(template)) {
            return new ImageFilterAdapter(context, mThemeManager);
        } else if (ThemeManager.Template.NOT_ROUNDED.equals(template)) {
            return new NotRoundedFilterAdapter(context, mThemeManager);
        }
        return new RoundedFilterAdapter(context, mThemeManager);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * notifyDataSetChanged redraws the cells already bound, so the new style reaches the visible
     * filters.
     */
    void setFilterStyle(FilterStyle filterStyle) {
        mFilterAdapter.setFilterStyle(filterStyle);
        mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * This overload colours only the tab row; it neither re-renders the tabs nor touches the
     * filter row.
     */
    public void setGroupBackgroundColorThemeKey(String groupBackgroundColorThemeKey) {
        mGroupContainer.setBackgroundColor(
                mThemeManager.getColor(groupBackgroundColorThemeKey, Color.TRANSPARENT));
    }

    /**
     * Colours the tab row and the filter row; below a hidden filter row the widget takes the list
     * background, so it joins the list.
     */
    public void setGroupBackgroundColorThemeKey(String groupBackgroundColorThemeKey,
                                                String filterBackgroundColorThemeKey,
                                                String selectedImageThemeKey,
                                                String listBackgroundColorThemeKey,
                                                Boolean isFilterViewVisible) {
        setGroupBackgroundColorThemeKey(groupBackgroundColorThemeKey);
        mFilterList.setBackgroundColor(
                mThemeManager.getColor(filterBackgroundColorThemeKey, Color.TRANSPARENT));
        // With isFilterViewVisible true the whole widget takes the filter colour; with false it
        // takes the list colour. A null Boolean throws on unboxing here.
        setBackgroundColor(mThemeManager.getColor(isFilterViewVisible
                ? filterBackgroundColorThemeKey : listBackgroundColorThemeKey, Color.TRANSPARENT));
        mGroupSelectedImageThemeKey = selectedImageThemeKey;
        // Re-rendered so that a changed selected image key reaches the selected tab.
        renderGroupItems();
    }

    public void setGroupIndicatorColorThemeKey(String groupIndicatorColorThemeKey) {
        mGroupIndicatorColorThemeKey = groupIndicatorColorThemeKey;
        renderGroupItems();
    }

    /**
     * The selection is kept when the new groups still hold the selected one; otherwise the first
     * group is selected.
     */
    public void setGroupItems(List<CardListGroupViewModel> groupItems) {
        mGroupItems = groupItems;
        // Example: with 7 selected, the ids [3, 7] keep 7 and the ids [3, 5] select 3. An empty
        // list keeps 7 and draws no tabs.
        if (!containsId(groupItems, mSelectedGroupId) && !groupItems.isEmpty()) {
            mSelectedGroupId = groupItems.get(0).getId();
        }
        renderGroupItems();
    }

    /**
     * The id is not checked against the list, so an unknown id leaves no tab drawn as selected.
     */
    public void showSelectedGroup(int groupId) {
        mSelectedGroupId = groupId;
        renderGroupItems();
    }

    /**
     * As for the groups, the selected filter is kept when the new filters still hold it.
     */
    public void setFilterItems(List<? extends GroupItem> filterItems) {
        mFilterItems = filterItems;
        // Same rule as for groups. The adapter then receives both the list and the id, so it can
        // mark the selected cell.
        if (!containsId(filterItems, mSelectedFilterId) && !filterItems.isEmpty()) {
            mSelectedFilterId = filterItems.get(0).getId();
        }
        mFilterAdapter.setFilterItems(filterItems);
        mFilterAdapter.setSelectedFilterId(mSelectedFilterId);
        mFilterAdapter.notifyDataSetChanged();
    }

    public void setGroupVisibility(int visibility) {
        mGroupContainer.setVisibility(visibility);
    }

    public void setFilterVisibility(int visibility) {
        mFilterList.setVisibility(visibility);
    }

    private void renderGroupItems() {
        // Old tab views are dropped and a fresh view is inflated for each group, so nothing from
        // an earlier render carries over.
        mGroupItemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (CardListGroupViewModel groupItem : mGroupItems) {
            View itemView = inflater.inflate(R.layout.widget_group_item, mGroupItemsLayout, false);
            renderGroupItem(itemView, groupItem, groupItem.getId() == mSelectedGroupId);
            // The lambda captures this groupItem, so a click reports the item from the list that
            // was rendered.
            itemView.setOnClickListener(view -> onGroupClick(groupItem));
            mGroupItemsLayout.addView(itemView);
        }
    }

    private void renderGroupItem(View itemView, CardListGroupViewModel groupItem, boolean selected) {
        CustomFontTextView title = itemView.findViewById(R.id.group_title);
        ImageView indicator = itemView.findViewById(R.id.group_indicator);
        View line = itemView.findViewById(R.id.group_line);
        title.setText(groupItem.getLabel());

        GroupItemStyle style = groupItem.getStyle();
        // Without a style only the indicator and the line are touched. The indicator shows on the
        // selected tab and is INVISIBLE, keeping its space, on the others, and the line is GONE.
        if (style == null) {
            indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
            line.setVisibility(GONE);
            return;
        }

        if (selected) {
            itemView.setBackgroundColor(mThemeManager.getColor(
                    style.getSelectedBackgroundColorThemeKey(), Color.TRANSPARENT));
            mThemeManager.applyTheme(title, style.getSelectedTextFontThemeKey(),
                    style.getSelectedTextColorThemeKey(), style.getSelectedTextSizeThemeKey());
            // The widget's own indicator keys, set by the list's theme, win over the group's.
            String imageKey = mGroupSelectedImageThemeKey != null
                    ? mGroupSelectedImageThemeKey : style.getSelectedImageThemeKey();
            String imageColorKey = mGroupIndicatorColorThemeKey != null
                    ? mGroupIndicatorColorThemeKey : style.getSelectedImageColorThemeKey();
            mThemeManager.applyTheme(indicator, imageKey, imageColorKey);
            indicator.setVisibility(VISIBLE);
            // The style's lineColor is passed as the default colour for this lookup.
            line.setBackgroundColor(mThemeManager.getColor(
                    style.getSelectedLineColorThemeKey(), style.getLineColor()));
        } else {
            itemView.setBackgroundColor(mThemeManager.getColor(
                    style.getBackgroundColorThemeKey(), Color.TRANSPARENT));
            mThemeManager.applyTheme(title, style.getTextFontThemeKey(),
                    style.getTextColorThemeKey(), style.getTextSizeThemeKey());
            indicator.setVisibility(INVISIBLE);
            // The unselected line takes lineColor directly, with no theme lookup.
            line.setBackgroundColor(style.getLineColor());
        }
        // The visibility is set after either branch has coloured the line.
        line.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
    }

    private void onGroupClick(CardListGroupViewModel groupItem) {
        // The selection is updated and the tabs redrawn before the listener is told, so the
        // listener sees the tab already selected. A tap on the already selected tab is still
        // reported.
        mSelectedGroupId = groupItem.getId();
        renderGroupItems();
        if (mOnClickListener != null) {
            mOnClickListener.onGroupClick(groupItem.getId(), groupItem.getLabel());
        }
    }

    private void onFilterClick(int filterId) {
        // The widget's own id and the adapter's copy must change together, or a later
        // setFilterItems would push back the old selection.
        mSelectedFilterId = filterId;
        mFilterAdapter.setSelectedFilterId(filterId);
        mFilterAdapter.notifyDataSetChanged();
        if (mOnClickListener != null) {
            mOnClickListener.onFilterClick(filterId);
        }
    }

    private static boolean containsId(List<? extends GroupItem> items, int id) {
        // This is a linear scan; an empty list returns false, and the first matching id is enough.
        for (GroupItem item : items) {
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * A group tab or a filter of the widget.
     */
    public interface GroupItem {
        /**
         * Ids are compared with ==, so each id must be unique within its list to pick out one
         * item.
         */
        int getId();

        String getLabel();
    }

    /**
     * Receives the taps on the group tabs and on the filters.
     */
    public interface OnClickListener {
        void onGroupClick(int groupId, String groupName);

        void onFilterClick(int filterId);
    }
}
