/*
 * Dagger component that injects CardDetailPresenterImpl. CardDetailModule has no default
 * constructor, so its builder must be given a module instance carrying the detail Type.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.CardDetailPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {CardDetailModule.class})
public interface CardDetailComponent {
    public void inject(CardDetailPresenterImpl presenter);
}
