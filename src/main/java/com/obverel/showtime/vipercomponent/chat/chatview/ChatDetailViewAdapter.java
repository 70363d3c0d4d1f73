/*
 * Binds a list of chat comment view models to list rows and draws each comment as a bubble on the
 * left or the right. getView picks or reuses a row layout by alignment and pads the row by its
 * position. It then puts either a picture or themed text in the bubble, tints the bubble, and
 * fills in the date, name, arrow and avatar. Images load through Glide, and avatars are cropped to
 * a circle. The owning view supplies the list, the picture bubble size and an optional listener
 * for picture taps through the package-private setters.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentViewModel;

import java.util.List;

import javax.inject.Inject;

public class ChatDetailViewAdapter extends BaseAdapter {
    /**
     * Two row layouts mean ListView keeps separate recycling pools, so a reused row always matches
     * its position's alignment. The type values must stay below getViewTypeCount.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_ON_LEFT = 0;
    private static final int VIEW_TYPE_ON_RIGHT = 1;


    /**
     * Receives the URL of a picture comment when it is tapped.
     */
    public interface ChatImageOnClickListener {
        void onClick(String pictureUrl);
    }


    // View holder pattern to avoid calling findViewById for every item
    private static class ViewHolder {
        /**
         * The type this row was inflated for. setAlignment reads it instead of the position's
         * type, which gives the same answer because rows are only reused within their type.
         */
        int viewType;
        RelativeLayout chatLayout;
        RelativeLayout contentContainer;
        ImageView image;
        CustomFontTextView text;
        CustomFontTextView userName;
        View commentInfoDivider;
        CustomFontTextView date;
        ImageView arrow;
        ImageView userImage;
    }

    /**
     * Filled by the injection at the start of the constructor, before the placeholder lookups use
     * it.
     */
    @Inject
    ThemeManager mThemeManager;

    /**
     * Pixel sizes read once from dimension resources: the minimum bubble size, the normal row
     * padding and bubble margin, and the extra padding for the first and last rows.
     */
    private int mCommentMinimumSize;
    private int mCommentPadding;
    private int mFirstCommentPaddingTop;
    private int mLastCommentPaddingBottom;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ChatDetailCommentViewModel> mViewModelList;
    private int mChatImageSize;
    private Drawable mCommentImagePlaceholder;
    private Drawable mCommentAvatarPlaceholder;
    private ChatImageOnClickListener mListener;
    private RequestManager mGlideRequestManager;


    ChatDetailViewAdapter(final Activity activity) {
        ((Application) activity.getApplication()).getComponent().inject(this);
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        mCommentMinimumSize = mContext.getResources().getDimensionPixelSize(R.dimen.comment_minimum_size);
        mCommentPadding = mContext.getResources().getDimensionPixelSize(R.dimen.comment_padding);
        mFirstCommentPaddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.first_comment_paddingTop);
        mLastCommentPaddingBottom = mContext.getResources().getDimensionPixelSize(R.dimen.last_comment_paddingBottom);

        // Bound to the application context, so image requests are not tied to the activity's
        // lifecycle.
        mGlideRequestManager = Glide.with(activity.getApplicationContext());
        mCommentImagePlaceholder = mThemeManager.getDrawable("chat_detail_message_content_placeholderImage");
        mCommentAvatarPlaceholder = mThemeManager.getDrawable("chat_detail_message_info_avatarPlaceholderImage", "chat_detail_message_info_avatarPlaceholderImageColor");
    }

    void setViewModelList(List<ChatDetailCommentViewModel> viewModelList) {
        mViewModelList = viewModelList;
    }

    void setChatImageSize(int imageSize) {
        mChatImageSize = imageSize;
    }

    void setListener(ChatImageOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        int count = 0;

        // A null list gives zero rows, so getView is not reached for any position until a list is
        // set.
        if (mViewModelList != null) {
            count = mViewModelList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        Object result = null;

        if (mViewModelList != null) {
            result = mViewModelList.get(position);
        }

        return result;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id no longer points to the same comment once the list
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps alignment to a row type. With no list, or an alignment that has no case, it falls
        // back to BaseAdapter's type 0, which is the left layout.
        if (mViewModelList != null) {
            ChatDetailCommentViewModel viewModel = (ChatDetailCommentViewModel) getItem(position);

            switch (viewModel.getAlignment()) {
                case ON_LEFT:
                    return VIEW_TYPE_ON_LEFT;
                case ON_RIGHT:
                    return VIEW_TYPE_ON_RIGHT;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int viewType = getItemViewType(position);
        final ChatDetailCommentViewModel viewModel = (ChatDetailCommentViewModel) getItem(position);

        // New rows are inflated from the layout for their type, get the chat background and cache
        // their holder in the tag; reused rows read the holder back from the tag.
        if (convertView == null) {
            int view = viewType == VIEW_TYPE_ON_LEFT ? R.layout.list_item_chat_comment_on_left :
                    R.layout.list_item_chat_comment_on_right;
            convertView = mInflater.inflate(view, parent, false);
            convertView.setBackgroundColor(mThemeManager.getColor("chat_detail_backgroundColor"));
            viewHolder = getViewHolder(convertView, viewType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set padding
        setPadding(viewHolder, position);

        // Content
        RelativeLayout.LayoutParams commentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fresh layout params on every bind keep sizes and rules from the comment a reused row
        // showed before from carrying over.
        setAlignment(commentLayoutParams, viewHolder);

        // Picture comments get a square bubble of the configured image size and hide the text.
        // Text comments keep wrap-content size and hide the image.
        if (viewModel.hasPictureUrl()) {
            commentLayoutParams.width = mChatImageSize;
            commentLayoutParams.height = mChatImageSize;
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so the lambda holds this position's view
            // model, not the one the reused row showed before.
            viewHolder.image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(viewModel.getPictureUrl());
                }
            });
            loadImage(viewHolder.image, viewModel.getPictureUrl(), mCommentImagePlaceholder, false);
        } else {
            String labelFontKey = viewModel.getContentTextFontThemeKey();
            String labelColorKey = viewModel.getContentTextColorThemeKey();
            String labelSizeKey = viewModel.getContentTextSizeThemeKey();

            // Font, color and size keys come from the view model, so each comment can be styled on
            // its own.
            mThemeManager.applyTheme(viewHolder.text, labelFontKey, labelColorKey, labelSizeKey);
            viewHolder.text.setText(viewModel.getContent());
            viewHolder.text.setBackgroundResource(viewModel.getBackgroundDrawable());

            // Left and right bubbles are tinted with separate theme colors, chosen by the row
            // type.
            if (viewType == VIEW_TYPE_ON_LEFT) {
                viewHolder.text.getBackground().setColorFilter(mThemeManager.getColor("chat_detail_message_leftBackgroundColor"), PorterDuff.Mode.SRC_OVER);
            } else {
                viewHolder.text.getBackground().setColorFilter(mThemeManager.getColor("chat_detail_message_rightBackgroundColor"), PorterDuff.Mode.SRC_OVER);
            }

            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.GONE);
        }

        // The minimum size keeps short text bubbles from shrinking below the comment minimum; the
        // new params then replace whatever the reused row had.
        viewHolder.contentContainer.setMinimumWidth(mCommentMinimumSize);
        viewHolder.contentContainer.setMinimumHeight(mCommentMinimumSize);
        viewHolder.contentContainer.setLayoutParams(commentLayoutParams);
        // The container gets the same bubble drawable and tint as the text, so picture comments
        // also sit on a bubble.
        viewHolder.contentContainer.setBackgroundResource(viewModel.getBackgroundDrawable());

        if (viewType == VIEW_TYPE_ON_LEFT) {
            viewHolder.contentContainer.getBackground().setColorFilter(mThemeManager.getColor("chat_detail_message_leftBackgroundColor"), PorterDuff.Mode.SRC_OVER);
        } else {
            viewHolder.contentContainer.getBackground().setColorFilter(mThemeManager.getColor("chat_detail_message_rightBackgroundColor"), PorterDuff.Mode.SRC_OVER);
        }

        // Comment info
        viewHolder.date.setText(getDate(viewModel));
        viewHolder.userName.setText(viewModel.getCustomerFullName());
        viewHolder.arrow.setImageDrawable(viewModel.getArrowDrawable());
        // The avatar loads on every bind, shows the avatar placeholder while loading or on
        // failure, and is cropped to a circle.
        loadImage(viewHolder.userImage, viewModel.getCustomerPictureUrl(), mCommentAvatarPlaceholder, true);

        // Name and date share the same info theme keys and are styled again on every bind.
        mThemeManager.applyTheme(viewHolder.userName, "chat_detail_message_info_textFont", "chat_detail_message_info_textColor", "chat_detail_message_info_textSize");
        mThemeManager.applyTheme(viewHolder.date, "chat_detail_message_info_textFont", "chat_detail_message_info_textColor", "chat_detail_message_info_textSize");

        return convertView;
    }

    private void setPadding(ViewHolder viewHolder, int position) {
        // Example: with three comments, row 0 gets the large top padding, row 2 the large bottom
        // padding and row 1 normal padding on both sides. A single comment matches position 0
        // first, so it gets no extra bottom padding.
        if (position == 0) {
            viewHolder.chatLayout.setPadding(0, mFirstCommentPaddingTop, 0, mCommentPadding);
        } else if (position == (mViewModelList.size() - 1)) {
            viewHolder.chatLayout.setPadding(0, mCommentPadding, 0, mLastCommentPaddingBottom);
        } else {
            viewHolder.chatLayout.setPadding(0, mCommentPadding, 0, mCommentPadding);
        }
    }

    private void setAlignment(RelativeLayout.LayoutParams commentLayoutParams, ViewHolder viewHolder) {
        commentLayoutParams.leftMargin = mCommentPadding;
        commentLayoutParams.rightMargin = mCommentPadding;

        // Both side margins equal the comment padding, and the parent-edge rule moves the bubble
        // to the side that matches the row type.
        if (viewHolder.viewType == VIEW_TYPE_ON_LEFT) {
            commentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            commentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Loads the URL as a bitmap and wraps it into a drawable here: avatars become circular rounded
     * drawables and pictures become plain bitmap drawables.
     */
    private void loadImage(final ImageView imageView, final String imageUrl, Drawable placeholder, final boolean isCustomerPicture) {
        mGlideRequestManager.load(imageUrl)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself and show the error
                        // drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (isCustomerPicture) {
                            RoundedBitmapDrawable bitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                            bitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(bitmapDrawable);
                        } else {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                            imageView.setImageDrawable(bitmapDrawable);
                        }

                        // Returning true tells Glide the image was already set here, so Glide does
                        // not set the raw bitmap over the wrapped drawable.
                        return true;
                    }
                })
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    private String getDate(ChatDetailCommentViewModel viewModel) {
        String date;
        // Example: a TODAY comment shows only its hours and minutes, and YESTERDAY formats them
        // into chat_yesterdayAt. Any other day formats the date and then the time into chat_at, so
        // that string needs two placeholders in that order.
        switch (viewModel.getDayType()) {
            case TODAY:
                date = viewModel.getHoursAndMinutes();
                break;
            case YESTERDAY:
                String yesterday = mContext.getString(R.string.chat_yesterdayAt);
                date = String.format(yesterday, viewModel.getHoursAndMinutes());
                break;
            default:
                String dayAndMonth = mContext.getString(R.string.chat_at);
                date = String.format(dayAndMonth, viewModel.getDate(), viewModel.getHoursAndMinutes());
                break;
        }

        return date;
    }

    /**
     * Looks up each child once per inflated row and records the row type, so later binds skip
     * findViewById.
     */
    private ViewHolder getViewHolder(final View convertView, int viewType) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.viewType = viewType;
        viewHolder.chatLayout = convertView.findViewById(R.id.chat_layout);
        viewHolder.contentContainer = convertView.findViewById(R.id.content);
        viewHolder.image = convertView.findViewById(R.id.image);
        viewHolder.text = convertView.findViewById(R.id.text);
        viewHolder.userName = convertView.findViewById(R.id.user_name);
        viewHolder.commentInfoDivider = convertView.findViewById(R.id.comment_info_divider);
        viewHolder.date = convertView.findViewById(R.id.date);
        viewHolder.arrow = convertView.findViewById(R.id.arrow);
        viewHolder.userImage = convertView.findViewById(R.id.user_image);

        return viewHolder;
    }
}
