/*
 * Acts as the presenter for the login flow. It takes requests from the login, registration, code
 * validation, email confirmation and password change views, checks input with the injected
 * validator, and passes valid requests to the interactor only when the network is reachable. Each
 * asynchronous request carries a LoginCustomerManagerCallback that routes the result back to the
 * matching on...Finished method, which hides the progress dialog and then either moves the router
 * to the next form or shows an alert. State is shared between steps: mPresenterModel holds the
 * fetched registration content, mCustomerToValidate carries the registered customer into code
 * validation, and mEmailToChangePassword carries the confirmed email into the password change. All
 * dependencies are injected in onActivityCreated, so no request method may run before it.
 */
package com.obverel.showtime.vipercomponent.login.loginpresenter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.di.DaggerLoginComponent;
import com.obverel.showtime.di.LoginModule;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.store.model.CustomerSignUpFields;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginRouter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;
import com.obverel.showtime.vipercomponent.login.SimpleLoginInteractorCallback;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The presenter is a Fragment so that it can be hosted by the activity and keep the flow's state
 * in its fields while the views come and go.
 */
public class LoginPresenterImpl extends Fragment implements LoginPresenter {
    /**
     * The injected fields stay null until onActivityCreated runs the Dagger injection.
     */
    @Inject LoginInteractor mInteractor;
    @Inject LoginRouter mRouter;
    @Inject LoginViewModelFactory mViewModelFactory;
    @Inject DataValidator mValidator;
    @Inject ThemeManager mThemeManager;
    @Inject AnalyticsManager mAnalyticsManager;
    /**
     * Set only when updateRegistrationFormContent fetches content without error, and cleared by
     * closeRegistrationForm, so it is null before the first fetch and after each time the form
     * closes.
     */
    private LoginPresenterModel mPresenterModel;
    /**
     * Set when a registration of any type other than 2 succeeds, read by validate, and cleared
     * once validation returns OK.
     */
    private Customer mCustomerToValidate;
    /**
     * Set when email confirmation returns OK, used by changePassword, and cleared when the
     * password change returns OK.
     */
    private String mEmailToChangePassword;

    public static LoginPresenterImpl newInstance() {
        LoginPresenterImpl fragment = new LoginPresenterImpl();
        // A retained instance keeps these fields across activity recreation, so a flow that is
        // part way through still has its customer or email when the activity comes back.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is built from the host activity's component, so the host must be a
        // MainActivity or the cast throws.
        DaggerLoginComponent.builder()
                .loginModule(new LoginModule())
                .mainActivityComponent(((MainActivity) requireActivity()).getComponent())
                .build()
                .inject(this);

        // Content loads only after injection, because loading goes through mInteractor.
        loadContent();
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        // The content is refreshed only while the registration view is shown, and null is passed
        // so the form gets the fetched content with no customer data filled in.
        LoginView registrationView = getLoginView(RegistrationView.TAG);
        if (registrationView != null) {
            updateRegistrationFormContent(null);
        }
    }

    @Override
    public void login(String username, String password) {
        LoginView loginView = getLoginView(LoginView.TAG);
        Bundle data = new Bundle();
        data.putString("email", username);
        data.putString("password", password);
        // getError and getErrorFieldKey are read right after this hasError call, so the error they
        // report belongs to this LOGIN check.
        boolean hasError = mValidator.hasError(DataValidator.ValidationType.LOGIN, data);
        if (hasError) {
            // Render the login validation error
            LoginViewModel viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
            loginView.renderViewModel(viewModel);
        } else {
            // Perform login if not hasError
            if (Connectivity.isConnectivityAvailable(requireContext())) {
                // A fresh callback goes with each request, and the progress dialog opened here is
                // closed first thing in onLoginFinished.
                mInteractor.login(username, password, new LoginCustomerManagerCallback());
                renderProgress(true);
            } else {
                renderMessage(getString(R.string.common_networkUnavailable));
            }
        }
    }

    @Override
    public void loginFromFacebook() {
        if (Connectivity.isConnectivityAvailable(requireContext())) {
            // An open registration form is closed before the social login starts, which also
            // clears mPresenterModel; the social result then reopens the form with the fetched
            // data filled in.
            LoginView registrationView = getLoginView(RegistrationView.TAG);
            if (registrationView != null) {
                closeRegistrationForm();
            }
            mInteractor.loginFromFacebook(new LoginCustomerManagerCallback());
            renderProgress(true);
        } else {
            renderMessage(getString(R.string.common_networkUnavailable));
        }
    }

    @Override
    public void loginFromTwitter() {
        if (Connectivity.isConnectivityAvailable(requireContext())) {
            LoginView registrationView = getLoginView(RegistrationView.TAG);
            if (registrationView != null) {
                closeRegistrationForm();
            }
            mInteractor.loginFromTwitter(new LoginCustomerManagerCallback());
            renderProgress(true);
        } else {
            renderMessage(getString(R.string.common_networkUnavailable));
        }
    }

    @Override
    public void logout() {
        mInteractor.logout();
    }

    @Override
    public void showRegistrationForm() {
        // Type 1 marks a form-based registration; trackSuccessfulSignUp reports it as "Email"
        // because it is neither 2 nor 4.
        Customer customer = mInteractor.createCustomer();
        customer.setType(1);
        // The form is shown before the content fetch starts, because the fetch callback renders
        // only if the registration view exists when the fetch completes.
        mRouter.showRegistrationForm();
        updateRegistrationFormContent(customer);
    }

    @Override
    public void register(Bundle customerData) {

        // The validation bundles are built before validation runs. The general REGISTRATION check
        // runs on the raw data first, then the sign-up fields, then the metadata. Only the first
        // failure is rendered.
        // Before the content has been fetched there is no model; the sign-up field and metadata
        // checks then have nothing to check.
        Bundle model = getCustomerSignUpFieldsValidationData(customerData, mPresenterModel != null ? mPresenterModel.getSignUpFields() : null);
        Bundle mappingModel = getCustomerMetadataValidationData(customerData, mPresenterModel != null ? mPresenterModel.getMetadataMapping() : null);
        boolean hasError = mValidator.hasError(DataValidator.ValidationType.REGISTRATION, customerData);
        LoginViewModel viewModel = null;
        if (hasError) {
            // Render the registration validation error
            viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
        } else {
            // getCustomerSignUpFieldsValidationData always returns a bundle, so this check runs
            // whenever REGISTRATION passes; with no sign-up fields the bundle has no
            // "customerSignUpFieldKeys" entry.
            if (model != null) {
                hasError = mValidator.hasError(DataValidator.ValidationType.SIGN_UP_FIELDS, model);
                if (hasError) {
                    viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
                }
            }
            // Metadata is only validated when the sign up fields are valid
            if (viewModel == null && mappingModel != null) {
                // mappingModel is null when the form sent no "customerMetadataMappingKeys", and in
                // that case the metadata check is skipped.
                hasError = mValidator.hasError(DataValidator.ValidationType.CUSTOMER_METADATA, mappingModel);
                if (hasError) {
                    viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
                }
            }
        }
        // A non-null view model means one of the three checks failed, and only that first error is
        // shown on the registration view.
        if (viewModel != null) {
            LoginView registrationView = getLoginView(RegistrationView.TAG);
            registrationView.renderViewModel(viewModel);
        } else {
            // Perform registration if not hasError
            if (Connectivity.isConnectivityAvailable(requireContext())) {
                Customer customer = mInteractor.createCustomer();
                // Bundle.getInt returns 0 when "type" is absent, and getString returns null for
                // each missing text field.
                customer.setType(customerData.getInt("type"));
                customer.setEmail(customerData.getString("email"));
                customer.setDigestedPassword(customerData.getString("password"));
                customer.setFirstName(customerData.getString("firstName"));
                customer.setLastName(customerData.getString("lastName"));
                // Birth date and gender are copied only when present, so that a missing birth date
                // is not stored as getLong's default of 0.
                if (customerData.containsKey("birthDate")) {
                    customer.setBirthDate(customerData.getLong("birthDate"));
                }
                if (customerData.containsKey("gender")) {
                    customer.setGender(customerData.getString("gender"));
                }
                customer.setCity(customerData.getString("city"));
                customer.setPhone(customerData.getString("phone"));
                customer.setAddress(customerData.getString("address"));
                customer.setZip(customerData.getString("zip"));
                customer.setProvince(customerData.getString("province"));
                customer.setCountry(customerData.getString("country"));
                // getBoolean returns false when the key is absent, so an unsent terms or push flag
                // counts as not accepted.
                customer.setTosAccepted(customerData.getBoolean("tosAccepted"));
                customer.setProfilePushAccepted(customerData.getBoolean("profilePushAccepted"));
                customer.setNickName(customerData.getString("nickname"));
                // The key array names the extra bundle entries that hold metadata; each one is
                // copied as a string, so a listed key with no entry stores null.
                if (customerData.containsKey("customerMetadataMappingKeys")) {
                    String[] keys = customerData.getStringArray("customerMetadataMappingKeys");
                    if (keys != null) {
                        for (String key : keys) {
                            String val = customerData.getString(key);
                            customer.setMetadataValue(key, val);
                        }
                    }
                }
                mInteractor.register(customer, new LoginCustomerManagerCallback());
                renderProgress(true);
            } else {
                renderMessage(getString(R.string.common_networkUnavailable));
            }
        }
    }

    /**
     * Copies every entry of data and adds a map from each mandatory sign-up key to true under
     * "customerSignUpFieldKeys"; for example, mandatory keys ["phone", "city"] give {phone=true,
     * city=true}. The result is never null, and when fields is null it is simply a copy of data.
     */
    public Bundle getCustomerSignUpFieldsValidationData(Bundle data, CustomerSignUpFields fields) {
        Bundle validationData = new Bundle();
        validationData.putAll(data);
        if (fields != null) {
            HashMap<String, Boolean> keys = new HashMap<>();
            String[] mandatoryKeys = fields.getMandatoryKeys();
            for (String mandatoryKey : mandatoryKeys) {
                keys.put(mandatoryKey, true);
            }
            // HashMap is Serializable, which lets the map be stored in the Bundle with
            // putSerializable.
            validationData.putSerializable("customerSignUpFieldKeys", keys);
        }
        return validationData;
    }

    /**
     * Returns null when the form sent no metadata key list. Otherwise it builds a new bundle
     * holding only the values of mandatory mapping items, plus the mapping's mandatory key list;
     * for example, items city2(mandatory) and hobby(optional) give {city2=<form value>,
     * customerMetadataMappingKeys=<mandatory keys>}. When mapping is null, the bundle is empty.
     */
    public Bundle getCustomerMetadataValidationData(Bundle data, CustomerMetadataMapping mapping) {
        if (!data.containsKey("customerMetadataMappingKeys")) {
            return null;
        }
        Bundle validationData = new Bundle();
        if (mapping != null) {
            for (CustomerMetadataMappingItem item : mapping.getItems()) {
                if (item.isMandatory()) {
                    String key = item.getKey();
                    validationData.putString(key, data.getString(key));
                }
            }
            // The form's own key list is replaced by the mapping's mandatory keys, so the
            // validator checks exactly the mandatory entries copied above.
            validationData.putStringArray("customerMetadataMappingKeys", mapping.getMandatoryKeys());
        }
        return validationData;
    }

    @Override
    public void validate(String validationCode) {
        LoginView validationView = getLoginView(ValidationView.TAG);
        // Render empty validation code error
        if (TextUtils.isEmpty(validationCode)) {
            LoginViewModel viewModel = mViewModelFactory.create(mPresenterModel, DataValidator.Error.VALIDATION_CODE, null);
            validationView.renderViewModel(viewModel);
        } else {
            // Perform validation if not hasError
            if (Connectivity.isConnectivityAvailable(requireContext())) {
                // The code is attached to the customer kept from the registration step, which
                // carries the rest of the account data.
                mCustomerToValidate.setValidationCode(validationCode);
                mInteractor.validate(mCustomerToValidate, new LoginCustomerManagerCallback());
                renderProgress(true);
            } else {
                renderMessage(getString(R.string.common_networkUnavailable));
            }
        }
    }

    @Override
    public void showEmailConfirmationForm() {
        mRouter.showEmailConfirmationForm();
    }

    @Override
    public void confirmEmail(String email) {
        LoginView emailConfirmationView = getLoginView(EmailConfirmationView.TAG);
        Bundle data = new Bundle();
        data.putString("email", email);
        boolean hasError = mValidator.hasError(DataValidator.ValidationType.EMAIL_CONFIRMATION, data);
        if (hasError) {
            // Render the email validation error
            LoginViewModel viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
            emailConfirmationView.renderViewModel(viewModel);
        } else {
            // Perform email confirmation if not hasError
            if (Connectivity.isConnectivityAvailable(requireContext())) {
                mInteractor.confirmEmail(email, new LoginCustomerManagerCallback());
                renderProgress(true);
            } else {
                renderMessage(getString(R.string.common_networkUnavailable));
            }
        }
    }

    @Override
    public void changePassword(Bundle passwordData) {
        LoginView passwordChangeView = getLoginView(PasswordChangeView.TAG);
        boolean hasError = mValidator.hasError(DataValidator.ValidationType.PASSWORD_CHANGE, passwordData);
        if (hasError) {
            // Render the password change validation error
            LoginViewModel viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey());
            passwordChangeView.renderViewModel(viewModel);
        } else {
            // Perform password change if not hasError
            if (Connectivity.isConnectivityAvailable(requireContext())) {
                // The code and the new password come from the form bundle, while the email comes
                // from the earlier confirmation step.
                String code = passwordData.getString("validationCode");
                String password = passwordData.getString("password");
                mInteractor.changePassword(mEmailToChangePassword, password, code, new LoginCustomerManagerCallback());
                renderProgress(true);
            } else {
                renderMessage(getString(R.string.common_networkUnavailable));
            }
        }
    }

    @Override
    public void showPrivacyPolicy() {
        Item privacyPolicyItem = mPresenterModel.getPrivacyPolicyItem();
        String htmlTemplate = WebViewTemplates.loadPrivacyPolicyTemplate(getContext(), mThemeManager);
        // When there is no privacy policy item, the template is rendered with an empty body.
        String html = WebViewTemplates.renderTemplate(htmlTemplate, privacyPolicyItem != null ? privacyPolicyItem.getTranslatedHtml() : "");
        mRouter.showPrivacyPolicy(html);
    }

    @Override
    public void closeEmailConfirmationForm() {
        mRouter.closeEmailConfirmationForm();
    }

    @Override
    public void closePasswordChange() {
        mRouter.closePasswordChange();
    }

    @Override
    public void closeRegistrationForm() {
        // Clearing the model forces a fresh fetch the next time the form opens; until that fetch
        // completes, register skips the sign-up field and metadata checks.
        mPresenterModel = null;
        mRouter.closeRegistrationForm();
    }

    @Override
    public void closeValidationForm() {
        mRouter.closeValidationForm();
    }

    @Override
    public void showLogin() {
        // Only logs; the login screen itself is not changed here.
        Log.i(TAG, "showLogin method called");
    }

    @Override
    public void showUserArea(boolean isLoginPage) {
        // While a beacon is active, the permission needed for Bluetooth scanning is requested
        // before the user area opens: BLUETOOTH_SCAN on Android 12 (S) and later, fine location on
        // earlier releases.
        if (mInteractor.hasBeaconActive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mRouter.askPermission(android.Manifest.permission.BLUETOOTH_SCAN, LocationManager.BLUETOOTH_SCAN_REQUEST_CODE);
            } else {
                mRouter.askPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, LocationManager.ACCESS_FINE_LOCATION_REQUEST_CODE);
            }
        }
        mRouter.showUserArea(isLoginPage);
    }

    /**
     * The progress dialog is dismissed first for every result. Result codes not listed in the
     * switch show nothing more.
     */
    public void onLoginFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
        renderProgress(false);
        switch (resultCode) {
            case OK:
                // Only an OK login is tracked, under the LOGIN event, with the method taken from
                // the customer type.
                trackSuccessfulSignUp(Analytics.Event.LOGIN, customer);
                renderViewModel(customer);
                break;
            case USER_NOT_ENABLED:
                renderMessage(getString(R.string.customer_disabled));
                break;
            case USER_NOT_VALIDATED:
                renderMessage(getString(R.string.customer_unknown));
                break;
            case WRONG_PASSWORD:
                renderMessage(getString(R.string.login_invalidPassword));
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                renderMessage(getString(R.string.common_genericErrorWithMessage, message));
                break;
        }
    }

    public void onLoginFromFacebookFinished(Customer customer, String errorMessage) {
        renderProgress(false);
        if (customer != null) {
            // Check if email is present. If not it was required
            String email = customer.getEmail();
            // An account with no email cannot go on to registration, so the user is told that the
            // email is required.
            if (TextUtils.isEmpty(email)) {
                renderMessage(getString(R.string.login_facebookEmailNeeded));
            } else {
                // A type 2 customer is prefilled with the returned profile fields and handed to
                // the registration form, which is then completed and submitted through register.
                Customer newCustomer = mInteractor.createCustomer();
                newCustomer.setType(2);
                newCustomer.setEmail(email);
                newCustomer.setFirstName(customer.getFirstName());
                newCustomer.setLastName(customer.getLastName());
                newCustomer.setBirthDate(customer.getBirthDate());
                newCustomer.setGender(customer.getGender());
                newCustomer.setCity(customer.getCity());
                mRouter.showRegistrationForm();
                updateRegistrationFormContent(newCustomer);
            }
        } else {
            // A non-empty error detail is appended after a blank line below the generic failure
            // text.
            if (errorMessage != null && !errorMessage.isEmpty()) {
                renderMessage(getString(R.string.login_facebookFailed) + "\n\n" + errorMessage);
            } else {
                renderMessage(getString(R.string.login_facebookFailed));
            }
        }
    }

    public void onLoginFromTwitterFinished(String nickname, String firstName, String city) {
        renderProgress(false);
        // A nickname is the only required value; firstName and city may be empty and are copied as
        // given into a type 4 customer.
        if (!TextUtils.isEmpty(nickname)) {
            Customer newCustomer = mInteractor.createCustomer();
            newCustomer.setType(4);
            newCustomer.setNickName(nickname);
            newCustomer.setFirstName(firstName);
            newCustomer.setCity(city);
            mRouter.showRegistrationForm();
            updateRegistrationFormContent(newCustomer);
        } else {
            renderMessage(getString(R.string.login_twitterFailed));
        }
    }

    /**
     * Fetches content asynchronously. On success the model is stored even if the form has closed,
     * but it is rendered with the given customer only if the registration view still exists. On
     * error only a warning is logged and mPresenterModel keeps its previous value.
     */
    private void updateRegistrationFormContent(final Customer customer) {
        mInteractor.fetchContent(new SimpleLoginInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<LoginPresenterModel> result) {
                if (!result.hasError()) {
                    mPresenterModel = result.getContent();
                    LoginView registrationView = getLoginView(RegistrationView.TAG);
                    if (registrationView != null) {
                        LoginViewModel viewModel = mViewModelFactory.create(customer, mPresenterModel);
                        registrationView.renderViewModel(viewModel);
                    }
                } else {
                    Log.w(LoginPresenter.TAG, "An error occurred during fetch content", result.getError());
                }
            }
        });
    }

    public void onRegistrationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
        renderProgress(false);
        switch (resultCode) {
            case OK:
                // Closing the form also clears mPresenterModel before the next step.
                closeRegistrationForm();
                // A type 2 registration skips code validation and is shown as logged in at once;
                // every other type is kept in mCustomerToValidate and must enter a code.
                if (customer.getType() == 2) {
                    renderViewModel(customer);
                } else {
                    mCustomerToValidate = customer;
                    mRouter.showValidationForm();
                }
                break;
            case USER_NOT_ENABLED:
                renderMessage(getString(R.string.customer_disabled));
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                renderMessage(getString(R.string.common_genericErrorWithMessage, message));
                break;
            case EMAIL_SEND_FAILED:
                renderMessage(getString(R.string.common_emailConfirmationFailure));
                break;
            case USER_ALREADY_REGISTERED:
                renderMessage(getString(R.string.customer_alreadyRegistered));
                break;
        }
    }

    public void onValidationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
        renderProgress(false);
        switch (resultCode) {
            case OK:
                // The validation form closes and the sign-up is tracked before the customer is
                // shown as logged in; only then is the pending customer dropped.
                closeValidationForm();
                trackSuccessfulSignUp(Analytics.Event.SIGN_UP, customer);
                renderViewModel(customer);
                mCustomerToValidate = null;
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                renderMessage(getString(R.string.common_genericErrorWithMessage, message));
                break;
            case VALIDATION_EXPIRED:
                renderMessage(getString(R.string.form_validation_codeExpired));
                break;
            case WRONG_VALIDATION_CODE:
                renderMessage(getString(R.string.form_validation_codeUnknown));
                break;
        }
    }

    public void onEmailConfirmationFinished(String email, CustomerManager.ResultCode resultCode, String message) {
        renderProgress(false);
        switch (resultCode) {
            case OK:
                closeEmailConfirmationForm();
                // The email is kept so that changePassword can send it together with the code and
                // new password from the next form.
                mEmailToChangePassword = email;
                mRouter.showChangePasswordForm();
                break;
            case USER_NOT_ENABLED:
                renderMessage(getString(R.string.customer_disabled));
                break;
            case USER_NOT_VALIDATED:
                renderMessage(getString(R.string.customer_unknown));
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                renderMessage(getString(R.string.common_genericErrorWithMessage, message));
                break;
        }
    }

    public void onPasswordChangeFinished(CustomerManager.ResultCode resultCode, String message) {
        renderProgress(false);
        switch (resultCode) {
            case OK:
                // After the form closes, the confirmation alert is shown and the stored email is
                // released.
                closePasswordChange();
                renderMessage(getString(R.string.form_passwordChanged));
                mEmailToChangePassword = null;
                break;
            case USER_NOT_ENABLED:
                renderMessage(getString(R.string.customer_disabled));
                break;
            case USER_NOT_VALIDATED:
                renderMessage(getString(R.string.customer_unknown));
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                renderMessage(getString(R.string.common_genericErrorWithMessage, message));
                break;
            case WRONG_VALIDATION_CODE:
                renderMessage(getString(R.string.form_validation_codeUnknown));
                break;
        }
    }

    private void renderMessage(String message) {
        // Every user-facing message in this presenter, errors included, appears as an alert dialog
        // through the router.
        mRouter.showAlertDialog(message);
    }

    /**
     * The progress dialog is shown when a request starts and dismissed at the top of each
     * on...Finished handler, so each request opens and closes it once.
     */
    private void renderProgress(boolean show) {
        if (show) {
            mRouter.showProgressDialogImmediate();
        } else {
            mRouter.dismissProgressDialog();
        }
    }

    private void renderViewModel(Customer customer) {
        // The logged-in state is rendered on the login view from a view model built from the
        // customer alone.
        LoginView loginView = (LoginView) ((MainActivity) requireActivity()).getView(LoginView.TAG);
        LoginViewModel viewModel = mViewModelFactory.create(customer);
        // The login view renders the view model built for the customer
        loginView.renderViewModel(viewModel);
    }

    private void trackSuccessfulSignUp(Analytics.Event event, Customer customer) {
        // Maps the customer type to a method label: 2 gives "Facebook", 4 gives "Twitter", and 1
        // or any other value gives "Email".
        String method = (customer.getType() == 2)
                ? "Facebook"
                : (customer.getType() == 4) ? "Twitter" : "Email";
        Bundle params = new Bundle();
        params.putString("sign_up_method", method);
        mAnalyticsManager.trackEvent(event, params);
    }

    private LoginView getLoginView(String tag) {
        // Looks the view up by tag through the host activity; callers that may run after a form
        // has closed check the result for null.
        return (LoginView) ((MainActivity) requireActivity()).getView(tag);
    }

    /**
     * Inner (non-static) callback that forwards each manager result to the presenter method of the
     * same name, so all result handling stays in the outer class.
     */
    private class LoginCustomerManagerCallback extends SimpleCustomerManagerCallback {
        @Override
        public void onLoginFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
            LoginPresenterImpl.this.onLoginFinished(customer, resultCode, message);
        }

        @Override
        public void onLoginFromFacebookFinished(Customer customer, String errorMessage) {
            LoginPresenterImpl.this.onLoginFromFacebookFinished(customer, errorMessage);
        }

        @Override
        public void onLoginFromTwitterFinished(String nickname, String firstName, String city) {
            LoginPresenterImpl.this.onLoginFromTwitterFinished(nickname, firstName, city);
        }

        @Override
        public void onRegistrationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
            LoginPresenterImpl.this.onRegistrationFinished(customer, resultCode, message);
        }

        @Override
        public void onValidationFinished(Customer customer, CustomerManager.ResultCode resultCode, String message) {
            LoginPresenterImpl.this.onValidationFinished(customer, resultCode, message);
        }

        @Override
        public void onEmailConfirmationFinished(String email, CustomerManager.ResultCode resultCode, String message) {
            LoginPresenterImpl.this.onEmailConfirmationFinished(email, resultCode, message);
        }

        @Override
        public void onPasswordChangeFinished(CustomerManager.ResultCode resultCode, String message) {
            LoginPresenterImpl.this.onPasswordChangeFinished(resultCode, message);
        }
    }
}
