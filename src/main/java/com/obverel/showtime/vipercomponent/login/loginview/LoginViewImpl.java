/*
 * Shows the email and password login form as a fragment, forwards login, social login,
 * registration and password-recovery taps to a LoginPresenter looked up by tag, and renders the
 * LoginViewModel the presenter sends back. onCreateView inflates the layout, binds the widgets and
 * wires click and keyboard actions. onActivityCreated then injects the theme and analytics
 * managers and applies theme colors, fonts and sizes, so no code that touches mThemeManager can
 * run before it. Results come back through renderViewModel, which either marks the failing field
 * with error styling or asks the presenter to open the user area.
 */
package com.obverel.showtime.vipercomponent.login.loginview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.common.widget.form.FormEditTextDrawableClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnFocusChangeListener;
import com.obverel.showtime.common.widget.form.FormEditTextTextWatcher;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import javax.inject.Inject;

public class LoginViewImpl extends TransitionAnimatorFragment implements LoginView {

    /**
     * Built from the LoginView interface rather than this class, so its value is "LoginView";
     * renderViewModel logs under it.
     */
    public static final String TAG = LoginView.class.getSimpleName();

    private ImageView mToolbarBack;
    private CustomFontTextView mToolbarTitle;

    private RelativeLayout mLoginContainer;
    private TextInputLayout mEmailLayout;
    private CustomFontEditText mEmail;
    private TextInputLayout mPasswordLayout;
    private CustomFontEditText mPassword;

    private CustomFontTextView mLoginButton;
    private CustomFontTextView mFacebookLoginText;
    private CustomFontTextView mTwitterLoginText;

    private CustomFontTextView recoverPasswordButton;

    private CustomFontTextView registerButton;
    private CustomFontTextView mRegisterThroughLabel;
    private CustomFontTextView mRegisterLabel;

    // Used to set clear button to the form edit text.
    private Drawable mClearDrawable;
    private View mToolbar;
    private ImageView mToolbarLine;

    /**
     * Both fields stay null until onActivityCreated runs the component's inject call; every use
     * sits in that method or in handlers the user triggers after it.
     */
    @Inject AnalyticsManager mAnalyticsManager;
    @Inject ThemeManager mThemeManager;

    public LoginViewImpl() {}

    /*
     * LIFECYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mLoginContainer = view.findViewById(R.id.login_container);

        // Load views.
        mToolbarBack = view.findViewById(R.id.toolbar_back_arrow);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        // Manage visibility manually
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);

        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarLine = view.findViewById(R.id.toolbar_line);

        // Text inputs
        mEmailLayout = view.findViewById(R.id.email_text_layout);
        mPasswordLayout = view.findViewById(R.id.password_text_layout);
        mEmail = view.findViewById(R.id.email_text);
        mPassword = view.findViewById(R.id.password_text);

        // Hide text while user types
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Pressing the keyboard's send key on the password field submits the form, like the login
        // button. Returning true consumes the action, and any other action id returns false so the
        // default handling runs.
        mPassword.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEND) {
                Keyboards.hideKeyboard(getActivity(), v);
                login();
                return true;
            }
            return false;
        });

        // Login buttons
        mLoginButton = view.findViewById(R.id.login_button);
        // The root view captured from onCreateView is passed to hideKeyboard here, whereas the
        // editor-action handler passes the password field itself.
        mLoginButton.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getActivity(), view);
            login();
        });

        View facebookButton = view.findViewById(R.id.facebook_login_button);
        // Only the label inside each social button is kept, because onActivityCreated themes and
        // recolors the label, while the click listener goes on the whole button.
        mFacebookLoginText =facebookButton.findViewById(R.id.facebook_login_button_label);
        facebookButton.setOnClickListener(v -> loginFromFacebook());

        View twitterButton = view.findViewById(R.id.twitter_login_button);
        mTwitterLoginText =twitterButton.findViewById(R.id.twitter_login_button_label);
        twitterButton.setOnClickListener(v -> loginFromTwitter());

        // Register button
        registerButton = view.findViewById(R.id.register_button);
        registerButton.setOnClickListener(v -> {
            // Registration is the only action on this screen that records an analytics event
            // before it hands over to the presenter.
            mAnalyticsManager.trackEvent(Analytics.Event.SIGN_ATTEMPT);
            showRegistrationForm();
        });

        // Recover password button
        recoverPasswordButton = view.findViewById(R.id.recover_password_button);
        recoverPasswordButton.setOnClickListener(v -> showEmailConfirmationForm());

        mRegisterThroughLabel = view.findViewById(R.id.register_through);
        mRegisterLabel = view.findViewById(R.id.register_label);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection follows super and must precede every mThemeManager call below. The views bound
        // in onCreateView are already set because that callback runs first.
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // Colors
        mLoginContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        // Text fields
        mClearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        // Back button icon & title
        mThemeManager.applyTheme(mToolbarBack, "login_navigationBar_backButtonImage",
                "login_navigationBar_backButtonImageColor");

        // The back arrow bypasses the presenter: it hides the keyboard and delegates to the
        // activity's own back handling.
        mToolbarBack.setOnClickListener(v -> {
            Keyboards.hideKeyboard(getContext(), v);
            getActivity().onBackPressed();
        });

        mThemeManager.applyTheme(mToolbarTitle, "login_navigationBar_titleFont",
                "login_navigationBar_titleColor", "login_navigationBar_titleSize");

        // Facebook and twitter buttons
        mThemeManager.applyTheme(mFacebookLoginText, "login_formsButton_textFont", "login_formsButton_textColor",
                "login_formsButton_textSize", true);
        mThemeManager.applyTheme(mTwitterLoginText, "login_formsButton_textFont", "login_formsButton_textColor",
                "login_formsButton_textSize", true);

        // Social buttons text colors
        int formButtonTextColor = mThemeManager.getColor("login_formsButton_textColor");
        // This color is applied after applyTheme on both social labels, so it overrides the text
        // color applyTheme gave them; the forms-button color is passed as the extra argument to
        // getColor.
        int socialButtonTextColor = mThemeManager.getColor("login_socialButton_textColor", formButtonTextColor);
        mFacebookLoginText.setTextColor(socialButtonTextColor);
        mTwitterLoginText.setTextColor(socialButtonTextColor);

        // Toolbar.
        String toolbarTitle = getString(R.string.login_toolbarTitle);
        // The capitalization flag comes from a boolean resource, not from the theme. When it is
        // true, the title is upper-cased with the device's default locale.
        boolean capitalizeToolbarTitle = getResources().getBoolean(R.bool.login_navigationBar_titleCaps);
        mToolbarTitle.setText(capitalizeToolbarTitle ? toolbarTitle.toUpperCase() : toolbarTitle);

        // Edit text listeners.
        setEditTextListeners(mEmailLayout, mEmail);
        // Must come after mClearDrawable is loaded above, because the focus listener receives that
        // drawable when it is built.
        setEditTextListeners(mPasswordLayout, mPassword);

        // Recover password button
        mThemeManager.applyTheme(recoverPasswordButton, "login_recoverPassword_textFont",
                "login_recoverPassword_textColor", "login_recoverPassword_textSize");

        // Register button
        mThemeManager.applyTheme(mRegisterThroughLabel, "login_otherSmallLabel_textFont",
                "login_otherSmallLabel_textColor", "login_otherSmallLabel_textSize");
        mThemeManager.applyTheme(mRegisterLabel, "login_otherBigLabel_textFont",
                "login_otherBigLabel_textColor", "login_otherBigLabel_textSize");
        mThemeManager.applyTheme(registerButton, "login_register_textFont",
                "login_register_textColor", "login_register_textSize");

        // Login button
        mLoginButton.setBackgroundColor(mThemeManager.getColor("login_formsButton_backgroundColor"));
        // The background is set directly, and applyTheme then sets the font, color and size of the
        // label.
        mThemeManager.applyTheme(mLoginButton, "login_formsButton_textFont",
                "login_formsButton_textColor", "login_formsButton_textSize");
    }

    /*
     * METHODS
     */

    @Override
    public void renderViewModel(LoginViewModel viewModel) {
        // An error takes precedence over a customer, so a model carrying both only marks the
        // field. With neither, nothing changes on screen and only a warning is logged.
        if (viewModel.hasError()) {
            renderInvalidField(viewModel.getErrorField(), viewModel.getErrorMessage());
        } else if (viewModel.hasCustomer()) {
            // false is passed through to showUserArea unchanged; its meaning lies in the
            // presenter.
            getPresenter().showUserArea(false);
        } else {
            Log.w(TAG, "LoginViewModel is missing a customer!");
        }
    }

    /**
     * Renders the errors.
     *
     * @param field Error field field.
     * @param errorMessage Message describing the error.
     */
    private void renderInvalidField(String field, String errorMessage) {
        // Only "Email" and "Password" are matched, and any other name leaves the form untouched. A
        // null name would make the String switch throw NullPointerException.
        switch (field) {
            case "Email":
                setEditTextError(mEmailLayout, mEmail, errorMessage);
                break;
            case "Password":
                setEditTextError(mPasswordLayout, mPassword, errorMessage);
                break;
        }
    }

    /**
     * Reads both fields at call time and sends them as typed, with no local checks; any error is
     * shown once the presenter calls renderViewModel.
     */
    private void login() {
        String username = mEmail.getText().toString();
        String password = mPassword.getText().toString();

        getPresenter().login(username, password);
    }

    private void loginFromFacebook() {
        getPresenter().loginFromFacebook();
    }

    private void loginFromTwitter() {
        getPresenter().loginFromTwitter();
    }

    private void showRegistrationForm() {
        getPresenter().showRegistrationForm();
    }

    private void showEmailConfirmationForm() {
        getPresenter().showEmailConfirmationForm();
    }

    /**
     * Sets the field as error.
     *
     * @param inputLayout Text input layouts.
     * @param editText Edit text field.
     * @param errorMessage The message error which will be displayed.
     */
    private void setEditTextError(TextInputLayout inputLayout, CustomFontEditText editText, String errorMessage) {
        // Focus moves to the failing field first; then the hint style, error state, text color and
        // message switch to their error forms. The listeners attached in setEditTextListeners are
        // built with the normal hint style and text color.
        editText.requestFocus();
        inputLayout.setHintTextAppearance(R.style.FormEditTextError);
        inputLayout.setErrorEnabled(true);
        editText.setTextColor(mThemeManager.getColor("login_formsField_text_errorColor"));
        inputLayout.setError(errorMessage);
    }

    /**
     * Called once per field from onActivityCreated. Zero resource ids remove every compound
     * drawable, so the field starts with no icon. All four listeners get the same layout,
     * FormEditTextHint style and theme text color, and only the focus listener also gets
     * mClearDrawable.
     */
    private void setEditTextListeners(TextInputLayout inputLayout, CustomFontEditText editText) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Get initial style
        int textColor = mThemeManager.getColor("login_formsField_textColor");
        editText.setOnClickListener(new FormEditTextOnClickListener(
                inputLayout, R.style.FormEditTextHint, textColor));
        editText.setDrawableClickListener(new FormEditTextDrawableClickListener(
                 inputLayout, R.style.FormEditTextHint, textColor));
        editText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(
                inputLayout, mClearDrawable, R.style.FormEditTextHint, textColor));
        editText.addTextChangedListener(new FormEditTextTextWatcher(
                inputLayout, editText, R.style.FormEditTextHint, textColor));
    }

    /**
     * Returns the presenter
     *
     * @return LoginPresenter
     */
    private LoginPresenter getPresenter() {
        // The presenter is the fragment registered under LoginPresenter.TAG in the activity's
        // support fragment manager. It is looked up on each call rather than stored, and the cast
        // throws if a fragment of another type holds that tag.
        return (LoginPresenter) getActivity().getSupportFragmentManager()
                .findFragmentByTag(LoginPresenter.TAG);
    }
}
