/*
 * Wraps LinearSnapHelper so the choice of snap view and the snap distance come from a
 * CarouselSnapDelegate built from the same constructor arguments. The shorter constructors chain
 * to the full one, passing false for last-item snapping and null for the listener. Attaching
 * passes the RecyclerView to the delegate before the base class, and enableLastItemSnap forwards
 * the flag to the delegate after construction.
 */
package com.obverel.showtime.common.widget.carousel;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

class CarouselSnapHelper
        extends LinearSnapHelper
{
    private CarouselSnapDelegate delegate;

    CarouselSnapHelper(int effectPadding)
    {
        this(effectPadding, false, null);
    }

    CarouselSnapHelper(int effectPadding, boolean enableLastItemSnap)
    {
        this(effectPadding, enableLastItemSnap, null);
    }

    CarouselSnapHelper(int effectPadding, boolean enableLastItemSnap, SnapListener snapListener)
    {
        delegate = new CarouselSnapDelegate(effectPadding, enableLastItemSnap, snapListener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException
    {
        // The delegate receives the RecyclerView before the base attach, so it is ready when the
        // base class begins asking for snap targets.
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView)
    {

        // Overrides the base calculation entirely; only the delegate's result is returned.
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager)
    {
        return delegate.findSnapView(layoutManager);
    }

    public void enableLastItemSnap(boolean enabled)
    {
        delegate.enableLastItemSnap(enabled);
    }

    /**
     * Callback invoked with the adapter position of the item that was snapped to.
     */
    public interface SnapListener
    {
        /**
         * Called by the snap helper when it snaps a view
         *
         * @param position position of the item in the associated adapter
         */
        void onSnap(int position);
    }
}
