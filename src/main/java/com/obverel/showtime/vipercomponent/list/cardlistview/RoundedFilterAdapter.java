/*
 * Binds filter items to the rounded button layout, where each filter is a radio-style button whose
 * background is a state list of a selected shape and a normal shape. initThemeResources reads a
 * border width from the theme, and renderFilter recolors both shapes with it before theming the
 * text. Selection is shown through the button's checked state.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontRadioButton;
import com.obverel.showtime.service.theme.ThemeManager;

/**
 * Adapter to setup {@link FilterAdapter} on a rounded buttons filter view.
 *
 */
class RoundedFilterAdapter
        extends FilterAdapter {

    /**
     * Stroke width in pixels for both shapes; it stays 0 until initThemeResources runs, so strokes
     * set before that have zero width.
     */
    private int mFilterBorderWidth;

    RoundedFilterAdapter(Context context, ThemeManager themeManager) {
        super(context, themeManager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_group_item_filter_rounded;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new RoundedViewHolder(itemView);
    }

    @Override
    protected void setFilterClickListener(ViewHolder holder, final GroupWidgetView.GroupItem filter,
                                          final FilterClickListener listener) {
        RoundedViewHolder roundedViewHolder = (RoundedViewHolder) holder;
        // A null listener makes the click do nothing; the tag set below lets the listener read the
        // item id back from the clicked button.
        roundedViewHolder.filter.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onFilterClick(v);
            }
        });
        roundedViewHolder.filter.setTag(filter.getId());
    }

    @Override
    protected void renderFilter(ViewHolder holder, GroupWidgetView.GroupItem item,
                                FilterStyle filterStyle, ThemeManager themeManager,
                                int position) {
        RoundedViewHolder roundedViewHolder = (RoundedViewHolder) holder;
        // The layout must give the button a StateListDrawable background, or this cast throws.
        StateListDrawable backgroundStateListDrawable =
                (StateListDrawable) roundedViewHolder.filter.getBackground();
        setFilterBackgroundColors(backgroundStateListDrawable, filterStyle);
        // Text is themed for both states through the overload without the trailing flag that the
        // other two adapters pass.
        themeManager.applyTheme(roundedViewHolder.filter,
                filterStyle.getFilterTextFontThemeKey(), filterStyle.getFilterTextColorThemeKey(),
                filterStyle.getFilterTextSizeThemeKey(),
                filterStyle.getFilterSelectedTextFontThemeKey(),
                filterStyle.getFilterSelectedTextColorThemeKey(),
                filterStyle.getFilterSelectedTextSizeThemeKey());
        roundedViewHolder.filter.setText(item.getLabel());
    }

    @Override
    protected void renderFilterSelection(ViewHolder holder,
                                         ThemeManager themeManager,
                                         boolean selected) {
        RoundedViewHolder roundedViewHolder = (RoundedViewHolder) holder;
        // Uses the checked state rather than selected, so it is checked that the background's
        // state list responds to.
        roundedViewHolder.filter.setChecked(selected);
    }

    @Override
    protected void initThemeResources(ThemeManager themeManager) {
        // Read once per adapter rather than per item, then reused for every stroke set in
        // setFilterBackgroundColors.
        mFilterBorderWidth = themeManager.getDimensionPixelSize(
                "segment_border_width");
    }

    private void setFilterBackgroundColors(StateListDrawable background, FilterStyle filterStyle) {
        // mutate() gives this button its own drawable state, so recoloring it leaves other buttons
        // from the same resource untouched.
        DrawableContainer.DrawableContainerState stateList =
                (DrawableContainer.DrawableContainerState) background.mutate().getConstantState();
        // With no constant state the background keeps the colors from its resource.
        if (stateList != null) {
            Drawable[] stateDrawables = stateList.getChildren();
            // Children are read by position: index 0 as the selected shape and 1 as the normal
            // one, so the selector must keep that order and both must be GradientDrawables.
            GradientDrawable selectedDrawable = (GradientDrawable) stateDrawables[0];
            GradientDrawable normalDrawable = (GradientDrawable) stateDrawables[1];
            // A null color leaves that fill or stroke as defined in the resource. For example, a
            // style with only fill colors keeps the resource's strokes.
            if (filterStyle.getFilterSelectedBackgroundColor() != null) {
                selectedDrawable.setColor(
                        filterStyle.getFilterSelectedBackgroundColor());
            }
            if (filterStyle.getFilterBackgroundColor() != null) {
                normalDrawable.setColor(filterStyle.getFilterBackgroundColor());
            }
            if (filterStyle.getFilterSelectedBorderColor() != null) {
                selectedDrawable.setStroke(mFilterBorderWidth,
                        filterStyle.getFilterSelectedBorderColor());
            }
            if (filterStyle.getFilterBorderColor() != null) {
                normalDrawable.setStroke(mFilterBorderWidth,
                        filterStyle.getFilterBorderColor());
            }
        }
    }

    /**
     * Holds the one button that is both the clickable filter and its label.
     */
    static class RoundedViewHolder extends ViewHolder {

        CustomFontRadioButton filter;

        RoundedViewHolder(View itemView) {
            super(itemView);
            filter = (CustomFontRadioButton) itemView.findViewById(R.id.filter);
        }
    }
}
