/*
 * Supplies a ModuleComponentFinder to the dependency graph. It holds a MainActivityModule plus one
 * Provider for each of 29 feature builders and passes a builder from each Provider into
 * MainActivityModule.provideModuleComponentFinder. Creating the factory, through the constructor
 * or the static create method, only stores these references. Nothing is resolved until get() runs.
 * Each get() call asks every Provider for a builder, passes the results positionally to the module
 * method and rejects a null result. The factory keeps no result of its own, so whether callers
 * share one finder is decided by the providers and the module method.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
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
 * Implementing Dagger's Factory lets the graph treat this class as a Provider of
 * ModuleComponentFinder. Its get() is the only place the stored dependencies are used.
 */
public final class MainActivityModule_ProvideModuleComponentFinderFactory
    implements Factory<ModuleComponentFinder> {
  /**
   * The module instance whose provideModuleComponentFinder method builds the result. It is stored
   * as given and not checked for null, so a null module only fails later, as a
   * NullPointerException inside get().
   */
  private final MainActivityModule module;

  /**
   * Each Provider field below feeds one positional argument of provideModuleComponentFinder. The
   * fields run in the same order as the module method's parameters, and that order, not the names,
   * is what routes each builder to the right parameter.
   */
  private final Provider<AdvertisingBuilder> advertisingBuilderProvider;

  private final Provider<AudioPlayerBuilder> audioPlayerBuilderProvider;

  private final Provider<CalendarListBuilder> calendarListBuilderProvider;

  private final Provider<CardDetailBuilder> cardDetailBuilderProvider;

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
   * This field holds the PushPopUpBuilder provider despite its shorter name. It sits between the
   * panel calendar and purchase web providers because that is its position in the module method's
   * parameter list.
   */
  private final Provider<PushPopUpBuilder> popUpBuilderProvider;

  private final Provider<PurchaseWebBuilder> purchaseWebBuilderProvider;

  private final Provider<RecentListBuilder> recentListBuilderProvider;

  private final Provider<ReviewBuilder> reviewBuilderProvider;

  private final Provider<SeasonBuilder> seasonBuilderProvider;

  private final Provider<SurveyBuilder> surveyBuilderProvider;

  /**
   * The ticket list provider comes before the ticket detail provider here, and in the constructor,
   * create and get(). Reordering any one of those without the module method would pass builders to
   * the wrong parameters, or fail to compile where the types differ.
   */
  private final Provider<TicketListBuilder> ticketListBuilderProvider;

  private final Provider<TicketDetailBuilder> ticketDetailBuilderProvider;

  private final Provider<TimedActionBuilder> timedActionBuilderProvider;

  private final Provider<TosPopUpBuilder> tosPopUpBuilderProvider;

  private final Provider<TourDetailBuilder> tourDetailBuilderProvider;

  private final Provider<TourListBuilder> tourListBuilderProvider;

  /**
   * This is the last of the 29 providers and matches the final argument of the module call in
   * get().
   */
  private final Provider<WishListBuilder> wishListBuilderProvider;

  /**
   * The constructor only copies its 30 arguments into final fields. It does no validation and
   * calls no Provider, so building the factory has no side effects and cannot fail on a bad
   * dependency. A null Provider surfaces only when get() dereferences it.
   */
  public MainActivityModule_ProvideModuleComponentFinderFactory(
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
    // All fields are final and assigned exactly once here, so a factory's dependencies cannot
    // change after construction and the instance can be shared.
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
   * Each call resolves every dependency afresh: the factory does not cache either the builders or
   * the finder. For example, two calls to get() call each of the 29 providers twice and the module
   * method twice. Whether the two results are the same object depends only on what those calls
   * return.
   */
  @Override
  public ModuleComponentFinder get() {
    // Java evaluates the arguments left to right, so the providers are called in the listed order
    // before the module method runs. If one Provider throws, the later providers and the module
    // method are never reached. A null from the module method makes checkNotNull throw a
    // NullPointerException carrying the message below, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideModuleComponentFinder(
            advertisingBuilderProvider.get(),
            audioPlayerBuilderProvider.get(),
            calendarListBuilderProvider.get(),
            cardDetailBuilderProvider.get(),
            cardListBuilderProvider.get(),
            chatBuilderProvider.get(),
            companyListBuilderProvider.get(),
            contentDownloadPopUpBuilderProvider.get(),
            homeListBuilderProvider.get(),
            inAppDisclosurePopUpBuilderProvider.get(),
            inTheatreListBuilderProvider.get(),
            listMapBuilderProvider.get(),
            mainMenuBuilderProvider.get(),
            moreMenuItemListBuilderProvider.get(),
            newsListBuilderProvider.get(),
            panelCalendarDetailBuilderProvider.get(),
            popUpBuilderProvider.get(),
            purchaseWebBuilderProvider.get(),
            recentListBuilderProvider.get(),
            reviewBuilderProvider.get(),
            seasonBuilderProvider.get(),
            surveyBuilderProvider.get(),
            ticketListBuilderProvider.get(),
            ticketDetailBuilderProvider.get(),
            timedActionBuilderProvider.get(),
            tosPopUpBuilderProvider.get(),
            tourDetailBuilderProvider.get(),
            tourListBuilderProvider.get(),
            wishListBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point returns the new instance as the Factory interface rather than the
   * concrete class. It takes the same 30 arguments in the same order as the constructor and, like
   * it, only stores them without calling any Provider.
   */
  public static Factory<ModuleComponentFinder> create(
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
    // The arguments are forwarded unchanged and in declaration order. Every call to create builds
    // a new factory, so two calls with the same providers give two distinct factories that resolve
    // dependencies independently.
    return new MainActivityModule_ProvideModuleComponentFinderFactory(
        module,
        advertisingBuilderProvider,
        audioPlayerBuilderProvider,
        calendarListBuilderProvider,
        cardDetailBuilderProvider,
        cardListBuilderProvider,
        chatBuilderProvider,
        companyListBuilderProvider,
        contentDownloadPopUpBuilderProvider,
        homeListBuilderProvider,
        inAppDisclosurePopUpBuilderProvider,
        inTheatreListBuilderProvider,
        listMapBuilderProvider,
        mainMenuBuilderProvider,
        moreMenuItemListBuilderProvider,
        newsListBuilderProvider,
        panelCalendarDetailBuilderProvider,
        popUpBuilderProvider,
        purchaseWebBuilderProvider,
        recentListBuilderProvider,
        reviewBuilderProvider,
        seasonBuilderProvider,
        surveyBuilderProvider,
        ticketListBuilderProvider,
        ticketDetailBuilderProvider,
        timedActionBuilderProvider,
        tosPopUpBuilderProvider,
        tourDetailBuilderProvider,
        tourListBuilderProvider,
        wishListBuilderProvider);
  }
}
