/*
 * A fragment that shows the signed-in user's email and first name and lets them edit the name,
 * plus extra sign-up fields when the view model allows them. Views are looked up in onViewCreated.
 * Injection and theming follow in onActivityCreated, which must come first because the theme
 * fields are null until then. The presenter pushes state through renderViewModel, which either
 * shows field errors or fills the form and binds the modify button. A tap then sends the edited
 * values back to the presenter as a Bundle. The presenter is fetched from the hosting MainActivity
 * on each use rather than stored.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obverel.showtime.common.widget.form.FormWidgetView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserView;
import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

import java.util.Date;

import javax.inject.Inject;

//This view is responsible for updating the user's profile details
public class UpdateProfileView extends Fragment implements UserView {

    /**
     * Public tag, presumably used by the host to find or register this fragment.
     */
    public final static String TAG = "UpdateProfileView";
    /**
     * Bundle key under which mBirthdayDate is saved and restored across recreation.
     */
    private static final String STATE_BIRTHDAY_DATE = "birthdayDate";

    @Inject
    ThemeManager mThemeManager;
    @Inject
    ResourceManager mResourceManager;

    private RelativeLayout mUserUpdateContainer;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;
    private ScrollView mScrollView;
    private TextView mEmailText;
    private CustomFontTextView mEmailLabel;
    private TextInputLayout mNameLayout;
    private RightDrawableEditText mNameText;
    private FormWidgetView mFormWidgetView;
    private CustomFontTextView mCloseButton;
    private CustomFontTextView mModifyLabel;
    private CustomFontTextView mModifyButton;
    private CustomFontTextView mDeleteAccountButton;
    private Drawable mClearDrawable;

    /**
     * Travels through the saved-state Bundle as a Serializable, so it survives rotation or process
     * recreation.
     */
    private Date mBirthdayDate;

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the Fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only lookups and click wiring happen here; colors, fonts and text wait for
        // onActivityCreated, after the managers are injected.
        mUserUpdateContainer = view.findViewById(R.id.user_update_container);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mScrollView = view.findViewById(R.id.scroll_view);
        mEmailText = view.findViewById(R.id.email_text);
        mEmailLabel = view.findViewById(R.id.email_label);
        mNameLayout = view.findViewById(R.id.name_text_layout);
        mNameText = view.findViewById(R.id.name_text);
        mFormWidgetView = view.findViewById(R.id.form_widget);
        mCloseButton = view.findViewById(R.id.close_button);
        // The method reference passes the tapped view on to close, which uses it to hide the
        // keyboard.
        mCloseButton.setOnClickListener(this::close);
        mModifyButton = view.findViewById(R.id.modify_button);

        if (savedInstanceState != null) {
            // Null when nothing was saved under the key; the cast expects the Date written by
            // onSaveInstanceState.
            mBirthdayDate = (Date) savedInstanceState.getSerializable(STATE_BIRTHDAY_DATE);
        }

        mModifyLabel = view.findViewById(R.id.modify_label);
        mDeleteAccountButton = view.findViewById(R.id.delete_button);
        // Asks the presenter to show the delete-profile screen.
        mDeleteAccountButton.setOnClickListener(v -> getPresenter().showDeleteProfile());
    }

    /**
     * Does nothing, leaving the keyboard open, when no UserPresenter is registered under its tag;
     * otherwise hides the keyboard and asks the presenter to close this screen.
     */
    private void close(View view) {
        UserPresenter userPresenter = getPresenter();
        if (userPresenter != null) {
            Keyboards.hideKeyboard(getContext(), view);
            userPresenter.closeUpdateProfile();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before any use of mThemeManager below. The casts assume the app's own
        // Application subclass and an attached activity.
        Application application = (Application) getActivity().getApplication();
        application.getComponent().inject(this);

        mUserUpdateContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));
        mToolbar.setBackgroundColor(
            mThemeManager.getColor("login_navigationBar_backgroundColor")
        );
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);
        // Fetched before setEditTextListeners runs, because the focus listener receives this
        // drawable; swapping the order would hand it null.
        mClearDrawable = mThemeManager.getDrawable(
            "login_formsField_clearButtonImage",
            "login_formsField_clearButtonImageColor"
        );

        mThemeManager.applyTheme(
            mToolbarTitle,
            "login_navigationBar_titleFont",
            "login_navigationBar_titleColor",
            "login_navigationBar_titleSize"
        );
        mThemeManager.applyTheme(
            mCloseButton,
            "login_navigationBar_rightButton_textFont",
            "login_navigationBar_rightButton_textColor",
            "login_navigationBar_rightButton_textSize"
        );

        String titleText = getString(R.string.modify_toolbar_title);
        // With the flag set, a title such as "Edit profile" shows as "EDIT PROFILE"; toUpperCase
        // uses the default locale.
        boolean allCaps = mThemeManager.getBoolean("login_navigationBar_titleCaps");
        mToolbarTitle.setText(allCaps ? titleText.toUpperCase() : titleText);

        mToolbarTitle.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);

        // Called after mClearDrawable is set and before the field is filled by renderViewModel.
        setEditTextListeners(mNameLayout, mNameText);

        mThemeManager.applyTheme(
            mEmailLabel,
            "login_formsField_placeholderTextFont",
            "login_formsField_placeholderTextColor",
            "login_formsField_placeholderTextSize"
        );
        mThemeManager.applyTheme(
            mModifyButton,
            "login_formsButton_textFont",
            "login_formsButton_textColor",
            "login_formsButton_textSize"
        );
        mModifyButton.setBackgroundColor(mThemeManager.getColor("login_formsButton_backgroundColor"));

        mThemeManager.applyTheme(
            mModifyLabel,
            "login_otherBigLabel_textFont",
            "login_otherBigLabel_textColor",
            "login_otherBigLabel_textSize",
            true
        );
        mThemeManager.applyTheme(
            mDeleteAccountButton,
            "login_deleteButton_textFont",
            "login_deleteButton_textColor",
            "login_deleteButton_textSize",
            true
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no birthday was ever restored; onViewCreated reads it back the same
        // way.
        outState.putSerializable(STATE_BIRTHDAY_DATE, mBirthdayDate);
    }

    /**
     * The error branch touches only the reported field and leaves earlier text and the click
     * binding in place. The success branch rebinds the modify button to this model, so a later tap
     * reads the customer type of the latest model rendered.
     */
    @Override
    public void renderViewModel(UserViewModel viewModel) {
        if (viewModel.hasError()) {
            String errorField = viewModel.getErrorField();
            String errorMessage = viewModel.getErrorMessage();
            renderInvalidField(errorField, errorMessage);
        } else {
            mModifyButton.setOnClickListener(view -> updateProfile(viewModel));
            mEmailText.setText(viewModel.getEmail());
            mNameText.setText(viewModel.getFirstName());

            if (viewModel.canShowFormWidget()) {
                mFormWidgetView.setListener(new FormWidgetView.Listener() {
                    @Override
                    public void onTosLinkClick() {
                        getPresenter().showPrivacyPolicy();
                    }

                    @Override
                    public void onErrorRendered(View errorView) {
                        // Scrolls so the bottom edge of the reported error view comes into sight.
                        mScrollView.scrollTo(0, errorView.getBottom());
                    }
                });
                mFormWidgetView.renderViewModel(viewModel.getFormWidgetViewModel());
                mFormWidgetView.setVisibility(View.VISIBLE);
            } else {
                // A hidden widget contributes no fields, matching the check in updateProfile.
                mFormWidgetView.setVisibility(View.GONE);
            }
        }
    }

    private void updateProfile(UserViewModel viewModel) {
        String email = mEmailText.getText().toString();
        String name = mNameText.getText().toString();
        Bundle updateInfo = new Bundle();
        updateInfo.putInt("type", viewModel.getCustomerType());
        updateInfo.putString("email", email);
        updateInfo.putString("firstName", name);
        if (viewModel.canShowFormWidget()) {
            // putAll overwrites any of the three keys above if the widget's data uses the same
            // names.
            updateInfo.putAll(mFormWidgetView.getSignUpFieldListData());
        }

        getPresenter().updateProfile(updateInfo);
    }

    private void renderInvalidField(String errorField, String errorMessage) {
        // The match is exact and case-sensitive, and a null errorField goes to the widget. For
        // example, "Name" marks the name field, while "name" or "Birthday" is handed to the form
        // widget.
        if ("Name".equals(errorField)) {
            setEditTextError(mNameLayout, mNameText, errorMessage);
        } else {
            mFormWidgetView.renderInvalidField(errorField, errorMessage);
        }
    }

    private UserPresenter getPresenter() {
        // Looked up each time, so it can be null when no presenter is registered under
        // UserPresenter.TAG. The cast throws if the host is not a MainActivity.
        return (UserPresenter) ((MainActivity) getActivity()).getPresenter(UserPresenter.TAG);
    }

    private void setEditTextError(
        TextInputLayout textInputLayout, RightDrawableEditText editText, String errorMessage
    ) {
        // Scrolls to the bottom of the field, sets the error hint style and theme error text
        // color, focuses the field and then shows the message.
        mScrollView.scrollTo(0, textInputLayout.getBottom());
        textInputLayout.setErrorEnabled(true);
        editText.requestFocus();
        textInputLayout.setHintTextAppearance(R.style.FormEditTextError);
        int textErrorColor = mThemeManager.getColor("login_formsField_text_errorColor");
        editText.setTextColor(textErrorColor);
        textInputLayout.setError(errorMessage);
    }

    private void setEditTextListeners(TextInputLayout textInputLayout, RightDrawableEditText editText) {
        // Clears all four compound drawables; the clear drawable is given to the focus listener
        // instead.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The normal field text color that each listener receives with the hint style, as opposed
        // to the error color used in setEditTextError.
        int color = mThemeManager.getColor("login_formsField_textColor");
        editText.setOnClickListener(new FormEditTextOnClickListener(
            textInputLayout, R.style.FormEditTextHint, color
        ));
        editText.setDrawableClickListener(new FormEditTextDrawableClickListener(
            textInputLayout, R.style.FormEditTextHint, color
        ));
        editText.setOnFocusChangeListener(new FormEditTextOnFocusChangeListener(
            textInputLayout, mClearDrawable, R.style.FormEditTextHint, color
        ));
        editText.addTextChangedListener(new FormEditTextTextWatcher(
            textInputLayout, editText, R.style.FormEditTextHint, color
        ));
    }

    /**
     * This screen shows no unread-chat badge, so the count is ignored.
     */
    @Override
    public void renderUnreadChatCount(int unreadMessagesForTabBadge) {
        // Do nothing
    }
}
