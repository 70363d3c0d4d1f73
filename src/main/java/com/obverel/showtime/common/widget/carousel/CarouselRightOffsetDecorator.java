/*
 * Adds horizontal spacing around carousel cells and extra room after the last one. The screen
 * width and cell padding are read once in the constructor, and getItemOffsets gives every item
 * mPadding on both sides. The last item's right offset is the screen width minus its own width, so
 * it can scroll fully to the left edge; with a 1080 px screen and a 300 px item that is 780 px.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;

class CarouselRightOffsetDecorator extends RecyclerView.ItemDecoration
{
    /**
     * Read once from the default display, so it keeps the width from construction time.
     */
    private int mScreenWidth;
    private int mPadding;

    CarouselRightOffsetDecorator(Activity activity)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mPadding = activity.getResources().getDimensionPixelSize(R.dimen.carousel_cell_padding);
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {

        final int itemCount = state.getItemCount();
        final int itemPosition = parent.getChildLayoutPosition(view);
        // Before the view has been laid out its width is 0, making the last item's right offset
        // the full screen width.
        final int itemWidth = view.getWidth();

        // The itemCount check keeps an empty list from matching position -1 with itemCount - 1.
        if (itemCount > 0 && itemPosition == (itemCount - 1))
        {
            outRect.set(mPadding, 0, mScreenWidth - itemWidth, 0);
        }
        else
        {
            outRect.set(mPadding, 0, mPadding, 0);
        }
    }
}
