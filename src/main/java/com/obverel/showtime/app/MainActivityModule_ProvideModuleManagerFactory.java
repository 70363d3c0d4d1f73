/*
 * Supplies a ModuleManager on request by taking one builder from each of 29 builder providers and
 * passing them all, in a fixed order, to MainActivityModule.provideModuleManager. The constructor
 * only stores the module and the providers, so no builder is fetched until get() runs. Every get()
 * repeats the whole fetch and the module call, and no earlier result is kept. create() is a static
 * entry point that wires the same arguments into a new instance. A null from the module method is
 * turned into a NullPointerException with a fixed message, so a caller of get() never receives
 * null.
 */
package com.obverel.showtime.app;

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
import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilder;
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing Factory<ModuleManager> lets an instance be used wherever a
 * javax.inject.Provider<ModuleManager> is expected, because Dagger's Factory extends Provider and
 * adds no methods of its own.
 */
public final class MainActivityModule_ProvideModuleManagerFactory implements Factory<ModuleManager> {
  /**
   * Module whose provideModuleManager builds the result; it is held for the factory's lifetime and
   * called again on each get().
   */
  private final MainActivityModule module;

  /**
   * Each of the 29 builder providers below is stored unchanged and read only inside get(), one
   * get() call apiece per request. A null provider is not rejected at construction; it fails with
   * a NullPointerException only when get() reaches it.
   */
  private final Provider<AdvertisingBuilder> advertisingBuilderProvider;

  private final Provider<AudioPlayerBuilder> audioPlayerBuilderProvider;

  private final Provider<CalendarListBuilder> calendarListBuilderProvider;

  private final Provider<CardDetailBuilder> cardDetailBuilderProvider;

  /**
   * The only builder here taken from the common builder package; it sits fifth in the argument
   * order, between the card detail builder and the chat builder.
   */
  private final Provider<CardListBuilder> cardListBuilderProvider;

  private final Provider<ChatBuilder> chatBuilderProvider;

  private final Provider<CompanyListBuilder> companyListBuilderProvider;

  private final Provider<ContentDownloadPopUpBuilder> contentDownloadPopUpBuilderProvider;

  private final Provider<HomeListBuilder> homeListBuilderProvider;

  private final Provider<InAppDisclosurePopUpBuilder> inAppDisclosurePopUpBuilderProvider;

  private final Provider<InTheatreListBuilder> inTheatreListBuilderProvider;

  private final Provider<ListMapBuilder> listMapBuilderProvider;

  private final Provider<MainMenuBuilder> mainMenuBuilderProvider;

  private final Provider<MoreMenuItemListBuilder> moreMenuItemListBuilderProvider;

  private final Provider<NewsListBuilder> newsListBuilderProvider;

  private final Provider<PanelCalendarDetailBuilder> panelCalendarDetailBuilderProvider;

  /**
   * Holds a PushPopUpBuilder despite the shorter field name. It is the seventeenth builder handed
   * to provideModuleManager, after the panel calendar detail builder and before the purchase web
   * builder.
   */
  private final Provider<PushPopUpBuilder> popUpBuilderProvider;

  private final Provider<PurchaseWebBuilder> purchaseWebBuilderProvider;

  private final Provider<RecentListBuilder> recentListBuilderProvider;

  private final Provider<ReviewBuilder> reviewBuilderProvider;

  private final Provider<SeasonBuilder> seasonBuilderProvider;

  private final Provider<SurveyBuilder> surveyBuilderProvider;

  /**
   * Ticket list precedes ticket detail in the fields, constructor, get() and create(). Arguments
   * go to provideModuleManager by position, so any reordering must be made in all four places
   * together with that method's parameter list.
   */
  private final Provider<TicketListBuilder> ticketListBuilderProvider;

  private final Provider<TicketDetailBuilder> ticketDetailBuilderProvider;

  private final Provider<TimedActionBuilder> timedActionBuilderProvider;

  private final Provider<TosPopUpBuilder> tosPopUpBuilderProvider;

  private final Provider<TourDetailBuilder> tourDetailBuilderProvider;

  private final Provider<TourListBuilder> tourListBuilderProvider;

  private final Provider<WishListBuilder> wishListBuilderProvider;

  /**
   * Takes 30 arguments, the module first and then the 29 providers, and only stores them. It
   * invokes none of them, so constructing the factory creates no builder and runs no module code.
   */
  public MainActivityModule_ProvideModuleManagerFactory(
      MainActivityModule module,
      Provider<AdvertisingBuilder> advertisingBuilderProvider,
      Provider<AudioPlayerBuilder> audioPlayerBuilderProvider,
      Provider<CalendarListBuilder> calendarListBuilderProvider,
      Provider<CardDetailBuilder> cardDetailBuilderProvider,
      Provider<CardListBuilder> cardListBuilderProvider,
      Provider<ChatBuilder> chatBuilderProvider,
      Provider<CompanyListBuilder> companyListBuilderProvider,
      Provider<ContentDownloadPopUpBuilder> contentDownloadPopUpBuilderProvider,
      Provider<HomeListBuilder> homeListBuilderProvider,
      Provider<InAppDisclosurePopUpBuilder> inAppDisclosurePopUpBuilderProvider,
      Provider<InTheatreListBuilder> inTheatreListBuilderProvider,
      Provider<ListMapBuilder> listMapBuilderProvider,
      Provider<MainMenuBuilder> mainMenuBuilderProvider,
      Provider<MoreMenuItemListBuilder> moreMenuItemListBuilderProvider,
      Provider<NewsListBuilder> newsListBuilderProvider,
      Provider<PanelCalendarDetailBuilder> panelCalendarDetailBuilderProvider,
      Provider<PushPopUpBuilder> popUpBuilderProvider,
      Provider<PurchaseWebBuilder> purchaseWebBuilderProvider,
      Provider<RecentListBuilder> recentListBuilderProvider,
      Provider<ReviewBuilder> reviewBuilderProvider,
      Provider<SeasonBuilder> seasonBuilderProvider,
      Provider<SurveyBuilder> surveyBuilderProvider,
      Provider<TicketListBuilder> ticketListBuilderProvider,
      Provider<TicketDetailBuilder> ticketDetailBuilderProvider,
      Provider<TimedActionBuilder> timedActionBuilderProvider,
      Provider<TosPopUpBuilder> tosPopUpBuilderProvider,
      Provider<TourDetailBuilder> tourDetailBuilderProvider,
      Provider<TourListBuilder> tourListBuilderProvider,
      Provider<WishListBuilder> wishListBuilderProvider) {  
    // Each field is final, so the module and providers captured here stay fixed for the life of
    // the instance.
    this.module = module;
    this.advertisingBuilderProvider = advertisingBuilderProvider;
    this.audioPlayerBuilderProvider = audioPlayerBuilderProvider;
    this.calendarListBuilderProvider = calendarListBuilderProvider;
    this.cardDetailBuilderProvider = cardDetailBuilderProvider;
    this.cardListBuilderProvider = cardListBuilderProvider;
    this.chatBuilderProvider = chatBuilderProvider;
    this.companyListBuilderProvider = companyListBuilderProvider;
    this.contentDownloadPopUpBuilderProvider = contentDownloadPopUpBuilderProvider;
    this.homeListBuilderProvider = homeListBuilderProvider;
    this.inAppDisclosurePopUpBuilderProvider = inAppDisclosurePopUpBuilderProvider;
    this.inTheatreListBuilderProvider = inTheatreListBuilderProvider;
    this.listMapBuilderProvider = listMapBuilderProvider;
    this.mainMenuBuilderProvider = mainMenuBuilderProvider;
    this.moreMenuItemListBuilderProvider = moreMenuItemListBuilderProvider;
    this.newsListBuilderProvider = newsListBuilderProvider;
    this.panelCalendarDetailBuilderProvider = panelCalendarDetailBuilderProvider;
    this.popUpBuilderProvider = popUpBuilderProvider;
    this.purchaseWebBuilderProvider = purchaseWebBuilderProvider;
    this.recentListBuilderProvider = recentListBuilderProvider;
    this.reviewBuilderProvider = reviewBuilderProvider;
    this.seasonBuilderProvider = seasonBuilderProvider;
    this.surveyBuilderProvider = surveyBuilderProvider;
    this.ticketListBuilderProvider = ticketListBuilderProvider;
    this.ticketDetailBuilderProvider = ticketDetailBuilderProvider;
    this.timedActionBuilderProvider = timedActionBuilderProvider;
    this.tosPopUpBuilderProvider = tosPopUpBuilderProvider;
    this.tourDetailBuilderProvider = tourDetailBuilderProvider;
    this.tourListBuilderProvider = tourListBuilderProvider;
    this.wishListBuilderProvider = wishListBuilderProvider;
  }

  /**
   * Each call produces a new provideModuleManager invocation. Whether the builders it receives are
   * new or shared depends only on what each provider returns.
   */
  @Override
  public ModuleManager get() {  
    // Java evaluates the 29 provider get() calls left to right, the advertising builder first and
    // the wish list builder last, before provideModuleManager runs. For example, if the twelfth
    // call (list map) throws, the remaining 17 providers are never asked and no ModuleManager is
    // built. If the module returns null, checkNotNull throws a NullPointerException carrying the
    // message below instead of handing null on.
    return Preconditions.checkNotNull(
        module.provideModuleManager(
            advertisingBuilderProvider.get(), audioPlayerBuilderProvider.get(), calendarListBuilderProvider.get(), cardDetailBuilderProvider.get(), cardListBuilderProvider.get(), chatBuilderProvider.get(), companyListBuilderProvider.get(), contentDownloadPopUpBuilderProvider.get(), homeListBuilderProvider.get(), inAppDisclosurePopUpBuilderProvider.get(), inTheatreListBuilderProvider.get(), listMapBuilderProvider.get(), mainMenuBuilderProvider.get(), moreMenuItemListBuilderProvider.get(), newsListBuilderProvider.get(), panelCalendarDetailBuilderProvider.get(), popUpBuilderProvider.get(), purchaseWebBuilderProvider.get(), recentListBuilderProvider.get(), reviewBuilderProvider.get(), seasonBuilderProvider.get(), surveyBuilderProvider.get(), ticketListBuilderProvider.get(), ticketDetailBuilderProvider.get(), timedActionBuilderProvider.get(), tosPopUpBuilderProvider.get(), tourDetailBuilderProvider.get(), tourListBuilderProvider.get(), wishListBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to obtain the factory. It is declared to return the Factory interface, so callers
   * depend only on get() and not on this concrete class.
   */
  public static Factory<ModuleManager> create(
      MainActivityModule module,
      Provider<AdvertisingBuilder> advertisingBuilderProvider,
      Provider<AudioPlayerBuilder> audioPlayerBuilderProvider,
      Provider<CalendarListBuilder> calendarListBuilderProvider,
      Provider<CardDetailBuilder> cardDetailBuilderProvider,
      Provider<CardListBuilder> cardListBuilderProvider,
      Provider<ChatBuilder> chatBuilderProvider,
      Provider<CompanyListBuilder> companyListBuilderProvider,
      Provider<ContentDownloadPopUpBuilder> contentDownloadPopUpBuilderProvider,
      Provider<HomeListBuilder> homeListBuilderProvider,
      Provider<InAppDisclosurePopUpBuilder> inAppDisclosurePopUpBuilderProvider,
      Provider<InTheatreListBuilder> inTheatreListBuilderProvider,
      Provider<ListMapBuilder> listMapBuilderProvider,
      Provider<MainMenuBuilder> mainMenuBuilderProvider,
      Provider<MoreMenuItemListBuilder> moreMenuItemListBuilderProvider,
      Provider<NewsListBuilder> newsListBuilderProvider,
      Provider<PanelCalendarDetailBuilder> panelCalendarDetailBuilderProvider,
      Provider<PushPopUpBuilder> popUpBuilderProvider,
      Provider<PurchaseWebBuilder> purchaseWebBuilderProvider,
      Provider<RecentListBuilder> recentListBuilderProvider,
      Provider<ReviewBuilder> reviewBuilderProvider,
      Provider<SeasonBuilder> seasonBuilderProvider,
      Provider<SurveyBuilder> surveyBuilderProvider,
      Provider<TicketListBuilder> ticketListBuilderProvider,
      Provider<TicketDetailBuilder> ticketDetailBuilderProvider,
      Provider<TimedActionBuilder> timedActionBuilderProvider,
      Provider<TosPopUpBuilder> tosPopUpBuilderProvider,
      Provider<TourDetailBuilder> tourDetailBuilderProvider,
      Provider<TourListBuilder> tourListBuilderProvider,
      Provider<WishListBuilder> wishListBuilderProvider) {  
    // Forwards the module and all 29 providers in the same positions the constructor declares,
    // with no checks or extra work.
    return new MainActivityModule_ProvideModuleManagerFactory(
        module, advertisingBuilderProvider, audioPlayerBuilderProvider, calendarListBuilderProvider, cardDetailBuilderProvider, cardListBuilderProvider, chatBuilderProvider, companyListBuilderProvider, contentDownloadPopUpBuilderProvider, homeListBuilderProvider, inAppDisclosurePopUpBuilderProvider, inTheatreListBuilderProvider, listMapBuilderProvider, mainMenuBuilderProvider, moreMenuItemListBuilderProvider, newsListBuilderProvider, panelCalendarDetailBuilderProvider, popUpBuilderProvider, purchaseWebBuilderProvider, recentListBuilderProvider, reviewBuilderProvider, seasonBuilderProvider, surveyBuilderProvider, ticketListBuilderProvider, ticketDetailBuilderProvider, timedActionBuilderProvider, tosPopUpBuilderProvider, tourDetailBuilderProvider, tourListBuilderProvider, wishListBuilderProvider);
  }
}
