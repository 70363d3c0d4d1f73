/*
 * A retained fragment acts as presenter for the user area. It fetches a UserPresenterModel through
 * the interactor, turns it into a UserViewModel with the factory, and pushes that to the user view
 * and update-profile view looked up from MainActivity. Navigation, dialogs and progress go through
 * the router. Profile edits pass the DataValidator before the cached customer is changed and sent,
 * and results come back through the inner callback classes, which map each ResultCode to an alert
 * or a refresh. Injection happens in onActivityCreated, and updateProfile, deleteAccount and
 * showPrivacyPolicy read mPresenterModel, so a fetch must have completed before they run.
 */
package com.obverel.showtime.vipercomponent.user.userpresenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager.ResultCode;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.customer.DataValidator.ValidationType;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.di.DaggerUserComponent;
import com.obverel.showtime.di.UserModule;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.store.model.CustomerSignUpFields;
import com.obverel.showtime.vipercomponent.user.UserInteractor;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.UserView;
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;
import com.obverel.showtime.vipercomponent.user.userpresenter.model.UserPresenterModel;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView;
import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

import java.util.HashMap;

import javax.inject.Inject;

public class UserPresenterImpl extends Fragment implements UserPresenter {
    @Inject
    UserInteractor mInteractor;

    @Inject
    UserViewModelFactory mViewModelFactory;

    @Inject
    UserRouter mRouter;

    @Inject
    DataValidator mValidator;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Last fetched model and the source of the customer that updateProfile changes and
     * deleteAccount sends; closeUpdateProfile and closeDeleteProfile set it back to null.
     */
    private UserPresenterModel mPresenterModel;
    /**
     * Tab passed to the view model factory: -1 when none is given, otherwise 0 wish list, 1
     * season, 2 in theatre, 3 tickets, 4 chat, as set by the tab methods below.
     */
    private int mSelectedTabId;

    /**
     * The caller's arguments are copied into a new Bundle, so the later removal of "socialId" and
     * "selectUserTab" leaves the caller's Bundle untouched; retaining the instance keeps the
     * injected fields and mPresenterModel across activity recreation.
     */
    public static UserPresenterImpl newInstance(Bundle args) {
        UserPresenterImpl fragment = new UserPresenterImpl();
        fragment.setRetainInstance(true);

        Bundle architectureArgs = new Bundle();
        architectureArgs.putAll(args);
        fragment.setArguments(architectureArgs);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is built from the host's component, so the host must be a MainActivity;
        // injection must precede loadContent because the fetch uses mInteractor.
        DaggerUserComponent.builder()
                .userModule(new UserModule())
                .mainActivityComponent(((MainActivity)getActivity()).getComponent())
                .build()
                .inject(this);
        loadContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK leads to logout; any other result is left to the
        // superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            logout();
        }
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        // Overwrites the tab from the arguments on every call; once the first render has removed
        // "selectUserTab" this gives -1, which is why the select methods call the private overload
        // instead and keep their tab.
        mSelectedTabId = getArguments().getInt("selectUserTab", -1);
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        updateContent(forPurchase);
    }

    private void updateContent(boolean forPurchase) {
        // The fetch is asynchronous; on success the screen is rendered first, then chat and season
        // data are loaded, and on error only a log entry is written and the views keep their old
        // state.
        mInteractor.fetchContent(result -> {
            if (!result.hasError()) {
                UserPresenterModel model = result.getContent();
                updateContent(model, forPurchase);
                updateChatContent(model);
                updateSeasonContent();
            } else {
                Log.e(TAG, "Fetch content failure!", result.getError());
            }
        });
    }

    private void updateContent(UserPresenterModel model, boolean forPurchase) {
        // The result may arrive after the fragment has been detached; in that case nothing is
        // rendered and mPresenterModel keeps its previous value.
        if (getActivity() != null) {
            mPresenterModel = model;

            Customer customer = model.getCustomer();
            // A null acceptance flag counts as not accepted, so the terms pop-up is shown for both
            // null and false.
            boolean isTosAccepted = (customer.getTosAccepted() != null && customer.getTosAccepted());
            if (!isTosAccepted) {
                mRouter.showTosPopUp();
            }

            // A missing social id is passed to the factory as an empty string.
            String socialId = getArguments().containsKey("socialId") ? getArguments().getString("socialId") : "";
            UserViewModel viewModel = mViewModelFactory.create(model, socialId, mSelectedTabId, forPurchase);

            UserView view = (UserView) ((MainActivity) getActivity()).getView(UserView.TAG);
            if (view != null) {
                view.renderViewModel(viewModel);
            }

            UserView updateProfileView = getUpdateProfileView();
            if (updateProfileView != null) {
                updateProfileView.renderViewModel(viewModel);
            }

            // Both keys are used once: removing them stops later refreshes from applying the same
            // social id or tab again.
            getArguments().remove("socialId");
            getArguments().remove("selectUserTab");
        }
    }

    private void updateChatContent(UserPresenterModel model) {
        // Chat counts are fetched only when the chat add-on is on, and both callbacks end in the
        // same badge update.
        if (model != null && model.isAddOnChatEnabled()) {
            mInteractor.fetchChatContent(new ChatManager.Callback() {
                @Override
                public void onFetchAndStoreChatRoomsFinished(FetchContentResult<ChatManager.ChatRooms> result) {
                    ChatManager.ChatRooms chatRooms = result.getContent();
                    // With no chat rooms in the result the badge is left as it was.
                    if (chatRooms != null) {
                        showUnreadChatCount(chatRooms.getUnreadChatCount());
                    }
                }

                @Override
                public void onUpdateChatRoomsWithMessageCountFinished(int count) {
                    showUnreadChatCount(count);
                }
            });
        }
    }

    private void updateSeasonContent() {
        if (mInteractor.isAddOnSeasonEnabled()) {
            mInteractor.fetchAndCacheSeasonContent();
        }
    }

    @Override
    public void showUpdateProfile() {
        // The router opens the screen first, and the asynchronous fetch fills it in when the data
        // arrives.
        mRouter.showUpdateProfile();
        fetchUserContent();
    }

    @Override
    public void showDeleteProfile() {
        // The same fetch runs here, so it renders into the update-profile view if one is
        // registered.
        mRouter.showDeleteProfile();
        fetchUserContent();
    }

    private void fetchUserContent() {
        mInteractor.fetchContent(result -> {
            if (!result.hasError()) {
                UserPresenterModel model = result.getContent();
                // Unlike updateContent, the model is stored even when the fragment is detached;
                // only rendering is skipped.
                mPresenterModel = model;
                if (getActivity() != null) {
                    showUpdateProfile(model, false);
                }
            } else {
                Log.e(TAG, "Fetch content failure!", result.getError());
            }
        });
    }

    private void showUpdateProfile(UserPresenterModel model, boolean forPurchase) {
        UpdateProfileView updateProfileView =  getUpdateProfileView();
        if (updateProfileView != null) {
            // No social id and tab -1 are passed, because this render only feeds the profile form.
            updateProfileView.renderViewModel(mViewModelFactory.create(model, null, -1, forPurchase));
        }
    }

    @Override
    public void updateProfile(Bundle profileData) {
        // With forPurchase true the first pass uses PROFILE_UPDATE_FOR_PURCHASE, otherwise
        // PROFILE_UPDATE.
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        ValidationType validationType = forPurchase ? ValidationType.PROFILE_UPDATE_FOR_PURCHASE : ValidationType.PROFILE_UPDATE;
        UserViewModel viewModel = null;
        // A failure in the first pass gives a view model with the error and no field key.
        if (mValidator.hasError(validationType, profileData)) {
            viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), null, forPurchase);
        } else {
            // The sign-up bundle is never null; the metadata bundle is null when the form lists no
            // metadata keys or there is no mapping, and that pass is then skipped.
            Bundle signUpData = getCustomerSignUpFieldsValidationData(profileData, mPresenterModel.getSignUpFields());
            Bundle customerMetadataData = getCustomerMetadataValidationData(profileData, mPresenterModel.getMapping());
            // The || short-circuits, so metadata is checked only when the sign-up fields pass, and
            // getError and getErrorFieldKey then describe whichever check failed.
            if ((signUpData != null && mValidator.hasError(ValidationType.SIGN_UP_FIELDS, signUpData)) ||
                    (customerMetadataData != null && mValidator.hasError(ValidationType.CUSTOMER_METADATA, customerMetadataData))) {
                viewModel = mViewModelFactory.create(mPresenterModel, mValidator.getError(), mValidator.getErrorFieldKey(), forPurchase);
            }
        }
        // viewModel stays null only when every pass succeeded; it is then saved if the device is
        // online, otherwise the network alert is shown.
        if (viewModel != null) {
            getUpdateProfileView().renderViewModel(viewModel);
        } else if (Connectivity.isConnectivityAvailable(getActivity())) {
            Customer customer = mPresenterModel.getCustomer();
            // Missing keys give defaults here: 0 for type, false for profilePushAccepted and null
            // for the string fields, while birth date and gender keep their old values unless they
            // are present.
            customer.setType(profileData.getInt("type"));
            customer.setEmail(profileData.getString("email"));
            customer.setFirstName(profileData.getString("firstName"));
            customer.setLastName(profileData.getString("lastName"));
            if (profileData.containsKey("birthDate")) {
                customer.setBirthDate(profileData.getLong("birthDate"));
            }
            if (profileData.containsKey("gender")) {
                customer.setGender(profileData.getString("gender"));
            }
            customer.setCity(profileData.getString("city"));
            customer.setPhone(profileData.getString("phone"));
            customer.setAddress(profileData.getString("address"));
            customer.setZip(profileData.getString("zip"));
            customer.setProvince(profileData.getString("province"));
            customer.setCountry(profileData.getString("country"));
            customer.setProfilePushAccepted(profileData.getBoolean("profilePushAccepted"));
            if (profileData.containsKey("customerMetadataMappingKeys")) {
                String[] keys = profileData.getStringArray("customerMetadataMappingKeys");
                if (keys != null) {
                    for (String key : keys) {
                        // Each listed key is read from the same bundle as a string, so a key with
                        // no value is stored as null.
                        String value = profileData.getString(key);
                        customer.setMetadataValue(key, value);
                    }
                }
            }
            customer.setNickName(profileData.getString("nickname"));
            // The cached customer is changed before the request is sent, and the progress dialog
            // stays up until onUpdateFinished dismisses it.
            mInteractor.updateCustomer(customer, new UpdateCustomerCallback());
            renderProgress(true);
        } else {
            renderMessage(getString(R.string.common_networkUnavailable));
        }
    }

    @Override
    public void deleteAccount() {
        Customer customer = mPresenterModel.getCustomer();
        // The same callback class is used, so the result arrives through onDeleteCustomerFinished
        // and onDeleteFinished.
        mInteractor.deleteCustomer(customer, new UpdateCustomerCallback());
    }

    /**
     * Returns every profile field, plus, when sign-up fields exist, a map from each mandatory key
     * to true under "customerSignUpFieldKeys"; for example, mandatory keys email and phone give
     * {email=true, phone=true}.
     */
    public Bundle getCustomerSignUpFieldsValidationData(Bundle profileData, CustomerSignUpFields signUpFields) {
        Bundle signUpData = new Bundle();
        signUpData.putAll(profileData);

        if (signUpFields != null) {
            HashMap<String, Boolean> map = new HashMap<>();
            for (String key : signUpFields.getMandatoryKeys()) {
                map.put(key, true);
            }
            signUpData.putSerializable("customerSignUpFieldKeys", map);
        }

        return signUpData;
    }

    /**
     * When both inputs are present the bundle holds only the mandatory items' values keyed by item
     * key, plus the array of mandatory keys; for example, mandatory items a and b with the
     * optional item c give values for a and b and the array [a, b].
     */
    public Bundle getCustomerMetadataValidationData(Bundle profileData, CustomerMetadataMapping customerMetadataFieldMapping) {
        if (!profileData.containsKey("customerMetadataMappingKeys") || customerMetadataFieldMapping == null) {
            return null;
        }

        Bundle metadataData = new Bundle();

        if (customerMetadataFieldMapping != null) {
            for (CustomerMetadataMappingItem item : customerMetadataFieldMapping.getItems()) {
                if (item.isMandatory()) {
                    String key = item.getKey();
                    metadataData.putString(key, profileData.getString(key));
                }
            }
        }
        // The mapping is never null here. Only mandatory items are copied, so optional
        // metadata is never validated.
        metadataData.putStringArray("customerMetadataMappingKeys", customerMetadataFieldMapping.getMandatoryKeys());

        return metadataData;
    }

    @Override
    public void showPictureChoice() {
        mRouter.showUpdatePicture(TAG);
    }

    @Override
    public void updatePicture(Bundle bundle) {
        // Nothing is uploaded offline; when online the crop screen is closed, the choice screen
        // too if it is open, and progress stays up until onUpdatePictureFinished.
        if (Connectivity.isConnectivityAvailable(getActivity())) {
            mInteractor.updatePicture(bundle.getByteArray("imageData"), new UpdateCustomerCallback());
            closeCropPicture();
            if (getUpdatePictureView() != null) {
                closePictureChoice();
            }
            renderProgress(true);
        } else {
            renderMessage(getString(R.string.common_networkUnavailable));
        }
    }

    @Override
    public void showGallery() {
        mRouter.showGallery(true);
    }

    @Override
    public void askPermissionToShowCamera() {
        // The camera path asks for storage write permission first; the grant callback then opens
        // the camera.
        mRouter.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, UserRouter.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The camera opens for any granted request code.
        showCamera();
    }

    @Override
    public void onPermissionNeverGranted(int requestCode) {
        // When permission is denied for good the user is told why the picture can't be saved.
        renderMessage(getString(R.string.user_saveImagePermission));
    }

    @Override
    public void onPermissionNotGranted(int requestCode) {

    }

    @Override
    public void showCamera() {
        mRouter.showCamera(true);
    }


    @Override
    public void showWishList() {
        mSelectedTabId = 0;
        mRouter.showWishList();
    }

    @Override
    public void selectWishList() {
        // Each select method sets its tab, refetches so the tab is rendered, then routes to the
        // list.
        mSelectedTabId = 0;
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        updateContent(forPurchase);
        showWishList();
    }

    @Override
    public void showSeasonList() {
        mSelectedTabId = 1;
        mRouter.showSeasonList();
    }

    @Override
    public void selectSeasonList() {
        mSelectedTabId = 1;
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        updateContent(forPurchase);
        showSeasonList();
    }

    @Override
    public void showInTheatreList() {
        mSelectedTabId = 2;
        mRouter.showInTheatreList();
    }

    @Override
    public void selectInTheatreList() {
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        mSelectedTabId = 2;
        updateContent(forPurchase);
        showInTheatreList();
    }

    @Override
    public void showChatRooms(String chatRoomId) {
        mSelectedTabId = 4;
        mRouter.showChatRooms(chatRoomId);
    }

    @Override
    public void hideChatRooms() {
        mRouter.hideChatRooms();
    }

    @Override
    public void showUnreadChatCount(int unreadChatCount) {
        // The unread count is dropped when the fragment is detached or no user view is registered.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            UserView view = (UserView) activity.getView(UserView.TAG);
            if (view != null) {
                view.renderUnreadChatCount(unreadChatCount);
            }
        }
    }

    @Override
    public void showTicketList() {
        mSelectedTabId = 3;
        mRouter.showTicketList();
    }

    @Override
    public void selectTicketList() {
        mSelectedTabId = 3;
        boolean forPurchase = getArguments().getBoolean("forPurchase", false);
        updateContent(forPurchase);
        showTicketList();
    }

    @Override
    public void showLogout(boolean checkWishList) {
        // The confirmation dialog appears only when the wish list has items. Otherwise logout
        // happens at once.
        if (checkWishList && !mInteractor.isWishListEmpty()) {
            mRouter.showLogout();
        } else {
            logout();
        }
    }

    @Override
    public void updateChatNotificationsSettings(boolean enabled) {
        // Online, the customer is taken from a fresh fetch and not from mPresenterModel; offline,
        // an alert is shown and content is fetched again so the view is rendered from the fetched
        // data.
        if (Connectivity.isConnectivityAvailable(getActivity())) {
            mInteractor.fetchContent(result -> {
                if (!result.hasError()) {
                    UserPresenterModel model = result.getContent();
                    updateChatNotificationsSettings(model.getCustomer(), enabled);
                } else {
                    Log.e(TAG, "Fetch content failure!", result.getError());
                }
            });
        } else {
            renderMessage(getString(R.string.user_settings_chatNetworkError));
            updateContent();
        }
    }

    @Override
    public void showPrivacyPolicy() {
        // With no privacy item the template is filled with empty HTML.
        Item item = mPresenterModel.getPrivacyPolicyItem();
        String content = WebViewTemplates.renderTemplate(
                WebViewTemplates.loadPrivacyPolicyTemplate(getContext(), mThemeManager),
                item != null ? item.getTranslatedHtml() : "");
        mRouter.showPrivacyPolicy(content);
    }

    @Override
    public void closeUpdateProfile() {
        // After this, updateProfile and deleteAccount need a new fetch before they can run.
        mPresenterModel = null;
        mRouter.closeUpdateProfile();
    }

    @Override
    public void closeDeleteProfile() {
        mPresenterModel = null;
        mRouter.closeDeleteProfile();
    }

    @Override
    public void closePictureChoice() {
        mRouter.closeUpdatePicture();
    }

    @Override
    public void closeCropPicture() {
        mRouter.closeCropPicture();
    }

    private void updateChatNotificationsSettings(Customer customer, boolean enabled) {
        // The stored flag is the inverse of the switch: enabled true writes
        // "chatPushMessageDisabled" false.
        customer.setMetadataValue("chatPushMessageDisabled", !enabled);
        mInteractor.updateCustomer(customer, new UpdateChatNotificationSettingsCallback());
    }

    private void logout() {
        // Session, wish list, season and survey state are cleared before the back press;
        // getActivity must not be null here.
        mRouter.logout();
        mInteractor.clearWishList();
        mInteractor.logout();
        if (mInteractor.isAddOnSeasonEnabled()) {
            mInteractor.clearSeason();
        }
        mInteractor.resetSurveySettings();
        getActivity().onBackPressed();
    }

    private void onUpdateChatNotificationsFinished(Customer customer, ResultCode code, String message) {
        // OK refreshes the content; known error codes show fixed strings, DEFAULT_ERROR shows the
        // message from the result, and any other code shows nothing.
        switch (code) {
            case OK:
                updateContent();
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
                renderMessage(message);
            default:
                break;
        }
    }

    private void onUpdateFinished(Customer customer, ResultCode code, String message) {
        // The progress dialog is dismissed first for every code; on OK, closeUpdateProfile clears
        // mPresenterModel before the purchase module is removed or the content is refreshed.
        renderProgress(false);
        switch (code) {
            case OK:
                mRouter.showAlertDialog(getString(R.string.modify_profileUpdated));
                closeUpdateProfile();
                if (getArguments().getBoolean("forPurchase", false)) {
                    mRouter.removeUserModuleForPurchase();
                } else {
                    updateContent();
                }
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
                renderMessage(message);
            default:
                break;
        }
    }

    private void onDeleteFinished(ResultCode code, String message) {
        renderProgress(false);
        switch (code) {
            case OK:
                // On success only the confirmation is shown; the content is not fetched again.
                mRouter.showDeleteProfileConfirmed();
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
                renderMessage(message);
            default:
                break;
        }
    }

    private void onUpdatePictureFinished(ResultCode code, String message) {
        renderProgress(false);
        switch (code) {
            case OK:
                // A successful upload refreshes the content to show the new picture.
                updateContent();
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
                renderMessage(message);
            default:
                break;
        }
    }

    private void renderMessage(String message) {
        mRouter.showAlertDialog(message);
    }

    private void renderProgress(boolean isShown) {
        if (isShown) {
            mRouter.showProgressDialog();
        } else {
            mRouter.dismissProgressDialog();
        }
    }

    private UpdateProfileView getUpdateProfileView() {
        // Returns null when no view is registered under the tag; the cast requires a MainActivity
        // host.
        return (UpdateProfileView) ((MainActivity) getActivity()).getView(UpdateProfileView.TAG);
    }

    private ChoosePictureView getUpdatePictureView() {
        return (ChoosePictureView) ((MainActivity) getActivity()).getView(ChoosePictureView.TAG);
    }

    /**
     * One callback serves update, delete and picture upload, and each finished method goes to its
     * own result handler.
     */
    private class UpdateCustomerCallback extends SimpleCustomerManagerCallback {
        @Override
        public void onUpdateCustomerFinished(Customer customer, ResultCode code, String message) {
            onUpdateFinished(customer, code, message);
        }

        @Override
        public void onDeleteCustomerFinished(ResultCode code, String message) {
            onDeleteFinished(code, message);
        }

        @Override
        public void onUploadCustomerPictureFinished(ResultCode code, String message) {
            onUpdatePictureFinished(code, message);
        }
    }

    /**
     * A separate callback, so that a chat setting change skips the progress, profile-close and
     * purchase handling done by onUpdateFinished.
     */
    private class UpdateChatNotificationSettingsCallback extends SimpleCustomerManagerCallback {
        @Override
        public void onUpdateCustomerFinished(Customer customer, ResultCode code, String message) {
            onUpdateChatNotificationsFinished(customer, code, message);
        }
    }
}
