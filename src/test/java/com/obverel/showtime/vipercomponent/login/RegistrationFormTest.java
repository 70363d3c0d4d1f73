/*
 * Builds the sign-up form view model and checks sign-up data against the same settings. Setup
 * reads the sign-up fields and the metadata mapping through SettingStoreImpl into a
 * LoginPresenterModel. LoginViewModelFactoryImpl then turns that model into the form, or into an
 * error view. After hasError, DataValidator holds the error and its field key, which the tests
 * pass to the factory straight away, so each check must come before its getError call.
 * withMandatoryKeys adds the mandatory keys from the settings for the SIGN_UP_FIELDS checks.
 */
package com.obverel.showtime.vipercomponent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.widget.form.model.FormWidgetViewModel;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.store.SettingStoreImpl;
import com.obverel.showtime.store.model.CustomerSignUpFields;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;
import com.obverel.showtime.vipercomponent.login.loginviewmodelfactory.LoginViewModelFactoryImpl;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sign-up form: its fields come from the customerSignUpFields setting of the bundled content
 * (last name and city; last name among the mandatory keys), and DataValidator checks what the
 * user sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationFormTest {

    private LoginPresenterModel model;
    private LoginViewModelFactoryImpl factory;
    /**
     * One validator serves all the checks in a test. Each hasError call sets the error that is
     * read right after it.
     */
    private final DataValidator validator = new DataValidator();

    @Before
    public void readTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        ContentStoreImpl contentStore = new ContentStoreImpl();
        MetaDataImpl metaData = new MetaDataImpl(context, contentStore);
        new ContentManagerImpl(context, contentStore, metaData);
        SettingStoreImpl settings = new SettingStoreImpl(metaData, new ObjectMapper());
        // The model keeps the sign-up fields read here, and withMandatoryKeys reads their
        // mandatory keys later.
        model = new LoginPresenterModel(false, settings.getCustomerSignUpFields(),
                settings.getCustomerMetadataMapping(), null);
        factory = new LoginViewModelFactoryImpl(new ResourceManagerImpl(context), new ThemeManagerImpl(context));
    }

    @After
    public void release() {
        DatabaseManager.release();
    }

    @Test
    public void theFormShowsTheSignUpFieldsOfTheSettings() {
        Customer customer = new Customer();
        customer.setType(1);

        // The form is built from a customer of type 1 and the settings held by model.
        LoginViewModel viewModel = factory.create(customer, model);
        FormWidgetViewModel form = viewModel.getFormWidgetViewModel();

        assertFalse(viewModel.isRegistrationWithSocial());
        assertTrue(form.canShowLastName());
        assertEquals("Last name", form.getLastNameHint());
        assertTrue(form.canShowCity());
        assertEquals("City", form.getCityHint());
        // Phone is not among the configured sign-up fields, so it is hidden.
        assertFalse(form.canShowPhone());
        assertTrue(form.canShowTos());
    }

    @Test
    public void aMandatorySignUpFieldLeftEmptyIsReportedOnItsFormField() {
        Bundle data = registration(1, "ann@example.com", "secret", "secret");
        // The base data passes the REGISTRATION checks without a last name or a city. Those two
        // are checked only under SIGN_UP_FIELDS.
        assertFalse(validator.hasError(DataValidator.ValidationType.REGISTRATION, data));

        // Both fields are left empty, but the error is reported on last name, the mandatory one.
        data.putString("lastName", "");
        data.putString("city", "");
        assertTrue(validator.hasError(DataValidator.ValidationType.SIGN_UP_FIELDS, withMandatoryKeys(data)));
        // The validator's field key tells the factory which form field to flag.
        LoginViewModel error = factory.create(model, validator.getError(), validator.getErrorFieldKey());

        assertEquals("LastName", error.getErrorField());
        assertEquals("Last name is not valid", error.getErrorMessage());

        // Filling only the last name clears the error, so an empty city is accepted because it is
        // not mandatory.
        data.putString("lastName", "Lee");
        assertFalse(validator.hasError(DataValidator.ValidationType.SIGN_UP_FIELDS, withMandatoryKeys(data)));
    }

    @Test
    public void passwordsMustMatchForAFormSignUpButASocialOneSetsNone() {
        // A mismatched confirmation is flagged on PasswordConfirm. The field key passed is null,
        // and the factory still sets the field from the error.
        assertTrue(validator.hasError(DataValidator.ValidationType.REGISTRATION,
                registration(1, "ann@example.com", "secret", "secrets")));
        assertEquals("PasswordConfirm", factory.create(model, validator.getError(), null).getErrorField());

        // This address is rejected and flagged on Email.
        assertTrue(validator.hasError(DataValidator.ValidationType.REGISTRATION,
                registration(1, "ann@example", "secret", "secret")));
        assertEquals("Email", factory.create(model, validator.getError(), null).getErrorField());

        // With type 2, empty passwords pass, while type 1 needs them to match.
        assertFalse(validator.hasError(DataValidator.ValidationType.REGISTRATION,
                registration(2, "ann@example.com", "", "")));
    }

    @Test
    public void filledOptionalFieldsAreCheckedToo() {
        Bundle data = registration(1, "ann@example.com", "secret", "secret");
        data.putString("lastName", "Lee");
        // An optional field is checked once it is present. The phone with spaces fails, while the
        // same digits without spaces pass.
        data.putString("phone", "+39 030 1234");

        assertTrue(validator.hasError(DataValidator.ValidationType.SIGN_UP_FIELDS, withMandatoryKeys(data)));
        assertEquals(DataValidator.Error.PHONE, validator.getError());

        data.putString("phone", "+390301234");
        // A birth date of now makes the user younger than 18, so BirthDate is flagged with the age
        // message.
        data.putLong("birthDate", System.currentTimeMillis());
        assertTrue(validator.hasError(DataValidator.ValidationType.SIGN_UP_FIELDS, withMandatoryKeys(data)));
        LoginViewModel error = factory.create(model, validator.getError(), validator.getErrorFieldKey());
        assertEquals("BirthDate", error.getErrorField());
        assertEquals("You must be 18 or older to sign up.", error.getErrorMessage());
    }

    /**
     * Builds base registration data with a first name. Last name, city and phone are absent unless
     * a test adds them.
     */
    private Bundle registration(int type, String email, String password, String confirmPassword) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putString("email", email);
        data.putString("password", password);
        data.putString("confirmPassword", confirmPassword);
        data.putString("firstName", "Ann");
        return data;
    }

    /**
     * The validation data as the login presenter builds them: the form data and the mandatory keys
     * of the sign-up fields.
     */
    private Bundle withMandatoryKeys(Bundle data) {
        // Copies the data so the caller's bundle stays unchanged, because the tests keep editing
        // it between checks.
        Bundle validationData = new Bundle(data);
        CustomerSignUpFields fields = model.getSignUpFields();
        // Each mandatory key maps to true, and the HashMap is stored as a Serializable under
        // customerSignUpFieldKeys.
        HashMap<String, Boolean> keys = new HashMap<>();
        for (String key : fields.getMandatoryKeys()) {
            keys.put(key, true);
        }
        validationData.putSerializable("customerSignUpFieldKeys", keys);
        return validationData;
    }
}
