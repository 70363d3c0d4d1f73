/*
 * Sets the ThemeManager field of a ChatDetailViewAdapter from a Provider. injectMembers rejects a
 * null instance with a NullPointerException. The static injectMThemeManager assigns the field
 * directly, without that check.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDetailViewAdapter_MembersInjector implements MembersInjector<ChatDetailViewAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ChatDetailViewAdapter_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ChatDetailViewAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ChatDetailViewAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ChatDetailViewAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called once per injection. Whether adapters share one ThemeManager therefore
    // depends on what the provider returns.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      ChatDetailViewAdapter instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
