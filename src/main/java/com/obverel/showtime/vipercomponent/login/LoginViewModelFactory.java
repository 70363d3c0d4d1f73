/*
 * Builds LoginViewModel instances from a customer, from a customer together with loaded presenter
 * content, or from presenter content together with a validation error and a message for the view
 * to show.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

/**
 * LoginViewModelFactory interface
 *
 */
public interface LoginViewModelFactory {

    LoginViewModel create(Customer customer);

    LoginViewModel create(Customer customer, LoginPresenterModel loginPresenterModel);

    LoginViewModel create(LoginPresenterModel loginPresenterModel, DataValidator.Error dataValidationError, String errorMessage);
}
