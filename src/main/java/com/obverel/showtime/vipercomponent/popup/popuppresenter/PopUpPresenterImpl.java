/*
 * Fragment that acts as presenter for a pop-up and takes its whole setup from its arguments:
 * module type, view tag, pop-up id, message, image URL and campaign name. Once the activity
 * exists, it builds the pop-up Dagger component for that module type, injects itself and loads
 * content. Loading asks the interactor for a PopUpPresenterModel, keeps it in mPresenterModel, and
 * renders a view model from the injected factory onto the PopUpView that MainActivity returns for
 * the tag. Privacy-policy HTML is fetched on its own path whenever a PrivacyPolicyView is present.
 * Calls to action, back presses and closing are all routed through the router, keyed by module
 * type.
 */
package com.obverel.showtime.vipercomponent.popup.popuppresenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.di.DaggerPopUpComponent;
import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.PopUpPresenter;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;
import com.obverel.showtime.vipercomponent.popup.PopUpView;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.SimplePopUpInteractorCallback;
import com.obverel.showtime.vipercomponent.popup.popuppresenter.model.PopUpPresenterModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import javax.inject.Inject;

public class PopUpPresenterImpl extends Fragment implements PopUpPresenter, OnBackPressedListener {

    private static final String TAG = "PopUpPresenterImpl";

    /**
     * All four injected fields are null until onActivityCreated injects them, so no presenter
     * method that uses them may run before that.
     */
    @Inject
    PopUpInteractor mInteractor;
    @Inject
    PopUpViewModelFactory mViewModelFactory;
    @Inject
    PopUpRouter mRouter;
    @Inject
    ThemeManager mThemeManager;

    /**
     * Holds the model from the latest successful content fetch and stays null before then. While
     * it is null, performCallToAction ignores every action.
     */
    private PopUpPresenterModel mPresenterModel;

    public PopUpPresenterImpl() {
        // Required empty public constructor
    }

    /**
     * Create new PopUpPresenterImpl
     * @param args Arguments to set on PopUpPresenterImpl
     * @return New PopUpPresenterImpl object
     */
    public static PopUpPresenterImpl newInstance(Bundle args) {

        PopUpPresenterImpl agendaPresenter = new PopUpPresenterImpl();
        // A retained instance keeps its injected fields and mPresenterModel when the activity is
        // recreated. onActivityCreated still runs again then, so it re-injects and reloads.
        agendaPresenter.setRetainInstance(true);

        // The arguments are copied into a new Bundle, so later puts on the caller's bundle do not
        // reach this fragment.
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        agendaPresenter.setArguments(bundle);

        return agendaPresenter;
    }

    /**
     * @see Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Injection needs the host activity's component, so it happens here rather than in the
        // constructor; the host must be a MainActivity.
        PopUpModule.Type moduleType = getModuleType();

        DaggerPopUpComponent.builder()
            .mainActivityComponent(((MainActivity) requireActivity()).getComponent())
            .popUpModule(new PopUpModule(moduleType))
            .build().inject(this);

        // This must come after inject, since loading uses mInteractor and the router-free fetch
        // callbacks rely on mViewModelFactory and mThemeManager.
        loadContent();
    }

    /* PopUpPresenter */

    @Override
    public void loadContent() {
        updateContent();
    }

    /**
     * Display the right content in the popUp
     */
    @Override
    public void updateContent() {
        // The privacy policy is refreshed independently of the content, and only when such a view
        // is currently registered with the activity.
        PrivacyPolicyView privacyPolicyView = getPrivacyPolicyView();
        if (privacyPolicyView != null) {
            updatePrivacyPolicy(privacyPolicyView);
        }

        Bundle bundle = getArguments();
        final String popUpModelId = bundle != null ? bundle.getString("popUpModelId") : "";

        mInteractor.fetchContent(popUpModelId, new SimplePopUpInteractorCallback() {

            @Override
            public void onFetchContentFinished(FetchContentResult<PopUpPresenterModel> result) {

                // A failed fetch is dropped silently: mPresenterModel and the rendered view keep
                // their previous state.
                if (!result.hasError()) {
                    mPresenterModel = result.getContent();
                    updateContent(mPresenterModel);
                }
            }
        });
    }

    private void updatePrivacyPolicy(final PrivacyPolicyView privacyPolicyView) {
        mInteractor.fetchPrivacyPolicy(new SimplePopUpInteractorCallback() {
            @Override
            public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {
                if (!result.hasError()) {
                    privacyPolicyView.showPrivacyPolicy(createPrivacyPolicyHtml(result.getContent()));
                } else {
                    // A failure is only logged; the policy view keeps whatever it showed before.
                    Log.e(TAG, "Fetch content failure!", result.getError());
                }
            }
        });
    }

    /**
     * Generic PopUp content update
     * @param popUpPresenterModel PopUpPresenterModel with data to display
     */
    private void updateContent(PopUpPresenterModel popUpPresenterModel) {

        Bundle bundle = getArguments();

        // Without arguments every value here becomes an empty string, and a missing key gives
        // null.
        String primaryViewTag = bundle != null ? bundle.getString("modulePrimaryViewTag") : "";
        String popUpMessage = bundle != null ? bundle.getString("popUpMessage") : "";
        String popUpImageUrl = bundle != null ? bundle.getString("popUpImageUrl") : "";
        String campaignName = bundle != null ? bundle.getString("campaignName") : "";

        // The fetch completes asynchronously, so the fragment may already be detached; getActivity
        // then returns null and nothing is rendered.
        MainActivity mainActivity = (MainActivity)getActivity();

        if (null == mainActivity) {
            return;
        }

        // The view is looked up by tag on every update instead of being cached, so a view that has
        // been removed makes this a no-op.
        PopUpView popUpView = (PopUpView)mainActivity.getView(primaryViewTag);

        if (null == popUpView) {
            return;
        }

        String htmlTemplate = loadHtmlTemplate(getContext(), mThemeManager, WebViewTemplates.Template.SIMPLE_CONTENT);

        // The injected factory decides which of these arguments it uses; the content-download
        // factory, for example, reads only the app name and tour files dimension besides the
        // model.
        PopUpViewModel popUpViewModel = mViewModelFactory.createViewModel(popUpPresenterModel, htmlTemplate, popUpMessage, popUpImageUrl, campaignName, mInteractor.getAppName(), mInteractor.getTourFilesDimension(), mInteractor.hasBeaconRegions());
        popUpView.renderViewModel(popUpViewModel);
    }

    private String loadHtmlTemplate(Context context, ThemeManager themeManager, WebViewTemplates.Template template) {
        // Supplies the pop-up theme keys for the template's font, size, background and colour
        // slots.
        return WebViewTemplates.loadContentTemplate(context, themeManager, template, "popup_content_messageFont", "popup_content_messageSize", "popup_content_backgroundColor", 0, "popup_content_messageColor", "popup_content_messageColor");
    }

    /**
     * Perform primary details PopUp call to action
     */
    @Override
    public void performCallToAction(PopUpCtaViewModel.Type ctaType, Bundle... additionalParams) {

        if (null != mPresenterModel) {

            PopUpModule.Type moduleType = getModuleType();

            // For SHOW_MORE, the pop-up is dismissed first, with true only when a card id exists.
            // For example, with id "42" and type 1026, dismissPopUp(type, true) is followed by
            // displayTourDetailFromPopUp("42"). With an empty id, it only dismisses with false.
            if (ctaType == PopUpCtaViewModel.Type.SHOW_MORE) {
                String cardItemId = mPresenterModel.getId();
                int cardType = mPresenterModel.getCardType();
                mRouter.dismissPopUp(moduleType, !TextUtils.isEmpty(cardItemId));
                if(!TextUtils.isEmpty(cardItemId)) {
                    // 1017: panel calendar card, 1026: tour card
                    if (cardType == 1017) {
                        mRouter.displayPanelCalendarDetailFromPopUp(cardItemId);
                    } else if (cardType == 1026) {
                        mRouter.displayTourDetailFromPopUp(cardItemId);
                    }  else {
                        mRouter.displayCardDetailFromPopUp(cardItemId);
                    }
                }
            } else if (ctaType == PopUpCtaViewModel.Type.OK) {

                // OK dismisses and then asks for location permissions with the beacon flag, the
                // same sequence the back button uses for the in-app disclosure pop-up.
                String cardItemId = mPresenterModel.getId();
                mRouter.dismissPopUp(moduleType, !TextUtils.isEmpty(cardItemId));
                mRouter.askLocationPermissions(mInteractor.hasBeaconRegions());

            } else if (ctaType == PopUpCtaViewModel.Type.CONTINUE) {

                // CONTINUE requires the caller to pass a bundle holding "tosAccepted" as the first
                // extra parameter; any further bundles are ignored.
                Bundle bundle = additionalParams[0];
                boolean tosAccepted = bundle.getBoolean("tosAccepted");
                if (tosAccepted) {
                    Customer customer = mPresenterModel.getCustomer();
                    customer.setTosAccepted(true);
                    // The customer is sent for update, with a progress dialog, only when
                    // "ProfilePushAccepted" is present. Otherwise tosAccepted is set on the
                    // model's customer object alone and the pop-up stays open.
                    if (bundle.containsKey("ProfilePushAccepted")) {
                        customer.setProfilePushAccepted(bundle.getBoolean("ProfilePushAccepted"));
                        mRouter.showProgressDialog();
                        mInteractor.updateCustomer(customer, new SimpleCustomerManagerCallback() {
                            @Override
                            public void onUpdateCustomerFinished(Customer customer, CustomerManager.ResultCode resultCode, String statusMessage) {
                                // The qualified call reaches the fragment's private handler, since
                                // the anonymous callback's own method has the same name.
                                PopUpPresenterImpl.this.onUpdateCustomerFinished(resultCode, statusMessage);
                            }
                        });
                    }
                } else {
                    // Refusing the terms shows a warning and leaves the pop-up open.
                    mRouter.showAlertDialog(getString(R.string.customer_authorization_refusedWarning));
                }
            } else if (ctaType == PopUpCtaViewModel.Type.LOGOUT) {
                mInteractor.logout();
                mRouter.dismissPopUpForLogout();
            } else if (ctaType == PopUpCtaViewModel.Type.DOWNLOAD) {
                mRouter.downloadTourMedia();
            }
        }
    }

    private void onUpdateCustomerFinished(CustomerManager.ResultCode resultCode, String statusMessage) {
        // The progress dialog is closed first for every result code. Only OK then dismisses the
        // pop-up; each error shows an alert and leaves it open.
        mRouter.dismissProgressDialog();
        switch (resultCode) {
            case OK:
                PopUpModule.Type moduleType = getModuleType();
                mRouter.dismissPopUp(moduleType, false);
                break;
            case NETWORK_NOT_AVAILABLE:
                mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                break;
            case USER_NOT_ENABLED:
                mRouter.showAlertDialog(getString(R.string.customer_disabled));
                break;
            case USER_NOT_VALIDATED:
                mRouter.showAlertDialog(getString(R.string.customer_unknown));
                break;
            case GENERIC_ERROR:
                mRouter.showAlertDialog(getString(R.string.common_genericError));
                break;
            case DEFAULT_ERROR:
                // Here the status message from the update is shown as it is, instead of a
                // localized string.
                mRouter.showAlertDialog(statusMessage);
                break;
        }
    }

    /**
     * Show the privacy policy
     */
    @Override
    public void performShowPrivacyPolicy() {
        // Unlike updatePrivacyPolicy, a failure here is neither logged nor shown.
        mInteractor.fetchPrivacyPolicy(new SimplePopUpInteractorCallback() {
            
            @Override
            public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {
                if (!result.hasError()) {
                    mRouter.displayPrivacyPolicy(createPrivacyPolicyHtml(result.getContent()));
                }
            }
        });
    }

    private String createPrivacyPolicyHtml(Item item) {
        String privacyPolicyTemplate = WebViewTemplates.loadPrivacyPolicyTemplate(getContext(), mThemeManager);
        // A successful fetch with no privacy policy item stored renders an empty policy.
        return WebViewTemplates.renderTemplate(privacyPolicyTemplate, item != null ? item.getTranslatedHtml() : "");
    }

    /**
     * Disable the transition animation of the popup view
     */
    @Override
    public void disableViewTransition() {
        // requireArguments and requireActivity throw IllegalStateException when the fragment has
        // no arguments or is detached. updateContent, by contrast, returns quietly in those cases.
        String primaryViewTag = requireArguments().getString("modulePrimaryViewTag");
        MainActivity mainActivity = (MainActivity) requireActivity();
        PopUpView popUpView = (PopUpView)mainActivity.getView(primaryViewTag);

        if (popUpView != null) {
            popUpView.disableTransitionAnimation();
        }
    }

    /**
     * Dismiss PopUp dialog
     */
    @Override
    public void closePopUp() {
        PopUpModule.Type moduleType = getModuleType();
        // Closing always passes false as the second dismiss flag, whatever card the model holds.
        mRouter.dismissPopUp(moduleType, false);
    }

    /* OnBackPressedListener */

    /**
     * Handles the back button depending on the popup type
     * @return always true, the event is consumed
     */
    @Override
    public boolean onBackPressed() {

        // The back press is consumed in every case. PUSH and CONTENT_DOWNLOAD just dismiss, and
        // IN_APP_DISCLOSURE also asks for location permissions. Any other type, including a null
        // one, shows the refusal warning and keeps the pop-up open.
        PopUpModule.Type moduleType = getModuleType();

        if (moduleType == PopUpModule.Type.PUSH) {
            mRouter.dismissPopUp(moduleType, false);
        } else if (moduleType == PopUpModule.Type.IN_APP_DISCLOSURE) {
            mRouter.dismissPopUp(moduleType, false);
            mRouter.askLocationPermissions(mInteractor.hasBeaconRegions());
        } else if (moduleType == PopUpModule.Type.CONTENT_DOWNLOAD) {
            mRouter.dismissPopUp(moduleType, false);
        } else {
            mRouter.showAlertDialog(getString(R.string.customer_authorization_refusedWarning));
        }

        return true;
    }

    /* Utils */

    private PopUpModule.Type getModuleType() {
        // Reads the type stored as a Serializable under "moduleType"; a missing key gives null,
        // and missing arguments throw.
        return (PopUpModule.Type) requireArguments().getSerializable("moduleType");
    }

    private PrivacyPolicyView getPrivacyPolicyView() {
        // Returns null when the fragment is detached or when the activity has no view registered
        // under the privacy-policy tag.
        MainActivity mainActivity = (MainActivity) getActivity();
        return mainActivity != null
            ? (PrivacyPolicyView) mainActivity.getView(PrivacyPolicyView.TAG)
            : null;
    }
}
