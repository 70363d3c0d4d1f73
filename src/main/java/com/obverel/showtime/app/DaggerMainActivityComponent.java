/*
 * Assembles the objects the main activity screen depends on, drawing from two sources. One source
 * is factories that call into a MainActivityModule; the other is getters on a parent
 * ApplicationComponent. The nested Builder gathers both inputs, and build refuses to continue
 * unless both are set. The constructor then runs initialize once, which fills every Provider field
 * in an order where each provider exists before it is handed to another. Module-backed providers
 * are wrapped in DoubleCheck, so each object is made at most once per component and shared between
 * the inject methods and the getters. Application-backed providers ask the parent again on every
 * get.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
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
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;
import com.obverel.showtime.module.newslist.builder.NewsListBuilder;
import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilder;
import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilder;
import com.obverel.showtime.module.purchaseweb.builder.PurchaseWebBuilder;
import com.obverel.showtime.module.pushpopup.builder.PushPopUpBuilder;
import com.obverel.showtime.module.recentlist.builder.RecentListBuilder;
import com.obverel.showtime.module.review.ReviewBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.survey.SurveyBuilder;
import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.timedaction.TimedActionBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.tourdetail.builder.TourDetailBuilder;
import com.obverel.showtime.module.tourlist.TourListBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.location.LocationProviderChangeReceiver;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuViewImpl;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;
import com.obverel.showtime.vipercomponent.user.userview.UserViewImpl;
import com.obverel.showtime.vipercomponent.user.userview.UserViewImpl_MembersInjector;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Injects MainActivity's fields; it is built in initialize from providers that are already
   * assigned and is used only by inject(MainActivity).
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<MainMenuViewImpl> mainMenuViewImplMembersInjector;
  private MembersInjector<UserViewImpl> userViewImplMembersInjector;
  /**
   * Memoizing provider of the foreground receiver, so every injection into any MainActivity
   * through this component receives the same receiver object.
   */
  private Provider<ForegroundBroadcastReceiver> provideForegroundBroadcastReceiverProvider;
  private Provider<LocationProviderChangeReceiver> provideLocationProviderChangeReceiverProvider;
  /**
   * Delegates to ApplicationComponent.getSettingStore on each get, with no caching at this level;
   * whether the same store comes back each time depends on the parent.
   */
  private Provider<SettingStore> getSettingStoreProvider;
  /**
   * This field and the screen builder fields below are memoized module providers. ModuleManager,
   * ModuleComponentFinder and the activity injector all hold these same Provider objects, so they
   * see one shared builder instance per type.
   */
  private Provider<AdvertisingBuilder> provideAdvertisingBuilderProvider;
  private Provider<AudioPlayerBuilder> provideAudioPlayerBuilderProvider;
  private Provider<CalendarListBuilder> provideCalendarListBuilderProvider;
  private Provider<CardDetailBuilder> provideCardDetailBuilderProvider;
  private Provider<CardListBuilder> provideCardListBuilderProvider;
  private Provider<ChatBuilder> provideChatBuilderProvider;
  private Provider<CompanyListBuilder> provideCompanyListBuilderProvider;
  private Provider<ContentDownloadPopUpBuilder> provideContentDownloadPopUpBuilderProvider;
  private Provider<HomeListBuilder> provideHomeListBuilderProvider;
  private Provider<InAppDisclosurePopUpBuilder>
      provideInAppDisclosurePopUpBuilderProvider;
  private Provider<InTheatreListBuilder> provideInTheatreListBuilderProvider;
  private Provider<ListMapBuilder> provideListMapBuilderProvider;
  private Provider<MainMenuBuilder> provideMainMenuBuilderProvider;
  private Provider<MoreMenuItemListBuilder> provideMoreMenuItemListBuilderProvider;
  private Provider<NewsListBuilder> provideNewsListBuilderProvider;
  /**
   * The field name says card detail, but its type and factory deal with a panel calendar detail
   * builder; it is passed wherever that type is expected.
   */
  private Provider<PanelCalendarDetailBuilder> providePanelCardDetailBuilderProvider;
  /**
   * Holds a PushPopUpBuilder even though the field name is the shorter pop-up form; this type is
   * what the module managers and activity injector receive.
   */
  private Provider<PushPopUpBuilder> providePopUpBuilderProvider;
  private Provider<PurchaseWebBuilder> providePurchaseWebBuilderProvider;
  private Provider<RecentListBuilder> provideRecentListBuilderProvider;
  private Provider<ReviewBuilder> provideReviewBuilderProvider;
  private Provider<SeasonBuilder> provideSeasonBuilderProvider;
  private Provider<SurveyBuilder> provideSurveyBuilderProvider;
  private Provider<TicketListBuilder> provideTicketListBuilderProvider;
  private Provider<TicketDetailBuilder> provideTicketDetailBuilderProvider;
  /**
   * Typed as TimedActionBuilder but filled from the timed review factory; consumers that ask for
   * the timed review builder receive this provider.
   */
  private Provider<TimedActionBuilder> provideTimedReviewBuilderProvider;
  private Provider<TosPopUpBuilder> provideTosPopUpBuilderProvider;
  private Provider<TourDetailBuilder> provideTourDetailBuilderProvider;
  private Provider<TourListBuilder> provideTourListBuilderProvider;
  private Provider<WishListBuilder> provideWishListBuilderProvider;
  /**
   * Module-scoped ModuleManager; it receives the screen builder providers themselves rather than
   * built instances, so each builder is created only when the manager first asks for it.
   */
  private Provider<ModuleManager> provideModuleManagerProvider;
  /**
   * Module-scoped ModuleComponentFinder, given the same builder providers as ModuleManager and
   * also passed to the intent consumer and to the activity and fragment injectors.
   */
  private Provider<ModuleComponentFinder> provideModuleComponentFinderProvider;
  private Provider<ChatStore> getChatStoreProvider;
  private Provider<ContentStore> getContentStoreProvider;
  private Provider<CacheStore> getCacheStoreProvider;
  private Provider<CustomerStore> getCustomerStoreProvider;
  private Provider<FeedbackStore> getFeedbackStoreProvider;
  private Provider<LocationStore> getLocationStoreProvider;
  private Provider<TimedReviewStore> getTimedReviewStoreProvider;
  private Provider<TimedSurveyStore> getTimedSurveyStoreProvider;
  private Provider<AnalyticsManager> getAnalyticsManagerProvider;
  private Provider<AudioPlayerManager> getAudioPlayerManagerProvider;
  private Provider<ContentManager> getContentManagerProvider;
  private Provider<CustomerWebService> getCustomerWebServiceProvider;
  /**
   * Made by the module from the content store and customer web service, so this component owns one
   * CustomerManager instead of taking one from the parent.
   */
  private Provider<CustomerManager> provideCustomerManagerProvider;
  private Provider<FileDownloadManager> getFileDownloaderManagerProvider;
  private Provider<HistoryManager> getHistoryManagerProvider;
  private Provider<LocationManager> getLocationManagerProvider;
  private Provider<MetaData> getMetaDataProvider;
  private Provider<NewsManager> getNewsManagerProvider;
  private Provider<ResourceManager> getResourceManagerProvider;
  private Provider<SeasonManager> getSeasonManagerProvider;
  /**
   * Module-scoped ShareManager built from the content store and metadata providers of the parent
   * component.
   */
  private Provider<ShareManager> provideShareManagerProvider;
  private Provider<ThemeManager> getThemeManagerProvider;
  private Provider<WishListManager> getWishListManagerProvider;
  /**
   * Memoized purchase builder; it reaches MainActivity through the activity injector only, because
   * the two module managers are not given it.
   */
  private Provider<PurchaseBuilder> providePurchaseBuilderProvider;
  /**
   * Module-scoped intent consumer, which depends on seven other providers that initialize must
   * assign before it.
   */
  private Provider<IntentConsumer> provideIntentConsumerProvider;
  /**
   * Parent-backed provider of the model Application type; nothing in this component injects it,
   * and it is read only through getApplication.
   */
  private Provider<com.obverel.juice.model.Application> getApplicationProvider;
  /**
   * This field and the next five provider fields are memoized module bindings that only the
   * matching getters read; none of them feeds an injector or another binding here.
   */
  private Provider<ActivityActionProvider> provideActivityActionProvider;
  private Provider<ContentDownloadProvider> provideContentDownloadProvider;
  private Provider<PermissionProvider> providePermissionProvider;
  private Provider<PictureProvider> providePictureProvider;
  private Provider<ProfileUpdateProvider> provideProfileUpdateProvider;
  private Provider<DialogProvider> provideDialogProvider;
  /**
   * Parent-backed provider that only getBookingManager reads.
   */
  private Provider<BookingManager> getBookingManagerProvider;
  private Provider<ChatManager> getChatManagerProvider;
  /**
   * DeviceLocationManager is made by the module and cached per component, unlike the parent-backed
   * LocationManager above.
   */
  private Provider<DeviceLocationManager> provideDeviceLocationManagerProvider;
  private Provider<TicketManager> getTicketManagerProvider;
  private Provider<OrderManager> getOrderManagerProvider;
  /**
   * Module-scoped share manager for reviews, read only by its getter.
   */
  private Provider<ReviewFacebookShareManager> provideReviewFacebookShareManagerProvider;
  private Provider<SocialManager> getSocialManagerProvider;
  /**
   * The one parent-backed provider whose get skips the non-null check, so the getter can pass a
   * null from the parent straight to the caller.
   */
  private Provider<WordPressContentManager> getWordPressContentManagerProvider;
  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;
  private Provider<FileStore> getFileStoreProvider;
  private Provider<MoreMenuConfig> getMoreMenuConfigProvider;
  private Provider<SeasonStore> getSeasonStoreProvider;

  /**
   * Private, so the only path in is Builder.build, which has already rejected a missing module or
   * parent component.
   */
  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers chain mainActivityModule and applicationComponent on the returned
   * Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields passed to it at
   * that moment. A field read before its own line would still be null. The settings provider is
   * set before the advertising builder, every screen builder before ModuleManager, and all intent
   * consumer inputs before the intent consumer. Moving one of these lines later would hand a null
   * provider to the factory, which would only fail when the object is first requested.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider makes the first get run the factory and store the result under a lock.
    // Later gets return that stored object, giving one receiver per component.
    this.provideForegroundBroadcastReceiverProvider = DoubleCheck.provider(MainActivityModule_ProvideForegroundBroadcastReceiverFactory.create(builder.mainActivityModule));

    // Same memoization for the location provider change receiver; MainActivity receives it through
    // its injector.
    this.provideLocationProviderChangeReceiverProvider = DoubleCheck.provider(MainActivityModule_ProvideLocationProviderChangeReceiverFactory.create(builder.mainActivityModule));

    // Must come before the advertising builder line, whose factory takes this provider as an
    // argument.
    this.getSettingStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getSettingStore(builder.applicationComponent);

    // The factory receives the settings provider rather than a store, so the parent is queried
    // only when the advertising builder is first created.
    this.provideAdvertisingBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideAdvertisingBuilderFactory.create(builder.mainActivityModule, getSettingStoreProvider));

    // Each of the following builder bindings depends only on the module, so their order among
    // themselves does not matter; they just need to precede ModuleManager.
    this.provideAudioPlayerBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideAudioPlayerBuilderFactory.create(builder.mainActivityModule));

    this.provideCalendarListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideCalendarListBuilderFactory.create(builder.mainActivityModule));

    this.provideCardDetailBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideCardDetailBuilderFactory.create(builder.mainActivityModule));

    this.provideCardListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideCardListBuilderFactory.create(builder.mainActivityModule));

    this.provideChatBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideChatBuilderFactory.create(builder.mainActivityModule));

    this.provideCompanyListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideCompanyListBuilderFactory.create(builder.mainActivityModule));

    this.provideContentDownloadPopUpBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideContentDownloadPopUpBuilderFactory.create(builder.mainActivityModule));

    this.provideHomeListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideHomeListBuilderFactory.create(builder.mainActivityModule));

    this.provideInAppDisclosurePopUpBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideInAppDisclosurePopUpBuilderFactory.create(builder.mainActivityModule));

    this.provideInTheatreListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideInTheatreListBuilderFactory.create(builder.mainActivityModule));

    this.provideListMapBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideListMapBuilderFactory.create(builder.mainActivityModule));

    this.provideMainMenuBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideMainMenuBuilderFactory.create(builder.mainActivityModule));

    this.provideMoreMenuItemListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideMoreMenuItemListBuilderFactory.create(builder.mainActivityModule));

    this.provideNewsListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideNewsListBuilderFactory.create(builder.mainActivityModule));

    // Filled from the factory named for panel card detail, matching the field's name rather than
    // its PanelCalendarDetailBuilder type.
    this.providePanelCardDetailBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvidePanelCardDetailBuilderFactory.create(builder.mainActivityModule));

    this.providePopUpBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvidePopUpBuilderFactory.create(builder.mainActivityModule));

    this.providePurchaseWebBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvidePurchaseWebBuilderFactory.create(builder.mainActivityModule));

    this.provideRecentListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideRecentListBuilderFactory.create(builder.mainActivityModule));

    this.provideReviewBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideReviewBuilderFactory.create(builder.mainActivityModule));

    this.provideSeasonBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideSeasonBuilderFactory.create(builder.mainActivityModule));

    this.provideSurveyBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideSurveyBuilderFactory.create(builder.mainActivityModule));

    this.provideTicketListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTicketListBuilderFactory.create(builder.mainActivityModule));

    this.provideTicketDetailBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTicketDetailBuilderFactory.create(builder.mainActivityModule));

    // The timed review factory is what supplies the TimedActionBuilder type here.
    this.provideTimedReviewBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTimedReviewBuilderFactory.create(builder.mainActivityModule));

    this.provideTosPopUpBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTosPopUpBuilderFactory.create(builder.mainActivityModule));

    this.provideTourDetailBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTourDetailBuilderFactory.create(builder.mainActivityModule));

    this.provideTourListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideTourListBuilderFactory.create(builder.mainActivityModule));

    this.provideWishListBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvideWishListBuilderFactory.create(builder.mainActivityModule));

    // Receives the 29 builder providers, in a fixed order that must line up with the factory's
    // create parameters. Because they are passed as providers, building the ModuleManager does not
    // force any screen builder to be created yet.
    this.provideModuleManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideModuleManagerFactory.create(builder.mainActivityModule, provideAdvertisingBuilderProvider, provideAudioPlayerBuilderProvider, provideCalendarListBuilderProvider, provideCardDetailBuilderProvider, provideCardListBuilderProvider, provideChatBuilderProvider, provideCompanyListBuilderProvider, provideContentDownloadPopUpBuilderProvider, provideHomeListBuilderProvider, provideInAppDisclosurePopUpBuilderProvider, provideInTheatreListBuilderProvider, provideListMapBuilderProvider, provideMainMenuBuilderProvider, provideMoreMenuItemListBuilderProvider, provideNewsListBuilderProvider, providePanelCardDetailBuilderProvider, providePopUpBuilderProvider, providePurchaseWebBuilderProvider, provideRecentListBuilderProvider, provideReviewBuilderProvider, provideSeasonBuilderProvider, provideSurveyBuilderProvider, provideTicketListBuilderProvider, provideTicketDetailBuilderProvider, provideTimedReviewBuilderProvider, provideTosPopUpBuilderProvider, provideTourDetailBuilderProvider, provideTourListBuilderProvider, provideWishListBuilderProvider));

    // Gets the same 29 providers in the same order as ModuleManager, so both objects resolve to
    // the identical memoized builder instances.
    this.provideModuleComponentFinderProvider = DoubleCheck.provider(MainActivityModule_ProvideModuleComponentFinderFactory.create(builder.mainActivityModule, provideAdvertisingBuilderProvider, provideAudioPlayerBuilderProvider, provideCalendarListBuilderProvider, provideCardDetailBuilderProvider, provideCardListBuilderProvider, provideChatBuilderProvider, provideCompanyListBuilderProvider, provideContentDownloadPopUpBuilderProvider, provideHomeListBuilderProvider, provideInAppDisclosurePopUpBuilderProvider, provideInTheatreListBuilderProvider, provideListMapBuilderProvider, provideMainMenuBuilderProvider, provideMoreMenuItemListBuilderProvider, provideNewsListBuilderProvider, providePanelCardDetailBuilderProvider, providePopUpBuilderProvider, providePurchaseWebBuilderProvider, provideRecentListBuilderProvider, provideReviewBuilderProvider, provideSeasonBuilderProvider, provideSurveyBuilderProvider, provideTicketListBuilderProvider, provideTicketDetailBuilderProvider, provideTimedReviewBuilderProvider, provideTosPopUpBuilderProvider, provideTourDetailBuilderProvider, provideTourListBuilderProvider, provideWishListBuilderProvider));

    // From here on, parent-backed providers are created for stores and managers that later
    // bindings and injectors need.
    this.getChatStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getChatStore(builder.applicationComponent);

    this.getContentStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getContentStore(builder.applicationComponent);

    this.getCacheStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getCacheStore(builder.applicationComponent);

    this.getCustomerStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getCustomerStore(builder.applicationComponent);

    this.getFeedbackStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getFeedbackStore(builder.applicationComponent);

    this.getLocationStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getLocationStore(builder.applicationComponent);

    this.getTimedReviewStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getTimedReviewStore(builder.applicationComponent);

    this.getTimedSurveyStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getTimedSurveyStore(builder.applicationComponent);

    this.getAnalyticsManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getAnalyticsManager(builder.applicationComponent);

    this.getAudioPlayerManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getAudioPlayerManager(builder.applicationComponent);

    this.getContentManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getContentManager(builder.applicationComponent);

    // Assigned before the customer manager line, which needs this provider together with the
    // content store provider.
    this.getCustomerWebServiceProvider = new com_obverel_showtime_app_ApplicationComponent_getCustomerWebService(builder.applicationComponent);

    // Combines two parent providers into a per-component CustomerManager, cached by DoubleCheck so
    // the intent consumer, the activity and getCustomerManager all share it.
    this.provideCustomerManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideCustomerManagerFactory.create(builder.mainActivityModule, getContentStoreProvider, getCustomerWebServiceProvider));

    this.getFileDownloaderManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getFileDownloaderManager(builder.applicationComponent);

    this.getHistoryManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getHistoryManager(builder.applicationComponent);

    this.getLocationManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getLocationManager(builder.applicationComponent);

    // Metadata must exist before both the share manager and the intent consumer lines that use it.
    this.getMetaDataProvider = new com_obverel_showtime_app_ApplicationComponent_getMetaData(builder.applicationComponent);

    this.getNewsManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getNewsManager(builder.applicationComponent);

    this.getResourceManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getResourceManager(builder.applicationComponent);

    this.getSeasonManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getSeasonManager(builder.applicationComponent);

    // ShareManager depends on the content store and metadata providers assigned above; it too is
    // cached once per component.
    this.provideShareManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideShareManagerFactory.create(builder.mainActivityModule, getContentStoreProvider, getMetaDataProvider));

    this.getThemeManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getThemeManager(builder.applicationComponent);

    this.getWishListManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getWishListManager(builder.applicationComponent);

    // Depends only on the module, yet sits after the managers; its only consumer is the activity
    // injector below.
    this.providePurchaseBuilderProvider = DoubleCheck.provider(MainActivityModule_ProvidePurchaseBuilderFactory.create(builder.mainActivityModule));

    // Needs metadata, the customer manager, the component finder, location and content stores,
    // analytics and resources. Every one of these is assigned above, which is why this line sits
    // this late.
    this.provideIntentConsumerProvider = DoubleCheck.provider(MainActivityModule_ProvideIntentConsumerFactory.create(builder.mainActivityModule, getMetaDataProvider, provideCustomerManagerProvider, provideModuleComponentFinderProvider, getLocationStoreProvider, getContentStoreProvider, getAnalyticsManagerProvider, getResourceManagerProvider));

    // Captures the providers in the exact order the activity injector's create method lists its
    // parameters. It is assigned last among MainActivity's inputs because it needs the intent
    // consumer and purchase builder providers.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideForegroundBroadcastReceiverProvider, provideLocationProviderChangeReceiverProvider, provideModuleManagerProvider, provideModuleComponentFinderProvider, getChatStoreProvider, getContentStoreProvider, getCacheStoreProvider, getCustomerStoreProvider, getFeedbackStoreProvider, getLocationStoreProvider, getSettingStoreProvider, getTimedReviewStoreProvider, getTimedSurveyStoreProvider, getAnalyticsManagerProvider, getAudioPlayerManagerProvider, getContentManagerProvider, provideCustomerManagerProvider, getFileDownloaderManagerProvider, getHistoryManagerProvider, getLocationManagerProvider, getMetaDataProvider, getNewsManagerProvider, getResourceManagerProvider, getSeasonManagerProvider, provideShareManagerProvider, getThemeManagerProvider, getWishListManagerProvider, provideAdvertisingBuilderProvider, provideAudioPlayerBuilderProvider, provideCardDetailBuilderProvider, provideCompanyListBuilderProvider, provideContentDownloadPopUpBuilderProvider, provideCalendarListBuilderProvider, provideChatBuilderProvider, provideListMapBuilderProvider, provideMainMenuBuilderProvider, provideMoreMenuItemListBuilderProvider, provideRecentListBuilderProvider, provideCardListBuilderProvider, provideHomeListBuilderProvider, provideTicketDetailBuilderProvider, provideTicketListBuilderProvider, provideTourListBuilderProvider, provideSeasonBuilderProvider, provideSurveyBuilderProvider, provideWishListBuilderProvider, provideInAppDisclosurePopUpBuilderProvider, provideInTheatreListBuilderProvider, provideNewsListBuilderProvider, providePurchaseBuilderProvider, providePurchaseWebBuilderProvider, provideReviewBuilderProvider, provideTosPopUpBuilderProvider, provideTimedReviewBuilderProvider, provideIntentConsumerProvider);

    // The fragment receives the theme manager, both module managers, the advertising builder and
    // the main menu builder. It shares these with the activity, so both see the same memoized
    // instances.
    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(getThemeManagerProvider, provideModuleManagerProvider, provideModuleComponentFinderProvider, provideAdvertisingBuilderProvider, provideMainMenuBuilderProvider);

    // The main menu view gets the same main menu builder instance that ModuleManager and the
    // activity hold, plus parent-backed resource and theme managers.
    this.mainMenuViewImplMembersInjector = MainMenuViewImpl_MembersInjector.create(provideMainMenuBuilderProvider, getResourceManagerProvider, getThemeManagerProvider);

    // User view needs only the analytics and theme providers, both delegated to the parent
    // component.
    this.userViewImplMembersInjector = UserViewImpl_MembersInjector.create(getAnalyticsManagerProvider, getThemeManagerProvider);

    // The remaining assignments feed only the getters, so their position after the injectors is
    // harmless.
    this.getApplicationProvider = new com_obverel_showtime_app_ApplicationComponent_getApplication(builder.applicationComponent);

    // This and the next five module bindings depend only on the module and are memoized
    // individually.
    this.provideActivityActionProvider = DoubleCheck.provider(MainActivityModule_ProvideActivityActionProviderFactory.create(builder.mainActivityModule));

    this.provideContentDownloadProvider = DoubleCheck.provider(MainActivityModule_ProvideContentDownloadProviderFactory.create(builder.mainActivityModule));

    this.providePermissionProvider = DoubleCheck.provider(MainActivityModule_ProvidePermissionProviderFactory.create(builder.mainActivityModule));

    this.providePictureProvider = DoubleCheck.provider(MainActivityModule_ProvidePictureProviderFactory.create(builder.mainActivityModule));

    this.provideProfileUpdateProvider = DoubleCheck.provider(MainActivityModule_ProvideProfileUpdateProviderFactory.create(builder.mainActivityModule));

    this.provideDialogProvider = DoubleCheck.provider(MainActivityModule_ProvideDialogProviderFactory.create(builder.mainActivityModule));

    // Booking and chat managers come from the parent on every get; no binding here depends on
    // them.
    this.getBookingManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getBookingManager(builder.applicationComponent);

    this.getChatManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getChatManager(builder.applicationComponent);

    // A DeviceLocationManager created by the module, cached here so repeated getter calls return
    // one object.
    this.provideDeviceLocationManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideDeviceLocationManagerFactory.create(builder.mainActivityModule));

    this.getTicketManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getTicketManager(builder.applicationComponent);

    this.getOrderManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getOrderManager(builder.applicationComponent);

    this.provideReviewFacebookShareManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideReviewFacebookShareManagerFactory.create(builder.mainActivityModule));

    this.getSocialManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getSocialManager(builder.applicationComponent);

    // Its nested provider returns the parent's value unchecked, so a null from the parent reaches
    // callers of getWordPressContentManager.
    this.getWordPressContentManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getWordPressContentManager(builder.applicationComponent);

    this.getViewModelConfigurationManagerProvider = new com_obverel_showtime_app_ApplicationComponent_getViewModelConfigurationManager(builder.applicationComponent);

    this.getFileStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getFileStore(builder.applicationComponent);

    this.getMoreMenuConfigProvider = new com_obverel_showtime_app_ApplicationComponent_getMoreMenuConfig(builder.applicationComponent);

    // Last assignment; after this every field is non-null, which the getters and inject methods
    // rely on.
    this.getSeasonStoreProvider = new com_obverel_showtime_app_ApplicationComponent_getSeasonStore(builder.applicationComponent);
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills the activity's injectable fields. A module binding comes from a memoized provider and
    // repeats across calls, while a parent binding is requested again from the parent for each
    // field.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainFragment fragment) {
    // Injecting several fragments through one component gives them the same ModuleManager,
    // component finder and builder objects.
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainMenuViewImpl mainMenuViewImpl) {
    // Shares the main menu builder instance with the activity and fragment injected by this
    // component.
    mainMenuViewImplMembersInjector.injectMembers(mainMenuViewImpl);
  }

  @Override
  public void inject(UserViewImpl userViewImpl) {
    // Supplies analytics and theme managers from the parent; a null result from the parent throws
    // before any field is set.
    userViewImplMembersInjector.injectMembers(userViewImpl);
  }

  @Override
  public com.obverel.juice.model.Application getApplication() {
    // Delegates to the parent on each call; a null from the parent raises NullPointerException
    // with the component-method message instead of being returned.
    return getApplicationProvider.get();
  }

  @Override
  public ModuleComponentFinder getModuleComponentFinder() {
    // Returns the memoized finder, the same object injected into MainActivity and MainFragment and
    // passed to the intent consumer.
    return provideModuleComponentFinderProvider.get();
  }

  @Override
  public ModuleManager getModuleManager() {
    // First call may create the manager, but not the screen builders, which are still created
    // lazily through their providers.
    return provideModuleManagerProvider.get();
  }

  @Override
  public ActivityActionProvider getActivityActionProvider() {
    // Memoized per component; repeated calls return one ActivityActionProvider.
    return provideActivityActionProvider.get();
  }

  @Override
  public ContentDownloadProvider getContentDownloadProvider() {
    return provideContentDownloadProvider.get();
  }

  @Override
  public PermissionProvider getPermissionProvider() {
    return providePermissionProvider.get();
  }

  @Override
  public PictureProvider getPictureProvider() {
    return providePictureProvider.get();
  }

  @Override
  public ProfileUpdateProvider getProfileUpdateProvider() {
    return provideProfileUpdateProvider.get();
  }

  @Override
  public CardListBuilder getCardListBuilder() {
    // Returns the card list builder shared with ModuleManager and the component finder, not a
    // fresh one.
    return provideCardListBuilderProvider.get();
  }

  @Override
  public ChatBuilder getChatBuilder() {
    return provideChatBuilderProvider.get();
  }

  @Override
  public InTheatreListBuilder getInTheatreListBuilder() {
    return provideInTheatreListBuilderProvider.get();
  }

  @Override
  public ListMapBuilder getListMapBuilder() {
    return provideListMapBuilderProvider.get();
  }

  @Override
  public MainMenuBuilder getMainMenuBuilder() {
    // The same main menu builder instance that the fragment and the main menu view receive.
    return provideMainMenuBuilderProvider.get();
  }

  @Override
  public SeasonBuilder getSeasonBuilder() {
    return provideSeasonBuilderProvider.get();
  }

  @Override
  public TicketListBuilder getTicketListBuilder() {
    return provideTicketListBuilderProvider.get();
  }

  @Override
  public TicketDetailBuilder getTicketDetailBuilder() {
    return provideTicketDetailBuilderProvider.get();
  }

  @Override
  public TosPopUpBuilder getTosPopUpBuilder() {
    // Shared terms-of-service pop-up builder, also handed to ModuleManager and the activity
    // injector.
    return provideTosPopUpBuilderProvider.get();
  }

  @Override
  public WishListBuilder getWishListBuilder() {
    return provideWishListBuilderProvider.get();
  }

  @Override
  public DialogProvider getDialogProvider() {
    return provideDialogProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    // Analytics manager straight from the parent; this component adds no caching of its own.
    return getAnalyticsManagerProvider.get();
  }

  @Override
  public AudioPlayerManager getAudioPlayerManager() {
    return getAudioPlayerManagerProvider.get();
  }

  @Override
  public BookingManager getBookingManager() {
    return getBookingManagerProvider.get();
  }

  @Override
  public ChatManager getChatManager() {
    return getChatManagerProvider.get();
  }

  @Override
  public CustomerManager getCustomerManager() {
    // Returns this component's own CustomerManager, built from parent-supplied store and web
    // service; a second component built by a new builder would hold a different one.
    return provideCustomerManagerProvider.get();
  }

  @Override
  public FileDownloadManager getFileDownloaderManager() {
    // Passes through to the parent's getFileDownloaderManager, checked for null.
    return getFileDownloaderManagerProvider.get();
  }

  @Override
  public HistoryManager getHistoryManager() {
    return getHistoryManagerProvider.get();
  }

  @Override
  public LocationManager getLocationManager() {
    return getLocationManagerProvider.get();
  }

  @Override
  public DeviceLocationManager getDeviceLocationManager() {
    // Memoized module instance, separate from the parent-backed LocationManager returned by
    // getLocationManager.
    return provideDeviceLocationManagerProvider.get();
  }

  @Override
  public TicketManager getTicketManager() {
    return getTicketManagerProvider.get();
  }

  @Override
  public MetaData getMetaData() {
    return getMetaDataProvider.get();
  }

  @Override
  public OrderManager getOrderManager() {
    return getOrderManagerProvider.get();
  }

  @Override
  public ReviewFacebookShareManager getReviewFacebookShareManager() {
    // Module-scoped review share manager, created on first call and reused afterwards.
    return provideReviewFacebookShareManagerProvider.get();
  }

  @Override
  public SeasonManager getSeasonManager() {
    return getSeasonManagerProvider.get();
  }

  @Override
  public ShareManager getShareManager() {
    // Per-component ShareManager assembled from content store and metadata on first call.
    return provideShareManagerProvider.get();
  }

  @Override
  public SocialManager getSocialManager() {
    return getSocialManagerProvider.get();
  }

  @Override
  public WishListManager getWishListManager() {
    return getWishListManagerProvider.get();
  }

  @Override
  public WordPressContentManager getWordPressContentManager() {
    // Can return null, because its provider skips the non-null check that every other
    // parent-backed getter applies.
    return getWordPressContentManagerProvider.get();
  }

  @Override
  public ResourceManager getResourceManager() {
    return getResourceManagerProvider.get();
  }

  @Override
  public ThemeManager getThemeManager() {
    // Same theme manager source the fragment, main menu view and user view injectors use.
    return getThemeManagerProvider.get();
  }

  @Override
  public ViewModelConfigurationManager getViewModelConfigurationManager() {
    return getViewModelConfigurationManagerProvider.get();
  }

  @Override
  public CacheStore getCacheStore() {
    return getCacheStoreProvider.get();
  }

  @Override
  public ContentStore getContentStore() {
    return getContentStoreProvider.get();
  }

  @Override
  public ChatStore getChatStore() {
    return getChatStoreProvider.get();
  }

  @Override
  public CustomerStore getCustomerStore() {
    return getCustomerStoreProvider.get();
  }

  @Override
  public FeedbackStore getFeedbackStore() {
    return getFeedbackStoreProvider.get();
  }

  @Override
  public FileStore getFileStore() {
    return getFileStoreProvider.get();
  }

  @Override
  public LocationStore getLocationStore() {
    return getLocationStoreProvider.get();
  }

  @Override
  public MoreMenuConfig getMoreMenuConfig() {
    return getMoreMenuConfigProvider.get();
  }

  @Override
  public SeasonStore getSeasonStore() {
    return getSeasonStoreProvider.get();
  }

  @Override
  public SettingStore getSettingStore() {
    // The same parent-backed settings provider that the advertising builder factory received.
    return getSettingStoreProvider.get();
  }

  @Override
  public TimedReviewStore getTimedReviewStore() {
    return getTimedReviewStoreProvider.get();
  }

  @Override
  public TimedSurveyStore getTimedSurveyStore() {
    // Parent-backed timed survey store, also injected into MainActivity.
    return getTimedSurveyStoreProvider.get();
  }

  /**
   * Collects the two inputs; each setter rejects null at once, and calling a setter again replaces
   * the earlier value.
   */
  public static final class Builder {
    private MainActivityModule mainActivityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Because setters already reject null, these checks only catch a setter that was never called.
     * Each successful build yields a new component with its own memoized objects, so two built
     * components share nothing created by the module.
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        // The message names the missing type by its canonical name, for example the full name of
        // MainActivityModule, so the failing setup is clear.
        throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      // Preconditions.checkNotNull throws NullPointerException immediately, so a null module never
      // reaches build.
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Stored as given; the nested provider adapters keep this reference and call it on every
      // get.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one ApplicationComponent getter to a Provider so factories and injectors can take it.
   * get calls the parent each time and throws NullPointerException with the component-method
   * message if the parent returns null.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getSettingStore implements Provider<SettingStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getSettingStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SettingStore get() {
      // The null check runs on every call, not once, so a parent that later starts returning null
      // fails at that later call.
      return Preconditions.checkNotNull(applicationComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getChatStore implements Provider<ChatStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getChatStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChatStore get() {
      return Preconditions.checkNotNull(applicationComponent.getChatStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Content store adapter; its provider feeds the customer manager, share manager, intent consumer
   * and activity injector.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getContentStore implements Provider<ContentStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getContentStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ContentStore get() {
      return Preconditions.checkNotNull(applicationComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getCacheStore implements Provider<CacheStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getCacheStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CacheStore get() {
      return Preconditions.checkNotNull(applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getCustomerStore implements Provider<CustomerStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getCustomerStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CustomerStore get() {
      return Preconditions.checkNotNull(applicationComponent.getCustomerStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getFeedbackStore implements Provider<FeedbackStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getFeedbackStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeedbackStore get() {
      return Preconditions.checkNotNull(applicationComponent.getFeedbackStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getLocationStore implements Provider<LocationStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getLocationStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocationStore get() {
      return Preconditions.checkNotNull(applicationComponent.getLocationStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getTimedReviewStore implements Provider<TimedReviewStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getTimedReviewStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TimedReviewStore get() {
      return Preconditions.checkNotNull(applicationComponent.getTimedReviewStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getTimedSurveyStore implements Provider<TimedSurveyStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getTimedSurveyStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TimedSurveyStore get() {
      return Preconditions.checkNotNull(applicationComponent.getTimedSurveyStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getAnalyticsManager implements Provider<AnalyticsManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getAnalyticsManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getAudioPlayerManager implements Provider<AudioPlayerManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getAudioPlayerManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AudioPlayerManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAudioPlayerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getContentManager implements Provider<ContentManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getContentManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ContentManager get() {
      return Preconditions.checkNotNull(applicationComponent.getContentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the customer web service, whose only direct consumers here are the customer
   * manager factory and nothing else.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getCustomerWebService implements Provider<CustomerWebService> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getCustomerWebService(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CustomerWebService get() {
      return Preconditions.checkNotNull(applicationComponent.getCustomerWebService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getFileDownloaderManager implements Provider<FileDownloadManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getFileDownloaderManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileDownloadManager get() {
      return Preconditions.checkNotNull(applicationComponent.getFileDownloaderManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getHistoryManager implements Provider<HistoryManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getHistoryManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HistoryManager get() {
      return Preconditions.checkNotNull(applicationComponent.getHistoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getLocationManager implements Provider<LocationManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getLocationManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocationManager get() {
      return Preconditions.checkNotNull(applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Metadata adapter used by both the share manager and intent consumer factories as well as
   * getMetaData.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getMetaData implements Provider<MetaData> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getMetaData(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MetaData get() {
      return Preconditions.checkNotNull(applicationComponent.getMetaData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getNewsManager implements Provider<NewsManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getNewsManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsManager get() {
      return Preconditions.checkNotNull(applicationComponent.getNewsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getResourceManager implements Provider<ResourceManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getResourceManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(applicationComponent.getResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getSeasonManager implements Provider<SeasonManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getSeasonManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SeasonManager get() {
      return Preconditions.checkNotNull(applicationComponent.getSeasonManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getThemeManager implements Provider<ThemeManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getThemeManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThemeManager get() {
      return Preconditions.checkNotNull(applicationComponent.getThemeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getWishListManager implements Provider<WishListManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getWishListManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WishListManager get() {
      return Preconditions.checkNotNull(applicationComponent.getWishListManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The fully qualified Application type is used both in the implemented Provider type and the
   * return type of get.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getApplication implements Provider<com.obverel.juice.model.Application> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getApplication(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public com.obverel.juice.model.Application get() {
      return Preconditions.checkNotNull(applicationComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getBookingManager implements Provider<BookingManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getBookingManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookingManager get() {
      return Preconditions.checkNotNull(applicationComponent.getBookingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getChatManager implements Provider<ChatManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getChatManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChatManager get() {
      return Preconditions.checkNotNull(applicationComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getTicketManager implements Provider<TicketManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getTicketManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TicketManager get() {
      return Preconditions.checkNotNull(applicationComponent.getTicketManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getOrderManager implements Provider<OrderManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getOrderManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OrderManager get() {
      return Preconditions.checkNotNull(applicationComponent.getOrderManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getSocialManager implements Provider<SocialManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getSocialManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SocialManager get() {
      return Preconditions.checkNotNull(applicationComponent.getSocialManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other adapters, get passes the parent's result through without the non-null check,
   * so null is returned as is.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getWordPressContentManager implements Provider<WordPressContentManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getWordPressContentManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WordPressContentManager get() {
      return applicationComponent.getWordPressContentManager();
    }
  }

  /**
   * Standard checked adapter; only getViewModelConfigurationManager reads it.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getViewModelConfigurationManager implements Provider<ViewModelConfigurationManager> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getViewModelConfigurationManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {
      return Preconditions.checkNotNull(applicationComponent.getViewModelConfigurationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_obverel_showtime_app_ApplicationComponent_getFileStore implements Provider<FileStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getFileStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileStore get() {
      return Preconditions.checkNotNull(applicationComponent.getFileStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Checked adapter for the more-menu configuration, read only by getMoreMenuConfig.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getMoreMenuConfig implements Provider<MoreMenuConfig> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getMoreMenuConfig(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MoreMenuConfig get() {
      return Preconditions.checkNotNull(applicationComponent.getMoreMenuConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Checked adapter for the season store; getSeasonStore is its only reader, and a null from the
   * parent raises NullPointerException there.
   */
  private static class com_obverel_showtime_app_ApplicationComponent_getSeasonStore implements Provider<SeasonStore> {
    private final ApplicationComponent applicationComponent;

    com_obverel_showtime_app_ApplicationComponent_getSeasonStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SeasonStore get() {
      return Preconditions.checkNotNull(applicationComponent.getSeasonStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
