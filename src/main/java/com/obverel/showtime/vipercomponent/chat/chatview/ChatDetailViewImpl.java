/*
 * A fragment for one chat that looks up its ChatPresenter through MainActivity, using a tag from
 * its arguments, and forwards user actions to it. Two view models come back: the header model
 * fills the top area and records the chat's social id, and the comments model refills the list.
 * Polling is a Runnable on a main-thread Handler that reschedules itself. onResume asks the
 * presenter to start it, a header render while resumed restarts it, and onPause or a back press
 * removes it. Views are bound in onCreateView, while theming waits for onActivityCreated, where
 * the injected fields are first set.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.chat.ChatDetailView;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentsViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailViewModel;

import javax.inject.Inject;

/**
 * Chat detail screen: the chat's topic and creator on top, its comments below, and a bar to write
 * a comment or send a picture. While it is shown, the comments are polled for news.
 */
public class ChatDetailViewImpl extends Fragment implements ChatDetailView {

    /**
     * How often the comments are fetched again while the chat is shown.
     */
    private static final long POLLING_INTERVAL_MILLIS = 10000;

    /**
     * Both injected fields stay null until the injection in onActivityCreated, so nothing that
     * runs in onCreateView may use them.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    ThemeManager mThemeManager;

    private RelativeLayout mLayout;
    private View mToolbar;
    private ImageView mToolbarBack;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;
    private ImageView mChatLogoBackground;
    private ImageView mChatLogoImage;
    private CustomFontTextView mChatLogoText;
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private CustomFontTextView mDate;
    private ImageView mCreatorImage;
    private CustomFontTextView mCreatorName;
    private CustomFontTextView mCreatorRole;
    private CustomFontTextView mCommentCount;
    private ListView mCommentList;
    private CustomFontTextView mEmptyText;
    private ImageView mPictureButton;
    private CustomFontEditText mCommentText;
    private CustomFontTextView mSendButton;
    private ChatDetailViewAdapter mAdapter;

    private String mSocialId;
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread, the same thread
     * that writes mSocialId.
     */
    private final Handler mPollingHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run posts itself again, so a single post keeps a fetch happening every 10 seconds until
     * removeCallbacks is called. A run with no presenter or no social id skips the fetch but still
     * reschedules.
     */
    private final Runnable mPollingRunnable = new Runnable() {
        @Override
        public void run() {
            ChatPresenter presenter = getPresenter();
            if (presenter != null && !TextUtils.isEmpty(mSocialId)) {
                presenter.updateComments(mSocialId);
            }
            mPollingHandler.postDelayed(this, POLLING_INTERVAL_MILLIS);
        }
    };

    /**
     * The arguments carry the chat tags; getPresenter reads chatPresenterTag from them.
     */
    public static ChatDetailViewImpl newInstance(Bundle bundle) {
        ChatDetailViewImpl chatDetailView = new ChatDetailViewImpl();

        Bundle fragmentBundle = new Bundle();
        // The caller's entries are copied into a new bundle, so later changes to the caller's
        // bundle do not reach this fragment's arguments.
        fragmentBundle.putAll(bundle);
        chatDetailView.setArguments(fragmentBundle);

        return chatDetailView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_chat_detail, container, false);

        mToolbar = mLayout.findViewById(R.id.toolbar);
        mToolbarBack = mLayout.findViewById(R.id.toolbar_back_arrow);
        mToolbarTitle = mLayout.findViewById(R.id.toolbar_title);
        mToolbarLine = mLayout.findViewById(R.id.toolbar_line);
        mToolbarBack.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getContext(), v);
            getPresenter().goBack();
        });

        mChatLogoBackground = mLayout.findViewById(R.id.chat_logo_background);
        mChatLogoImage = mLayout.findViewById(R.id.chat_logo_image);
        mChatLogoText = mLayout.findViewById(R.id.chat_logo_text);
        mTitle = mLayout.findViewById(R.id.chat_title);
        mSubtitle = mLayout.findViewById(R.id.chat_subtitle);
        mDate = mLayout.findViewById(R.id.chat_date);
        mCreatorImage = mLayout.findViewById(R.id.creator_image);
        mCreatorName = mLayout.findViewById(R.id.creator_name);
        mCreatorRole = mLayout.findViewById(R.id.creator_role);
        mCommentCount = mLayout.findViewById(R.id.chat_comment_count);

        mCommentList = mLayout.findViewById(R.id.comment_list);
        mEmptyText = mLayout.findViewById(R.id.empty);

        mPictureButton = mLayout.findViewById(R.id.picture_button);
        mPictureButton.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getContext(), v);
            getPresenter().showPictureChoice();
        });

        mCommentText = mLayout.findViewById(R.id.comment_text);
        mSendButton = mLayout.findViewById(R.id.send_button);
        mSendButton.setOnClickListener(this::sendComment);

        // The adapter injects itself, so it can be built before this fragment's own injection.
        mAdapter = new ChatDetailViewAdapter(getActivity());
        // Picture comments are as wide as two thirds of the screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mAdapter.setChatImageSize((int) (screenWidth * CHAT_IMAGE_RATIO));
        // The URL of a tapped picture comment is handed to the presenter's picture detail.
        mAdapter.setListener(pictureUrl -> getPresenter().showPictureDetail(pictureUrl));
        mCommentList.setAdapter(mAdapter);

        return mLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the super call, the component injects this fragment. Only from then on are
        // mThemeManager and mAnalyticsManager set, which is why all theming in this method comes
        // after that point.
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mLayout.setBackgroundColor(mThemeManager.getColor("chat_detail_backgroundColor"));
        mCommentList.setBackgroundColor(mThemeManager.getColor("chat_detail_backgroundColor"));
        // The toolbar, its line and its title reuse the chat list keys, while the screen and list
        // backgrounds use the chat detail key.
        mToolbar.setBackgroundColor(mThemeManager.getColor("chat_list_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("chat_list_cell_dividerColor"));
        mToolbarLine.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);

        mChatLogoBackground.setImageDrawable(mThemeManager.getDrawable("chat_logo_backgroundImage", "chat_logo_backgroundImageColor"));
        mThemeManager.applyTheme(mChatLogoText, "chat_logo_textFont", "chat_logo_textColor", "chat_logo_textSize");
        mThemeManager.applyTheme(mToolbarTitle, "chat_list_cell_titleFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_titleSize");
        mThemeManager.applyTheme(mTitle, "chat_list_cell_titleFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_titleSize");
        mThemeManager.applyTheme(mSubtitle, "chat_list_cell_subtitleFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_subtitleSize");
        mThemeManager.applyTheme(mDate, "chat_list_cell_dateFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_dateSize");
        mThemeManager.applyTheme(mCommentCount, "chat_list_cell_commentsFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_commentsSize");
        mThemeManager.applyTheme(mCreatorName, "chat_detail_message_info_textFont", "chat_detail_message_info_textColor", "chat_detail_message_info_textSize");
        mThemeManager.applyTheme(mCreatorRole, "chat_detail_message_info_textFont", "chat_detail_message_info_textColor", "chat_detail_message_info_textSize");
        mThemeManager.applyTheme(mEmptyText, "chat_list_emptyTextFont", "chat_list_emptyTextColor", "chat_list_emptyTextSize");

        // The screen is tracked once each time the activity is created, not on every resume.
        trackScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getPresenter is null when the fragment is detached or has no arguments. In that case
        // polling is not started here, and only a later header render while resumed can start it.
        ChatPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.startChatDetailPolling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending run means no fetch is made while the screen is paused.
        stopChatDetailPolling();
    }

    @Override
    public void renderViewModel(ChatDetailViewModel viewModel) {
        // The id is overwritten on every header render, even with an empty value.
        // startChatDetailPolling, by contrast, ignores an empty id.
        mSocialId = viewModel.getSocialId();

        mToolbarTitle.setText(viewModel.getTitle());
        mToolbarTitle.setVisibility(View.VISIBLE);
        mTitle.setText(viewModel.getTitle());
        mSubtitle.setText(viewModel.getSubtitle());
        mDate.setText(viewModel.getDate());
        mCreatorName.setText(viewModel.getCreatorName());
        mCreatorRole.setText(viewModel.getCreatorRole());
        mCommentCount.setText(viewModel.getCommentCount());

        // Image and text are set as a pair, one filled and one cleared.
        if (viewModel.hasChatLogoDrawable()) {
            mChatLogoImage.setImageDrawable(viewModel.getChatLogoDrawable());
            mChatLogoText.setText("");
        } else {
            mChatLogoImage.setImageDrawable(null);
            mChatLogoText.setText(viewModel.getChatLogoText());
        }

        loadCreatorImage(viewModel);

        // Only a resumed fragment restarts polling, so a render that arrives while paused does not
        // schedule fetches.
        if (isResumed()) {
            startChatDetailPolling(mSocialId);
        }
    }

    @Override
    public void renderViewModel(ChatDetailCommentsViewModel commentsViewModel) {
        // The whole list is replaced and the adapter redraws everything. The empty text shows only
        // when the new list has no entries.
        mAdapter.setViewModelList(commentsViewModel.getCommentViewModels());
        mAdapter.notifyDataSetChanged();

        if (commentsViewModel.getCommentViewModels().isEmpty()) {
            mEmptyText.setText(getString(R.string.chat_detail_empty));
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }

        // The count text changes only when the model reports comments. An empty result keeps the
        // count set by the header render.
        if (commentsViewModel.hasComments()) {
            mCommentCount.setText(commentsViewModel.getCommentCount());
        }

        // The newest comment is the last one.
        if (commentsViewModel.canScrollToBottom() && mAdapter.getCount() > 0) {
            // With 6 comments this selects index 5. The count check prevents selecting -1 on an
            // empty adapter.
            mCommentList.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * Restarts polling for the given chat: the first fetch comes one interval from now.
     */
    @Override
    public void startChatDetailPolling(String itemId) {
        // A null or empty id keeps the current mSocialId, so polling restarts for the chat already
        // shown.
        if (!TextUtils.isEmpty(itemId)) {
            mSocialId = itemId;
        }
        // Removing first leaves only one pending run. Calling this twice still gives one fetch
        // every 10 seconds, not two.
        mPollingHandler.removeCallbacks(mPollingRunnable);
        mPollingHandler.postDelayed(mPollingRunnable, POLLING_INTERVAL_MILLIS);
    }

    @Override
    public void stopChatDetailPolling() {
        mPollingHandler.removeCallbacks(mPollingRunnable);
    }

    /**
     * Polling stops, and the default back navigation runs.
     */
    @Override
    public boolean onBackPressed() {
        stopChatDetailPolling();
        return false;
    }

    /**
     * An empty comment is not sent. The field is cleared once the comment has gone to the
     * presenter.
     */
    private void sendComment(View view) {
        // Trimming first means a comment made only of spaces counts as empty. It is then dropped,
        // and the text stays in the field.
        String comment = mCommentText.getText().toString().trim();
        if (TextUtils.isEmpty(comment) || TextUtils.isEmpty(mSocialId)) {
            return;
        }
        Keyboards.hideKeyboard(getContext(), view);
        // The id is read at send time, so the comment goes to whichever chat the last header
        // render or polling start recorded.
        getPresenter().sendComment(mSocialId, comment);
        mCommentText.setText("");
    }

    private void loadCreatorImage(ChatDetailViewModel viewModel) {
        if (!viewModel.hasCreatorImageUrl()) {
            // Without a URL, the themed placeholder is shown and no image request is made.
            mCreatorImage.setImageDrawable(mThemeManager.getDrawable(
                    "chat_detail_message_info_avatarPlaceholderImage",
                    "chat_detail_message_info_avatarPlaceholderImageColor"));
            return;
        }

        // The request uses the application context, so it is not tied to this fragment's lifecycle
        // and can finish after the fragment is detached. onResourceReady checks getContext for
        // that case.
        Glide.with(getActivity().getApplicationContext())
                .load(viewModel.getCreatorImageUrl())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                        // Returning false lets Glide handle the failure on the target in its
                        // default way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                        // A detached fragment has no context. Returning false then lets Glide set
                        // the plain bitmap itself.
                        if (getContext() == null) {
                            return false;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        mCreatorImage.setImageDrawable(circularBitmapDrawable);
                        // Returning true tells Glide the result is handled, so it does not replace
                        // the circular drawable with the square bitmap.
                        return true;
                    }
                })
                .into(mCreatorImage);
    }

    private void trackScreen() {
        mAnalyticsManager.trackScreen(getActivity(), "Chat Detail");
    }

    /**
     * Returns null when the fragment is detached or has no arguments.
     */
    private ChatPresenter getPresenter() {
        if (getActivity() != null && getArguments() != null) {
            String presenterTag = getArguments().getString("chatPresenterTag");
            // The host must be a MainActivity, or the cast throws a ClassCastException. The tag
            // selects which of its presenters serves this chat.
            return (ChatPresenter) ((MainActivity) getActivity()).getPresenter(presenterTag);
        }

        return null;
    }
}
