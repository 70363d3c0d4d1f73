/*
 * Chooses between survey and review implementations of the timed action screen's interactor and
 * view model factory, based on a type fixed when the module is constructed. Both bindings read the
 * same field, so a component built with one module always gets a matching pair, either both survey
 * or both review.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;
import com.obverel.showtime.vipercomponent.timedaction.timedactionreviewinteractor.TimedActionReviewInteractorImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionreviewviewmodelfactory.TimedActionReviewViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionsurveyinteractor.TimedActionSurveyInteractorImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionsurveyviewmodelfactory.TimedActionSurveyViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class TimedActionModule {

  /**
   * Set once by the constructor and only read afterwards. SURVEY selects the survey classes, and
   * every other value, including null, selects the review classes.
   */
  private TimedAction.Type mType;

  public TimedActionModule(TimedAction.Type type) {
    mType = type;
  }

  @FragmentScope
  @Provides
  public TimedActionViewModelFactory provideViewModelFactory(
      ResourceManager resourceManager,
      ThemeManager themeManager) {
    if (mType == TimedAction.Type.SURVEY) {
      return new TimedActionSurveyViewModelFactoryImpl(resourceManager, themeManager);
    } else {
      return new TimedActionReviewViewModelFactoryImpl(resourceManager, themeManager);
    }
  }

  /**
   * Both stores are requested even though only one is used. For example, with type SURVEY the
   * review store is received and ignored, and only the survey store reaches the interactor.
   */
  @FragmentScope
  @Provides
  public TimedActionInteractor provideInteractor(
      TimedReviewStore timedReviewStore,
      TimedSurveyStore timedSurveyStore) {
    if (mType == TimedAction.Type.SURVEY) {
      return new TimedActionSurveyInteractorImpl(timedSurveyStore);
    } else {
      return new TimedActionReviewInteractorImpl(timedReviewStore);
    }
  }

}
