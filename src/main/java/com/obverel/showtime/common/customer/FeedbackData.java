/*
 * Bundle keys for the feedback sender's email and message, read by DataValidator.
 */
package com.obverel.showtime.common.customer;

public interface FeedbackData {

    String FEEDBACK_SENDER_EMAIL = "feedbackSenderEmail";

    String FEEDBACK_SENDER_MESSAGE = "feedbackSenderMessage";
}
