/*
 * Fragment holding the sign-up form. onCreateView finds the views, wires the close and register
 * buttons, and restores the customer type, nickname, social flag and birth date saved by
 * onSaveInstanceState. onActivityCreated then injects the managers and themes the views, so it
 * depends on onCreateView having run. The login presenter, found through MainActivity by its tag,
 * fills the form through renderViewModel and receives the entered data in register. The two
 * password fields are shown or hidden only through renderPasswordFields, following the social
 * flag.
 */
package com.obverel.showtime.vipercomponent.login.loginview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.widget.RightDrawableEditText;
import com.obverel.showtime.common.widget.form.FormEditTextDrawableClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnFocusChangeListener;
import com.obverel.showtime.common.widget.form.FormEditTextTextWatcher;
import com.obverel.showtime.common.widget.form.FormWidgetView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import java.util.Date;

import javax.inject.Inject;

/**
 * Sign-up form: email, password and its confirmation, first name, and the form widget with the
 * sign-up fields, the customer metadata and the terms; the data go to the login presenter as a
 * Bundle, and errors come back through renderViewModel.
 */
public class RegistrationView extends Fragment implements LoginView {

    public static final String TAG = RegistrationView.class.getSimpleName();

    /**
     * Keys for the state kept across configuration changes; the birth date is stored as a
     * serializable Date.
     */
    private static final String STATE_CUSTOMER_TYPE = "customerType";
    private static final String STATE_NICKNAME = "nickname";
    private static final String STATE_REGISTRATION_WITH_SOCIAL = "registrationWithSocial";
    private static final String STATE_BIRTHDAY_DATE = "birthdayDate";

    private LinearLayout mRegistrationContainer;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ImageView mToolbarLine;
    private ScrollView mScrollView;

    // Text inputs
    private TextInputLayout mEmailLayout;
    private CustomFontEditText mEmailText;
    private TextInputLayout mPasswordLayout;
    private CustomFontEditText mPasswordText;
    private TextInputLayout mConfirmPasswordLayout;
    private CustomFontEditText mConfirmPasswordText;
    private TextInputLayout mNameLayout;
    private CustomFontEditText mNameText;
    private FormWidgetView mFormWidgetView;

    private CustomFontTextView mRegisterButton;

    // Used to set clear button to the form edit text.
    private Drawable mClearDrawable;

    /**
     * What the presenter said of the new customer: 1 signs up through the form, 2 through
     * Facebook and 4 through Twitter, who also brings a nickname.
     */
    private int mCustomerType = 1;
    /**
     * Set only from a view model with a non-zero customer type, and sent as "nickname" on
     * register.
     */
    private String mNickName;
    /**
     * When true, renderPasswordFields hides both password fields.
     */
    private boolean mRegistrationWithSocial;
    /**
     * Used only to put the date back into the form widget after a restore; onSaveInstanceState
     * rebuilds it from the widget's "birthDate" millis.
     */
    private Date mBirthdayDate;

    /**
     * These are null until onActivityCreated injects them, so no theming can run in onCreateView.
     */
    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;

    public RegistrationView() {}

    /*
     * LIFECYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        mRegistrationContainer = view.findViewById(R.id.registration_container);

        // Toolbar
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mCloseButton = view.findViewById(R.id.close_button);
        // close does nothing while the login presenter cannot be found.
        mCloseButton.setOnClickListener(this::close);
        mCloseButton.setVisibility(View.VISIBLE);

        mScrollView = view.findViewById(R.id.scroll_view);

        // Text inputs
        mEmailLayout = view.findViewById(R.id.email_text_layout);
        mEmailText = view.findViewById(R.id.email_text);
        mPasswordLayout = view.findViewById(R.id.password_text_layout);
        mPasswordText = view.findViewById(R.id.password_text);
        // Both password fields get masked text input here.
        mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mConfirmPasswordLayout = view.findViewById(R.id.confirm_password_text_layout);
        mConfirmPasswordText = view.findViewById(R.id.confirm_password_text);
        mConfirmPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNameLayout = view.findViewById(R.id.name_text_layout);
        mNameText = view.findViewById(R.id.name_text);
        mFormWidgetView = view.findViewById(R.id.form_widget);

        mRegisterButton = view.findViewById(R.id.register_button);
        mRegisterButton.setOnClickListener(this::register);

        // Restoring before renderPasswordFields makes the password fields follow the restored
        // social flag.
        if (savedInstanceState != null) {
            // With no saved type, the default of 1 keeps a form sign-up.
            mCustomerType = savedInstanceState.getInt(STATE_CUSTOMER_TYPE, 1);
            mNickName = savedInstanceState.getString(STATE_NICKNAME);
            mRegistrationWithSocial = savedInstanceState.getBoolean(STATE_REGISTRATION_WITH_SOCIAL);
            mBirthdayDate = (Date) savedInstanceState.getSerializable(STATE_BIRTHDAY_DATE);
        }
        // Safe to call before injection, because it only sets visibility.
        renderPasswordFields();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // Colors
        mRegistrationContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        // Text fields
        mClearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");
        setEditTextListeners(mEmailLayout, mEmailText);
        setEditTextListeners(mPasswordLayout, mPasswordText);
        setEditTextListeners(mConfirmPasswordLayout, mConfirmPasswordText);
        setEditTextListeners(mNameLayout, mNameText);

        // Toolbar title.
        mThemeManager.applyTheme(mToolbarTitle, "login_navigationBar_titleFont",
                "login_navigationBar_titleColor", "login_navigationBar_titleSize");
        String toolbarTitle = getString(R.string.form_toolbar_title_registration);
        // With caps on, a title "abc" is shown as "ABC", using the default locale's upper-casing.
        boolean capitalizeToolbarTitle = mThemeManager.getBoolean("login_navigationBar_titleCaps");
        mToolbarTitle.setText(capitalizeToolbarTitle ? toolbarTitle.toUpperCase() : toolbarTitle);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Close button.
        mThemeManager.applyTheme(mCloseButton, "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor", "login_navigationBar_rightButton_textSize");

        // Register button.
        mRegisterButton.setBackgroundColor(mThemeManager.getColor("login_formsButton_backgroundColor"));
        mThemeManager.applyTheme(mRegisterButton, "login_formsButton_textFont",
                "login_formsButton_textColor", "login_formsButton_textSize");

        // A date picked before a configuration change is kept.
        if (mBirthdayDate != null) {
            mFormWidgetView.updateBirthDate(mBirthdayDate);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CUSTOMER_TYPE, mCustomerType);
        outState.putString(STATE_NICKNAME, mNickName);
        outState.putBoolean(STATE_REGISTRATION_WITH_SOCIAL, mRegistrationWithSocial);
        // mFormWidgetView is null if state is saved before onCreateView set it; the empty Bundle
        // then skips the date.
        Bundle formData = mFormWidgetView != null ? mFormWidgetView.getSignUpFieldListData() : new Bundle();
        // The date is saved only when the widget's data hold "birthDate", read as epoch
        // milliseconds with getLong.
        if (formData.containsKey("birthDate")) {
            outState.putSerializable(STATE_BIRTHDAY_DATE, new Date(formData.getLong("birthDate")));
        }
    }

    /*
     * METHODS
     */

    /**
     * An error only marks its field. Otherwise the form is rendered, and the new customer's data
     * are filled in when the model carries a customer; a model built without one (type 0) keeps
     * what the form already holds.
     */
    @Override
    public void renderViewModel(LoginViewModel viewModel) {
        if (viewModel.hasError()) {
            renderInvalidField(viewModel.getErrorField(), viewModel.getErrorMessage());
            return;
        }

        // Type 0 marks a model without customer data. Example: a model of type 2 sets
        // mCustomerType to 2, and if it is flagged social, the password fields are hidden.
        if (viewModel.getCustomerType() != 0) {
            mCustomerType = viewModel.getCustomerType();
            mNickName = viewModel.getNickName();
            mRegistrationWithSocial = viewModel.isRegistrationWithSocial();
            renderPasswordFields();

            if (viewModel.canShowEmail()) {
                mEmailText.setText(viewModel.getEmail());
            }
            // The enabled state is applied even when no email is shown, so an empty field can
            // still be locked.
            mEmailText.setEnabled(viewModel.isEmailEditable());
            if (viewModel.canShowFirstName()) {
                mNameText.setText(viewModel.getFirstName());
            }
        }

        if (viewModel.hasFormWidgetViewModel()) {
            // Each render that carries a form model replaces the previous listener.
            mFormWidgetView.setListener(new FormWidgetView.Listener() {
                @Override
                public void onTosLinkClick() {
                    getPresenter().showPrivacyPolicy();
                }

                @Override
                public void onErrorRendered(View errorView) {
                    // Scrolls the form to the error view's bottom edge, as measured in that view's
                    // parent.
                    mScrollView.scrollTo(0, errorView.getBottom());
                }
            });
            mFormWidgetView.renderViewModel(viewModel.getFormWidgetViewModel());
            mFormWidgetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No transition animation is played, so both switches do nothing.
     */
    @Override
    public void enableTransitionAnimation() {}

    @Override
    public void disableTransitionAnimation() {}

    /*
     * MY METHODS
     */

    /**
     * A customer coming from Facebook or Twitter sets no password.
     */
    private void renderPasswordFields() {
        int visibility = mRegistrationWithSocial ? View.GONE : View.VISIBLE;
        mPasswordLayout.setVisibility(visibility);
        mConfirmPasswordLayout.setVisibility(visibility);
    }

    /**
     * Sends the form under the CustomerData keys; validation is left to the presenter.
     */
    private void register(View view) {
        Keyboards.hideKeyboard(getActivity(), view);

        Bundle bundle = new Bundle();
        // Values go in as typed, without trimming; the password fields are sent even when hidden
        // for a social sign-up.
        bundle.putInt("type", mCustomerType);
        bundle.putString("email", mEmailText.getText().toString());
        bundle.putString("password", mPasswordText.getText().toString());
        bundle.putString("confirmPassword", mConfirmPasswordText.getText().toString());
        bundle.putString("firstName", mNameText.getText().toString());
        // mNickName is null unless a view model or the saved state set it.
        bundle.putString("nickname", mNickName);
        // Form widget entries go in last, so any key they share with the fields above overwrites
        // that field's value.
        bundle.putAll(mFormWidgetView.getSignUpFieldListData());

        getPresenter().register(bundle);
    }

    /**
     * Field names as the login view model factory gives them; the others belong to the form
     * widget.
     */
    private void renderInvalidField(String field, String errorMessage) {
        // A null field name makes the string switch throw a NullPointerException.
        switch (field) {
            case "Email":
                setEditTextError(mEmailLayout, mEmailText, errorMessage);
                break;
            case "Password":
                setEditTextError(mPasswordLayout, mPasswordText, errorMessage);
                break;
            case "PasswordConfirm":
                setEditTextError(mConfirmPasswordLayout, mConfirmPasswordText, errorMessage);
                break;
            case "Name":
                setEditTextError(mNameLayout, mNameText, errorMessage);
                break;
            default:
                // Every other name, including an unknown one, goes to the form widget.
                mFormWidgetView.renderInvalidField(field, errorMessage);
                break;
        }
    }

    private void setEditTextError(TextInputLayout inputLayout, RightDrawableEditText editText, String errorMessage) {
        // Scrolls to the top of the field's layout, focuses the field, then replaces the normal
        // hint style and text colour with the error style and colour.
        mScrollView.scrollTo(0, inputLayout.getTop());
        editText.requestFocus();
        inputLayout.setHintTextAppearance(R.style.FormEditTextError);
        inputLayout.setErrorEnabled(true);
        editText.setTextColor(mThemeManager.getColor("login_formsField_text_errorColor"));
        inputLayout.setError(errorMessage);
    }

    private void setEditTextListeners(TextInputLayout inputLayout,
                                      RightDrawableEditText editText) {
        // Removes every compound drawable the field had from its layout.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // One text colour, read once, is shared by all four listeners of the field.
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

    private void close(View view) {
        // getPresenter can return null; close then does nothing, and the keyboard stays up.
        LoginPresenter presenter = getPresenter();
        if (presenter != null) {
            Keyboards.hideKeyboard(getActivity(), view);
            presenter.closeRegistrationForm();
        }
    }

    private LoginPresenter getPresenter() {
        // The cast throws if the activity is not a MainActivity, and a detached fragment's null
        // activity throws here too.
        return (LoginPresenter) ((MainActivity) getActivity()).getPresenter(LoginPresenter.TAG);
    }
}
