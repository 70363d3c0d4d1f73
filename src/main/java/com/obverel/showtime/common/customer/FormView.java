/*
 * Names form fields with capitalized string constants that differ from the CustomerData Bundle
 * keys.
 */
package com.obverel.showtime.common.customer;

public interface FormView {

    String EMAIL = "Email";

    String PASSWORD = "Password";

    String PASSWORD_CONFIRM = "PasswordConfirm";

    String VALIDATION_CODE = "ValidationCode";

    String NAME = "Name";

    String MESSAGE = "Message";
}
