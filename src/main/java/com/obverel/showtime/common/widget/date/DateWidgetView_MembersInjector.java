/*
 * Fills DateWidgetView's package-visible mThemeManager field with a value from a Provider, either
 * through a MembersInjector instance or through the static helper.
 */
package com.obverel.showtime.common.widget.date;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class DateWidgetView_MembersInjector implements MembersInjector<DateWidgetView> {
    private final Provider<ThemeManager> mThemeManagerProvider;

    public DateWidgetView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
        this.mThemeManagerProvider = mThemeManagerProvider;
    }

    public static MembersInjector<DateWidgetView> create(
            Provider<ThemeManager> mThemeManagerProvider) {
        return new DateWidgetView_MembersInjector(mThemeManagerProvider);
    }

    @Override
    public void injectMembers(DateWidgetView instance) {
        // A null instance fails here with NullPointerException; the static injectMThemeManager has
        // no such check.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The provider is queried on each call, so whether views share one ThemeManager depends on
        // that provider.
        instance.mThemeManager = mThemeManagerProvider.get();
    }

    public static void injectMThemeManager(DateWidgetView instance,
            Provider<ThemeManager> mThemeManagerProvider) {
        instance.mThemeManager = mThemeManagerProvider.get();
    }
}
