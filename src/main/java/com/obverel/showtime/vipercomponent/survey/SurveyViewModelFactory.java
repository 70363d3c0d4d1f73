package com.obverel.showtime.vipercomponent.survey;

import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.vipercomponent.survey.surveyview.model.SurveyViewModel;

/**
 * Factory for creating {@link SurveyViewModel} objects.
 *
 */
public interface SurveyViewModelFactory {

    /**
     * {@link SurveyViewModel} containing the information of {@code validationType}
     * and {@code errorField}.
     *
     * @param validationType The type found to be invalid.
     * @param errorField     An additional field of information to be shown to the user.
     * @return The view model.
     */
    public SurveyViewModel createViewModel(DataValidator.Error validationType, String errorField);

    /**
     * {@link SurveyViewModel} containing the information of {@code customerMetadataMapping}.
     *
     * @param customerMetadataMapping The customer metadata mapping.
     * @return The view model.
     */
    public SurveyViewModel createViewModel(CustomerMetadataMapping customerMetadataMapping);
}
