/*
 * Binds rows of a card list for one card layout. The constructor sizes images from the display
 * width, and createViewHolder looks up the row's info panel, two titles and two value views once.
 * applyStyle, renderContent and setValues cast the base holder back to the type createViewHolder
 * built, so they only work on holders from this adapter. renderImage loads the card image with
 * Glide and shows it grayed out for finished cards.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.content.res.Resources;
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

class SwintonCardAdapter extends CardAdapter {

    /**
     * Caches the row views found in createViewHolder so the styling and binding passes reuse them
     * instead of searching the row again on every bind.
     */
    private static class SwintonViewHolder extends ViewHolder {
        View cardInfo;
        CustomFontTextView mainTitle;
        CustomFontTextView secondaryTitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
    }

    SwintonCardAdapter(Activity activity, CardStyle style, List<CardViewModel> cardViewModels) {
        super(activity, style, cardViewModels);

        // Reads the real display width in pixels and subtracts the image margin dimension to get
        // mImageWidth; for example a 1080 px display with 48 px of margins gives 1032 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Resources res = mContext.getResources();
        mImageWidth = displayMetrics.widthPixels
                - res.getDimensionPixelSize(R.dimen.card_list_item_image_margins);
    }

    @Override
    ViewHolder createViewHolder(View convertView) {
        SwintonViewHolder holder = new SwintonViewHolder();
        holder.cardInfo = convertView.findViewById(R.id.card_info);
        holder.mainTitle = convertView.findViewById(R.id.card_title);
        holder.secondaryTitle = convertView.findViewById(R.id.card_subtitle);
        holder.value1 = convertView.findViewById(R.id.card_value1);
        holder.value2 = convertView.findViewById(R.id.card_value2);

        return holder;
    }

    @Override
    void applyStyle(ViewHolder viewHolder, CardStyle style) {
        SwintonViewHolder holder = (SwintonViewHolder) viewHolder;

        // Card info background.
        holder.cardInfo.setBackgroundColor(
                mThemeManager.getColor("cardList_cell_info_backgroundColor", 0));

        mThemeManager.applyTheme(holder.mainTitle, style.getMainTitleTextFontThemeKey(),
                style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);

        mThemeManager.applyTheme(holder.secondaryTitle,
                style.getSecondaryTitleTextFontThemeKey(),
                style.getSecondaryTitleTextColorThemeKey(),
                style.getSecondaryTitleTextSizeThemeKey(), true);

        mThemeManager.applyTheme(holder.value1, style.getValue1TextFontThemeKey(),
                style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());

        mThemeManager.applyTheme(holder.value2, style.getValue2TextFontThemeKey(),
                style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());

        // Title heights are measured from the text size and typeface that applyTheme has just set,
        // so these calls must stay after the theme calls or they would measure the layout's
        // original font.
        holder.mainTitle.setHeight(TextViews.getMeasuredHeight(mContext,
                holder.mainTitle.getTextSize(), mScreenWidth, holder.mainTitle.getTypeface()));
        holder.secondaryTitle.setHeight(TextViews.getMeasuredHeight(mContext,
                holder.secondaryTitle.getTextSize(), mScreenWidth,
                holder.secondaryTitle.getTypeface()));
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_swinton;
    }

    @Override
    void renderContent(int position, ViewHolder viewHolder, CardViewModel cardViewModel) {
        SwintonViewHolder holder = (SwintonViewHolder) viewHolder;

        holder.secondaryTitle.setText(cardViewModel.getSecondaryTitle());
        holder.mainTitle.setText(cardViewModel.getMainTitle());

        setValues(holder, cardViewModel);
    }

    @Override
    void renderImage(final ImageView imageView, int width, int height,
            final CardViewModel cardViewModel) {
        // isFinished is copied into a final local before the request starts, so the listener,
        // which runs later, uses the model's state at bind time.
        Drawable placeholderDrawable = cardViewModel.getPlaceholder();
        final boolean isFinished = cardViewModel.isFinished();

        mGlideRequestManager.load(cardViewModel.getImageUrl())
                .placeholder(placeholderDrawable)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                            Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide pass the failure on to the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                            Target<GlideDrawable> target, boolean isFromMemoryCache,
                            boolean isFirstResource) {

                        // A saturation of 0 turns the image grayscale for finished cards; mutate()
                        // gives this drawable its own state, so the filter does not spread to
                        // other drawables that share the same cached resource.
                        if (isFinished) {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);

                            resource.mutate().setColorFilter(new ColorMatrixColorFilter(matrix));
                        }
                        // Returning true tells Glide the listener has handled the result, so the
                        // drawable must be set here by hand, or the placeholder would stay on
                        // screen.
                        imageView.setImageDrawable(resource);
                        return true;
                    }
                })
                .into(imageView);
    }

    @Override
    void applySelectedViewStyle(ViewHolder viewHolder, CardStyle style) {
    }

    private void setValues(SwintonViewHolder holder, CardViewModel cardViewModel) {
        holder.value1.setText(cardViewModel.getValue1());
        holder.value2.setText(cardViewModel.getValue2());

        // Rows are recycled, so both branches set the rule and the visibility every time;
        // otherwise a row reused from a card with several dates would keep value1 unpinned. With
        // several dates, value1 is freed from the end edge and value2 is shown; with one date,
        // value1 is pinned to the end and value2 takes no space.
        if (cardViewModel.hasMultipleDates()) {
            ((RelativeLayout.LayoutParams) holder.value1.getLayoutParams())
                    .removeRule(RelativeLayout.ALIGN_PARENT_END);

            holder.value2.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams) holder.value1.getLayoutParams())
                    .addRule(RelativeLayout.ALIGN_PARENT_END);

            holder.value2.setVisibility(View.GONE);
        }
    }
}
