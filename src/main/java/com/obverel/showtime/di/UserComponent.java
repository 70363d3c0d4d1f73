/*
 * Declares the fragment-scoped injector that fills UserPresenterImpl from UserModule and the
 * bindings MainActivityComponent exposes.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.user.userpresenter.UserPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = MainActivityComponent.class,
  modules = {UserModule.class}
)
public interface UserComponent {

    // Injects members into the given presenter in place.
    void inject(UserPresenterImpl userPresenter);

}
