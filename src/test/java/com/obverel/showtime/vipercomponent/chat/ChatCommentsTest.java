/*
 * Runs the chat detail fetch of ChatInteractorImpl with no active network. It checks that the
 * fetch delivers the comments from an in-memory ChatStore, ordered by date, together with the
 * customer saved in setup. Setup builds the content, metadata and customer objects and saves a
 * customer. It then wires the interactor, removes the network and makes AsyncTask work run inline.
 * The fetch reports through a callback, and idling the main looper delivers it before the
 * assertions. DatabaseManager is released after each test.
 */
package com.obverel.showtime.vipercomponent.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.customer.CustomerManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.service.social.SocialManagerImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.juice.store.CustomerStoreImpl;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.model.Chat;
import com.obverel.showtime.store.TimedReviewStoreImpl;
import com.obverel.showtime.vipercomponent.chat.chatinteractor.ChatInteractorImpl;
import com.obverel.showtime.vipercomponent.chat.chatinteractor.SimpleChatInteractorCallback;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A chat opened offline shows the comments kept on the device, from the oldest to the newest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatCommentsTest {

    /**
     * This id keys the stored comments, fills the fetch bundle and is set on each comment. The
     * fetch finds the comments only because all three match.
     */
    private static final String SOCIAL_ID = "ntfi-item-40";

    private ChatInteractorImpl interactor;
    /**
     * The comments a chat keeps on the device, in memory here (the app's store needs the app's
     * Application).
     */
    private final ChatStore chatStore = new ChatStore() {
        // Chats are keyed by their social id and comment arrays by chat id. A chat id that was
        // never saved gives null from either getter.
        private final Map<String, Chat> chats = new HashMap<>();
        private final Map<String, Comment[]> comments = new HashMap<>();
        @Override public Chat getChat(String chatId) { return chats.get(chatId); }
        @Override public void saveChat(Chat chat) { chats.put(chat.getSocialId(), chat); }
        // Read state is ignored, so nothing here can depend on it.
        @Override public void setChatRead(String chatId, boolean read) { }
        @Override public Comment[] getComments(String chatId) { return comments.get(chatId); }
        @Override public void saveComments(String chatId, Comment[] list) { comments.put(chatId, list); }
        @Override public void clearChats() { chats.clear(); }
        @Override public void clearComments() { comments.clear(); }
    };

    @Before
    public void openTheBundledContentOffline() {
        // The ContentManagerImpl is built only for what its constructor does with the store and
        // the metadata. Its reference is not kept.
        Application context = RuntimeEnvironment.getApplication();
        ContentStoreImpl contentStore = new ContentStoreImpl();
        MetaDataImpl metaData = new MetaDataImpl(context, contentStore);
        new ContentManagerImpl(context, contentStore, metaData);
        CustomerStoreImpl customerStore = new CustomerStoreImpl(context);
        // The customer is created from the loaded application and given a pk, an email and a first
        // name before it is saved. The last assertion expects this same email on the model's
        // customer.
        Customer me = customerStore.create(contentStore.loadApplication());
        me.setPk(7);
        me.setEmail("ann@example.com");
        me.setFirstName("Ann");
        customerStore.save(me);

        // The interactor gets the in-memory chatStore, so the comments saved by the test are the
        // ones the model carries.
        interactor = new ChatInteractorImpl(contentStore, chatStore, new TimedReviewStoreImpl(context, metaData),
                new SocialManagerImpl(context, null, customerStore, contentStore),
                new CustomerManagerImpl(null, null, customerStore, contentStore));

        // Clearing the active network info makes the device appear offline, which is the case
        // under test. This must happen before fetchChatDetailData runs.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // AsyncTask work runs on the calling thread, so the background part finishes inside the
        // fetch call. Anything posted to the main looper still waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void release() {
        // Releases DatabaseManager after each test, paired with the stores opened in setup.
        DatabaseManager.release();
    }

    @Test
    public void theStoredCommentsComeFromTheOldestToTheNewest() {
        // The comments are saved out of date order (3000, 1000, 2000). The assertions then expect
        // 1000, 2000, 3000, which shows that the fetch sorts them.
        chatStore.saveComments(SOCIAL_ID, new Comment[] {
                comment("see you there", 3000, "box@showtime.example", "STAFF"),
                comment("is it sold out?", 1000, "ann@example.com", null),
                comment("not yet", 2000, "bob@example.com", null)});

        List<ChatDetailCommentsPresenterModel> received = new ArrayList<>();
        // The bundle selects the chat by its social id, and its scroll flag is expected back from
        // canScrollToBottom.
        Bundle data = new Bundle();
        data.putString("socialId", SOCIAL_ID);
        data.putBoolean("scrollToBottom", true);
        // Only the comments callback is overridden; the other callbacks keep the behaviour of
        // SimpleChatInteractorCallback.
        interactor.fetchChatDetailData(data, new SimpleChatInteractorCallback() {
            @Override
            public void onFetchChatDetailCommentsFinished(ChatDetailCommentsPresenterModel model) {
                received.add(model);
            }
        });
        // Runs the tasks posted to the main looper, where the callback is delivered. Without this
        // call, received could still be empty at the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one comments model must arrive.
        assertEquals(1, received.size());
        ChatDetailCommentsPresenterModel model = received.get(0);
        assertTrue(model.canScrollToBottom());
        assertEquals(3, model.getCommentCount());
        assertEquals("is it sold out?", model.getComments().get(0).getText());
        assertEquals("not yet", model.getComments().get(1).getText());
        assertEquals("see you there", model.getComments().get(2).getText());
        // The model's customer is the one saved in setup, not the author of any comment.
        assertEquals("ann@example.com", model.getCustomer().getEmail());
    }

    /**
     * Builds a comment for SOCIAL_ID whose author has only an email and a role. A null role is set
     * as given.
     */
    private Comment comment(String text, long date, String email, String role) {
        Customer customer = new Customer();
        customer.setEmail(email);
        customer.setRole(role);
        Comment comment = new Comment();
        comment.setSocialId(SOCIAL_ID);
        comment.setText(text);
        comment.setDate(date);
        comment.setCustomer(customer);
        return comment;
    }
}
