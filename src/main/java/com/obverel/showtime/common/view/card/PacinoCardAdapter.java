/*
 * Binds card view models into the Pacino row layout: two titles, up to three value fields and an
 * optional label. The constructor fixes the image width from the display. applyStyle themes each
 * text view with fixed theme keys, or the CardStyle's keys for the label, and pins the title
 * heights. renderContent fills the text, the label and the value layout via setDate, and
 * renderImage loads the picture and greys it out once the item is finished. Each override casts
 * its ViewHolder to PacinoViewHolder, so it only accepts holders made by createViewHolder.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class PacinoCardAdapter extends CardAdapter {
    PacinoCardAdapter(Activity context, CardStyle style, List<CardViewModel> cards) {
        super(context, style, cards);

        // The image width is the display width minus the image-margin dimension. For example, a
        // 1080 px display with a 32 px margin gives 1048 px.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
        mImageWidth = displaymetrics.widthPixels - margin;
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_pacino;
    }

    @Override
    ViewHolder createViewHolder(View parent) {
        PacinoViewHolder holder = new PacinoViewHolder();
        holder.cardInfo = parent.findViewById(R.id.card_info);
        holder.mainTitle = parent.findViewById(R.id.main_title);
        holder.secondaryTitle = parent.findViewById(R.id.secondary_title);
        holder.value1 = parent.findViewById(R.id.value_1);
        holder.value2 = parent.findViewById(R.id.value_2);
        holder.value3 = parent.findViewById(R.id.value_3);
        holder.label = parent.findViewById(R.id.card_image_label);
        return holder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        PacinoViewHolder holder = (PacinoViewHolder) viewHolder;
        // If the theme has no info background colour, 0 is used.
        holder.cardInfo.setBackgroundColor(mThemeManager.getColor("cardList_cell_info_backgroundColor", 0));

        mThemeManager.applyTheme(holder.mainTitle, "cardList_cell_titleFont", "cardList_cell_titleColor", "cardList_cell_titleSize", true);
        mThemeManager.applyTheme(holder.secondaryTitle, "cardList_cell_subtitleFont", "cardList_cell_subtitleColor", "cardList_cell_subtitleSize", true);
        mThemeManager.applyTheme(holder.value1, "cardList_cell_value1TextFont", "cardList_cell_value1TextColor", "cardList_cell_value1TextSize");
        mThemeManager.applyTheme(holder.value2, "cardList_cell_value2TextFont", "cardList_cell_value2TextColor", "cardList_cell_value2TextSize");
        mThemeManager.applyTheme(holder.value3, "cardList_cell_value3TextFont", "cardList_cell_value3TextColor", "cardList_cell_value3TextSize");
        mThemeManager.applyTheme(
                holder.label,
                style.getLabelTextFontThemeKey(),
                style.getLabelTextColorThemeKey(),
                style.getLabelTextSizeThemeKey(),
                true);

        // This is the style default, and renderContent may replace it per item.
        holder.label.setBackgroundColor(style.getLabelBackgroundColor());
        // Title heights come from the themed text size, the typeface and the screen width, so the
        // theming above must run first. setHeight fixes the height whatever the title's length.
        holder.mainTitle.setHeight(TextViews.getMeasuredHeight(mContext, holder.mainTitle.getTextSize(), mScreenWidth, holder.mainTitle.getTypeface()));
        holder.secondaryTitle.setHeight(TextViews.getMeasuredHeight(mContext, holder.secondaryTitle.getTextSize(), mScreenWidth, holder.secondaryTitle.getTypeface()));
    }

    @Override
    void renderContent(int position, ViewHolder viewHolder, CardViewModel item) {
        PacinoViewHolder holder = (PacinoViewHolder) viewHolder;
        holder.mainTitle.setText(item.getMainTitle());
        holder.secondaryTitle.setText(item.getSecondaryTitle());
        setDate(holder, item);
        if (item.hasLabel()) {
            holder.label.setText(item.getLabel());
            // A label colour of 0 means none. The background then stays as already set, which
            // applyStyle takes from the style.
            if (item.getLabelBackgroundColor() != 0) {
                holder.label.setBackgroundColor(item.getLabelBackgroundColor());
            }
            holder.label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space in the layout.
            holder.label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {

    }

    @Override
    void renderImage(final ImageView image, int width, int height, CardViewModel item) {
        // Captured as a final local because the listener reads it later, when the load completes.
        final boolean isFinished = item.isFinished();
        Drawable placeholder = item.getPlaceholder();

        mGlideRequestManager
                .load(item.getImageUrl())
                .placeholder(placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Saturation 0 turns the image greyscale. mutate() gives this drawable its
                        // own state so the filter is not shared with other drawables from the same
                        // source.
                        if (isFinished) {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            resource.mutate().setColorFilter(filter);
                        } else {
                            // Removes any filter on the drawable so unfinished items show in full
                            // colour.
                            resource.clearColorFilter();
                        }

                        image.setImageDrawable(resource);

                        // Returning true tells Glide the resource is handled, so it is set
                        // directly above instead of through the target.
                        return true;
                    }
                }).into(image);
    }

    private static class PacinoViewHolder extends ViewHolder {
        RelativeLayout cardInfo;
        CustomFontTextView mainTitle;
        CustomFontTextView secondaryTitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
        CustomFontTextView label;
    }

    /**
     * Fills the three value fields and moves the end alignment to whichever value is last. With
     * only value1, value1 aligns to the parent end. With value2 and no value3, value2 takes the
     * end. With value3 present, neither value1 nor value2 keeps the rule. Multiple dates also keep
     * value1 off the end, even without value2 or value3. The layout params are edited in place.
     */
    private void setDate(PacinoViewHolder holder, CardViewModel item) {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.value1.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.value2.getLayoutParams();

        holder.value1.setText(item.getValue1());
        holder.value2.setText(item.getValue2());
        holder.value3.setText(item.getValue3());

        if (!item.hasValue3() && !item.hasValue2() && !item.hasMultipleDates()) {
            params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            params1.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }

        if (item.hasValue3()) {
            params2.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // Missing values are GONE so they take no space. value1's visibility is left as it is.
        holder.value2.setVisibility(item.hasValue2() ? View.VISIBLE : View.GONE);
        holder.value3.setVisibility(item.hasValue3() ? View.VISIBLE : View.GONE);
    }
}
