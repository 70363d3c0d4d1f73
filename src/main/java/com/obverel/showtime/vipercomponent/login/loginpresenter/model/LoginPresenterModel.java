/*
 * Holds the settings a login form is built from: whether the add-on campaign is enabled, the
 * customer sign-up fields, the customer metadata mapping and the privacy policy item. Values are
 * fixed at construction and there are getters only, so a changed configuration needs a new
 * instance.
 */
package com.obverel.showtime.vipercomponent.login.loginpresenter.model;

import com.obverel.juice.model.Item;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerSignUpFields;

/**
 * Login form model
 */

public class LoginPresenterModel {

    private boolean addOnCampaignEnabled;
    private CustomerSignUpFields signUpFields;
    private CustomerMetadataMapping metadataMapping;
    private Item privacyPolicyItem;

    /**
     * No argument is checked, so any of the three object values may be null, and the getters then
     * return null as passed.
     */
    public LoginPresenterModel(boolean addOnCampaignEnabled,
                               CustomerSignUpFields signUpFields,
                               CustomerMetadataMapping metadataMapping,
                               Item privacyPolicyItem) {
        this.addOnCampaignEnabled = addOnCampaignEnabled;
        this.signUpFields = signUpFields;
        this.metadataMapping = metadataMapping;
        this.privacyPolicyItem = privacyPolicyItem;
    }

    public boolean isAddOnCampaignEnabled() {
        return addOnCampaignEnabled;
    }

    public CustomerSignUpFields getSignUpFields() {
        return signUpFields;
    }

    public CustomerMetadataMapping getMetadataMapping() {
        return metadataMapping;
    }

    public Item getPrivacyPolicyItem() {
        return privacyPolicyItem;
    }
}
