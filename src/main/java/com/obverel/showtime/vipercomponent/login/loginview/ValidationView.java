/*
 * Shows the code-entry form that ends registration and sends the code to the LoginPresenter found
 * on the host MainActivity. onCreateView inflates the layout and binds its views and click
 * handlers. onActivityCreated injects the theme and resource managers and themes every view. The
 * presenter answers through renderViewModel, which marks the code field when the error names it.
 * Theming has to follow injection, because mThemeManager is null until inject(this) runs, and the
 * fragment lifecycle calls onCreateView before onActivityCreated, so the views are bound by then.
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
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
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

/**
 * Form where the newly registered user enters the validation code that was sent to them; the
 * code goes to the login presenter, and errors come back through renderViewModel.
 */
public class ValidationView extends Fragment implements LoginView {

    public static final String TAG = ValidationView.class.getSimpleName();

    private LinearLayout mValidationContainer;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ImageView mToolbarLine;

    private CustomFontTextView mMessageLabel;
    private TextInputLayout mCodeLayout;
    private CustomFontEditText mCodeText;
    private CustomFontTextView mSendButton;

    /**
     * Loaded in onActivityCreated before setEditTextListeners hands it to the focus listener; if
     * those two steps were swapped, the listener would receive null.
     */
    private Drawable mClearDrawable;

    /**
     * Package-visible, not private, so ValidationView_MembersInjector can assign them directly;
     * both stay null until onActivityCreated injects.
     */
    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;

    public ValidationView() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validation, container, false);
        mValidationContainer = view.findViewById(R.id.validation_container);

        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mCloseButton = view.findViewById(R.id.close_button);
        // Both handlers take the clicked view, so the keyboard can be hidden from it before the
        // presenter is called.
        mCloseButton.setOnClickListener(this::close);
        mCloseButton.setVisibility(View.VISIBLE);

        mMessageLabel = view.findViewById(R.id.validation_message);
        mCodeLayout = view.findViewById(R.id.code_text_layout);
        mCodeText = view.findViewById(R.id.code_text);
        // The keyboard's send action submits the same way as the send button.
        mCodeText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the send action; any other action returns false so the
            // editor handles it normally.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                validate(v);
                return true;
            }
            return false;
        });

        mSendButton = view.findViewById(R.id.send_button);
        mSendButton.setOnClickListener(this::validate);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mValidationContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));
        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        mClearDrawable = mThemeManager.getDrawable("login_formsField_clearButtonImage",
                "login_formsField_clearButtonImageColor");

        mThemeManager.applyTheme(mToolbarTitle, "login_navigationBar_titleFont",
                "login_navigationBar_titleColor", "login_navigationBar_titleSize");
        String title = getString(R.string.form_toolbar_title_validation);
        boolean titleCaps = mThemeManager.getBoolean("login_navigationBar_titleCaps");
        // With titleCaps set, a title such as "Code" is shown as "CODE"; toUpperCase uses the
        // device's default locale.
        mToolbarTitle.setText(titleCaps ? title.toUpperCase() : title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mCloseButton, "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor", "login_navigationBar_rightButton_textSize");

        mThemeManager.applyTheme(mMessageLabel, "login_otherSmallLabel_textFont",
                "login_otherSmallLabel_textColor", "login_otherSmallLabel_textSize");

        // Needs mClearDrawable, which is loaded above.
        setEditTextListeners(mCodeLayout, mCodeText);

        mSendButton.setBackgroundColor(mThemeManager.getColor("login_formsButton_backgroundColor"));
        mThemeManager.applyTheme(mSendButton, "login_formsButton_textFont",
                "login_formsButton_textColor", "login_formsButton_textSize");
    }

    @Override
    public void disableTransitionAnimation() {
    }

    @Override
    public void enableTransitionAnimation() {
    }

    @Override
    public void renderViewModel(LoginViewModel viewModel) {
        // Only the code can be wrong here.
        if (viewModel.hasError() && "ValidationCode".equals(viewModel.getErrorField())) {
            mCodeText.requestFocus();
            mCodeLayout.setHintTextAppearance(R.style.FormEditTextError);
            mCodeLayout.setErrorEnabled(true);
            mCodeText.setTextColor(mThemeManager.getColor("login_formsField_text_errorColor"));
            mCodeLayout.setError(viewModel.getErrorMessage());
        }
    }

    private void setEditTextListeners(TextInputLayout formField, CustomFontEditText formFieldText) {
        // Passing zero for all four sides removes any drawables the layout put on the field, so it
        // starts without a clear button.
        formFieldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        int color = mThemeManager.getColor("login_formsField_textColor");
        // All four listeners share the field, the normal hint style and the themed text colour.
        formFieldText.setOnClickListener(new FormEditTextOnClickListener(formField,
                R.style.FormEditTextHint, color));
        formFieldText.setDrawableClickListener(new FormEditTextDrawableClickListener(formField,
                R.style.FormEditTextHint, color));
        formFieldText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(formField,
                mClearDrawable, R.style.FormEditTextHint, color));
        formFieldText.addTextChangedListener(new FormEditTextTextWatcher(formField,
                formFieldText, R.style.FormEditTextHint, color));
    }

    private void validate(View view) {
        Keyboards.hideKeyboard(getActivity(), view);
        // The code is trimmed before it is sent, so " 1234 " reaches the presenter as "1234"; an
        // empty field is sent as an empty string.
        getPresenter().validate(mCodeText.getText().toString().trim());
    }

    private void close(View view) {
        LoginPresenter presenter = getPresenter();
        // With no LoginPresenter registered, the click does nothing, not even hiding the keyboard.
        if (presenter != null) {
            Keyboards.hideKeyboard(getActivity(), view);
            presenter.closeValidationForm();
        }
    }

    private LoginPresenter getPresenter() {
        // Looks the presenter up by LoginPresenter.TAG; the host activity must be a MainActivity,
        // and close checks the result for null.
        return (LoginPresenter) ((MainActivity) getActivity()).getPresenter(LoginPresenter.TAG);
    }
}
