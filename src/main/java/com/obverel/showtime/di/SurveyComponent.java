/*
 * Declares the Dagger component that injects the members of a SurveyPresenterImpl, using
 * SurveyModule bindings along with what MainActivityComponent exposes.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.survey.surveypresenter.SurveyPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = SurveyModule.class)
public interface SurveyComponent {

    void inject(SurveyPresenterImpl presenter);
}
