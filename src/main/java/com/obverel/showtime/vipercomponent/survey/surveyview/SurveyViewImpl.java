/*
 * Shows a themed survey form as an Android fragment and passes the user's actions to a survey
 * presenter. onCreateView inflates the layout and caches its child views. onActivityCreated then
 * injects the theme and analytics managers, and only after that styles the views and wires the
 * clicks. The presenter drives the screen through renderViewModel, which either draws the field
 * list or marks one invalid field, and through renderToast. Close, privacy-link and send clicks
 * first hide the keyboard, then call the presenter that the hosting MainActivity returns for the
 * "modulePresenterTag" argument.
 */
package com.obverel.showtime.vipercomponent.survey.surveyview;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.widget.fieldlist.FieldListWidgetView;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.survey.SurveyPresenter;
import com.obverel.showtime.vipercomponent.survey.SurveyView;
import com.obverel.showtime.vipercomponent.survey.surveyview.model.SurveyViewModel;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Survey view component. It is controlled by the survey presenter, which is
 * looked up through the hosting activity.
 */

public class SurveyViewImpl extends Fragment implements SurveyView {

    /**
     * Corner radius that renderToast falls back to when the theme's radius key gives no value.
     */
    private static final float DEFAULT_FEEDBACK_TOAST_RADIUS = 30f;

    /**
     * Set by the component injection in onActivityCreated and null before that, so setUpView and
     * the render methods must not run earlier.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Return a new instance of the view class. This will be used by the presenters to trigger the
     * transition
     *
     * @param bundle the bundle containing the arguments
     */
    public static SurveyViewImpl newInstance(Bundle bundle) {
        // The caller's bundle must carry "modulePresenterTag", because getPresenter reads it from
        // these arguments on every click.
        SurveyViewImpl view = new SurveyViewImpl();
        Bundle args = new Bundle();
        // The entries are copied into a new Bundle, so later puts or removes on the caller's
        // bundle do not change this fragment's arguments.
        args.putAll(bundle);
        view.setArguments(args);
        return view;
    }

    /**
     * Every view field below is assigned in onCreateView and is only read after that, in
     * setUpView, the render methods and the click handlers.
     */
    private View mToolbarLayout;
    private View mToolbarLine;
    private CustomFontTextView mCloseButton;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mDescription;
    private ScrollView mScrollView;
    private FieldListWidgetView mFieldListView;
    private CustomFontTextView mSendButton;
    private CustomFontTextView mPrivacyPolicy;

    /**
     * Inflates the survey layout and looks up its child views.
     *
     * @return the inflated layout for this view
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_survey, container, false);

        mToolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        mCloseButton = rootView.findViewById(R.id.close_button);
        mToolbarLine = rootView.findViewById(R.id.toolbar_line);
        mToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mScrollView = rootView.findViewById(R.id.scroll_view);
        mFieldListView = rootView.findViewById(R.id.field_list);
        mSendButton = rootView.findViewById(R.id.send_button);
        mPrivacyPolicy = rootView.findViewById(R.id.privacy_policy);
        mDescription = rootView.findViewById(R.id.description);

        return rootView;
    }

    /**
     * Injects the dependencies and applies the theme and listeners to the views.
     */

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        ((Application) getActivity().getApplication()).getComponent().inject(this);
        // The order matters: setUpView reads mThemeManager, which the line above sets, and
        // getView() is non-null here because onCreateView has already returned the root.
        setUpView();
    }

    /**
     * Applies theme colours, fonts and sizes from ThemeManager keys, builds the title and the
     * privacy text, and attaches the three click handlers that forward to the presenter.
     */
    private void setUpView() {
        getView().setBackgroundColor(mThemeManager.getColor(
                "survey_backgroundColor"));
        mToolbarLayout.setBackgroundColor(mThemeManager.getColor(
                "survey_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor(
                "survey_navigationBar_lineColor"));
        mThemeManager.applyTheme(mToolbarTitle,
                "survey_navigationBar_titleFont",
                "survey_navigationBar_titleColor", "survey_navigationBar_titleSize");
        mThemeManager.applyTheme(mDescription,
                "survey_message_textFont",
                "survey_message_textColor", "survey_message_textSize");

        mThemeManager.applyTheme(mCloseButton,
                "survey_navigationBar_closeButton_titleFont",
                "survey_navigationBar_closeButton_titleColor",
                "survey_navigationBar_closeButton_titleSize");

        mCloseButton.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getActivity(), v);
            hideSurvey();
        });

        mSendButton.setBackgroundColor(mThemeManager.getColor(
                "survey_sendButton_backgroundColor"));

        mThemeManager.applyTheme(mSendButton,
                "survey_sendButton_textFont",
                "survey_sendButton_textColor", "survey_sendButton_textSize");

        boolean titleCaps = mThemeManager.getBoolean("survey_navigationBar_titleCaps");
        String surveyTitle = getString(R.string.survey_title);
        // With caps on, a title of "Survey" is shown as "SURVEY". toUpperCase follows the default
        // locale.
        mToolbarTitle.setText(titleCaps ? surveyTitle.toUpperCase() : surveyTitle);

        // Visibility is forced here whatever the layout's default, so the toolbar always shows
        // once setup has run.
        mToolbarLine.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);
        mToolbarLayout.setVisibility(View.VISIBLE);

        String label = getString(R.string.survey_privacyPolicy_label);
        String link = getString(R.string.survey_privacyPolicy_button);
        String privacyPolicy = label + " " + link;

        // Underline and colour only the link part after the label and the separating space
        SpannableString underlined = new SpannableString(privacyPolicy);
        // For label "Read our" (8 chars) and link "privacy policy", the full text is 23 chars, so
        // both spans cover indices 9 to 23: only the link part.
        underlined.setSpan(new UnderlineSpan(), label.length() + 1,
                privacyPolicy.length(), 0);
        underlined.setSpan(new ForegroundColorSpan(mThemeManager.getColor("survey_privacy_linkColor")),
                label.length() + 1, privacyPolicy.length(), 0);

        // The theme colour applies to the whole view, while the ForegroundColorSpan above
        // overrides it for the link part only.
        mThemeManager.applyTheme(mPrivacyPolicy, "survey_privacy_textFont",
                "survey_privacy_textColor", "survey_privacy_textSize");
        mPrivacyPolicy.setText(underlined);

        mPrivacyPolicy.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getActivity(), v);
            showPrivacyPolicy();
        });

        mSendButton.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getActivity(), v);
            sendSurvey();
        });
    }

    /**
     * An error model only marks one field and leaves the rendered list in place. A normal model
     * re-applies the style and re-renders every field.
     */
    @Override
    public void renderViewModel(SurveyViewModel viewModel) {
        if (!viewModel.hasError()) {
            if (viewModel.hasFieldList()) {
                mFieldListView.setStyle(createSurveyStyle());
                mFieldListView.renderViewModel(viewModel.getFieldList());
                mFieldListView.setVisibility(View.VISIBLE);
            } else {
                // Removes the old field views so no earlier fields or answers stay behind when the
                // new model has no list.
                mFieldListView.removeAllFieldViews();
                mFieldListView.setVisibility(View.GONE);
            }
        } else {
            renderInvalidField(viewModel.getErrorField(), viewModel.getErrorMessage());
        }
    }

    @Override
    public void renderToast(String message) {
        Activity activity = getActivity();
        // If the fragment is detached, the method returns early, so neither the toast nor the
        // analytics event happens.
        if (activity == null) {
            return;
        }

        float cornerRadius = mThemeManager.getFloat("review_negative_feedback_radius",
                DEFAULT_FEEDBACK_TOAST_RADIUS);

        LayoutInflater inflater = activity.getLayoutInflater();
        View toastView = inflater.inflate(R.layout.toast_feedback_sent,
                getActivity().findViewById(R.id.toast_container));

        // The cast requires the toast layout's background to be a GradientDrawable shape, so that
        // its radius and colour can be set here.
        GradientDrawable drawable = (GradientDrawable) toastView.getBackground();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(mThemeManager.getColor("survey_sent_backgroundColor"));

        CustomFontTextView textView = toastView.findViewById(R.id.message);
        ImageView imageView = toastView.findViewById(R.id.image);

        mThemeManager.applyTheme(textView, "survey_sent_textFont",
                "survey_sent_textColor", "survey_sent_textSize");

        mThemeManager.applyTheme(imageView, "survey_sentImage", "survey_sentImageColor");

        textView.setText(message);

        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
        // One analytics event is logged per toast shown, so repeated calls log repeated events.
        trackSurveySent();
    }


    /**
     * The style holds theme key names, not resolved colours or fonts. The field list widget
     * resolves them when it applies the style.
     */
    private FieldListItemStyle createSurveyStyle() {
        FieldListItemStyle style = new FieldListItemStyle();

        style.setTextColor("survey_question_textColor");
        style.setTextFont("survey_question_textFont");
        style.setTextSize("survey_question_textSize");
        style.setErrorTextColor("survey_answer_errorLabelTextColor");
        style.setErrorTextFont("survey_answer_errorLabelTextFont");
        style.setErrorTextSize("survey_answer_errorLabelTextSize");
        style.setPlaceholderTextColor("survey_answer_textColor");
        style.setPlaceholderTextFont("survey_answer_textFont");
        style.setPlaceholderTextSize("survey_answer_textSize");

        return style;
    }

    private void trackSurveySent() {
        mAnalyticsManager.trackEvent(Analytics.Event.CAMPAIGN_SURVEY_SENT);
    }

    private void renderInvalidField(String key, String error) {
        // The field view's bottom edge, relative to its parent, becomes the scroll offset, so the
        // error is brought into view before the error text is rendered.
        int itemBottom = mFieldListView.getFieldListItemView(key).getBottom();
        mScrollView.scrollTo(0, itemBottom);

        mFieldListView.renderInvalidField(key, error);
    }

    /**
     * For answers {age=30, city=Oslo}, the bundle gets "customerMetadataMappingKeys" = [age, city]
     * plus age="30" and city="Oslo". The key order follows the map's keySet. With no answers, an
     * empty bundle is sent.
     */
    private void sendSurvey() {
        Bundle bundle = new Bundle();
        Map<String, String> customerData = mFieldListView.getFieldListData();
        if (!customerData.isEmpty()) {
            Set<String> customerDataKeys = customerData.keySet();
            bundle.putStringArray("customerMetadataMappingKeys",
                    customerDataKeys.toArray(new String[customerDataKeys.size()]));
            for (String key : customerDataKeys) {
                bundle.putString(key, customerData.get(key));
            }
        }

        getPresenter().sendSurvey(bundle);
    }

    private void showPrivacyPolicy() {
        getPresenter().showPrivacyPolicy();
    }

    private void hideSurvey() {
        getPresenter().hideSurvey();
    }

    /**
     * Returns the current presenter associated to this view.
     *
     * @return the presenter for this view
     */
    private SurveyPresenter getPresenter() {
        // Stays null when the fragment has no activity or no arguments.
        SurveyPresenter presenter = null;

        // The cast assumes the host activity is a MainActivity, which keeps the presenters by tag.
        MainActivity activity = (MainActivity) getActivity();
        Bundle args = getArguments();

        if (activity != null && args != null) {
            presenter = (SurveyPresenter) activity.getPresenter(
                    args.getString("modulePresenterTag"));
        }

        return presenter;
    }


}
