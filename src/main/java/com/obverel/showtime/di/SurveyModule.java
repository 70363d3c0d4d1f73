/*
 * Binds the survey screen's interactor, its view-model factory and a DataValidator, all under
 * FragmentScope to match SurveyComponent. The interactor and view-model factory are built from the
 * parameters Dagger supplies, while the validator needs no inputs.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;
import com.obverel.showtime.vipercomponent.survey.surveyinteractor.SurveyInteractorImpl;
import com.obverel.showtime.vipercomponent.survey.surveyviewmodelfactory.SurveyViewModelFactoryImpl;

import dagger.Provides;

/**
 * Anything Dagger requires should be declared here
 */
@dagger.Module
public class SurveyModule {
    /**
     * The interactor receives the setting store, timed survey store and customer manager in that
     * order.
     */
    @FragmentScope
    @Provides
    public SurveyInteractor provideInteractor(SettingStore settingStore, TimedSurveyStore timedSurveyStore,
                                              CustomerManager customerManager) {
        return new SurveyInteractorImpl(settingStore, timedSurveyStore, customerManager);
    }

    @FragmentScope
    @Provides
    public SurveyViewModelFactory provideViewModelFactory(ResourceManager resourceManager, ThemeManager themeManager) {
        return new SurveyViewModelFactoryImpl(resourceManager, themeManager);
    }

    /**
     * DataValidator is made with its no-argument constructor, so this binding adds no dependencies
     * to SurveyComponent's graph.
     */
    @FragmentScope
    @Provides
    public DataValidator provideValidator() {
        return new DataValidator();
    }
}
