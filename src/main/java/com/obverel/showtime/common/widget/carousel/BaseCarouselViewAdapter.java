/*
 * Provides an abstract RecyclerView adapter for carousel cards that holds a list of item view
 * models, inflates a layout chosen by subclasses and hands each bound item to the subclass's
 * renderViewModel with a flag saying whether it is the selected one. Selection is stored as the
 * item's selection id, and each item's id is compared against it at bind time. The first bind
 * cannot know the image height, so it waits for a global layout pass, stores the height in
 * mImageHeight, renders, and reports the cell size through ViewSizeChangedListener using the
 * subclass's getViewWidth. After that, binds render at once. The constructor injects
 * ResourceManager and ThemeManager through the application component before any other field is
 * set.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseCarouselViewAdapter
        extends RecyclerView.Adapter<BaseCarouselViewAdapter.ViewHolder>
{
    /**
     * Backing list for the adapter; setItems stores the caller's reference, and getItems returns
     * that same reference.
     */
    private List<CardCarouselItemViewModel>    mItems;

    private CarouselWidgetView.OnItemClickListener mOnItemClickListener;
    private ViewSizeChangedListener                mViewSizeChangedListener;

    private LayoutInflater mInflater;
    /**
     * Kept package-private so subclasses can read the Activity context and the carousel style
     * while rendering.
     */
    Context mContext;
    CardCarouselStyle mStyle;

    /**
     * Both managers are filled by the injection call at the start of the constructor, so they are
     * set before any bind.
     */
    @Inject
     ResourceManager mResourceManager;
    @Inject ThemeManager    mThemeManager;

    static final int INVALID_ID = -1;
    /**
     * Holds a selection id, not a position; INVALID_ID means nothing is selected.
     */
    private int mSelectionId;
    /**
     * Stays 0 until the first bound image has been measured, and the 0 check in onBindViewHolder
     * keys off that.
     */
    int mImageHeight;

    //==============================================================================================
    // INNER CLASSES
    //==============================================================================================
    static class ViewHolder
            extends RecyclerView.ViewHolder
    {
        View view;
        ImageView image;
        CustomFontTextView title;

        /**
         * The inflated layout must contain R.id.image, because onBindViewHolder reads holder.image
         * to measure and render.
         */
        ViewHolder(View view)
        {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    interface ViewSizeChangedListener
    {
        /**
         * Called by the adapter once the item view has been measured
         *
         * @param width  new width of the view
         * @param height new height of the view
         */
        void onViewSizeChanged(int width, int height);
    }

    //==============================================================================================
    // CONSTRUCTOR
    //==============================================================================================
    BaseCarouselViewAdapter(Activity activity, CardCarouselStyle style)
    {
        ((Application) activity.getApplication()).getComponent().inject(this);
        // Starts empty, so getItemCount returns 0 and getItem returns null until setItems is
        // called.
        mItems = new ArrayList<>();
        mSelectionId = INVALID_ID;
        mContext = activity;
        mInflater = LayoutInflater.from(mContext);
        mStyle = style;
    }

    //==============================================================================================
    // SETTERS
    //==============================================================================================
    public List<CardCarouselItemViewModel> getItems()
    {
        return mItems;
    }

    /**
     * Only swaps the reference; no notify call is made here, so redrawing is left to the caller.
     */
    public void setItems(List<CardCarouselItemViewModel> items)
    {
        mItems = items;
    }

    void setOnItemClickListener(CarouselWidgetView.OnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }

    void setOnViewSizeChangedListener(ViewSizeChangedListener listener)
    {
        mViewSizeChangedListener = listener;
    }

    /**
     * Converts a position into that item's selection id. Example: position 2 whose item has
     * selection id 7 stores 7, and any later bind of an item with id 7 passes isSelected true. An
     * empty list or NO_POSITION stores INVALID_ID.
     */
    void setSelectedItemPosition(int position)
    {
        if (mItems.isEmpty() || position == RecyclerView.NO_POSITION)
        {
            mSelectionId = INVALID_ID;
        }
        else
        {
            mSelectionId = mItems.get(position).getSelectionId();
        }
    }

    /**
     * Subclasses derive the cell width from the measured image height; the result is used only
     * when reporting the size to mViewSizeChangedListener.
     */
    abstract int getViewWidth(int imageHeight);

    //==============================================================================================
    // ADAPTER METHODS
    //==============================================================================================
    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    public CardCarouselItemViewModel getItem(int position)
    {
        // Returns null for an empty list, which onBindViewHolder treats as nothing to bind.
        return mItems.isEmpty() ? null : mItems.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        final View view =
                mInflater.inflate(getLayoutResource(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final CardCarouselItemViewModel viewModel = getItem(position);
        if (viewModel == null)
        {
            return;
        }

        // A height of 0 means no image has been measured yet, so rendering is deferred until
        // layout.
        if (mImageHeight == 0)
        {
            // measure the image height the first time
            holder.image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Global layout can fire before the image has a height, so the listener stays
                    // registered until a positive height appears.
                    if (holder.image.getMeasuredHeight() > 0)
                    {
                        // measure once and remove the listener
                        mImageHeight = holder.image.getHeight();
                        // Rendering waits until mImageHeight holds the measured value, so
                        // subclasses reading it see a real height.
                        renderViewModel(holder, viewModel, viewModel.getSelectionId() == mSelectionId);

                        if (null != mViewSizeChangedListener)
                        {
                            // Width comes from the subclass formula applied to the image height;
                            // height is that of the whole cell view.
                            mViewSizeChangedListener.onViewSizeChanged(getViewWidth(mImageHeight), holder.view.getHeight());
                        }

                        // Removing the listener stops later layout passes from re-rendering and
                        // re-reporting the size.
                        holder.image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        else
        {
            renderViewModel(holder, viewModel, viewModel.getSelectionId() == mSelectionId);
        }

        // set OnClickListener
        holder.view.setOnClickListener(v ->
        {
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClick(holder.view, viewModel, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Subclass hook that fills the holder's views from the model and shows the selected state when
     * isSelected is true.
     */
    abstract void renderViewModel(ViewHolder holder, CardCarouselItemViewModel viewModel, boolean isSelected);

    abstract ViewHolder createViewHolder(View v);

    /**
     * Layout inflated for every cell; it must provide the ids looked up in ViewHolder.
     */
    abstract int getLayoutResource();
}
