/*
 * Checks that a comment posted by a newly signed-up customer can be read back by its social id.
 * signUp, insertComment and getComments run in that order against the server, and each is followed
 * by idle() so its callback has filled got before the next step.
 */
package com.obverel.juice.service;

import static org.junit.Assert.assertEquals;

import com.obverel.juice.model.Comment;
import com.obverel.juice.service.social.SimpleSocialManagerCallback;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.social.SocialManagerImpl;
import com.obverel.juice.service.social.SocialWebServiceImpl;

import org.junit.Test;

public class SocialJobsTest extends JuiceServerTestCase {

    @Test
    public void aCommentIsStoredAndReadBack() throws Exception {
        signUp("bea@ntfi.example");
        // The social manager is built on the same content and customer stores as the base class,
        // so it sees the customer that signUp left logged in.
        SocialManager social = new SocialManagerImpl(application,
                new SocialWebServiceImpl(contentStore, customerStore), customerStore, contentStore);
        Comment comment = new Comment();
        comment.setSocialId("ntfi-item-40");
        comment.setText("Bravi!");
        comment.setCustomer(customers.loadCustomer());
        // The comment is tied to the loaded customer and the stored application before it is sent.
        comment.setApplication(contentStore.loadApplication());

        social.insertComment(comment, new SimpleSocialManagerCallback() {
            @Override
            public void onInsertCommentFinished(Comment comment, SocialManager.ResultCode result, String message) {
                got.put("insert", result);
            }
        });
        idle();
        social.getComments("ntfi-item-40", new SimpleSocialManagerCallback() {
            @Override
            public void onGetCommentsFinished(Comment[] comments, SocialManager.ResultCode result, String message) {
                got.put("comments", comments);
            }
        });
        idle();

        // The results are asserted only after both calls, since each callback only stored its
        // value in got.
        assertEquals(SocialManager.ResultCode.OK, got.get("insert"));
        Comment[] comments = (Comment[]) got.get("comments");
        // The list for this social id must hold exactly the one inserted comment, with its text,
        // type 1 and the signed-up customer's address.
        assertEquals(1, comments.length);
        assertEquals("Bravi!", comments[0].getText());
        assertEquals(1, comments[0].getType());
        assertEquals("bea@ntfi.example", comments[0].getCustomer().getEmail());
    }
}
