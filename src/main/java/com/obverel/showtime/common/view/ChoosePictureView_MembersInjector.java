/*
 * Dagger members injector that fills ChoosePictureView's mThemeManager field from a Provider.
 * injectMembers rejects a null instance; the static helper sets the field without that check.
 */
package com.obverel.showtime.common.view;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ChoosePictureView_MembersInjector implements MembersInjector<ChoosePictureView> {

    private final Provider<ThemeManager> mThemeManagerProvider;

    public ChoosePictureView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
        this.mThemeManagerProvider = mThemeManagerProvider;
    }

    @Override
    public void injectMembers(ChoosePictureView instance) {
        // Fails fast with a NullPointerException when there is no instance to inject into.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mThemeManager = mThemeManagerProvider.get();
    }

    public static MembersInjector<ChoosePictureView> create(
            Provider<ThemeManager> mThemeManagerProvider) {
        return new ChoosePictureView_MembersInjector(mThemeManagerProvider);
    }

    /**
     * Assigns the field directly, without the null check, so passing a null instance throws when
     * the field is written.
     */
    public static void injectMThemeManager(ChoosePictureView instance,
                                           Provider<ThemeManager> mThemeManagerProvider) {
        instance.mThemeManager = mThemeManagerProvider.get();
    }
}
