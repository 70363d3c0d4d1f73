/*
 * Base fragment for a full-screen swipeable image gallery with a toolbar showing "index / label /
 * size". The URL list and start position come from the fragment arguments, and a ViewPager with an
 * adapter loads each page's image through Glide. It also keeps the current page across recreation
 * through saved state. onActivityCreated injects ThemeManager, then calls the subclass's
 * applyTheme, then initView, in that order, so both can use the injected manager and the views
 * found in onCreateView. Subclasses only supply the theming of the toolbar and background.
 */
package com.obverel.showtime.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.TouchImageView;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses implement applyTheme; the paging, counter and state handling stay in this class.
 */
public abstract class GalleryView extends Fragment {

    public static final String ARG_START_POSITION = "startPosition";
    public static final String ARG_IMAGE_URLS = "imageUrls";
    public static final String ARG_BACKGROUND_COLOR = "backgroundColor";
    public static final String ARG_CLOSE_BUTTON_COLOR ="closeButtonColor";
    public static final String ARG_TOOLBAR_TITLE_COLOR = "toolbarTitleColor";

    /**
     * Saved-state key for the pager position, so the same page comes back after recreation.
     */
    private static final String STATE_CURRENT_ITEM = "currentItem";

    protected View mToolbar;
    protected CustomFontTextView mCloseButton;
    protected CustomFontTextView mGalleryIndex;
    protected CustomFontTextView mGalleryLabel;
    protected CustomFontTextView mGallerySize;
    protected ViewPager mPager;

    @Inject
    ThemeManager mThemeManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        // Find main views...
        mToolbar = view.findViewById(R.id.toolbar);
        LinearLayout counterLayout = view.findViewById(R.id.toolbar_gallery_counter);
        counterLayout.setVisibility(View.VISIBLE);
        mCloseButton = view.findViewById(R.id.close_button);
        // Closing goes through the activity's back handling, so leaving the gallery behaves the
        // same as pressing back.
        mCloseButton.setOnClickListener(v -> getActivity().onBackPressed());
        mGalleryIndex = view.findViewById(R.id.gallery_index);
        mGalleryLabel = view.findViewById(R.id.gallery_label);
        mGallerySize = view.findViewById(R.id.gallery_size);
        mPager = view.findViewById(R.id.gallery);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inject view when it is attached to Activity and ready to inject...
        ((Application) getActivity().getApplication()).getComponent().inject(this);
        // A missing arguments bundle is replaced with an empty one, so applyTheme never receives
        // null. initView does the same for its own reads.
        applyTheme(mThemeManager, getArguments() != null ? getArguments() : new Bundle());
        initView(savedInstanceState);
    }

    protected abstract void applyTheme(ThemeManager themeManager, Bundle args);

    /**
     * Requires the views from onCreateView and the injected mThemeManager, so it only runs from
     * onActivityCreated.
     */
    private void initView(Bundle savedInstanceState) {
        mCloseButton.setVisibility(View.VISIBLE);

        // When ARG_IMAGE_URLS is absent, the size label shows 0 and the adapter reports no pages.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        List<String> imageUrls = args.getStringArrayList(ARG_IMAGE_URLS);
        int imagesSize = imageUrls != null ? imageUrls.size() : 0;
        // Shows the total page count; for example, three URLs gives "3".
        mGallerySize.setText(imagesSize + "");

        GalleryImageAdapter adapter = new GalleryImageAdapter(imageUrls);
        mPager.setAdapter(adapter);

        // Saved state takes priority over ARG_START_POSITION: if the gallery opened at 2 and the
        // user swiped to 5, recreation restores 5. Without either value getInt yields 0, the first
        // page.
        if (savedInstanceState != null) {
            int currentItem = savedInstanceState.getInt(STATE_CURRENT_ITEM);
            mPager.setCurrentItem(currentItem);
        } else {
            int startPosition = args.getInt(ARG_START_POSITION);
            mPager.setCurrentItem(startPosition);
        }

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a 1-based index from the leftmost visible page, updated continuously while
                // dragging; position 0 shows "1".
                String currentPos = (position + 1) + "";
                mGalleryIndex.setText(currentPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position) { }
        });

        mThemeManager.applyTheme(mGalleryIndex,
                "cardDetail_gallery_topbar_title_textFont",
                "cardDetail_gallery_topbar_title_textColor",
                "cardDetail_gallery_topbar_title_textSize"
        );
        mThemeManager.applyTheme(mGalleryLabel,
                "cardDetail_gallery_topbar_title_textFont",
                "cardDetail_gallery_topbar_title_textColor",
                "cardDetail_gallery_topbar_title_textSize"
        );
        mThemeManager.applyTheme(mGallerySize,
                "cardDetail_gallery_topbar_title_textFont",
                "cardDetail_gallery_topbar_title_textColor",
                "cardDetail_gallery_topbar_title_textSize"
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's page so initView can restore it on recreation.
        outState.putInt(STATE_CURRENT_ITEM, mPager.getCurrentItem());
    }

    /**
     * Creates one zoomable TouchImageView per page and defers each image load until that page has
     * been laid out.
     */
    private static class GalleryImageAdapter extends PagerAdapter {

        private List<String> mImageUrls;

        GalleryImageAdapter(List<String> imageUrls) {
            mImageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return mImageUrls != null ? mImageUrls.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Context context = container.getContext();
            final TouchImageView imageView = new TouchImageView(context);
            // The page view fills the pager, so after layout its size matches the container's.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // We cannot get container sizes at this point... So add a ViewTreeObserver
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before loading so the load runs once per created page, not on every
                    // later layout pass.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The container's laid-out size becomes Glide's target size, so the bitmap is
                    // decoded no larger than the visible area.
                    loadImage(context.getApplicationContext(),
                            imageView,
                            mImageUrls.get(position),
                            container.getWidth(),
                            container.getHeight());
                }
            });

            return imageView;
        }

        private void loadImage(Context context, final ImageView imageView, String imageUrl, int width, int height) {
            // Loads the URL as a bitmap scaled with fitCenter into width by height; whatever
            // drawable Glide passes to onLoadStarted is shown until the bitmap arrives.
            Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .override(width, height)
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned by instantiateItem is the page view itself, so removing it from
            // the container is all the cleanup.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, so identity comparison matches each view to its
            // object.
            return view == object;
        }
    }


}
