/*
 * Supplies the more-menu interactor and view-model factory from the chat, metadata, customer and
 * theme services that the parent component exposes.
 */
package com.obverel.showtime.module.moremenu.builder;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractor;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractorImpl;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactory;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactoryImpl;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.Provides;

@dagger.Module
public class MoreMenuModule {

    /**
     * FragmentScope makes the component keep one interactor per component instance instead of
     * building one per injection.
     */
    @FragmentScope
    @Provides
    public MoreMenuInteractor provideMoreMenuInteractor(ChatManager chatManager,
                                                        MetaData metaData,
                                                        CustomerManager customerManager) {
        return new MoreMenuInteractorImpl(chatManager, metaData, customerManager);
    }

    /**
     * Also one per component; the factory is constructed with the ThemeManager taken from the
     * parent component.
     */
    @FragmentScope
    @Provides
    public MoreMenuViewModelFactory provideMoreMenuViewModelFactory(ThemeManager themeManager) {
        return new MoreMenuViewModelFactoryImpl(themeManager);
    }
}
