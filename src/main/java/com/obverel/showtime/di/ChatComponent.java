/*
 * Fragment-scoped Dagger component that injects ChatPresenterImpl using ChatModule plus only those
 * bindings that MainActivityComponent exposes.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.ChatPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = ChatModule.class)
public interface ChatComponent {

    void inject(ChatPresenterImpl chatPresenter);

}
