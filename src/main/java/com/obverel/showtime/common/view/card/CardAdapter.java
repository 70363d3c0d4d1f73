/*
 * Turns card view models into recycled list rows: getView inflates the subclass layout once per
 * row view, collects the shared child views into a ViewHolder and styles them, then on every call
 * fills content, image size, selection, accessory button and wish-list button for the item at that
 * position. Subclasses supply the layout, holder, styling and image loading through the abstract
 * methods. Each instance registers with the wish-list manager when built and redraws its rows on
 * wish-list entry changes until unregisterWishListObserver is called.
 */
package com.obverel.showtime.common.view.card;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

public abstract class CardAdapter extends BaseCardAdapter implements WishListManager.WishListObserver {

    @Inject
    ResourceManager mResourceManager;

    @Inject
    ThemeManager mThemeManager;

    @Inject
    WishListManager mWishListManager;

    private WishListCardListener mWishListListener;
    private OnAccessoryButtonClickListener mAccessoryButtonListener;

    private final LayoutInflater mInflater;
    protected final RequestManager mGlideRequestManager;

    protected CardStyle mStyle;
    /**
     * Both hold the display width in pixels read in the constructor; renderImage sizes every card
     * image from mImageWidth.
     */
    protected int mScreenWidth;
    protected int mImageWidth;

    CardAdapter(final Activity activity,
                CardStyle aStyle,
                List<CardViewModel> aCardListItemViewModels) {

        super(activity, aCardListItemViewModels);

        ((Application) activity.getApplication()).getComponent().inject(this);

        // The injection just above fills the @Inject fields and must come before the register call
        // at the end of this constructor, which uses mWishListManager.
        mStyle = aStyle;
        mInflater = LayoutInflater.from(activity);
        mGlideRequestManager = Glide.with(activity.getApplicationContext());

        // Calculate image width to be full screen
        final DisplayMetrics metrics = new DisplayMetrics();
        final Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        mImageWidth = metrics.widthPixels;
        mScreenWidth = metrics.widthPixels;

        // Pairs with unregisterWishListObserver; until that call this adapter receives update
        // callbacks.
        mWishListManager.registerFavouriteObserver(this);
    }

    abstract int getLayoutResource();
    abstract ViewHolder createViewHolder(View aConvertView);

    abstract void applyStyle(ViewHolder holder, CardStyle aStyle);

    abstract void applySelectedViewStyle(ViewHolder holder, CardStyle aStyle);

    abstract void renderContent(int aPosition, ViewHolder aHolder, CardViewModel aModel);

    abstract void renderImage(ImageView aImageView, int aWidth, int aHeight, CardViewModel aViewModel);

    public void setWishListListener(final WishListCardListener aListener) {
        mWishListListener = aListener;
    }

    public void setAccessoryButtonListener(final OnAccessoryButtonClickListener aListener) {
        mAccessoryButtonListener = aListener;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no recycled row, so the layout is inflated and base
        // styling applied once; recycled rows reuse the holder stored in the tag and skip styling.
        if (convertView == null) {

            int layoutResource = getLayoutResource();

            convertView = mInflater.inflate(layoutResource, parent, false);

            holder = createViewHolder(convertView);

            // findViewById returns null for ids the subclass layout lacks; renderSelection and
            // renderAccessoryButton check their views for null before use.
            holder.rootView = convertView.findViewById(R.id.root_view);
            holder.selectedView = convertView.findViewById(R.id.selected_view);
            holder.selectedTitle = convertView.findViewById(R.id.selected_title);
            holder.selectedImage = convertView.findViewById(R.id.selected_image);

            holder.image = convertView.findViewById(R.id.card_image);

            holder.wishListButton = convertView.findViewById(R.id.wish_list_button);

            holder.accessoryButton = convertView.findViewById(R.id.accessory_button);
            holder.accessoryButtonBackground = convertView.findViewById(R.id.accessory_button_background);
            holder.accessoryButtonForeground = convertView.findViewById(R.id.accessory_button_foreground);

            applyBaseStyle(holder, mStyle);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final CardViewModel item = (CardViewModel) getItem(position);

        // Per-item rendering runs on every call, recycled or not, so each step has to overwrite
        // whatever state the previous item left in this view.
        renderContent(position, holder, item);
        renderImage(holder.image, item);
        renderSelection(holder, mStyle, item);
        renderAccessoryButton(holder, mStyle, item);
        initWishList(holder, item);

        return convertView;
    }

    private void applyBaseStyle(final ViewHolder aHolder,
                                final CardStyle aStyle) {

        // Apply theme images and colors to the WishList button

        mThemeManager.applyTheme(aHolder.wishListButton,
                aStyle.getSwitchButtonImageThemeKey(),
                aStyle.getSwitchButtonImageColorThemeKey(),
                aStyle.getSwitchButtonSelectedImageThemeKey(),
                aStyle.getSwitchButtonSelectedImageColorThemeKey());

        // Apply style for the selected view
        if (aStyle.isSelectionEnabled()) {

            applySelectedViewStyle(aHolder, aStyle);
        }

        // Apply a style to our content
        applyStyle(aHolder, aStyle);
    }

    private void renderImage(final ImageView aImageView,
                             final CardViewModel aCardViewModel) {

        float ratio = mStyle.getImageAspectRatio();

        // A model ratio of zero means none is set, so the style's ratio is used; the ratio is
        // height over width, e.g. width 1080 and ratio 0.5625 give 607.5, truncated to height 607.
        float aspectRatio = (aCardViewModel.getAspectRatio() != 0) ?
                aCardViewModel.getAspectRatio() :
                ratio;

        // Get images sizes
        int imageWidth = mImageWidth;
        int imageHeight = Double.valueOf(imageWidth * aspectRatio).intValue();

        // Center the image horizontally

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // -1 is RelativeLayout.TRUE, which turns the centering rule on.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
        aImageView.setLayoutParams(params);

        // Hands off to the abstract four-argument overload so the subclass loads the image at the
        // size just set on the layout params.
        renderImage(aImageView,
                imageWidth,
                imageHeight,
                aCardViewModel);
    }

    private void renderSelection(final ViewHolder holder,
                                 final CardStyle aStyle,
                                 final CardViewModel model) {

        if (holder.selectedView != null) {

            if (aStyle.isSelectionEnabled()) {

                holder.selectedView.setVisibility(model.isSelected() ?
                        View.VISIBLE :
                        View.GONE);
            } else {

                // GONE is set explicitly so a recycled view does not keep the visibility from its
                // previous item.
                holder.selectedView.setVisibility(View.GONE);
            }
        }
    }

    private void renderAccessoryButton(final ViewHolder aHolder,
                                       final CardStyle aStyle,
                                       final CardViewModel aViewModel) {

        if (aHolder.accessoryButton != null) {

            if (aViewModel.isAccessoryButtonEnabled()) {

                aHolder.accessoryButtonBackground.setImageDrawable(aStyle.getAccessoryButtonBackgroundImage());
                aHolder.accessoryButtonForeground.setImageDrawable(aStyle.getAccessoryButtonImage());

                // Init listener
                aHolder.accessoryButton.setOnClickListener(aView ->
                {
                    // The listener field is read at click time, so a listener set after rendering
                    // still receives clicks; with none set the click does nothing.
                    final OnAccessoryButtonClickListener listener = mAccessoryButtonListener;

                    if (listener != null) {
                        listener.onAccessoryButtonClick(aViewModel);
                    }
                });

                aHolder.accessoryButton.setVisibility(View.VISIBLE);

            } else {
                // Clearing the listener stops a recycled view from reporting clicks for the item
                // it showed before.
                aHolder.accessoryButton.setOnClickListener(null);
                aHolder.accessoryButton.setVisibility(View.GONE);
            }
        }
    }

    private void initWishList(final ViewHolder holder,
                              final CardViewModel model) {

        if (model.isFavouritable()) {

            holder.wishListButton.setTag(model.getWishListId());
            holder.wishListButton.setOnClickListener(aView ->
            {
                if (mWishListListener != null) {
                    // The value toggle returns becomes the button's selected state, so it should
                    // say whether the item is in the wish list after toggling.
                    holder.wishListButton.setSelected(mWishListListener.toggle(model));
                }
            });

            if (mWishListListener != null) {
                // Selected state comes from the listener rather than the model, so it reflects the
                // wish list at render time.
                holder.wishListButton.setSelected(mWishListListener.isInWishList(model));
            }

            holder.wishListButton.setVisibility(View.VISIBLE);

        } else {

            holder.wishListButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(final Observable aObservable,
                       final Object aData) {

        // Any wish-list entry notification redraws every row, since the entry is not matched to a
        // position; other payloads are ignored.
        if (aData instanceof WishListManager.WishListEntry) {
            notifyDataSetChanged();
        }
    }

    public void unregisterWishListObserver() {
        mWishListManager.unregisterFavouriteObserver(this);
    }

    /**
     * Views shared by all card layouts; subclasses can add their own fields by returning a
     * subclass from createViewHolder.
     */
    static class ViewHolder {
        View rootView;
        View selectedView;
        CustomFontTextView selectedTitle;
        ImageView selectedImage;
        ImageView image;
        ImageView wishListButton;
        RelativeLayout accessoryButton;
        ImageView accessoryButtonBackground;
        ImageView accessoryButtonForeground;
    }

    /**
     * toggle's result drives the button's selected state on click; isInWishList sets that state on
     * each render.
     */
    public interface WishListCardListener {

        boolean toggle(final CardViewModel aViewModel);

        boolean isInWishList(final CardViewModel aViewModel);
    }

    public interface OnAccessoryButtonClickListener {
        void onAccessoryButtonClick(final CardViewModel aViewModel);
    }
}
