/*
 * Dagger component that injects AudioPlayerPresenterImpl using AudioPlayerModule bindings, and
 * takes everything else from the MainActivityComponent instance it depends on.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.AudioPlayerPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {AudioPlayerModule.class})
public interface AudioPlayerComponent {
    public void inject(AudioPlayerPresenterImpl presenter);
}
