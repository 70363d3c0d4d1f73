/*
 * Binds filter items to the not rounded button layout, where each filter is one text view whose
 * background is a state list of a selected shape and a normal shape. initThemeResources reads a
 * border width from the theme, and renderFilter recolors the two shapes with that width for their
 * strokes before theming the text. The selected state of the view alone decides which shape is
 * shown.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

/**
 * Adapter to setup {@link FilterAdapter} on a not rounded buttons filter view.
 *
 */
class NotRoundedFilterAdapter
        extends FilterAdapter {

    /**
     * Stroke width in pixels for both shapes; it stays 0 until initThemeResources runs, so strokes
     * set before that have zero width.
     */
    private int mFilterBorderWidth;

    NotRoundedFilterAdapter(Context context, ThemeManager themeManager) {
        super(context, themeManager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_group_item_filter_not_rounded;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new NotRoundedViewHolder(itemView);
    }

    @Override
    protected void setFilterClickListener(ViewHolder holder, final GroupWidgetView.GroupItem filter,
                                          final FilterClickListener listener) {
        NotRoundedViewHolder notRoundedViewHolder = (NotRoundedViewHolder) holder;
        // A null listener makes the click do nothing; the tag set below lets the listener read the
        // item id back from the clicked view.
        notRoundedViewHolder.filter.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onFilterClick(v);
            }
        });
        notRoundedViewHolder.filter.setTag(filter.getId());
    }

    @Override
    protected void renderFilter(ViewHolder holder, GroupWidgetView.GroupItem item,
                                FilterStyle filterStyle, ThemeManager themeManager,
                                int position) {
        NotRoundedViewHolder notRoundedViewHolder = (NotRoundedViewHolder) holder;
        // The layout must give the filter a StateListDrawable background, or this cast throws.
        StateListDrawable backgroundStateListDrawable =
                (StateListDrawable) notRoundedViewHolder.filter.getBackground();
        setFilterBackgroundColors(backgroundStateListDrawable, filterStyle);
        // Text is themed for both the normal and the selected state; the final flag is false here,
        // while the image adapter passes true.
        themeManager.applyTheme(notRoundedViewHolder.filter,
                filterStyle.getFilterTextFontThemeKey(), filterStyle.getFilterTextColorThemeKey(),
                filterStyle.getFilterTextSizeThemeKey(),
                filterStyle.getFilterSelectedTextFontThemeKey(),
                filterStyle.getFilterSelectedTextColorThemeKey(),
                filterStyle.getFilterSelectedTextSizeThemeKey(), false);
        notRoundedViewHolder.filter.setText(item.getLabel());
    }

    @Override
    protected void renderFilterSelection(ViewHolder holder,
                                         ThemeManager themeManager,
                                         boolean selected) {
        NotRoundedViewHolder notRoundedViewHolder = (NotRoundedViewHolder) holder;
        // Only the selected state changes, and the background's state list picks the selected or
        // normal shape from it.
        notRoundedViewHolder.filter.setSelected(selected);
    }

    @Override
    protected void initThemeResources(ThemeManager themeManager) {
        // Read once per adapter rather than per item, then reused for every stroke set in
        // setFilterBackgroundColors.
        mFilterBorderWidth = themeManager.getDimensionPixelSize(
                "segment_border_width");
    }

    private void setFilterBackgroundColors(StateListDrawable background, FilterStyle filterStyle) {
        // mutate() gives this view its own drawable state, so recoloring one filter does not
        // recolor others built from the same resource.
        DrawableContainer.DrawableContainerState stateList =
                (DrawableContainer.DrawableContainerState) background.mutate().getConstantState();
        // With no constant state the background keeps the colors from its resource.
        if (stateList != null) {
            Drawable[] stateDrawables = stateList.getChildren();
            // Children are read by position: index 0 is taken as the selected shape and 1 as the
            // normal one, so the selector resource must list them in that order and both must be
            // GradientDrawables.
            GradientDrawable selectedDrawable = (GradientDrawable) stateDrawables[0];
            GradientDrawable normalDrawable = (GradientDrawable) stateDrawables[1];
            // Each color is optional: a null value leaves the resource's own fill or stroke. For
            // example, a style with only border colors changes both strokes and keeps both fills.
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
     * Holds the single text view that serves as both the button and its label.
     */
    static class NotRoundedViewHolder extends ViewHolder {

        CustomFontTextView filter;

        NotRoundedViewHolder(View itemView) {
            super(itemView);
            filter = (CustomFontTextView) itemView.findViewById(R.id.filter);
        }
    }
}
