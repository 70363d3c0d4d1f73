/*
 * Holds the state the user presenter reads: six add-on and feature flags, the customer, the
 * customer metadata mapping, the sign-up fields and the privacy-policy item. All of these are set
 * once in the constructor and can only be read afterwards. The unread chat count is the one
 * mutable value, so it can be refreshed without building a new model.
 */
package com.obverel.showtime.vipercomponent.user.userpresenter.model;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerSignUpFields;

public class UserPresenterModel {
    private final boolean        addOnBeaconEnabled;
    private final boolean        addOnCampaignEnabled;
    private final boolean        addOnChatEnabled;
    private final boolean        addOnSeasonEnabled;
    private final boolean        providerClientIdPresent;
    private final boolean        ticketInAppEnabled;
    /**
     * The only non-final field and the only one the constructor leaves out, so it reads 0 until
     * setUnreadChats is called.
     */
    private       int            unreadChats;
    private final Customer       customer;
    private final CustomerMetadataMapping   mapping;
    private final CustomerSignUpFields      signUpFields;
    private final Item           privacyPolicyItem;

    /**
     * The boolean arguments are positional and all share one type, so swapping two at a call site
     * still compiles and silently gives the wrong flags.
     */
    public UserPresenterModel(boolean addOnBeaconEnabled, boolean addOnCampaignEnabled, boolean addOnChatEnabled, boolean addOnSeasonEnabled, boolean providerClientIdPresent, boolean ticketInAppEnabled, Customer customer, CustomerMetadataMapping mapping, CustomerSignUpFields signUpFields, Item privacyPolicyItem) {
        this.addOnBeaconEnabled = addOnBeaconEnabled;
        this.addOnCampaignEnabled = addOnCampaignEnabled;
        this.addOnChatEnabled = addOnChatEnabled;
        this.addOnSeasonEnabled = addOnSeasonEnabled;
        this.providerClientIdPresent = providerClientIdPresent;
        this.ticketInAppEnabled = ticketInAppEnabled;
        this.customer = customer;
        this.mapping = mapping;
        this.signUpFields = signUpFields;
        this.privacyPolicyItem = privacyPolicyItem;
    }

    public boolean isAddOnBeaconEnabled() {
        return addOnBeaconEnabled;
    }

    public boolean isAddOnCampaignEnabled() {
        return addOnCampaignEnabled;
    }

    public boolean isAddOnChatEnabled() {
        return addOnChatEnabled;
    }

    public boolean isAddOnSeasonEnabled() {
        return addOnSeasonEnabled;
    }

    public boolean isProviderClientIdPresent() {
        return providerClientIdPresent;
    }

    public boolean isTicketInAppEnabled() {
        return ticketInAppEnabled;
    }

    public int getUnreadChats() {
        return unreadChats;
    }

    /**
     * The value is stored as given, with no range check, so a negative or stale count is returned
     * unchanged by getUnreadChats.
     */
    public void setUnreadChats(int unreadChats) {
        this.unreadChats = unreadChats;
    }

    public Customer getCustomer() {
        return customer;
    }

    public CustomerMetadataMapping getMapping() {
        return mapping;
    }

    public CustomerSignUpFields getSignUpFields() {
        return signUpFields;
    }

    public Item getPrivacyPolicyItem() {
        return privacyPolicyItem;
    }
}
