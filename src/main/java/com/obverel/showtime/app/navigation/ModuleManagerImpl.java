/*
 * Maps navigation requests onto Android support fragment managers. Each module is a presenter
 * fragment with no container, paired with a view fragment placed in a container and found again by
 * tag. Full-screen and modal modules are usually pushed onto the activity back stack under one
 * name, so popping that name removes both fragments. activateModule and deactivateModule switch on
 * Module to per-module helpers, and showModuleView and hideModuleView do the same for standalone
 * views. performBackNavigation reads the top back-stack entry to pop something itself or return
 * actions to the caller. getView and getPresenter send each tag to the manager that holds it: the
 * activity, the MainFragment child, or the user fragments' children.
 */
package com.obverel.showtime.app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.app.MainFragment;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.di.PopUpModule;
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
import com.obverel.showtime.module.map.presenter.MapPresenter;
import com.obverel.showtime.module.map.presenter.MapPresenterImpl;
import com.obverel.showtime.module.map.view.MapView;
import com.obverel.showtime.module.map.view.MapViewImpl;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenter;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenterImpl;
import com.obverel.showtime.module.moremenu.view.MoreMenuView;
import com.obverel.showtime.module.moremenu.view.MoreMenuViewImpl;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;
import com.obverel.showtime.module.newslist.builder.NewsListBuilder;
import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilder;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenter;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptView;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptViewImpl;
import com.obverel.showtime.module.purchase.view.PurchaseView;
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
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenViewImpl;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailGalleryView;
import com.obverel.showtime.vipercomponent.detail.CardDetailPresenter;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailGalleryView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginView;
import com.obverel.showtime.vipercomponent.login.loginpresenter.LoginPresenterImpl;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView;
import com.obverel.showtime.vipercomponent.login.loginview.LoginViewImpl;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView;
import com.obverel.showtime.vipercomponent.popup.PopUpPresenter;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.SeatsView;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.SeatsPresenterImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.SeatsViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionView;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionViewImpl;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryView;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryViewImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailPresenter;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailView;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.TicketDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.TicketDetailViewImpl;
import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserView;
import com.obverel.showtime.vipercomponent.user.userpresenter.UserPresenterImpl;
import com.obverel.showtime.vipercomponent.user.userview.CropPictureView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmationView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmedView;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView;
import com.obverel.showtime.vipercomponent.user.userview.UserViewImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModuleManagerImpl implements ModuleManager, ModuleComponentFinder {

	/**
	 * Log tag used only by the warnings and info messages written from this class.
	 */
	private static final String TAG = "ModuleManagerImpl";

	/**
	 * The activity's support manager. It owns the back stack, the full-screen and modal containers
	 * and every fragment not routed to a child manager by getView or getPresenter.
	 */
	private final FragmentManager mFragmentManager;
	/**
	 * Each builder both creates a module's fragments and names their tags. Activation,
	 * deactivation and lookup must ask the same builder method for a tag, or finds and back-stack
	 * pops miss.
	 */
	private final AdvertisingBuilder mAdvertisingBuilder;
	private final AudioPlayerBuilder mAudioPlayerBuilder;
	private final CardDetailBuilder mCardDetailBuilder;
	private final PanelCalendarDetailBuilder mPanelCalendarDetailBuilder;
	private final CompanyListBuilder mCompanyListBuilder;
	private final ContentDownloadPopUpBuilder mContentDownloadPopUpBuilder;
	private final CalendarListBuilder mCalendarListBuilder;
	private final ChatBuilder mChatBuilder;
	private final HomeListBuilder mHomeListBuilder;
	private final ListMapBuilder mListMapBuilder;
	private final MainMenuBuilder mMainMenuBuilder;
	private final MoreMenuItemListBuilder mMoreMenuItemListBuilder;
	private final RecentListBuilder mRecentListBuilder;
	private final CardListBuilder mCardListBuilder;
	private final SurveyBuilder mSurveyBuilder;
	private final WishListBuilder mWishListBuilder;
	private final InAppDisclosurePopUpBuilder mInAppDisclosurePopUpBuilder;
	private final InTheatreListBuilder mInTheatreListBuilder;
	private final NewsListBuilder mNewsListBuilder;
	private final PurchaseWebBuilder mPurchaseWebBuilder;
	private final ReviewBuilder mReviewBuilder;
	private final SeasonBuilder mSeasonBuilder;
	private final TicketListBuilder mTicketListBuilder;
	private final TicketDetailBuilder mTicketDetailBuilder;
	private final TimedActionBuilder mTimedActionBuilder;
	private final TosPopUpBuilder mTosPopUpBuilder;
	private final TourDetailBuilder mTourDetailBuilder;
	private final TourListBuilder mTourListBuilder;
	private final PushPopUpBuilder mPushPopUpBuilder;

	/**
	 * Only the support fragment manager is taken from the activity and kept. Every builder is
	 * stored as given, with no null checks, so each must be non-null before any path that uses it
	 * runs.
	 */
	public ModuleManagerImpl(MainActivity activity,
							 AdvertisingBuilder advertisingBuilder,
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

		// Read once here, so this instance stays bound to the activity's manager for its whole
		// life.
		mFragmentManager = activity.getSupportFragmentManager();
		mAdvertisingBuilder = advertisingBuilder;
		mAudioPlayerBuilder = audioPlayerBuilder;
		mCardDetailBuilder = cardDetailBuilder;
		mPanelCalendarDetailBuilder = panelCalendarDetailBuilder;
		mCompanyListBuilder = companyListBuilder;
		mContentDownloadPopUpBuilder = contentDownloadPopUpBuilder;
		mCalendarListBuilder = calendarListBuilder;
		mChatBuilder = chatBuilder;
		mHomeListBuilder = homeListBuilder;
		mListMapBuilder = listMapBuilder;
		mMainMenuBuilder = mainMenuBuilder;
		mMoreMenuItemListBuilder = moreMenuItemListBuilder;
		mRecentListBuilder = recentListBuilder;
		mCardListBuilder = cardListBuilder;
		mSurveyBuilder = surveyBuilder;
		mWishListBuilder = wishListBuilder;
		mInAppDisclosurePopUpBuilder = inAppDisclosurePopUpBuilder;
		mInTheatreListBuilder = inTheatreListBuilder;
		mNewsListBuilder = newsListBuilder;
		mPurchaseWebBuilder = purchaseWebBuilder;
		mReviewBuilder = reviewBuilder;
		mSeasonBuilder = seasonBuilder;
		mTicketListBuilder = ticketListBuilder;
		mTicketDetailBuilder = ticketDetailBuilder;
		mTimedActionBuilder = timedActionBuilder;
		mTosPopUpBuilder = tosPopUpBuilder;
		mTourDetailBuilder = tourDetailBuilder;
		mTourListBuilder = tourListBuilder;
		mPushPopUpBuilder = pushPopUpBuilder;
	}

	/**
	 * Both bundles start as copies of the caller's single bundle, so view and presenter see the
	 * same keys. Keys that helpers later add to the presenter copy, such as cardListType or
	 * moduleType, do not reach the caller's bundle. When the four-argument overload is called
	 * directly, those writes land in the caller's own bundle instead.
	 */
	@Override
	public void activateModule(final Module module, final ViewAnimation animation, final Bundle parentPresenterArguments) {

		final Bundle presenterArguments = new Bundle();
		final Bundle viewArguments = new Bundle();

		// putAll copies the key mappings only, so adding or replacing a key in one bundle leaves
		// the other two unchanged.
		presenterArguments.putAll(parentPresenterArguments);
		viewArguments.putAll(parentPresenterArguments);

		activateModule(module, animation, viewArguments, presenterArguments);
	}

	@Override
	public void activateModule(final Module module, final ViewAnimation animation, final Bundle parentViewArguments,
							   final Bundle parentPresenterArguments) {

		// Each case passes on only the arguments its helper reads. Module values without a case
		// here, such as PURCHASE or REVIEW_FROM_TIMED_ACTION, fall to default and nothing happens.
		switch (module) {
			case ADVERTISING:
				activateAdvertisingModule();
				break;
			case AUDIO_PLAYER:
				activateAudioPlayerModule(parentPresenterArguments);
				break;
			case CARD_DETAIL:
				// The builder is passed in so the detail helper can serve both the normal card
				// detail and the panel variant with one code path.
				activateCardDetailModule(mCardDetailBuilder, animation, parentPresenterArguments);
				break;
			case PANEL_CARD_DETAIL:
				// PanelCalendarDetailBuilder is accepted where a CardDetailBuilder is expected, so
				// it works through the same createViewTag, createPresenterTag, createPresenter and
				// createView calls.
				activateCardDetailModule(mPanelCalendarDetailBuilder, animation, parentPresenterArguments);
				break;
			case CONTENT_DOWNLOAD_POPUP:
				activateContentDownloadPopUpModule(parentPresenterArguments, animation);
				break;
			case CHAT:
				activateChatModule(parentPresenterArguments);
				break;
			case IN_APP_DISCLOSURE_POPUP:
				activateInAppDisclosurePopUpModule(parentPresenterArguments, animation);
				break;
			case IN_THEATRE_LIST:
				activateInTheatreList(parentPresenterArguments);
				break;
			case LIST_MAP:
				activateListMapModule(parentPresenterArguments);
				break;
			case LIST_MAP_MODAL:
				activateListMapModalModule(parentViewArguments, parentPresenterArguments, animation);
				break;
			case LOGIN:
				activateLoginModule(animation);
				break;
			case MAP:
				// MAP and MAP_FOR_PURCHASE differ only in the flag: the purchase form leaves the
				// screen underneath visible instead of hiding it.
				activateMapModule(parentViewArguments, parentPresenterArguments, animation, false);
				break;
			case MAP_FOR_PURCHASE:
				activateMapModule(parentViewArguments, parentPresenterArguments, animation, true);
				break;
			case MAIN_MENU:
				activateMainMenuModule();
				break;
			case MORE_MENU:
				activateMoreMenuModule();
				break;
			case MORE_MENU_LIST:
				activateMoreMenuItemListModule(parentViewArguments, parentPresenterArguments, animation);
				break;
			case PUSH_POPUP:
				activatePushPopUpModule(parentPresenterArguments, animation);
				break;
			case PURCHASE_WEB:
				activatePurchaseWebModule(animation, parentViewArguments, parentPresenterArguments);
				break;
			case REVIEW:
				activateReviewModule(animation, parentViewArguments, parentPresenterArguments);
				break;
			case SEASON:
				activateSeasonModule();
				break;
			case SEATS:
				activateSeatsModule(animation, parentPresenterArguments);
				break;
			case SURVEY:
				activateSurveyModule(animation);
				break;
			case TICKET_DETAIL:
				activateTicketDetailModule(animation, parentPresenterArguments);
				break;
			case TICKET_LIST:
				activateTicketListModule();
				break;
			case TIMED_REVIEW:
				// Both timed cases share one helper. The TimedAction.Type picks the tags and
				// fragments, so review and survey can each be shown once at the same time.
				activateTimedActionModule(TimedAction.Type.REVIEW, animation);
				break;
			case TIMED_SURVEY:
				activateTimedActionModule(TimedAction.Type.SURVEY, animation);
				break;
			case TOS_POPUP:
				activateTosPopUpModule(parentPresenterArguments, animation);
				break;
			case TOUR_DETAIL:
				activateTourDetailModule(mTourDetailBuilder, animation, parentPresenterArguments);
				break;
			case USER:
				activateUserModule(animation, parentPresenterArguments);
				break;
			case USER_FOR_PURCHASE:
				activateUserModuleForPurchase(animation, parentPresenterArguments);
				break;
			case WISH_LIST:
				activateWishList(parentPresenterArguments);
				break;
			case CALENDAR_LIST:
			case COMPANY_LIST:
			case HOME_LIST:
			case NEWS_LIST:
			case SHOW_LIST:
			case RECENT_LIST:
			case TOUR_LIST:
				// All seven list modules share this path. The builder is chosen from the
				// "cardListType" presenter argument, not from the Module value, so the caller must
				// set that key to match.
				activateListModule(parentViewArguments, parentPresenterArguments);
				break;
			default:
				return;
		}
	}

	@Override
	public void deactivateModule(final Module module, final boolean withoutTransitionAnimation) {

		// Deactivation here works per single module, mostly by popping the back-stack name used at
		// activation. Detail modules are absent and go through deactivateAllModulesByExample.
		// Unlisted values are ignored.
		switch (module) {
			case ADVERTISING:
				deactivateAdvertisingModule();
				break;
			case AUDIO_PLAYER:
				deactivateAudioPlayerModule();
				break;
			case CONTENT_DOWNLOAD_POPUP:
				deactivateContentDownloadPopUpModule();
				break;
			case CHAT:
				deactivateChatModule();
				break;
			case IN_APP_DISCLOSURE_POPUP:
				deactivateInAppDisclosurePopUpModule();
				break;
			case LIST_MAP_MODAL:
				// The true variant of the tag is the name activateListMapModalModule gave to
				// addToBackStack. This leaves the tab-level list map, which uses the false
				// variant, in place.
				popFromBackStack(mListMapBuilder.getPresenterTag(true));
				break;
			case LOGIN:
				removeLoginModule(withoutTransitionAnimation);
				break;
			case MAP:
				popFromBackStack(MapPresenter.TAG);
				break;
			case PUSH_POPUP:
				deactivatePushPopUpModule();
				break;
			case PURCHASE_WEB:
				popFromBackStack(mPurchaseWebBuilder.getPresenterTag());
				break;
			case PURCHASE:
				// Pops by the purchase presenter's tag. popBackStackImmediate just returns false
				// when no entry has that name, so calling this with no purchase open does nothing.
				popFromBackStack(PurchasePresenter.TAG);
				break;
			case REVIEW:
				// The flag selects the regular or timed set of review tags, so closing one kind of
				// review never pops the other kind's fragments.
				removeReviewModule(false, withoutTransitionAnimation);
				break;
			case REVIEW_FROM_TIMED_ACTION:
				removeReviewModule(true, withoutTransitionAnimation);
				break;
			case SEASON:
				deactivateSeasonModule();
				break;
			case SEATS:
				popFromBackStack(SeatsPresenter.TAG);
				break;
			case SURVEY:
				popFromBackStack(mSurveyBuilder.getPresenterTag());
				break;
			case TICKET_DETAIL:
				deactivateTicketDetailModule();
				break;
			case TICKET_LIST:
				deactivateTicketListModule();
				break;
			case TIMED_REVIEW:
				deactivateTimedAction(TimedAction.Type.REVIEW, withoutTransitionAnimation);
				break;
			case TIMED_SURVEY:
				deactivateTimedAction(TimedAction.Type.SURVEY, withoutTransitionAnimation);
				break;
			case TOS_POPUP:
				// createPresenterTag is called again here and must return the same string it
				// returned when the pop-up was pushed, because that string is the back-stack name.
				popFromBackStack(mTosPopUpBuilder.createPresenterTag());
				break;
			case USER:
				popFromBackStack(UserPresenter.TAG);
				break;
			default:
				return;
		}
	}

	@Override
	public void deactivateAllModulesByExample(final Module module, final boolean withoutTransitionAnimation) {

		// All three detail kinds are cleared together by one routine. It matches back-stack names
		// starting with "CardDetailPresenter", so one call closes every stacked detail screen
		// rather than only the given kind.
		switch (module) {
			case CARD_DETAIL:
			case PANEL_CARD_DETAIL:
			case TOUR_DETAIL:
				removeAllCardDetailModules(withoutTransitionAnimation);
				break;
			case PUSH_POPUP:
				// Clears every stacked push pop-up, where deactivateModule(PUSH_POPUP) closes only
				// the topmost one.
				removeAllPushPopUpModules(withoutTransitionAnimation);
				break;
			default:
				return;
		}
	}

	/**
	 * The banner module lives in the MainFragment's child manager, so nothing is added while
	 * MainFragment is absent. It is not put on the back stack, so Back never removes it and
	 * deactivateAdvertisingModule is the only way out.
	 */
	private void activateAdvertisingModule() {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

		if (fragmentManager == null) {
			return;
		}

		fragmentManager.beginTransaction()
				.add(R.id.advertising_container, mAdvertisingBuilder.createView(), mAdvertisingBuilder.getViewTag())
				.add(mAdvertisingBuilder.createPresenter(), mAdvertisingBuilder.getPresenterTag())
				.commit();
	}

	/**
	 * getInt returns 0 for a missing "modelId" or "audioId", so a caller that omits them still
	 * gets a presenter, built with zeros. The presenter is added headless and without a back-stack
	 * entry, then the full-screen player is shown sliding up from the bottom, whatever animation
	 * the caller asked for.
	 */
	private void activateAudioPlayerModule(final Bundle parentPresenterArguments) {

		final int modelId = parentPresenterArguments.getInt("modelId");
		final int audioId = parentPresenterArguments.getInt("audioId");

		mFragmentManager.beginTransaction()
				.add(mAudioPlayerBuilder.createPresenter(modelId, audioId), mAudioPlayerBuilder.getPresenterTag())
				.commit();

		// This pushes the full-screen view onto the back stack under its own tag, so Back closes
		// it while the presenter stays alive.
		showModuleView(ModuleView.AUDIO_PLAYER_FULL_SCREEN, ViewAnimation.BOTTOM_UP, parentPresenterArguments);
	}

	/**
	 * The finds and the removal must use the same manager. getView and getPresenter route both
	 * advertising tags to the MainFragment child manager, which is also where this transaction is
	 * opened.
	 */
	private void deactivateAdvertisingModule() {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

		if (fragmentManager == null) {
			return;
		}

		// View and presenter are removed in one transaction and commit together. A commit with
		// neither found is empty and harmless.
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		final Fragment view = getView(mAdvertisingBuilder.getViewTag());

		if (view != null) {
			fragmentTransaction.remove(view);
		}

		final Fragment presenter = getPresenter(mAdvertisingBuilder.getPresenterTag());

		if (presenter != null) {
			fragmentTransaction.remove(presenter);
		}

		fragmentTransaction.commit();
	}

	/**
	 * The mini player is found by its container id, not by tag, so whatever fragment sits in
	 * audio_container is removed. The full-screen view is not touched here; hideModuleView with
	 * AUDIO_PLAYER_FULL_SCREEN pops it.
	 */
	private void deactivateAudioPlayerModule() {

		final FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		final Fragment view = mFragmentManager.findFragmentById(R.id.audio_container);

		if (view != null) {
			fragmentTransaction.remove(view);
		}

		final Fragment presenter = getPresenter(mAudioPlayerBuilder.getPresenterTag());

		if (presenter != null) {
			fragmentTransaction.remove(presenter);
		}

		fragmentTransaction.commit();
	}

	/**
	 * Opens one entry of the more menu as a full-screen list pushed over the current screen. Tags
	 * come from "itemId", so different entries get distinct tags. getInt returns 0 when the key is
	 * missing.
	 */
	private void activateMoreMenuItemListModule(final Bundle viewArguments, final Bundle presenterArguments, final ViewAnimation viewAnimation) {

		final int itemId = presenterArguments.getInt("itemId");
		final String viewTag = mMoreMenuItemListBuilder.getViewTag(itemId);
		final String presenterTag = mMoreMenuItemListBuilder.getPresenterTag(itemId);
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		// The four animations are enter, exit, pop-enter and pop-exit. Popping this entry later
		// plays the last two in reverse.
		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		// This is the fragment currently shown in the main container. Hiding it and adding the new
		// view in the same transaction lets a pop reverse both steps and show it again.
		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

		// The list presenter uses this key to run as a more-menu list. It is written into the
		// presenter bundle that is handed to createPresenter just below.
		presenterArguments.putSerializable("cardListType", CardList.Type.MORE_MENU_LIST);

		// The back-stack name is the presenter tag, so popping that name undoes the add, the hide
		// and the view add in one step.
		transaction
				.add(mMoreMenuItemListBuilder.createPresenter(viewTag, presenterTag, presenterArguments), presenterTag)
				.hide(morefragment)
				.add(R.id.main_fragment_container, mMoreMenuItemListBuilder.createView(viewTag, presenterTag, viewArguments), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * The "popUpModelId" value keys both tags, so pop-ups for different models can be stacked. The
	 * deactivation and bulk-removal paths find them only by the prefix "PushPopUpPresenter", so
	 * the builder's presenter tags have to start with it.
	 */
	private void activatePushPopUpModule(final Bundle parentPresenterArguments, final ViewAnimation viewAnimation) {

		final String popUpModelId = parentPresenterArguments.getString("popUpModelId", null);
		final String viewTag = mPushPopUpBuilder.createViewTag(popUpModelId);
		final String presenterTag = mPushPopUpBuilder.createPresenterTag(popUpModelId);
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		// The shared pop-up presenter reads "moduleType" to know which pop-up it drives. It is
		// written into the caller's bundle before that bundle is passed on.
		parentPresenterArguments.putSerializable("moduleType", PopUpModule.Type.PUSH);

		transaction
				.add(mPushPopUpBuilder.createPresenter(viewTag, presenterTag, parentPresenterArguments), presenterTag)
				.add(R.id.modal_container, mPushPopUpBuilder.createView(viewTag, presenterTag), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * Same pattern as the push pop-up, but with tags that take no model id.
	 */
	private void activateInAppDisclosurePopUpModule(final Bundle parentPresenterArguments, final ViewAnimation viewAnimation) {

		final String viewTag = mInAppDisclosurePopUpBuilder.createViewTag();
		final String presenterTag = mInAppDisclosurePopUpBuilder.createPresenterTag();
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		// Tells the shared pop-up presenter to behave as the in-app disclosure.
		parentPresenterArguments.putSerializable("moduleType", PopUpModule.Type.IN_APP_DISCLOSURE);

		transaction
				.add(mInAppDisclosurePopUpBuilder.createPresenter(viewTag, presenterTag, parentPresenterArguments), presenterTag)
				.add(R.id.modal_container, mInAppDisclosurePopUpBuilder.createView(viewTag, presenterTag), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * Searches from the top of the back stack down and pops the first name with the disclosure
	 * prefix. An inclusive pop also removes every entry above it. Example: with [Map,
	 * InAppDisclosurePopUpPresenter…, Survey…], the pop leaves only [Map]. Nothing happens when no
	 * name matches.
	 */
	private void deactivateInAppDisclosurePopUpModule() {

		final int backStackSize = mFragmentManager.getBackStackEntryCount();

		if (backStackSize > 0) {

			for (int index = backStackSize - 1; index >= 0; --index) {

				final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

				// Entries pushed without a name have a null name, which TextUtils.isEmpty catches
				// before startsWith runs.
				if (!TextUtils.isEmpty(backTag) && backTag.startsWith("InAppDisclosurePopUpPresenter")) {

					mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					return;
				}
			}
		}
	}

	/**
	 * Same structure as the disclosure pop-up. It sets moduleType to CONTENT_DOWNLOAD, and its
	 * presenter tag becomes the back-stack name.
	 */
	private void activateContentDownloadPopUpModule(final Bundle parentPresenterArguments, final ViewAnimation viewAnimation) {

		final String viewTag = mContentDownloadPopUpBuilder.createViewTag();
		final String presenterTag = mContentDownloadPopUpBuilder.createPresenterTag();
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		parentPresenterArguments.putSerializable("moduleType", PopUpModule.Type.CONTENT_DOWNLOAD);

		transaction
				.add(mContentDownloadPopUpBuilder.createPresenter(viewTag, presenterTag, parentPresenterArguments),
						presenterTag)
				.add(R.id.modal_container, mContentDownloadPopUpBuilder.createView(viewTag, presenterTag), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * Pops the topmost entry whose name starts with the prefix below, together with everything
	 * above it. It returns after the first match, so lower entries with the same prefix stay.
	 */
	private void deactivateContentDownloadPopUpModule() {

		final int backStackSize = mFragmentManager.getBackStackEntryCount();

		if (backStackSize > 0) {

			for (int index = backStackSize - 1; index >= 0; --index) {

				final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

				// Only names that begin with this exact string match. Whatever createPresenterTag
				// produces for this pop-up must start with it for this pop to find the entry.
				if (!TextUtils.isEmpty(backTag) && backTag.startsWith("ContentDownloadPopUpBuilderPresenter")) {
					mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					return;
				}
			}
		}
	}

	/**
	 * Closes only the topmost push pop-up and anything above it. removeAllPushPopUpModules is the
	 * path that clears all of them.
	 */
	private void deactivatePushPopUpModule() {

		final int backStackSize = mFragmentManager.getBackStackEntryCount();

		if (backStackSize > 0) {

			for (int index = backStackSize - 1; index >= 0; --index) {

				final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

				if (!TextUtils.isEmpty(backTag) && backTag.startsWith("PushPopUpPresenter")) {

					mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					return;
				}
			}
		}
	}

	/**
	 * Walks down from the top and pops every push pop-up entry. An inclusive pop drops the match
	 * and all entries above it, so lower indexes stay valid. Example: [X, Push-a, Y, Push-b] → at
	 * index 3 Push-b pops, leaving [X, Push-a, Y]; Y is skipped; at index 1 Push-a pops, leaving
	 * [X].
	 */
	private void removeAllPushPopUpModules(final boolean withoutTransitionAnimation) {

		for (int index = mFragmentManager.getBackStackEntryCount() - 1; index >= 0; --index) {

			final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

			if (backTag.startsWith("PushPopUpPresenter")) {

				// getPresenter sends these tags to the activity manager. The cast requires each
				// push pop-up presenter to be a PopUpPresenter.
				final PopUpPresenter presenter = (PopUpPresenter)getPresenter(backTag);

				if (presenter != null && withoutTransitionAnimation) {
					// Turns the exit animation off before the pop, so bulk removal does not play
					// one animation per pop-up.
					presenter.disableViewTransition();
				}

				mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}

	/**
	 * Unlike the other pop-ups, nothing is written into the arguments. The builder creates the
	 * view without tags, and its presenter tag is again the back-stack name.
	 */
	private void activateTosPopUpModule(final Bundle parentPresenterArguments, final ViewAnimation viewAnimation) {

		final String viewTag = mTosPopUpBuilder.createViewTag();
		final String presenterTag = mTosPopUpBuilder.createPresenterTag();
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction
				.add(mTosPopUpBuilder.createPresenter(parentPresenterArguments), presenterTag)
				.add(R.id.modal_container, mTosPopUpBuilder.createView(), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * A detail is added when its model is not already on top, or unconditionally when it is opened
	 * from a deep link or a favourite notification. In those two cases every stacked detail is
	 * cleared first without animation, so the new one sits directly over the base screen.
	 */
	private void activateCardDetailModule(final CardDetailBuilder cardDetailBuilderPar, final ViewAnimation viewAnimation,
										  final Bundle parentPresenterArguments) {

		final boolean fromDeepLink = parentPresenterArguments.getBoolean("fromDeepLink", false);
		// The empty default makes fromFavouriteNotifier false when the key is missing. Any
		// non-empty "favouriteId" makes it true, even a value like "0".
		final String favouriteId = parentPresenterArguments.getString("favouriteId", "");
		final boolean fromFavouriteNotifier = !TextUtils.isEmpty(favouriteId);
		// A null or empty model id makes canCardDetailBeAdded return false. A detail is then added
		// only for the deep-link or favourite cases, with tags built from that id.
		final String modelId = parentPresenterArguments.getString("modelId", null);
		final String viewTag = cardDetailBuilderPar.createViewTag(modelId);
		final String presenterTag = cardDetailBuilderPar.createPresenterTag(modelId);

		if (canCardDetailBeAdded(modelId) || fromDeepLink || fromFavouriteNotifier) {

			if (fromDeepLink || fromFavouriteNotifier) {
				removeAllCardDetailModules(true);
			}

			// Flushes pending commits so that findFragmentById below sees the fragment really on
			// top of the main container, not one a queued transaction is about to replace.
			mFragmentManager.executePendingTransactions();

			final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

			// Presenter add, hide of the current screen and view add go into one transaction named
			// by the presenter tag. Popping that name restores the hidden screen.
			mFragmentManager.beginTransaction()
					.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
							viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim())
					.add(cardDetailBuilderPar.createPresenter(viewTag, presenterTag, parentPresenterArguments), presenterTag)
					.hide(morefragment)
					.add(R.id.main_fragment_container, cardDetailBuilderPar.createView(viewTag, presenterTag), viewTag)
					.addToBackStack(presenterTag)
					.commit();
		}
	}

	/**
	 * Same decision and transaction as activateCardDetailModule, driven by the tour-detail
	 * builder. The duplicate check and the clearing still match names starting with
	 * "CardDetailPresenter".
	 */
	private void activateTourDetailModule(final TourDetailBuilder cardDetailBuilderPar, final ViewAnimation viewAnimation,
										  final Bundle parentPresenterArguments) {
		final boolean fromDeepLink = parentPresenterArguments.getBoolean("fromDeepLink", false);
		final String favouriteId = parentPresenterArguments.getString("favouriteId", "");
		final boolean fromFavouriteNotifier = !TextUtils.isEmpty(favouriteId);
		final String modelId = parentPresenterArguments.getString("modelId", null);
		final String viewTag = cardDetailBuilderPar.createViewTag(modelId);
		final String presenterTag = cardDetailBuilderPar.createPresenterTag(modelId);

		if (canCardDetailBeAdded(modelId) || fromDeepLink || fromFavouriteNotifier) {

			if (fromDeepLink || fromFavouriteNotifier) {
				removeAllCardDetailModules(true);
			}

			mFragmentManager.executePendingTransactions();

			final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

			mFragmentManager.beginTransaction()
					.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
							viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim())
					.add(cardDetailBuilderPar.createPresenter(viewTag, presenterTag, parentPresenterArguments), presenterTag)
					.hide(morefragment)
					.add(R.id.main_fragment_container, cardDetailBuilderPar.createView(viewTag, presenterTag), viewTag)
					.addToBackStack(presenterTag)
					.commit();
		}
	}

	/**
	 * Checks only the top back-stack entry. Example for model "42": an empty stack gives true; a
	 * top of "CardDetailPresenter-7" gives true; a top of "CardDetailPresenter-42" gives false.
	 * The same model lower in the stack does not block a new copy.
	 */
	private boolean canCardDetailBeAdded(final String modelId) {

		if (TextUtils.isEmpty(modelId)) {
			return false;
		}

		final int backStackSize = mFragmentManager.getBackStackEntryCount();

		if (backStackSize == 0) {
			return true;
		}

		final int index = backStackSize - 1;
		final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

		// A nameless top entry counts as "not a detail", so the detail may be added.
		return TextUtils.isEmpty(backTag) || !backTag.startsWith("CardDetailPresenter-" + modelId);
	}

	/**
	 * Chat has no fragment of its own at the activity level. Its presenter lives in the user
	 * presenter's child manager, so the USER module must already be active, or getPresenter
	 * returns null here. Its views come later through showModuleView with CHAT_LIST and
	 * CHAT_DETAIL.
	 */
	private void activateChatModule(final Bundle parentPresenterArguments) {

		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final String presenterTag = mChatBuilder.getPresenterTag();
		final FragmentTransaction fragmentTransaction = presenter.getChildFragmentManager().beginTransaction();

		fragmentTransaction
				.add(mChatBuilder.createPresenter(parentPresenterArguments), presenterTag)
				.commit();
	}

	/**
	 * Tear-down order: stop the detail polling, pop the detail view from the activity back stack,
	 * remove the list view from the user view's children, remove the chat presenter, then have the
	 * user presenter reload. If the user view is gone, it returns after the pop, and the chat
	 * presenter is left in place.
	 */
	private void deactivateChatModule() {

		final String detailViewTag = mChatBuilder.getDetailViewTag();
		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final FragmentManager childFragmentManager = presenter.getChildFragmentManager();
		final Fragment chatPresenter = childFragmentManager.findFragmentByTag(mChatBuilder.getPresenterTag());

		if (chatPresenter != null) {
			((ChatPresenter)chatPresenter).stopChatDetailPolling();
		}

		// The detail view was pushed under its own view tag by showChatDetailView, so the pop uses
		// that name. It does nothing when the detail is not open.
		mFragmentManager.popBackStackImmediate(detailViewTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		final Fragment view = getView(UserView.TAG);

		if (view == null) {
			return;
		}

		final FragmentManager viewChildFragmentManager = view.getChildFragmentManager();
		final FragmentTransaction viewFragmentTransaction = viewChildFragmentManager.beginTransaction();
		final Fragment listView = viewChildFragmentManager.findFragmentByTag(mChatBuilder.getListViewTag());

		if (listView != null) {
			viewFragmentTransaction.remove(listView);
		}

		// View and presenter sit in different child managers, so each needs its own transaction
		// and commit.
		viewFragmentTransaction.commit();

		final FragmentTransaction presenterFragmentTransaction = childFragmentManager.beginTransaction();

		if (chatPresenter != null) {
			presenterFragmentTransaction.remove(chatPresenter);
		}

		presenterFragmentTransaction.commit();

		((ContentSupplier)presenter).loadContent();
	}

	/**
	 * Does nothing unless a card detail is on top. If something else is on top, such as a pop-up,
	 * no detail is popped. Otherwise it walks down and pops each detail entry, and any entries
	 * above a lower detail go with it. Example: [Map, CardDetailPresenter-1,
	 * CardDetailPresenter-2] ends as [Map].
	 */
	private void removeAllCardDetailModules(final boolean withoutTransitionAnimation) {

		int backStackSize = mFragmentManager.getBackStackEntryCount();

		if (backStackSize == 0) {
			return;
		}

		int index = backStackSize - 1;
		String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

		if (!backTag.startsWith("CardDetailPresenter")) {
			return;
		}

		for (; index >= 0; --index) {
			backTag = mFragmentManager.getBackStackEntryAt(index).getName();

			if (backTag.startsWith("CardDetailPresenter")) {
				// Looked up before the pop so its transition can be turned off while the fragment
				// still exists.
				final CardDetailPresenter presenter = (CardDetailPresenter)getPresenter(backTag);

				if (presenter != null && withoutTransitionAnimation) {
					presenter.disableViewTransition();
				}

				mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}

	/**
	 * Adds only the in-theatre presenter, inside the user presenter's child manager, so the USER
	 * module must be active. The matching view is placed separately by showInTheatreListView,
	 * using the same "itemId".
	 */
	private void activateInTheatreList(final Bundle parentPresenterArguments) {

		final int itemId = parentPresenterArguments.getInt("itemId");
		final String viewTag = mInTheatreListBuilder.getViewTag(itemId);
		final String presenterTag = mInTheatreListBuilder.getPresenterTag(itemId);

		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final FragmentTransaction fragmentTransaction = presenter.getChildFragmentManager().beginTransaction();

		fragmentTransaction
				.add(mInTheatreListBuilder.createPresenter(viewTag, presenterTag, parentPresenterArguments), presenterTag)
				.commit();
	}

	/**
	 * Shows one tab-level list in the MainFragment's content container and then removes the other
	 * tab-level fragments. Lists of type CARDS are rebuilt every time. Other types return early
	 * when their presenter for that "itemId" already exists, so asking for the same tab twice
	 * keeps the existing list.
	 */
	private void activateListModule(final Bundle viewArguments, final Bundle presenterArguments) {

		final CardList.Type cardListType = (CardList.Type)presenterArguments.getSerializable("cardListType");
		final CardListBuilder cardListBuilder = getCardListBuilder(cardListType);
		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();
		final int moduleViewId = presenterArguments.getInt("itemId");

		// getPresenter routes every list base tag to the MainFragment child manager, so this
		// existence check looks in the same manager the list is added to.
		if (cardListType != CardList.Type.CARDS &&
				getPresenter(cardListBuilder.getPresenterTag(moduleViewId)) != null) {
			return;
		}

		final String viewTag = cardListBuilder.getViewTag(moduleViewId);
		final String presenterTag = cardListBuilder.getPresenterTag(moduleViewId);
		final FragmentTransaction transaction = fragmentManager.beginTransaction();

		presenterArguments.putSerializable("cardListType", cardListType);

		// replace swaps out whatever view is in content_container. The presenters it leaves behind
		// are cleared by removeFragments below.
		transaction
				.add(cardListBuilder.createPresenter(viewTag, presenterTag, presenterArguments), presenterTag)
				.replace(R.id.content_container, cardListBuilder.createView(viewTag, presenterTag, viewArguments), viewTag)
				.commit();

		// The new view and presenter tags are kept; every other tab-level fragment matching a
		// known prefix is removed.
		removeFragments(viewTag, presenterTag);
	}

	/**
	 * Maps a list type to its builder. Types with no case here, such as MORE_MENU_LIST, give null.
	 * A null type makes the switch throw a NullPointerException, so callers must supply a type.
	 */
	private CardListBuilder getCardListBuilder(final CardList.Type type) {

		final CardListBuilder result;

		switch (type) {
			case CALENDAR:
				result = mCalendarListBuilder;
				break;
			case COMPANIES:
				result = mCompanyListBuilder;
				break;
			case HOME:
				result = mHomeListBuilder;
				break;
			case NEWS:
				result = mNewsListBuilder;
				break;
			case RECENTS:
				result = mRecentListBuilder;
				break;
			case TOUR:
				result = mTourListBuilder;
				break;
			case CARDS:
				result = mCardListBuilder;
				break;
			default:
				result = null;
				break;
		}

		return result;
	}

	/**
	 * Wraps the two tags to keep in a set for the general overload.
	 */
	private void removeFragments(final String mainViewTag, final String mainPresenterTag) {
		final Set<String> tags =  new HashSet<>();
		tags.add(mainViewTag);
		tags.add(mainPresenterTag);
		removeFragments(tags);
	}

	/**
	 * A fragment is removed when its tag starts with any listed base tag and is not in keepTags. A
	 * null keepTags removes every match.
	 */
	private void removeFragments(final Set<String> keepTags) {

		// Prefixes of every tab-level module in the MainFragment child manager: the more menu, the
		// list builders' base tags, and the tab list map's exact tags, which act as prefixes here.
		// A fragment whose tag matches none of these, such as the main menu or the advertising
		// module, is never removed by this routine.
		final String[] prefixes = new String[] {MoreMenuView.TAG, MoreMenuPresenter.TAG,
				mNewsListBuilder.getBaseViewTag(), mNewsListBuilder.getBasePresenterTag(),
				mCompanyListBuilder.getBaseViewTag(), mCompanyListBuilder.getBasePresenterTag(),
				mCardListBuilder.getBaseViewTag(), mCardListBuilder.getBasePresenterTag(),
				mHomeListBuilder.getBaseViewTag(), mHomeListBuilder.getBasePresenterTag(), mListMapBuilder.getViewTag(false),
				mListMapBuilder.getPresenterTag(false), mCalendarListBuilder.getBaseViewTag(),
				mCalendarListBuilder.getBasePresenterTag(), mRecentListBuilder.getBaseViewTag(),
				mRecentListBuilder.getBasePresenterTag(), mTourListBuilder.getBaseViewTag(), mTourListBuilder.getBasePresenterTag()};
		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();
		// The modules still pending (a tab tapped just before) are added first, so they are removed too.
		fragmentManager.executePendingTransactions();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The list is taken after the flush, so fragments added by the just-committed list or menu
		// transaction are included.
		final List<Fragment> fragments = fragmentManager.getFragments();

		for (final Fragment fragment : fragments) {
			final String tag = fragment.getTag();

			for (int i = 0; i < prefixes.length; ++i) {
				final String prefix = prefixes[i];
				// The empty check skips fragments added without a tag. Fragments in keepTags
				// survive even when they match a prefix.
				if (!TextUtils.isEmpty(tag) && (keepTags == null || !keepTags.contains(tag)) &&
						tag.startsWith(prefix)) {
					transaction.remove(fragment);
				}
			}
		}

		// The removals are queued, not immediate, so callers right after this may still find the
		// old fragments until the manager runs them.
		transaction.commit();
	}

	/**
	 * The tab-level list map uses the false tag variant and lives in the MainFragment child
	 * manager, where it replaces the content view like the list modules. The same bundle is used
	 * for presenter and view.
	 */
	private void activateListMapModule(final Bundle parentPresenterArguments) {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();
		final String viewTag = mListMapBuilder.getViewTag(false);
		final String presenterTag = mListMapBuilder.getPresenterTag(false);

		fragmentManager.beginTransaction()
				.add(mListMapBuilder.createPresenter(parentPresenterArguments), presenterTag)
				.replace(R.id.content_container, mListMapBuilder.createView(parentPresenterArguments), viewTag)
				.commit();

		removeFragments(viewTag, presenterTag);
	}

	/**
	 * The modal list map uses the true tag variant in the activity manager, laid over the current
	 * screen without hiding it. The tab version can exist at the same time without clashing. Its
	 * presenter tag is also the back-stack name that LIST_MAP_MODAL deactivation pops.
	 */
	private void activateListMapModalModule(final Bundle parentViewArguments, final Bundle parentPresenterArguments,
											final ViewAnimation viewAnimation) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction
				.add(mListMapBuilder.createPresenter(parentPresenterArguments), mListMapBuilder.getPresenterTag(true))
				.add(R.id.main_fragment_container, mListMapBuilder.createView(parentViewArguments), mListMapBuilder.getViewTag(true))
				.addToBackStack(mListMapBuilder.getPresenterTag(true))
				.commit();
	}

	/**
	 * Pushes login over the current screen under the fixed LoginPresenter.TAG. There is no
	 * existence check, so a second call would stack another login under the same tags.
	 */
	private void activateLoginModule(final ViewAnimation viewAnimation) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

		transaction
				.add(LoginPresenterImpl.newInstance(), LoginPresenter.TAG)
				.hide(morefragment)
				.add(R.id.main_fragment_container, new LoginViewImpl(), LoginView.TAG)
				.addToBackStack(LoginPresenter.TAG)
				.commit();
	}

	/**
	 * Turns the view's exit animation off first when asked. The inclusive pop then removes the
	 * login entry and anything pushed on top of it.
	 */
	private void removeLoginModule(final boolean withoutTransitionAnimation) {

		final LoginView view = (LoginView)getView(LoginView.TAG);

		if (withoutTransitionAnimation && view != null) {
			view.disableTransitionAnimation();
		}

		mFragmentManager.popBackStackImmediate(LoginPresenter.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * The main menu is added once into its own container in the MainFragment child manager, with
	 * no back-stack entry. It does nothing when MainFragment is absent.
	 */
	private void activateMainMenuModule() {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

		if (fragmentManager == null) {
			return;
		}

		fragmentManager.beginTransaction()
				.add(R.id.main_menu_container, mMainMenuBuilder.createView(), mMainMenuBuilder.getViewTag())
				.add(mMainMenuBuilder.createPresenter(), mMainMenuBuilder.getPresenterTag())
				.commit();
	}

	/**
	 * The presenter is always added. The screen below is hidden only when the map is not for a
	 * purchase, so in the purchase flow the previous screen stays visible behind the map.
	 */
	private void activateMapModule(final Bundle parentViewArguments, final Bundle parentPresenterArguments,
								   final ViewAnimation viewAnimation, final boolean forPurchase) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

		transaction
				.add(MapPresenterImpl.newInstance(parentPresenterArguments), MapPresenter.TAG);

		if (!forPurchase) {
			transaction.hide(morefragment);
		}

		transaction.add(R.id.main_fragment_container, MapViewImpl.newInstance(parentViewArguments), MapView.TAG)
				.addToBackStack(MapPresenter.TAG)
				.commit();
	}

	/**
	 * Shows the more menu in the content container. It is added only when its presenter is absent,
	 * so calling again reuses the existing menu. The other tab-level fragments are removed
	 * afterwards while the more-menu tags are kept.
	 */
	private void activateMoreMenuModule() {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

		if (fragmentManager == null) {
			return;
		}

		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		// getPresenter routes MoreMenuPresenter.TAG to the MainFragment child manager, the same
		// manager this transaction uses.
		final Fragment morefragment = getPresenter(MoreMenuPresenter.TAG);

		if (morefragment == null) {

			transaction
					.add(R.id.content_container, new MoreMenuViewImpl(), MoreMenuView.TAG)
					.add(MoreMenuPresenterImpl.newInstance(), MoreMenuPresenter.TAG);
		}

		transaction.commit();
		fragmentManager.beginTransaction().commit();
		removeFragments(MoreMenuView.TAG, MoreMenuPresenter.TAG);
	}

	/**
	 * The web purchase view is laid over the main container without hiding the screen below. The
	 * back-stack name is the presenter tag, which is why isModal and deactivation use the
	 * presenter tag rather than the view tag.
	 */
	private void activatePurchaseWebModule(final ViewAnimation viewAnimation, final Bundle parentViewArguments,
										   final Bundle parentPresenterArguments) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction.add(R.id.main_fragment_container, mPurchaseWebBuilder.createView(parentViewArguments), mPurchaseWebBuilder.getViewTag())
				.add(mPurchaseWebBuilder.createPresenter(parentPresenterArguments), mPurchaseWebBuilder.getPresenterTag())
				.addToBackStack(mPurchaseWebBuilder.getPresenterTag())
				.commit();
	}

	/**
	 * Pushes the profile module over the current screen under UserPresenter.TAG. The chat, season,
	 * ticket list, wish list and in-theatre modules later nest inside these two fragments.
	 */
	private void activateUserModule(final ViewAnimation viewAnimation, final Bundle parentPresenterArguments) {

		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

		mFragmentManager.beginTransaction()
				.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
						viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim())
				.add(UserPresenterImpl.newInstance(parentPresenterArguments), UserPresenter.TAG)
				.hide(morefragment)
				.add(R.id.main_fragment_container, new UserViewImpl(), UserView.TAG)
				.addToBackStack(UserPresenter.TAG)
				.commit();
	}

	/**
	 * The purchase flow registers the presenter under UserPresenter.TAG but shows only the
	 * profile-update view, pushed under UpdateProfileView.TAG. Popping that name, as
	 * hideModuleView with UPDATE_PROFILE and the modal branch of performBackNavigation do, removes
	 * the presenter and the view together.
	 */
	private void activateUserModuleForPurchase(final ViewAnimation viewAnimation, final Bundle parentPresenterArguments) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction.add(UserPresenterImpl.newInstance(parentPresenterArguments), UserPresenter.TAG)
				.add(R.id.main_fragment_container, new UpdateProfileView(), UpdateProfileView.TAG)
				.addToBackStack(UpdateProfileView.TAG)
				.commit();
	}

	/**
	 * Returns when a seats presenter already exists, so repeated requests never stack two seat
	 * maps. Otherwise it pushes a full-screen seats module over the current screen under
	 * SeatsPresenter.TAG.
	 */
	private void activateSeatsModule(final ViewAnimation viewAnimation, final Bundle parentPresenterArguments) {

		final Fragment existingFragment = getPresenter(SeatsPresenter.TAG);

		if (existingFragment != null) {
			return;
		}

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);

		transaction
				.add(SeatsPresenterImpl.newInstance(parentPresenterArguments), SeatsPresenter.TAG)
				.hide(morefragment)
				.add(R.id.main_fragment_container, new SeatsViewImpl(), SeatsView.TAG)
				.addToBackStack(SeatsPresenter.TAG)
				.commit();
	}

	private void activateReviewModule(final ViewAnimation viewAnimation, final Bundle parentViewArguments,
									  final Bundle parentPresenterArguments) {

		final Fragment morefragment = mFragmentManager.findFragmentById(R.id.main_fragment_container);
		// The duplicate check and the back-stack name both come from the caller's
		// "modulePresenterTag" argument, not from the builder.
		final Fragment existingFragment = mFragmentManager.findFragmentByTag(parentPresenterArguments
				.getString("modulePresenterTag"));

		if (existingFragment != null) {
			return;
		}

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		// getBoolean already returns false for a missing key, so the containsKey test only spells
		// out that default.
		final boolean fromTimed = parentPresenterArguments.containsKey("appReviewFromTimedReview")
				? parentPresenterArguments.getBoolean("appReviewFromTimedReview")
				: false;

		// A review opened by the timed prompt goes into modal_container and leaves the screen
		// visible. A normal review takes the main container and hides what was there.
		if (fromTimed) {
			transaction.add(R.id.modal_container, mReviewBuilder.createReviewView(true, parentViewArguments),
					mReviewBuilder.getReviewViewTag(true));
		} else {
			transaction.add(R.id.main_fragment_container, mReviewBuilder.createReviewView(false, parentViewArguments),
					mReviewBuilder.getReviewViewTag(false));
			transaction.hide(morefragment);
		}

		transaction.add(mReviewBuilder.createPresenter(fromTimed, parentPresenterArguments),
				mReviewBuilder.getPresenterTag(fromTimed));
		transaction.addToBackStack(parentPresenterArguments.getString("modulePresenterTag"));
		transaction.commit();
	}

	/**
	 * Closes the regular, negative and positive review views for the given kind. Each view that is
	 * found is popped by its own tag, so it must have been pushed under that name. Then the
	 * presenter is removed and its tag popped.
	 */
	private void removeReviewModule(final boolean fromTimedAction, final boolean withoutTransitionAnimation) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();
		final List<String> views = Arrays.asList(mReviewBuilder.getReviewViewTag(fromTimedAction),
				mReviewBuilder.getNegativeReviewViewTag(fromTimedAction),
				mReviewBuilder.getPositiveReviewViewTag(fromTimedAction));

		for (String viewTag : views) {
			final Fragment view = getView(viewTag);

			if (view != null) {
				if (withoutTransitionAnimation) {
					((TransitionAnimator)view).disableTransitionAnimation();
				}

				mFragmentManager.popBackStackImmediate(viewTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}

		final String presenterTag = mReviewBuilder.getPresenterTag(fromTimedAction);
		final Fragment presenter = getPresenter(presenterTag);

		if (presenter != null) {
			transaction.remove(presenter);
		}

		transaction.commit();
		// popBackStackImmediate first runs pending transactions, so the removal committed just
		// above is applied before this pop.
		mFragmentManager.popBackStackImmediate(presenterTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Adds only the season presenter, nested in the user presenter's child manager. The USER
	 * module must be active. The list and choice views come from showModuleView.
	 */
	private void activateSeasonModule() {

		final String presenterTag = mSeasonBuilder.getPresenterTag();
		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final FragmentTransaction fragmentTransaction = presenter.getChildFragmentManager().beginTransaction();

		fragmentTransaction
				.add(mSeasonBuilder.createPresenter(), presenterTag)
				.commit();
	}

	/**
	 * Returns without changes unless both user fragments exist. The list view and the season
	 * presenter sit in different child managers, so they are removed in two transactions. The
	 * season choice view is left for hideModuleView with SEASON_CHOICE.
	 */
	private void deactivateSeasonModule() {

		final Fragment view = getView(UserView.TAG);
		final Fragment presenter = getPresenter(UserPresenter.TAG);

		if (view == null || presenter == null) {
			return;
		}

		final FragmentManager presenterChildFragmentManager = presenter.getChildFragmentManager();
		final FragmentManager viewChildFragmentManager = view.getChildFragmentManager();
		final FragmentTransaction viewFragmentTransaction = viewChildFragmentManager.beginTransaction();
		final Fragment listView = viewChildFragmentManager.findFragmentByTag(mSeasonBuilder.getListViewTag());

		if (listView != null) {
			viewFragmentTransaction.remove(listView);
		}

		viewFragmentTransaction.commit();

		final Fragment seasonPresenter = presenterChildFragmentManager.findFragmentByTag(mSeasonBuilder.getPresenterTag());
		final FragmentTransaction presenterFragmentTransaction = presenterChildFragmentManager.beginTransaction();

		if (seasonPresenter != null) {
			presenterFragmentTransaction.remove(seasonPresenter);
		}

		presenterFragmentTransaction.commit();
	}

	/**
	 * Pushes the survey into modal_container under its presenter tag. manageOnBackPressed gives
	 * this presenter first chance at Back.
	 */
	private void activateSurveyModule(final ViewAnimation viewAnimation) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction.add(mSurveyBuilder.createPresenter(), mSurveyBuilder.getPresenterTag())
				.add(R.id.modal_container, mSurveyBuilder.createView(), mSurveyBuilder.getViewTag())
				.addToBackStack(mSurveyBuilder.getPresenterTag())
				.commit();
	}

	/**
	 * Returns when a ticket detail presenter already exists, so only one can be open. The detail
	 * goes into modal_container without hiding the screen beneath.
	 */
	private void activateTicketDetailModule(final ViewAnimation viewAnimation, final Bundle parentPresenterArguments) {

		final Fragment existingFragment = getPresenter(TicketDetailPresenter.TAG);

		if (existingFragment != null) {
			return;
		}

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction
				.add(TicketDetailPresenterImpl.newInstance(parentPresenterArguments), TicketDetailPresenter.TAG)
				.add(R.id.modal_container, new TicketDetailViewImpl(), TicketDetailView.TAG)
				.addToBackStack(TicketDetailPresenter.TAG)
				.commit();
	}

	/**
	 * View and presenter are removed by their builder tags, then the back-stack entry named by the
	 * builder's presenter tag is popped. The pop runs pending transactions first, so the removal
	 * commit is applied before the pop.
	 */
	private void deactivateTicketDetailModule() {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();
		final Fragment view = getView(mTicketDetailBuilder.getViewTag());

		if (view != null) {
			transaction.remove(view);
		}

		final Fragment presenter = getPresenter(mTicketDetailBuilder.getPresenterTag());

		if (presenter != null) {
			transaction.remove(presenter);
		}

		transaction.commit();
		mFragmentManager.popBackStackImmediate(mTicketDetailBuilder.getPresenterTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private void activateTicketListModule() {

		final String presenterTag = mTicketListBuilder.getPresenterTag();
		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final FragmentTransaction fragmentTransaction = presenter.getChildFragmentManager().beginTransaction();

		fragmentTransaction
				.add(mTicketListBuilder.createPresenter(), presenterTag)
				.commit();
	}

	/**
	 * Unlike season deactivation, each transaction is committed only when its fragment was found,
	 * so nothing empty is committed.
	 */
	private void deactivateTicketListModule() {

		final Fragment view = getView(UserView.TAG);
		final Fragment presenter = getPresenter(UserPresenter.TAG);

		if (view == null || presenter == null) {
			return;
		}

		final FragmentManager presenterChildFragmentManager = presenter.getChildFragmentManager();
		final FragmentManager viewChildFragmentManager = view.getChildFragmentManager();
		final Fragment ticketListView = viewChildFragmentManager.findFragmentByTag(mTicketListBuilder.getViewTag());
		final FragmentTransaction viewFragmentTransaction = viewChildFragmentManager.beginTransaction();

		if (ticketListView != null) {
			viewFragmentTransaction.remove(ticketListView);
			viewFragmentTransaction.commit();
		}

		final Fragment ticketListPresenter = presenterChildFragmentManager.findFragmentByTag(mTicketListBuilder.getPresenterTag());
		final FragmentTransaction presenterFragmentTransaction = presenterChildFragmentManager.beginTransaction();

		if (ticketListPresenter != null) {
			presenterFragmentTransaction.remove(ticketListPresenter);
			presenterFragmentTransaction.commit();
		}
	}

	/**
	 * Each timed prompt type has its own tags. A request is ignored while that type's presenter or
	 * view still exists, which keeps the same prompt from stacking on itself.
	 */
	private void activateTimedActionModule(final TimedAction.Type type, final ViewAnimation viewAnimation) {

		final String presenterTag = mTimedActionBuilder.getPresenterTag(type);
		final String viewTag = mTimedActionBuilder.getViewTag(type);

		if (mFragmentManager.findFragmentByTag(presenterTag) != null ||
				getView(viewTag) != null) {
			return;
		}

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getExitAnim());

		// The presenter tag is the back-stack name. performBackNavigation compares the top name
		// with it to recognise a timed prompt.
		transaction
				.add(mTimedActionBuilder.createPresenter(type), presenterTag)
				.add(R.id.modal_container, mTimedActionBuilder.createView(type), viewTag)
				.addToBackStack(presenterTag)
				.commit();
	}

	/**
	 * The view is found only to turn off its exit animation. The pop by presenter tag removes
	 * presenter and view together, plus anything pushed above them.
	 */
	private void deactivateTimedAction(final TimedAction.Type type, final boolean withoutTransitionAnimation) {

		if (withoutTransitionAnimation) {
			final Fragment view = getView(mTimedActionBuilder.getViewTag(type));
			if (view != null) {
				((TransitionAnimator)view).disableTransitionAnimation();
			}
		}

		final String presenterTag = mTimedActionBuilder.getPresenterTag(type);
		mFragmentManager.popBackStackImmediate(presenterTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Adds the wish-list presenter for the given "itemId" to the user presenter's child manager,
	 * so USER must be active. showWishListView places the view with the same itemId.
	 */
	private void activateWishList(final Bundle parentPresenterArguments) {

		final Fragment presenter = getPresenter(UserPresenter.TAG);
		final int itemId = parentPresenterArguments.getInt("itemId");
		final String viewTag = mWishListBuilder.getViewTag(itemId);
		final String presenterTag = mWishListBuilder.getPresenterTag(itemId);
		final FragmentTransaction fragmentTransaction = presenter.getChildFragmentManager().beginTransaction();

		fragmentTransaction
				.add(mWishListBuilder.createPresenter(viewTag, presenterTag,
						parentPresenterArguments), presenterTag)
				.commit();
	}

	/**
	 * Shows standalone views that are not modules of their own. Most cases push a view onto the
	 * back stack under its tag through the helpers below. They default to main_fragment_container
	 * unless modal_container is passed. SEATS, SEATS_SUMMARY, PURCHASE_RECEIPT and
	 * AUDIO_PLAYER_FULL_SCREEN also hide the current main screen.
	 */
	@Override
	public void showModuleView(final ModuleView moduleView, final ViewAnimation viewAnimation, final Bundle parentViewArguments) {

		switch (moduleView) {
			case ADVERTISING:
				// The advertising banner is a part of MainFragment, not a fragment, so it is only
				// toggled there. Nothing happens when MainFragment is absent.
				final MainFragment mainFragment = (MainFragment)mFragmentManager.findFragmentByTag(MainFragment.TAG);

				if (mainFragment != null) {
					mainFragment.showAdvertisingBanner();
				}

				break;
			case ADVERTISING_PAGE:
				showModuleView(mAdvertisingBuilder.getWebViewTag(), mAdvertisingBuilder.createWebView(parentViewArguments),
						viewAnimation, false);
				break;
			case AUDIO_PLAYER:
				showAudioPlayerView();
				break;
			case AUDIO_PLAYER_FULL_SCREEN:
				// Placed in modal_container, yet hideCaller still hides whatever is on top of
				// main_fragment_container, so only the player remains visible.
				showModuleView(AudioPlayerFullScreenViewImpl.TAG, mAudioPlayerBuilder.createFullScreenView(),
						R.id.modal_container, viewAnimation, true);
				break;
			case CARD_DETAIL_GALLERY:
				showModuleView(CardDetailGalleryView.TAG, CardDetailGalleryView.newInstance(parentViewArguments),
						viewAnimation, false);
				break;
			case CARD_DETAIL_WEB_PAGE:
				showModuleView(CardDetailWebView.TAG, CardDetailWebView.newInstance(parentViewArguments),
						viewAnimation, false);
				break;
			case CARD_LIST_FILTER_VALUES:
				// The filter view's tag depends on "itemId", so it has its own helper.
				showCardListFilterValuesView(viewAnimation, parentViewArguments);
				break;
			case CHAT_LIST:
				// Chat list, season list, ticket list, in-theatre list and wish list views go into
				// the user view's child containers rather than the activity back stack.
				showChatListView();
				break;
			case CHAT_DETAIL:
				showChatDetailView(viewAnimation);
				break;
			case CHAT_DETAIL_GALLERY:
				showModuleView(ChatDetailGalleryView.TAG, ChatDetailGalleryView.newInstance(parentViewArguments),
						viewAnimation, false);
				break;
			case CROP_PICTURE:
				showCropPictureView(viewAnimation, parentViewArguments);
				break;
			case DELETE_PROFILE:
				showModuleView(DeletionConfirmationView.TAG, new DeletionConfirmationView(),
						R.id.modal_container, viewAnimation, false);
				break;
			case DELETE_PROFILE_CONFIRMED:
				showModuleView(DeletionConfirmedView.TAG, new DeletionConfirmedView(),
						R.id.modal_container, viewAnimation, false);
				break;
			case EMAIL_CONFIRMATION:
				showModuleView(EmailConfirmationView.TAG, new EmailConfirmationView(),
						R.id.modal_container, viewAnimation, false);
				break;
			case IN_THEATRE_LIST:
				showInTheatreListView(parentViewArguments);
				break;
			case LIST_MAP_CHOICE:
				showModuleView(mListMapBuilder.getChoiceViewTag(false), mListMapBuilder.createChoiceView(parentViewArguments),
						viewAnimation, false);
				break;
			case PASSWORD_CHANGE:
				showModuleView(PasswordChangeView.TAG, new PasswordChangeView(), R.id.modal_container, viewAnimation, false);
				break;
			case PRIVACY_POLICY:
				showModuleView(PrivacyPolicyView.TAG, PrivacyPolicyView.newInstance(parentViewArguments),
						R.id.modal_container, viewAnimation, false);
				break;
			case PURCHASE_RECEIPT:
				showModuleView(PurchaseReceiptView.TAG, new PurchaseReceiptViewImpl(), viewAnimation, true);
				break;
			case REGISTRATION:
				showModuleView(RegistrationView.TAG, new RegistrationView(), R.id.modal_container, viewAnimation, false);
				break;
			case SEASON_CHOICE:
				showModuleView(mSeasonBuilder.getChoiceViewTag(), mSeasonBuilder.createChoiceView(),
						viewAnimation, false);
				break;
			case SEASON_LIST:
				showSeasonListView();
				break;
			case SEATS:
				showModuleView(SeatsView.TAG, new SeatsViewImpl(), viewAnimation, true);
				break;
			case SEATS_POPUP:
				showModuleView(SeatsFareSelectionView.TAG, SeatsFareSelectionViewImpl.newInstance(parentViewArguments),
						viewAnimation, false);
				break;
			case SEATS_SUMMARY:
				showModuleView(SeatsSummaryView.TAG, new SeatsSummaryViewImpl(), viewAnimation, true);
				break;
			case TICKET_LIST:
				showTicketListView();
				break;
			case UPDATE_PROFILE:
				showModuleView(UpdateProfileView.TAG, new UpdateProfileView(), R.id.modal_container, viewAnimation, false);
				break;
			case CHOOSE_PICTURE:
				showModuleView(ChoosePictureView.TAG, ChoosePictureView.newInstance(parentViewArguments), viewAnimation, false);
				break;
			case VALIDATION:
				showModuleView(ValidationView.TAG, new ValidationView(), viewAnimation, false);
				break;
			case WISH_LIST:
				showWishListView(parentViewArguments);
				break;
			default:
				return;
		}
	}

	/**
	 * Reverses showModuleView. Most views are popped by the same tag they were pushed under, with
	 * their exit animation optionally turned off. The mini audio player and the advertising banner
	 * have no back-stack entry and are removed or toggled directly. Any other value only logs a
	 * warning.
	 */
	@Override
	public void hideModuleView(final ModuleView moduleView, final boolean withoutTransitionAnimation) {

		switch (moduleView) {
			case ADVERTISING:
				final MainFragment mainFragment = (MainFragment)mFragmentManager.findFragmentByTag(MainFragment.TAG);

				if (mainFragment != null) {
					mainFragment.hideAdvertisingBanner();
				}

				break;
			case AUDIO_PLAYER:
				final Fragment audioPlayerView = getView(mAudioPlayerBuilder.getViewTag());

				if (audioPlayerView != null) {
					// The mini player was added without a back-stack entry, so a plain remove is
					// used instead of a pop.
					mFragmentManager.beginTransaction().remove(audioPlayerView).commit();
				}
				break;
			case AUDIO_PLAYER_FULL_SCREEN:
				popFromBackStack(mAudioPlayerBuilder.getFullScreenViewTag(), withoutTransitionAnimation);
				break;
			case CROP_PICTURE:
				popFromBackStack(CropPictureView.TAG, withoutTransitionAnimation);
				break;
			case DELETE_PROFILE:
				popFromBackStack(DeletionConfirmationView.TAG, withoutTransitionAnimation);
				break;
			case DELETE_PROFILE_CONFIRMED:
				popFromBackStack(DeletionConfirmedView.TAG, withoutTransitionAnimation);
				break;
			case EMAIL_CONFIRMATION:
				popFromBackStack(EmailConfirmationView.TAG, withoutTransitionAnimation);
				break;
			case LIST_MAP_CHOICE:
				popFromBackStack(mListMapBuilder.getChoiceViewTag(false), withoutTransitionAnimation);
				break;
			case PASSWORD_CHANGE:
				popFromBackStack(PasswordChangeView.TAG, withoutTransitionAnimation);
				break;
			case PRIVACY_POLICY:
				popFromBackStack(PrivacyPolicyView.TAG, withoutTransitionAnimation);
				break;
			case PURCHASE_RECEIPT:
				popFromBackStack(PurchaseReceiptView.TAG, withoutTransitionAnimation);
				break;
			case REGISTRATION:
				popFromBackStack(RegistrationView.TAG, withoutTransitionAnimation);
				break;
			case SEASON_CHOICE:
				popFromBackStack(mSeasonBuilder.getChoiceViewTag(), withoutTransitionAnimation);
				break;
			case SEATS:
				popFromBackStack(SeatsView.TAG, withoutTransitionAnimation);
				break;
			case SEATS_POPUP:
				popFromBackStack(SeatsFareSelectionView.TAG, withoutTransitionAnimation);
				break;
			case SEATS_SUMMARY:
				popFromBackStack(SeatsSummaryView.TAG, withoutTransitionAnimation);
				break;
			case UPDATE_PROFILE:
				popFromBackStack(UpdateProfileView.TAG, withoutTransitionAnimation);
				break;
			case CHOOSE_PICTURE:
				popFromBackStack(ChoosePictureView.TAG, withoutTransitionAnimation);
				break;
			case VALIDATION:
				popFromBackStack(ValidationView.TAG, withoutTransitionAnimation);
				break;
			case PURCHASE:
				popFromBackStack(PurchaseView.TAG, withoutTransitionAnimation);
				break;
			default:
				Log.w(TAG, "Unsupported view hiding for " + moduleView);
		}
	}

	/**
	 * The filter values view needs "itemId" to rebuild its tag, so it is the only case in this
	 * overload. The id must equal the one used when the view was shown, or the pop finds no entry.
	 */
	@Override
	public void hideModuleView(final ModuleView moduleView, final boolean withoutTransitionAnimation,
							   final Bundle parentPresenterArguments) {

		if (moduleView == ModuleView.CARD_LIST_FILTER_VALUES) {

			final int itemId = parentPresenterArguments.getInt("itemId");

			popFromBackStack(mCardListBuilder.getFilterValuesViewTag(itemId), withoutTransitionAnimation);
			return;
		}

		Log.w(TAG, "Unsupported view hiding for " + moduleView);
	}

	/**
	 * Adds the mini player to audio_container with no back-stack entry and no existence check.
	 * deactivateAudioPlayerModule clears that container by id.
	 */
	private void showAudioPlayerView() {

		mFragmentManager.beginTransaction()
				.add(R.id.audio_container, mAudioPlayerBuilder.createView(), mAudioPlayerBuilder.getViewTag())
				.commit();
	}

	/**
	 * The view tag and the presenter tag both come from the same "itemId", pairing the filter view
	 * with the card list presenter it belongs to.
	 */
	private void showCardListFilterValuesView(final ViewAnimation viewAnimation, final Bundle parentViewArguments) {

		final int itemId = parentViewArguments.getInt("itemId");
		final String viewTag = mCardListBuilder.getFilterValuesViewTag(itemId);
		final String presenterTag = mCardListBuilder.getPresenterTag(itemId);

		showModuleView(viewTag, mCardListBuilder.createFilterValuesView(viewTag, presenterTag, parentViewArguments),
				viewAnimation, false);
	}

	/**
	 * Needs the user view to exist. The chat list is placed only when absent, so repeated calls
	 * keep the current list.
	 */
	private void showChatListView() {

		final Fragment view = getView(UserView.TAG);
		final FragmentManager childFragmentManager = view.getChildFragmentManager();
		final String listViewTag = mChatBuilder.getListViewTag();
		final Fragment listView = childFragmentManager.findFragmentByTag(listViewTag);

		if (listView == null) {

			childFragmentManager.beginTransaction()
					.replace(R.id.user_chat_rooms_container, mChatBuilder.createListView(), listViewTag)
					.commit();
		}
	}

	/**
	 * The detail is pushed full screen under its view tag. deactivateChatModule pops this same
	 * name, and performBackNavigation matches it to return UPDATE_CHAT.
	 */
	private void showChatDetailView(final ViewAnimation viewAnimation) {

		final String detailViewTag = mChatBuilder.getDetailViewTag();
		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction.hide(mFragmentManager.findFragmentById(R.id.main_fragment_container));
		transaction.add(R.id.main_fragment_container, mChatBuilder.createDetailView(), detailViewTag);
		transaction.addToBackStack(detailViewTag);
		transaction.commit();
	}

	/**
	 * The crop view is laid over the main container without hiding anything. Its tag is in the
	 * isModal set, so Back pops it directly.
	 */
	private void showCropPictureView(final ViewAnimation viewAnimation, final Bundle parentViewArguments) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		transaction.add(R.id.main_fragment_container, CropPictureView.newInstance(parentViewArguments),
				CropPictureView.TAG);
		transaction.addToBackStack(CropPictureView.TAG);
		transaction.commit();
	}

	/**
	 * The tags come from "itemId" exactly as in activateInTheatreList, so the view finds the
	 * presenter created there. The view gets a new empty bundle rather than the caller's
	 * arguments.
	 */
	private void showInTheatreListView(final Bundle parentPresenterArguments) {

		final Fragment view = getView(UserView.TAG);
		final int itemId = parentPresenterArguments.getInt("itemId");
		final String viewTag = mInTheatreListBuilder.getViewTag(itemId);
		final String presenterTag = mInTheatreListBuilder.getPresenterTag(itemId);

		view.getChildFragmentManager().beginTransaction()
				.replace(R.id.user_in_theatre_container, mInTheatreListBuilder.createView(viewTag, presenterTag, new Bundle()),
						viewTag)
				.commit();
	}

	/**
	 * Uses replace with no existence check, so each call swaps in a fresh season list view.
	 */
	private void showSeasonListView() {

		final Fragment view = getView(UserView.TAG);
		final String listViewTag = mSeasonBuilder.getListViewTag();

		view.getChildFragmentManager().beginTransaction()
				.replace(R.id.user_season_list_container, mSeasonBuilder.createListView(), listViewTag)
				.commit();
	}

	/**
	 * Same unconditional replace as the season list, in the ticket list container.
	 */
	private void showTicketListView() {

		final Fragment view = getView(UserView.TAG);
		final String viewTag = mTicketListBuilder.getViewTag();

		view.getChildFragmentManager().beginTransaction()
				.replace(R.id.user_ticket_list_container, mTicketListBuilder.createView(), viewTag)
				.commit();
	}

	/**
	 * Default container is the main fragment container.
	 */
	private void showModuleView(final String viewTag, final Fragment viewInstance, final ViewAnimation viewAnimation,
								final boolean hideCaller) {

		showModuleView(viewTag, viewInstance, R.id.main_fragment_container, viewAnimation, hideCaller);
	}

	/**
	 * Shared push of a standalone view. When hideCaller is set, the fragment on top of
	 * main_fragment_container is hidden whatever containerId is. Because the back-stack name is
	 * the view tag, popFromBackStack with that tag undoes the hide and the add together.
	 */
	private void showModuleView(final String viewTag, final Fragment viewInstance, final int containerId,
								final ViewAnimation viewAnimation, final boolean hideCaller) {

		final FragmentTransaction transaction = mFragmentManager.beginTransaction();

		transaction.setCustomAnimations(viewAnimation.getEnterAnim(), viewAnimation.getExitAnim(),
				viewAnimation.getPopEnterAnim(), viewAnimation.getPopExitAnim());

		if (hideCaller) {
			transaction.hide(mFragmentManager.findFragmentById(R.id.main_fragment_container));
		}

		transaction
				.add(containerId, viewInstance, viewTag)
				.addToBackStack(viewTag)
				.commit();
	}

	/**
	 * Places the wish-list view only when no view with that item's tag exists yet, so the list
	 * already shown for an item is kept.
	 */
	private void showWishListView(final Bundle parentPresenterArguments) {

		final Fragment view = getView(UserView.TAG);
		final int itemId = parentPresenterArguments.getInt("itemId");
		final String viewTag = mWishListBuilder.getViewTag(itemId);
		final String presenterTag = mWishListBuilder.getPresenterTag(itemId);
		final FragmentManager childFragmentManager = view.getChildFragmentManager();

		if (childFragmentManager.findFragmentByTag(viewTag) == null) {

			childFragmentManager.beginTransaction()
					.replace(R.id.user_wish_list_container,
							mWishListBuilder.createView(viewTag, presenterTag, parentPresenterArguments), viewTag)
					.commit();
		}
	}

	/**
	 * Pops the named entry and every entry above it at once. It returns silently when the name is
	 * not on the stack.
	 */
	private void popFromBackStack(final String tag) {
		mFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * The tag must serve both as the view tag and as the back-stack name. Only
	 * TransitionAnimatorFragment views can have their exit animation turned off; other views are
	 * popped with it.
	 */
	private void popFromBackStack(final String tag, final boolean withoutTransitionAnimation) {

		final Fragment view = getView(tag);

		if (view instanceof TransitionAnimatorFragment && withoutTransitionAnimation) {
			((TransitionAnimatorFragment)view).disableTransitionAnimation();
		}

		popFromBackStack(tag);
	}

	/**
	 * Returns null when MainFragment is absent, so callers check before they use it.
	 */
	private FragmentManager getMainFragmentChildFragmentManager() {

		final MainFragment fragment = (MainFragment)mFragmentManager.findFragmentByTag(MainFragment.TAG);

		return fragment == null ? null : fragment.getChildFragmentManager();
	}

	/**
	 * Returns null when Back was fully handled here. Otherwise it returns actions for the caller,
	 * where BACK means the caller should go back itself. The order is: top entry checks, fragments
	 * that handle Back themselves, forced pops, then a chain of named pops.
	 */
	@Override
	public BackNavigationAction[] performBackNavigation() {

		final int masterBackStackSize = mFragmentManager.getBackStackEntryCount();

		if (masterBackStackSize > 0) {

			final int index = masterBackStackSize - 1;
			final String backTag = mFragmentManager.getBackStackEntryAt(index).getName();

			// A timed prompt on top is not popped here; the caller gets BACK.
			if (mTimedActionBuilder.getPresenterTag(TimedAction.Type.REVIEW).equals(backTag) ||
					mTimedActionBuilder.getPresenterTag(TimedAction.Type.SURVEY).equals(backTag)) {

				return new BackNavigationAction[] {BackNavigationAction.BACK};
			}

			if (isOnBackPressedListener(backTag)) {

				// The back-stack name is used as a view tag first. For modules pushed under a
				// presenter tag this lookup misses, and the presenter lookup below handles them.
				final OnBackPressedListener view = (OnBackPressedListener)getView(backTag);

				if (view != null && mChatBuilder.getDetailViewTag().equals(backTag)) {
					// The chat detail is popped without asking it, and the caller is told to
					// refresh chat.
					mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					return new BackNavigationAction[] {BackNavigationAction.UPDATE_CHAT};
				}

				if (view != null) {

					// onBackPressed returning true means the fragment consumed Back, giving null.
					// False hands the caller BACK.
					if (!view.onBackPressed()) {
						return new BackNavigationAction[] {BackNavigationAction.BACK};
					}

					return null;
				}

				final OnBackPressedListener presenter = (OnBackPressedListener)getPresenter(backTag);

				if (presenter != null) {

					if (!presenter.onBackPressed()) {
						return new BackNavigationAction[] {BackNavigationAction.BACK};
					}

					return null;
				}
			}

			// A card detail on top is not popped here. The caller refreshes recents and profile,
			// then goes back.
			if (!TextUtils.isEmpty(backTag) && backTag.startsWith("CardDetailPresenter")) {

				return new BackNavigationAction[] {
						BackNavigationAction.UPDATE_RECENTS,
						BackNavigationAction.UPDATE_PROFILE,
						BackNavigationAction.BACK
				};
			}

			// Modal entries are popped directly, and nothing is returned for the caller to do.
			if (isModal(backTag)) {
				mFragmentManager.popBackStackImmediate(backTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				return null;
			}
		}

		// Fragments that handle back themselves but are not on top of the back stack get the next chance
		if (manageOnBackPressed()) {
			// A fragment lower in the stack, or one outside it, has consumed Back.
			return null;
		}

		// Another forced pop, this time for choose picture
		if (getView(ChoosePictureView.TAG) != null) {
			// This pop does not return, so the checks below still run on the shortened stack.
			mFragmentManager.popBackStackImmediate(ChoosePictureView.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		// While the purchase web view is shown, back closes the purchase web module
		if (getView(mPurchaseWebBuilder.getViewTag()) != null) {
			// popBackStack queues this pop instead of running it at once, unlike the immediate
			// pops around it.
			mFragmentManager.popBackStack(mPurchaseWebBuilder.getPresenterTag(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return null;
		}

		// The size is read again because the pops above may have shrunk the stack.
		final int backStackSize = mFragmentManager.getBackStackEntryCount();
		final MainFragment mainFragment = ((MainFragment)mFragmentManager.findFragmentByTag(MainFragment.TAG));

		// The conditions below pop as a side effect, and the chain stops at the first pop that
		// succeeds. Example: a stack holding only a UserPresenter entry fails the Map pop, then
		// pops User and returns UPDATE_PROFILE.
		if (backStackSize == 0 && mainFragment.hasToGoBack()) {
			return new BackNavigationAction[] {BackNavigationAction.BACK};

		} else if (mFragmentManager.findFragmentByTag(SeatsPresenter.TAG) != null) {
			return new BackNavigationAction[] {BackNavigationAction.BACK};

		} else if (mFragmentManager.popBackStackImmediate(MapPresenter.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
			Log.i(TAG, "Map fragment popped from stack");

		} else if (mFragmentManager.popBackStackImmediate(UserPresenter.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
			return new BackNavigationAction[] {BackNavigationAction.UPDATE_PROFILE};

		} else if (mFragmentManager.popBackStackImmediate(LoginPresenter.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
			return new BackNavigationAction[] {BackNavigationAction.UPDATE_PROFILE};

		} else {
			return new BackNavigationAction[] {BackNavigationAction.BACK};
		}

		// Reached only after the Map entry was popped, so the caller has nothing more to do.
		return null;
	}

	/**
	 * All candidates are looked up first. Then the first non-null one, in this fixed order, gets
	 * Back: survey, chat detail, modal list map, map, purchase receipt, purchase, seats. Its
	 * answer is returned as is. Each cast requires the found fragment to implement the listener.
	 */
	private boolean manageOnBackPressed() {

		final OnBackPressedListener surveyPresenter = (OnBackPressedListener)getPresenter(mSurveyBuilder.getPresenterTag());
		final MapView mapFragment = (MapView)getView(MapView.TAG);
		final OnBackPressedListener listMapFragment = (OnBackPressedListener)getView(mListMapBuilder.getViewTag(true));
		final OnBackPressedListener purchaseFragment = (OnBackPressedListener)getView(PurchaseView.TAG);
		final OnBackPressedListener purchaseReceiptFragment = (OnBackPressedListener)getView(PurchaseReceiptView.TAG);
		final OnBackPressedListener seatsFragment = (OnBackPressedListener)getPresenter(SeatsPresenter.TAG);
		final OnBackPressedListener chatDetailFragment = (OnBackPressedListener)getView(mChatBuilder.getDetailViewTag());

		if (surveyPresenter != null) {
			return surveyPresenter.onBackPressed();

		} else if (chatDetailFragment != null) {
			return chatDetailFragment.onBackPressed();

		} else if (listMapFragment != null) {
			return listMapFragment.onBackPressed();

		} else if (mapFragment != null) {
			return mapFragment.onBackPressed();

		} else if (purchaseReceiptFragment != null) {
			return purchaseReceiptFragment.onBackPressed();

		} else if (purchaseFragment != null) {
			return purchaseFragment.onBackPressed();

		} else if (seatsFragment != null) {
			return seatsFragment.onBackPressed();
		}

		// No candidate exists, so Back is still unhandled.
		return false;
	}

	/**
	 * The tag is checked both as a presenter tag and as a view tag, because a back-stack name may
	 * be either.
	 */
	private boolean isOnBackPressedListener(final String tag) {
		return getPresenter(tag) instanceof OnBackPressedListener || getView(tag) instanceof OnBackPressedListener;
	}

	/**
	 * The set is rebuilt on each call from the fixed view tags and the builder tags. The purchase
	 * web module is listed by its presenter tag because that is its back-stack name. A null tag is
	 * simply not contained.
	 */
	private boolean isModal(final String tag) {

		final Set<String> modals = new HashSet<>(Arrays.asList(
				mAudioPlayerBuilder.getFullScreenViewTag(),
				EmailConfirmationView.TAG,
				PasswordChangeView.TAG,
				PrivacyPolicyView.TAG,
				RegistrationView.TAG,
				ValidationView.TAG,
				UpdateProfileView.TAG,
				DeletionConfirmationView.TAG,
				ChoosePictureView.TAG,
				CropPictureView.TAG,
				ChatDetailGalleryView.TAG,
				CardDetailGalleryView.TAG,
				CardDetailWebView.TAG,
				mPurchaseWebBuilder.getPresenterTag(),
				mSeasonBuilder.getChoiceViewTag()
		));

		return modals.contains(tag);
	}

	/**
	 * Routes a view tag to the manager that holds it: profile sub-list tags go to the user view's
	 * children while that view exists and is not being removed; more-menu item lists go to the
	 * activity; tab-level tags go to the MainFragment child; all others go to the activity. The
	 * tag must be non-null.
	 */
	@Override
	public Fragment getView(final String viewTag) {

		final Fragment userChildren = mFragmentManager.findFragmentByTag(UserView.TAG);

		if ((viewTag.startsWith(mWishListBuilder.getBaseViewTag()) || viewTag.startsWith(mInTheatreListBuilder.getBaseViewTag()) ||
				mTicketListBuilder.getViewTag().equals(viewTag) || mChatBuilder.getListViewTag().equals(viewTag) ||
				mSeasonBuilder.getListViewTag().equals(viewTag)) && userChildren != null && !userChildren.isRemoving()) {

			final FragmentManager childFragmentManager = userChildren.getChildFragmentManager();

			return childFragmentManager.findFragmentByTag(viewTag);

		} else if (viewTag.startsWith(mMoreMenuItemListBuilder.getBaseViewTag())) {
			return mFragmentManager.findFragmentByTag(viewTag);
		}

		if (mMainMenuBuilder.getViewTag().equals(viewTag) || viewTag.startsWith(mCardListBuilder.getBaseViewTag()) ||
				viewTag.startsWith(mHomeListBuilder.getBaseViewTag()) ||
				viewTag.startsWith(mTourListBuilder.getBaseViewTag()) ||
				mListMapBuilder.getViewTag(false).equals(viewTag) || viewTag.startsWith(mCalendarListBuilder.getBaseViewTag()) ||
				viewTag.startsWith(mRecentListBuilder.getBaseViewTag()) ||
				viewTag.startsWith(mCompanyListBuilder.getBaseViewTag()) ||
				viewTag.startsWith(mNewsListBuilder.getBaseViewTag()) ||
				mAdvertisingBuilder.getViewTag().equals(viewTag) || MoreMenuView.TAG.equals(viewTag)) {

			final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

			// Returns null rather than falling back to the activity manager when MainFragment is
			// absent.
			return fragmentManager == null ? null : fragmentManager.findFragmentByTag(viewTag);
		}

		// Any tag matching none of the checks above is looked up in the activity manager,
		// including a profile sub-list tag whose user view is missing or being removed.
		return mFragmentManager.findFragmentByTag(viewTag);
	}

	/**
	 * Same routing as getView, keyed on presenter tags. Profile sub-presenters are searched in the
	 * user presenter's child manager only while that presenter exists and is not being removed.
	 */
	@Override
	public Fragment getPresenter(final String presenterTag) {

		final Fragment userChildren = mFragmentManager.findFragmentByTag(UserPresenter.TAG);

		if ((presenterTag.startsWith(mWishListBuilder.getBasePresenterTag()) || presenterTag.startsWith(mInTheatreListBuilder.getBasePresenterTag()) ||
				mTicketListBuilder.getPresenterTag().equals(presenterTag) || mChatBuilder.getPresenterTag().equals(presenterTag) ||
				mSeasonBuilder.getPresenterTag().equals(presenterTag)) && userChildren != null && !userChildren.isRemoving()) {

			final FragmentManager childFragmentManager = userChildren.getChildFragmentManager();

			return childFragmentManager.findFragmentByTag(presenterTag);

		} else if (presenterTag.startsWith(mMoreMenuItemListBuilder.getBasePresenterTag())) {
			// Lookups of more-menu item list presenters go to the activity manager, where
			// activateMoreMenuItemListModule adds them.
			return mFragmentManager.findFragmentByTag(presenterTag);
		}

		// Presenters hosted in the main fragment's child fragment manager are looked up there.
		if (mMainMenuBuilder.getPresenterTag().equals(presenterTag) || presenterTag.startsWith(mCardListBuilder.getBasePresenterTag()) ||
				presenterTag.startsWith(mHomeListBuilder.getBasePresenterTag()) ||
				presenterTag.startsWith(mTourListBuilder.getBasePresenterTag()) ||
				mListMapBuilder.getPresenterTag(false).equals(presenterTag) || presenterTag.startsWith(mCalendarListBuilder.getBasePresenterTag()) ||
				presenterTag.startsWith(mRecentListBuilder.getBasePresenterTag()) ||
				presenterTag.startsWith(mCompanyListBuilder.getBasePresenterTag()) ||
				presenterTag.startsWith(mNewsListBuilder.getBasePresenterTag()) ||
				mAdvertisingBuilder.getPresenterTag().equals(presenterTag) || MoreMenuPresenter.TAG.equals(presenterTag)) {

			final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

			return fragmentManager == null ? null : fragmentManager.findFragmentByTag(presenterTag);
		}

		return mFragmentManager.findFragmentByTag(presenterTag);
	}

	/**
	 * Searches only the MainFragment child manager and returns the first fragment, in getFragments
	 * order, whose tag starts with baseTag. It returns null when MainFragment is absent or nothing
	 * matches.
	 */
	@Override
	public Fragment getPresenterWithBaseTag(final String baseTag) {

		final FragmentManager fragmentManager = getMainFragmentChildFragmentManager();

		if (fragmentManager == null) {
			return null;
		}

		final List<Fragment> presenters = fragmentManager.getFragments();

		for (Fragment presenter : presenters) {

			final String presenterTag = presenter.getTag();

			// Fragments added without a tag have a null tag and are skipped.
			if (presenterTag != null && presenterTag.startsWith(baseTag)) {
				return presenter;
			}
		}

		return null;
	}
}
