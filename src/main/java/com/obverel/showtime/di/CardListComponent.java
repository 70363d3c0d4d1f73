/*
 * Dagger component that injects CardListPresenterImpl, drawing bindings from CardListModule and
 * from the MainActivityComponent it depends on.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {CardListModule.class})
public interface CardListComponent {
    public void inject(CardListPresenterImpl presenter);
}
