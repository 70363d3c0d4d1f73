/*
 * Fills the four injected fields of a SurveyPresenterImpl from Dagger providers, implementing
 * Dagger's MembersInjector so that a component's inject call can set them. injectMembers takes one
 * value from each provider per call and assigns every field, while each static helper sets a
 * single field. The fields are assigned directly, which works because they are package-private and
 * this class sits in the presenter's package.
 */
package com.obverel.showtime.vipercomponent.survey.surveypresenter;

import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.survey.SurveyInteractor;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyPresenterImpl_MembersInjector implements MembersInjector<SurveyPresenterImpl> {
  private final Provider<SurveyInteractor> mInteractorProvider;

  private final Provider<SurveyViewModelFactory> mViewModelFactoryProvider;

  private final Provider<DataValidator> mValidatorProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  /**
   * Keeps the providers rather than resolved values, so each injection asks the providers again.
   */
  public SurveyPresenterImpl_MembersInjector(Provider<SurveyInteractor> mInteractorProvider, Provider<SurveyViewModelFactory> mViewModelFactoryProvider, Provider<DataValidator> mValidatorProvider, Provider<ThemeManager> mThemeManagerProvider) {  
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mValidatorProvider = mValidatorProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SurveyPresenterImpl> create(Provider<SurveyInteractor> mInteractorProvider, Provider<SurveyViewModelFactory> mViewModelFactoryProvider, Provider<DataValidator> mValidatorProvider, Provider<ThemeManager> mThemeManagerProvider) {  
      return new SurveyPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider, mValidatorProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SurveyPresenterImpl instance) {  
    // Fails fast with a NullPointerException rather than dereferencing a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order. Whether that returns a
    // new or a shared instance is up to the provider.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mValidator = mValidatorProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Sets only the interactor, for callers that need to inject one field without touching the other
   * three.
   */
  public static void injectMInteractor(SurveyPresenterImpl instance, Provider<SurveyInteractor> mInteractorProvider) {  
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(SurveyPresenterImpl instance, Provider<SurveyViewModelFactory> mViewModelFactoryProvider) {  
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMValidator(SurveyPresenterImpl instance, Provider<DataValidator> mValidatorProvider) {  
    instance.mValidator = mValidatorProvider.get();
  }

  public static void injectMThemeManager(SurveyPresenterImpl instance, Provider<ThemeManager> mThemeManagerProvider) {  
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
