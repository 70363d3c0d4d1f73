/*
 * Declares the fragment-scoped purchase component, built from PurchaseModule and the objects
 * MainActivityComponent exposes, with one entry point that injects the purchase presenter.
 */
package com.obverel.showtime.module.purchase.builder;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
    modules = PurchaseModule.class,
    dependencies = MainActivityComponent.class
)
public interface PurchaseComponent {
    void inject(PurchasePresenterImpl presenter);
}
