/*
 * Builds ReviewViewModel instances for the review screen from strings supplied by ResourceManager
 * and theme values from ThemeManager. One create call fills the content of an app or theatre
 * review, choosing the text set from the reviewed item's type, while the other turns a
 * DataValidator.Error into a model carrying only the invalid field name and its message. The two
 * managers are injected once and only read, so the factory holds no other state between calls.
 */
package com.obverel.showtime.vipercomponent.review.reviewviewmodelfactory;

import android.graphics.drawable.Drawable;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

public class ReviewViewModelFactoryImpl implements ReviewViewModelFactory {

    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

    public ReviewViewModelFactoryImpl(ResourceManager resourceManager,
                                      ThemeManager themeManager) {
        mThemeManager = themeManager;
        mResourceManager = resourceManager;
    }

    @Override
    public ReviewViewModel create(Item item,
                                  Feedback feedback,
                                  String userName,
                                  boolean isShownFromTimedReview,
                                  boolean isToolbarHidden) {
        ReviewViewModel viewModel = new ReviewViewModel();

        viewModel.setFromTimedReview(isShownFromTimedReview);
        // Example: toolbar hidden and not timed gives false; hidden but timed gives true; not
        // hidden gives true either way.
        viewModel.setShowToolbar(!isToolbarHidden || isShownFromTimedReview);

        // Theme switch that decides whether the title is shown in capitals.
        boolean uppercaseRequired = mThemeManager.getBoolean("review_navigationBar_titleCaps");

        // Locals start null so that any label the type branches below do not assign is copied into
        // the model as null.
        String title = null;
        String ratingLabel = null;
        String worstRatingLabel = null;
        String bestRatingLabel = null;

        String positiveFeedbackFirstLabel = null;
        String positiveFeedbackSecondLabel = null;
        String negativeFeedbackFirstLabel = null;
        String negativeFeedbackSecondLabel = null;

        String sharingLabel = null;
        String sharingTwitterMessage = null;
        String sharingWhatsAppMessage = null;
        String sharingEmailSubject = null;
        String sharingEmailBody = null;

        // A null item means the app itself is being reviewed, so the title falls back to the fixed
        // app-review string.
        if (item != null) {
            title = item.getTranslatedTitle();
        } else {
            title = mResourceManager.getString(R.string.appReview_title);
        }

        // toUpperCase without a locale argument uses the device's default locale.
        if (uppercaseRequired) {
            title = title.toUpperCase();
        }

        viewModel.setTitle(title);

        // The same theme logo is used for every review kind.
        Drawable logoDrawable = mThemeManager.getDrawable("review_rating_logoImage");
        viewModel.setLogoDrawable(logoDrawable);

        // Item type 1025 is reviewed like the app itself, 1024 as a theatre.
        if (item != null && item.getType().intValue() != 1025) {
            // For a non-null item whose type is neither 1024 nor 1025 this inner test fails, so no
            // feedback type, labels or sharing texts are set and all remain null.
            if (item.getType().intValue() == 1024) {
                viewModel.setFeedbackType(Feedback.Type.LOCATION);

                // The user name fills a placeholder in the rating question, and again in the
                // second positive label.
                ratingLabel = mResourceManager.getString(R.string.theatreReview_feelingQuestion, userName);

                worstRatingLabel = mResourceManager.getString(R.string.theatreReview_disliked);
                bestRatingLabel = mResourceManager.getString(R.string.theatreReview_enjoyed);

                positiveFeedbackFirstLabel = mResourceManager.getString(R.string.theatreReview_positiveForm_label1);
                positiveFeedbackSecondLabel = mResourceManager.getString(R.string.theatreReview_positiveForm_label2,
                        userName);

                negativeFeedbackFirstLabel = mResourceManager.getString(R.string.theatreReview_negativeForm_label1);
                negativeFeedbackSecondLabel = mResourceManager.getString(R.string.theatreReview_negativeForm_label2);

                sharingLabel = mResourceManager.getString(R.string.theatreReview_positiveForm_share_label);
                sharingTwitterMessage = mResourceManager.getString(R.string.theatreReview_positiveForm_share_tweet);
                sharingWhatsAppMessage = mResourceManager.getString(R.string.theatreReview_positiveForm_share_whatsapp);
                sharingEmailSubject = mResourceManager.getString(R.string.theatreReview_positiveForm_share_emailSubject);
                sharingEmailBody = mResourceManager.getString(R.string.theatreReview_positiveForm_share_emailBody);

                // Only this branch sets the Facebook texts, the subtitle explicitly to an empty
                // string; the app branch leaves both null.
                viewModel.setSharingFacebookTitle(mResourceManager.getString(R.string.theatreReview_positiveForm_share_facebookTitle));
                viewModel.setSharingFacebookSubtitle("");
            }
        } else {
            // Reached when item is null or its type is 1025, so an app review needs no item.
            viewModel.setFeedbackType(Feedback.Type.APP);

            ratingLabel = mResourceManager.getString(R.string.appReview_feelingQuestion, userName);

            worstRatingLabel = mResourceManager.getString(R.string.appReview_frustrated);
            bestRatingLabel = mResourceManager.getString(R.string.appReview_satisfied);

            positiveFeedbackFirstLabel = mResourceManager.getString(R.string.appReview_positiveForm_label1);
            positiveFeedbackSecondLabel = mResourceManager.getString(R.string.appReview_positiveForm_label2, userName);

            negativeFeedbackFirstLabel = mResourceManager.getString(R.string.appReview_negativeForm_label1);
            negativeFeedbackSecondLabel = mResourceManager.getString(R.string.appReview_negativeForm_label2);

            sharingLabel = mResourceManager.getString(R.string.appReview_positiveForm_share_label);
            sharingTwitterMessage = mResourceManager.getString(R.string.appReview_positiveForm_share_tweet);
            sharingWhatsAppMessage = mResourceManager.getString(R.string.appReview_positiveForm_share_whatsapp);
            sharingEmailSubject = mResourceManager.getString(R.string.appReview_positiveForm_share_emailSubject);
            sharingEmailBody = mResourceManager.getString(R.string.appReview_positiveForm_share_emailBody);
        }

        // Copies the locals after the branch so every review kind goes through one assignment
        // path.
        viewModel.setRatingLabel(ratingLabel);
        viewModel.setWorstRatingLabel(worstRatingLabel);
        viewModel.setBestRatingLabel(bestRatingLabel);

        viewModel.setPositiveFeedbackFirstLabel(positiveFeedbackFirstLabel);
        viewModel.setPositiveFeedbackSecondLabel(positiveFeedbackSecondLabel);

        viewModel.setNegativeFeedbackFirstLabel(negativeFeedbackFirstLabel);
        viewModel.setNegativeFeedbackSecondLabel(negativeFeedbackSecondLabel);

        viewModel.setSharingLabel(sharingLabel);
        viewModel.setSharingTwitterMessage(sharingTwitterMessage);
        viewModel.setSharingWhatsAppMessage(sharingWhatsAppMessage);
        viewModel.setSharingEmailSubject(sharingEmailSubject);
        viewModel.setSharingEmailBody(sharingEmailBody);

        // A null feedback leaves the field at its default null, the same result as setting it.
        if (feedback != null) {
            viewModel.setFeedback(feedback);
        }

        return viewModel;
    }

    @Override
    public ReviewViewModel create(DataValidator.Error error) {
        // The error model carries no title, labels or feedback type; only the error field and
        // message are set.
        ReviewViewModel viewModel = new ReviewViewModel();

        String errorField = getErrorField(error);
        String errorMessage = getErrorMessage(error);

        viewModel.setErrorField(errorField);
        viewModel.setErrorMessage(errorMessage);

        return viewModel;
    }

    /**
     * A switch on an enum throws NullPointerException for a null value; this runs first in create,
     * so the error argument must be non-null. Constants other than EMAIL and MESSAGE fall through
     * to return null, which makes hasError false.
     */
    private String getErrorField(DataValidator.Error error) {
        String errorField = null;

        switch (error) {
            case EMAIL:
                errorField = "Email";
                break;
            case MESSAGE:
                errorField = "Message";
                break;
        }

        return errorField;
    }

    private String getErrorMessage(DataValidator.Error error) {
        String errorMessage = null;

        // The invalid-field template is loaded on every call, even when no case matches and the
        // result stays null.
        String formattedInvalidFieldString = mResourceManager.getString(R.string.form_invalidField);

        switch (error) {
            case EMAIL:
                String formatted = mResourceManager.getString(R.string.form_email);
                // The localized field name is inserted into the template with String.format; a
                // template "%s is invalid" with "Email" would give "Email is invalid".
                errorMessage = String.format(formattedInvalidFieldString, formatted);
                break;
            case MESSAGE:
                // The MESSAGE error names the field with the app-review negative form label, even
                // when the content model was a theatre review.
                formatted = mResourceManager.getString(R.string.appReview_negativeForm_feedbackLabel);
                errorMessage = String.format(formattedInvalidFieldString, formatted);
                break;
        }

        return errorMessage;
    }
}
