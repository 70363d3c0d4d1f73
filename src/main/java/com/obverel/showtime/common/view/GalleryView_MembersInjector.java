/*
 * Dagger members injector that sets GalleryView's mThemeManager from a Provider, for subclasses
 * that call the component's inject. injectMembers checks for a null instance first.
 */
package com.obverel.showtime.common.view;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleryView_MembersInjector implements MembersInjector<GalleryView> {

    private final Provider<ThemeManager> mThemeManagerProvider;

    public GalleryView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
        this.mThemeManagerProvider = mThemeManagerProvider;
    }

    @Override
    public void injectMembers(GalleryView instance) {
        // A null instance fails here with a clear message instead of when the field is written.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mThemeManager = mThemeManagerProvider.get();
    }

    public static MembersInjector<GalleryView> create(
            Provider<ThemeManager> mThemeManagerProvider) {
        return new GalleryView_MembersInjector(mThemeManagerProvider);
    }

    /**
     * Sets the field directly from the provider without any null check on the instance.
     */
    public static void injectMThemeManager(GalleryView instance,
                                           Provider<ThemeManager> mThemeManagerProvider) {
        instance.mThemeManager = mThemeManagerProvider.get();
    }
}
