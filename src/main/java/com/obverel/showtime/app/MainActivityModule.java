/*
 * Supplies MainActivity's object graph through Dagger. The module is built around one
 * MainActivity, which it hands out directly under several provider interfaces and passes into the
 * services it constructs. It also creates one builder for each app module (advertising, chat,
 * ticket list and the rest). Those builders flow into checkAndCreateModuleManager, which creates a
 * single ModuleManagerImpl and serves it as both the ModuleComponentFinder and the ModuleManager.
 * IntentConsumer reads that shared instance from the mModuleManager field rather than from a
 * parameter, so it depends on provideModuleComponentFinder having run first.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerImpl;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.location.DeviceLocationManagerImpl;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.sharing.ShareManagerImpl;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStoreImpl;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleManagerImpl;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.module.advertising.AdvertisingBuilder;
import com.obverel.showtime.module.advertising.AdvertisingBuilderImpl;
import com.obverel.showtime.module.audioplayer.builder.AudioPlayerBuilder;
import com.obverel.showtime.module.audioplayer.builder.AudioPlayerBuilderImpl;
import com.obverel.showtime.module.calendarlist.CalendarListBuilder;
import com.obverel.showtime.module.calendarlist.CalendarListBuilderImpl;
import com.obverel.showtime.module.carddetail.builder.CardDetailBuilder;
import com.obverel.showtime.module.carddetail.builder.CardDetailBuilderImpl;
import com.obverel.showtime.module.cardlist.builder.CardListBuilderImpl;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.chat.ChatBuilderImpl;
import com.obverel.showtime.module.companylist.CompanyListBuilder;
import com.obverel.showtime.module.companylist.CompanyListBuilderImpl;
import com.obverel.showtime.module.contentdownloadpopup.builder.ContentDownloadPopUpBuilder;
import com.obverel.showtime.module.contentdownloadpopup.builder.ContentDownloadPopUpBuilderImpl;
import com.obverel.showtime.module.homelist.HomeListBuilder;
import com.obverel.showtime.module.homelist.HomeListBuilderImpl;
import com.obverel.showtime.module.inappdisclosurepopup.builder.InAppDisclosurePopUpBuilder;
import com.obverel.showtime.module.inappdisclosurepopup.builder.InAppDisclosurePopUpBuilderImpl;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilderImpl;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.module.listmap.builder.ListMapBuilderImpl;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilderImpl;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilderImpl;
import com.obverel.showtime.module.newslist.builder.NewsListBuilder;
import com.obverel.showtime.module.newslist.builder.NewsListBuilderImpl;
import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilder;
import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilderImpl;
import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilder;
import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilderImpl;
import com.obverel.showtime.module.purchaseweb.builder.PurchaseWebBuilder;
import com.obverel.showtime.module.purchaseweb.builder.PurchaseWebBuilderImpl;
import com.obverel.showtime.module.pushpopup.builder.PushPopUpBuilder;
import com.obverel.showtime.module.pushpopup.builder.PushPopUpBuilderImpl;
import com.obverel.showtime.module.recentlist.builder.RecentListBuilder;
import com.obverel.showtime.module.recentlist.builder.RecentListBuilderImpl;
import com.obverel.showtime.module.review.ReviewBuilder;
import com.obverel.showtime.module.review.ReviewBuilderImpl;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilderImpl;
import com.obverel.showtime.module.survey.SurveyBuilder;
import com.obverel.showtime.module.survey.SurveyBuilderImpl;
import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilder;
import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilderImpl;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilderImpl;
import com.obverel.showtime.module.timedaction.TimedActionBuilder;
import com.obverel.showtime.module.timedaction.TimedActionBuilderImpl;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilderImpl;
import com.obverel.showtime.module.tourdetail.builder.TourDetailBuilder;
import com.obverel.showtime.module.tourdetail.builder.TourDetailBuilderImpl;
import com.obverel.showtime.module.tourlist.TourListBuilder;
import com.obverel.showtime.module.tourlist.TourListBuilderImpl;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilderImpl;
import com.obverel.showtime.service.location.LocationProviderChangeReceiver;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;

import dagger.Provides;

@dagger.Module
public class MainActivityModule {

    /**
     * The activity that every activity-bound provider either returns as-is or passes to the
     * objects it builds. It is fixed for the lifetime of this module instance.
     */
    private final MainActivity mActivity;
    /**
     * Null until the first call to checkAndCreateModuleManager. After that it is the single
     * ModuleManagerImpl returned as both ModuleComponentFinder and ModuleManager, and it is the
     * instance provideIntentConsumer reads directly.
     */
    private ModuleManagerImpl mModuleManager;

    public MainActivityModule(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * Builds the IntentConsumer from the activity, the shared module manager and injected
     * services. Of those services, only CustomerManager and ModuleComponentFinder come from this
     * module. The manager is read from mModuleManager instead of a parameter. Java evaluates the
     * moduleComponentFinder argument before this body runs, and resolving it calls
     * provideModuleComponentFinder, which sets that field. Dropping that parameter would leave the
     * field possibly null here.
     */
    @ActivityScope
    @Provides
    public IntentConsumer provideIntentConsumer(MetaData metaData, CustomerManager customerManager, ModuleComponentFinder moduleComponentFinder, LocationStore locationStore, ContentStore contentStore, AnalyticsManager analyticsManager, ResourceManager resourceManager) {
        return new IntentConsumer(mActivity, metaData, customerManager, moduleComponentFinder, mModuleManager, locationStore, contentStore, analyticsManager, resourceManager);
    }

    /**
     * The activity itself is the ActivityActionProvider. This method and the next five return the
     * same mActivity under different interface types, so MainActivity must implement each of those
     * interfaces for the module to compile.
     */
    @ActivityScope
    @Provides
    public ActivityActionProvider provideActivityActionProvider() {
        return mActivity;
    }

    /**
     * Content-download requests from injected code therefore land on the activity's own
     * ContentDownloadProvider methods.
     */
    @ActivityScope
    @Provides
    public ContentDownloadProvider provideContentDownloadProvider() {
        return mActivity;
    }

    /**
     * Dialog requests are routed to the same activity instance; no separate dialog object exists.
     */
    @ActivityScope
    @Provides
    public DialogProvider provideDialogProvider() {
        return mActivity;
    }

    /**
     * Every consumer that injects PermissionProvider receives this one activity reference.
     */
    @ActivityScope
    @Provides
    public PermissionProvider providePermissionProvider() {
        return mActivity;
    }

    /**
     * Picture requests likewise resolve to mActivity, with nothing new allocated.
     */
    @ActivityScope
    @Provides
    public PictureProvider providePictureProvider() {
        return mActivity;
    }

    /**
     * This is the last of the six activity-returning providers; like the others, it only returns
     * the stored reference.
     */
    @ActivityScope
    @Provides
    public ProfileUpdateProvider provideProfileUpdateProvider() {
        return mActivity;
    }

    /**
     * Combines the injected web service and content store, which must be bound outside this
     * module, with a CustomerStoreImpl constructed here from the activity. The store is created
     * inline, so it is not a binding of this module; each call produces a fresh store for the new
     * manager.
     */
    @ActivityScope
    @Provides
    public CustomerManager provideCustomerManager(ContentStore contentStore, CustomerWebService webService) {
        return new CustomerManagerImpl(mActivity, webService, new CustomerStoreImpl(mActivity), contentStore);
    }

    /**
     * Constructed with no arguments and no reference to the activity, unlike most providers in
     * this module.
     */
    @ActivityScope
    @Provides
    public ForegroundBroadcastReceiver provideForegroundBroadcastReceiver() {
        return new ForegroundBroadcastReceiver();
    }

    /**
     * Also built without the activity, in the same way as the foreground receiver above.
     */
    @ActivityScope
    @Provides
    public LocationProviderChangeReceiver provideLocationProviderChangeReceiver() {
        return new LocationProviderChangeReceiver();
    }

    /**
     * Serves the shared ModuleManagerImpl as the ModuleComponentFinder. It accepts every builder
     * only to forward them. Once mModuleManager exists those arguments are ignored, so whichever
     * of this method or provideModuleManager Dagger calls first decides which builder instances
     * the manager keeps.
     */
    @ActivityScope
    @Provides
    public ModuleComponentFinder provideModuleComponentFinder(AdvertisingBuilder advertisingBuilder,
                                                          AudioPlayerBuilder audioPlayerBuilder,
                                                          CalendarListBuilder calendarListBuilder,
                                                          CardDetailBuilder cardDetailBuilder,
                                                          CardListBuilder cardListBuilder,
                                                          ChatBuilder chatBuilder,
                                                          CompanyListBuilder companyListBuilder,
                                                          ContentDownloadPopUpBuilder contentDownloadPopUpBuilder,
                                                          HomeListBuilder homeListBuilder,
                                                          InAppDisclosurePopUpBuilder inAppDisclosurePopUpBuilder,
                                                          InTheatreListBuilder inTheatreListBuilder,
                                                          ListMapBuilder listMapBuilder,
                                                          MainMenuBuilder mainMenuBuilder,
                                                          MoreMenuItemListBuilder moreMenuItemListBuilder,
                                                          NewsListBuilder newsListBuilder,
                                                          PanelCalendarDetailBuilder panelCalendarDetailBuilder,
                                                          PushPopUpBuilder pushPopUpBuilder,
                                                          PurchaseWebBuilder purchaseWebBuilder,
                                                          RecentListBuilder recentListBuilder,
                                                          ReviewBuilder reviewBuilder,
                                                          SeasonBuilder seasonBuilder,
                                                          SurveyBuilder surveyBuilder,
                                                          TicketListBuilder ticketListBuilder,
                                                          TicketDetailBuilder ticketDetailBuilder,
                                                          TimedActionBuilder timedActionBuilder,
                                                          TosPopUpBuilder tosPopUpBuilder,
                                                          TourDetailBuilder tourDetailBuilder,
                                                          TourListBuilder tourListBuilder,
                                                          WishListBuilder wishListBuilder) {

        // The ModuleManagerImpl result is assignable to ModuleComponentFinder, which is what lets
        // one object satisfy both bindings.
        return checkAndCreateModuleManager(advertisingBuilder, audioPlayerBuilder, calendarListBuilder,
                cardDetailBuilder, cardListBuilder, chatBuilder, companyListBuilder, contentDownloadPopUpBuilder,
                homeListBuilder, inAppDisclosurePopUpBuilder, inTheatreListBuilder, listMapBuilder, mainMenuBuilder,
                moreMenuItemListBuilder, newsListBuilder, panelCalendarDetailBuilder, pushPopUpBuilder, purchaseWebBuilder,
                recentListBuilder, reviewBuilder, seasonBuilder, surveyBuilder, ticketListBuilder, ticketDetailBuilder,
                timedActionBuilder, tosPopUpBuilder, tourDetailBuilder, tourListBuilder, wishListBuilder);
    }

    /**
     * Serves ModuleManager from the same cached instance. Code that injects ModuleManager and code
     * that injects ModuleComponentFinder therefore share one object and its state.
     */
    @ActivityScope
    @Provides
    public ModuleManager provideModuleManager(AdvertisingBuilder advertisingBuilder,
                                              AudioPlayerBuilder audioPlayerBuilder,
                                              CalendarListBuilder calendarListBuilder,
                                              CardDetailBuilder cardDetailBuilder,
                                              CardListBuilder cardListBuilder,
                                              ChatBuilder chatBuilder,
                                              CompanyListBuilder companyListBuilder,
                                              ContentDownloadPopUpBuilder contentDownloadPopUpBuilder,
                                              HomeListBuilder homeListBuilder,
                                              InAppDisclosurePopUpBuilder inAppDisclosurePopUpBuilder,
                                              InTheatreListBuilder inTheatreListBuilder,
                                              ListMapBuilder listMapBuilder,
                                              MainMenuBuilder mainMenuBuilder,
                                              MoreMenuItemListBuilder moreMenuItemListBuilder,
                                              NewsListBuilder newsListBuilder,
                                              PanelCalendarDetailBuilder panelCalendarDetailBuilder,
                                              PushPopUpBuilder pushPopUpBuilder,
                                              PurchaseWebBuilder purchaseWebBuilder,
                                              RecentListBuilder recentListBuilder,
                                              ReviewBuilder reviewBuilder,
                                              SeasonBuilder seasonBuilder,
                                              SurveyBuilder surveyBuilder,
                                              TicketListBuilder ticketListBuilder,
                                              TicketDetailBuilder ticketDetailBuilder,
                                              TimedActionBuilder timedActionBuilder,
                                              TosPopUpBuilder tosPopUpBuilder,
                                              TourDetailBuilder tourDetailBuilder,
                                              TourListBuilder tourListBuilder,
                                              WishListBuilder wishListBuilder) {

        // Uses the same argument order as provideModuleComponentFinder. On every call after the
        // first, the cached field is returned and these builders go unused.
        return checkAndCreateModuleManager(advertisingBuilder, audioPlayerBuilder, calendarListBuilder,
                cardDetailBuilder, cardListBuilder, chatBuilder, companyListBuilder, contentDownloadPopUpBuilder,
                homeListBuilder, inAppDisclosurePopUpBuilder, inTheatreListBuilder, listMapBuilder, mainMenuBuilder,
                moreMenuItemListBuilder, newsListBuilder, panelCalendarDetailBuilder, pushPopUpBuilder, purchaseWebBuilder,
                recentListBuilder, reviewBuilder, seasonBuilder, surveyBuilder, ticketListBuilder, ticketDetailBuilder,
                timedActionBuilder, tosPopUpBuilder, tourDetailBuilder, tourListBuilder, wishListBuilder);
    }

    /**
     * Creates the ModuleManagerImpl on first use and caches it, so this module instance yields at
     * most one manager. It takes 29 builders, passed after the activity in the order the
     * constructor expects. Adding a builder to the manager means extending this signature and both
     * provider methods that call it.
     */
    private ModuleManagerImpl checkAndCreateModuleManager(AdvertisingBuilder advertisingBuilder,
                                                          AudioPlayerBuilder audioPlayerBuilder,
                                                          CalendarListBuilder calendarListBuilder,
                                                          CardDetailBuilder cardDetailBuilder,
                                                          CardListBuilder cardListBuilder,
                                                          ChatBuilder chatBuilder,
                                                          CompanyListBuilder companyListBuilder,
                                                          ContentDownloadPopUpBuilder contentDownloadPopUpBuilder,
                                                          HomeListBuilder homeListBuilder,
                                                          InAppDisclosurePopUpBuilder inAppDisclosurePopUpBuilder,
                                                          InTheatreListBuilder inTheatreListBuilder,
                                                          ListMapBuilder listMapBuilder,
                                                          MainMenuBuilder mainMenuBuilder,
                                                          MoreMenuItemListBuilder moreMenuItemListBuilder,
                                                          NewsListBuilder newsListBuilder,
                                                          PanelCalendarDetailBuilder panelCalendarDetailBuilder,
                                                          PushPopUpBuilder pushPopUpBuilder,
                                                          PurchaseWebBuilder purchaseWebBuilder,
                                                          RecentListBuilder recentListBuilder,
                                                          ReviewBuilder reviewBuilder,
                                                          SeasonBuilder seasonBuilder,
                                                          SurveyBuilder surveyBuilder,
                                                          TicketListBuilder ticketListBuilder,
                                                          TicketDetailBuilder ticketDetailBuilder,
                                                          TimedActionBuilder timedActionBuilder,
                                                          TosPopUpBuilder tosPopUpBuilder,
                                                          TourDetailBuilder tourDetailBuilder,
                                                          TourListBuilder tourListBuilder,
                                                          WishListBuilder wishListBuilder) {
        // The check is unsynchronized, so the one-instance result holds only when these calls come
        // from a single thread.
        if (mModuleManager == null) {
            // The activity goes first, followed by the builders in the order received. Later calls
            // skip this step and keep the first set of builders.
            mModuleManager = new ModuleManagerImpl(mActivity, advertisingBuilder, audioPlayerBuilder, calendarListBuilder,
                    cardDetailBuilder, cardListBuilder, chatBuilder, companyListBuilder, contentDownloadPopUpBuilder,
                    homeListBuilder, inAppDisclosurePopUpBuilder, inTheatreListBuilder, listMapBuilder, mainMenuBuilder,
                    moreMenuItemListBuilder, newsListBuilder, panelCalendarDetailBuilder, pushPopUpBuilder, purchaseWebBuilder,
                    recentListBuilder, reviewBuilder, seasonBuilder, surveyBuilder, ticketListBuilder, ticketDetailBuilder,
                    timedActionBuilder, tosPopUpBuilder, tourDetailBuilder, tourListBuilder, wishListBuilder);
        }

        // Returns the cached manager, whether it was built on this call or an earlier one.
        return mModuleManager;
    }

    /**
     * Constructed from the activity alone; no other binding feeds it.
     */
    @ActivityScope
    @Provides
    public ReviewFacebookShareManager provideReviewFacebookShareManager() {
        return new ReviewFacebookShareManager(mActivity);
    }

    /**
     * The activity comes from this module. ContentStore and MetaData have no provider here, so
     * they must be bound elsewhere in the component.
     */
    @ActivityScope
    @Provides
    public ShareManager provideShareManager(ContentStore contentStore, MetaData metaData) {
        return new ShareManagerImpl(mActivity, contentStore, metaData);
    }

    @Provides
    @ActivityScope
    public DeviceLocationManager provideDeviceLocationManager() {
        return new DeviceLocationManagerImpl(mActivity);
    }

    /**
     * The only builder here with a dependency: a SettingStore, which this module does not provide
     * and so must come from elsewhere in the component.
     */
    @Provides
    @ActivityScope
    public AdvertisingBuilder provideAdvertisingBuilder(SettingStore settingStore) {
        return new AdvertisingBuilderImpl(settingStore);
    }

    /**
     * Takes no arguments. The result feeds the audioPlayerBuilder parameter of both module-manager
     * providers.
     */
    @Provides
    @ActivityScope
    public AudioPlayerBuilder provideAudioPlayerBuilder() {
        return new AudioPlayerBuilderImpl();
    }

    /**
     * Also takes no arguments. The result becomes the manager's calendarListBuilder.
     */
    @Provides
    @ActivityScope
    public CalendarListBuilder provideCalendarListBuilder() {
        return new CalendarListBuilderImpl();
    }

    /**
     * Supplies the cardDetailBuilder that is forwarded to the module manager.
     */
    @Provides
    @ActivityScope
    public CardDetailBuilder provideCardDetailBuilder() {
        return new CardDetailBuilderImpl();
    }

    /**
     * The return type is written out in full but is the same common.builder interface as the
     * import. It is implemented by the class from the cardlist module package.
     */
    @Provides
    @ActivityScope
    public com.obverel.showtime.common.builder.CardListBuilder provideCardListBuilder() {
        return new CardListBuilderImpl();
    }

    /**
     * Supplies the chatBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public ChatBuilder provideChatBuilder() {
        return new ChatBuilderImpl();
    }

    /**
     * Supplies the companyListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public CompanyListBuilder provideCompanyListBuilder() {
        return new CompanyListBuilderImpl();
    }

    /**
     * Supplies the contentDownloadPopUpBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public ContentDownloadPopUpBuilder provideContentDownloadPopUpBuilder() {
        return new ContentDownloadPopUpBuilderImpl();
    }

    /**
     * Declared before the home list builder but passed after it in the manager's argument list.
     * Provider order in this class has no bearing on constructor order.
     */
    @Provides
    @ActivityScope
    public ListMapBuilder provideListMapBuilder() {
        return new ListMapBuilderImpl();
    }

    /**
     * Supplies the homeListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public HomeListBuilder provideHomeListBuilder() {
        return new HomeListBuilderImpl();
    }

    /**
     * Supplies the inAppDisclosurePopUpBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public InAppDisclosurePopUpBuilder provideInAppDisclosurePopUpBuilder() {
        return new InAppDisclosurePopUpBuilderImpl();
    }

    /**
     * Supplies the inTheatreListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public InTheatreListBuilder provideInTheatreListBuilder() {
        return new InTheatreListBuilderImpl();
    }

    /**
     * Supplies the mainMenuBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public MainMenuBuilder provideMainMenuBuilder() {
        return new MainMenuBuilderImpl();
    }

    /**
     * Supplies the moreMenuItemListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public MoreMenuItemListBuilder provideMoreMenuItemListBuilder() {
        return new MoreMenuItemListBuilderImpl();
    }

    /**
     * Supplies the newsListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public NewsListBuilder provideNewsListBuilder() {
        return new NewsListBuilderImpl();
    }

    /**
     * Binding follows the return type, so this method supplies PanelCalendarDetailBuilder whatever
     * its name says.
     */
    @Provides
    @ActivityScope
    public PanelCalendarDetailBuilder providePanelCardDetailBuilder() {
        return new PanelCalendarDetailBuilderImpl();
    }

    /**
     * By return type this binds PushPopUpBuilder. The method name plays no part in the match.
     */
    @Provides
    @ActivityScope
    public PushPopUpBuilder providePopUpBuilder() {
        return new PushPopUpBuilderImpl();
    }

    /**
     * Bound for direct injection only. It is not among the builders handed to
     * checkAndCreateModuleManager.
     */
    @Provides
    @ActivityScope
    public PurchaseBuilder providePurchaseBuilder() {
        return new PurchaseBuilderImpl();
    }

    /**
     * Supplies the purchaseWebBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public PurchaseWebBuilder providePurchaseWebBuilder() {
        return new PurchaseWebBuilderImpl();
    }

    /**
     * Supplies the recentListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public RecentListBuilder provideRecentListBuilder() {
        return new RecentListBuilderImpl();
    }

    /**
     * Supplies the reviewBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public ReviewBuilder provideReviewBuilder() {
        return new ReviewBuilderImpl();
    }

    /**
     * Supplies the seasonBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public SeasonBuilder provideSeasonBuilder() {
        return new SeasonBuilderImpl();
    }

    /**
     * Supplies the surveyBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public SurveyBuilder provideSurveyBuilder() {
        return new SurveyBuilderImpl();
    }

    /**
     * Supplies the ticketDetailBuilder argument, which the manager receives after
     * ticketListBuilder.
     */
    @Provides
    @ActivityScope
    public TicketDetailBuilder provideTicketDetailBuilder() {
        return new TicketDetailBuilderImpl();
    }

    /**
     * Supplies the ticketListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public TicketListBuilder provideTicketListBuilder() {
        return new TicketListBuilderImpl();
    }

    /**
     * Binds TimedActionBuilder. Dagger matches the return type, not the method name.
     */
    @Provides
    @ActivityScope
    public TimedActionBuilder provideTimedReviewBuilder() {
        return new TimedActionBuilderImpl();
    }

    /**
     * Supplies the tosPopUpBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public TosPopUpBuilder provideTosPopUpBuilder() {
        return new TosPopUpBuilderImpl();
    }

    /**
     * Supplies the tourDetailBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public TourDetailBuilder provideTourDetailBuilder() {
        return new TourDetailBuilderImpl();
    }

    /**
     * Supplies the tourListBuilder argument of the module manager.
     */
    @Provides
    @ActivityScope
    public TourListBuilder provideTourListBuilder() {
        return new TourListBuilderImpl();
    }

    /**
     * Supplies the last argument of the module manager, wishListBuilder.
     */
    @Provides
    @ActivityScope
    public WishListBuilder provideWishListBuilder() {
        return new WishListBuilderImpl();
    }
}
