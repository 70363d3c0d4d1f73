/*
 * Injects a ReviewPresenterImpl with ReviewModule's interactor, view-model factory and validator
 * bindings, plus what MainActivityComponent exposes for the remaining dependencies.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.review.reviewpresenter.ReviewPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = ReviewModule.class)
public interface ReviewComponent {
  void inject(ReviewPresenterImpl presenter);
}
