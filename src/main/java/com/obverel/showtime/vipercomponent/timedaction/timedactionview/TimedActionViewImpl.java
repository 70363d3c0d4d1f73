/*
 * Fragment that shows the timed-action prompt: a themed logo, a title, a message and three
 * buttons. onCreateView inflates the layout and wires each button to the presenter with SHOW,
 * DEFER or NEVER_AGAIN. onActivityCreated injects the ThemeManager and then themes the views, so
 * theming needs both steps to have run. renderViewModel fills in the texts, resolving resource ids
 * from the model, and needs onCreateView to have run first. The presenter is not kept in a field;
 * it is looked up from the hosting MainActivity by the tag in the fragment arguments.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionPresenter;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionView;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.model.TimedActionViewModel;

import javax.inject.Inject;

public class TimedActionViewImpl extends TransitionAnimatorFragment implements TimedActionView {

    @Inject
    ThemeManager mThemeManager;

    private View view;

    private ImageView mLogo;

    private CustomFontTextView mTitle;
    private CustomFontTextView mFeedbackMessage;

    private CustomFontTextView mSendFeedbackButton;
    private CustomFontTextView mAskMeLaterButton;
    private CustomFontTextView mNoThanksButton;

    /**
     * Copies the given bundle into fresh arguments; it must contain the modulePresenterTag string
     * that getPresenter reads, or the lookup gets a null tag.
     */
    public static TimedActionViewImpl newInstance(Bundle data) {
        TimedActionViewImpl timedActionView = new TimedActionViewImpl();
        Bundle args = new Bundle();
        args.putAll(data);
        timedActionView.setArguments(args);
        return timedActionView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_timed_action, container, false);

        mLogo = view.findViewById(R.id.logo);
        mTitle = view.findViewById(R.id.title);
        mFeedbackMessage = view.findViewById(R.id.feedback_message);
        mSendFeedbackButton = view.findViewById(R.id.feedback_button);
        // Each listener looks up the presenter at click time, so a click only works while the
        // fragment is attached to a MainActivity that holds a presenter under the tag.
        mSendFeedbackButton.setOnClickListener(v -> {
            getPresenter().performCallToAction(TimedAction.CallToAction.SHOW);
        });

        mAskMeLaterButton = view.findViewById(R.id.ask_later_button);
        mAskMeLaterButton.setOnClickListener(v -> {
            getPresenter().performCallToAction(TimedAction.CallToAction.DEFER);
        });

        mNoThanksButton = view.findViewById(R.id.no_thanks_button);
        mNoThanksButton.setOnClickListener(v -> {
            getPresenter().performCallToAction(TimedAction.CallToAction.NEVER_AGAIN);
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        if (context != null) {
            // Hides the soft keyboard when the prompt's view appears; this is skipped when the
            // fragment has no context.
            Keyboards.hideKeyboard(context, view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);
        applyTheme();
    }

    private void applyTheme() {
        // Each widget is styled from timedAction_ theme keys; each button gets a background colour
        // plus font, colour and size keys.
        view.setBackgroundColor(mThemeManager.getColor("timedAction_backgroundColor"));

        //title
        mThemeManager.applyTheme(mTitle, "timedAction_navigationBar_titleFont",
                "timedAction_navigationBar_titleColor", "timedAction_navigationBar_titleSize", true);

        //feedback message
        mThemeManager.applyTheme(mFeedbackMessage, "timedAction_message_textFont",
                "timedAction_message_textColor", "timedAction_message_textSize");

        //Send feedback button
        mSendFeedbackButton.setBackgroundColor(mThemeManager.getColor("timedAction_feedbackButton_backgroundColor"));
        mThemeManager.applyTheme(mSendFeedbackButton, "timedAction_feedbackButton_textFont",
                "timedAction_feedbackButton_textColor", "timedAction_feedbackButton_textSize");

        //ask me later button
        mAskMeLaterButton.setBackgroundColor(mThemeManager.getColor("timedAction_askLaterButton_backgroundColor"));
        mThemeManager.applyTheme(mAskMeLaterButton, "timedAction_askLaterButton_textFont",
                "timedAction_askLaterButton_textColor", "timedAction_askLaterButton_textSize");

        //no thanks button
        mNoThanksButton.setBackgroundColor(mThemeManager.getColor("timedAction_noButton_backgroundColor"));
        mThemeManager.applyTheme(mNoThanksButton, "timedAction_noButton_textFont",
                "timedAction_noButton_textColor", "timedAction_noButton_textSize");
    }

    @Override
    public void renderViewModel(TimedActionViewModel model) {
        // The title is already text, but the message and button labels are resource ids, resolved
        // here with Fragment.getString, which needs the fragment attached to a context.
        mLogo.setImageDrawable(model.getLogo());
        mTitle.setText(model.getTitle());
        mFeedbackMessage.setText(getString(model.getFeedbackMessage()));
        mSendFeedbackButton.setText(getString(model.getShowTargetActionStringRes()));
        mAskMeLaterButton.setText(getString(model.getDeferStringRes()));
        mNoThanksButton.setText(getString(model.getNeverAgainStringRes()));
    }

    private TimedActionPresenter getPresenter() {
        // The cast to MainActivity means this fragment can only be hosted there; the tag picks
        // which registered presenter handles the clicks.
        String tag = getArguments().getString("modulePresenterTag");
        MainActivity activity = (MainActivity) getActivity();
        return (TimedActionPresenter) activity.getPresenter(tag);
    }

}
