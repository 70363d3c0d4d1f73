/*
 * Acts as a headless, retained presenter fragment for chat. Once the host activity exists, it
 * receives an interactor, a view-model factory and a router. On each refresh it checks which view
 * fragments MainActivity holds under the tags in its arguments, then refreshes either the chat
 * detail or the chat list. Interactor callbacks pass their results through the view-model factory
 * into the list or detail view. The router handles dialogs, progress, picture choice, camera,
 * gallery and permission prompts. mDetailSocialId, the conversation open in detail, is shared by
 * most methods and survives activity recreation through the saved-instance bundle.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.di.ChatModule;
import com.obverel.showtime.di.DaggerChatComponent;
import com.obverel.showtime.vipercomponent.chat.ChatDetailView;
import com.obverel.showtime.vipercomponent.chat.ChatInteractor;
import com.obverel.showtime.vipercomponent.chat.ChatListView;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;
import com.obverel.showtime.vipercomponent.chat.chatinteractor.SimpleChatInteractorCallback;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListPresenterModel;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class ChatPresenterImpl extends Fragment implements ChatPresenter {

    /**
     * Bundle key under which mDetailSocialId is written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String STATE_DETAIL_SOCIAL_ID = "stateDetailSocialId";

    @Inject
    ChatInteractor mInteractor;

    @Inject
    ChatViewModelFactory mViewModelFactory;

    @Inject
    ChatRouter mRouter;

    /**
     * Set before the first loadContent and never cleared in this class. Because the instance is
     * retained, the initial load runs once even if onActivityCreated runs again after the activity
     * is recreated.
     */
    private boolean mChatRequestPending;
    /**
     * Social id of the conversation shown in detail, or null or empty when none is open yet. Send
     * results for any other id are ignored in onSendCommentFinished.
     */
    private String mDetailSocialId;

    /**
     * Copies args into a fresh Bundle so that removing "socialId" later in updateContent leaves
     * the caller's bundle unchanged. The arguments are expected to carry "chatDetailViewTag",
     * "chatListViewTag", "chatPresenterTag" and, optionally, "socialId".
     */
    public static ChatPresenterImpl newInstance(Bundle args) {
        ChatPresenterImpl chatPresenter = new ChatPresenterImpl();
        chatPresenter.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        chatPresenter.setArguments(bundle);
        return chatPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must happen here, once the activity is attached, because it needs
        // MainActivity's component. Every later use of mInteractor, mViewModelFactory and mRouter
        // depends on it.
        DaggerChatComponent.builder()
            .mainActivityComponent(((MainActivity) getActivity()).getComponent())
            .chatModule(new ChatModule())
            .build()
            .inject(this);
        // Restored before loadContent so that the first refresh targets the chat that was open
        // before recreation.
        if (savedInstanceState != null) {
            mDetailSocialId = savedInstanceState.getString(STATE_DETAIL_SOCIAL_ID);
        }
        if (!mChatRequestPending) {
            mChatRequestPending = true;
            loadContent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_DETAIL_SOCIAL_ID, this.mDetailSocialId);
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        updateContent(true);
    }

    /**
     * If a live detail view exists, it refreshes that detail, falling back to the "socialId"
     * argument when no chat is selected yet. Otherwise it may open a detail and then always
     * refreshes the list.
     */
    private void updateContent(boolean scrollToBottom) {
        String chatDetailViewTag = getArguments().getString("chatDetailViewTag");
        if (checkViewExistsAndNotRemoving(chatDetailViewTag)) {
            if (TextUtils.isEmpty(mDetailSocialId)) {
                mDetailSocialId = getArguments().getString("socialId");
            }
            updateChatDetail(mDetailSocialId, scrollToBottom);
        } else {
            // Only when no detail view exists at all is the argument chat opened. The key is then
            // removed so that later refreshes do not reopen it. A detail view that is still being
            // removed skips this and only refreshes the list.
            if (!checkViewExists(chatDetailViewTag) && getArguments().containsKey("socialId")) {
                showChatDetail(getArguments().getString("socialId"));
                getArguments().remove("socialId");
            }
            updateChatList();
        }
    }

    private void updateChatList() {
        String chatListViewTag = getArguments().getString("chatListViewTag");
        if (checkViewExistsAndNotRemoving(chatListViewTag)) {
            // Does nothing when no live list view exists. Both callbacks render through the same
            // path, but only the items-finished one marks the open conversation as read.
            mInteractor.fetchChatListData(new SimpleChatInteractorCallback() {
                @Override
                public void onFetchLocalChatList(FetchContentResult<ChatListPresenterModel> result) {
                    if (!result.hasError()) {
                        updateChatList(result.getContent());
                    } else {
                        Log.e("ChatPresenterImpl", result.getError(), "Failure on fetch content!");
                    }
                }

                @Override
                public void onFetchChatListItemsFinished(ChatListPresenterModel fetchContentResult) {
                    if (!TextUtils.isEmpty(mDetailSocialId)) {
                        mInteractor.setChatRead(mDetailSocialId, true);
                    }
                    updateChatList(fetchContentResult);
                }
            });
        }
    }

    private void updateChatList(ChatListPresenterModel content) {
        // The unread count goes through the router even when the activity is gone; rendering needs
        // both the activity and the list view.
        showUnreadChat(content.getUnreadChatsCount());
        if (getActivity() != null) {
            ChatListView chatListView = getChatListView();
            if (chatListView != null) {
                chatListView.renderViewModel(mViewModelFactory.create(content.getPresenterModels(), mDetailSocialId));
            }
        }
    }

    private void showUnreadChat(int unreadChatsCount) {
        mRouter.showUnreadChatCount(unreadChatsCount);
    }

    @Override
    public void showChatDetail(String socialId) {
        // Closes the picture chooser only when switching to a different conversation. socialId
        // must be non-null, since equals is called on it.
        if (!socialId.equals(mDetailSocialId)) {
            closePictureChoice();
        }
        mDetailSocialId = socialId;
        mInteractor.setChatRead(socialId, true);
        mRouter.showChatDetail();
        updateChatDetail(mDetailSocialId, true);
    }

    @Override
    public void startChatDetailPolling() {
        // Polling always follows mDetailSocialId; when no detail view exists the call is a no-op.
        ChatDetailView detailView = getChatDetailView();
        if (detailView != null) {
            detailView.startChatDetailPolling(mDetailSocialId);
        }
    }

    @Override
    public void stopChatDetailPolling() {
        ChatDetailView detailView = getChatDetailView();
        if (detailView != null) {
            detailView.stopChatDetailPolling();
        }
    }

    @Override
    public void updateComments(String socialId) {
        // Refreshes without the scroll-to-bottom flag, unlike the paths reached from loadContent,
        // showChatDetail and a successful send.
        updateChatDetail(socialId, false);
    }

    private void updateChatDetail(String socialId, boolean scrollToBottom) {
        // Packs the id and flag under "socialId" and "scrollToBottom" for the interactor's detail
        // fetch.
        Bundle data = new Bundle();
        data.putString("socialId", socialId);
        data.putBoolean("scrollToBottom", scrollToBottom);
        updateChatDetail(data);
    }

    private void updateChatDetail(Bundle data) {
        mInteractor.fetchChatDetailData(data, new SimpleChatInteractorCallback() {

            @Override
            public void onFetchChatDetailDataFinished(FetchContentResult<ChatDetailPresenterModel> result) {
                if (!result.hasError()) {
                    updateChatDetail(result.getContent());
                } else {
                    Log.e("ChatPresenterImpl", result.getError(), "Failure on fetch content!");
                }
            }

            @Override
            public void onFetchChatDetailCommentsFinished(ChatDetailCommentsPresenterModel presenterModel) {
                // Success after a send reaches this point through updateContent, so the progress
                // dialog from sendComment or sendPicture is dismissed here.
                dismissProgress();
                updateChatDetail(presenterModel);
            }
        });
    }

    private void updateChatDetail(ChatDetailPresenterModel presenterModel) {
        if (getActivity() != null) {
            // A model without an item navigates back, yet still renders if the detail view is
            // present.
            if (!presenterModel.hasItem()) {
                getActivity().onBackPressed();
            }
            ChatDetailView detailView = getChatDetailView();
            if (detailView != null) {
                detailView.renderViewModel(mViewModelFactory.create(presenterModel));
            }
        }
    }

    private void updateChatDetail(ChatDetailCommentsPresenterModel presenterModel) {
        if (getActivity() != null) {
            ChatDetailView detailView = getChatDetailView();
            if (detailView != null) {
                detailView.renderViewModel(mViewModelFactory.create(presenterModel));
            }
        }
    }

    @Override
    public void sendPicture(Bundle imageDetails) {
        showProgress();
        // Needs an attached activity for its content resolver and cache directory. The picture
        // goes to mDetailSocialId, and the result joins the shared send-result handling.
        mInteractor.sendPicture(getActivity().getContentResolver(), getActivity().getCacheDir(), mDetailSocialId, imageDetails, new SimpleChatInteractorCallback() {
            @Override
            public void onSendCommentFinished(String socialId, SocialManager.ResultCode result) {
                ChatPresenterImpl.this.onSendCommentFinished(socialId, result);
            }
        });
    }

    @Override
    public void sendComment(String socialId, String comment) {
        // When offline, only an alert is shown; no progress dialog appears and no request is sent.
        if (!Connectivity.isConnectivityAvailable(getActivity())) {
            showAlertDialog(getString(R.string.common_networkUnavailable));
        } else {
            showProgress();
            mInteractor.sendComment(socialId, comment, new SimpleChatInteractorCallback() {
                @Override
                public void onSendCommentFinished(String socialId, SocialManager.ResultCode result) {
                    ChatPresenterImpl.this.onSendCommentFinished(socialId, result);
                }
            });
        }
    }

    private void onSendCommentFinished(String socialId, SocialManager.ResultCode result) {
        // Drops results for a chat that is not open. For example, with "a" open, a result for "b"
        // returns here without touching the UI.
        if (TextUtils.isEmpty(mDetailSocialId) || !mDetailSocialId.equals(socialId)) {
            return;
        }
        switch (result) {
            case OK:
                // On OK the chooser is closed if a detail view exists and the id is recorded. The
                // refresh that follows dismisses the progress dialog through the comments
                // callback.
                if (getChatDetailView() != null) {
                    closePictureChoice();
                }
                mInteractor.storeChatCommentSocialId(socialId);
                updateContent(true);
                break;
            case USER_NOT_ENABLED:
                dismissProgress();
                showAlertDialog(getString(R.string.customer_disabled));
                break;
            case DEFAULT_ERROR:
                dismissProgress();
                showAlertDialog(getString(R.string.common_genericError));
                break;
        }
    }

    @Override
    public void checkAndShowTimedReview() {
        if (mInteractor.hasTimedReviewToBeShown()) {
            mRouter.showTimedReview();
        }
    }

    @Override
    public void goBack() {
        if (getActivity() == null) {
            return;
        }

        // Guarded above because the presenter is retained and may outlive its activity.
        getActivity().onBackPressed();
    }

    @Override
    public void showPictureChoice() {
        // Hands the router this presenter's "chatPresenterTag" argument.
        mRouter.showChoosePicture(getArguments().getString("chatPresenterTag"));
    }

    @Override
    public void closePictureChoice() {
        mRouter.hideChoosePicture();
    }

    @Override
    public void showGallery() {
        mRouter.showGallery(false);
    }

    @Override
    public void askPermissionToShowCamera() {
        // The camera is gated on the external storage write permission; a grant leads to
        // showCamera.
        mRouter.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, ChatRouter.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    @Override
    public void showCamera() {
        mRouter.showCamera(false);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Shows the camera for any granted request code, since requestCode is not checked.
        showCamera();
    }

    @Override
    public void onPermissionNeverGranted(int requestCode) {
        // Only a permanent denial shows an explanation alert; a plain denial does nothing.
        mRouter.showAlertDialog(getString(R.string.user_saveImagePermission));
    }

    @Override
    public void onPermissionNotGranted(int requestCode) {
    }

    @Override
    public void showPictureDetail(String imageUrl) {
        Bundle galleryDetails = new Bundle();
        // putStringArrayList requires an ArrayList, so the single URL is wrapped in one. Start
        // position 0 is that image.
        galleryDetails.putStringArrayList("imageUrls", new ArrayList<>(Collections.singletonList(imageUrl)));
        galleryDetails.putInt("startPosition", 0);
        mRouter.showChatDetailGallery(galleryDetails);
    }

    private void showProgress() {
        mRouter.showProgressDialog();
    }

    private void showAlertDialog(String message) {
        mRouter.showAlertDialog(message);
    }

    private void dismissProgress() {
        mRouter.dismissProgressDialog();
    }

    private boolean checkViewExistsAndNotRemoving(String viewTag) {
        if (getActivity() == null) {
            return false;
        }
        Fragment view = ((MainActivity) getActivity()).getView(viewTag);
        // checkViewExists runs first through the short-circuit, so view is non-null when
        // isRemoving is called. Without an activity the result is false.
        return checkViewExists(viewTag) && !view.isRemoving();
    }

    private boolean checkViewExists(String viewTag) {
        return getActivity() != null && ((MainActivity) getActivity()).getView(viewTag) != null;
    }

    private ChatListView getChatListView() {
        if (getActivity() == null) {
            return null;
        }

        String chatListViewTag = getArguments().getString("chatListViewTag");
        // The cast requires the fragment under this tag to implement ChatListView; the result is
        // null when no such fragment exists.
        return (ChatListView) ((MainActivity) getActivity()).getView(chatListViewTag);
    }

    private ChatDetailView getChatDetailView() {
        if (getActivity() == null) {
            return null;
        }

        String chatDetailViewTag = getArguments().getString("chatDetailViewTag");
        return (ChatDetailView) ((MainActivity) getActivity()).getView(chatDetailViewTag);
    }
}
