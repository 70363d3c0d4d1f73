/*
 * Binds CardViewModel rows to the default card list item layout. createViewHolder looks up the
 * views once, applyStyle and applySelectedViewStyle theme them from a CardStyle, renderContent
 * fills in text and changes the layout per row, and renderImage loads the row's image with Glide
 * as a rounded bitmap. All rows share some state: the accessory button's left edge, read once
 * after layout, and two cached rounded placeholders, one for finished items and one for unfinished
 * ones. Finished items get their own placeholder and a grayscale image.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Strings;
import com.obverel.showtime.common.util.TextViews;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;

import java.util.List;

class DefaultCardAdapter extends CardAdapter {
    /**
     * Passed straight to GradientDrawable and RoundedBitmapDrawable, which both take pixels, so
     * the radius is 10 px on every screen density rather than a dp value.
     */
    private static final int IMAGE_CORNER_RADIUS = 10;

    /**
     * Horizontal space not given to the image: the list side margins plus the image margins. Half
     * of it is used as the inset on one side when the image label is placed.
     */
    private final int mCardListCellMargins;
    private final int mMinHeight;

    /**
     * Left edge of the accessory button in pixels, shared by all rows. A value of 0 means it has
     * not been read yet, and renderContent then reads it after layout.
     */
    private int mAccessoryButtonLeft;
    /**
     * Built from the first unfinished row's placeholder and size, then reused for every unfinished
     * row.
     */
    private Drawable mNormalRoundedPlaceholder;
    /**
     * Built from the first finished row's placeholder and size, then reused for every finished
     * row.
     */
    private Drawable mPastRoundedPlaceholder;

    DefaultCardAdapter(Activity activity, CardStyle style, List<CardViewModel> data) {
        super(activity, style, data);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mCardListCellMargins = style.getListHorizontalMargins() +
                mContext.getResources().getDimensionPixelSize(R.dimen.card_list_item_image_margins);
        // The image spans the screen minus the side margins. For example, a 1080 px screen with 48
        // px of margins gives 1032 px.
        mImageWidth = mScreenWidth - mCardListCellMargins;

        // Minimum title height, used only for rows that have no subtitle.
        mMinHeight = mContext.getResources().getDimensionPixelSize(R.dimen.card_list_cell_no_subtitle_min_height);
    }

    @Override
    int getLayoutResource() {
        return R.layout.list_item_card_default;
    }

    @Override
    public DefaultViewHolder createViewHolder(View mainView) {
        // Each view is looked up once here, so binding a row never searches the view hierarchy
        // again.
        DefaultViewHolder holder = new DefaultViewHolder();
        holder.cardInfo = mainView.findViewById(R.id.card_info);
        holder.leftValuesContainer = mainView.findViewById(R.id.left_values_container);
        holder.rightValuesContainer = mainView.findViewById(R.id.right_values_container);
        holder.valuesSeparator = mainView.findViewById(R.id.values_separator);

        holder.imageLabel = mainView.findViewById(R.id.card_image_label);
        holder.mainTitle = mainView.findViewById(R.id.main_title);
        holder.secondaryTitle = mainView.findViewById(R.id.secondary_title);
        holder.value1 = mainView.findViewById(R.id.value_1);
        holder.value2 = mainView.findViewById(R.id.value_2);
        holder.value3 = mainView.findViewById(R.id.value_3);
        holder.value4 = mainView.findViewById(R.id.value_4);
        holder.value5 = mainView.findViewById(R.id.value_5);
        holder.image = (ImageView) mainView.findViewById(R.id.card_image);
        holder.separator = mainView.findViewById(R.id.card_separator);
        return holder;
    }

    @Override
    void applySelectedViewStyle(ViewHolder holder, CardStyle style) {
        // Each selection view is optional in the holder, and any that are null are skipped.
        if (holder.selectedView != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(IMAGE_CORNER_RADIUS);
            gradientDrawable.setColor(mThemeManager.getColor(style.getSelectionBackgroundColorThemeKey()));
            holder.selectedView.setBackground(gradientDrawable);
        }

        if (holder.selectedImage != null) {
            holder.selectedImage.setImageDrawable(style.getSelectionImage());
        }

        if (holder.selectedTitle != null) {
            mThemeManager.applyTheme(holder.selectedTitle, style.getSelectionTitleTextFontThemeKey(),
                    style.getSelectionTitleTextColorThemeKey(), style.getSelectionTitleTextSizeThemeKey());
        }
    }

    @Override
    void applyStyle(ViewHolder rawHolder, CardStyle style) {
        DefaultViewHolder holder = (DefaultViewHolder) rawHolder;
        // The top separator margin becomes padding on the whole row, and the bottom margin becomes
        // padding below the card info block.
        holder.rootView.setPadding(0, (int) style.getTopSeparatorMargin(), 0, 0);
        holder.cardInfo.setPadding(0, 0, 0, (int) style.getBottomSeparatorMargin());

        mThemeManager.applyTheme(holder.mainTitle, style.getMainTitleTextFontThemeKey(),
                style.getMainTitleTextColorThemeKey(), style.getMainTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(holder.secondaryTitle, style.getSecondaryTitleTextFontThemeKey(),
                style.getSecondaryTitleTextColorThemeKey(), style.getSecondaryTitleTextSizeThemeKey(), true);
        mThemeManager.applyTheme(holder.value1, style.getValue1TextFontThemeKey(),
                style.getValue1TextColorThemeKey(), style.getValue1TextSizeThemeKey());
        mThemeManager.applyTheme(holder.value2, style.getValue2TextFontThemeKey(),
                style.getValue2TextColorThemeKey(), style.getValue2TextSizeThemeKey());
        mThemeManager.applyTheme(holder.value3, style.getValue3TextFontThemeKey(),
                style.getValue3TextColorThemeKey(), style.getValue3TextSizeThemeKey());
        mThemeManager.applyTheme(holder.value4, style.getValue4TextFontThemeKey(),
                style.getValue4TextColorThemeKey(), style.getValue4TextSizeThemeKey());
        mThemeManager.applyTheme(holder.value5, style.getValue5TextFontThemeKey(),
                style.getValue5TextColorThemeKey(), style.getValue5TextSizeThemeKey(), true);
        mThemeManager.applyTheme(holder.valuesSeparator, style.getValuesSeparatorTextFontThemeKey(),
                style.getValuesSeparatorTextColorThemeKey(), style.getValuesSeparatorTextSizeThemeKey());

        mThemeManager.applyTheme(holder.imageLabel, style.getLabelTextFontThemeKey(),
                style.getLabelTextColorThemeKey(), style.getLabelTextSizeThemeKey(), true);
        holder.imageLabel.setBackgroundColor(style.getLabelBackgroundColor());

        // This runs after applyTheme above because it reads the text size and typeface that
        // applyTheme sets. The measurement uses the screen width and not the row's text, so every
        // row's title gets the same fixed height.
        holder.mainTitle.setHeight(
                TextViews.getMeasuredHeight(mContext, holder.mainTitle.getTextSize(), mScreenWidth, holder.mainTitle.getTypeface())
        );

        holder.secondaryTitle.setHeight(
                TextViews.getMeasuredHeight(mContext, holder.secondaryTitle.getTextSize(), mScreenWidth, holder.secondaryTitle.getTypeface())
        );
    }

    @Override
    void renderContent(int position, ViewHolder rawHolder, CardViewModel viewModel) {
        DefaultViewHolder holder = (DefaultViewHolder) rawHolder;
        holder.mainTitle.setText(Strings.capitalizeIfNeeded(mStyle.isMainTitleTextCaps(), viewModel.getMainTitle()));
        holder.secondaryTitle.setText(Strings.capitalizeIfNeeded(mStyle.isSecondaryTitleTextCaps(), viewModel.getSecondaryTitle()));
        // One flag from isValuesTextCaps controls value1 through value4. value5 is set further
        // down without capitalization.
        boolean value1Capitalization = mStyle.isValuesTextCaps();
        holder.value1.setText(Strings.capitalizeIfNeeded(value1Capitalization, viewModel.getValue1()));
        holder.value2.setText(Strings.capitalizeIfNeeded(value1Capitalization, viewModel.getValue2()));
        holder.value3.setText(Strings.capitalizeIfNeeded(value1Capitalization, viewModel.getValue3()));
        holder.value4.setText(Strings.capitalizeIfNeeded(value1Capitalization, viewModel.getValue4()));

        RelativeLayout.LayoutParams leftValuesLayoutParams = (RelativeLayout.LayoutParams) holder.leftValuesContainer.getLayoutParams();
        // With multiple dates, the left values are centered and unpinned from the right edge so
        // that the right container and the separator can sit beside them. Otherwise the left
        // values align to the end and the other pair is hidden. Both branches set the same
        // properties, so a reused holder keeps nothing from its previous row.
        if (viewModel.hasMultipleDates()) {
            holder.value1.setGravity(Gravity.CENTER);
            holder.value2.setGravity(Gravity.CENTER);
            leftValuesLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.rightValuesContainer.setVisibility(View.VISIBLE);
            holder.valuesSeparator.setText(viewModel.getSeparator());
            holder.valuesSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.value1.setGravity(Gravity.END);
            holder.value2.setGravity(Gravity.END);
            leftValuesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.rightValuesContainer.setVisibility(View.GONE);
            holder.valuesSeparator.setText("");
            holder.valuesSeparator.setVisibility(View.GONE);
        }

        final boolean hasSubtitle = viewModel.hasSubtitle();
        // When there is a subtitle, the title is limited to one line. Without one, the title may
        // wrap to two lines and keeps at least mMinHeight.
        holder.mainTitle.setMaxLines(hasSubtitle ? 1 : 2);
        holder.mainTitle.setMinHeight(hasSubtitle ? 0 : mMinHeight);
        holder.secondaryTitle.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);

        if (viewModel.hasLabel()) {
            RelativeLayout.LayoutParams imageLabelLayoutParams = (RelativeLayout.LayoutParams) holder.imageLabel.getLayoutParams();
            // The label's right margin keeps it clear of the accessory button: screen width minus
            // the button's left edge minus half the cell margins. For example, 1080 - 960 - 24 =
            // 96 px.
            if (holder.accessoryButton != null) {
                if (mAccessoryButtonLeft != 0) {
                    imageLabelLayoutParams.rightMargin = mScreenWidth - mAccessoryButtonLeft - (mCardListCellMargins / 2);
                } else {
                    // The accessory button position is only known after layout
                    holder.accessoryButton.post(() -> {
                        // This runs after the layout pass, so the new margin is set back on the
                        // label to request a new layout.
                        mAccessoryButtonLeft = holder.accessoryButton.getLeft();
                        imageLabelLayoutParams.rightMargin = mScreenWidth - mAccessoryButtonLeft - (mCardListCellMargins / 2);
                        holder.imageLabel.setLayoutParams(imageLabelLayoutParams);
                    });
                }
            } else {
                // With no accessory button the label gets no extra right margin. This also clears
                // any margin a previous row left on the reused params.
                imageLabelLayoutParams.rightMargin = 0;
            }

            holder.imageLabel.setText(viewModel.getLabel());
            holder.imageLabel.setVisibility(View.VISIBLE);
        } else {
            holder.imageLabel.setText("");
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            holder.imageLabel.setVisibility(View.INVISIBLE);
        }

        if (viewModel.hasValue5()) {
            holder.value5.setText(viewModel.getValue5());
            holder.value5.setVisibility(View.VISIBLE);
        } else {
            holder.value5.setText("");
            // GONE removes the slot entirely, unlike the label above.
            holder.value5.setVisibility(View.GONE);
        }

        // The last row hides its separator but keeps the space it takes up.
        if (position == getCount() - 1) {
            holder.separator.setVisibility(View.INVISIBLE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
            holder.separator.setImageDrawable(mStyle.getSeparatorImage());
        }
    }

    private Drawable getRoundedPlaceholder(int width, int height, CardViewModel viewModel) {
        // The view model's placeholder must be a BitmapDrawable, or this cast throws. The bitmap
        // is scaled to exactly width x height with filtering off, then wrapped with the same
        // corner radius that loaded images get.
        Bitmap placeholderBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) viewModel.getPlaceholder()).getBitmap(),
                width, height, false);
        RoundedBitmapDrawable roundedPlaceholder = RoundedBitmapDrawableFactory.create(
                mContext.getResources(), placeholderBitmap);
        roundedPlaceholder.setCornerRadius(IMAGE_CORNER_RADIUS);

        // mutate() gives this drawable its own state, so changes made to it do not reach other
        // drawables that share its constant state.
        return roundedPlaceholder.mutate();
    }

    @SuppressWarnings("CheckResult")
    @Override
    void renderImage(ImageView imageView, int width, int height, CardViewModel viewModel) {
        // Each cache is filled only by the first row of its kind. Later rows reuse that drawable
        // even when they pass a different width or height.
        if (mNormalRoundedPlaceholder == null && !viewModel.isFinished()) {
            mNormalRoundedPlaceholder = getRoundedPlaceholder(width, height, viewModel);
        }

        if (mPastRoundedPlaceholder == null && viewModel.isFinished()) {
            mPastRoundedPlaceholder = getRoundedPlaceholder(width, height, viewModel);
        }

        final Drawable placeholder = viewModel.isFinished() ? mPastRoundedPlaceholder : mNormalRoundedPlaceholder;
        // The placeholder is shown while the image loads and again if the load fails. onException
        // returns false, so Glide goes on to show that error drawable.
        mGlideRequestManager.load(viewModel.getImageUrl())
                .asBitmap()
                .placeholder(placeholder)
                .error(placeholder)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning true below tells Glide the listener has set the image itself.
                        // The rounded drawable therefore takes the place of the plain bitmap Glide
                        // would otherwise set.
                        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        roundedBitmap.setCornerRadius(IMAGE_CORNER_RADIUS);

                        // Finished events are shown in grayscale
                        if (viewModel.isFinished()) {
                            ColorMatrix matrix = new ColorMatrix();
                            // setSaturation(0) builds a matrix that maps each pixel to its
                            // luminance, removing all color.
                            matrix.setSaturation(0);
                            roundedBitmap.setColorFilter(new ColorMatrixColorFilter(matrix));
                        }

                        imageView.setImageDrawable(roundedBitmap);
                        return true;
                    }
                })
                .into(imageView);
    }

    /**
     * Views of the default layout. rootView, accessoryButton and the selection views used above
     * come from the base ViewHolder.
     */
    private static class DefaultViewHolder extends ViewHolder {
        RelativeLayout cardInfo;

        RelativeLayout leftValuesContainer;
        RelativeLayout rightValuesContainer;
        CustomFontTextView valuesSeparator;

        CustomFontTextView imageLabel;
        CustomFontTextView mainTitle;
        CustomFontTextView secondaryTitle;
        CustomFontTextView value1;
        CustomFontTextView value2;
        CustomFontTextView value3;
        CustomFontTextView value4;
        CustomFontTextView value5;
        ImageView separator;
    }
}
