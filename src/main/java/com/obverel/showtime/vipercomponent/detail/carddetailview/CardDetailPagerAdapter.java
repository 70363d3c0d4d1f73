/*
 * Pager adapter that shows card detail images in a run that seems to repeat: it reports a fixed
 * page count and maps each page to a URL by wrapping the position over the list. The constructor
 * reads the aspect ratio and placeholder from the theme and computes one image height from the
 * screen width. Each page loads its image with Glide. A tap hands the presenter a Bundle that
 * opens the full gallery at that image.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CardDetailPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private CardDetailPresenter mPresenter;
    private Drawable mPlaceholder;
    private RequestManager mGlideRequestManager;
    private List<String> mImageUrls;
    private LayoutInflater mInflater;
    private ImageView.ScaleType mScaleType;
    private String mGalleryBackgroundColorThemeKey;
    private int mImageBackgroundColor;
    private String mGalleryToolbarTitleColorThemeKey;
    private String mGalleryCloseButtonColorThemeKey;
    private int mImageHeight;
    @Inject ThemeManager mThemeManager;

    CardDetailPagerAdapter(Activity activity, CardDetailPresenter presenter,
                           ImageView.ScaleType scaleType, int imageBackgroundColor,
                           String galleryToolbarTitleColorKey, String galleryCloseButtonColorKey,
                           String galleryBackgroundColorKey, List<String> imageUrls)
    {
        super();
        // Injection has to happen here, before mThemeManager is read for the aspect ratio and the
        // placeholder.
        Application application = (Application) activity.getApplication();
        application.getComponent().inject(this);

        mActivity = activity;
        mScaleType = scaleType;
        mImageBackgroundColor = imageBackgroundColor;
        mGalleryToolbarTitleColorThemeKey = galleryToolbarTitleColorKey;
        mGalleryCloseButtonColorThemeKey = galleryCloseButtonColorKey;
        mGalleryBackgroundColorThemeKey = galleryBackgroundColorKey;
        mInflater = LayoutInflater.from(activity);
        mPresenter = presenter;
        mImageUrls = imageUrls;
        // Glide is bound to the application context, so loads are not tied to the activity's
        // lifecycle.
        mGlideRequestManager = Glide.with(activity.getApplicationContext());
        final Float aspectRatio = mThemeManager.getFloat("cardDetail_gallery_aspectRatio");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int screenWidth = displayMetrics.widthPixels;
        // Height is the screen width times the theme aspect ratio, truncated. For example, a 1080
        // px width with ratio 0.5625 gives 607.5, which becomes 607 px.
        mImageHeight = Double.valueOf(screenWidth * aspectRatio).intValue();
        mPlaceholder = mThemeManager.getDrawable("cardDetail_gallery_placeholderImage");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) mInflater.inflate(
                R.layout.card_detail_slider_image, container, false);

        imageView.setBackgroundColor(mImageBackgroundColor);
        // Every page gets the same height, whatever the size of the image.
        imageView.getLayoutParams().height = mImageHeight;
        imageView.requestLayout();

        String url = mImageUrls.get(getBasedPosition(position, mImageUrls.size()));
        // Only FIT_CENTER is kept; any other configured scale type becomes CENTER_CROP.
        imageView.setScaleType(mScaleType == ImageView.ScaleType.FIT_CENTER
                ? mScaleType : ImageView.ScaleType.CENTER_CROP);

        mGlideRequestManager
                .load(url)
                .placeholder(mPlaceholder)
                .dontAnimate()
                .into(imageView);

        // The bundle is built at tap time, with a copy of the URL list. Its keys must match what
        // CardDetailGalleryView reads from its arguments.
        imageView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();

            bundle.putString("toolbarTitleColor", mGalleryToolbarTitleColorThemeKey);
            bundle.putString("closeButtonColor", mGalleryCloseButtonColorThemeKey);
            bundle.putString("backgroundColor", mGalleryBackgroundColorThemeKey);
            bundle.putStringArrayList("imageUrls", new ArrayList<>(mImageUrls));
            bundle.putInt("startPosition", getBasedPosition(position, mImageUrls.size()));

            mPresenter.showGallery(bundle);
        });

        container.addView(imageView);
        return imageView;
    }

    /**
     * Same as position % size for non-negative positions: with 3 URLs, page 7 gives 7 - 2*3 = 1.
     * The list must not be empty, since a size of 0 throws ArithmeticException.
     */
    private static int getBasedPosition(int position, int size) {
        return position - (position / size) * size;
    }

    @Override
    public int getCount() {
        // The page count is 1000 whatever the list size, and pages past the list wrap through
        // getBasedPosition.
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }
}
