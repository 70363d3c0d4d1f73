package com.obverel.showtime.common.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.obverel.showtime.R;

/**
 * One dot per page in a container, following the pages of a ViewPager. The dot drawable shows the
 * current page in its selected state. A pager with more pages than dots (an endless pager) is
 * followed modulo the page count.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {

    private final Context mContext;
    private final LinearLayout mContainer;
    private final ViewPager mViewPager;
    private final int mIndicatorDrawable;
    /**
     * Set this before show, since the dots are made from it.
     */
    private int mPageCount;

    public PageIndicator(Context context, LinearLayout container, ViewPager viewPager, int indicatorDrawable) {
        mContext = context;
        mContainer = container;
        mViewPager = viewPager;
        mIndicatorDrawable = indicatorDrawable;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    /**
     * Replaces the dots of the container and starts following the pager.
     */
    public void show() {
        // Old dots are removed, so calling show again after the count changes does not add a
        // second row.
        mContainer.removeAllViews();
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.page_indicator_margin);
        for (int i = 0; i < mPageCount; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setImageResource(mIndicatorDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mContainer.addView(dot, params);
        }
        // Removing first means repeated show calls register this listener only once.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The current page is marked at once, because no change event comes until the page moves.
        onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // With no pages, the modulo below would divide by zero.
        if (mPageCount == 0) {
            return;
        }
        // E.g. position 7 of an endless pager with 3 pages selects dot 1.
        int selected = position % mPageCount;
        // The loop walks the dots that exist, so a count changed since show cannot index past
        // them.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setSelected(i == selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
