package com.obverel.showtime.vipercomponent.login.loginview.model;

import android.text.TextUtils;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.common.widget.form.model.FormWidgetViewModel;

/**
 * Holds one of three things the login screens show: the customer who has logged in, the
 * registration form with what is known of the new customer, or the field that failed validation
 * with its message.
 */
public class LoginViewModel {

    // Logged customer.
    private Customer customer;

    // Registration form.
    private int customerType;
    private String nickName;
    private boolean registrationWithSocial;
    /**
     * This is the only flag that defaults to true. A model that never calls setEmailEditable
     * leaves the email editable, while the show flags stay false.
     */
    private boolean emailEditable = true;
    private boolean showEmail;
    private String email;
    private boolean showFirstName;
    private String firstName;
    private FormWidgetViewModel formWidgetViewModel;

    // Error info.
    private String errorField;
    private String errorMessage;

    /**
     * The customer is only tested for presence here. This class returns no Customer.
     */
    public boolean hasCustomer() {
        return customer != null;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Returns 0 when setCustomerType was never called.
     */
    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * True for a customer who signs up through Facebook or Twitter, who sets no password.
     */
    public boolean isRegistrationWithSocial() {
        return registrationWithSocial;
    }

    public void setRegistrationWithSocial(boolean registrationWithSocial) {
        this.registrationWithSocial = registrationWithSocial;
    }

    public boolean isEmailEditable() {
        return emailEditable;
    }

    public void setEmailEditable(boolean emailEditable) {
        this.emailEditable = emailEditable;
    }

    public boolean canShowEmail() {
        return showEmail;
    }

    public void setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean canShowFirstName() {
        return showFirstName;
    }

    public void setShowFirstName(boolean showFirstName) {
        this.showFirstName = showFirstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Only a null check. An empty form widget model still counts as present.
     */
    public boolean hasFormWidgetViewModel() {
        return formWidgetViewModel != null;
    }

    public FormWidgetViewModel getFormWidgetViewModel() {
        return formWidgetViewModel;
    }

    public void setFormWidgetViewModel(FormWidgetViewModel formWidgetViewModel) {
        this.formWidgetViewModel = formWidgetViewModel;
    }

    /**
     * An error is signalled only by a non-empty errorField.
     */
    public boolean hasError() {
        return !TextUtils.isEmpty(errorField);
    }

    public String getErrorField() {
        return errorField;
    }

    /**
     * Setting null or "" clears the error, whatever errorMessage holds.
     */
    public void setErrorField(String errorField) {
        this.errorField = errorField;
    }

    /**
     * May be null even while hasError() is true.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
