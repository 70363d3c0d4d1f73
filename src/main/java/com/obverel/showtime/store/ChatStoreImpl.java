/*
 * Persists chats and their comments as Jackson JSON strings in two private SharedPreferences
 * files, one per kind, each keyed by chat id. Reads check that the key exists first, and turn a
 * missing key or unreadable JSON into null. Write failures are only logged. setChatRead reuses the
 * read and save paths, so it needs the chat to be stored already.
 */
package com.obverel.showtime.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Comment;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.store.model.Chat;

import java.io.IOException;

public class ChatStoreImpl implements ChatStore {

    /*Attributes*/
    private static final String SHARED_PREFERENCES_NAME_CHATS = "_chatPreferences";
    private static final String SHARED_PREFERENCES_NAME_COMMENTS = "_commentsPreferences";

    private Application mApplication;
    private ObjectMapper mMapper;
    private SharedPreferences mChatsSharedPreferences;
    private SharedPreferences mCommentsSharedPreferences;

    /*Constructors*/

    public ChatStoreImpl(Application application) {
        mApplication = application;
        mMapper = new ObjectMapper();
        initSharedPreferences();
    }

    /*Private methods*/
    private void initSharedPreferences() {
        // File names start with the package name, and the two suffixes keep chats and comments in
        // separate files, so each kind can be cleared without touching the other.
        String sharedPreferencesNameChats = mApplication.getPackageName() + SHARED_PREFERENCES_NAME_CHATS;
        mChatsSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesNameChats, Context.MODE_PRIVATE);

        String sharedPreferencesNameComments = mApplication.getPackageName() + SHARED_PREFERENCES_NAME_COMMENTS;
        mCommentsSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesNameComments, Context.MODE_PRIVATE);
    }

    @Override
    public Chat getChat(String chatId) {

        // Returns null both when nothing is stored under chatId and when the stored JSON can't be
        // mapped back to Chat.
        if(containsChat(chatId)) {
            try {
                return mMapper.readValue(getChatPreference(chatId), Chat.class);
            } catch (IOException e) {
                Log.e(TAG, "Error occurred while reading chat preference!", e);
            }
        }

        return null;
    }

    @Override
    public void saveChat(Chat chat) {

        try {
            SharedPreferences.Editor editor = mChatsSharedPreferences.edit();
            String value = mMapper.writeValueAsString(chat);
            // The key is the chat's social id, so getChat and setChatRead find the chat only when
            // callers pass that same value as chatId. apply() updates the in-memory preferences at
            // once and writes to disk in the background.
            editor.putString(chat.getSocialId(), value);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error occurred while saving chat!", e);
        }
    }

    @Override
    public void setChatRead(String chatId, boolean read) {

        // Read, modify, write: when no chat is stored the call does nothing; otherwise the updated
        // chat is saved back under its social id, replacing the old JSON.
        if(containsChat(chatId)) {
            try {
                Chat chat = mMapper.readValue(getChatPreference(chatId), Chat.class);
                chat.setRead(read);
                saveChat(chat);
            } catch (IOException e) {
                Log.e(TAG, "Error occurred while setting chat read!", e);
            }
        }
    }

    @Override
    public Comment[] getComments(String chatId) {

        if(containsComments(chatId)) {
            try {
                // Comments are kept as one JSON array per chat, so the whole array is mapped back
                // in a single read.
                return mMapper.readValue(getCommentsPreference(chatId), Comment[].class);
            } catch (IOException e) {
                Log.e(TAG, "Error occurred while reading comments preference!", e);
            }
        }

        return null;
    }

    @Override
    public void saveComments(String chatId, Comment[] comments) {

        try {
            SharedPreferences.Editor editor = mCommentsSharedPreferences.edit();
            String value = mMapper.writeValueAsString(comments);
            // Saving replaces the whole array stored for chatId rather than appending to it.
            editor.putString(chatId, value);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error occurred while saving comments!", e);
        }
    }

    @Override
    public void clearChats() {
        SharedPreferences.Editor editor = mChatsSharedPreferences.edit();
        // Removes every stored chat but leaves the comments file untouched; clearComments does the
        // same for comments only.
        editor.clear();
        editor.apply();
    }

    @Override
    public void clearComments() {
        SharedPreferences.Editor editor = mCommentsSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Check if <code>Chat</code> exists for specific <code>chatId</code>.
     *
     * @return <code>true</code> if Chat exists, otherwise <code>false</code>
     */
    private boolean containsChat(final String chatId) {
        return mChatsSharedPreferences.contains(chatId);
    }


    /**
     * Check if <code>Comments</code> exists for specific <code>chatId</code>.
     *
     * @return <code>true</code> if Comments exist, otherwise <code>false</code>
     */
    private boolean containsComments(final String chatId) {
        return mCommentsSharedPreferences.contains(chatId);
    }


    /**
     * Get chat preference.
     *
     * @return the chat preference, otherwise null.
     */
    private String getChatPreference(final String chatId) {
        // The null default is never reached through the public methods, which call containsChat
        // before reading.
        return mChatsSharedPreferences.getString(chatId, null);
    }

    /**
     * Get comments preference.
     *
     * @return the comments preference, otherwise null.
     */
    private String getCommentsPreference(final String chatId) {
        return mCommentsSharedPreferences.getString(chatId, null);
    }
}
