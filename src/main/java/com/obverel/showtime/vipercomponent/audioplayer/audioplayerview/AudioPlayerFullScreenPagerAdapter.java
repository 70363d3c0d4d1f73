/*
 * Supplies the pages of a looping image slideshow for a ViewPager, one inflated ImageView per
 * page, loaded by Glide from a URL list with a themed placeholder. The pager reports a fixed 1000
 * pages, and each position is folded back into the list by remainder, so paging cycles through the
 * images. The ThemeManager must be injected at the start of the constructor, before the
 * placeholder drawable is read from it.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import javax.inject.Inject;

public class AudioPlayerFullScreenPagerAdapter extends PagerAdapter {

  @Inject
  ThemeManager mThemeManager;

  private RequestManager mGlideRequestManager;

  private LayoutInflater mInflater;
  private List<String> mImageUrls;
  private ImageView.ScaleType mScaleType;
  private Drawable mPlaceholder;

  public AudioPlayerFullScreenPagerAdapter(Activity activity,
          ImageView.ScaleType scaleType,
          List<String> imageUrls) {
    ((Application) activity.getApplication()).getComponent().inject(this);
    this.mScaleType = scaleType;
    mInflater = LayoutInflater.from(activity);

    this.mImageUrls = imageUrls;

    // Glide is tied to the application context rather than the activity, so requests follow the
    // application's lifecycle.
    mGlideRequestManager = Glide.with(activity.getApplicationContext());
    // mThemeManager is only set by the injection call at the top of this constructor, so that call
    // has to stay before this line.
    mPlaceholder = mThemeManager.getDrawable("tour_audioPlayer_fullScreen_content_placeholderImage");
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the ImageView that instantiateItem returned, so it can be removed from the
    // container directly.
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ImageView mImageView = (ImageView) mInflater.inflate(R.layout.card_detail_slider_image, container, false);
    ImageView view = mImageView;
    view.requestLayout();
    // Wraps the pager position into the list; an empty list loads no image and shows the placeholder.
    String imageUrl = mImageUrls.isEmpty() ? null : mImageUrls.get(getBasedPosition(position, mImageUrls.size()));
    // Only FIT_CENTER is kept as passed. Any other scale type, including null, falls back to
    // CENTER_CROP.
    view.setScaleType(mScaleType == ImageView.ScaleType.FIT_CENTER ? mScaleType : ImageView.ScaleType.CENTER_CROP);
    mGlideRequestManager
            .load(imageUrl)
            .placeholder(mPlaceholder)
            .dontAnimate()
            .into(view);
    container.addView(view);
    return view;
  }

  /**
   * Same as position % listSize for non-negative positions, e.g. position 7, size 3: 7/3 = 2, 2*3
   * = 6, 7-6 = 1. The caller checks for an empty list first, so listSize is never zero here.
   */
  private static int getBasedPosition(int position, int listSize) {
    return position - ((position / listSize) * listSize);
  }

  @Override
  public int getCount() {
    // Fixed page count so the pager can keep moving forward through a short list. The view's
    // auto-cycle treats 999 as the last index, so the two values must change together.
    return 1000;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Matches because instantiateItem returns the page view itself as its key object.
    return view == object;
  }
}
