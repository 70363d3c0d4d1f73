package com.obverel.showtime.service.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.service.social.SimpleSocialManagerCallback;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.model.Chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat rooms are the content items with a social id under the chat parents (types 1111, 1112 and
 * 1113). Their read state is kept in the ChatStore; the comment counts come from the SocialManager.
 */
public class ChatManagerImpl implements ChatManager {

    private static final String TAG = "ChatManagerImpl";

    /**
     * The item types whose children can hold a chat.
     */
    private static final List<Integer> CHAT_PARENT_TYPES = Arrays.asList(1111, 1112, 1113);

    private final ContentStore mContentStore;
    private final ChatStore mChatStore;
    private final SocialManager mSocialManager;

    public ChatManagerImpl(ContentStore contentStore, ChatStore chatStore, SocialManager socialManager) {
        mContentStore = contentStore;
        mChatStore = chatStore;
        mSocialManager = socialManager;
    }

    @Override
    public void fetchAndStoreChatRooms(final Callback callback) {
        new AsyncTask<Void, Void, FetchContentResult<ChatRooms>>() {

            private List<String> mSocialIds = new ArrayList<>();

            @Override
            protected FetchContentResult<ChatRooms> doInBackground(Void... params) {
                IllegalStateException error = null;
                try {
                    mSocialIds = loadChatSocialIds();
                } catch (IllegalStateException e) {
                    error = e;
                }
                int unreadChatCount = 0;
                for (String socialId : mSocialIds) {
                    Chat chat = mChatStore.getChat(socialId);
                    // A chat seen for the first time is stored as unread.
                    if (chat == null) {
                        chat = new Chat(socialId);
                        chat.setRead(false);
                        mChatStore.saveChat(chat);
                    }
                    if (!chat.isRead()) {
                        unreadChatCount++;
                    }
                }
                return new FetchContentResult<>(error == null ? new ChatRooms(unreadChatCount) : null, error);
            }

            @Override
            protected void onPostExecute(FetchContentResult<ChatRooms> result) {
                callback.onFetchAndStoreChatRoomsFinished(result);
                if (result.hasError()) {
                    Log.e(TAG, result.getError(), "Failure on fetch chat rooms!");
                    return;
                }
                mSocialManager.getCommentCounts(mContentStore.loadApplication(), new SimpleSocialManagerCallback() {
                    @Override
                    public void onGetCommentCountsFinished(CommentCount[] commentCounts, SocialManager.ResultCode resultCode, String errorMessage) {
                        if (commentCounts != null) {
                            callback.onUpdateChatRoomsWithMessageCountFinished(updateChats(mSocialIds, commentCounts));
                        }
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private List<String> loadChatSocialIds() {
        List<String> socialIds = new ArrayList<>();
        for (Integer type : CHAT_PARENT_TYPES) {
            Item parentQuery = new Item();
            parentQuery.setType(type);
            for (Item parentItem : parentQuery.queryByExample()) {
                Item query = new Item();
                query.setParentItem(parentItem);
                for (Item item : query.queryByExample()) {
                    if (!TextUtils.isEmpty(item.getSocialId())) {
                        socialIds.add(item.getSocialId());
                    }
                }
            }
        }
        return socialIds;
    }

    /**
     * Stores the chats with their new comment counts and returns how many are unread. A chat
     * stays read only while its last comment is not newer than the one it was read with.
     */
    private int updateChats(List<String> socialIds, CommentCount[] commentCounts) {
        Map<String, CommentCount> commentCountMap = new HashMap<>();
        for (CommentCount commentCount : commentCounts) {
            commentCountMap.put(commentCount.getSocialId(), commentCount);
        }
        int unreadChatCount = 0;
        for (String socialId : socialIds) {
            CommentCount commentCount = commentCountMap.get(socialId);
            Chat oldChat = mChatStore.getChat(socialId);
            boolean read = false;
            if (oldChat != null) {
                if (commentCount == null) {
                    read = oldChat.isRead();
                } else if (oldChat.hasCommentCount()) {
                    long newTimestamp = commentCount.getLastCommentDate().getTime();
                    long oldTimestamp = oldChat.getCommentCount().getLastCommentDate().getTime();
                    read = newTimestamp == oldTimestamp ? oldChat.isRead() : newTimestamp < oldTimestamp;
                }
            }
            Chat chat = new Chat(socialId);
            chat.setCommentCount(commentCount);
            chat.setRead(read);
            mChatStore.saveChat(chat);
            if (!read) {
                unreadChatCount++;
            }
        }
        return unreadChatCount;
    }
}
