/*
 * Binds filter items to an image-plus-label item layout by supplying FilterAdapter's hooks: the
 * layout id, a holder that finds the image and label views, click wiring on the image, theming of
 * both views and their selected state. The image is the clickable part and carries the item id as
 * its tag, while the label only mirrors the selection.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

/**
 * Adapter to setup {@link FilterAdapter} on an images filter view.
 *
 */
class ImageFilterAdapter
        extends FilterAdapter {

    ImageFilterAdapter(Context context, ThemeManager themeManager) {
        super(context, themeManager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_group_item_filter_image;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        // Every cast in the overrides below expects this holder type, so a holder built anywhere
        // else would fail those casts.
        return new ImagedViewHolder(itemView);
    }

    @Override
    protected void setFilterClickListener(ViewHolder holder, final GroupWidgetView.GroupItem filter,
                                          final FilterClickListener listener) {
        ImagedViewHolder imagedViewHolder = (ImagedViewHolder) holder;
        // A null listener makes the click do nothing. The view handed to the listener is the image
        // itself, so reading its tag gives the id set just below.
        imagedViewHolder.image.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onFilterClick(v);
            }
        });
        imagedViewHolder.image.setTag(filter.getId());
    }

    @Override
    protected void renderFilter(ViewHolder holder, GroupWidgetView.GroupItem item,
                                FilterStyle filterStyle, ThemeManager themeManager,
                                int position) {
        ImagedViewHolder imagedViewHolder = (ImagedViewHolder) holder;
        // The image's background and its selected variant both come from theme keys in the style,
        // so the selected look is themed rather than drawn here.
        themeManager.applyTheme(imagedViewHolder.image,
                filterStyle.getFilterBackgroundImageThemeKey(),
                filterStyle.getFilterBackgroundImageColorThemeKey(),
                filterStyle.getFilterSelectedBackgroundImageThemeKey(),
                filterStyle.getFilterSelectedBackgroundImageColorThemeKey());
        // The label gets font, color and size for both the normal and the selected state; the
        // final flag is true here, while the not rounded adapter passes false.
        themeManager.applyTheme(imagedViewHolder.filter,
                filterStyle.getFilterTextFontThemeKey(), filterStyle.getFilterTextColorThemeKey(),
                filterStyle.getFilterTextSizeThemeKey(),
                filterStyle.getFilterSelectedTextFontThemeKey(),
                filterStyle.getFilterSelectedTextColorThemeKey(),
                filterStyle.getFilterSelectedTextSizeThemeKey(), true);
        imagedViewHolder.filter.setText(item.getLabel());
    }

    @Override
    protected void renderFilterSelection(ViewHolder holder,
                                         ThemeManager themeManager,
                                         boolean selected) {
        ImagedViewHolder imagedViewHolder = (ImagedViewHolder) holder;
        // Both views are flagged so that the image and its label switch to their selected theming
        // together.
        imagedViewHolder.image.setSelected(selected);
        imagedViewHolder.filter.setSelected(selected);
    }

    /**
     * Left empty because this layout draws no border, so there is no width to read from the theme.
     */
    @Override
    protected void initThemeResources(ThemeManager themeManager) {

    }

    /**
     * Holds the image and its label, looked up once per item view by their ids.
     */
    static class ImagedViewHolder extends ViewHolder {

        ImageView image;
        CustomFontTextView filter;

        ImagedViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            filter = (CustomFontTextView) itemView.findViewById(R.id.filter);
        }
    }
}
