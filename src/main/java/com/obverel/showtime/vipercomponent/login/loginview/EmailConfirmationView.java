/*
 * Shows the password recovery form: a single email field, a send button and a close button under a
 * themed toolbar. onCreateView inflates the layout and wires the click and keyboard handlers.
 * onActivityCreated then injects the ThemeManager and applies colors, fonts and the field
 * listeners, so anything that reads the theme needs that second step to have run. Sending hides
 * the keyboard and passes the typed email to the LoginPresenter looked up from the hosting
 * MainActivity. The presenter reports back through renderViewModel, which marks the email field as
 * invalid when the model carries an error.
 */
package com.obverel.showtime.vipercomponent.login.loginview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.widget.RightDrawableEditText;
import com.obverel.showtime.common.widget.form.FormEditTextDrawableClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnClickListener;
import com.obverel.showtime.common.widget.form.FormEditTextOnFocusChangeListener;
import com.obverel.showtime.common.widget.form.FormEditTextTextWatcher;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import javax.inject.Inject;

public class EmailConfirmationView extends Fragment implements LoginView {

    /**
     * Tag the login router checks to see whether this form is already displayed.
     */
    public static final String TAG = "EmailConfirmationView";

    private LinearLayout mEmailConfirmationContainer;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ImageView mToolbarLine;

    private TextInputLayout mEmailLayout;
    private RightDrawableEditText mEmailText;

    private CustomFontTextView mSendButton;

    /**
     * Clear-button drawable from the theme; it stays null until onActivityCreated loads it.
     */
    private Drawable mClearDrawable;

    /**
     * Left non-private so the members injector can assign it; it is null until onActivityCreated
     * injects it.
     */
    @Inject
    ThemeManager mThemeManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_confirmation, container, false);

        mEmailConfirmationContainer = view.findViewById(R.id.email_confirmation_container);

        mToolbar = view.findViewById(R.id.toolbar);
        mCloseButton = view.findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(this::close);
        mCloseButton.setVisibility(View.VISIBLE);

        mToolbarTitle = view.findViewById(R.id.toolbar_title);

        mToolbarLine = view.findViewById(R.id.toolbar_line);

        mEmailLayout = view.findViewById(R.id.email_text_layout);

        mEmailText = view.findViewById(R.id.email_text);

        // Handles the keyboard's send action the same way as the send button; returning false for
        // other actions leaves them to the default handling.
        mEmailText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                confirmEmail(v);
                return true;
            }
            return false;
        });

        view.findViewById(R.id.send_button).setOnClickListener(this::confirmEmail);

        // Same view that received the click listener above, kept in a field for theming.
        mSendButton = view.findViewById(R.id.send_button);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection must come first, because every theme call below reads mThemeManager.
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        /* Theme */

        mEmailConfirmationContainer.setBackgroundColor(mThemeManager.getColor(
                "login_backgroundColor"));

        mToolbar.setBackgroundColor(mThemeManager.getColor(
                "login_navigationBar_backgroundColor"));

        mToolbarLine.setBackgroundColor(mThemeManager.getColor(
                "login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        // Loaded before setEditTextListeners, which hands it to the focus listener.
        mClearDrawable = mThemeManager.getDrawable(
                "login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        /* Listeners */

        setEditTextListeners(mEmailLayout, mEmailText);

        mThemeManager.applyTheme(
                mToolbarTitle,
                "login_navigationBar_titleFont",
                "login_navigationBar_titleColor",
                "login_navigationBar_titleSize");
        String title = getString(R.string.form_toolbar_title_recoverPassword);
        // Example: with titleCaps true, the title string is upper-cased using the default locale
        // before it is set; with false, it is used as is.
        boolean titleCaps = mThemeManager.getBoolean("login_navigationBar_titleCaps");
        title = titleCaps ? title.toUpperCase() : title;
        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(
                mCloseButton,
                "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor",
                "login_navigationBar_rightButton_textSize");

        mThemeManager.applyTheme(
                mSendButton,
                "login_formsButton_textFont",
                "login_formsButton_textColor",
                "login_formsButton_textSize"
        );
        mSendButton.setBackgroundColor(mThemeManager.getColor(
                "login_formsButton_backgroundColor"));
    }

    /**
     * The LoginView transition animation hooks do nothing in this form.
     */
    @Override
    public void disableTransitionAnimation() {
    }

    @Override
    public void enableTransitionAnimation() {
    }

    @Override
    public void renderViewModel(LoginViewModel viewModel) {
        // Only an error changes the form; a model without an error leaves the fields untouched
        // here.
        if (viewModel.hasError()) {
            renderInvalidField(viewModel.getErrorField(), viewModel.getErrorMessage());
        }
    }

    private void renderInvalidField(String field, String errorMessage) {
        // Only the exact, case-sensitive field name Email is matched; other names are ignored, and
        // a null name throws NullPointerException from the string switch.
        switch (field) {
            case "Email":
                setEditTextError(mEmailLayout, mEmailText, errorMessage);
                break;
        }
    }

    private void setEditTextError(TextInputLayout formField,
                                  RightDrawableEditText formFieldText,
                                  String errorMessage) {
        // Focus moves to the field first, and then the hint style, error state, error text color
        // and message are applied.
        formFieldText.requestFocus();
        formField.setHintTextAppearance(R.style.FormEditTextError);
        formField.setErrorEnabled(true);
        int color = mThemeManager.getColor("login_formsField_text_errorColor");
        formFieldText.setTextColor(color);
        formField.setError(errorMessage);
    }

    private void setEditTextListeners(TextInputLayout formField,
                                      RightDrawableEditText formFieldText) {
        // Removes any compound drawables the layout set; the clear drawable is handed to the focus
        // listener instead.
        formFieldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // All four listeners get the same hint style and normal text color, the counterparts of
        // the error style and color set in setEditTextError.
        int color = mThemeManager.getColor("login_formsField_textColor");
        formFieldText.setOnClickListener(new FormEditTextOnClickListener(formField,
                R.style.FormEditTextHint,
                color));
        formFieldText.setDrawableClickListener(new FormEditTextDrawableClickListener(
                formField,
                R.style.FormEditTextHint, color));
        formFieldText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(
                formField,
                mClearDrawable,
                R.style.FormEditTextHint, color));
        formFieldText.addTextChangedListener(new FormEditTextTextWatcher(formField,
                formFieldText,
                R.style.FormEditTextHint, color));
    }

    private void confirmEmail(View view) {
        Keyboards.hideKeyboard(getActivity(), view);
        // The email is passed exactly as typed; no trimming or validation happens here.
        String email = mEmailText.getText().toString();
        getPresenter().confirmEmail(email);
    }

    private void close(View view) {
        LoginPresenter presenter = getPresenter();
        if (presenter != null) {
            // When no login presenter is registered, nothing happens, and the keyboard also stays
            // open.
            Keyboards.hideKeyboard(getActivity(), view);
            presenter.closeEmailConfirmationForm();
        }
    }

    private LoginPresenter getPresenter() {
        // Works only while hosted by MainActivity; any other activity makes this cast throw
        // ClassCastException.
        return (LoginPresenter) ((MainActivity) getActivity()).getPresenter(LoginPresenter.TAG);
    }
}
