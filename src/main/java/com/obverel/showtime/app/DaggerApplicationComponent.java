/*
 * Builds and holds the app-wide object graph. A Builder takes one ApplicationModule, and the
 * private constructor wires every provider and members injector from it. The interface methods
 * then either fill the injected fields of objects the platform creates (receivers, services, a
 * worker, views and adapters) or hand out shared managers and stores. Every module-backed provider
 * is wrapped in DoubleCheck, so each binding is created lazily on its first request and that same
 * instance is returned for the life of this component. Wiring runs in two passes, initialize then
 * initialize2, and each provider must be assigned before a later line passes it on as a
 * dependency.
 */
package com.obverel.showtime.app;

import androidx.work.Worker;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.analytics.AnalyticsTracker;
import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.booking.BookingWebService;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.location.RegionTransitionManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.order.OrderWebService;
import com.obverel.juice.service.season.SeasonAlarmReceiver;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SeasonWebService;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.social.SocialWebService;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TicketWebService;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.HistoryStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.WishListStore;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.common.view.ChoosePictureView_MembersInjector;
import com.obverel.showtime.common.view.GalleryView;
import com.obverel.showtime.common.view.GalleryView_MembersInjector;
import com.obverel.showtime.common.view.card.CardAdapter;
import com.obverel.showtime.common.view.card.CardAdapter_MembersInjector;
import com.obverel.showtime.common.view.card.DefaultCardWithoutImageAdapter;
import com.obverel.showtime.common.view.card.DefaultCardWithoutImageAdapter_MembersInjector;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.infobar.InfoBarView_MembersInjector;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView_MembersInjector;
import com.obverel.showtime.common.widget.carousel.BaseCarouselViewAdapter;
import com.obverel.showtime.common.widget.carousel.BaseCarouselViewAdapter_MembersInjector;
import com.obverel.showtime.common.widget.carousel.CarouselWidgetView;
import com.obverel.showtime.common.widget.carousel.CarouselWidgetView_MembersInjector;
import com.obverel.showtime.common.widget.date.DateWidgetView;
import com.obverel.showtime.common.widget.date.DateWidgetView_MembersInjector;
import com.obverel.showtime.common.widget.expandable.ExpandableWidgetView;
import com.obverel.showtime.common.widget.expandable.ExpandableWidgetView_MembersInjector;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineSelectView;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineSelectView_MembersInjector;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineTextView;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineTextView_MembersInjector;
import com.obverel.showtime.common.widget.fieldlist.FieldListSelectView;
import com.obverel.showtime.common.widget.fieldlist.FieldListSelectView_MembersInjector;
import com.obverel.showtime.common.widget.fieldlist.FieldListTextView;
import com.obverel.showtime.common.widget.fieldlist.FieldListTextView_MembersInjector;
import com.obverel.showtime.common.widget.form.FormSpinnerAdapter;
import com.obverel.showtime.common.widget.form.FormSpinnerAdapter_MembersInjector;
import com.obverel.showtime.common.widget.form.FormWidgetView;
import com.obverel.showtime.common.widget.form.FormWidgetView_MembersInjector;
import com.obverel.showtime.common.widget.seat.SeatSummaryView;
import com.obverel.showtime.common.widget.seat.SeatSummaryView_MembersInjector;
import com.obverel.showtime.module.map.view.MapViewImpl;
import com.obverel.showtime.module.map.view.MapViewImpl_MembersInjector;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.view.MoreMenuListAdapter;
import com.obverel.showtime.module.moremenu.view.MoreMenuListAdapter_MembersInjector;
import com.obverel.showtime.module.moremenu.view.MoreMenuViewImpl;
import com.obverel.showtime.module.moremenu.view.MoreMenuViewImpl_MembersInjector;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptViewImpl;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptViewImpl_MembersInjector;
import com.obverel.showtime.module.purchase.view.PurchaseViewImpl;
import com.obverel.showtime.module.purchase.view.PurchaseViewImpl_MembersInjector;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.audio.AudioPlayerNotificationService;
import com.obverel.showtime.service.audio.AudioPlayerNotificationService_MembersInjector;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.customer.CustomNotificationWorker;
import com.obverel.showtime.service.customer.CustomNotificationWorker_MembersInjector;
import com.obverel.showtime.service.customer.PushMessageService;
import com.obverel.showtime.service.customer.PushMessageService_MembersInjector;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.location.BootMonitoringReceiver;
import com.obverel.showtime.service.location.BootMonitoringReceiver_MembersInjector;
import com.obverel.showtime.service.location.RegionEntranceReceiver;
import com.obverel.showtime.service.location.RegionEntranceReceiver_MembersInjector;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.season.SeasonAlarmBootReceiver;
import com.obverel.showtime.service.season.SeasonAlarmBootReceiver_MembersInjector;
import com.obverel.showtime.service.season.SeasonAlarmReceiver_MembersInjector;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingViewImpl;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingWebViewImpl;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingWebViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenPagerAdapter;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenPagerAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenViewImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerViewImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewAdapter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewAdapter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.detail.carddetailview.BaseCardDetailTitleAreaView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.BaseCardDetailTitleAreaView_MembersInjector;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailPagerAdapter;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailPagerAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailViewImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView_MembersInjector;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListFilterValuesViewImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListFilterValuesViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView_MembersInjector;
import com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter.FilterWidgetView;
import com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter.FilterWidgetView_MembersInjector;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceAdapter;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceViewImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapInfoWindowAdapter;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapInfoWindowAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapViewImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.listmap.listmapview.WhitakerListMapInfoWindowAdapter;
import com.obverel.showtime.vipercomponent.listmap.listmapview.WhitakerListMapInfoWindowAdapter_MembersInjector;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView_MembersInjector;
import com.obverel.showtime.vipercomponent.login.loginview.LoginViewImpl;
import com.obverel.showtime.vipercomponent.login.loginview.LoginViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView_MembersInjector;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView_MembersInjector;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView_MembersInjector;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuItemView;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuItemView_MembersInjector;
import com.obverel.showtime.vipercomponent.popup.popupview.ContentDownloadPopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.ContentDownloadPopUpViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.popup.popupview.InAppDisclosurePopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.InAppDisclosurePopUpViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.popup.popupview.PushPopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.PushPopUpViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.popup.popupview.TosPopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.TosPopUpViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.PurchaseWebViewImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.PurchaseWebViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.review.reviewview.NegativeReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.NegativeReviewViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.review.reviewview.PositiveReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.PositiveReviewViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.review.reviewview.ReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.ReviewViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.SeatsViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.SeatsViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.bestseats.BestSeatsView;
import com.obverel.showtime.vipercomponent.seats.seatsview.bestseats.BestSeatsView_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsChooseFarePagerAdapter;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionItemView;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionItemView_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.seatmap.SeatMapView;
import com.obverel.showtime.vipercomponent.seats.seatsview.seatmap.SeatMapView_MembersInjector;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.survey.surveyview.SurveyViewImpl;
import com.obverel.showtime.vipercomponent.survey.surveyview.SurveyViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailAdapter;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailItemView;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailItemView_MembersInjector;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailViewImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.TicketListViewImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.TicketListViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.TimedActionViewImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.TimedActionViewImpl_MembersInjector;
import com.obverel.showtime.vipercomponent.user.userview.CropPictureView;
import com.obverel.showtime.vipercomponent.user.userview.CropPictureView_MembersInjector;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmationView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmationView_MembersInjector;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmedView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmedView_MembersInjector;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView_MembersInjector;
import com.obverel.wordpress.service.WordPressContentManager;
import com.obverel.wordpress.store.WordPressContentStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent and can only be built through Builder.build(), because the
 * constructor is private. Each instance creates its own DoubleCheck wrappers, so caching is per
 * component: two components built from the same module each cache their own first result. Whether
 * those results are distinct objects depends on what the module returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Passed to most members injectors and returned by getThemeManager. Because it is
   * double-checked, every view injected through this component gets the same ThemeManager
   * instance, and the first inject call to need it creates it.
   */
  private Provider<ThemeManager> provideThemeManagerProvider;

  /**
   * Supplies the list of analytics trackers. It has no getter of its own: its only use is as the
   * input to providesAnalyticsManagerProvider, so the list is created when the AnalyticsManager is
   * first requested.
   */
  private Provider<List<AnalyticsTracker>> provideAnalyticsTrackersProvider;

  /**
   * The name keeps the "provides" spelling of its factory,
   * ApplicationModule_ProvidesAnalyticsManagerFactory. The single AnalyticsManager it yields goes
   * to every analytics-aware injector and to getAnalyticsManager, so all tracking shares one
   * manager and one tracker list.
   */
  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  /**
   * Typed with the fully qualified juice model Application because no import covers that type
   * here. It feeds RegionEntranceReceiver injection, the WordPress content manager binding and
   * getApplication.
   */
  private Provider<com.obverel.juice.model.Application> provideApplicationProvider;

  /**
   * The most widely shared store. The audio player, wish list, booking, social, chat, history,
   * ticket, news, order and both season bindings all take it, so whichever of them is requested
   * first creates the ContentStore the rest then reuse.
   */
  private Provider<ContentStore> provideContentStoreProvider;

  /**
   * Used by RegionEntranceReceiver injection and by the audio player, booking, social, ticket,
   * order and season manager bindings, all of which receive the same cached CustomerStore.
   */
  private Provider<CustomerStore> provideCustomerStoreProvider;

  /**
   * Shared by RegionEntranceReceiver and BootMonitoringReceiver injection and by getLocationStore,
   * so both receivers and any caller of the getter work against one LocationStore.
   */
  private Provider<LocationStore> provideLocationStoreProvider;

  /**
   * Read by three injectors (RegionEntranceReceiver, PushMessageService and
   * CustomNotificationWorker) and by getSettingStore.
   */
  private Provider<SettingStore> provideSettingStoreProvider;

  /**
   * Members injectors keep providers rather than instances, so each injectMembers call asks the
   * providers for the current cached objects. Holding the injector in a field lets every call to
   * the matching inject method reuse one injector instead of building it again.
   */
  private MembersInjector<RegionEntranceReceiver> regionEntranceReceiverMembersInjector;

  private MembersInjector<PushMessageService> pushMessageServiceMembersInjector;

  private MembersInjector<CustomNotificationWorker> customNotificationWorkerMembersInjector;

  private Provider<AudioPlayerManager> provideAudioPlayerManagerProvider;

  /**
   * The only injector that takes the AudioPlayerManager provider, so the notification service and
   * getAudioPlayerManager share one player manager.
   */
  private MembersInjector<AudioPlayerNotificationService>
      audioPlayerNotificationServiceMembersInjector;

  private Provider<ResourceManager> provideResourceManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<MetaData> provideMetaDataProvider;

  /**
   * Named in full because the imported simple name SeasonAlarmReceiver refers to the juice service
   * type. This field injects the showtime service type, a different class with the same simple
   * name.
   */
  private MembersInjector<com.obverel.showtime.service.season.SeasonAlarmReceiver>
      seasonAlarmReceiverMembersInjector;

  private MembersInjector<SeasonAlarmBootReceiver> seasonAlarmBootReceiverMembersInjector;

  private MembersInjector<BootMonitoringReceiver> bootMonitoringReceiverMembersInjector;

  private MembersInjector<AdvertisingViewImpl> advertisingViewImplMembersInjector;

  private MembersInjector<AdvertisingWebViewImpl> advertisingWebViewImplMembersInjector;

  private MembersInjector<AudioPlayerViewImpl> audioPlayerViewImplMembersInjector;

  private MembersInjector<AudioPlayerFullScreenViewImpl>
      audioPlayerFullScreenViewImplMembersInjector;

  private MembersInjector<AudioPlayerFullScreenPagerAdapter>
      audioPlayerFullScreenPagerAdapterMembersInjector;

  private MembersInjector<InfoBarView> infoBarViewMembersInjector;

  private MembersInjector<FilterWidgetView> filterWidgetViewMembersInjector;

  private MembersInjector<GroupWidgetView> groupWidgetViewMembersInjector;

  private MembersInjector<CarouselWidgetView> carouselWidgetViewMembersInjector;

  private MembersInjector<BaseCarouselViewAdapter> baseCarouselViewAdapterMembersInjector;

  private MembersInjector<GalleryView> galleryViewMembersInjector;

  private MembersInjector<DateWidgetView> dateWidgetViewMembersInjector;

  private MembersInjector<ExpandableWidgetView> expandableWidgetViewMembersInjector;

  private MembersInjector<FieldListSelectView> fieldListSelectViewMembersInjector;

  private MembersInjector<FieldListMultilineSelectView> fieldListMultilineSelectViewMembersInjector;

  private MembersInjector<FieldListTextView> fieldListTextViewMembersInjector;

  private MembersInjector<FieldListMultilineTextView> fieldListMultilineTextViewMembersInjector;

  private MembersInjector<FormWidgetView> formWidgetViewMembersInjector;

  private MembersInjector<FormSpinnerAdapter> formSpinnerAdapterMembersInjector;

  /**
   * Its only consumer is provideWishListManagerProvider. No getter exposes the store directly.
   */
  private Provider<WishListStore> provideWishListStoreProvider;

  /**
   * Injected into CardListViewImpl and CardAdapter and returned by getWishListManager, so list
   * screens and adapters see one wish list state.
   */
  private Provider<WishListManager> provideWishListManagerProvider;

  private MembersInjector<CardListViewImpl> cardListViewImplMembersInjector;

  private MembersInjector<CardListFilterValuesViewImpl> cardListFilterValuesViewImplMembersInjector;

  private MembersInjector<CardAdapter> cardAdapterMembersInjector;

  private MembersInjector<DefaultCardWithoutImageAdapter>
      defaultCardWithoutImageAdapterMembersInjector;

  private MembersInjector<CardDetailViewImpl> cardDetailViewImplMembersInjector;

  private MembersInjector<CardDetailPagerAdapter> cardDetailPagerAdapterMembersInjector;

  private MembersInjector<CardDetailWebView> cardDetailWebViewMembersInjector;

  private MembersInjector<BaseCardDetailTitleAreaView> baseCardDetailTitleAreaViewMembersInjector;

  private MembersInjector<MainMenuItemView> mainMenuItemViewMembersInjector;

  private MembersInjector<MoreMenuViewImpl> moreMenuViewImplMembersInjector;

  private MembersInjector<MoreMenuListAdapter> moreMenuListAdapterMembersInjector;

  private MembersInjector<ListMapViewImpl> listMapViewImplMembersInjector;

  private MembersInjector<ListMapInfoWindowAdapter> listMapInfoWindowAdapterMembersInjector;

  private MembersInjector<WhitakerListMapInfoWindowAdapter>
      whitakerListMapInfoWindowAdapterMembersInjector;

  private MembersInjector<ListMapChoiceViewImpl> listMapChoiceViewImplMembersInjector;

  private MembersInjector<ListMapChoiceAdapter> listMapChoiceAdapterMembersInjector;

  private MembersInjector<MapViewImpl> mapViewImplMembersInjector;

  private MembersInjector<LoginViewImpl> loginViewImplMembersInjector;

  private MembersInjector<EmailConfirmationView> emailConfirmationViewMembersInjector;

  private MembersInjector<PasswordChangeView> passwordChangeViewMembersInjector;

  private MembersInjector<PrivacyPolicyView> privacyPolicyViewMembersInjector;

  private MembersInjector<RegistrationView> registrationViewMembersInjector;

  private MembersInjector<ValidationView> validationViewMembersInjector;

  private MembersInjector<PurchaseWebViewImpl> purchaseWebViewImplMembersInjector;

  private MembersInjector<PurchaseViewImpl> purchaseViewImplMembersInjector;

  private MembersInjector<PurchaseReceiptViewImpl> purchaseReceiptViewImplMembersInjector;

  private MembersInjector<SeatsViewImpl> seatsViewImplMembersInjector;

  private MembersInjector<BestSeatsView> bestSeatsViewMembersInjector;

  private MembersInjector<SeatMapView> seatMapViewMembersInjector;

  private MembersInjector<SeatsFareSelectionViewImpl> seatsFareSelectionViewImplMembersInjector;

  private MembersInjector<SeatsFareSelectionItemView> seatsFareSelectionItemViewMembersInjector;

  private MembersInjector<SeatsSummaryViewImpl> seatsSummaryViewImplMembersInjector;

  private MembersInjector<SeatSummaryView> seatSummaryViewMembersInjector;

  private MembersInjector<TicketListViewImpl> ticketListViewImplMembersInjector;

  private MembersInjector<TicketDetailViewImpl> ticketDetailViewImplMembersInjector;

  private MembersInjector<TicketDetailItemView> ticketDetailItemViewMembersInjector;

  private MembersInjector<CropPictureView> cropPictureViewMembersInjector;

  private MembersInjector<ChoosePictureView> choosePictureViewMembersInjector;

  private MembersInjector<UpdateProfileView> updateProfileViewMembersInjector;

  private MembersInjector<DeletionConfirmationView> deletionConfirmationViewMembersInjector;

  private MembersInjector<DeletionConfirmedView> deletionConfirmedViewMembersInjector;

  private MembersInjector<PushPopUpViewImpl> pushPopUpViewImplMembersInjector;

  private MembersInjector<TosPopUpViewImpl> tosPopUpViewImplMembersInjector;

  private MembersInjector<InAppDisclosurePopUpViewImpl> inAppDisclosurePopUpViewImplMembersInjector;

  private MembersInjector<ContentDownloadPopUpViewImpl>
      contentDownloadPopUpViewImplMembersInjector;

  private MembersInjector<TimedActionViewImpl> timedActionViewImplMembersInjector;

  private MembersInjector<ReviewViewImpl> reviewViewImplMembersInjector;

  private MembersInjector<NegativeReviewViewImpl> negativeReviewViewImplMembersInjector;

  private MembersInjector<PositiveReviewViewImpl> positiveReviewViewImplMembersInjector;

  private MembersInjector<SurveyViewImpl> surveyViewImplMembersInjector;

  private MembersInjector<ChatListViewImpl> chatListViewImplMembersInjector;

  private MembersInjector<ChatListViewAdapter> chatListViewAdapterMembersInjector;

  private MembersInjector<ChatDetailViewImpl> chatDetailViewImplMembersInjector;

  private MembersInjector<ChatDetailViewAdapter> chatDetailViewAdapterMembersInjector;

  private MembersInjector<SeasonListViewImpl> seasonListViewImplMembersInjector;

  private MembersInjector<SeasonChoiceViewImpl> seasonChoiceViewImplMembersInjector;

  /**
   * Input only to provideBookingManagerProvider. Nothing else here reads the booking web service.
   */
  private Provider<BookingWebService> provideBookingWebServiceProvider;

  private Provider<BookingManager> provideBookingManagerProvider;

  /**
   * Assigned in initialize but first consumed in initialize2 by the chat manager binding;
   * getChatStore reads the same cached instance.
   */
  private Provider<ChatStore> provideChatStoreProvider;

  /**
   * Set in the first pass and consumed by the social manager binding in the second, which is one
   * reason initialize must run before initialize2.
   */
  private Provider<SocialWebService> provideSocialWebServiceProvider;

  private Provider<SocialManager> provideSocialManagerProvider;

  /**
   * Depends on the social manager, so it has to be assigned after provideSocialManagerProvider. A
   * chat manager and a social manager obtained from this component share one SocialManager.
   */
  private Provider<ChatManager> provideChatManagerProvider;

  /**
   * Built from the module alone with no provider dependencies; it is exposed only through
   * getContentManager.
   */
  private Provider<ContentManager> provideContentManagerProvider;

  private Provider<FileStore> provideFileStoreProvider;

  /**
   * The field name says "Downloader" while the type is FileDownloadManager.
   * getFileDownloaderManager is its only reader, and the binding depends only on the FileStore.
   */
  private Provider<FileDownloadManager> provideFileDownloaderManagerProvider;

  private Provider<HistoryStore> provideHistoryStoreProvider;

  /**
   * Combines the HistoryStore and the shared ContentStore; getHistoryManager is the only reader.
   */
  private Provider<HistoryManager> provideHistoryManagerProvider;

  private Provider<TicketWebService> provideTicketWebServiceProvider;

  private Provider<TicketManager> provideTicketManagerProvider;

  private Provider<WordPressContentStore> provideWordPressContentStoreProvider;

  /**
   * Needs both the juice Application and the WordPress store. The news manager binding also
   * depends on it, so the news manager and getWordPressContentManager share one instance.
   */
  private Provider<WordPressContentManager> provideWordPressContentManagerProvider;

  /**
   * Sits at the end of a chain: news manager, then WordPress content manager, then Application and
   * the WordPress store. Its first get() may therefore create up to four objects.
   */
  private Provider<NewsManager> provideNewsManagerProvider;

  private Provider<OrderWebService> provideOrderWebServiceProvider;

  /**
   * The name reads "provider" rather than "provide", matching its factory
   * ApplicationModule_ProviderOrderManagerFactory. getOrderManager reads this field.
   */
  private Provider<OrderManager> providerOrderManagerProvider;

  private Provider<SeasonWebService> provideSeasonWebServiceProvider;

  /**
   * Built from the ContentStore and also handed to the season manager, so getSeasonStore and the
   * season manager share one SeasonStore.
   */
  private Provider<SeasonStore> provideSeasonStoreProvider;

  /**
   * The binding with the most dependencies here: season web service, season store, customer store,
   * content store and metadata. It must be assigned after all five.
   */
  private Provider<SeasonManager> provideSeasonManagerProvider;

  /**
   * Depends only on the ResourceManager. It is exposed through getViewModelConfigurationManager
   * and injected nowhere in this component.
   */
  private Provider<ViewModelConfigurationManager> provideViewModelConfigurationManagerProvider;

  private Provider<CacheStore> provideCacheStoreProvider;

  private Provider<FeedbackStore> provideFeedbackStoreProvider;

  private Provider<MoreMenuConfig> provideMoreMenuConfigProvider;

  private Provider<TimedReviewStore> provideTimedReviewStoreProvider;

  private Provider<TimedSurveyStore> provideTimedSurveyStoreProvider;

  private Provider<CustomerWebService> provideCustomerWebServiceProvider;

  /**
   * Yields a Class object rather than a worker instance. DoubleCheck caches that Class reference,
   * and getCustomNotificationWorker returns it for callers that schedule or create the worker
   * themselves.
   */
  private Provider<Class<? extends Worker>> getCustomNotificationWorkerProvider;

  private Provider<RegionTransitionManager> provideRegionTransitionManagerProvider;

  /**
   * Refers to the imported juice SeasonAlarmReceiver type, unlike
   * seasonAlarmReceiverMembersInjector. It yields a Class for some subclass of it, cached after
   * the first get().
   */
  private Provider<Class<? extends SeasonAlarmReceiver>> provideSeasonAlarmReceiverProvider;

  /**
   * Runs the two wiring passes in a fixed order. initialize2 reads fields that only initialize
   * assigns (the social web service, customer, content and resource stores and managers, metadata
   * and Application), so swapping the calls would hand null providers to the second-pass
   * factories.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns an empty Builder with no module set. Callers must call applicationModule before build,
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. The module passed to each factory has already been checked as non-null by
   * build(). Every line may reference only fields assigned above it, because a field read before
   * its assignment is still null and would be captured as such by the factory or injector.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the module factory so that the first get() calls through once and
    // every later get() returns that same object. Assigned first because most injectors below take
    // this provider.
    this.provideThemeManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideThemeManagerFactory.create(builder.applicationModule));

    // Must come before the next assignment, which captures this field as the AnalyticsManager
    // factory's input.
    this.provideAnalyticsTrackersProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsTrackersFactory.create(builder.applicationModule));

    // Takes the trackers provider, not the list. The list is fetched only when the manager is
    // first requested, and the resulting AnalyticsManager is cached for every later request.
    this.providesAnalyticsManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesAnalyticsManagerFactory.create(
                builder.applicationModule, provideAnalyticsTrackersProvider));

    // The next four stores, like this binding, take only the module. They are assigned here
    // because the receiver and service injectors right below need all of them.
    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideContentStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContentStoreFactory.create(builder.applicationModule));

    this.provideCustomerStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCustomerStoreFactory.create(builder.applicationModule));

    this.provideLocationStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideLocationStoreFactory.create(builder.applicationModule));

    this.provideSettingStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSettingStoreFactory.create(builder.applicationModule));

    // Takes seven providers, more than any other injector here, so it is placed after the last of
    // them (settings) is assigned. On the first inject of a receiver the theme manager, trackers
    // list, analytics manager, Application and the four stores are each created once; later
    // receivers get the cached objects.
    this.regionEntranceReceiverMembersInjector =
        RegionEntranceReceiver_MembersInjector.create(
            provideThemeManagerProvider,
            providesAnalyticsManagerProvider,
            provideApplicationProvider,
            provideContentStoreProvider,
            provideCustomerStoreProvider,
            provideLocationStoreProvider,
            provideSettingStoreProvider);

    // Takes the same four providers in the same order as the CustomNotificationWorker injector
    // below, so a push service and a worker share the same ContentStore, AnalyticsManager,
    // SettingStore and ThemeManager.
    this.pushMessageServiceMembersInjector =
        PushMessageService_MembersInjector.create(
            provideContentStoreProvider,
            providesAnalyticsManagerProvider,
            provideSettingStoreProvider,
            provideThemeManagerProvider);

    this.customNotificationWorkerMembersInjector =
        CustomNotificationWorker_MembersInjector.create(
            provideContentStoreProvider,
            providesAnalyticsManagerProvider,
            provideSettingStoreProvider,
            provideThemeManagerProvider);

    // Needs the analytics manager, content store, customer store and theme manager, all assigned
    // above. The player manager is created only when getAudioPlayerManager or the notification
    // service injection first asks for it.
    this.provideAudioPlayerManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAudioPlayerManagerFactory.create(
                builder.applicationModule,
                providesAnalyticsManagerProvider,
                provideContentStoreProvider,
                provideCustomerStoreProvider,
                provideThemeManagerProvider));

    // Its only dependency is the audio player manager, so it must follow the assignment above.
    this.audioPlayerNotificationServiceMembersInjector =
        AudioPlayerNotificationService_MembersInjector.create(provideAudioPlayerManagerProvider);

    // The resource, location and metadata providers are set here, before the season alarm, boot
    // and view injectors that consume them.
    this.provideResourceManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideResourceManagerFactory.create(builder.applicationModule));

    this.provideLocationManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideLocationManagerFactory.create(builder.applicationModule));

    this.provideMetaDataProvider =
        DoubleCheck.provider(ApplicationModule_ProvideMetaDataFactory.create(builder.applicationModule));

    // Needs resource manager and metadata, which is why it follows both assignments above. It
    // fills the showtime SeasonAlarmReceiver with five shared objects.
    this.seasonAlarmReceiverMembersInjector =
        SeasonAlarmReceiver_MembersInjector.create(
            provideContentStoreProvider,
            providesAnalyticsManagerProvider,
            provideResourceManagerProvider,
            provideThemeManagerProvider,
            provideMetaDataProvider);

    // Injects only metadata, so a boot receiver gets the same MetaData object as the season alarm
    // receiver and getMetaData.
    this.seasonAlarmBootReceiverMembersInjector =
        SeasonAlarmBootReceiver_MembersInjector.create(provideMetaDataProvider);

    // Both providers are set above. A boot receiver and any region receiver see the same
    // LocationStore.
    this.bootMonitoringReceiverMembersInjector =
        BootMonitoringReceiver_MembersInjector.create(
            provideLocationManagerProvider, provideLocationStoreProvider);

    // View injectors start here. Each takes the theme manager plus, for some views, the resource
    // manager or analytics manager. Argument order differs between injectors (theme then resource
    // here, resource then theme for the audio views); the generic Provider types make a swapped
    // pair fail to compile rather than mis-wire.
    this.advertisingViewImplMembersInjector =
        AdvertisingViewImpl_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.advertisingWebViewImplMembersInjector =
        AdvertisingWebViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.audioPlayerViewImplMembersInjector =
        AudioPlayerViewImpl_MembersInjector.create(
            provideResourceManagerProvider, provideThemeManagerProvider);

    this.audioPlayerFullScreenViewImplMembersInjector =
        AudioPlayerFullScreenViewImpl_MembersInjector.create(
            provideResourceManagerProvider, provideThemeManagerProvider);

    this.audioPlayerFullScreenPagerAdapterMembersInjector =
        AudioPlayerFullScreenPagerAdapter_MembersInjector.create(provideThemeManagerProvider);

    // Takes only the theme provider, so injecting an InfoBarView creates at most the ThemeManager.
    this.infoBarViewMembersInjector = InfoBarView_MembersInjector.create(provideThemeManagerProvider);

    this.filterWidgetViewMembersInjector =
        FilterWidgetView_MembersInjector.create(provideThemeManagerProvider);

    this.groupWidgetViewMembersInjector =
        GroupWidgetView_MembersInjector.create(provideThemeManagerProvider);

    // The carousel view and its adapter below get the same two providers, so a carousel and its
    // adapter share one resource manager and one theme manager.
    this.carouselWidgetViewMembersInjector =
        CarouselWidgetView_MembersInjector.create(
            provideResourceManagerProvider, provideThemeManagerProvider);

    this.baseCarouselViewAdapterMembersInjector =
        BaseCarouselViewAdapter_MembersInjector.create(
            provideResourceManagerProvider, provideThemeManagerProvider);

    this.galleryViewMembersInjector = GalleryView_MembersInjector.create(provideThemeManagerProvider);

    this.dateWidgetViewMembersInjector = DateWidgetView_MembersInjector.create(provideThemeManagerProvider);

    this.expandableWidgetViewMembersInjector =
        ExpandableWidgetView_MembersInjector.create(provideThemeManagerProvider);

    this.fieldListSelectViewMembersInjector =
        FieldListSelectView_MembersInjector.create(provideThemeManagerProvider);

    this.fieldListMultilineSelectViewMembersInjector =
        FieldListMultilineSelectView_MembersInjector.create(provideThemeManagerProvider);

    this.fieldListTextViewMembersInjector =
        FieldListTextView_MembersInjector.create(provideThemeManagerProvider);

    this.fieldListMultilineTextViewMembersInjector =
        FieldListMultilineTextView_MembersInjector.create(provideThemeManagerProvider);

    this.formWidgetViewMembersInjector =
        FormWidgetView_MembersInjector.create(provideResourceManagerProvider, provideThemeManagerProvider);

    this.formSpinnerAdapterMembersInjector =
        FormSpinnerAdapter_MembersInjector.create(provideThemeManagerProvider);

    // Assigned before the wish list manager, which captures this field as its first store
    // dependency.
    this.provideWishListStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideWishListStoreFactory.create(builder.applicationModule));

    // Depends on the wish list store, metadata and content store, all assigned earlier. It must
    // precede the card list and card adapter injectors, which capture this provider.
    this.provideWishListManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWishListManagerFactory.create(
                builder.applicationModule,
                provideWishListStoreProvider,
                provideMetaDataProvider,
                provideContentStoreProvider));

    // The widest view injector here, with four providers. The first CardListViewImpl injected
    // creates the analytics chain, the wish list manager with its store, metadata and content
    // store, plus the resource and theme managers.
    this.cardListViewImplMembersInjector =
        CardListViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider,
            provideWishListManagerProvider,
            provideResourceManagerProvider,
            provideThemeManagerProvider);

    this.cardListFilterValuesViewImplMembersInjector =
        CardListFilterValuesViewImpl_MembersInjector.create(provideThemeManagerProvider);

    // Shares the wish list manager with CardListViewImpl, so a card's wish list state in the
    // adapter matches the list view's.
    this.cardAdapterMembersInjector =
        CardAdapter_MembersInjector.create(
            provideWishListManagerProvider,
            provideResourceManagerProvider,
            provideThemeManagerProvider);

    this.defaultCardWithoutImageAdapterMembersInjector =
        DefaultCardWithoutImageAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.cardDetailViewImplMembersInjector =
        CardDetailViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.cardDetailPagerAdapterMembersInjector =
        CardDetailPagerAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.cardDetailWebViewMembersInjector =
        CardDetailWebView_MembersInjector.create(provideThemeManagerProvider);

    this.baseCardDetailTitleAreaViewMembersInjector =
        BaseCardDetailTitleAreaView_MembersInjector.create(provideThemeManagerProvider);

    this.mainMenuItemViewMembersInjector = MainMenuItemView_MembersInjector.create(provideThemeManagerProvider);

    this.moreMenuViewImplMembersInjector =
        MoreMenuViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.moreMenuListAdapterMembersInjector =
        MoreMenuListAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.listMapViewImplMembersInjector =
        ListMapViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.listMapInfoWindowAdapterMembersInjector =
        ListMapInfoWindowAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.whitakerListMapInfoWindowAdapterMembersInjector =
        WhitakerListMapInfoWindowAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.listMapChoiceViewImplMembersInjector =
        ListMapChoiceViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.listMapChoiceAdapterMembersInjector =
        ListMapChoiceAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.mapViewImplMembersInjector =
        MapViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.loginViewImplMembersInjector =
        LoginViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.emailConfirmationViewMembersInjector =
        EmailConfirmationView_MembersInjector.create(provideThemeManagerProvider);

    // Takes theme then resource, the reverse of some injectors above; the order follows this
    // injector's create signature.
    this.passwordChangeViewMembersInjector =
        PasswordChangeView_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.privacyPolicyViewMembersInjector =
        PrivacyPolicyView_MembersInjector.create(provideThemeManagerProvider);

    this.registrationViewMembersInjector =
        RegistrationView_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.validationViewMembersInjector =
        ValidationView_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.purchaseWebViewImplMembersInjector =
        PurchaseWebViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.purchaseViewImplMembersInjector =
        PurchaseViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.purchaseReceiptViewImplMembersInjector =
        PurchaseReceiptViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.seatsViewImplMembersInjector = SeatsViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.bestSeatsViewMembersInjector =
        BestSeatsView_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.seatMapViewMembersInjector = SeatMapView_MembersInjector.create(provideThemeManagerProvider);

    // The fare selection view takes analytics; the fare item view below takes theme and resource
    // instead.
    this.seatsFareSelectionViewImplMembersInjector =
        SeatsFareSelectionViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.seatsFareSelectionItemViewMembersInjector =
        SeatsFareSelectionItemView_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.seatsSummaryViewImplMembersInjector =
        SeatsSummaryViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.seatSummaryViewMembersInjector =
        SeatSummaryView_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.ticketListViewImplMembersInjector =
        TicketListViewImpl_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.ticketDetailViewImplMembersInjector =
        TicketDetailViewImpl_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.ticketDetailItemViewMembersInjector =
        TicketDetailItemView_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.cropPictureViewMembersInjector = CropPictureView_MembersInjector.create(provideThemeManagerProvider);

    this.choosePictureViewMembersInjector =
        ChoosePictureView_MembersInjector.create(provideThemeManagerProvider);

    this.updateProfileViewMembersInjector =
        UpdateProfileView_MembersInjector.create(provideThemeManagerProvider, provideResourceManagerProvider);

    this.deletionConfirmationViewMembersInjector =
        DeletionConfirmationView_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.deletionConfirmedViewMembersInjector =
        DeletionConfirmedView_MembersInjector.create(
            provideThemeManagerProvider, provideResourceManagerProvider);

    this.pushPopUpViewImplMembersInjector =
        PushPopUpViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.tosPopUpViewImplMembersInjector =
        TosPopUpViewImpl_MembersInjector.create(provideResourceManagerProvider, provideThemeManagerProvider);

    this.inAppDisclosurePopUpViewImplMembersInjector =
        InAppDisclosurePopUpViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.contentDownloadPopUpViewImplMembersInjector =
        ContentDownloadPopUpViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.timedActionViewImplMembersInjector =
        TimedActionViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.reviewViewImplMembersInjector = ReviewViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.negativeReviewViewImplMembersInjector =
        NegativeReviewViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.positiveReviewViewImplMembersInjector =
        PositiveReviewViewImpl_MembersInjector.create(provideThemeManagerProvider);

    this.surveyViewImplMembersInjector =
        SurveyViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.chatListViewImplMembersInjector =
        ChatListViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.chatListViewAdapterMembersInjector = ChatListViewAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.chatDetailViewImplMembersInjector =
        ChatDetailViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider, provideThemeManagerProvider);

    this.chatDetailViewAdapterMembersInjector =
        ChatDetailViewAdapter_MembersInjector.create(provideThemeManagerProvider);

    this.seasonListViewImplMembersInjector =
        SeasonListViewImpl_MembersInjector.create(providesAnalyticsManagerProvider, provideThemeManagerProvider);

    // Takes three providers, analytics, resource and theme, in that order, unlike
    // SeasonListViewImpl which takes only analytics and theme.
    this.seasonChoiceViewImplMembersInjector =
        SeasonChoiceViewImpl_MembersInjector.create(
            providesAnalyticsManagerProvider, provideResourceManagerProvider, provideThemeManagerProvider);

    // The booking web service depends on the module alone and must be set before the booking
    // manager line that captures it.
    this.provideBookingWebServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideBookingWebServiceFactory.create(builder.applicationModule));

    // Combines the booking web service with the customer and content stores set near the start of
    // this pass.
    this.provideBookingManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBookingManagerFactory.create(
                builder.applicationModule,
                provideBookingWebServiceProvider,
                provideCustomerStoreProvider,
                provideContentStoreProvider));

    // The chat store and social web service are assigned at the end of the first pass but consumed
    // only in initialize2.
    this.provideChatStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideChatStoreFactory.create(builder.applicationModule));

    this.provideSocialWebServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSocialWebServiceFactory.create(builder.applicationModule));

  }

  /**
   * Second wiring pass, run after initialize. It relies on providers assigned there (content,
   * customer, resource, metadata, Application, chat store and social web service), and its own
   * lines keep the same rule that a provider is assigned before it is captured.
   */
  private void initialize2(final Builder builder) {

    // Must precede the chat manager, which captures this provider as its third dependency.
    this.provideSocialManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSocialManagerFactory.create(
                builder.applicationModule,
                provideSocialWebServiceProvider,
                provideCustomerStoreProvider,
                provideContentStoreProvider));

    // For example, the first getChatManager() call asks this wrapper, whose factory then needs the
    // content store, the chat store and the social manager. The social manager in turn needs the
    // social web service, customer store and the already cached content store, so at most five new
    // objects are built and later calls return the cached chat manager.
    this.provideChatManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideChatManagerFactory.create(
                builder.applicationModule,
                provideContentStoreProvider,
                provideChatStoreProvider,
                provideSocialManagerProvider));

    this.provideContentManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContentManagerFactory.create(builder.applicationModule));

    this.provideFileStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFileStoreFactory.create(builder.applicationModule));

    // Must follow the FileStore assignment just above, its only dependency.
    this.provideFileDownloaderManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFileDownloaderManagerFactory.create(
                builder.applicationModule, provideFileStoreProvider));

    this.provideHistoryStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideHistoryStoreFactory.create(builder.applicationModule));

    // Needs the history store assigned just above plus the content store from the first pass.
    this.provideHistoryManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHistoryManagerFactory.create(
                builder.applicationModule,
                provideHistoryStoreProvider,
                provideContentStoreProvider));

    this.provideTicketWebServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTicketWebServiceFactory.create(builder.applicationModule));

    // Same shape as the booking and order managers: a web service, the customer store and the
    // content store.
    this.provideTicketManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTicketManagerFactory.create(
                builder.applicationModule,
                provideTicketWebServiceProvider,
                provideCustomerStoreProvider,
                provideContentStoreProvider));

    // Must precede the WordPress content manager, which in turn must precede the news manager;
    // each line captures the one before it.
    this.provideWordPressContentStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWordPressContentStoreFactory.create(builder.applicationModule));

    this.provideWordPressContentManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWordPressContentManagerFactory.create(
                builder.applicationModule,
                provideApplicationProvider,
                provideWordPressContentStoreProvider));

    // Shares the WordPress content manager with getWordPressContentManager, so news and direct
    // WordPress content use one manager.
    this.provideNewsManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNewsManagerFactory.create(
                builder.applicationModule,
                provideContentStoreProvider,
                provideWordPressContentManagerProvider));

    this.provideOrderWebServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOrderWebServiceFactory.create(builder.applicationModule));

    // Assigned to the field named providerOrderManagerProvider, which getOrderManager reads.
    this.providerOrderManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProviderOrderManagerFactory.create(
                builder.applicationModule,
                provideOrderWebServiceProvider,
                provideCustomerStoreProvider,
                provideContentStoreProvider));

    this.provideSeasonWebServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSeasonWebServiceFactory.create(builder.applicationModule));

    // Captures the content store only. It must be assigned before the season manager, which takes
    // this store as its second dependency.
    this.provideSeasonStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSeasonStoreFactory.create(
                builder.applicationModule, provideContentStoreProvider));

    // Five providers in the order web service, season store, customer store, content store,
    // metadata. The first get() creates whichever of them are not yet cached.
    this.provideSeasonManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSeasonManagerFactory.create(
                builder.applicationModule,
                provideSeasonWebServiceProvider,
                provideSeasonStoreProvider,
                provideCustomerStoreProvider,
                provideContentStoreProvider,
                provideMetaDataProvider));

    // Only dependency is the resource manager from the first pass.
    this.provideViewModelConfigurationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideViewModelConfigurationManagerFactory.create(
                builder.applicationModule, provideResourceManagerProvider));

    // This and the following stores take only the module. They are exposed through getters and
    // injected into nothing in this component.
    this.provideCacheStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCacheStoreFactory.create(builder.applicationModule));

    this.provideFeedbackStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFeedbackStoreFactory.create(builder.applicationModule));

    this.provideMoreMenuConfigProvider =
        DoubleCheck.provider(ApplicationModule_ProvideMoreMenuConfigFactory.create(builder.applicationModule));

    this.provideTimedReviewStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTimedReviewStoreFactory.create(builder.applicationModule));

    this.provideTimedSurveyStoreProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTimedSurveyStoreFactory.create(builder.applicationModule));

    this.provideCustomerWebServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCustomerWebServiceFactory.create(builder.applicationModule));

    // Caches the Class returned for the custom notification worker; the same Class reference is
    // returned by every call to getCustomNotificationWorker.
    this.getCustomNotificationWorkerProvider =
        DoubleCheck.provider(ApplicationModule_GetCustomNotificationWorkerFactory.create(builder.applicationModule));

    this.provideRegionTransitionManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRegionTransitionManagerFactory.create(builder.applicationModule));

    // Caches a Class for the juice SeasonAlarmReceiver type; unlike
    // seasonAlarmReceiverMembersInjector it involves no showtime receiver instance.
    this.provideSeasonAlarmReceiverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSeasonAlarmReceiverFactory.create(builder.applicationModule));

  }

  /**
   * Each inject method passes the given object to its stored members injector, which fills its
   * injected members from the cached providers. Calling it twice on one receiver sets the same
   * shared instances again.
   */
  @Override
  public void inject(RegionEntranceReceiver regionEntranceReceiver) {
    regionEntranceReceiverMembersInjector.injectMembers(regionEntranceReceiver);
  }

  @Override
  public void inject(PushMessageService pushMessageService) {
    pushMessageServiceMembersInjector.injectMembers(pushMessageService);
  }

  @Override
  public void inject(CustomNotificationWorker customNotificationWorker) {
    customNotificationWorkerMembersInjector.injectMembers(customNotificationWorker);
  }

  @Override
  public void inject(AudioPlayerNotificationService audioPlayerNotificationService) {
    audioPlayerNotificationServiceMembersInjector.injectMembers(audioPlayerNotificationService);
  }

  /**
   * Takes the showtime SeasonAlarmReceiver, named in full because the imported simple name is the
   * juice type returned by getSeasonAlarmReceiver.
   */
  @Override
  public void inject(
      com.obverel.showtime.service.season.SeasonAlarmReceiver seasonAlarmReceiver) {
    seasonAlarmReceiverMembersInjector.injectMembers(seasonAlarmReceiver);
  }

  @Override
  public void inject(SeasonAlarmBootReceiver seasonAlarmBootReceiver) {
    seasonAlarmBootReceiverMembersInjector.injectMembers(seasonAlarmBootReceiver);
  }

  @Override
  public void inject(BootMonitoringReceiver bootMonitoringReceiver) {
    bootMonitoringReceiverMembersInjector.injectMembers(bootMonitoringReceiver);
  }

  @Override
  public void inject(AdvertisingViewImpl advertisingViewImpl) {
    advertisingViewImplMembersInjector.injectMembers(advertisingViewImpl);
  }

  @Override
  public void inject(AdvertisingWebViewImpl advertisingWebViewImpl) {
    advertisingWebViewImplMembersInjector.injectMembers(advertisingWebViewImpl);
  }

  @Override
  public void inject(AudioPlayerViewImpl audioPlayerViewImpl) {
    audioPlayerViewImplMembersInjector.injectMembers(audioPlayerViewImpl);
  }

  @Override
  public void inject(AudioPlayerFullScreenViewImpl audioPlayerFullScreenViewImpl) {
    audioPlayerFullScreenViewImplMembersInjector.injectMembers(audioPlayerFullScreenViewImpl);
  }

  @Override
  public void inject(AudioPlayerFullScreenPagerAdapter audioPlayerFullScreenPagerAdapter) {
    audioPlayerFullScreenPagerAdapterMembersInjector.injectMembers(audioPlayerFullScreenPagerAdapter);
  }

  @Override
  public void inject(InfoBarView infoBarView) {
    infoBarViewMembersInjector.injectMembers(infoBarView);
  }

  @Override
  public void inject(FilterWidgetView filterWidgetView) {
    filterWidgetViewMembersInjector.injectMembers(filterWidgetView);
  }

  @Override
  public void inject(GroupWidgetView groupWidgetView) {
    groupWidgetViewMembersInjector.injectMembers(groupWidgetView);
  }

  @Override
  public void inject(CarouselWidgetView carouselWidgetView) {
    carouselWidgetViewMembersInjector.injectMembers(carouselWidgetView);
  }

  @Override
  public void inject(BaseCarouselViewAdapter baseCarouselViewAdapter) {
    baseCarouselViewAdapterMembersInjector.injectMembers(baseCarouselViewAdapter);
  }

  @Override
  public void inject(GalleryView galleryView) {
    galleryViewMembersInjector.injectMembers(galleryView);
  }

  @Override
  public void inject(DateWidgetView dateWidgetView) {
    dateWidgetViewMembersInjector.injectMembers(dateWidgetView);
  }

  @Override
  public void inject(ExpandableWidgetView expandableWidgetView) {
    expandableWidgetViewMembersInjector.injectMembers(expandableWidgetView);
  }

  @Override
  public void inject(FieldListSelectView fieldListSelectView) {
    fieldListSelectViewMembersInjector.injectMembers(fieldListSelectView);
  }

  @Override
  public void inject(FieldListMultilineSelectView fieldListMultilineSelectView) {
    fieldListMultilineSelectViewMembersInjector.injectMembers(fieldListMultilineSelectView);
  }

  @Override
  public void inject(FieldListTextView fieldListTextView) {
    fieldListTextViewMembersInjector.injectMembers(fieldListTextView);
  }

  @Override
  public void inject(FieldListMultilineTextView fieldListMultilineTextView) {
    fieldListMultilineTextViewMembersInjector.injectMembers(fieldListMultilineTextView);
  }

  @Override
  public void inject(FormWidgetView formWidgetView) {
    formWidgetViewMembersInjector.injectMembers(formWidgetView);
  }

  @Override
  public void inject(FormSpinnerAdapter formSpinnerAdapter) {
    formSpinnerAdapterMembersInjector.injectMembers(formSpinnerAdapter);
  }

  /**
   * The first call can create the wish list manager and its dependencies, so it may do more work
   * than the theme-only view injections.
   */
  @Override
  public void inject(CardListViewImpl cardListViewImpl) {
    cardListViewImplMembersInjector.injectMembers(cardListViewImpl);
  }

  @Override
  public void inject(CardListFilterValuesViewImpl cardListFilterValuesViewImpl) {
    cardListFilterValuesViewImplMembersInjector.injectMembers(cardListFilterValuesViewImpl);
  }

  @Override
  public void inject(CardAdapter cardAdapter) {
    cardAdapterMembersInjector.injectMembers(cardAdapter);
  }

  @Override
  public void inject(DefaultCardWithoutImageAdapter defaultCardWithoutImageAdapter) {
    defaultCardWithoutImageAdapterMembersInjector.injectMembers(defaultCardWithoutImageAdapter);
  }

  @Override
  public void inject(CardDetailViewImpl cardDetailViewImpl) {
    cardDetailViewImplMembersInjector.injectMembers(cardDetailViewImpl);
  }

  @Override
  public void inject(CardDetailPagerAdapter cardDetailPagerAdapter) {
    cardDetailPagerAdapterMembersInjector.injectMembers(cardDetailPagerAdapter);
  }

  @Override
  public void inject(CardDetailWebView cardDetailWebView) {
    cardDetailWebViewMembersInjector.injectMembers(cardDetailWebView);
  }

  @Override
  public void inject(BaseCardDetailTitleAreaView baseCardDetailTitleAreaView) {
    baseCardDetailTitleAreaViewMembersInjector.injectMembers(baseCardDetailTitleAreaView);
  }

  @Override
  public void inject(MainMenuItemView mainMenuItemView) {
    mainMenuItemViewMembersInjector.injectMembers(mainMenuItemView);
  }

  @Override
  public void inject(MoreMenuViewImpl moreMenuViewImpl) {
    moreMenuViewImplMembersInjector.injectMembers(moreMenuViewImpl);
  }

  @Override
  public void inject(MoreMenuListAdapter moreMenuListAdapter) {
    moreMenuListAdapterMembersInjector.injectMembers(moreMenuListAdapter);
  }

  @Override
  public void inject(ListMapViewImpl listMapViewImpl) {
    listMapViewImplMembersInjector.injectMembers(listMapViewImpl);
  }

  @Override
  public void inject(ListMapInfoWindowAdapter listMapInfoWindowAdapter) {
    listMapInfoWindowAdapterMembersInjector.injectMembers(listMapInfoWindowAdapter);
  }

  @Override
  public void inject(WhitakerListMapInfoWindowAdapter whitakerListMapInfoWindowAdapter) {
    whitakerListMapInfoWindowAdapterMembersInjector.injectMembers(whitakerListMapInfoWindowAdapter);
  }

  @Override
  public void inject(ListMapChoiceViewImpl listMapChoiceViewImpl) {
    listMapChoiceViewImplMembersInjector.injectMembers(listMapChoiceViewImpl);
  }

  @Override
  public void inject(ListMapChoiceAdapter listMapChoiceAdapter) {
    listMapChoiceAdapterMembersInjector.injectMembers(listMapChoiceAdapter);
  }

  @Override
  public void inject(MapViewImpl mapViewImpl) {
    mapViewImplMembersInjector.injectMembers(mapViewImpl);
  }

  @Override
  public void inject(LoginViewImpl loginViewImpl) {
    loginViewImplMembersInjector.injectMembers(loginViewImpl);
  }

  @Override
  public void inject(EmailConfirmationView emailConfirmationView) {
    emailConfirmationViewMembersInjector.injectMembers(emailConfirmationView);
  }

  @Override
  public void inject(PasswordChangeView passwordChangeView) {
    passwordChangeViewMembersInjector.injectMembers(passwordChangeView);
  }

  @Override
  public void inject(PrivacyPolicyView privacyPolicyView) {
    privacyPolicyViewMembersInjector.injectMembers(privacyPolicyView);
  }

  @Override
  public void inject(RegistrationView registrationView) {
    registrationViewMembersInjector.injectMembers(registrationView);
  }

  @Override
  public void inject(ValidationView validationView) {
    validationViewMembersInjector.injectMembers(validationView);
  }

  @Override
  public void inject(PurchaseWebViewImpl purchaseWebViewImpl) {
    purchaseWebViewImplMembersInjector.injectMembers(purchaseWebViewImpl);
  }

  @Override
  public void inject(PurchaseViewImpl purchaseViewImpl) {
    purchaseViewImplMembersInjector.injectMembers(purchaseViewImpl);
  }

  @Override
  public void inject(PurchaseReceiptViewImpl purchaseReceiptViewImpl) {
    purchaseReceiptViewImplMembersInjector.injectMembers(purchaseReceiptViewImpl);
  }

  @Override
  public void inject(SeatsViewImpl seatsViewImpl) {
    seatsViewImplMembersInjector.injectMembers(seatsViewImpl);
  }

  @Override
  public void inject(BestSeatsView bestSeatsView) {
    bestSeatsViewMembersInjector.injectMembers(bestSeatsView);
  }

  @Override
  public void inject(SeatMapView seatMapView) {
    seatMapViewMembersInjector.injectMembers(seatMapView);
  }

  @Override
  public void inject(SeatsFareSelectionViewImpl seatsFareSelectionViewImpl) {
    seatsFareSelectionViewImplMembersInjector.injectMembers(seatsFareSelectionViewImpl);
  }

  /**
   * Uses Dagger's no-op members injector, so the adapter passed in is left unchanged; there is no
   * field for this type, and nothing is created or set.
   */
  @Override
  public void inject(SeatsChooseFarePagerAdapter seatsChooseFarePagerAdapter) {
    MembersInjectors.<SeatsChooseFarePagerAdapter>noOp().injectMembers(seatsChooseFarePagerAdapter);
  }

  @Override
  public void inject(SeatsFareSelectionItemView seatsFareSelectionItemView) {
    seatsFareSelectionItemViewMembersInjector.injectMembers(seatsFareSelectionItemView);
  }

  @Override
  public void inject(SeatsSummaryViewImpl seatsSummaryViewImpl) {
    seatsSummaryViewImplMembersInjector.injectMembers(seatsSummaryViewImpl);
  }

  @Override
  public void inject(SeatSummaryView seatSummaryView) {
    seatSummaryViewMembersInjector.injectMembers(seatSummaryView);
  }

  @Override
  public void inject(TicketListViewImpl ticketListViewImpl) {
    ticketListViewImplMembersInjector.injectMembers(ticketListViewImpl);
  }

  @Override
  public void inject(TicketDetailViewImpl ticketDetailViewImpl) {
    ticketDetailViewImplMembersInjector.injectMembers(ticketDetailViewImpl);
  }

  @Override
  public void inject(TicketDetailItemView ticketDetailItemView) {
    ticketDetailItemViewMembersInjector.injectMembers(ticketDetailItemView);
  }

  /**
   * Like the fare pager adapter above, this uses a no-op injector: the TicketDetailAdapter is
   * accepted and none of its members are set.
   */
  @Override
  public void inject(TicketDetailAdapter ticketDetailAdapter) {
    MembersInjectors.<TicketDetailAdapter>noOp().injectMembers(ticketDetailAdapter);
  }

  @Override
  public void inject(CropPictureView cropPictureView) {
    cropPictureViewMembersInjector.injectMembers(cropPictureView);
  }

  @Override
  public void inject(ChoosePictureView choosePictureView) {
    choosePictureViewMembersInjector.injectMembers(choosePictureView);
  }

  @Override
  public void inject(UpdateProfileView updateProfileView) {
    updateProfileViewMembersInjector.injectMembers(updateProfileView);
  }

  @Override
  public void inject(DeletionConfirmationView deletionConfirmationView) {
    deletionConfirmationViewMembersInjector.injectMembers(deletionConfirmationView);
  }

  @Override
  public void inject(DeletionConfirmedView deletionConfirmedView) {
    deletionConfirmedViewMembersInjector.injectMembers(deletionConfirmedView);
  }

  /**
   * The parameter is named pushPopUpView but is a PushPopUpViewImpl; it is passed unchanged to
   * that type's injector.
   */
  @Override
  public void inject(PushPopUpViewImpl pushPopUpView) {
    pushPopUpViewImplMembersInjector.injectMembers(pushPopUpView);
  }

  @Override
  public void inject(TosPopUpViewImpl tosPopUpView) {
    tosPopUpViewImplMembersInjector.injectMembers(tosPopUpView);
  }

  @Override
  public void inject(InAppDisclosurePopUpViewImpl inAppDisclosurePopUpView) {
    inAppDisclosurePopUpViewImplMembersInjector.injectMembers(inAppDisclosurePopUpView);
  }

  @Override
  public void inject(ContentDownloadPopUpViewImpl contentDownloadPopUpView) {
    contentDownloadPopUpViewImplMembersInjector.injectMembers(contentDownloadPopUpView);
  }

  @Override
  public void inject(TimedActionViewImpl timedActionViewImpl) {
    timedActionViewImplMembersInjector.injectMembers(timedActionViewImpl);
  }

  @Override
  public void inject(ReviewViewImpl reviewViewImpl) {
    reviewViewImplMembersInjector.injectMembers(reviewViewImpl);
  }

  @Override
  public void inject(NegativeReviewViewImpl negativeReviewViewImpl) {
    negativeReviewViewImplMembersInjector.injectMembers(negativeReviewViewImpl);
  }

  @Override
  public void inject(PositiveReviewViewImpl positiveReviewViewImpl) {
    positiveReviewViewImplMembersInjector.injectMembers(positiveReviewViewImpl);
  }

  @Override
  public void inject(SurveyViewImpl surveyViewImpl) {
    surveyViewImplMembersInjector.injectMembers(surveyViewImpl);
  }

  @Override
  public void inject(ChatListViewImpl chatListViewImpl) {
    chatListViewImplMembersInjector.injectMembers(chatListViewImpl);
  }

  @Override
  public void inject(ChatListViewAdapter chatListViewAdapter) {
    chatListViewAdapterMembersInjector.injectMembers(chatListViewAdapter);
  }

  @Override
  public void inject(ChatDetailViewImpl chatDetailViewImpl) {
    chatDetailViewImplMembersInjector.injectMembers(chatDetailViewImpl);
  }

  @Override
  public void inject(ChatDetailViewAdapter chatDetailViewAdapter) {
    chatDetailViewAdapterMembersInjector.injectMembers(chatDetailViewAdapter);
  }

  @Override
  public void inject(SeasonListViewImpl seasonListViewImpl) {
    seasonListViewImplMembersInjector.injectMembers(seasonListViewImpl);
  }

  @Override
  public void inject(SeasonChoiceViewImpl seasonChoiceViewImpl) {
    seasonChoiceViewImplMembersInjector.injectMembers(seasonChoiceViewImpl);
  }

  /**
   * Each getter calls get() on a double-checked provider. The first call creates the object and
   * any uncached dependencies, and later calls return that same instance.
   */
  @Override
  public com.obverel.juice.model.Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    return providesAnalyticsManagerProvider.get();
  }

  @Override
  public AudioPlayerManager getAudioPlayerManager() {
    return provideAudioPlayerManagerProvider.get();
  }

  @Override
  public BookingManager getBookingManager() {
    return provideBookingManagerProvider.get();
  }

  /**
   * Shares its SocialManager with getSocialManager, because both go through
   * provideSocialManagerProvider.
   */
  @Override
  public ChatManager getChatManager() {
    return provideChatManagerProvider.get();
  }

  @Override
  public ContentManager getContentManager() {
    return provideContentManagerProvider.get();
  }

  /**
   * The getter name says "Downloader" to match its field; it returns the FileDownloadManager built
   * from the FileStore.
   */
  @Override
  public FileDownloadManager getFileDownloaderManager() {
    return provideFileDownloaderManagerProvider.get();
  }

  @Override
  public HistoryManager getHistoryManager() {
    return provideHistoryManagerProvider.get();
  }

  @Override
  public LocationManager getLocationManager() {
    return provideLocationManagerProvider.get();
  }

  @Override
  public TicketManager getTicketManager() {
    return provideTicketManagerProvider.get();
  }

  @Override
  public MetaData getMetaData() {
    return provideMetaDataProvider.get();
  }

  @Override
  public NewsManager getNewsManager() {
    return provideNewsManagerProvider.get();
  }

  /**
   * Reads providerOrderManagerProvider, keeping that spelling.
   */
  @Override
  public OrderManager getOrderManager() {
    return providerOrderManagerProvider.get();
  }

  @Override
  public SeasonManager getSeasonManager() {
    return provideSeasonManagerProvider.get();
  }

  @Override
  public SocialManager getSocialManager() {
    return provideSocialManagerProvider.get();
  }

  @Override
  public WishListManager getWishListManager() {
    return provideWishListManagerProvider.get();
  }

  @Override
  public WordPressContentManager getWordPressContentManager() {
    return provideWordPressContentManagerProvider.get();
  }

  @Override
  public ResourceManager getResourceManager() {
    return provideResourceManagerProvider.get();
  }

  @Override
  public ThemeManager getThemeManager() {
    return provideThemeManagerProvider.get();
  }

  @Override
  public ViewModelConfigurationManager getViewModelConfigurationManager() {
    return provideViewModelConfigurationManagerProvider.get();
  }

  @Override
  public CacheStore getCacheStore() {
    return provideCacheStoreProvider.get();
  }

  @Override
  public ChatStore getChatStore() {
    return provideChatStoreProvider.get();
  }

  @Override
  public ContentStore getContentStore() {
    return provideContentStoreProvider.get();
  }

  @Override
  public FeedbackStore getFeedbackStore() {
    return provideFeedbackStoreProvider.get();
  }

  @Override
  public FileStore getFileStore() {
    return provideFileStoreProvider.get();
  }

  @Override
  public MoreMenuConfig getMoreMenuConfig() {
    return provideMoreMenuConfigProvider.get();
  }

  @Override
  public SettingStore getSettingStore() {
    return provideSettingStoreProvider.get();
  }

  @Override
  public TimedReviewStore getTimedReviewStore() {
    return provideTimedReviewStoreProvider.get();
  }

  @Override
  public TimedSurveyStore getTimedSurveyStore() {
    return provideTimedSurveyStoreProvider.get();
  }

  @Override
  public CustomerStore getCustomerStore() {
    return provideCustomerStoreProvider.get();
  }

  @Override
  public CustomerWebService getCustomerWebService() {
    return provideCustomerWebServiceProvider.get();
  }

  /**
   * Returns a Class, not a worker instance; callers that need a worker must create or schedule one
   * from it.
   */
  @Override
  public Class<? extends Worker> getCustomNotificationWorker() {
    return getCustomNotificationWorkerProvider.get();
  }

  @Override
  public RegionTransitionManager getRegionTransitionManager() {
    return provideRegionTransitionManagerProvider.get();
  }

  @Override
  public LocationStore getLocationStore() {
    return provideLocationStoreProvider.get();
  }

  /**
   * Returns a Class for the juice SeasonAlarmReceiver type, not the showtime receiver that inject
   * accepts.
   */
  @Override
  public Class<? extends SeasonAlarmReceiver> getSeasonAlarmReceiver() {
    return provideSeasonAlarmReceiverProvider.get();
  }

  /**
   * Returns the same SeasonStore that the season manager received, since both go through one
   * double-checked provider.
   */
  @Override
  public SeasonStore getSeasonStore() {
    return provideSeasonStoreProvider.get();
  }

  /**
   * Collects the single required module before the component is constructed. It has no other
   * settings, so a component is defined entirely by the module it is given.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() rejects that state.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so builders are obtained only through DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * May be called more than once; each call makes a new component with its own cached providers
     * around the same module.
     */
    public ApplicationComponent build() {
      // Fails fast here instead of letting every module-backed factory capture a null module. The
      // message is the module's canonical class name followed by " must be set".
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor reads only its applicationModule field.
      return new DaggerApplicationComponent(this);
    }

    /**
     * A later call replaces the module set by an earlier one, and only the last value reaches
     * build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws a NullPointerException for a null argument, so a null
      // module is rejected here rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returns this so the module setter and build() can be chained.
      return this;
    }
  }
}
