package com.obverel.showtime.service.chat;

import com.obverel.showtime.common.interactor.FetchContentResult;

/**
 * Keeps the chat rooms of the app and their read state, for the unread-chat badges.
 */
public interface ChatManager {

    /**
     * The chat rooms as stored on the device.
     */
    class ChatRooms {

        private final int unreadChatCount;

        public ChatRooms(int unreadChatCount) {
            this.unreadChatCount = unreadChatCount;
        }

        public int getUnreadChatCount() {
            return unreadChatCount;
        }
    }

    interface Callback {

        /**
         * The chat rooms found in the content, with the read state stored so far.
         */
        void onFetchAndStoreChatRoomsFinished(FetchContentResult<ChatRooms> result);

        /**
         * The number of unread chat rooms once the server's comment counts are known.
         */
        void onUpdateChatRoomsWithMessageCountFinished(int count);
    }

    /**
     * Finds the chat rooms of the content and stores the new ones as unread, then asks the server
     * for the comment counts and marks as unread the rooms with newer comments. Both steps report
     * to the callback on the main thread.
     */
    void fetchAndStoreChatRooms(Callback callback);
}
