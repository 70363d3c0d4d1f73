/*
 * A Dagger component scoped to the main activity, built from MainActivityModule and the objects
 * exposed by ApplicationComponent. Its inject methods fill the @Inject fields of the activity, the
 * main fragment, the main menu view and the user view. Its getters let other code pull managers,
 * stores, builders and providers out of the same graph.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.customer.CustomerManager;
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
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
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
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewFacebookShareManager;
import com.obverel.showtime.vipercomponent.user.userview.UserViewImpl;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.Component;

/**
 * Bindings annotated with ActivityScope are created once per component instance. Types this module
 * does not bind must be exposed by provision methods on ApplicationComponent, or Dagger fails to
 * generate the component.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {MainActivityModule.class})
public interface MainActivityComponent {

    // Dagger injects by the declared parameter type, so @Inject fields declared only in a subclass
    // of MainActivity would not be filled through this method.
    void inject(MainActivity mainActivity);
    void inject(MainFragment mainFragment);
    // Each getter returns an instance from the graph. Activity-scoped bindings are shared across
    // calls on one component, while unscoped ones are created anew on each call.
    DialogProvider getDialogProvider();
    ModuleComponentFinder getModuleComponentFinder();
    CardListBuilder getCardListBuilder();
    MainMenuBuilder getMainMenuBuilder();
    TicketListBuilder getTicketListBuilder();
    WishListBuilder getWishListBuilder();
    SeasonBuilder getSeasonBuilder();
    TicketDetailBuilder getTicketDetailBuilder();
    ProfileUpdateProvider getProfileUpdateProvider();
    ActivityActionProvider getActivityActionProvider();
    InTheatreListBuilder getInTheatreListBuilder();
    AnalyticsManager getAnalyticsManager();
    MetaData getMetaData();
    MoreMenuConfig getMoreMenuConfig();
    TosPopUpBuilder getTosPopUpBuilder();
    SocialManager getSocialManager();
    WordPressContentManager getWordPressContentManager();
    AudioPlayerManager getAudioPlayerManager();
    LocationManager getLocationManager();
    DeviceLocationManager getDeviceLocationManager();
    TicketManager getTicketManager();
    FileDownloadManager getFileDownloaderManager();
    CacheStore getCacheStore();
    TimedSurveyStore getTimedSurveyStore();
    FeedbackStore getFeedbackStore();
    TimedReviewStore getTimedReviewStore();
    ShareManager getShareManager();

    ViewModelConfigurationManager getViewModelConfigurationManager();

    ThemeManager getThemeManager();
    LocationStore getLocationStore();
    ModuleManager getModuleManager();
    OrderManager getOrderManager();
    FileStore getFileStore();
    ListMapBuilder getListMapBuilder();
    PermissionProvider getPermissionProvider();
    CustomerStore getCustomerStore();
    ChatBuilder getChatBuilder();
    ChatManager getChatManager();
    ResourceManager getResourceManager();
    ChatStore getChatStore();
    SeasonStore getSeasonStore();
    CustomerManager getCustomerManager();
    SettingStore getSettingStore();
    ContentStore getContentStore();
    HistoryManager getHistoryManager();
    BookingManager getBookingManager();
    // Fully qualified: this returns the juice model Application, not Android's application object.
    com.obverel.juice.model.Application getApplication();
    PictureProvider getPictureProvider();
    SeasonManager getSeasonManager();
    WishListManager getWishListManager();
    ReviewFacebookShareManager getReviewFacebookShareManager();
    // These views are not built by Dagger, so they must call this themselves to receive their
    // @Inject fields from the activity graph.
    void inject(MainMenuViewImpl mainMenuViewImpl);
    void inject(UserViewImpl userViewImpl);
    ContentDownloadProvider getContentDownloadProvider();
}
