/*
 * Chooses which pop-up interactor and view-model factory a PopUpComponent gets, based on the Type
 * passed to the constructor, while the router is the same class for every type. The type is fixed
 * for the module's life, so a component built with one module instance only ever serves that one
 * kind of pop-up. The constructor takes an argument, so Dagger cannot create this module by
 * itself, and an instance has to be handed to the component's builder.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;
import com.obverel.showtime.vipercomponent.popup.contentdownloadviewmodelfactory.ContentDownloadPopUpViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.popup.inappdisclosurepopupviewmodelfactory.InAppDisclosurePopUpViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.popup.popupinteractor.PopUpInteractorImpl;
import com.obverel.showtime.vipercomponent.popup.popuprouter.PopUpRouterImpl;
import com.obverel.showtime.vipercomponent.popup.pushpopupviewmodelfactory.PushPopUpViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.popup.tospopupinteractor.TosPopUpInteractorImpl;
import com.obverel.showtime.vipercomponent.popup.tospopupviewmodelfactory.TosPopUpViewModelFactoryImpl;

import dagger.Provides;

@dagger.Module
public class PopUpModule {
  /**
   * May be null. Both provide methods treat null like PUSH and fall through to their default
   * branch.
   */
  private final Type mType;

  public enum Type {
    CONTENT_DOWNLOAD,
    IN_APP_DISCLOSURE,
    PUSH,
    TOS
  }

  public PopUpModule(Type type) {
    this.mType = type;
  }

  /**
   * Only TOS gets TosPopUpInteractorImpl. CONTENT_DOWNLOAD, IN_APP_DISCLOSURE, PUSH and null all
   * get PopUpInteractorImpl, with the same eight dependencies in the same order either way.
   */
  @FragmentScope
  @Provides
  public PopUpInteractor provideInteractor(ChatStore chatStore, ContentStore contentStore,
      FileStore fileStore, SettingStore settingStore, LocationStore locationStore,
      CustomerManager customerManager, SeasonManager seasonManager,
      WishListManager wishListManager) {
    if (mType != null && mType == Type.TOS) {
      return new TosPopUpInteractorImpl(chatStore, contentStore, fileStore, settingStore, locationStore,
          customerManager, seasonManager, wishListManager);
    }
    return new PopUpInteractorImpl(chatStore, contentStore, fileStore, settingStore, locationStore,
        customerManager, seasonManager, wishListManager);
  }

  @FragmentScope
  @Provides
  public PopUpViewModelFactory provideViewModelFactory(ResourceManager resourceManager) {
    if (mType != null) {
      if (mType == Type.IN_APP_DISCLOSURE) {
        return new InAppDisclosurePopUpViewModelFactoryImpl();
      } else if (mType == Type.CONTENT_DOWNLOAD) {
        return new ContentDownloadPopUpViewModelFactoryImpl();
      } else if (mType == Type.TOS) {
        return new TosPopUpViewModelFactoryImpl(resourceManager);
      }
    }
    return new PushPopUpViewModelFactoryImpl(resourceManager);
  }

  @FragmentScope
  @Provides
  public PopUpRouter provideRouter(WishListBuilder builder, ModuleComponentFinder moduleComponentFinder,
      ModuleManager moduleManager, ActivityActionProvider activityActionProvider,
      ContentDownloadProvider contentDownloadProvider, DialogProvider dialogProvider,
      PermissionProvider permissionProvider, ProfileUpdateProvider profileUpdateProvider) {
    return new PopUpRouterImpl(builder, moduleComponentFinder, moduleManager, activityActionProvider,
      contentDownloadProvider, dialogProvider, permissionProvider, profileUpdateProvider);
  }
}
