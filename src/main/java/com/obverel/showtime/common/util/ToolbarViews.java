/*
 * Static helpers that size, pad and fill the toolbar's user avatar and position its badge, so the
 * badge offsets match whichever avatar form is shown. showUserPlaceholder and showUserImage both
 * resize the ImageView and set the same four paddings from dimension resources. showUserImage then
 * starts an asynchronous Glide load whose listener replaces the placeholder with a circular
 * bitmap, or puts the placeholder back on failure. setUserBadgeMargins takes a flag saying which
 * of the two avatar forms is shown, so callers should pass the value that matches the last show
 * call.
 */
package com.obverel.showtime.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;

public class ToolbarViews {

    /**
     * Writes both badge margins into the existing layout params in place, choosing the image or
     * placeholder dimension pair from hasUserImage; the badge's parent must be a RelativeLayout,
     * otherwise the cast throws ClassCastException.
     */
    public static void setUserBadgeMargins(Context context, View userBadge, boolean hasUserImage) {
        final Resources resources = context.getResources();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) userBadge.getLayoutParams();
        params.rightMargin = hasUserImage ?
                resources.getDimensionPixelSize(R.dimen.toolbar_user_image_badge_marginRight) :
                resources.getDimensionPixelSize(R.dimen.toolbar_user_placeholder_badge_marginRight);
        params.bottomMargin = hasUserImage ?
                resources.getDimensionPixelSize(R.dimen.toolbar_user_image_badge_marginBottom) :
                resources.getDimensionPixelSize(R.dimen.toolbar_user_placeholder_badge_marginBottom);
    }

    public static void showUserPlaceholder(Context context, final ImageView userImageView,
                                           Drawable placeholder) {
        final Resources resources = context.getResources();
        int paddingLeft = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingLeft);
        int paddingTop = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingTop);
        int paddingRight = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingRight);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingBottom);

        // Width and height are written directly into the view's current layout params, so the
        // placeholder size replaces any size an earlier showUserImage call set.
        userImageView.getLayoutParams().width =
                resources.getDimensionPixelSize(R.dimen.toolbar_user_placeholder_width);
        userImageView.getLayoutParams().height =
                resources.getDimensionPixelSize(R.dimen.toolbar_user_placeholder_height);
        userImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        userImageView.setImageDrawable(placeholder);
    }

    /**
     * The placeholder is shown and the view resized at once, so the avatar is never blank while
     * Glide fetches userImageUrl; the listener callbacks then run later, after this method has
     * returned.
     */
    public static void showUserImage(final Context context, final ImageView userImageView, String userImageUrl,
                                     final Drawable placeholder) {
        final Resources resources = context.getResources();
        final int paddingLeft = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingLeft);
        final int paddingTop = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingTop);
        final int paddingRight = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingRight);
        final int paddingBottom = resources.getDimensionPixelSize(R.dimen.toolbar_user_paddingBottom);

        userImageView.getLayoutParams().width =
                resources.getDimensionPixelSize(R.dimen.toolbar_user_image_width);
        userImageView.getLayoutParams().height =
                resources.getDimensionPixelSize(R.dimen.toolbar_user_image_height);
        userImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        userImageView.setImageDrawable(placeholder);

        // Both listener callbacks return true, which tells Glide the result is handled and it
        // should not set anything on the target itself, so the view only changes through the code
        // inside the listener.
        Glide.with(context)
                .load(userImageUrl)
                .asBitmap()
                .placeholder(placeholder)
                .error(placeholder)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target,
                                               boolean isFirstResource) {
                        // The full padding is restored because a successful load may already have
                        // reduced it to a left-only inset.
                        userImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        userImageView.setImageDrawable(placeholder);
                        Log.e("ToolbarViews", "Loading user image error", e);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model,
                                                   Target<Bitmap> target, boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        // The decoded bitmap is wrapped so that setCircular crops it to a circle
                        // using the same Resources for density.
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(resources, resource);
                        roundedBitmapDrawable.setCircular(true);
                        // Only the left inset is kept so the round image fills the rest of the
                        // image-sized box instead of being shrunk by top, right and bottom
                        // padding.
                        userImageView.setPadding(paddingLeft, 0, 0, 0);
                        userImageView.setImageDrawable(roundedBitmapDrawable);
                        return true;
                    }
                })
                .into(userImageView);
    }
}
