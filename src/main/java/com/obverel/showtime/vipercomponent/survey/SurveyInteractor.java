package com.obverel.showtime.vipercomponent.survey;

import android.os.Bundle;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.showtime.store.model.CustomerMetadataMapping;

/**
 * Use cases of this interactor are interested in for the {@link SurveyPresenter}:
 * - Fetch survey related content
 * - Parse and validator inputs
 * - Update customer
 */
public interface SurveyInteractor {

    /**
     * Fetches survey related content like customer meta data mapping.
     *
     * @param callback The callback for the result.
     */
    public void fetchContent(SurveyInteractorCallback callback);

    /**
     * Fetches the {@link Item} for the module's privacy policy.
     *
     * @param callback The callback for the result.
     */
    public void fetchPrivacyPolicy(SurveyInteractorCallback callback);

    /**
     * Distill and post-process the given {@code userInput} customer metadata mapping.
     *
     * @param userInput               The user input.
     * @param customerMetadataMapping The customer metadata mapping.
     * @return The validation data for the {@code userInput}.
     */
    public Bundle getValidationData(Bundle userInput, CustomerMetadataMapping customerMetadataMapping);

    /**
     * @return The customer.
     */
    public Customer loadCustomer();

    /**
     * Updates the {@code customer}
     *
     * @param customer The customer.
     * @param callback The callback for getting the result back.
     */
    public void updateCustomer(Customer customer, CustomerManagerCallback callback);

    /**
     * Disables the timed survey on this device.
     */
    public void disableTimedSurvey();
}
