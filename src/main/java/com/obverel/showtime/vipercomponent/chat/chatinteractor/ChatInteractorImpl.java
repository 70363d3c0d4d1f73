/*
 * Reads chat data from local stores, then refreshes it from the social service. Each fetch runs
 * its local queries in an AsyncTask and hands the stored snapshot to the callback in
 * onPostExecute. It then asks SocialManager for fresh data, and that reply recomputes read flags
 * with getUpdatedChat, saves to ChatStore and calls the callback again. A caller can therefore see
 * two results per fetch: the stored state first, then the refreshed one. The second comes only
 * when the first had no error and the server returned data. Picture sends are scaled and
 * compressed off the main thread before upload.
 */
package com.obverel.showtime.vipercomponent.chat.chatinteractor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.social.SimpleSocialManagerCallback;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Bitmaps;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.model.Chat;
import com.obverel.showtime.vipercomponent.chat.ChatInteractor;
import com.obverel.showtime.vipercomponent.chat.ChatInteractorCallback;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListItemPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListPresenterModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatInteractorImpl implements ChatInteractor {
    private ContentStore mContentStore;
    private ChatStore mChatStore;
    private TimedReviewStore mTimedReviewStore;
    private SocialManager mSocialManager;
    private CustomerManager mCustomerManager;

    public ChatInteractorImpl(ContentStore contentStore, ChatStore chatStore, TimedReviewStore timedReviewStore, SocialManager socialManager, CustomerManager customerManager) {
        mContentStore = contentStore;
        mChatStore = chatStore;
        mTimedReviewStore = timedReviewStore;
        mSocialManager = socialManager;
        mCustomerManager = customerManager;
    }

    @Override
    public void fetchChatListData(final ChatInteractorCallback callback) {
        // Runs on THREAD_POOL_EXECUTOR, so these queries can run in parallel with other tasks
        // instead of queuing on the serial default executor. onPostExecute runs on the main
        // thread, where the callback is invoked.
        new AsyncTask<Void, Void, FetchContentResult<ChatListPresenterModel>>() {
            @Override
            protected FetchContentResult<ChatListPresenterModel> doInBackground(Void... params) {
                final ChatListPresenterModel chatListModel = new ChatListPresenterModel();
                // Only IllegalStateException is caught. It is carried inside the result rather
                // than thrown, so the items collected before the failure still reach the callback.
                IllegalStateException error = null;
                List<ChatListItemPresenterModel> chatListItems = new ArrayList<>();
                List<Item> chatItems = new ArrayList<>();
                // Counts chats whose read flag is false; for example, three kept chats with one
                // unread give 1.
                int unreadChatsCount = 0;
                try {
                    //the item types whose children can hold a chat.
                    List<Integer> itemTypes = Arrays.asList(1111, 1112, 1113);

                    //obtain all top-level items of these types.
                    for (Integer itemType : itemTypes) {
                        Item queryParent = new Item();
                        queryParent.setType(itemType);
                        // Only two levels are collected: the direct children of each parent of
                        // these types, never deeper descendants.
                        List<Item> parentItems = queryParent.queryByExample();

                        //obtain all second-level items.
                        for (Item parentItem : parentItems) {
                            Item query = new Item();
                            query.setParentItem(parentItem);
                            chatItems.addAll(query.queryByExample());
                        }
                    }
                    //retain only items having a social id.
                    if (!chatItems.isEmpty()) {
                        for (Item item : chatItems) {
                            ChatListItemPresenterModel presenterModel = new ChatListItemPresenterModel();
                            presenterModel.setItem(item);
                            String socialId = item.getSocialId();
                            // Items without a social id are dropped from the list entirely, so
                            // they never add to the unread count.
                            if (!TextUtils.isEmpty(socialId)) {
                                Chat chat = getChat(socialId);
                                // A chat seen for the first time is saved as unread, so a newly
                                // appearing item raises the unread count until it is opened.
                                if (chat == null) {
                                    chat = new Chat(socialId);
                                    chat.setRead(false);
                                    saveChat(chat);
                                }
                                if (!chat.isRead()) {
                                    unreadChatsCount++;
                                }
                                presenterModel.setChat(chat);
                                chatListItems.add(presenterModel);
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    error = e;
                }
                // Sorting runs even after an error, over whatever was collected before the
                // exception.
                Collections.sort(chatListItems, ChatListItemPresenterModel.COMPARATOR);
                chatListModel.setPresenterModels(chatListItems);
                chatListModel.setUnreadChatsCount(unreadChatsCount);
                return new FetchContentResult<>(chatListModel, error);
            }

            @Override
            protected void onPostExecute(final FetchContentResult<ChatListPresenterModel> result) {
                // The local snapshot is delivered whether or not it has an error; the server
                // refresh starts only when it has none.
                callback.onFetchLocalChatList(result);
                if (!result.hasError()) {
                    SimpleSocialManagerCallback socialCallback = new SimpleSocialManagerCallback() {
                        @Override
                        public void onGetCommentCountsFinished(CommentCount[] commentCount, SocialManager.ResultCode resultCode, String errorMessage) {
                            // The refresh reuses result.getContent(), the same model instance
                            // already handed to onFetchLocalChatList, and mutates it before
                            // passing it on again.
                            ChatInteractorImpl.this.onGetCommentCountsFinished(commentCount, result.getContent(), callback);
                        }
                    };
                    try {
                        // If loadApplication throws here, the failure is only logged and no
                        // onFetchChatListItemsFinished follows.
                        mSocialManager.getCommentCounts(mContentStore.loadApplication(), socialCallback);
                    } catch (IllegalStateException e) {
                        Log.e("ChatInteractorImpl", e, "Failure on fetch content!");
                    }
                }
            }

            ;
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null array (no server data) returns without a second callback, so the local snapshot stays
     * what the caller has. Otherwise each listed item's chat is rebuilt from its stored chat and
     * the server count for its social id. An item the server did not report gets a null count,
     * which keeps its stored read flag but leaves the new chat without a count.
     */
    private void onGetCommentCountsFinished(CommentCount[] commentCounts, ChatListPresenterModel content, ChatInteractorCallback callback) {
        if (commentCounts == null) {
            return;
        }
        int unreadChatsCount;
        // Keyed by social id; if two counts share an id, the later one in the array wins.
        Map<String, CommentCount> commentCountMap = getCommentCountMap(commentCounts);
        List<Chat> charList = new ArrayList<>();
        unreadChatsCount = 0;
        List<ChatListItemPresenterModel> itemPresenterModels = new ArrayList<>();
        for (ChatListItemPresenterModel itemPresenterModel : content.getPresenterModels()) {
            //save updated chat
            Item item = itemPresenterModel.getItem();
            String socialId = item.getSocialId();
            Chat chat = getUpdatedChat(item.getSocialId(), commentCountMap.get(socialId));
            if (!chat.isRead()) {
                unreadChatsCount++;
            }
            charList.add(chat);
            //set updated chat in model and add it to the model list
            //update the presentation models list
            itemPresenterModel.setChat(chat);
            itemPresenterModels.add(itemPresenterModel);
        }
        //save chat list in store
        saveChatList(charList);
        //resort the chat presentation model list
        Collections.sort(itemPresenterModels, ChatListItemPresenterModel.COMPARATOR);
        content.setPresenterModels(itemPresenterModels);
        content.setUnreadChatsCount(unreadChatsCount);
        callback.onFetchChatListItemsFinished(content);
    }

    @Override
    public void fetchChatDetailData(final Bundle chatData, final ChatInteractorCallback callback) {
        new AsyncTask<Void, Void, FetchContentResult<ChatDetailPresenterModel>>() {
            @Override
            protected FetchContentResult<ChatDetailPresenterModel> doInBackground(Void... params) {
                final ChatDetailPresenterModel chatDetailModel = new ChatDetailPresenterModel();
                IllegalStateException error = null;
                try {
                    Item queryItem = new Item();
                    // The social id comes from the bundle key "socialId". If no item matches, the
                    // empty model is returned and the presenter navigates back.
                    queryItem.setSocialId(chatData.getString("socialId"));
                    Item item = queryItem.queryFirstByExample();
                    if (item == null) {
                        return new FetchContentResult<>(chatDetailModel, null);
                    }
                    // The chat can be null for an item that no list fetch has stored yet; the
                    // model then carries that null.
                    Chat chat = getChat(item.getSocialId());
                    chatDetailModel.setItem(item);
                    chatDetailModel.setChat(chat);

                    ChatDetailCommentsPresenterModel commentsModel = new ChatDetailCommentsPresenterModel();
                    commentsModel.setItem(item);
                    commentsModel.setCustomer(mCustomerManager.loadCustomer());
                    // Comments stored by the last server fetch let the screen show something
                    // before the network answers. When none are stored, the comments model is left
                    // without comments.
                    List<Comment> comments = getComments(item.getSocialId());
                    if (comments != null) {
                        Collections.sort(comments, ChatDetailCommentsPresenterModel.COMPARATOR);
                        commentsModel.setComments(comments);
                    }
                    chatDetailModel.setCommentsPresenterModel(commentsModel);

                    // The scroll flag is set only when the key is present; otherwise the model
                    // keeps its own default.
                    if (chatData.containsKey(ChatPresenter.ARG_SCROLL_TO_BOTTOM)) {
                        commentsModel.setScrollToBottom(chatData.getBoolean(ChatPresenter.ARG_SCROLL_TO_BOTTOM));
                    }
                } catch (IllegalStateException e) {
                    error = e;
                }
                return new FetchContentResult<>(chatDetailModel, error);
            }

            @Override
            protected void onPostExecute(final FetchContentResult<ChatDetailPresenterModel> result) {
                // The detail result is always delivered first. Stored comments follow when the
                // model has any, and the network fetch starts only when an item was found.
                callback.onFetchChatDetailDataFinished(result);
                if (!result.hasError()) {
                    ChatDetailPresenterModel presenterModel = result.getContent();

                    if (presenterModel.hasComments()) {
                        callback.onFetchChatDetailCommentsFinished(presenterModel.getCommentsPresenterModel());
                    }
                    if (presenterModel.hasItem()) {
                        mSocialManager.getComments(presenterModel.getItem().getSocialId(), new SimpleSocialManagerCallback() {

                            @Override
                            public void onGetCommentsFinished(Comment[] comments, SocialManager.ResultCode resultCode, String errorMessage) {
                                // Bundle.getBoolean returns false when the key is absent, so
                                // refreshed comments scroll to the end only if the caller asked.
                                ChatInteractorImpl.this.onGetCommentsFinished(comments, presenterModel, chatData.getBoolean(ChatPresenter.ARG_SCROLL_TO_BOTTOM), callback);
                            }
                        });
                    }
                }
            }

            ;
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null array returns without touching the store or the UI. Otherwise a count is built from
     * the unsorted array: its length becomes the count and the date of its last element becomes
     * the last comment date. For example, five comments whose final element has date T give count
     * 5 and last date T. An empty array leaves the count null, so getUpdatedChat keeps the stored
     * read flag.
     */
    private void onGetCommentsFinished(Comment[] comments, ChatDetailPresenterModel model, boolean scrollToBottom, ChatInteractorCallback callback) {
        if (comments == null) {
            return;
        }
        //update the comment counts and the chat read flag
        String socialId = model.getItem().getSocialId();
        CommentCount commentCount = null;
        if (comments.length > 0) {
            commentCount = new CommentCount();
            Date date = new Date();
            date.setTime(comments[comments.length - 1].getDate());
            commentCount.setSocialId(socialId);
            commentCount.setLastCommentDate(date);
            commentCount.setCount(comments.length);
        }
        Chat chat = getUpdatedChat(socialId, commentCount);
        saveChat(chat);
        // Runs after saveChat, so the chat ends up marked read whatever flag getUpdatedChat
        // computed.
        setChatRead(socialId, true);

        //update the list of comments
        mChatStore.saveComments(socialId, comments);

        //re-feed the UI with the comments list
        ChatDetailCommentsPresenterModel commentsModel = new ChatDetailCommentsPresenterModel();
        commentsModel.setItem(model.getItem());
        commentsModel.setScrollToBottom(scrollToBottom);
        commentsModel.setCustomer(mCustomerManager.loadCustomer());
        // Arrays.asList is backed by the array, so this sort also reorders comments itself;
        // saveComments was called before the sort.
        List<Comment> commentList = Arrays.asList(comments);
        Collections.sort(commentList, ChatDetailCommentsPresenterModel.COMPARATOR);
        commentsModel.setComments(commentList);
        // Replacing the model's comments lets later reads of this detail model see the server
        // list.
        model.setCommentsPresenterModel(commentsModel);
        callback.onFetchChatDetailCommentsFinished(commentsModel);
    }

    private Map<String, CommentCount> getCommentCountMap(CommentCount[] commentCounts) {
        Map<String, CommentCount> commentCountMap = new HashMap<>();
        for (CommentCount commentCount : commentCounts) {
            commentCountMap.put(commentCount.getSocialId(), commentCount);
        }
        return commentCountMap;
    }

    private Chat getChat(String socialId) {
        return mChatStore.getChat(socialId);
    }

    private List<Comment> getComments(String socialId) {
        Comment[] comments = mChatStore.getComments(socialId);
        if (comments == null) {
            return null;
        }
        return Arrays.asList(comments);
    }

    /**
     * Read-flag rules: with no stored chat the result is unread. A null count keeps the stored
     * flag. A stored chat without a count plus a new count gives unread. Otherwise, an equal
     * last-comment time keeps the stored flag, an older one gives read, and a newer one gives
     * unread. For example, stored time 1000 marked read and server time 1200 give unread, while
     * server time 1000 stays read.
     */
    private Chat getUpdatedChat(String socialId, CommentCount commentCount) {
        Chat oldChat = mChatStore.getChat(socialId);
        boolean read = false;
        if (oldChat != null) {
            if (commentCount == null) {
                //if no content is available, keep the read status
                read = oldChat.isRead();
            } else if (oldChat.hasCommentCount()) {
                long currentTimestamp = commentCount.getLastCommentDate().getTime();
                long oldTimestamp = oldChat.getCommentCount().getLastCommentDate().getTime();
                if (currentTimestamp == oldTimestamp) {
                    read = oldChat.isRead();
                    //if we have new content the chat is read only if the new last comment time is older
                } else if (currentTimestamp <= oldTimestamp) {
                    read = true;
                }
            }
        }
        // A new Chat is returned, not saved; callers persist it. Its count is replaced by the
        // given one, including null.
        Chat newChat = new Chat(socialId);
        newChat.setCommentCount(commentCount);
        newChat.setRead(read);
        return newChat;
    }

    private void saveChat(Chat chat) {
        mChatStore.saveChat(chat);
    }

    private void saveChatList(List<Chat> chatList) {
        mChatStore.clearChats();
        for (Chat chat : chatList) {
            saveChat(chat);
        }
    }

    @Override
    public void setChatRead(String socialId, boolean isRead) {
        mChatStore.setChatRead(socialId, isRead);
    }

    @Override
    public void sendComment(final String socialId, String commentText, final ChatInteractorCallback callback) {
        Comment comment = new Comment();
        try {
            comment.setApplication(mContentStore.loadApplication());
            comment.setSocialId(socialId);
            comment.setText(commentText);
            comment.setDate(new Date().getTime());
            comment.setLang(LocaleManager.getLocaleLanguage());
            comment.setCustomer(mCustomerManager.loadCustomer());

            mSocialManager.insertComment(comment, new SimpleSocialManagerCallback() {

                @Override
                public void onInsertCommentFinished(Comment comment, SocialManager.ResultCode resultCode, String errorMessage) {
                    // Only the server result code is passed on; the returned comment is not used.
                    callback.onSendCommentFinished(socialId, resultCode);
                }

                ;
            });
        } catch (IllegalStateException e) {
            Log.e("ChatInteractorImpl", e, "Failure on fetch content!");
            callback.onSendCommentFinished(socialId, SocialManager.ResultCode.DEFAULT_ERROR);
        }
    }

    @Override
    public void sendPicture(final ContentResolver contentResolver, final File filesDir,
                            final String socialId, final Bundle imageData,
                            final ChatInteractorCallback callback) {
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                try {
                    Bitmap sourceBitmap;
                    // "image_uri" takes precedence over "image_path" when both are present.
                    if (imageData.getString("image_uri") != null) {
                        sourceBitmap = Bitmaps.getBitmapFromUri(contentResolver, filesDir,
                                Uri.parse(imageData.getString("image_uri")),
                                CHAT_IMAGE_SAMPLE_SIZE);
                    } else {
                        sourceBitmap = Bitmaps.getBitmap(
                                imageData.getString("image_path"),
                                CHAT_IMAGE_SAMPLE_SIZE);
                    }

                    // Scales to a fixed width with ratio 700 divided by the source width. A
                    // 1400x1050 source gives ratio 0.5 and 700x525, while a 350x200 source is
                    // enlarged to 700x400. intValue truncates, so 1000x333 gives 233.1 and then
                    // 233.
                    double currentWidth = sourceBitmap.getWidth();
                    double currentHeight = sourceBitmap.getHeight();
                    double ratio = CHAT_IMAGE_WIDTH_PX / currentWidth;
                    double width = CHAT_IMAGE_WIDTH_PX;
                    double height = currentHeight * ratio;

                    Bitmap resizedSourceBitmap = Bitmaps.getResizedBitmap(sourceBitmap,
                            Double.valueOf(width).intValue(), Double.valueOf(height).intValue());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    resizedSourceBitmap.compress(Bitmap.CompressFormat.JPEG,
                            CHAT_IMAGE_QUALITY_PERCENTAGE, byteArrayOutputStream);
                    return byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    // On IOException, null is returned, and onPostExecute still calls
                    // insertCommentPicture with null bytes.
                    Log.e(TAG, "Loading image error!", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(byte[] result) {
                mSocialManager.insertCommentPicture(socialId, result, new SimpleSocialManagerCallback() {
                    @Override
                    public void onInsertCommentPictureFinished(Comment comment, SocialManager.ResultCode resultCode, String errorMessage) {
                        // Picture sends report through the same onSendCommentFinished as text
                        // comments.
                        callback.onSendCommentFinished(socialId, resultCode);
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void storeChatCommentSocialId(String socialId) {
        mTimedReviewStore.storeChatCommentSocialId(socialId);
    }

    @Override
    public boolean hasTimedReviewToBeShown() {
        // Checked against the chatting threshold, the same store that storeChatCommentSocialId
        // records into.
        return mTimedReviewStore.hasTimedReviewToBeShown(TimedReviewStore.ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD);
    }

}
