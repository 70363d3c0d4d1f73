/*
 * Fills the dependency fields of a MainActivity through Dagger's MembersInjector contract. A
 * caller builds one injector with create or the constructor, passing one javax.inject.Provider per
 * dependency. The injector keeps those providers, and each time injectMembers runs on an activity
 * it calls get() on every provider and writes each result straight into the matching activity
 * field. The static injectX helpers do the same work for a single field, taking the activity and a
 * provider as arguments instead of using the stored ones. The injector holds only its final
 * provider references and never reads the activity's fields back, so one instance can be reused
 * for any number of activities.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.module.advertising.AdvertisingBuilder;
import com.obverel.showtime.module.audioplayer.builder.AudioPlayerBuilder;
import com.obverel.showtime.module.calendarlist.CalendarListBuilder;
import com.obverel.showtime.module.carddetail.builder.CardDetailBuilder;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.companylist.CompanyListBuilder;
import com.obverel.showtime.module.contentdownloadpopup.builder.ContentDownloadPopUpBuilder;
import com.obverel.showtime.module.homelist.HomeListBuilder;
import com.obverel.showtime.module.inappdisclosurepopup.builder.InAppDisclosurePopUpBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;
import com.obverel.showtime.module.newslist.builder.NewsListBuilder;
import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilder;
import com.obverel.showtime.module.purchaseweb.builder.PurchaseWebBuilder;
import com.obverel.showtime.module.recentlist.builder.RecentListBuilder;
import com.obverel.showtime.module.review.ReviewBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.survey.SurveyBuilder;
import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.timedaction.TimedActionBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.tourlist.TourListBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.location.LocationProviderChangeReceiver;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every field below is a final Provider, set once by the constructor and only read afterward, so
 * the injector carries no per-activity state. Each field name is the matching MainActivity field
 * name with a Provider suffix. injectMembers and the static helpers rely on that pairing to decide
 * which provider fills which activity field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds MainActivity.mForegroundBroadcastReceiver. ForegroundBroadcastReceiver and
   * IntentConsumer are used without an import, so Java resolves both from this class's own
   * package, com.obverel.showtime.app.
   */
  private final Provider<ForegroundBroadcastReceiver> mForegroundBroadcastReceiverProvider;

  /**
   * LocationProviderChangeReceiver is imported from the showtime service.location package, unlike
   * the receiver above, which sits beside MainActivity.
   */
  private final Provider<LocationProviderChangeReceiver> mLocationProviderChangeReceiverProvider;

  /**
   * ModuleManager and ModuleComponentFinder are both imported from the app.navigation package.
   * Because injectMembers follows declaration order, they are written right after the two
   * receivers.
   */
  private final Provider<ModuleManager> mModuleManagerProvider;

  private final Provider<ModuleComponentFinder> mModuleComponentFinderProvider;

  /**
   * The store providers run from here to mTimedSurveyStoreProvider and come from two packages.
   * ContentStore, CustomerStore and LocationStore are imported from com.obverel.juice.store.
   * ChatStore, CacheStore, FeedbackStore, SettingStore, TimedReviewStore and TimedSurveyStore are
   * imported from com.obverel.showtime.store.
   */
  private final Provider<ChatStore> mChatStoreProvider;

  private final Provider<ContentStore> mContentStoreProvider;

  /**
   * The type here is CacheStore, but the field it fills is mContentCacheStore and its helper is
   * injectMContentCacheStore. A search for the type name alone will not find either of them.
   */
  private final Provider<CacheStore> mContentCacheStoreProvider;

  private final Provider<CustomerStore> mCustomerStoreProvider;

  private final Provider<FeedbackStore> mFeedbackStoreProvider;

  private final Provider<LocationStore> mLocationStoreProvider;

  private final Provider<SettingStore> mSettingStoreProvider;

  private final Provider<TimedReviewStore> mTimedReviewStoreProvider;

  private final Provider<TimedSurveyStore> mTimedSurveyStoreProvider;

  /**
   * The manager providers start here and come from two packages. AnalyticsManager, ContentManager,
   * CustomerManager, HistoryManager, LocationManager, MetaData, SeasonManager, ShareManager and
   * WishListManager are imported from com.obverel.juice.service subpackages. AudioPlayerManager,
   * FileDownloadManager, NewsManager, ResourceManager and ThemeManager are imported from
   * com.obverel.showtime.service subpackages.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<AudioPlayerManager> mAudioPlayerManagerProvider;

  private final Provider<ContentManager> mContentManagerProvider;

  private final Provider<CustomerManager> mCustomerManagerProvider;

  /**
   * This field alone drops the m prefix, and the activity field it fills is fileDownloadManager.
   * The two names must stay paired, because injectMembers and injectFileDownloadManager both write
   * instance.fileDownloadManager by that exact name.
   */
  private final Provider<FileDownloadManager> fileDownloadManagerProvider;

  private final Provider<HistoryManager> mHistoryManagerProvider;

  /**
   * The import fixes this to com.obverel.juice.service.location.LocationManager, not Android's
   * platform class with the same simple name. A provider of the platform type cannot be passed
   * here.
   */
  private final Provider<LocationManager> mLocationManagerProvider;

  /**
   * Unlike its neighbours, the MetaData type name has no Manager suffix, yet its provider is
   * stored and used exactly like the others.
   */
  private final Provider<MetaData> mMetaDataProvider;

  private final Provider<NewsManager> mNewsManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<SeasonManager> mSeasonManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<WishListManager> mWishListManagerProvider;

  /**
   * The builder providers run from here to mTimedActionBuilderProvider. All but one come from
   * com.obverel.showtime.module subpackages; CardListBuilder is imported from
   * showtime.common.builder instead.
   */
  private final Provider<AdvertisingBuilder> mAdvertisingBuilderProvider;

  private final Provider<AudioPlayerBuilder> mAudioPlayerBuilderProvider;

  private final Provider<CardDetailBuilder> mCardDetailBuilderProvider;

  private final Provider<CompanyListBuilder> mCompanyListBuilderProvider;

  private final Provider<ContentDownloadPopUpBuilder> mContentDownloadPopUpBuilderProvider;

  private final Provider<CalendarListBuilder> mCalendarListBuilderProvider;

  private final Provider<ChatBuilder> mChatBuilderProvider;

  private final Provider<ListMapBuilder> mListMapBuilderProvider;

  private final Provider<MainMenuBuilder> mMainMenuBuilderProvider;

  private final Provider<MoreMenuItemListBuilder> mMoreMenuItemListBuilderProvider;

  private final Provider<RecentListBuilder> mRecentListBuilderProvider;

  private final Provider<CardListBuilder> mCardListBuilderProvider;

  private final Provider<HomeListBuilder> mHomeListBuilderProvider;

  private final Provider<TicketDetailBuilder> mTicketDetailBuilderProvider;

  private final Provider<TicketListBuilder> mTicketListBuilderProvider;

  private final Provider<TourListBuilder> mTourListBuilderProvider;

  private final Provider<SeasonBuilder> mSeasonBuilderProvider;

  private final Provider<SurveyBuilder> mSurveyBuilderProvider;

  private final Provider<WishListBuilder> mWishListBuilderProvider;

  private final Provider<InAppDisclosurePopUpBuilder> mInAppDisclosurePopUpBuilderProvider;

  private final Provider<InTheatreListBuilder> mInTheatreListBuilderProvider;

  private final Provider<NewsListBuilder> mNewsListBuilderProvider;

  /**
   * PurchaseBuilder's import path repeats the builder segment (module.purchase.builder.builder).
   * If that class moves, this import must change with it.
   */
  private final Provider<PurchaseBuilder> mPurchaseBuilderProvider;

  private final Provider<PurchaseWebBuilder> mPurchaseWebBuilderProvider;

  private final Provider<ReviewBuilder> mReviewBuilderProvider;

  private final Provider<TosPopUpBuilder> mTosPopUpBuilderProvider;

  private final Provider<TimedActionBuilder> mTimedActionBuilderProvider;

  /**
   * IntentConsumer is the last field, so injectMembers writes it after every store, manager and
   * builder. If any earlier get() throws, this field is left untouched.
   */
  private final Provider<IntentConsumer> mIntentConsumerProvider;

  /**
   * Stores each provider without calling get(), so building the injector creates none of the
   * dependencies; objects are only produced when injectMembers or a static helper runs. Every
   * parameter has a different Provider type argument, so passing arguments in the wrong order
   * fails to compile rather than silently mixing up fields. No argument is null-checked here, so a
   * null provider only surfaces later, as a NullPointerException when its get() is called.
   */
  public MainActivity_MembersInjector(
      Provider<ForegroundBroadcastReceiver> mForegroundBroadcastReceiverProvider,
      Provider<LocationProviderChangeReceiver> mLocationProviderChangeReceiverProvider,
      Provider<ModuleManager> mModuleManagerProvider,
      Provider<ModuleComponentFinder> mModuleComponentFinderProvider,
      Provider<ChatStore> mChatStoreProvider,
      Provider<ContentStore> mContentStoreProvider,
      Provider<CacheStore> mContentCacheStoreProvider,
      Provider<CustomerStore> mCustomerStoreProvider,
      Provider<FeedbackStore> mFeedbackStoreProvider,
      Provider<LocationStore> mLocationStoreProvider,
      Provider<SettingStore> mSettingStoreProvider,
      Provider<TimedReviewStore> mTimedReviewStoreProvider,
      Provider<TimedSurveyStore> mTimedSurveyStoreProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<AudioPlayerManager> mAudioPlayerManagerProvider,
      Provider<ContentManager> mContentManagerProvider,
      Provider<CustomerManager> mCustomerManagerProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<HistoryManager> mHistoryManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<MetaData> mMetaDataProvider,
      Provider<NewsManager> mNewsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<SeasonManager> mSeasonManagerProvider,
      Provider<ShareManager> mShareManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<AdvertisingBuilder> mAdvertisingBuilderProvider,
      Provider<AudioPlayerBuilder> mAudioPlayerBuilderProvider,
      Provider<CardDetailBuilder> mCardDetailBuilderProvider,
      Provider<CompanyListBuilder> mCompanyListBuilderProvider,
      Provider<ContentDownloadPopUpBuilder> mContentDownloadPopUpBuilderProvider,
      Provider<CalendarListBuilder> mCalendarListBuilderProvider,
      Provider<ChatBuilder> mChatBuilderProvider,
      Provider<ListMapBuilder> mListMapBuilderProvider,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<MoreMenuItemListBuilder> mMoreMenuItemListBuilderProvider,
      Provider<RecentListBuilder> mRecentListBuilderProvider,
      Provider<CardListBuilder> mCardListBuilderProvider,
      Provider<HomeListBuilder> mHomeListBuilderProvider,
      Provider<TicketDetailBuilder> mTicketDetailBuilderProvider,
      Provider<TicketListBuilder> mTicketListBuilderProvider,
      Provider<TourListBuilder> mTourListBuilderProvider,
      Provider<SeasonBuilder> mSeasonBuilderProvider,
      Provider<SurveyBuilder> mSurveyBuilderProvider,
      Provider<WishListBuilder> mWishListBuilderProvider,
      Provider<InAppDisclosurePopUpBuilder> mInAppDisclosurePopUpBuilderProvider,
      Provider<InTheatreListBuilder> mInTheatreListBuilderProvider,
      Provider<NewsListBuilder> mNewsListBuilderProvider,
      Provider<PurchaseBuilder> mPurchaseBuilderProvider,
      Provider<PurchaseWebBuilder> mPurchaseWebBuilderProvider,
      Provider<ReviewBuilder> mReviewBuilderProvider,
      Provider<TosPopUpBuilder> mTosPopUpBuilderProvider,
      Provider<TimedActionBuilder> mTimedActionBuilderProvider,
      Provider<IntentConsumer> mIntentConsumerProvider) {
    // These assignments only copy references, so their order does not matter. What matters is that
    // each one lands in the field whose name matches its parameter, because injectMembers reads
    // the providers by those field names.
    this.mForegroundBroadcastReceiverProvider = mForegroundBroadcastReceiverProvider;
    this.mLocationProviderChangeReceiverProvider = mLocationProviderChangeReceiverProvider;
    this.mModuleManagerProvider = mModuleManagerProvider;
    this.mModuleComponentFinderProvider = mModuleComponentFinderProvider;
    this.mChatStoreProvider = mChatStoreProvider;
    this.mContentStoreProvider = mContentStoreProvider;
    this.mContentCacheStoreProvider = mContentCacheStoreProvider;
    this.mCustomerStoreProvider = mCustomerStoreProvider;
    this.mFeedbackStoreProvider = mFeedbackStoreProvider;
    this.mLocationStoreProvider = mLocationStoreProvider;
    this.mSettingStoreProvider = mSettingStoreProvider;
    this.mTimedReviewStoreProvider = mTimedReviewStoreProvider;
    this.mTimedSurveyStoreProvider = mTimedSurveyStoreProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mAudioPlayerManagerProvider = mAudioPlayerManagerProvider;
    this.mContentManagerProvider = mContentManagerProvider;
    this.mCustomerManagerProvider = mCustomerManagerProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
    this.mHistoryManagerProvider = mHistoryManagerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mMetaDataProvider = mMetaDataProvider;
    this.mNewsManagerProvider = mNewsManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mSeasonManagerProvider = mSeasonManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mWishListManagerProvider = mWishListManagerProvider;
    this.mAdvertisingBuilderProvider = mAdvertisingBuilderProvider;
    this.mAudioPlayerBuilderProvider = mAudioPlayerBuilderProvider;
    this.mCardDetailBuilderProvider = mCardDetailBuilderProvider;
    this.mCompanyListBuilderProvider = mCompanyListBuilderProvider;
    this.mContentDownloadPopUpBuilderProvider = mContentDownloadPopUpBuilderProvider;
    this.mCalendarListBuilderProvider = mCalendarListBuilderProvider;
    this.mChatBuilderProvider = mChatBuilderProvider;
    this.mListMapBuilderProvider = mListMapBuilderProvider;
    this.mMainMenuBuilderProvider = mMainMenuBuilderProvider;
    this.mMoreMenuItemListBuilderProvider = mMoreMenuItemListBuilderProvider;
    this.mRecentListBuilderProvider = mRecentListBuilderProvider;
    this.mCardListBuilderProvider = mCardListBuilderProvider;
    this.mHomeListBuilderProvider = mHomeListBuilderProvider;
    this.mTicketDetailBuilderProvider = mTicketDetailBuilderProvider;
    this.mTicketListBuilderProvider = mTicketListBuilderProvider;
    this.mTourListBuilderProvider = mTourListBuilderProvider;
    this.mSeasonBuilderProvider = mSeasonBuilderProvider;
    this.mSurveyBuilderProvider = mSurveyBuilderProvider;
    this.mWishListBuilderProvider = mWishListBuilderProvider;
    this.mInAppDisclosurePopUpBuilderProvider = mInAppDisclosurePopUpBuilderProvider;
    this.mInTheatreListBuilderProvider = mInTheatreListBuilderProvider;
    this.mNewsListBuilderProvider = mNewsListBuilderProvider;
    this.mPurchaseBuilderProvider = mPurchaseBuilderProvider;
    this.mPurchaseWebBuilderProvider = mPurchaseWebBuilderProvider;
    this.mReviewBuilderProvider = mReviewBuilderProvider;
    this.mTosPopUpBuilderProvider = mTosPopUpBuilderProvider;
    this.mTimedActionBuilderProvider = mTimedActionBuilderProvider;
    // With this last assignment every final field is set. The injector has no further state to
    // change, which is why one instance can be reused across activity instances.
    this.mIntentConsumerProvider = mIntentConsumerProvider;
  }

  /**
   * Forwards every argument, unchanged and in the same order, to the constructor and returns the
   * result typed as the MembersInjector interface, so callers depend only on injectMembers.
   * Calling it twice gives two separate injectors that hold the same provider references.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ForegroundBroadcastReceiver> mForegroundBroadcastReceiverProvider,
      Provider<LocationProviderChangeReceiver> mLocationProviderChangeReceiverProvider,
      Provider<ModuleManager> mModuleManagerProvider,
      Provider<ModuleComponentFinder> mModuleComponentFinderProvider,
      Provider<ChatStore> mChatStoreProvider,
      Provider<ContentStore> mContentStoreProvider,
      Provider<CacheStore> mContentCacheStoreProvider,
      Provider<CustomerStore> mCustomerStoreProvider,
      Provider<FeedbackStore> mFeedbackStoreProvider,
      Provider<LocationStore> mLocationStoreProvider,
      Provider<SettingStore> mSettingStoreProvider,
      Provider<TimedReviewStore> mTimedReviewStoreProvider,
      Provider<TimedSurveyStore> mTimedSurveyStoreProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<AudioPlayerManager> mAudioPlayerManagerProvider,
      Provider<ContentManager> mContentManagerProvider,
      Provider<CustomerManager> mCustomerManagerProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<HistoryManager> mHistoryManagerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<MetaData> mMetaDataProvider,
      Provider<NewsManager> mNewsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<SeasonManager> mSeasonManagerProvider,
      Provider<ShareManager> mShareManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<AdvertisingBuilder> mAdvertisingBuilderProvider,
      Provider<AudioPlayerBuilder> mAudioPlayerBuilderProvider,
      Provider<CardDetailBuilder> mCardDetailBuilderProvider,
      Provider<CompanyListBuilder> mCompanyListBuilderProvider,
      Provider<ContentDownloadPopUpBuilder> mContentDownloadPopUpBuilderProvider,
      Provider<CalendarListBuilder> mCalendarListBuilderProvider,
      Provider<ChatBuilder> mChatBuilderProvider,
      Provider<ListMapBuilder> mListMapBuilderProvider,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<MoreMenuItemListBuilder> mMoreMenuItemListBuilderProvider,
      Provider<RecentListBuilder> mRecentListBuilderProvider,
      Provider<CardListBuilder> mCardListBuilderProvider,
      Provider<HomeListBuilder> mHomeListBuilderProvider,
      Provider<TicketDetailBuilder> mTicketDetailBuilderProvider,
      Provider<TicketListBuilder> mTicketListBuilderProvider,
      Provider<TourListBuilder> mTourListBuilderProvider,
      Provider<SeasonBuilder> mSeasonBuilderProvider,
      Provider<SurveyBuilder> mSurveyBuilderProvider,
      Provider<WishListBuilder> mWishListBuilderProvider,
      Provider<InAppDisclosurePopUpBuilder> mInAppDisclosurePopUpBuilderProvider,
      Provider<InTheatreListBuilder> mInTheatreListBuilderProvider,
      Provider<NewsListBuilder> mNewsListBuilderProvider,
      Provider<PurchaseBuilder> mPurchaseBuilderProvider,
      Provider<PurchaseWebBuilder> mPurchaseWebBuilderProvider,
      Provider<ReviewBuilder> mReviewBuilderProvider,
      Provider<TosPopUpBuilder> mTosPopUpBuilderProvider,
      Provider<TimedActionBuilder> mTimedActionBuilderProvider,
      Provider<IntentConsumer> mIntentConsumerProvider) {
    return new MainActivity_MembersInjector(
        mForegroundBroadcastReceiverProvider,
        mLocationProviderChangeReceiverProvider,
        mModuleManagerProvider,
        mModuleComponentFinderProvider,
        mChatStoreProvider,
        mContentStoreProvider,
        mContentCacheStoreProvider,
        mCustomerStoreProvider,
        mFeedbackStoreProvider,
        mLocationStoreProvider,
        mSettingStoreProvider,
        mTimedReviewStoreProvider,
        mTimedSurveyStoreProvider,
        mAnalyticsManagerProvider,
        mAudioPlayerManagerProvider,
        mContentManagerProvider,
        mCustomerManagerProvider,
        fileDownloadManagerProvider,
        mHistoryManagerProvider,
        mLocationManagerProvider,
        mMetaDataProvider,
        mNewsManagerProvider,
        mResourceManagerProvider,
        mSeasonManagerProvider,
        mShareManagerProvider,
        mThemeManagerProvider,
        mWishListManagerProvider,
        mAdvertisingBuilderProvider,
        mAudioPlayerBuilderProvider,
        mCardDetailBuilderProvider,
        mCompanyListBuilderProvider,
        mContentDownloadPopUpBuilderProvider,
        mCalendarListBuilderProvider,
        mChatBuilderProvider,
        mListMapBuilderProvider,
        mMainMenuBuilderProvider,
        mMoreMenuItemListBuilderProvider,
        mRecentListBuilderProvider,
        mCardListBuilderProvider,
        mHomeListBuilderProvider,
        mTicketDetailBuilderProvider,
        mTicketListBuilderProvider,
        mTourListBuilderProvider,
        mSeasonBuilderProvider,
        mSurveyBuilderProvider,
        mWishListBuilderProvider,
        mInAppDisclosurePopUpBuilderProvider,
        mInTheatreListBuilderProvider,
        mNewsListBuilderProvider,
        mPurchaseBuilderProvider,
        mPurchaseWebBuilderProvider,
        mReviewBuilderProvider,
        mTosPopUpBuilderProvider,
        mTimedActionBuilderProvider,
        mIntentConsumerProvider);
  }

  /**
   * Performs the single MembersInjector operation, filling every field in one pass and calling
   * get() on each stored provider exactly once per call. Running it again on the same activity
   * calls every get() again and overwrites each field with whatever the provider now returns.
   * Whether that is the same object or a new one depends on how each binding is scoped, which this
   * class does not decide.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before any provider is touched, so no dependency is created for
    // it. The caller sees only a plain NullPointerException with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs before its own write, and the writes follow field declaration order. If a
    // get() throws, injectMembers stops at that point: fields above it already hold new values,
    // and fields below keep what they had. For example, a throw from mChatStoreProvider.get()
    // leaves both receivers, mModuleManager and mModuleComponentFinder set, while mChatStore
    // through mIntentConsumer stay unchanged.
    instance.mForegroundBroadcastReceiver = mForegroundBroadcastReceiverProvider.get();
    instance.mLocationProviderChangeReceiver = mLocationProviderChangeReceiverProvider.get();
    // These writes go directly to the activity's fields. Each of those fields must therefore stay
    // non-private and visible from com.obverel.showtime.app; making any of them private stops this
    // class from compiling.
    instance.mModuleManager = mModuleManagerProvider.get();
    instance.mModuleComponentFinder = mModuleComponentFinderProvider.get();
    instance.mChatStore = mChatStoreProvider.get();
    instance.mContentStore = mContentStoreProvider.get();
    instance.mContentCacheStore = mContentCacheStoreProvider.get();
    instance.mCustomerStore = mCustomerStoreProvider.get();
    instance.mFeedbackStore = mFeedbackStoreProvider.get();
    instance.mLocationStore = mLocationStoreProvider.get();
    instance.mSettingStore = mSettingStoreProvider.get();
    instance.mTimedReviewStore = mTimedReviewStoreProvider.get();
    instance.mTimedSurveyStore = mTimedSurveyStoreProvider.get();
    // Managers are written only after all stores, but nothing depends on that order. No value
    // written here is passed to any later get(), and no provider is given the activity, so each
    // line stands on its own.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mAudioPlayerManager = mAudioPlayerManagerProvider.get();
    instance.mContentManager = mContentManagerProvider.get();
    instance.mCustomerManager = mCustomerManagerProvider.get();
    instance.fileDownloadManager = fileDownloadManagerProvider.get();
    instance.mHistoryManager = mHistoryManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.mMetaData = mMetaDataProvider.get();
    instance.mNewsManager = mNewsManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mSeasonManager = mSeasonManagerProvider.get();
    instance.mShareManager = mShareManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mWishListManager = mWishListManagerProvider.get();
    // The builder fields follow the managers. The injector keeps no reference to any object
    // returned by get(), so after this call the activity field is the only place this injector
    // leaves a builder.
    instance.mAdvertisingBuilder = mAdvertisingBuilderProvider.get();
    instance.mAudioPlayerBuilder = mAudioPlayerBuilderProvider.get();
    instance.mCardDetailBuilder = mCardDetailBuilderProvider.get();
    instance.mCompanyListBuilder = mCompanyListBuilderProvider.get();
    instance.mContentDownloadPopUpBuilder = mContentDownloadPopUpBuilderProvider.get();
    instance.mCalendarListBuilder = mCalendarListBuilderProvider.get();
    instance.mChatBuilder = mChatBuilderProvider.get();
    instance.mListMapBuilder = mListMapBuilderProvider.get();
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
    instance.mMoreMenuItemListBuilder = mMoreMenuItemListBuilderProvider.get();
    instance.mRecentListBuilder = mRecentListBuilderProvider.get();
    instance.mCardListBuilder = mCardListBuilderProvider.get();
    instance.mHomeListBuilder = mHomeListBuilderProvider.get();
    instance.mTicketDetailBuilder = mTicketDetailBuilderProvider.get();
    instance.mTicketListBuilder = mTicketListBuilderProvider.get();
    instance.mTourListBuilder = mTourListBuilderProvider.get();
    instance.mSeasonBuilder = mSeasonBuilderProvider.get();
    instance.mSurveyBuilder = mSurveyBuilderProvider.get();
    instance.mWishListBuilder = mWishListBuilderProvider.get();
    instance.mInAppDisclosurePopUpBuilder = mInAppDisclosurePopUpBuilderProvider.get();
    instance.mInTheatreListBuilder = mInTheatreListBuilderProvider.get();
    instance.mNewsListBuilder = mNewsListBuilderProvider.get();
    instance.mPurchaseBuilder = mPurchaseBuilderProvider.get();
    instance.mPurchaseWebBuilder = mPurchaseWebBuilderProvider.get();
    instance.mReviewBuilder = mReviewBuilderProvider.get();
    instance.mTosPopUpBuilder = mTosPopUpBuilderProvider.get();
    instance.mTimedActionBuilder = mTimedActionBuilderProvider.get();
    // This is the final write. Once it completes, every activity field assigned above holds the
    // value its provider returned during this call.
    instance.mIntentConsumer = mIntentConsumerProvider.get();
  }

  /**
   * Sets one field from a provider the caller supplies, without using the providers stored in any
   * injector, so the value can come from a different binding than injectMembers would use. Unlike
   * injectMembers, there is no null check on instance. Java evaluates the right side before
   * checking the target, so for a null activity get() still runs, and only then does the field
   * write throw NullPointerException.
   */
  public static void injectMForegroundBroadcastReceiver(
      MainActivity instance, Provider<ForegroundBroadcastReceiver> mForegroundBroadcastReceiverProvider) {
    instance.mForegroundBroadcastReceiver = mForegroundBroadcastReceiverProvider.get();
  }

  /**
   * Same single-field pattern for the location receiver: one get() on the supplied provider and
   * one write, with no other field touched.
   */
  public static void injectMLocationProviderChangeReceiver(
      MainActivity instance, Provider<LocationProviderChangeReceiver> mLocationProviderChangeReceiverProvider) {
    instance.mLocationProviderChangeReceiver = mLocationProviderChangeReceiverProvider.get();
  }

  public static void injectMModuleManager(
      MainActivity instance, Provider<ModuleManager> mModuleManagerProvider) {
    instance.mModuleManager = mModuleManagerProvider.get();
  }

  /**
   * The helpers do not depend on each other or on injectMembers. Calling several of them in any
   * order sets the same fields injectMembers would, but only those fields.
   */
  public static void injectMModuleComponentFinder(
      MainActivity instance, Provider<ModuleComponentFinder> mModuleComponentFinderProvider) {
    instance.mModuleComponentFinder = mModuleComponentFinderProvider.get();
  }

  /**
   * If this runs after injectMembers, it replaces the ChatStore value injectMembers wrote; the
   * later write wins, and nothing records which path set the field.
   */
  public static void injectMChatStore(
      MainActivity instance, Provider<ChatStore> mChatStoreProvider) {
    instance.mChatStore = mChatStoreProvider.get();
  }

  public static void injectMContentStore(
      MainActivity instance, Provider<ContentStore> mContentStoreProvider) {
    instance.mContentStore = mContentStoreProvider.get();
  }

  /**
   * This helper is named after the activity field mContentCacheStore, not after its CacheStore
   * type. The same rule gives injectFileDownloadManager below its name without the M.
   */
  public static void injectMContentCacheStore(
      MainActivity instance, Provider<CacheStore> mContentCacheStoreProvider) {
    instance.mContentCacheStore = mContentCacheStoreProvider.get();
  }

  public static void injectMCustomerStore(
      MainActivity instance, Provider<CustomerStore> mCustomerStoreProvider) {
    instance.mCustomerStore = mCustomerStoreProvider.get();
  }

  public static void injectMFeedbackStore(
      MainActivity instance, Provider<FeedbackStore> mFeedbackStoreProvider) {
    instance.mFeedbackStore = mFeedbackStoreProvider.get();
  }

  public static void injectMLocationStore(
      MainActivity instance, Provider<LocationStore> mLocationStoreProvider) {
    instance.mLocationStore = mLocationStoreProvider.get();
  }

  public static void injectMSettingStore(
      MainActivity instance, Provider<SettingStore> mSettingStoreProvider) {
    instance.mSettingStore = mSettingStoreProvider.get();
  }

  public static void injectMTimedReviewStore(
      MainActivity instance, Provider<TimedReviewStore> mTimedReviewStoreProvider) {
    instance.mTimedReviewStore = mTimedReviewStoreProvider.get();
  }

  public static void injectMTimedSurveyStore(
      MainActivity instance, Provider<TimedSurveyStore> mTimedSurveyStoreProvider) {
    instance.mTimedSurveyStore = mTimedSurveyStoreProvider.get();
  }

  /**
   * The manager helpers start here. They match the manager lines of injectMembers one for one and
   * in the same order, and each calls get() once per invocation.
   */
  public static void injectMAnalyticsManager(
      MainActivity instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMAudioPlayerManager(
      MainActivity instance, Provider<AudioPlayerManager> mAudioPlayerManagerProvider) {
    instance.mAudioPlayerManager = mAudioPlayerManagerProvider.get();
  }

  public static void injectMContentManager(
      MainActivity instance, Provider<ContentManager> mContentManagerProvider) {
    instance.mContentManager = mContentManagerProvider.get();
  }

  public static void injectMCustomerManager(
      MainActivity instance, Provider<CustomerManager> mCustomerManagerProvider) {
    instance.mCustomerManager = mCustomerManagerProvider.get();
  }

  /**
   * This helper's name follows the unprefixed field fileDownloadManager, so it reads
   * injectFileDownloadManager rather than the injectM form every other helper uses.
   */
  public static void injectFileDownloadManager(
      MainActivity instance, Provider<FileDownloadManager> fileDownloadManagerProvider) {
    instance.fileDownloadManager = fileDownloadManagerProvider.get();
  }

  public static void injectMHistoryManager(
      MainActivity instance, Provider<HistoryManager> mHistoryManagerProvider) {
    instance.mHistoryManager = mHistoryManagerProvider.get();
  }

  /**
   * The parameter is a Provider of the juice service LocationManager named in the imports; a
   * provider of the Android platform class with the same simple name does not type-check here.
   */
  public static void injectMLocationManager(
      MainActivity instance, Provider<LocationManager> mLocationManagerProvider) {
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  /**
   * MetaData is written like any manager: the supplied provider's result goes to mMetaData and
   * nothing else changes.
   */
  public static void injectMMetaData(MainActivity instance, Provider<MetaData> mMetaDataProvider) {
    instance.mMetaData = mMetaDataProvider.get();
  }

  public static void injectMNewsManager(
      MainActivity instance, Provider<NewsManager> mNewsManagerProvider) {
    instance.mNewsManager = mNewsManagerProvider.get();
  }

  public static void injectMResourceManager(
      MainActivity instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMSeasonManager(
      MainActivity instance, Provider<SeasonManager> mSeasonManagerProvider) {
    instance.mSeasonManager = mSeasonManagerProvider.get();
  }

  public static void injectMShareManager(
      MainActivity instance, Provider<ShareManager> mShareManagerProvider) {
    instance.mShareManager = mShareManagerProvider.get();
  }

  public static void injectMThemeManager(
      MainActivity instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMWishListManager(
      MainActivity instance, Provider<WishListManager> mWishListManagerProvider) {
    instance.mWishListManager = mWishListManagerProvider.get();
  }

  /**
   * The builder helpers start here and run to injectMTimedActionBuilder. Each takes a Provider
   * rather than a finished object and calls its get() exactly once per invocation.
   */
  public static void injectMAdvertisingBuilder(
      MainActivity instance, Provider<AdvertisingBuilder> mAdvertisingBuilderProvider) {
    instance.mAdvertisingBuilder = mAdvertisingBuilderProvider.get();
  }

  public static void injectMAudioPlayerBuilder(
      MainActivity instance, Provider<AudioPlayerBuilder> mAudioPlayerBuilderProvider) {
    instance.mAudioPlayerBuilder = mAudioPlayerBuilderProvider.get();
  }

  public static void injectMCardDetailBuilder(
      MainActivity instance, Provider<CardDetailBuilder> mCardDetailBuilderProvider) {
    instance.mCardDetailBuilder = mCardDetailBuilderProvider.get();
  }

  public static void injectMCompanyListBuilder(
      MainActivity instance, Provider<CompanyListBuilder> mCompanyListBuilderProvider) {
    instance.mCompanyListBuilder = mCompanyListBuilderProvider.get();
  }

  /**
   * The provider parameter goes on its own line only because of the longer type name; the
   * behaviour matches every other helper.
   */
  public static void injectMContentDownloadPopUpBuilder(
      MainActivity instance,
      Provider<ContentDownloadPopUpBuilder> mContentDownloadPopUpBuilderProvider) {
    instance.mContentDownloadPopUpBuilder = mContentDownloadPopUpBuilderProvider.get();
  }

  public static void injectMCalendarListBuilder(
      MainActivity instance, Provider<CalendarListBuilder> mCalendarListBuilderProvider) {
    instance.mCalendarListBuilder = mCalendarListBuilderProvider.get();
  }

  public static void injectMChatBuilder(
      MainActivity instance, Provider<ChatBuilder> mChatBuilderProvider) {
    instance.mChatBuilder = mChatBuilderProvider.get();
  }

  public static void injectMListMapBuilder(
      MainActivity instance, Provider<ListMapBuilder> mListMapBuilderProvider) {
    instance.mListMapBuilder = mListMapBuilderProvider.get();
  }

  public static void injectMMainMenuBuilder(
      MainActivity instance, Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
  }

  public static void injectMMoreMenuItemListBuilder(
      MainActivity instance, Provider<MoreMenuItemListBuilder> mMoreMenuItemListBuilderProvider) {
    instance.mMoreMenuItemListBuilder = mMoreMenuItemListBuilderProvider.get();
  }

  public static void injectMRecentListBuilder(
      MainActivity instance, Provider<RecentListBuilder> mRecentListBuilderProvider) {
    instance.mRecentListBuilder = mRecentListBuilderProvider.get();
  }

  /**
   * CardListBuilder comes from showtime.common.builder rather than a module package, but its
   * helper follows the same single-field pattern.
   */
  public static void injectMCardListBuilder(
      MainActivity instance, Provider<CardListBuilder> mCardListBuilderProvider) {
    instance.mCardListBuilder = mCardListBuilderProvider.get();
  }

  public static void injectMHomeListBuilder(
      MainActivity instance, Provider<HomeListBuilder> mHomeListBuilderProvider) {
    instance.mHomeListBuilder = mHomeListBuilderProvider.get();
  }

  public static void injectMTicketDetailBuilder(
      MainActivity instance, Provider<TicketDetailBuilder> mTicketDetailBuilderProvider) {
    instance.mTicketDetailBuilder = mTicketDetailBuilderProvider.get();
  }

  public static void injectMTicketListBuilder(
      MainActivity instance, Provider<TicketListBuilder> mTicketListBuilderProvider) {
    instance.mTicketListBuilder = mTicketListBuilderProvider.get();
  }

  public static void injectMTourListBuilder(
      MainActivity instance, Provider<TourListBuilder> mTourListBuilderProvider) {
    instance.mTourListBuilder = mTourListBuilderProvider.get();
  }

  public static void injectMSeasonBuilder(
      MainActivity instance, Provider<SeasonBuilder> mSeasonBuilderProvider) {
    instance.mSeasonBuilder = mSeasonBuilderProvider.get();
  }

  public static void injectMSurveyBuilder(
      MainActivity instance, Provider<SurveyBuilder> mSurveyBuilderProvider) {
    instance.mSurveyBuilder = mSurveyBuilderProvider.get();
  }

  public static void injectMWishListBuilder(
      MainActivity instance, Provider<WishListBuilder> mWishListBuilderProvider) {
    instance.mWishListBuilder = mWishListBuilderProvider.get();
  }

  /**
   * Writes only mInAppDisclosurePopUpBuilder. No other builder or field is read or changed, so
   * calling it alone leaves the rest of the activity as it was.
   */
  public static void injectMInAppDisclosurePopUpBuilder(
      MainActivity instance,
      Provider<InAppDisclosurePopUpBuilder> mInAppDisclosurePopUpBuilderProvider) {
    instance.mInAppDisclosurePopUpBuilder = mInAppDisclosurePopUpBuilderProvider.get();
  }

  public static void injectMInTheatreListBuilder(
      MainActivity instance, Provider<InTheatreListBuilder> mInTheatreListBuilderProvider) {
    instance.mInTheatreListBuilder = mInTheatreListBuilderProvider.get();
  }

  public static void injectMNewsListBuilder(
      MainActivity instance, Provider<NewsListBuilder> mNewsListBuilderProvider) {
    instance.mNewsListBuilder = mNewsListBuilderProvider.get();
  }

  /**
   * The PurchaseBuilder type here is the class from the doubled builder package imported at the
   * top. A provider of any other PurchaseBuilder will not match this signature.
   */
  public static void injectMPurchaseBuilder(
      MainActivity instance, Provider<PurchaseBuilder> mPurchaseBuilderProvider) {
    instance.mPurchaseBuilder = mPurchaseBuilderProvider.get();
  }

  public static void injectMPurchaseWebBuilder(
      MainActivity instance, Provider<PurchaseWebBuilder> mPurchaseWebBuilderProvider) {
    instance.mPurchaseWebBuilder = mPurchaseWebBuilderProvider.get();
  }

  public static void injectMReviewBuilder(
      MainActivity instance, Provider<ReviewBuilder> mReviewBuilderProvider) {
    instance.mReviewBuilder = mReviewBuilderProvider.get();
  }

  public static void injectMTosPopUpBuilder(
      MainActivity instance, Provider<TosPopUpBuilder> mTosPopUpBuilderProvider) {
    instance.mTosPopUpBuilder = mTosPopUpBuilderProvider.get();
  }

  /**
   * Writes only mTimedActionBuilder. Like every helper, it calls get() once, with no caching and
   * no null check on the provider.
   */
  public static void injectMTimedActionBuilder(
      MainActivity instance, Provider<TimedActionBuilder> mTimedActionBuilderProvider) {
    instance.mTimedActionBuilder = mTimedActionBuilderProvider.get();
  }

  /**
   * This is the helper for the last field in declaration order. IntentConsumer, like
   * ForegroundBroadcastReceiver, resolves from this package with no import, so moving either type
   * to another package means adding an import to this class.
   */
  public static void injectMIntentConsumer(
      MainActivity instance, Provider<IntentConsumer> mIntentConsumerProvider) {
    instance.mIntentConsumer = mIntentConsumerProvider.get();
  }
}
