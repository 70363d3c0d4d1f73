/*
 * Writes the receiver's package-private metadata field from a provider, either through the
 * instance method or through the static helper.
 */
package com.obverel.showtime.service.season;

import com.obverel.juice.service.metadata.MetaData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonAlarmBootReceiver_MembersInjector implements MembersInjector<SeasonAlarmBootReceiver> {
  private final Provider<MetaData> mMetaDataProvider;

  public SeasonAlarmBootReceiver_MembersInjector(Provider<MetaData> mMetaDataProvider) {
    this.mMetaDataProvider = mMetaDataProvider;
  }

  public static MembersInjector<SeasonAlarmBootReceiver> create(
      Provider<MetaData> mMetaDataProvider) {
    return new SeasonAlarmBootReceiver_MembersInjector(mMetaDataProvider);
  }

  @Override
  public void injectMembers(SeasonAlarmBootReceiver instance) {
    // Null targets fail with a NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the binding's scope decides whether receivers share
    // one instance.
    instance.mMetaData = mMetaDataProvider.get();
  }

  /**
   * Sets the same field as injectMembers, but without the null check.
   */
  public static void injectMMetaData(SeasonAlarmBootReceiver instance,
      Provider<MetaData> mMetaDataProvider) {
    instance.mMetaData = mMetaDataProvider.get();
  }
}
