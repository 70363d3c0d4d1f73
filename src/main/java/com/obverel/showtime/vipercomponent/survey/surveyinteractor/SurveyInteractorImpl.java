/*
 * Backs the survey's use cases. It reads the campaign's customer metadata mapping and the privacy
 * policy item on background threads and reports each result to a SurveyInteractorCallback. It also
 * picks the mandatory fields out of user input for validation, and passes customer loads and
 * updates straight to the CustomerManager. Each fetch method starts a fresh AsyncTask whose result
 * reaches the callback through onPostExecute, so callers get answers on the main thread. The other
 * methods run synchronously on the caller's thread. The stores and manager given to the
 * constructor are the only shared state.
 */
package com.obverel.showtime.vipercomponent.survey.surveyinteractor;

import android.os.AsyncTask;
import android.os.Bundle;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractorCallback;

/**
 * An implementation of the {@link SurveyInteractor}.
 */
public class SurveyInteractorImpl implements SurveyInteractor {

    private SettingStore mSettingStore;
    private TimedSurveyStore mTimedSurveyStore;
    private CustomerManager mCustomerManager;

    public SurveyInteractorImpl(SettingStore settingStore,
                                TimedSurveyStore timedSurveyStore,
                                CustomerManager customerManager) {
        mSettingStore = settingStore;
        mTimedSurveyStore = timedSurveyStore;
        mCustomerManager = customerManager;
    }

    @Override
    public void fetchContent(SurveyInteractorCallback callback) {
        // A new task is built per call because an AsyncTask can run only once. The thread pool
        // executor lets this fetch run alongside a privacy policy fetch instead of queueing behind
        // it on the default serial executor.
        new FetchContentTask(mSettingStore, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchPrivacyPolicy(SurveyInteractorCallback callback) {
        new FetchPrivacyPolicyTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Bundle getValidationData(Bundle userInput, CustomerMetadataMapping customerMetadataMapping) {
        // Input does not have extra data no need to distill validation data from it
        if (!userInput.containsKey("customerMetadataMappingKeys")) {
            return null;
        }

        // Only mandatory items are copied. For a mapping with items a (mandatory), b (optional)
        // and c (mandatory), the output holds the user's values for a and c plus the mandatory key
        // list. A mandatory key the user left out is stored as null, since Bundle.getString
        // returns null for a missing key.
        Bundle output = new Bundle();
        for (CustomerMetadataMappingItem item : customerMetadataMapping.getItems()) {
            if (!item.isMandatory()) {
                continue;
            }
            String key = item.getKey();
            output.putString(key, userInput.getString(key));
        }
        // Add the mandatory keys to the output
        output.putStringArray("customerMetadataMappingKeys",
                customerMetadataMapping.getMandatoryKeys());
        return output;
    }

    @Override
    public Customer loadCustomer() {
        return mCustomerManager.loadCustomer();
    }

    @Override
    public void updateCustomer(Customer customer, CustomerManagerCallback callback) {
        mCustomerManager.updateCustomer(customer, callback);
    }

    @Override
    public void disableTimedSurvey() {
        // Clears the opening counter as well as the flag, so the timed survey is switched off and
        // its count also starts again from zero.
        mTimedSurveyStore.resetSurveyOpeningCounter();
        mTimedSurveyStore.setShowTimedSurvey(false);
    }

    /**
     * Looks up the first Item matching the privacy policy type and wraps either the found item or
     * a caught IllegalStateException in a FetchContentResult.
     */
    private static class FetchPrivacyPolicyTask extends AsyncTask<Void, Void, FetchContentResult<Item>> {

        private SurveyInteractorCallback callback;

        FetchPrivacyPolicyTask(SurveyInteractorCallback callback) {
            this.callback = callback;
        }

        @Override
        protected FetchContentResult<Item> doInBackground(Void... voids) {
            // Both start null, so a failed query yields a result with no content and the
            // exception, and a successful one yields the query's return value with no error.
            Item privacyPolicy = null;
            Exception error = null;
            try {
                Item query = new Item();
                // Privacy policy item type
                query.setType(1101);
                privacyPolicy = query.queryFirstByExample();
            } catch (IllegalStateException e) {
                error = e;
            }
            return new FetchContentResult<>(privacyPolicy, error);
        }

        @Override
        protected void onPostExecute(FetchContentResult<Item> result) {
            // onPostExecute runs on the main thread, so the callback may safely update views.
            callback.onFetchPrivacyPolicyFinished(result);
        }
    }

    /**
     * Reads the campaign customer metadata mapping off the main thread and always passes null as
     * the error, because nothing here is caught or reported as a failure.
     */
    private static class FetchContentTask extends AsyncTask<Void, Void, FetchContentResult<CustomerMetadataMapping>> {

        private SurveyInteractorCallback mCallback;
        private SettingStore mSettingStore;

        FetchContentTask(SettingStore settingStore,
                         SurveyInteractorCallback callback) {
            mSettingStore = settingStore;
            mCallback = callback;
        }

        @Override
        protected FetchContentResult<CustomerMetadataMapping> doInBackground(Void... voids) {
            CustomerMetadataMapping customerMetadataMapping = mSettingStore.getCampaignCustomerMetadataMapping();
            return new FetchContentResult<>(customerMetadataMapping, null);
        }

        @Override
        protected void onPostExecute(FetchContentResult<CustomerMetadataMapping> result) {
            mCallback.onFetchContentFinished(result);
        }
    }
}
