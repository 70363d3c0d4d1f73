package com.obverel.showtime.service.audio;

import dagger.MembersInjector;

/**
 * Dagger members injector for AudioPlayerNotificationService, setting its audio player manager.
 */
public final class AudioPlayerNotificationService_MembersInjector implements MembersInjector<AudioPlayerNotificationService> {
    private final javax.inject.Provider<AudioPlayerManager> audioPlayerManagerProvider;

    public AudioPlayerNotificationService_MembersInjector(javax.inject.Provider<AudioPlayerManager> audioPlayerManagerProvider) {
        this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    }

    public static MembersInjector<AudioPlayerNotificationService> create(javax.inject.Provider<AudioPlayerManager> audioPlayerManagerProvider) {
        return new AudioPlayerNotificationService_MembersInjector(audioPlayerManagerProvider);
    }

    @Override
    public void injectMembers(AudioPlayerNotificationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.audioPlayerManager = audioPlayerManagerProvider.get();
    }

    public static void injectAudioPlayerManager(AudioPlayerNotificationService instance, javax.inject.Provider<AudioPlayerManager> audioPlayerManagerProvider) {
        instance.audioPlayerManager = audioPlayerManagerProvider.get();
    }
}
