/*
 * Injects a PurchaseWebPresenterImpl with the interactor and view-model factory from
 * PurchaseWebModule, plus bindings exposed by MainActivityComponent.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.PurchaseWebPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = PurchaseWebModule.class)
public interface PurchaseWebComponent {
  void inject(PurchaseWebPresenterImpl presenter);
}
