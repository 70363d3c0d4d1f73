/*
 * Sets up the app's shared services and stores as singletons for a Dagger object graph. The
 * constructor builds the content and customer stores, metadata and the location pipeline up front,
 * in dependency order, and can start region monitoring at that point. Provider methods that return
 * fields hand out those same instances. Other provider methods build a new object from the
 * module's fields, from arguments the graph supplies, or from both. @Singleton asks the component
 * to keep one result per binding, so each method body normally runs once per component.
 */
package com.obverel.showtime.app;

import android.app.Notification;

import androidx.work.Worker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.analytics.AnalyticsManagerImpl;
import com.obverel.juice.service.analytics.AnalyticsTracker;
import com.obverel.juice.service.analytics.FirebaseAnalyticsTracker;
import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.booking.BookingManagerImpl;
import com.obverel.juice.service.booking.BookingWebService;
import com.obverel.juice.service.booking.BookingWebServiceImpl;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.service.customer.CustomerWebServiceImpl;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.history.HistoryManagerImpl;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.location.LocationManagerImpl;
import com.obverel.juice.service.location.LocationWebServiceImpl;
import com.obverel.juice.service.location.RegionTransitionManager;
import com.obverel.juice.service.location.RegionTransitionManagerImpl;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.order.OrderManagerImpl;
import com.obverel.juice.service.order.OrderWebService;
import com.obverel.juice.service.order.OrderWebServiceImpl;
import com.obverel.juice.service.season.SeasonAlarmReceiver;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SeasonManagerImpl;
import com.obverel.juice.service.season.SeasonWebService;
import com.obverel.juice.service.season.SeasonWebServiceImpl;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.social.SocialManagerImpl;
import com.obverel.juice.service.social.SocialWebService;
import com.obverel.juice.service.social.SocialWebServiceImpl;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TicketManagerImpl;
import com.obverel.juice.service.ticket.TicketWebService;
import com.obverel.juice.service.ticket.TicketWebServiceImpl;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.service.wishlist.WishListManagerImpl;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.CustomerStoreImpl;
import com.obverel.juice.store.HistoryStore;
import com.obverel.juice.store.HistoryStoreImpl;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.LocationStoreImpl;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.SeasonStoreImpl;
import com.obverel.juice.store.WishListStore;
import com.obverel.juice.store.WishListStoreImpl;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.MoreMenuConfigImpl;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.audio.AudioPlayerManagerImpl;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.chat.ChatManagerImpl;
import com.obverel.showtime.service.customer.CustomNotificationWorker;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.filedownload.FileDownloadManagerImpl;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.showtime.service.news.NewsManagerImpl;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManagerImpl;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.store.CacheStoreImpl;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.ChatStoreImpl;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.FeedbackStoreImpl;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.FileStoreImpl;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.SettingStoreImpl;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedReviewStoreImpl;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.store.TimedSurveyStoreImpl;
import com.obverel.wordpress.service.WordPressContentManager;
import com.obverel.wordpress.service.WordPressContentManagerImpl;
import com.obverel.wordpress.store.WordPressContentStore;
import com.obverel.wordpress.store.WordPressContentStoreImpl;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * These fields are set once in the constructor and returned or reused by several provider
     * methods, so every consumer of those bindings shares these exact instances.
     */
    private final CustomerStore mCustomerStore;
    private final Application mApplication;

    private final MetaData mMetaData;

    private final ContentStore mContentStore;
    private final ContentManager mContentManager;

    private final LocationStore mLocationStore;
    private final LocationManager mLocationManager;
    private final RegionTransitionManager mRegionTransitionManager;
    private final WordPressContentStore mWordPressContentStore;
    /**
     * The ObjectMapper is read only by provideSettingStore, so it is one shared mapper for
     * settings serialization.
     */
    private final ObjectMapper mObjectMapper;

    /**
     * Construction order matters: the content store comes first because MetaData and
     * ContentManager take it, and the location store needs MetaData. The region transition manager
     * needs the location and customer stores, and the location manager needs the region transition
     * manager. Reordering these lines would pass a still-null final field into a constructor.
     */
    public ApplicationModule(Application application, int launchNotificationId, Notification launchNotification) {

        mApplication = application;
        mContentStore = new ContentStoreImpl();
        mMetaData = new MetaDataImpl(application, mContentStore);
        mContentManager = new ContentManagerImpl(mApplication, mContentStore, mMetaData);
        mCustomerStore = new CustomerStoreImpl(application);
        mLocationStore = new LocationStoreImpl(application, mMetaData);
        // This LocationWebServiceImpl is built inline and kept by no field or provider, so the
        // region transition manager is its only holder.
        mRegionTransitionManager = new RegionTransitionManagerImpl(application,
                new LocationWebServiceImpl(mContentStore, mCustomerStore), mLocationStore, mContentStore, mCustomerStore);
        // The launch notification id and Notification go only to LocationManagerImpl; the module
        // keeps no reference to them.
        mLocationManager = new LocationManagerImpl(application, launchNotificationId,
                launchNotification, mRegionTransitionManager, mLocationStore);

        // Monitoring starts here only if fine location permission is already granted when the
        // module is built. If it is not, nothing in this module starts it later, so a later grant
        // needs a startMonitoring call elsewhere.
        if (Permissions.isPermissionGranted(application, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The stored regions are copied into an array; with no stored regions this passes a
            // zero-length array. The second argument is always null here.
            mLocationManager.startMonitoring(mLocationStore.loadAll().toArray(new LocationRegion[0]), null);
        }

        // The WordPress store is built eagerly, even though provideWordPressContentManager builds
        // a manager around it only for one application code.
        mWordPressContentStore = new WordPressContentStoreImpl(application);
        mObjectMapper = new ObjectMapper();
    }

    @Provides
    @Singleton
    public com.obverel.juice.model.Application provideApplication() {
        // The application model is read from the constructor's content store, not the injected
        // ContentStore binding; with @Singleton it is read once per component.
        return mContentStore.loadApplication();
    }

    @Provides
    @Singleton
    public List<AnalyticsTracker> provideAnalyticsTrackers() {
        // The list is mutable and holds a single Firebase tracker, so a tracker added here reaches
        // every AnalyticsManager consumer through providesAnalyticsManager.
        List<AnalyticsTracker> trackers = new ArrayList<>();
        trackers.add(new FirebaseAnalyticsTracker(mApplication));
        return trackers;
    }

    @Provides
    @Singleton
    public AnalyticsManager providesAnalyticsManager(List<AnalyticsTracker> analyticsTrackers) {
        // Trackers are registered one by one in list order; an empty list would yield a manager
        // with no trackers.
        AnalyticsManager analyticsManager = new AnalyticsManagerImpl();
        for (AnalyticsTracker analyticsTracker : analyticsTrackers) {
            analyticsManager.addTracker(analyticsTracker);
        }
        return analyticsManager;
    }

    @Provides
    @Singleton
    public BookingWebService provideBookingWebService() {
        // Every web service provider in this module passes the module's own mContentStore and
        // mCustomerStore rather than injected arguments.
        return new BookingWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public BookingManager provideBookingManager(BookingWebService bookingWebService,
                                                CustomerStore customerStore,
                                                ContentStore contentStore) {
        // The CustomerStore argument resolves through provideCustomerStore to mCustomerStore,
        // while ContentStore resolves through provideContentStore. So the manager and its web
        // service share the customer store but can hold different content store instances.
        return new BookingManagerImpl(mApplication, bookingWebService, customerStore, contentStore);
    }

    @Provides
    @Singleton
    public ChatManager provideChatManager(ContentStore contentStore, ChatStore chatStore, SocialManager socialManager) {
        // ChatManager needs a SocialManager, so creating it also resolves the social web service
        // and social manager bindings.
        return new ChatManagerImpl(contentStore, chatStore, socialManager);
    }

    @Provides
    @Singleton
    public ContentManager provideContentManager() {
        // This returns the constructor-built manager that was wired to mContentStore and
        // mMetaData, not a new one.
        return mContentManager;
    }

    @Provides
    @Singleton
    public HistoryStore provideHistoryStore() {
        return new HistoryStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public HistoryManager provideHistoryManager(HistoryStore historyStore, ContentStore contentStore) {
        return new HistoryManagerImpl(historyStore, contentStore);
    }

    @Provides
    @Singleton
    public LocationManager provideLocationManager() {
        return mLocationManager;
    }

    @Provides
    @Singleton
    public AudioPlayerManager provideAudioPlayerManager(AnalyticsManager analyticsManager,
                                                        ContentStore contentStore,
                                                        CustomerStore customerStore,
                                                        ThemeManager themeManager) {
        // The audio player gets the application context rather than the Application object itself.
        return new AudioPlayerManagerImpl(analyticsManager, contentStore, mApplication.getApplicationContext(), customerStore, themeManager);
    }

    @Provides
    @Singleton
    public FileDownloadManager provideFileDownloaderManager(FileStore fileStore) {
        return new FileDownloadManagerImpl(mApplication.getApplicationContext(), fileStore);
    }

    @Provides
    @Singleton
    public MetaData provideMetaData() {
        return mMetaData;
    }

    @Provides
    @Singleton
    public NewsManager provideNewsManager(ContentStore contentStore, WordPressContentManager wordPressContentManager) {
        return new NewsManagerImpl(contentStore, wordPressContentManager);
    }

    @Provides
    @Singleton
    public Class<? extends Worker> getCustomNotificationWorker() {
        // This binds the worker's Class object, not a worker instance, so consumers receive the
        // type only.
        return CustomNotificationWorker.class;
    }

    @Provides
    @Singleton
    public OrderWebService provideOrderWebService() {
        return new OrderWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public OrderManager providerOrderManager(OrderWebService orderWebService,
                                             CustomerStore customerStore,
                                             ContentStore contentStore) {
        return new OrderManagerImpl(mApplication, orderWebService, customerStore, contentStore);
    }

    @Provides
    @Singleton
    public SeasonWebService provideSeasonWebService() {
        return new SeasonWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public SeasonManager provideSeasonManager(SeasonWebService seasonWebService,
                                              SeasonStore seasonStore,
                                              CustomerStore customerStore,
                                              ContentStore contentStore,
                                              MetaData metaData) {
        // SeasonManagerImpl takes the injected SeasonStore, and provideSeasonStore builds that
        // store from the injected ContentStore.
        return new SeasonManagerImpl(mApplication, seasonWebService, seasonStore, customerStore, contentStore, metaData);
    }

    @Provides
    @Singleton
    public SocialWebService provideSocialWebService() {
        return new SocialWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public SocialManager provideSocialManager(SocialWebService socialWebService,
                                              CustomerStore customerStore,
                                              ContentStore contentStore) {
        return new SocialManagerImpl(mApplication, socialWebService, customerStore, contentStore);
    }

    @Provides
    @Singleton
    public TicketManager provideTicketManager(TicketWebService ticketWebService,
                                              CustomerStore customerStore,
                                              ContentStore contentStore) {
        return new TicketManagerImpl(mApplication, ticketWebService, customerStore, contentStore);
    }

    @Provides
    @Singleton
    public TicketWebService provideTicketWebService() {
        return new TicketWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public WishListStore provideWishListStore() {
        return new WishListStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public WishListManager provideWishListManager(WishListStore wishListStore,
                                                  MetaData metaData,
                                                  ContentStore contentStore) {
        // The constructor takes contentStore before metaData, the reverse of this method's
        // parameter order.
        return new WishListManagerImpl(mApplication, wishListStore, contentStore, metaData);
    }

    @Provides
    @Singleton
    public WordPressContentStore provideWordPressContentStore() {
        return mWordPressContentStore;
    }

    @Provides
    @Singleton
    public WordPressContentManager provideWordPressContentManager(
            com.obverel.juice.model.Application application,
            WordPressContentStore wordPressContentStore) {
        // WordPress content is only available for a single app code
        if ("tuttodanza".equals(application.getCode())) {
            // The code check reads the injected application model, while the manager receives the
            // Android Application held in mApplication plus the shared WordPress store.
            return new WordPressContentManagerImpl(mApplication, wordPressContentStore);
        }
        return null;
    }

    @Provides
    @Singleton
    public ResourceManager provideResourceManager() {
        return new ResourceManagerImpl(mApplication);
    }

    @Provides
    @Singleton
    public ThemeManager provideThemeManager() {
        return new ThemeManagerImpl(mApplication);
    }

    @Provides
    @Singleton
    public ViewModelConfigurationManager provideViewModelConfigurationManager(ResourceManager resourceManager) {
        return new ViewModelConfigurationManagerImpl(resourceManager);
    }

    @Provides
    @Singleton
    public CacheStore provideCacheStore() {
        return new CacheStoreImpl();
    }

    @Provides
    @Singleton
    public ChatStore provideChatStore() {
        return new ChatStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public ContentStore provideContentStore() {
        // This builds a second ContentStoreImpl, separate from mContentStore, which MetaData,
        // ContentManager, the application model and every web service in this module use.
        return new ContentStoreImpl();
    }

    @Provides
    @Singleton
    public FeedbackStore provideFeedbackStore() {
        return new FeedbackStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public FileStore provideFileStore() {
        return new FileStoreImpl(mApplication.getApplicationContext());
    }

    @Provides
    @Singleton
    public MoreMenuConfig provideMoreMenuConfig() {
        return new MoreMenuConfigImpl();
    }

    @Provides
    @Singleton
    public SettingStore provideSettingStore() {
        // The setting store reuses the constructor's MetaData and the module's single
        // ObjectMapper.
        return new SettingStoreImpl(mMetaData, mObjectMapper);
    }

    @Provides
    @Singleton
    public TimedReviewStore provideTimedReviewStore() {
        // The timed review and timed survey stores both take the same shared MetaData instance.
        return new TimedReviewStoreImpl(mApplication, mMetaData);
    }

    @Provides
    @Singleton
    public TimedSurveyStore provideTimedSurveyStore() {
        return new TimedSurveyStoreImpl(mApplication, mMetaData);
    }

    @Provides
    @Singleton
    public CustomerStore provideCustomerStore() {
        // This returns the same customer store that the location web service and the region
        // transition manager were built with in the constructor.
        return mCustomerStore;
    }

    @Provides
    @Singleton
    public CustomerWebService provideCustomerWebService() {
        return new CustomerWebServiceImpl(mContentStore, mCustomerStore);
    }

    @Provides
    @Singleton
    public RegionTransitionManager provideRegionTransitionManager() {
        // Injected consumers get the same region transition manager that LocationManagerImpl
        // drives.
        return mRegionTransitionManager;
    }

    @Provides
    @Singleton
    public LocationStore provideLocationStore() {
        // This is the store whose loadAll result seeded region monitoring in the constructor.
        return mLocationStore;
    }

    @Provides
    @Singleton
    public Class<? extends SeasonAlarmReceiver> provideSeasonAlarmReceiver() {
        // The class token is bound with its fully qualified name, so consumers receive the
        // receiver type rather than an instance.
        return com.obverel.showtime.service.season.SeasonAlarmReceiver.class;
    }

    @Provides
    @Singleton
    public SeasonStore provideSeasonStore(ContentStore contentStore) {
        // The season store is built from the injected ContentStore binding, not from
        // mContentStore.
        return new SeasonStoreImpl(mApplication, contentStore);
    }
}
