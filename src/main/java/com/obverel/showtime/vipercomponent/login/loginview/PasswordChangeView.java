/*
 * Shows the form for setting a new password, with a confirmation field and a validation code. It
 * sends the three values to the LoginPresenter held by MainActivity and marks the field named in
 * any error the presenter renders back. onCreateView only inflates the layout and binds the
 * toolbar and buttons. onActivityCreated injects the managers, applies theme colors and fonts, and
 * ends with initView, which binds the three inputs and wires the send actions. Because initView
 * runs last, the clear drawable is already loaded when the field listeners are built.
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
import android.widget.LinearLayout;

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
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import javax.inject.Inject;

public class PasswordChangeView extends Fragment implements LoginView {

    public static final String TAG = PasswordChangeView.class.getSimpleName();

    /**
     * Root view kept from onCreateView so that initView can bind the form fields later, in
     * onActivityCreated.
     */
    private View mView;
    private LinearLayout mPasswordChangeContainer;

    // Text inputs
    private TextInputLayout mPasswordLayout;
    private TextInputLayout mConfirmPasswordLayout;
    private TextInputLayout mCodeLayout;
    private CustomFontEditText mPasswordText;
    private CustomFontEditText mConfirmPasswordText;
    private CustomFontEditText mCodeText;

    private CustomFontTextView mSendButton;
    private CustomFontTextView mCloseButton;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;

    // Used to set clear button to the form edit text.
    private Drawable mClearDrawable;

    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;

    public PasswordChangeView() {}

    /*
     * LIFECYCLE
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The form inputs are not bound here; initView finds them after theming.
        mView = inflater.inflate(R.layout.fragment_password_change, container, false);
        mPasswordChangeContainer = mView.findViewById(R.id.password_change_container);

        // Toolbar
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.toolbar_title);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);
        mCloseButton = mView.findViewById(R.id.close_button);
        mSendButton = mView.findViewById(R.id.send_button);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection must precede the first mThemeManager call below.
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // Colors
        mPasswordChangeContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        // Text fields
        mClearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        // Toolbar title.
        mThemeManager.applyTheme(mToolbarTitle, "login_navigationBar_titleFont",
                "login_navigationBar_titleColor", "login_navigationBar_titleSize");
        String toolbarTitle = getString(R.string.form_toolbar_title_recoverPassword);
        // Unlike the login screen, the capitalization flag comes from the theme manager rather
        // than from a boolean resource. toUpperCase uses the default locale.
        boolean capitalizeToolbarTitle = mThemeManager.getBoolean("login_navigationBar_titleCaps");
        mToolbarTitle.setText(capitalizeToolbarTitle ? toolbarTitle.toUpperCase() : toolbarTitle);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Close button.
        mThemeManager.applyTheme(mCloseButton, "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor", "login_navigationBar_rightButton_textSize");
        // The close button routes through the presenter rather than the activity's back handling.
        mCloseButton.setOnClickListener(this::close);
        mCloseButton.setVisibility(View.VISIBLE);

        // Send button.
        mSendButton.setBackgroundColor(mThemeManager.getColor("login_formsButton_backgroundColor"));
        mThemeManager.applyTheme(mSendButton, "login_formsButton_textFont",
                "login_formsButton_textColor", "login_formsButton_textSize");

        // Form fields
        initView(mView);
    }

    /*
     * MY METHODS
     */

    /**
     * Initializes the fields.
     *
     * @param view Main view.
     */
    private void initView(View view) {
        mPasswordLayout = (TextInputLayout)
                view.findViewById(R.id.password_text_layout);

        mPasswordText = (CustomFontEditText)
                view.findViewById(R.id.password_text);
        // Both password fields mask their input; the code field keeps the input type from its
        // layout.
        mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Listeners are attached right after each field is bound and use mClearDrawable, which
        // onActivityCreated has already loaded.
        setEditTextListeners(mPasswordLayout, mPasswordText);

        mConfirmPasswordLayout = (TextInputLayout)
                view.findViewById(R.id.confirm_password_text_layout);

        mConfirmPasswordText = (CustomFontEditText)
                view.findViewById(R.id.confirm_password_text);
        mConfirmPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setEditTextListeners(mConfirmPasswordLayout, mConfirmPasswordText);

        mCodeLayout = (TextInputLayout)
                view.findViewById(R.id.code_text_layout);

        mCodeText = (CustomFontEditText)
                view.findViewById(R.id.code_text);
        setEditTextListeners(mCodeLayout, mCodeText);
        // Only the code field, the last one, submits on the keyboard's send key. Returning true
        // consumes the action, and other action ids fall through to the default handling.
        mCodeText.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEND) {
                changePassword(v);
                return true;
            }

            return false;
        });

        // Found again by the same id as mSendButton. Both this tap and the keyboard action call
        // changePassword with their own view, which is then used to hide the keyboard.
        View sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::changePassword);
    }

    /**
     * Tries to change the password.
     *
     * @param view The view button.
     */
    private void changePassword(View view) {
        // The keyboard is hidden through the given view before the bundle is sent.
        Keyboards.hideKeyboard(getActivity(), view);

        Bundle bundle = new Bundle();
        // Values go to the presenter as typed, under the keys "password", "confirmPassword" and
        // "validationCode"; no matching or emptiness check is made here.
        bundle.putString("password", mPasswordText.getText().toString());
        bundle.putString("confirmPassword", mConfirmPasswordText.getText().toString());
        bundle.putString("validationCode", mCodeText.getText().toString());

        getPresenter().changePassword(bundle);
    }

    /*
     * METHODS
     */

    @Override
    public void renderViewModel(LoginViewModel viewModel) {
        // Only errors are handled; a model without one leaves the form as it is.
        if (viewModel.hasError()) {
            renderInvalidField(viewModel.getErrorField(), viewModel.getErrorMessage());
        }
    }

    /*
     * MY METHODS
     */

    /**
     * Renders a field which returns an error.
     *
     * @param field Field which returns the error.
     * @param errorMessage Message describing the error.
     */
    private void renderInvalidField(String field, String errorMessage) {
        // Error field names differ from the bundle keys: "PasswordConfirm" marks the confirmation
        // field and "ValidationCode" marks the code field. Unknown names are ignored, and a null
        // name makes the String switch throw.
        switch (field) {
            case "Password":
                setEditTextError(mPasswordLayout, mPasswordText, errorMessage);
                break;
            case "PasswordConfirm":
                setEditTextError(mConfirmPasswordLayout, mConfirmPasswordText, errorMessage);
                break;
            case "ValidationCode":
                setEditTextError(mCodeLayout, mCodeText, errorMessage);
                break;
        }
    }

    /**
     * Both are required by LoginView and do nothing in this fragment, which extends a plain
     * Fragment.
     */
    @Override
    public void enableTransitionAnimation() {}

    @Override
    public void disableTransitionAnimation() {}

    /**
     * Sets the field as error.
     *
     * @param inputLayout Text input layouts.
     * @param editText Edit text field.
     * @param errorMessage The message error which will be displayed.
     */
    private void setEditTextError(TextInputLayout inputLayout, RightDrawableEditText editText, String errorMessage) {
        // Same styling as the login screen: focus first, then the error hint style, error state,
        // error text color and message.
        editText.requestFocus();
        inputLayout.setHintTextAppearance(R.style.FormEditTextError);
        inputLayout.setErrorEnabled(true);
        editText.setTextColor(mThemeManager.getColor("login_formsField_text_errorColor"));
        inputLayout.setError(errorMessage);
    }

    /**
     * Sets the appearance for each edit text.
     *
     * @param inputLayout Text input layouts.
     * @param editText Edit text field.
     */
    private void setEditTextListeners(TextInputLayout inputLayout,
                                      RightDrawableEditText editText) {
        // Start without compound drawables.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Read once per field and handed to all four listeners along with FormEditTextHint.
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
     * Closes current fragment.
     *
     * @param view Close button.
     */
    private void close(View view) {
        // Looked up fresh on each tap. If MainActivity holds no presenter under the tag, the tap
        // does nothing, not even hiding the keyboard.
        LoginPresenter presenter = getPresenter();

        if (presenter != null) {
            Keyboards.hideKeyboard(getActivity(), view);
            presenter.closePasswordChange();
        }
    }

    private LoginPresenter getPresenter() {
        // Asks MainActivity for the presenter by tag, so the cast succeeds only while this
        // fragment is hosted by MainActivity.
        return  (LoginPresenter) ((MainActivity) getActivity()).getPresenter(LoginPresenter.TAG);
    }
}
