/*
 * Holds every text, image and flag the review screen shows, as a mutable bean filled through
 * setters; ReviewViewModelFactoryImpl builds one either with review content or with only error
 * info. Fields start at Java defaults, false for the two flags and null for the rest, so any value
 * a factory leaves unset reads back as null. Three answers are derived rather than stored: the
 * review kind comes from comparing feedbackType with Feedback.Type constants, and the error state
 * comes from errorField alone.
 */
package com.obverel.showtime.vipercomponent.review.reviewview.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.juice.model.Feedback;

public class ReviewViewModel {

    /**
     * True when the screen was opened from a timed review; the factory also lets this flag force
     * the toolbar on.
     */
    private boolean fromTimedReview;
    /**
     * Set by the factory as "toolbar not hidden, or opened from a timed review", so a timed review
     * shows the toolbar even when hiding was requested.
     */
    private boolean showToolbar;

    // Error info.
    private String errorMessage;
    /**
     * Name of the invalid form field, such as "Email" or "Message"; hasError reads only this
     * field, so an error message without a field does not count as an error.
     */
    private String errorField;

    // Content.
    private String title;
    private String feedbackSentMessage;
    /**
     * Selects the review kind, APP or LOCATION; null, as left for item types other than 1024 and
     * 1025, makes both isAppReview and isTheatreReview return false.
     */
    private Feedback.Type feedbackType;
    private Feedback feedback;
    private Drawable logoDrawable;
    private Drawable feedbackSentDrawable;

    /**
     * Question above the rating control and the captions for its two ends; the factory fills them
     * per review kind and leaves them null for an unmatched item type.
     */
    private String ratingLabel;
    private String worstRatingLabel;
    private String bestRatingLabel;

    /**
     * Two labels each for the form shown after a positive or a negative rating; the factory
     * formats the second positive label with the user name.
     */
    private String positiveFeedbackFirstLabel;
    private String positiveFeedbackSecondLabel;
    private String negativeFeedbackFirstLabel;
    private String negativeFeedbackSecondLabel;

    /**
     * Texts prefilled into each share channel; the Facebook title and subtitle are set only for
     * theatre reviews and stay null for app reviews.
     */
    private String sharingLabel;
    private String sharingFacebookTitle;
    private String sharingFacebookSubtitle;
    private String sharingTwitterMessage;
    private String sharingWhatsAppMessage;
    private String sharingEmailSubject;
    private String sharingEmailBody;

    public boolean isFromTimedReview() {
        return fromTimedReview;
    }

    public void setFromTimedReview(boolean fromTimedReview) {
        this.fromTimedReview = fromTimedReview;
    }

    public boolean canShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    /**
     * Derived from feedbackType on each call rather than stored, so it cannot drift from the type
     * set on the model.
     */
    public boolean isAppReview() {
        return feedbackType == Feedback.Type.APP;
    }

    public boolean isTheatreReview() {
        return feedbackType == Feedback.Type.LOCATION;
    }

    /**
     * Uses TextUtils.isEmpty, so both null and "" mean no error; the error model built for a
     * DataValidator.Error other than EMAIL or MESSAGE gets a null field and so reports no error.
     */
    public boolean hasError() {
        return !TextUtils.isEmpty(errorField);
    }

    public String getErrorField() {
        return errorField;
    }

    public void setErrorField(String errorField) {
        this.errorField = errorField;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeedbackSentMessage() {
        return feedbackSentMessage;
    }

    public void setFeedbackSentMessage(String feedbackSentMessage) {
        this.feedbackSentMessage = feedbackSentMessage;
    }

    public Feedback.Type getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(Feedback.Type feedbackType) {
        this.feedbackType = feedbackType;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public Drawable getFeedbackSentDrawable() {
        return feedbackSentDrawable;
    }

    public void setFeedbackSentDrawable(Drawable feedbackSentDrawable) {
        this.feedbackSentDrawable = feedbackSentDrawable;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public void setLogoDrawable(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    public String getRatingLabel() {
        return ratingLabel;
    }

    public void setRatingLabel(String ratingLabel) {
        this.ratingLabel = ratingLabel;
    }

    public String getWorstRatingLabel() {
        return worstRatingLabel;
    }

    public void setWorstRatingLabel(String worstRatingLabel) {
        this.worstRatingLabel = worstRatingLabel;
    }

    public String getBestRatingLabel() {
        return bestRatingLabel;
    }

    public void setBestRatingLabel(String bestRatingLabel) {
        this.bestRatingLabel = bestRatingLabel;
    }

    public String getPositiveFeedbackFirstLabel() {
        return positiveFeedbackFirstLabel;
    }

    public void setPositiveFeedbackFirstLabel(String positiveFeedbackFirstLabel) {
        this.positiveFeedbackFirstLabel = positiveFeedbackFirstLabel;
    }

    public String getPositiveFeedbackSecondLabel() {
        return positiveFeedbackSecondLabel;
    }

    public void setPositiveFeedbackSecondLabel(String positiveFeedbackSecondLabel) {
        this.positiveFeedbackSecondLabel = positiveFeedbackSecondLabel;
    }

    public String getNegativeFeedbackFirstLabel() {
        return negativeFeedbackFirstLabel;
    }

    public void setNegativeFeedbackFirstLabel(String negativeFeedbackFirstLabel) {
        this.negativeFeedbackFirstLabel = negativeFeedbackFirstLabel;
    }

    public String getNegativeFeedbackSecondLabel() {
        return negativeFeedbackSecondLabel;
    }

    public void setNegativeFeedbackSecondLabel(String negativeFeedbackSecondLabel) {
        this.negativeFeedbackSecondLabel = negativeFeedbackSecondLabel;
    }

    public String getSharingLabel() {
        return sharingLabel;
    }

    public void setSharingLabel(String sharingLabel) {
        this.sharingLabel = sharingLabel;
    }

    public String getSharingFacebookTitle() {
        return sharingFacebookTitle;
    }

    public void setSharingFacebookTitle(String sharingFacebookTitle) {
        this.sharingFacebookTitle = sharingFacebookTitle;
    }

    public String getSharingFacebookSubtitle() {
        return sharingFacebookSubtitle;
    }

    public void setSharingFacebookSubtitle(String sharingFacebookSubtitle) {
        this.sharingFacebookSubtitle = sharingFacebookSubtitle;
    }

    public String getSharingTwitterMessage() {
        return sharingTwitterMessage;
    }

    public void setSharingTwitterMessage(String sharingTwitterMessage) {
        this.sharingTwitterMessage = sharingTwitterMessage;
    }

    public String getSharingWhatsAppMessage() {
        return sharingWhatsAppMessage;
    }

    public void setSharingWhatsAppMessage(String sharingWhatsAppMessage) {
        this.sharingWhatsAppMessage = sharingWhatsAppMessage;
    }

    public String getSharingEmailSubject() {
        return sharingEmailSubject;
    }

    public void setSharingEmailSubject(String sharingEmailSubject) {
        this.sharingEmailSubject = sharingEmailSubject;
    }

    public String getSharingEmailBody() {
        return sharingEmailBody;
    }

    public void setSharingEmailBody(String sharingEmailBody) {
        this.sharingEmailBody = sharingEmailBody;
    }
}
