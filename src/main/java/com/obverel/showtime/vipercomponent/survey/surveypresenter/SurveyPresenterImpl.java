/*
 * Drives the survey screen. Once its activity is created, it injects its collaborators, fetches
 * the campaign's customer metadata mapping and renders it, and fills a privacy policy view if one
 * is on screen. When the user sends the survey, it validates the mandatory fields, writes the
 * answers onto the customer and starts an update, then reports success or failure. It is a
 * retained fragment without its own layout that finds the survey and privacy policy views through
 * MainActivity by tag, and it reaches navigation and dialogs through the host activity cast to
 * SurveyRouter. The mapping fetched by updateContent is kept in a field and reused by sendSurvey.
 */
package com.obverel.showtime.vipercomponent.survey.surveypresenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.di.DaggerSurveyComponent;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.vipercomponent.survey.SimpleSurveyInteractorCallback;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;
import com.obverel.showtime.vipercomponent.survey.SurveyPresenter;
import com.obverel.showtime.vipercomponent.survey.SurveyRouter;
import com.obverel.showtime.vipercomponent.survey.SurveyView;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;
import com.obverel.showtime.vipercomponent.survey.surveyview.model.SurveyViewModel;

import javax.inject.Inject;

/**
 * Implementation of the {@link SurveyPresenter}, to retrieve datas from the
 * {@link SurveyInteractor} and to show it to the user with the {@link SurveyView}.
 * The {@link SurveyPresenter} is also handling the routing. {@link SurveyPresenterImpl} is
 * implemented as a retainable fragment and will not be torn down on certain life cycle events.
 */
public class SurveyPresenterImpl extends Fragment implements SurveyPresenter {

    private static final String TAG = "SurveyPresenterImpl";

    @Inject
    SurveyInteractor mInteractor;

    @Inject
    SurveyViewModelFactory mViewModelFactory;

    @Inject
    DataValidator mValidator;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Set to the host activity in onAttach and to SurveyRouter.DUMMY_ROUTER in onDetach, so it
     * points at a live activity only while the fragment is attached.
     */
    private SurveyRouter mRouter;

    /**
     * Holds the latest fetched mapping, which sendSurvey passes to the interactor to decide which
     * fields are mandatory. It stays null until the first content fetch completes.
     */
    private CustomerMetadataMapping mCustomerMetadataMapping;

    /**
     * Copies the parameters into a fresh Bundle, so later changes to the caller's Bundle do not
     * reach the arguments. The arguments should carry "modulePrimaryViewTag", which getSurveyView
     * reads.
     */
    public static SurveyPresenterImpl newInstance(Bundle parameters) {
        SurveyPresenterImpl presenterImpl = new SurveyPresenterImpl();
        // Retaining the instance keeps this fragment, its injected members and the stored mapping
        // across activity recreation instead of building a new presenter.
        presenterImpl.setRetainInstance(true);

        Bundle arguments = new Bundle();
        arguments.putAll(parameters);
        presenterImpl.setArguments(arguments);
        return presenterImpl;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SurveyRouter; any other context makes this cast throw
        // ClassCastException.
        mRouter = (SurveyRouter) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before loadContent below, because updateContent immediately calls
        // the injected interactor. The host activity must be a MainActivity for the component
        // lookup to work.
        DaggerSurveyComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swapping in the null-object router means fetches or customer updates that finish after
        // detach only log, instead of calling into a detached activity.
        mRouter = SurveyRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        // The privacy policy is filled in only when such a view is currently registered with the
        // activity; the mapping fetch below happens in every case.
        PrivacyPolicyView privacyPolicyView = getPrivacyPolicyView();
        if (privacyPolicyView != null) {
            updatePrivacyPolicy(privacyPolicyView);
        }
        mInteractor.fetchContent(new SimpleSurveyInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<CustomerMetadataMapping> result) {
                if (!result.hasError()) {
                    updateContent(result.getContent());
                } else {
                    Log.e(TAG, "Fetch content failure!", result.getError());
                }
            }
        });
    }

    private void updateContent(CustomerMetadataMapping customerMetadataMapping) {
        // Stored even when no survey view is present, so a later sendSurvey still validates
        // against the latest mapping.
        mCustomerMetadataMapping = customerMetadataMapping;
        SurveyView surveyView = getSurveyView();
        if (surveyView != null) {
            surveyView.renderViewModel(mViewModelFactory.createViewModel(customerMetadataMapping));
        }
    }

    @Override
    public void sendSurvey(final Bundle input) {

        SurveyViewModel viewModel = null;
        // A null result means the input has no "customerMetadataMappingKeys" entry, and in that
        // case validation is skipped entirely.
        Bundle distilledInput = mInteractor.getValidationData(input, mCustomerMetadataMapping);
        if (distilledInput != null &&
                mValidator.hasError(DataValidator.ValidationType.CUSTOMER_METADATA, distilledInput)) {
            // The validator's last error type and offending field key become a view model that the
            // survey view renders in place of sending.
            viewModel = mViewModelFactory.createViewModel(mValidator.getError(),
                    mValidator.getErrorFieldKey());
        }

        // Found an error render it
        if (viewModel != null) {
            SurveyView surveyView = getSurveyView();
            if (surveyView != null) {
                surveyView.renderViewModel(viewModel);
            }
            return;
        }

        Customer customer = mInteractor.loadCustomer();

        // Every key the input lists is written to the customer, not just the mandatory ones
        // checked above. A listed key with no value in the input is set as null.
        if (input.containsKey("customerMetadataMappingKeys")) {
            String[] keys = input.getStringArray("customerMetadataMappingKeys");
            if (keys != null) {
                for (String key : keys) {
                    customer.setMetadataValue(key, input.getString(key));
                }
            }
        }

        mInteractor.updateCustomer(customer, new SimpleCustomerManagerCallback() {
            @Override
            public void onUpdateCustomerFinished(Customer customer, CustomerManager.ResultCode code, String message) {
                SurveyPresenterImpl.this.onUpdateCustomerFinished(code, message);
            }
        });

        // onUpdateCustomerFinished dismisses this progress dialog again before it handles any
        // result code.
        renderProgress(true, null);
    }

    private void onUpdateCustomerFinished(CustomerManager.ResultCode code, String message) {
        renderProgress(false, null);
        // OK shows the sent toast, switches the timed survey off through the interactor and hides
        // the survey with animation. DEFAULT_ERROR inserts the given message into the generic
        // error text. A code without a case here only dismisses the progress dialog.
        switch (code) {
            case OK:
                SurveyView surveyView = getSurveyView();
                if (surveyView != null) {
                    surveyView.renderToast(getString(R.string.survey_sent));
                }
                mInteractor.disableTimedSurvey();
                hideSurvey(true);
                break;
            // Each failure shows a single alert.
            case NETWORK_NOT_AVAILABLE:
                renderMessage(getString(R.string.common_networkUnavailable));
                break;
            case USER_NOT_ENABLED:
            case USER_NOT_VALIDATED:
                renderMessage(getString(R.string.survey_error));
                break;
            case GENERIC_ERROR:
                renderMessage(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                String genericErrorMessage = getString(R.string.common_genericErrorWithMessage, message);
                renderMessage(genericErrorMessage);
                break;
        }
    }

    @Override
    public void showPrivacyPolicy() {
        // Renders the fetched item's translated HTML into the themed template and hands the page
        // to the router. A null item renders the template with an empty string, and a failed fetch
        // is only logged.
        mInteractor.fetchPrivacyPolicy(new SimpleSurveyInteractorCallback() {
            @Override
            public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {
                if (!result.hasError()) {
                    Item content = result.getContent();
                    String template = WebViewTemplates.loadPrivacyPolicyTemplate(getContext(), mThemeManager);
                    String privacyPolicy = WebViewTemplates.renderTemplate(template, content != null ? content.getTranslatedHtml() : "");
                    mRouter.showPrivacyPolicy(privacyPolicy);
                } else {
                    Log.e(TAG, "Fetch content failure!", result.getError());
                }
            }
        });
    }

    /**
     * Uses the same rendering as showPrivacyPolicy, but puts the page straight into the privacy
     * policy view already on screen instead of routing to it.
     */
    private void updatePrivacyPolicy(final PrivacyPolicyView privacyPolicyView) {
        mInteractor.fetchPrivacyPolicy(new SimpleSurveyInteractorCallback() {
            @Override
            public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {
                if (!result.hasError()) {
                    Item content = result.getContent();
                    String template = WebViewTemplates.loadPrivacyPolicyTemplate(getContext(), mThemeManager);
                    String privacyPolicy = WebViewTemplates.renderTemplate(template, content != null ? content.getTranslatedHtml() : "");
                    privacyPolicyView.showPrivacyPolicy(privacyPolicy);
                } else {
                    Log.e(TAG, "Fetch content failure!", result.getError());
                }
            }
        });
    }

    @Override
    public void hideSurvey() {
        hideSurvey(false);
    }

    @Override
    public boolean onBackPressed() {
        // Back always hides the survey without animation and reports true.
        hideSurvey(false);
        return true;
    }

    private void hideSurvey(boolean animated) {
        mRouter.hideSurvey(animated);
    }

    @Nullable
    private SurveyView getSurveyView() {
        // The activity is null before attach and after detach, which is why callers check the
        // returned view for null before rendering.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return null;
        }
        // Uses the tag that newInstance stored in the arguments; a view registered under that tag
        // that is not a SurveyView makes this cast throw.
        return (SurveyView) activity.getView(getArguments().getString("modulePrimaryViewTag"));
    }

    @Nullable
    private PrivacyPolicyView getPrivacyPolicyView() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return null;
        }
        return (PrivacyPolicyView) activity.getView(PrivacyPolicyView.TAG);
    }

    private void renderMessage(String message) {
        mRouter.showAlertDialog(message);
    }

    private void renderProgress(boolean show, String message) {
        if (show) {
            mRouter.showProgressDialog();
        } else {
            mRouter.dismissProgressDialog();
        }
    }
}
