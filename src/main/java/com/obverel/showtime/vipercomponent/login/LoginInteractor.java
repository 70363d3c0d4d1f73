/*
 * Contract for the login screen's data and account operations. Loaded content is reported through
 * LoginInteractorCallback, while login, registration, validation, email confirmation and password
 * change are reported through CustomerManagerCallback. createCustomer and hasBeaconActive return
 * their answers directly.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManagerCallback;

/**
 *
 * LoginInteractor interface
 *
 */
public interface LoginInteractor {

    void fetchContent(LoginInteractorCallback callback);

    Customer createCustomer();

    void login(String email, String password, CustomerManagerCallback callback);

    void loginFromFacebook(CustomerManagerCallback callback);

    void loginFromTwitter(CustomerManagerCallback callback);

    void logout();

    void register(Customer customer, CustomerManagerCallback callback);

    void validate(Customer customer, CustomerManagerCallback callback);

    void confirmEmail(String confirmCode, CustomerManagerCallback callback);

    void changePassword(String email, String oldPassword, String newPassword, CustomerManagerCallback callback);

    boolean hasBeaconActive();
}
