/*
 * Declares the application-wide Dagger graph. It is built from ApplicationModule, marked
 * @Singleton, and extends the juice component interfaces, so one object serves both the shared
 * library code and this app. It has two kinds of methods: inject(...) methods fill the @Inject
 * members of objects created outside Dagger, and getters hand out bindings to code that asks the
 * component directly. Application builds the instance in onCreate and exposes it through
 * getComponent(), so a lookup made before then gets null. Dagger generates
 * DaggerApplicationComponent from this interface at build time.
 */
package com.obverel.showtime.app;

import androidx.work.Worker;

import com.obverel.juice.app.ContentApplicationComponent;
import com.obverel.juice.app.CustomNotificationApplicationComponent;
import com.obverel.juice.app.CustomerApplicationComponent;
import com.obverel.juice.app.JuiceApplicationComponent;
import com.obverel.juice.app.LocationApplicationComponent;
import com.obverel.juice.app.MetaDataApplicationComponent;
import com.obverel.juice.app.SeasonApplicationComponent;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.booking.BookingManager;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.location.RegionTransitionManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.season.SeasonAlarmReceiver;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.common.view.GalleryView;
import com.obverel.showtime.common.view.card.CardAdapter;
import com.obverel.showtime.common.view.card.DefaultCardWithoutImageAdapter;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.common.widget.carousel.BaseCarouselViewAdapter;
import com.obverel.showtime.common.widget.carousel.CarouselWidgetView;
import com.obverel.showtime.common.widget.date.DateWidgetView;
import com.obverel.showtime.common.widget.expandable.ExpandableWidgetView;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineSelectView;
import com.obverel.showtime.common.widget.fieldlist.FieldListMultilineTextView;
import com.obverel.showtime.common.widget.fieldlist.FieldListSelectView;
import com.obverel.showtime.common.widget.fieldlist.FieldListTextView;
import com.obverel.showtime.common.widget.form.FormSpinnerAdapter;
import com.obverel.showtime.common.widget.form.FormWidgetView;
import com.obverel.showtime.common.widget.seat.SeatSummaryView;
import com.obverel.showtime.module.map.view.MapViewImpl;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.view.MoreMenuListAdapter;
import com.obverel.showtime.module.moremenu.view.MoreMenuViewImpl;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptViewImpl;
import com.obverel.showtime.module.purchase.view.PurchaseViewImpl;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.audio.AudioPlayerNotificationService;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.customer.CustomNotificationWorker;
import com.obverel.showtime.service.customer.PushMessageService;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.location.BootMonitoringReceiver;
import com.obverel.showtime.service.location.RegionEntranceReceiver;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.season.SeasonAlarmBootReceiver;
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
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingWebViewImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenPagerAdapter;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenViewImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerViewImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewAdapter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewAdapter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailview.BaseCardDetailTitleAreaView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailPagerAdapter;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailViewImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListFilterValuesViewImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView;
import com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter.FilterWidgetView;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceAdapter;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapChoiceViewImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapInfoWindowAdapter;
import com.obverel.showtime.vipercomponent.listmap.listmapview.ListMapViewImpl;
import com.obverel.showtime.vipercomponent.listmap.listmapview.WhitakerListMapInfoWindowAdapter;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView;
import com.obverel.showtime.vipercomponent.login.loginview.LoginViewImpl;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuItemView;
import com.obverel.showtime.vipercomponent.popup.popupview.ContentDownloadPopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.InAppDisclosurePopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.PushPopUpViewImpl;
import com.obverel.showtime.vipercomponent.popup.popupview.TosPopUpViewImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.PurchaseWebViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.NegativeReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.PositiveReviewViewImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.ReviewViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonChoiceViewImpl;
import com.obverel.showtime.vipercomponent.season.seasonview.SeasonListViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.SeatsViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.bestseats.BestSeatsView;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsChooseFarePagerAdapter;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionItemView;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.seatmap.SeatMapView;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryViewImpl;
import com.obverel.showtime.vipercomponent.survey.surveyview.SurveyViewImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailAdapter;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailItemView;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailViewImpl;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.TicketListViewImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.TimedActionViewImpl;
import com.obverel.showtime.vipercomponent.user.userview.CropPictureView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmationView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmedView;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent
		extends JuiceApplicationComponent,
		ContentApplicationComponent,
		CustomerApplicationComponent,
		CustomNotificationApplicationComponent,
		MetaDataApplicationComponent,
		LocationApplicationComponent,
		SeasonApplicationComponent {

	// Each inject method takes an object created outside Dagger and sets its @Inject fields and
	// methods. Dagger injects only the members visible on the declared parameter type and its
	// supertypes. A subclass passed through a parent's overload therefore keeps its own @Inject
	// members empty, so every such class needs its own overload here.
	void inject(ChoosePictureView choosePictureView);
	void inject(GalleryView galleryView);
	void inject(CardAdapter cardAdapter);
	void inject(DefaultCardWithoutImageAdapter defaultCardWithoutImageAdapter);
	void inject(InfoBarView infoBarView);
	void inject(PrivacyPolicyView privacyPolicyView);
	// Java picks the overload matching the argument's static type. Calling inject(this) inside a
	// class therefore resolves to that class's own overload, if one exists.
	void inject(BaseCarouselViewAdapter baseCarouselViewAdapter);
	void inject(CarouselWidgetView carouselWidgetView);
	void inject(DateWidgetView dateWidgetView);
	void inject(ExpandableWidgetView expandableWidgetView);
	void inject(FieldListMultilineSelectView fieldListMultilineSelectView);
	void inject(FieldListMultilineTextView fieldListMultilineTextView);
	void inject(FieldListSelectView fieldListSelectView);
	void inject(FieldListTextView fieldListTextView);
	void inject(FormSpinnerAdapter formSpinnerAdapter);
	void inject(FormWidgetView formWidgetView);
	void inject(SeatSummaryView seatSummaryView);
	// Module views are listed by their concrete ...Impl types, not by interfaces. Injecting
	// through a reference typed as the view interface finds no overload and does not compile.
	void inject(MapViewImpl mapView);
	void inject(MoreMenuListAdapter moreMenuListAdapter);
	void inject(MoreMenuViewImpl moreMenuView);
	void inject(PurchaseReceiptViewImpl purchaseReceiptView);
	void inject(PurchaseViewImpl purchaseView);
	// Android instantiates services, workers and broadcast receivers itself, so this component can
	// reach them only through members injection, never through their constructors.
	void inject(AudioPlayerNotificationService audioPlayerNotificationService);
	void inject(CustomNotificationWorker customNotificationWorker);
	void inject(PushMessageService pushMessageService);
	void inject(BootMonitoringReceiver bootMonitoringReceiver);
	void inject(RegionEntranceReceiver regionEntranceReceiver);
	void inject(SeasonAlarmBootReceiver seasonAlarmBootReceiver);
	// Written fully qualified because the imported SeasonAlarmReceiver is the juice class used by
	// getSeasonAlarmReceiver(). This overload takes the showtime receiver with the same simple
	// name.
	void inject(com.obverel.showtime.service.season.SeasonAlarmReceiver seasonAlarmReceiver);
	// The vipercomponent views follow, grouped by package. Adapters and pager adapters get their
	// own overloads because they also carry injected members.
	void inject(AdvertisingViewImpl advertisingView);
	void inject(AdvertisingWebViewImpl advertisingWebView);
	void inject(AudioPlayerFullScreenPagerAdapter audioPlayerFullScreenPagerAdapter);
	void inject(AudioPlayerFullScreenViewImpl audioPlayerFullScreenView);
	void inject(AudioPlayerViewImpl audioPlayerView);
	void inject(ChatDetailViewAdapter chatDetailViewAdapter);
	void inject(ChatDetailViewImpl chatDetailView);
	void inject(ChatListViewAdapter chatListViewAdapter);
	void inject(ChatListViewImpl chatListView);
	void inject(BaseCardDetailTitleAreaView baseCardDetailTitleAreaView);
	void inject(CardDetailPagerAdapter cardDetailPagerAdapter);
	void inject(CardDetailViewImpl cardDetailView);
	void inject(CardDetailWebView cardDetailWebView);
	void inject(CardListFilterValuesViewImpl cardListFilterValuesView);
	void inject(CardListViewImpl cardListView);
	void inject(GroupWidgetView groupWidgetView);
	void inject(FilterWidgetView filterWidgetView);
	void inject(ListMapChoiceAdapter listMapChoiceAdapter);
	void inject(ListMapChoiceViewImpl listMapChoiceView);
	void inject(ListMapInfoWindowAdapter listMapInfoWindowAdapter);
	void inject(ListMapViewImpl listMapView);
	// This adapter has its own overload next to ListMapInfoWindowAdapter. Each is injected only
	// with the members its declared type exposes.
	void inject(WhitakerListMapInfoWindowAdapter whitakerListMapInfoWindowAdapter);
	void inject(EmailConfirmationView emailConfirmationView);
	void inject(LoginViewImpl loginView);
	void inject(PasswordChangeView passwordChangeView);
	void inject(RegistrationView registrationView);
	void inject(ValidationView validationView);
	void inject(MainMenuItemView mainMenuItemView);
	void inject(ContentDownloadPopUpViewImpl contentDownloadPopUpView);
	void inject(InAppDisclosurePopUpViewImpl inAppDisclosurePopUpView);
	void inject(PushPopUpViewImpl pushPopUpView);
	void inject(TosPopUpViewImpl tosPopUpView);
	void inject(PurchaseWebViewImpl purchaseWebView);
	void inject(NegativeReviewViewImpl negativeReviewView);
	void inject(PositiveReviewViewImpl positiveReviewView);
	void inject(ReviewViewImpl reviewView);
	void inject(SeasonChoiceViewImpl seasonChoiceView);
	void inject(SeasonListViewImpl seasonListView);
	// The seats classes span several subpackages (bestseats, popup, seatmap, summary), and each
	// still needs an individual overload.
	void inject(SeatsViewImpl seatsView);
	void inject(BestSeatsView bestSeatsView);
	void inject(SeatsChooseFarePagerAdapter seatsChooseFarePagerAdapter);
	void inject(SeatsFareSelectionItemView seatsFareSelectionItemView);
	void inject(SeatsFareSelectionViewImpl seatsFareSelectionView);
	void inject(SeatMapView seatMapView);
	void inject(SeatsSummaryViewImpl seatsSummaryView);
	void inject(SurveyViewImpl surveyView);
	void inject(TicketDetailAdapter ticketDetailAdapter);
	void inject(TicketDetailItemView ticketDetailItemView);
	void inject(TicketDetailViewImpl ticketDetailView);
	void inject(TicketListViewImpl ticketListView);
	void inject(TimedActionViewImpl timedActionView);
	// The user views close the list; like every entry above, a new injectable class needs an
	// overload added here.
	void inject(CropPictureView cropPictureView);
	void inject(DeletionConfirmationView deletionConfirmationView);
	void inject(DeletionConfirmedView deletionConfirmedView);
	void inject(UpdateProfileView updateProfileView);

	// Fully qualified because, in this package, the simple name Application refers to the Android
	// Application subclass, not the juice model class.
	com.obverel.juice.model.Application getApplication();

	// Provision methods expose bindings to code that Dagger does not inject. Each return type must
	// be bindable from ApplicationModule or an @Inject constructor, or the build fails. A
	// @Singleton binding returns the same instance on every call.
	AnalyticsManager getAnalyticsManager();
	AudioPlayerManager getAudioPlayerManager();
	BookingManager getBookingManager();
	ChatManager getChatManager();
	ContentManager getContentManager();
	HistoryManager getHistoryManager();
	NewsManager getNewsManager();
	OrderManager getOrderManager();
	ResourceManager getResourceManager();
	SeasonManager getSeasonManager();
	SocialManager getSocialManager();
	TicketManager getTicketManager();
	WishListManager getWishListManager();
	WordPressContentManager getWordPressContentManager();
	// The method name differs from its return type's name, so callers must use it as spelled.
	FileDownloadManager getFileDownloaderManager();
	ThemeManager getThemeManager();
	LocationManager getLocationManager();
	MoreMenuConfig getMoreMenuConfig();

	// @Override marks getters already declared by an extended juice interface. Redeclaring them
	// lets one binding satisfy all of those interfaces, and each return type must equal or narrow
	// the inherited one.
	@Override
	RegionTransitionManager getRegionTransitionManager();
	@Override
	CustomerWebService getCustomerWebService();
	@Override
	MetaData getMetaData();
	// These two return Class objects, not instances. The bounds accept only a Worker subclass and
	// a subclass of the juice SeasonAlarmReceiver.
	@Override
	Class<? extends Worker> getCustomNotificationWorker();
	@Override
	Class<? extends SeasonAlarmReceiver> getSeasonAlarmReceiver();

	// The four stores inherited from the juice interfaces; code typed only against those
	// interfaces sees just these.
	@Override
	ContentStore getContentStore();
	@Override
	CustomerStore getCustomerStore();
	@Override
	LocationStore getLocationStore();
	@Override
	SeasonStore getSeasonStore();

	// App-specific stores, declared only here. Code holding only a juice component interface
	// cannot reach them and needs ApplicationComponent itself, for example from
	// Application.getComponent().
	FeedbackStore getFeedbackStore();
	CacheStore getCacheStore();
	ChatStore getChatStore();
	FileStore getFileStore();
	SettingStore getSettingStore();
	TimedReviewStore getTimedReviewStore();
	TimedSurveyStore getTimedSurveyStore();
	// Exposed like the stores; the same bindability rule applies, so removing its binding breaks
	// the build, not the runtime.
	ViewModelConfigurationManager getViewModelConfigurationManager();
}
