/*
 * Picks the card a horizontal LinearLayoutManager carousel should settle on and the offset that
 * lines it up with the start or end padding edge, then reports the settled position once scrolling
 * stops. findSnapView chooses the edge-most visible card if at least half of it shows, and
 * otherwise its neighbour; calculateDistanceToFinalSnap measures how far that card sits from the
 * edge. The scroll listener, registered by attachToRecyclerView, sets the snapping flag during
 * motion and on the next idle asks getSnappedPosition, which reuses findSnapView. One
 * OrientationHelper is cached and rebuilt whenever a different layout manager is passed in.
 */
package com.obverel.showtime.common.widget.carousel;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snapping of a horizontal carousel to one edge: with Gravity.START the card nearest to the start
 * edge is aligned with it, with Gravity.END the card nearest to the end edge. When scrolling stops
 * on a snapped card the snap listener gets its position.
 */
class CarouselSnapDelegate
{
    private final int gravity;
    private final CarouselSnapHelper.SnapListener snapListener;
    private boolean lastItemSnap;
    /**
     * True from the first non-idle scroll state until the following idle, so an idle event with no
     * motion before it reports nothing.
     */
    private boolean snapping;
    /**
     * Created lazily by getHelper and recreated whenever a different layout manager is passed.
     */
    private OrientationHelper orientationHelper;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
        {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (snapping && snapListener != null) {
                    int position = getSnappedPosition(recyclerView);
                    if (position != RecyclerView.NO_POSITION) {
                        snapListener.onSnap(position);
                    }
                }
                snapping = false;
            } else {
                snapping = true;
            }
        }
    };

    /**
     * @param gravity            Gravity.START or Gravity.END
     * @param enableLastItemSnap whether the carousel also snaps once its last card is fully shown
     * @param snapListener       told the position of each snapped card, may be null
     */
    CarouselSnapDelegate(int gravity, boolean enableLastItemSnap, CarouselSnapHelper.SnapListener snapListener)
    {
        this.gravity = gravity;
        this.lastItemSnap = enableLastItemSnap;
        this.snapListener = snapListener;
    }

    void attachToRecyclerView(RecyclerView recyclerView)
    {
        if (recyclerView != null) {
            // Removing first keeps the listener registered at most once if this is called again
            // with the same view, so onSnap fires once per stop.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    void enableLastItemSnap(boolean enabled)
    {
        lastItemSnap = enabled;
    }

    int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView)
    {
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            // Positive values scroll forward. Example with START: a decorated start of 40 and a
            // start padding of 16 give 24, which moves the card 24 px toward the start edge.
            if (gravity == Gravity.END) {
                distance[0] = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
            } else {
                distance[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
            }
        }
        return distance;
    }

    View findSnapView(RecyclerView.LayoutManager layoutManager)
    {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastPosition = linearLayoutManager.getItemCount() - 1;
        // With END the list has reached its beginning when card 0 is fully shown; with START it
        // has reached its end when the last card is. An empty adapter makes lastPosition -1, equal
        // to NO_POSITION, so START counts it as at the end.
        boolean atEnd = gravity == Gravity.END
                ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                : linearLayoutManager.findLastCompletelyVisibleItemPosition() == lastPosition;
        // At that boundary there is a snap target only when last-item snap is enabled; null leaves
        // the scroll where it stopped.
        if (atEnd && !lastItemSnap) {
            return null;
        }

        OrientationHelper helper = getHelper(layoutManager);
        if (gravity == Gravity.END) {
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisible == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = layoutManager.findViewByPosition(lastVisible);
            int visible = helper.getEndAfterPadding() - helper.getDecoratedStart(child);
            // A card is the target when at least half its width is on screen. For width 300, 160
            // visible px give 320 >= 300 and keep it, while 140 px give 280 and move to the
            // previous card.
            return visible * 2 >= helper.getDecoratedMeasurement(child)
                    ? child : layoutManager.findViewByPosition(lastVisible - 1);
        }
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = layoutManager.findViewByPosition(firstVisible);
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        // Same half-width test as for END, but a mostly hidden first card gives way to the next
        // one.
        return visible * 2 >= helper.getDecoratedMeasurement(child)
                ? child : layoutManager.findViewByPosition(firstVisible + 1);
    }

    private int getSnappedPosition(RecyclerView recyclerView)
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = findSnapView(layoutManager);
        // With no snap target the first fully visible card is reported instead; NO_POSITION is
        // then dropped by the listener.
        return snapView == null
                ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition()
                : layoutManager.getPosition(snapView);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager)
    {
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
