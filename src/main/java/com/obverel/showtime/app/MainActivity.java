/*
 * Hosts the app's single-activity shell, which routes navigation for its modules. Most router and
 * provider calls end in ModuleManager, which activates or deactivates modules and shows or hides
 * module views. Some calls do this directly; others post a message to ModuleManagerHandler, which
 * calls back into the ...FromHandler methods. Dialogs and the progress overlay go through
 * DialogHandler the same way. ContentManager and NewsManager report status codes to update(),
 * which refreshes presenters found by tag prefix, checks the add-on flags, and then offers the
 * timed review, timed survey and terms pop-ups. Location permissions, region monitoring and
 * broadcast receivers follow the lifecycle: some receivers are registered in onResume and removed
 * in onPause, while the observers and the Bluetooth receiver live from onCreate to onDestroy.
 */
package com.obverel.showtime.app;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Order;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocalNotificationService;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.R;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PermissionResultCallback;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Files;
import com.obverel.showtime.common.util.Fonts;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.util.Notifications;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.common.widget.AppUpdateDialogFragment;
import com.obverel.showtime.common.widget.CancelPurchaseDialogFragment;
import com.obverel.showtime.common.widget.LoginDialogFragment;
import com.obverel.showtime.common.widget.LogoutDialogFragment;
import com.obverel.showtime.common.widget.alert.AlertDialogFragment;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;
import com.obverel.showtime.di.CardDetailModule;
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
import com.obverel.showtime.module.map.router.MapRouter;
import com.obverel.showtime.module.map.view.MapView;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenter;
import com.obverel.showtime.module.moremenu.router.MoreMenuRouter;
import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;
import com.obverel.showtime.module.newslist.builder.NewsListBuilder;
import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilder;
import com.obverel.showtime.module.purchase.router.PurchaseRouter;
import com.obverel.showtime.module.purchase.view.PurchaseReceiptView;
import com.obverel.showtime.module.purchase.view.PurchaseView;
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
import com.obverel.showtime.service.filedownload.DownloadFilesAsyncTask;
import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.service.location.BluetoothStateChangeReceiver;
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
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingRouter;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerRouter;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.detail.CardDetailPresenter;
import com.obverel.showtime.vipercomponent.detail.CardDetailRouter;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailGalleryView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListRouter;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.menu.MainMenuRouter;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebRouter;
import com.obverel.showtime.vipercomponent.review.ReviewPresenter;
import com.obverel.showtime.vipercomponent.review.ReviewRouter;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.SeatsRouter;
import com.obverel.showtime.vipercomponent.seats.SeatsView;
import com.obverel.showtime.vipercomponent.seats.seatsview.popup.SeatsFareSelectionView;
import com.obverel.showtime.vipercomponent.seats.seatsview.summary.SeatsSummaryView;
import com.obverel.showtime.vipercomponent.survey.SurveyRouter;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailRouter;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListRouter;
import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionRouter;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.userview.CropPictureView;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import javax.inject.Inject;

/**
 * Module presenters and views reach navigation, dialogs, permissions and picture capture through
 * the interfaces listed here. Many of the show methods first look up the target presenter or view
 * by tag through ModuleComponentFinder and return early if it already exists, so a repeated tap
 * does not stack a second copy of the same screen.
 */
public class MainActivity extends AppCompatActivity implements MainMenuRouter, MoreMenuRouter, CardListRouter,
        CardDetailRouter, MapRouter, SeatsRouter, PurchaseRouter, PurchaseWebRouter, AdvertisingRouter, AudioPlayerRouter,
        ReviewRouter, TicketDetailRouter, TicketListRouter, TimedActionRouter, SurveyRouter, ActivityActionProvider,
        AlertDialogFragment.AlertDialogPositiveButtonClickListener, ContentDownloadProvider, DialogProvider,
        DialogHandlerCallback, PermissionProvider, PictureProvider, ProfileUpdateProvider, ModuleManagerHandlerCallback,
        LoginDialogFragment.LoginDialogCallback, CancelPurchaseDialogFragment.CancelPurchaseDialogCallback,
        ContentManager.ContentObserver, NewsManager.ContentObserver, ForegroundBroadcastReceiver.Callback {

    private static final String TAG = "MainActivity";

    /**
     * Keys for the values written in onSaveInstanceState and read back in onCreate when the
     * activity is recreated; changing a key without changing the other side loses that value on
     * rotation.
     */
    private static final String STATE_LOCATION_PROVIDER_ENABLED = "locationProviderEnabled";
    private static final String STATE_LOCATION_PERMISSION_STATUS = "locationPermissionStatus";
    private static final String STATE_BACKGROUND_LOCATION_PERMISSION_STATUS = "locationBackgroundPermissionStatus";
    private static final String STATE_PROFILE_PHOTO_PATH = "stateProfilePhotoPath";
    private static final String STATE_CROP_IMAGE = "stateCropImage";
    private static final String STATE_CONSUME_INTENT = "consumeIntent";

    /**
     * Keys used to pack an AlertDialogData and its optional result bundle into the DialogHandler
     * extras; showDialogFromHandler reads them back with the same keys.
     */
    private static final String ALERT_DIALOG_DATA = "alertDialogData";
    private static final String ALERT_DIALOG_RESULT = "alertDialogResult";

    /**
     * Both handlers get this activity as their callback target; they are paused in onPause and
     * resumed in onResume, and they call back into showDialogFromHandler,
     * activateModuleFromHandler and the other ...FromHandler methods.
     */
    private final BaseHandler mDialogHandler = new DialogHandler(this);

    private final BaseHandler mModuleManagerHandler = new ModuleManagerHandler(this);

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    AdvertisingBuilder mAdvertisingBuilder;
    @Inject
    AudioPlayerBuilder mAudioPlayerBuilder;
    @Inject
    AudioPlayerManager mAudioPlayerManager;
    @Inject
    CalendarListBuilder mCalendarListBuilder;
    @Inject
    CardDetailBuilder mCardDetailBuilder;
    @Inject
    CardListBuilder mCardListBuilder;
    @Inject
    ChatBuilder mChatBuilder;
    @Inject
    ChatStore mChatStore;
    @Inject
    CompanyListBuilder mCompanyListBuilder;
    @Inject
    CacheStore mContentCacheStore;
    @Inject
    ContentDownloadPopUpBuilder mContentDownloadPopUpBuilder;
    @Inject
    ContentManager mContentManager;
    @Inject
    NewsManager mNewsManager;
    @Inject
    FeedbackStore mFeedbackStore;
    @Inject
    CustomerManager mCustomerManager;
    @Inject
    CustomerStore mCustomerStore;
    @Inject
    HistoryManager mHistoryManager;
    @Inject
    MainMenuBuilder mMainMenuBuilder;
    @Inject
    MoreMenuItemListBuilder mMoreMenuItemListBuilder;
    @Inject
    NewsListBuilder mNewsListBuilder;
    @Inject
    HomeListBuilder mHomeListBuilder;
    @Inject
    PurchaseBuilder mPurchaseBuilder;
    @Inject
    PurchaseWebBuilder mPurchaseWebBuilder;
    @Inject
    RecentListBuilder mRecentListBuilder;
    @Inject
    ReviewBuilder mReviewBuilder;
    @Inject
    WishListBuilder mWishListBuilder;
    @Inject
    WishListManager mWishListManager;
    @Inject
    SeasonManager mSeasonManager;
    @Inject
    SeasonBuilder mSeasonBuilder;
    @Inject
    SurveyBuilder mSurveyBuilder;
    @Inject
    TicketDetailBuilder mTicketDetailBuilder;
    @Inject
    TicketListBuilder mTicketListBuilder;
    @Inject
    TimedActionBuilder mTimedActionBuilder;
    @Inject
    TosPopUpBuilder mTosPopUpBuilder;
    @Inject
    TourListBuilder mTourListBuilder;
    @Inject
    InAppDisclosurePopUpBuilder mInAppDisclosurePopUpBuilder;
    @Inject
    InTheatreListBuilder mInTheatreListBuilder;
    @Inject
    ListMapBuilder mListMapBuilder;
    /**
     * Created and registered in onCreate rather than injected, and unregistered only in onDestroy,
     * so unlike the receivers in registerBroadcastReceivers it stays registered while the activity
     * is paused.
     */
    private BluetoothStateChangeReceiver bluetoothStateChangeReceiver;
    @Inject
    LocationManager mLocationManager;
    @Inject
    LocationProviderChangeReceiver mLocationProviderChangeReceiver;
    @Inject
    FileDownloadManager fileDownloadManager;

    @Inject
    ContentStore mContentStore;
    @Inject
    LocationStore mLocationStore;
    @Inject
    MetaData mMetaData;
    @Inject
    SettingStore mSettingStore;
    @Inject
    ModuleManager mModuleManager;
    @Inject
    ModuleComponentFinder mModuleComponentFinder;
    @Inject
    ResourceManager mResourceManager;
    @Inject
    ShareManager mShareManager;
    @Inject
    ThemeManager mThemeManager;
    @Inject
    TimedSurveyStore mTimedSurveyStore;
    @Inject
    ForegroundBroadcastReceiver mForegroundBroadcastReceiver;
    @Inject
    IntentConsumer mIntentConsumer;

    /**
     * Built in onCreate from the application component; attachMainFragment injects MainFragment
     * through it, and getComponent exposes it to other code.
     */
    private MainActivityComponent mActivityComponent;
    /**
     * Guards registerBroadcastReceivers and unregisterBroadcastReceivers, so the pause and resume
     * pair never registers or unregisters the same receivers twice.
     */
    private boolean mBroadcastReceiversRegistered;
    /**
     * Set whenever onResume sees an intent and cleared by checkAndConsumeIntent once the intent
     * has been handed to IntentConsumer; it is saved with the instance state so a recreated
     * activity keeps the pending consumption.
     */
    private boolean mCanConsumeIntent;
    /**
     * Records whether the picture picked through showGallery or showCamera should go to the crop
     * view; onActivityResult reads it for request codes 64001 and 64002.
     */
    private boolean mCropImage;
    /**
     * True only right after the activity is restored from saved state, which makes the next
     * onResume skip mContentManager.checkForUpdate once and then resets it.
     */
    private boolean mHasRotated;
    /**
     * Kept boxed so that null means the status has never been read; the first comparison in
     * onResume against a fresh status is then always a change.
     */
    private Integer mBackgroundLocationPermissionStatus;
    private Boolean mLocationProviderEnabled;
    private Integer mLocationPermissionStatus;
    /**
     * Absolute path of the file handed to the camera app; it must survive until the 64001 result
     * arrives, which is why it is saved and restored with the instance state.
     */
    private String mProfilePhotoPath;
    /**
     * Container of the progress wheel, looked up again each time one of the two progress overlay
     * methods shows the overlay.
     */
    private View mProgressBar;
    @Inject
    TimedReviewStore mTimedReviewStore;

    /**
     * The launch theme must be applied before super.onCreate and setContentView, and injection
     * must finish before the observers are registered, because mContentManager and mNewsManager
     * are injected fields that are null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On Android 12 and later the splash screen library handles the launch theme; older
        // versions switch straight to AppTheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen.installSplashScreen(this);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Applies the font scale rule to the current configuration; onConfigurationChanged repeats
        // it when the configuration changes.
        Fonts.adjustFontScale(getApplicationContext(), getResources().getConfiguration());

        mActivityComponent = DaggerMainActivityComponent.builder()
                .applicationComponent(((Application) getApplication()).getComponent())
                .mainActivityModule(new MainActivityModule(this))
                .build();
        // Fills every @Inject field of this activity, including the handlers' targets such as
        // mModuleManager; nothing below may use those fields before this call.
        mActivityComponent.inject(this);

        mContentManager.registerContentObserver(this);
        mNewsManager.registerContentObserver(this);

        // Only a fresh start adds MainFragment; on recreation the FragmentManager restores the
        // fragments it already holds, so adding it again would put a second MainFragment in the
        // container.
        if (savedInstanceState == null) {
            attachMainFragment();
        } else {
            // Restores the permission and provider snapshots so onResume compares against the
            // values from before recreation instead of treating everything as changed.
            mHasRotated = true;
            mLocationProviderEnabled = savedInstanceState.getBoolean(STATE_LOCATION_PROVIDER_ENABLED);
            mLocationPermissionStatus = savedInstanceState.getInt(STATE_LOCATION_PERMISSION_STATUS);
            mBackgroundLocationPermissionStatus = savedInstanceState.getInt(STATE_BACKGROUND_LOCATION_PERMISSION_STATUS);
            mProfilePhotoPath = savedInstanceState.getString(STATE_PROFILE_PHOTO_PATH);
            mCropImage = savedInstanceState.getBoolean(STATE_CROP_IMAGE);
            mCanConsumeIntent = savedInstanceState.getBoolean(STATE_CONSUME_INTENT);
        }

        // Bluetooth on/off broadcasts are received from creation to destruction; the matching
        // unregisterReceiver call is in onDestroy.
        bluetoothStateChangeReceiver = new BluetoothStateChangeReceiver();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateChangeReceiver, filter);
    }

    @Override
    protected void onResume() {
        // Resumes the handlers before anything else so that messages sent by the steps below, such
        // as the updateContent calls, are handled by an active handler.
        super.onResume();
        mDialogHandler.resume();
        mModuleManagerHandler.resume();
        Intent intent = getIntent();
        // Any non-null intent, including the launch intent, re-arms consumption; update() hands it
        // to IntentConsumer after the next ContentManager status other than UPDATE_STARTED or
        // DB_CORRUPTED.
        if (intent != null) {
            mCanConsumeIntent = true;
        }

        // After recreation the content update check is skipped once; every other resume asks
        // ContentManager to check for an update, whose progress then comes back through update().
        if (mHasRotated) {
            mHasRotated = false;
        } else {
            mContentManager.checkForUpdate();
        }

        // Receivers for foreground commands and location provider changes exist only while
        // resumed; onPause removes them.
        if (!mBroadcastReceiversRegistered) {
            registerBroadcastReceivers();
        }
        // checkSelfPermission returns an int that is boxed here, so equals against the stored
        // Integer works even when the stored value is still null. For example, on the first resume
        // the stored values are null, so permissionsHasChanged is true and the in-theatre list and
        // all card details are refreshed.
        Integer locationPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        Integer locationBackgroundPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        boolean permissionsHasChanged = !locationPermissionStatus.equals(mLocationPermissionStatus) || !locationBackgroundPermissionStatus.equals(mBackgroundLocationPermissionStatus);

        if (permissionsHasChanged) {
            mLocationPermissionStatus = locationPermissionStatus;
            mBackgroundLocationPermissionStatus = locationBackgroundPermissionStatus;
            updateInTheatreList();
            updateAllCardDetailModulesContent();
        }

        // Provider state is read on every resume; a difference from the stored value replaces it
        // and, together with a permission change, triggers refreshRegionMonitoring below.
        Boolean mLocationProviderState = mLocationManager.isLocationProviderEnabled(2);
        boolean locationProviderHasChanged = mLocationProviderEnabled != mLocationProviderState;

        if (locationProviderHasChanged) {
            mLocationProviderEnabled = mLocationProviderState;
        }

        if (permissionsHasChanged || locationProviderHasChanged) {
            refreshRegionMonitoring();
        }

        // While fine location is granted, monitoring is restarted with every stored region on each
        // resume, whether or not anything changed above.
        if (Permissions.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            List<LocationRegion> locationRegions = mLocationStore.loadAll();
            LocationRegion[] regions = locationRegions.toArray(new LocationRegion[0]);

            mLocationManager.startMonitoring(regions, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the activity's intent so that getIntent returns the new one; the following
        // onResume then marks it for consumption by checkAndConsumeIntent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes the receivers registered in onResume and pauses both handlers, so foreground
        // commands and handler work stop while the activity is not in front.
        if (mBroadcastReceiversRegistered) {
            unregisterBroadcastReceivers();
        }
        mDialogHandler.pause();
        mModuleManagerHandler.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * putBoolean and putInt unbox these fields; the first onResume fills all three, because any
     * status read there differs from the initial null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_LOCATION_PROVIDER_ENABLED, mLocationProviderEnabled);
        outState.putInt(STATE_LOCATION_PERMISSION_STATUS, mLocationPermissionStatus);
        outState.putInt(STATE_BACKGROUND_LOCATION_PERMISSION_STATUS, mBackgroundLocationPermissionStatus);
        outState.putString(STATE_PROFILE_PHOTO_PATH, mProfilePhotoPath);
        outState.putBoolean(STATE_CROP_IMAGE, mCropImage);
        outState.putBoolean(STATE_CONSUME_INTENT, mCanConsumeIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registrations made in onCreate: both content observers and the Bluetooth
        // receiver. Audio playback is stopped as well, but only if the player manager was
        // injected.
        mContentManager.unregisterContentObserver(this);
        mNewsManager.unregisterContentObserver(this);
        unregisterReceiver(bluetoothStateChangeReceiver);
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop(true);
        }
    }

    private void registerBroadcastReceivers() {
        // register foreground broadcast receiver
        IntentFilter intentFilter = new IntentFilter("com.obverel.ntfi.FOREGROUND_ACTION");
        // The callback is attached before the receiver is registered here, and
        // unregisterBroadcastReceivers detaches it before unregistering the receiver, so while the
        // receiver is registered the callback is set.
        mForegroundBroadcastReceiver.registerCallback(this);
        registerReceiver(mForegroundBroadcastReceiver, intentFilter);

        // register location provider change receiver
        IntentFilter locationProviderIntentFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        // Location provider changes are received only while resumed; onResume separately compares
        // the provider state on each resume, so changes made while paused are still noticed.
        registerReceiver(mLocationProviderChangeReceiver, locationProviderIntentFilter);

        mBroadcastReceiversRegistered = true;
    }

    private void unregisterBroadcastReceivers() {
        // unregister foreground broadcast receiver
        mForegroundBroadcastReceiver.unregisterCallback();
        unregisterReceiver(mForegroundBroadcastReceiver);

        // unregister location provider change receiver
        unregisterReceiver(mLocationProviderChangeReceiver);

        mBroadcastReceiversRegistered = false;
    }

    @Override
    public void onForegroundIntentReceived(Intent intent) {

        // Foreground broadcasts carry their instruction in a single command extra; an intent
        // without one is ignored entirely.
        String command = intent.getStringExtra("com.obverel.ntfi.FOREGROUND_COMMAND");
        if (TextUtils.isEmpty(command)) {
            return;
        }

        // A missing add-on flag reads as null and counts as disabled, so the season reload runs
        // only when the metadata explicitly holds true.
        Boolean seasonEnabled = mMetaData.getValue("com.obverel.juice.addOnSeasonEnabled", Boolean.class);
        if (seasonEnabled != null && seasonEnabled) {
            if ("com.obverel.showtime.UPDATE_SEASON".equals(command)) {
                ContentSupplier presenter = (ContentSupplier) mModuleComponentFinder.getPresenter(mSeasonBuilder.getPresenterTag());
                if (presenter != null) {
                    presenter.loadContent();
                }
            }
        }

        // A chat update first refreshes profile-aware presenters through updateProfile and then
        // reloads the chat presenter if it is open.
        if ("com.obverel.showtime.UPDATE_CHAT".equals(command)) {
            updateProfile();
            ContentSupplier presenter = (ContentSupplier) mModuleComponentFinder.getPresenter(mChatBuilder.getPresenterTag());
            if (presenter != null) {
                presenter.loadContent();
            }
        }

        Boolean beaconEnabled = mMetaData.getValue("com.obverel.juice.addOnBeaconEnabled", Boolean.class);
        // command is non-empty at this point, so switching on the string is safe from null. A
        // region entrance refreshes the in-theatre list only with the beacon add-on enabled, but
        // always refreshes every card detail and removes the region message extra; provider and
        // Bluetooth changes re-evaluate region monitoring.
        switch (command) {
            case "com.obverel.showtime.REGION_ENTRANCE":
                if (beaconEnabled != null && beaconEnabled) {
                    updateInTheatreList();
                }

                updateAllCardDetailModulesContent();
                intent.removeExtra("com.obverel.juice.extras.REGION_MESSAGE");
                break;
            case "com.obverel.showtime.LOCATION_PROVIDER_STATE_CHANGE":
                refreshRegionMonitoring();
                break;
            case "com.obverel.showtime.BLUETOOTH_STATE_CHANGE":
                updateInTheatreList();
                refreshRegionMonitoring();
                break;
        }

        // With the command extra removed, handing the same intent object in again would stop at
        // the empty-command check above.
        intent.removeExtra("com.obverel.ntfi.FOREGROUND_COMMAND");
    }

    @Override
    public void showAudioPlayer(String modelId, int audioId) {
        // The compact player is added only when its view is not already shown; the string model id
        // is turned into the numeric id the player expects.
        if (mModuleComponentFinder.getView(mAudioPlayerBuilder.getViewTag()) == null) {
            Integer id = Items.getId(modelId);
            Bundle args = new Bundle();
            args.putInt("modelId", id);
            args.putInt("audioId", audioId);
            args.putString("moduleSecondaryViewTag", mAudioPlayerBuilder.getViewTag());
            args.putString("modulePresenterTag", mAudioPlayerBuilder.getPresenterTag());
            mModuleManager.showModuleView(ModuleView.AUDIO_PLAYER, ViewAnimation.BOTTOM_UP, args);
        }
    }

    @Override
    public void hideAudioPlayer() {
        mModuleManager.deactivateModule(Module.AUDIO_PLAYER, false);
    }

    @Override
    public void showAudioPlayerFullScreen(String modelId, int audioId, boolean forceActivation) {
        // The file check comes first: with tour files missing, playback is stopped and both
        // players are hidden even when the tour add-on is off, while showContentDownloadPopup
        // itself only shows the pop-up when the add-on is on.
        if (!tourGuideFilesUpToDate()) {
            showContentDownloadPopup();
            return;
        }

        Integer id = Items.getId(modelId);

        Boolean tourEnabled = mMetaData.getValue("com.obverel.juice.addOnTourEnabled", Boolean.class);
        if (tourEnabled == null || !tourEnabled) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("modelId", id);
        args.putInt("audioId", audioId);
        args.putString("modulePrimaryViewTag", mAudioPlayerBuilder.getFullScreenViewTag());
        args.putString("modulePresenterTag", mAudioPlayerBuilder.getPresenterTag());

        // With forceActivation, current playback is stopped and the audio module is activated with
        // the new ids before the view check, so this runs even when the full-screen view is
        // already on screen.
        if (forceActivation) {
            mAudioPlayerManager.stop(false);
            mModuleManager.activateModule(Module.AUDIO_PLAYER, null, args);
        }

        // Opening the full-screen view also asks for the compact player, which showAudioPlayer
        // skips if that view is already present.
        if (mModuleComponentFinder.getView(mAudioPlayerBuilder.getFullScreenViewTag()) == null) {
            mModuleManager.showModuleView(ModuleView.AUDIO_PLAYER_FULL_SCREEN, ViewAnimation.BOTTOM_UP, args);
            showAudioPlayer(modelId, audioId);
        }
    }

    @Override
    public void hideAudioPlayerFullScreen() {
        mModuleManager.hideModuleView(ModuleView.AUDIO_PLAYER_FULL_SCREEN, false);
    }

    /**
     * Counts the audio and image files of type 1026 that are not yet on disk. For example, 2
     * missing audio files and 1 missing image give 3, so the result is false, playback stops and
     * both player views are hidden. A StoreLoadingException returns true, so a store failure never
     * leads to the download pop-up.
     */
    private boolean tourGuideFilesUpToDate() {
        try {
            List<Audio> missingAudio = mContentStore.loadAudioList(1026);
            List<Image> missingImages = mContentStore.loadImageList(1026, 3);

            boolean allFilesDownloaded = (fileDownloadManager.getMissingAudioFilesCount(missingAudio) + fileDownloadManager.getMissingImageFilesCount(missingImages)) == 0;

            if (!allFilesDownloaded) {
                if (mAudioPlayerManager != null) {
                    mAudioPlayerManager.stop(true);
                }
                hideAudioPlayerFullScreen();
                hideAudioPlayer();
            }

            return allFilesDownloaded;
        } catch (StoreLoadingException e) {
            e.printStackTrace();
            return true;
        }
    }

    private void updateInTheatreList() {
        // The in-theatre list presenter is looked up under the tag built for item id -3; when that
        // list is not open nothing happens.
        String presenterTag = mInTheatreListBuilder.getPresenterTag(-3);
        Fragment presenter = mModuleComponentFinder.getPresenter(presenterTag);
        if (presenter != null) {
            ((ContentSupplier) presenter).updateContent();
        }
    }

    /**
     * Reports never-granted only when the system would show no rationale for the permission and
     * LocationStore holds the flag set by an onPermissionNeverGranted callback; the stored flag is
     * not tied to the permission argument.
     */
    private boolean isPermissionNeverGranted(String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                && mLocationStore.wasLocationPermissionNeverGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result decides the outcome. For example, a fine location request sends
        // FINE and COARSE together (see askPermission), and only FINE's result counts. An empty
        // grantResults with a non-empty permissions array goes to the denial branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionResultCallback permissionResultCallback = findPermissionResultCallback(requestCode);
            if (permissionResultCallback != null) {
                permissionResultCallback.onPermissionGranted(requestCode);
            }
        } else if (permissions.length > 0) {
            PermissionResultCallback permissionResultCallback = findPermissionResultCallback(requestCode);
            if (permissionResultCallback != null) {
                // When the system would still show a rationale, the denial counts as ordinary;
                // when it would not, the denial is treated as permanent and reported through
                // onPermissionNeverGranted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    permissionResultCallback.onPermissionNotGranted(requestCode);
                } else {
                    permissionResultCallback.onPermissionNeverGranted(requestCode);
                }
            }
        }
    }

    /**
     * Maps a request code to the object that handles its result. The three location codes get
     * callbacks built here; every other known code returns an open presenter cast to
     * PermissionResultCallback, which must implement that interface. The result is null when the
     * presenter is not open or the code is unknown, and all callers check for null.
     */
    private PermissionResultCallback findPermissionResultCallback(int requestCode) {
        if (requestCode == LocationManager.BLUETOOTH_SCAN_REQUEST_CODE) {
            // Bluetooth scan grant starts monitoring and then chains to the fine location request.
            // If fine location is already granted, askPermission calls the next callback at once,
            // without any system dialog. A denial explains the need and stops monitoring; a
            // permanent denial is also recorded in LocationStore for isPermissionNeverGranted.
            return new PermissionResultCallback() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    List<LocationRegion> locationRegions = mLocationStore.loadAll();
                    LocationRegion[] regions = locationRegions.toArray(new LocationRegion[0]);
                    mLocationManager.startMonitoring(regions, MainActivity.this);

                    askPermission(Manifest.permission.ACCESS_FINE_LOCATION, LocationManager.ACCESS_FINE_LOCATION_REQUEST_CODE);
                }

                @Override
                public void onPermissionNotGranted(int requestCode) {
                    MainActivity.this.showAlertDialog(getString(R.string.bluetooth_scan_permission_message_for_location));
                    mLocationManager.stopMonitoring();
                }

                @Override
                public void onPermissionNeverGranted(int requestCode) {
                    mLocationStore.markLocationPermissionNeverGranted();
                    mLocationManager.stopMonitoring();
                }
            };
        } else if (requestCode == LocationManager.ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // Fine location grant starts monitoring and, on Android 10 and later where background
            // location is a separate permission, continues the chain with the background request.
            // A denial only shows the explanation and stops monitoring if fine location is still
            // ungranted when the callback runs.
            return new PermissionResultCallback() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    List<LocationRegion> locationRegions = mLocationStore.loadAll();
                    LocationRegion[] regions = locationRegions.toArray(new LocationRegion[0]);
                    mLocationManager.startMonitoring(regions, MainActivity.this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        askPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, LocationManager.BACKGROUND_LOCATION_REQUEST_CODE);
                    }
                }

                @Override
                public void onPermissionNotGranted(int requestCode) {
                    if (!Permissions.isPermissionGranted(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        MainActivity.this.showAlertDialog(getString(R.string.access_fine_location_permission_message_for_location));
                        mLocationManager.stopMonitoring();
                    }
                }

                @Override
                public void onPermissionNeverGranted(int requestCode) {
                    mLocationStore.markLocationPermissionNeverGranted();
                    mLocationManager.stopMonitoring();
                }
            };
        } else if (requestCode == LocationManager.BACKGROUND_LOCATION_REQUEST_CODE) {
            // For background location, only a denial has an effect: in the "lowResponsiveness"
            // monitoring mode an explanation is shown, with different text up to Android 10 and
            // from Android 11 on. Grant and permanent denial change nothing.
            return new PermissionResultCallback() {
                @Override
                public void onPermissionNotGranted(int requestCode) {
                    if ("lowResponsiveness".equals(mLocationStore.getRegionMonitoringMode())) {
                        String dialogMessage;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            dialogMessage = getString(R.string.background_location_permission_message_for_location);
                        } else {
                            dialogMessage = getString(R.string.background_location_permission_message_for_location_versionR);
                        }
                        MainActivity.this.showAlertDialog(dialogMessage);
                    }
                }

                @Override
                public void onPermissionGranted(int requestCode) {
                    // NO OP
                }

                @Override
                public void onPermissionNeverGranted(int requestCode) {
                    // NO OP
                }
            };
        } else if (requestCode == CardListRouter.ACCESS_FINE_LOCATION_REQUEST_CODE) {
            // The card list presenter is found by its base tag, so whichever card list presenter
            // carries that prefix receives the result.
            return (PermissionResultCallback) mModuleComponentFinder.getPresenterWithBaseTag(mCardListBuilder.getBasePresenterTag());
        } else if (requestCode == MapRouter.ACCESS_FINE_LOCATION_REQUEST_CODE) {
            return (PermissionResultCallback) mModuleComponentFinder.getPresenter(MapPresenter.TAG);
        } else if (requestCode == ListMapRouter.ACCESS_FINE_LOCATION_FOR_MAP_REQUEST_CODE
                || requestCode == ListMapRouter.ACCESS_FINE_LOCATION_FOR_LIST_REQUEST_CODE) {

            // The non-modal list-map presenter is preferred; the modal one is used only when no
            // non-modal one is open. Both request codes reach the same presenter, which tells them
            // apart by the code.
            String presenterTag = mListMapBuilder.getPresenterTag(false);
            Fragment presenter = mModuleComponentFinder.getPresenter(presenterTag);
            if (presenter == null) {
                presenterTag = mListMapBuilder.getPresenterTag(true);
                presenter = mModuleComponentFinder.getPresenter(presenterTag);
            }

            return (PermissionResultCallback) presenter;
        } else if (requestCode == UserRouter.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            return (PermissionResultCallback) mModuleComponentFinder.getPresenter(UserPresenter.TAG);
        } else if (requestCode == ChatRouter.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            return (PermissionResultCallback) mModuleComponentFinder.getPresenter(mChatBuilder.getPresenterTag());
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle args;
        switch (requestCode) {
            // On success, monitoring restarts with every stored region; on any other result only a
            // warning is logged.
            case 8102:
                if (resultCode == RESULT_OK) {
                    List<LocationRegion> locationRegions = mLocationStore.loadAll();
                    LocationRegion[] regions = locationRegions.toArray(new LocationRegion[0]);
                    mLocationManager.startMonitoring(regions, this);
                } else {
                    Log.w(TAG, "Location Settings have not been changed");
                }
                break;
            // 64001 is the code showCameraAfterPermissionGrant launches the camera with, and the
            // photo is at mProfilePhotoPath. The photo is first made visible to the media scanner.
            // It then goes to the crop view when cropping was requested or no chat is open,
            // otherwise straight to the chat. If a crop view is already shown, the break leaves
            // the switch, but the two managers below still receive the result.
            case 64001:
                if (resultCode == RESULT_OK) {
                    makePhotoPublic(mProfilePhotoPath);

                    args = new Bundle();
                    args.putString("image_path", mProfilePhotoPath);

                    ChatPresenter presenter = (ChatPresenter) mModuleComponentFinder.getPresenter(mChatBuilder.getPresenterTag());
                    if (mCropImage || presenter == null) {
                        if (mModuleComponentFinder.getView(CropPictureView.TAG) != null) {
                            break;
                        }
                        showCropPictureView(args);
                    } else {
                        presenter.sendPicture(args);
                    }
                }
                break;
            // 64002 comes from showGallery; the picked content URI is passed on as a string,
            // routed the same way as the camera photo.
            case 64002:
                if (resultCode == RESULT_OK) {
                    args = new Bundle();
                    args.putString("image_uri", data.getData().toString());

                    ChatPresenter presenter = (ChatPresenter) mModuleComponentFinder.getPresenter(mChatBuilder.getPresenterTag());
                    if (mCropImage || presenter == null) {
                        if (mModuleComponentFinder.getView(CropPictureView.TAG) != null) {
                            break;
                        }
                        showCropPictureView(args);
                    } else {
                        presenter.sendPicture(args);
                    }
                }
                break;
        }
        // Every result, including those handled above and codes this activity never started, is
        // forwarded to both managers, which filter by request code themselves.
        mCustomerManager.onActivityResult(requestCode, resultCode, data);
        mShareManager.onActivityResult(requestCode, resultCode, data);
    }

    private void checkInAppDisclosure() {
        // Three outcomes: a permanently refused location permission does nothing; an ungranted one
        // shows the disclosure pop-up before any system request; a granted one starts monitoring
        // every stored region.
        if (this.isPermissionNeverGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (!Permissions.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showInAppDisclosurePopup();
        } else {
            List<LocationRegion> locationRegions = mLocationStore.loadAll();
            LocationRegion[] regions = locationRegions.toArray(new LocationRegion[0]);
            mLocationManager.startMonitoring(regions, this);
        }
    }


    private void makePhotoPublic(final String imagePath) {
        try {
            // try to make photo public
            File file = new File(imagePath);
            // The scan broadcast uses the file returned by makeImageFilePublic rather than the
            // original path; if that step throws, the error is only logged and no broadcast is
            // sent.
            file = Files.makeImageFilePublic(file);
            // notify Android on a new image file
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            this.sendBroadcast(intent);
        } catch (IOException e) {
            Log.e(TAG, "Error occurred while making picture public", e);
        }
    }

    private void showCropPictureView(Bundle args) {
        mModuleManager.showModuleView(ModuleView.CROP_PICTURE, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A copy of newConfig is adjusted, so the configuration object handed to super stays
        // unchanged by the font scale adjustment.
        Configuration c = new Configuration(newConfig);
        Fonts.adjustFontScale(getApplicationContext(), c);
    }

    private void attachMainFragment() {
        Fragment fragment = new MainFragment();
        // MainFragment is injected by hand before being added under MainFragment.TAG;
        // updateContent and updateProfile find it by that tag to reach its child fragments.
        getComponent().inject((MainFragment) fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_fragment_container, fragment, MainFragment.TAG);
        ft.commit();
    }


    @Override
    public void showList(int itemId) {
        // List screens go through ModuleManagerHandler, which calls activateModuleFromHandler and
        // then showList; showList drops the request unless cardListType is present in the bundle.
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putSerializable("cardListType", CardList.Type.CARDS);
        sendActivateModuleMessage(Module.SHOW_LIST, null, args);
    }

    @Override
    public void showHomeList(int itemId) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putSerializable("cardListType", CardList.Type.HOME);
        sendActivateModuleMessage(Module.HOME_LIST, null, args);
    }

    @Override
    public void showRecentList() {
        Bundle args = new Bundle();
        // Fixed negative ids select the built-in lists; updateRecentList later looks the recents
        // presenter up with the same -5, as updateNewsList does with -4 for news.
        args.putInt("itemId", -5);
        args.putSerializable("cardListType", CardList.Type.RECENTS);
        sendActivateModuleMessage(Module.RECENT_LIST, null, args);
    }

    @Override
    public void showCompanyList() {
        Bundle args = new Bundle();
        args.putInt("itemId", -2);
        args.putSerializable("cardListType", CardList.Type.COMPANIES);
        sendActivateModuleMessage(Module.COMPANY_LIST, null, args);
    }

    @Override
    public void showNewsList() {
        Bundle args = new Bundle();
        args.putInt("itemId", -4);
        args.putSerializable("cardListType", CardList.Type.NEWS);
        sendActivateModuleMessage(Module.NEWS_LIST, null, args);
    }

    @Override
    public void showCalendarList(int itemId) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putSerializable("cardListType", CardList.Type.CALENDAR);
        sendActivateModuleMessage(Module.CALENDAR_LIST, null, args);
    }

    @Override
    public void showItemGroupListMap() {
        // The three list-map entry points differ only in the module type passed on: 1018, 1015 or
        // 1020.
        showListMap(1018);
    }

    @Override
    public void showCalendarListMap() {
        showListMap(1015);
    }

    @Override
    public void showPoiListMap() {
        showListMap(1020);
    }

    /**
     * Always non-modal; showListMapFromHandler drops the request when a non-modal list-map
     * presenter is already open. Modal list maps come from showListMapModal instead.
     */
    private void showListMap(int moduleType) {
        Bundle args = new Bundle();
        args.putInt("moduleType", moduleType);
        args.putBoolean("modal", false);
        sendActivateModuleMessage(Module.LIST_MAP, null, args);
    }

    @Override
    public void showMoreMenu() {
        sendActivateModuleMessage(Module.MORE_MENU, null, null);
    }

    @Override
    public void showTourList(int itemId) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putSerializable("cardListType", CardList.Type.TOUR);
        sendActivateModuleMessage(Module.TOUR_LIST, null, args);
    }

    /**
     * Unlike the list screens, card detail variants activate immediately rather than through the
     * handler; moduleType picks the detail variant the module builds.
     */
    @Override
    public void showCardDetail(String modelId) {
        Bundle args = new Bundle();
        args.putString("modelId", modelId);
        args.putSerializable("moduleType", CardDetailModule.Type.CARD_DETAIL);
        mModuleManager.activateModule(Module.CARD_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                args);
    }

    @Override
    public void showTourCardDetail(String modelId) {
        // Closes the full-screen audio view before opening the tour detail.
        hideAudioPlayerFullScreen();
        showTourDetail(modelId);
    }

    @Override
    public void showTourDetail(String modelId) {
        Bundle args = new Bundle();
        args.putString("modelId", modelId);
        args.putSerializable("moduleType", CardDetailModule.Type.TOUR_DETAIL);
        mModuleManager.activateModule(Module.TOUR_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                args);
    }

    @Override
    public void showPanelCalendarDetail(String modelId) {
        Bundle args = new Bundle();
        args.putString("modelId", modelId);
        args.putSerializable("moduleType", CardDetailModule.Type.PANEL_CARD_DETAIL);
        mModuleManager.activateModule(Module.PANEL_CARD_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                args);
    }

    @Override
    public void showMoreMenuDetail(String modelId) {
        Bundle args = new Bundle();
        args.putString("modelId", modelId);
        args.putSerializable("moduleType", CardDetailModule.Type.MORE_MENU_DETAIL);
        // Uses the same CARD_DETAIL module as showCardDetail; only the moduleType tells them
        // apart.
        mModuleManager.activateModule(Module.CARD_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                args);
    }

    @Override
    public void showLogin() {
        // A login screen already open makes this a no-op; the two null bundles give the module no
        // view or presenter arguments.
        if (mModuleComponentFinder.getPresenter(LoginPresenter.TAG) != null) {
            return;
        }

        mModuleManager.activateModule(Module.LOGIN, ViewAnimation.RIGHT_TO_LEFT, null, null);
    }

    @Override
    public void showUserArea(boolean wasInnerLoginScreenDisplayed) {
        // The login module is removed first, even when the user area turns out to be open already.
        mModuleManager.deactivateModule(Module.LOGIN, true);


        if (mModuleComponentFinder.getPresenter(UserPresenter.TAG) != null) {
            return;
        }

        // Slides in from the right only when an inner login screen was shown; 0 means no enter
        // animation.
        int enterAnim = wasInnerLoginScreenDisplayed ? R.anim.slide_in_right : 0;
        ViewAnimation viewAnimation = new ViewAnimation.Builder()
                .enter(enterAnim)
                .exit(R.anim.slide_out_left)
                .popEnter(R.anim.slide_in_left)
                .popExit(R.anim.slide_out_right)
                .build();
        mModuleManager.activateModule(Module.USER, viewAnimation, new Bundle(), new Bundle());
    }

    @Override
    public void showGallery(Bundle args) {
        // Shown at most once: if a gallery view is present, the call is dropped.
        if (mModuleComponentFinder.getView(CardDetailGalleryView.TAG) == null) {
            mModuleManager.showModuleView(ModuleView.CARD_DETAIL_GALLERY, ViewAnimation.BOTTOM_UP, args);
        }
    }

    @Override
    public void showWebPage(Bundle args) {
        if (mModuleComponentFinder.getView(CardDetailWebView.TAG) == null) {
            mModuleManager.showModuleView(ModuleView.CARD_DETAIL_WEB_PAGE, ViewAnimation.BOTTOM_UP, args);
        }
    }

    @Override
    public void showSeats(int itemId, Date date, boolean isMapVisible, String vCode) {
        // The view gets an empty bundle and the presenter receives the ids; the date travels as
        // epoch milliseconds.
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putLong("dateInMillis", date.getTime());
        args.putBoolean("hasMap", isMapVisible);
        args.putString("vcode", vCode);
        mModuleManager.activateModule(Module.SEATS, ViewAnimation.RIGHT_TO_LEFT, new Bundle(), args);
    }

    @Override
    public void showPurchasePage(int itemId, String purchasePageUrl) {
        // An open web purchase presenter makes the call a no-op, so only one purchase page exists
        // at a time.
        Fragment presenter = mModuleComponentFinder.getPresenter(mPurchaseWebBuilder.getPresenterTag());
        if (presenter != null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putString("ticketUrl", purchasePageUrl);
        args.putString("purchaseTitle", mResourceManager.getString(R.string.webPurchase_toolbar_title));
        mModuleManager.activateModule(Module.PURCHASE_WEB, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showWishlistAlertDialog(String message) {
        showLoginNeededAlertDialog(message);
    }

    @Override
    public void showLoginNeededAlertDialog(String message) {
        // The message travels through DialogHandler in the extras under "message" and is read back
        // in showDialogFromHandler for LOGIN_DIALOG.
        Bundle extraData = new Bundle();
        extraData.putString("message", message);
        sendMessage(DialogHandler.Operation.SHOW, DialogHandler.Type.LOGIN_DIALOG, extraData);
    }

    @Override
    public void showListMapModal(int itemGroupId) {
        // Only the modal list-map presenter is checked here; a non-modal one may be open at the
        // same time.
        String presenterTag = mListMapBuilder.getPresenterTag(true);
        Fragment presenter = mModuleComponentFinder.getPresenter(presenterTag);
        if (presenter != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("poiId", itemGroupId);
        args.putInt("moduleType", 1018);
        args.putBoolean("modal", true);
        mModuleManager.activateModule(Module.LIST_MAP_MODAL, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void onLoginButtonClick() {
        // Same guard as showLogin, but the animation has no enter transition, while showLogin
        // slides in from the right.
        if (mModuleComponentFinder.getPresenter(LoginPresenter.TAG) != null) {
            return;
        }
        ViewAnimation viewAnimation = new ViewAnimation.Builder()
                .exit(R.anim.slide_out_left)
                .popEnter(R.anim.slide_in_left)
                .popExit(R.anim.slide_out_right)
                .build();
        mModuleManager.activateModule(Module.LOGIN, viewAnimation, null, null);
    }

    @Override
    public void playVideo(String videoId, boolean isYoutube) {
        // Tries the app scheme first and falls back to the service's web address when no app
        // handles it. For example, videoId "abc" with isYoutube becomes "vnd.youtube:abc", and
        // only if nothing resolves that does the web page URL get used.
        String uri = isYoutube ? "vnd.youtube:" : "vnd.vimeo:";
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri + videoId));
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(videoIntent, 0);
        if (apps == null || apps.isEmpty()) {
            String url = isYoutube ? "https://www.youtube.com/watch?v=" : "https://player.vimeo.com/video/";
            videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + videoId));
        }
        startActivity(videoIntent);
    }

    @Override
    public void sendBookingRequestEmail(String bookingDate, String bookingTime, String bookingSeats, String ticketUrl) {
        // A ticket URL sends the user to the web purchase module with the booking title; only
        // without one is an email composed.
        if (ticketUrl != null) {
            // a ticket url exists, so the purchase flow continues on the web page
            Bundle args = new Bundle();
            args.putString("ticketUrl", ticketUrl);
            args.putString("purchaseTitle", mResourceManager.getString(R.string.cardDetail_book));
            mModuleManager.activateModule(Module.PURCHASE_WEB, ViewAnimation.BOTTOM_UP, args);
        } else {
            // otherwise an email is sent with the standard booking request tool
            String emailSubject;
            // Without a configured recipient, no email is built and the user is told no seats are
            // available for the date.
            String emailAddress = mSettingStore.getValue(SettingStore.Key.BOOKING_EMAIL_RECIPIENT, String.class);
            if (emailAddress != null) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

                emailSubject = mResourceManager.getString(R.string.bookingEmail_subject, bookingDate);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

                // The customer is loaded for the current application; missing last name and phone
                // become empty strings so the body template never receives null for them, while
                // first name is passed as stored.
                String appTitle = mContentStore.loadApplication().getName();
                Customer customer = mCustomerStore.load(mContentStore.loadApplication());
                String firstName = customer.getFirstName();
                String lastName = customer.getLastName() != null ? customer.getLastName() : "";
                String phone = customer.getPhone() != null ? customer.getPhone() : "";
                // emailSubject is reused to hold the body text, which then goes into EXTRA_TEXT.
                emailSubject = mResourceManager.getString(R.string.bookingEmail_body, appTitle, bookingDate, firstName, lastName, phone, bookingTime, bookingSeats);
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailSubject);
                Intent emailViewerIntent = Intent.createChooser(emailIntent, getString(R.string.bookingEmail_chooseApp));

                // The chooser intent is checked for resolvers; with none, an alert replaces the
                // launch.
                List<ResolveInfo> apps = getPackageManager().queryIntentActivities(emailViewerIntent, 0);
                if (apps == null || apps.isEmpty()) {
                    showAlertDialog(getString(R.string.bookingEmail_noApp));
                } else {
                    startActivity(emailViewerIntent);
                }
            } else {
                showAlertDialog(getString(R.string.cardDetail_book_noSeatsAvailableForDate));
            }
        }
    }

    @Override
    public void dismissPurchasePage() {
        mModuleManager.deactivateModule(Module.PURCHASE_WEB, false);
    }

    @Override
    public void showMenuItem(int itemId, int itemType) {
        Bundle bundle = new Bundle();
        // Type 1021 opens the map only if no map view is shown; with the map already open, no
        // other branch matches 1021 and nothing happens.
        if (itemType == 1021 && mModuleComponentFinder.getView(MapView.TAG) == null) {
            bundle.putInt("itemId", itemId);
            bundle.putInt("itemType", itemType);
            mModuleManager.activateModule(Module.MAP, ViewAnimation.RIGHT_TO_LEFT, bundle);
        } else if (itemType == 1022) {
            bundle.putString("modelId", Items.createModelId(Item.class, itemId));
            bundle.putSerializable("moduleType", CardDetailModule.Type.MORE_MENU_DETAIL);
            mModuleManager.activateModule(Module.CARD_DETAIL, ViewAnimation.RIGHT_TO_LEFT, bundle);
        } else if (itemType == 1023) {
            // A more-menu list is not reopened when its presenter exists and the back stack is
            // non-empty; the view and presenter tags for this item id travel in the bundle.
            String presenterTag = mMoreMenuItemListBuilder.getPresenterTag(itemId);
            Fragment presenter = mModuleComponentFinder.getPresenter(presenterTag);
            if (presenter != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                return;
            }
            bundle.putInt("itemId", itemId);
            bundle.putInt("itemType", itemType);
            bundle.putString("modulePrimaryViewTag", mMoreMenuItemListBuilder.getViewTag(itemId));
            bundle.putString("modulePresenterTag", mMoreMenuItemListBuilder.getPresenterTag(itemId));
            mModuleManager.activateModule(Module.MORE_MENU_LIST, ViewAnimation.RIGHT_TO_LEFT, bundle);
        } else if (itemType == 1025) {
            bundle.putInt("itemType", itemType);
            mModuleManager.activateModule(Module.REVIEW, ViewAnimation.RIGHT_TO_LEFT, bundle);
        } else if (itemType == 1024) {
            bundle.putInt("itemType", itemType);
            mModuleManager.activateModule(Module.REVIEW, ViewAnimation.RIGHT_TO_LEFT, bundle);
        }
    }

    @Override
    public void showCredits() {
        Uri uri = Uri.parse(getString(R.string.credits_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
        // One resolving app opens directly, several get a chooser titled "open in", and none means
        // the call does nothing.
        if (apps != null && !apps.isEmpty()) {
            if (apps.size() == 1) {
                startActivity(intent);
            } else {
                // create and start app chooser
                String title = getString(R.string.common_openIn);
                Intent chooser = Intent.createChooser(intent, title);
                startActivity(chooser);
            }
        }
    }

    @Override
    public void showPrivacyPolicy(String privacyPolicyUrl) {
        // An open privacy policy view makes the call a no-op; closePrivacyPolicy hides it again.
        if (mModuleComponentFinder.getView(PrivacyPolicyView.TAG) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("privacyPolicy", privacyPolicyUrl);
        mModuleManager.showModuleView(ModuleView.PRIVACY_POLICY, ViewAnimation.BOTTOM_UP, args);
    }

    public void closePrivacyPolicy() {
        mModuleManager.hideModuleView(ModuleView.PRIVACY_POLICY, false);
    }

    // profile picture capture
    @Override
    public void showGallery(boolean cropImage) {
        // The crop choice must be stored before launching, because the picked image comes back
        // later in onActivityResult under 64002.
        mCropImage = cropImage;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 64002);
    }

    @Override
    public void showCamera(boolean cropImage) {
        // The crop choice is stored before the camera launches; the photo comes back under 64001.
        mCropImage = cropImage;
        showCameraAfterPermissionGrant();
    }

    private void showCameraAfterPermissionGrant() {
        // create intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // find directory
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // create target file
        try {
            // A temporary file in the app's external pictures directory receives the photo; its
            // path is stored first so onActivityResult can find it. If creating the file fails, a
            // toast is shown, the camera is not launched and the stored path stays unchanged.
            File file = Files.createTempImageFile(directory);
            mProfilePhotoPath = file.getAbsolutePath();
            // The camera app gets a content URI from FileProvider for that file; on Android 5.0
            // and below the URI is also placed in ClipData with read and write grant flags so the
            // camera app can write to it.
            Uri imageUri = FileProvider.getUriForFile(this, "com.obverel.ntfi.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", imageUri));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // launch camera for result
            startActivityForResult(intent, 64001);
        } catch (IOException e) {
            Toast.makeText(this, R.string.common_storageUnavailable, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDirections(double latitude, double longitude, String name) {
        // Coordinates and name form the destination of a maps URI; app resolution then follows the
        // same one, several or none rule as showCredits.
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude + name);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
        if (apps != null && !apps.isEmpty()) {
            if (apps.size() == 1) {
                startActivity(intent);
            } else {
                // create and start app chooser
                String title = getString(R.string.map_appChooser);
                Intent chooser = Intent.createChooser(intent, title);
                startActivity(chooser);
            }
        }
    }

    @Override
    public void removeMapForPurchase() {
        mModuleManager.deactivateModule(Module.MAP, false);
    }

    @Override
    public void askPermission(String permission, int requestCode) {
        // An ungranted fine location is requested together with coarse location. An
        // already-granted permission skips the system dialog and calls the matching callback's
        // onPermissionGranted directly, which is how the bluetooth, fine and background chain
        // moves on when a step is already granted.
        if (!Permissions.isPermissionGranted(this, permission)) {
            String[] permissions;
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                permissions = new String[]{permission, Manifest.permission.ACCESS_COARSE_LOCATION};
            } else {
                permissions = new String[]{permission};
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            PermissionResultCallback permissionResultCallback = findPermissionResultCallback(requestCode);
            if (permissionResultCallback != null) {
                permissionResultCallback.onPermissionGranted(requestCode);
            }
        }
    }

    @Override
    public void showFareSelectionView(int seatId) {
        // Both overloads fill the same SEATS_POPUP view and skip it when a fare selection view is
        // shown; this one passes a seat id, the other a model id and ticket count.
        if (mModuleComponentFinder.getView(SeatsFareSelectionView.TAG) != null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("seatId", seatId);
        mModuleManager.showModuleView(ModuleView.SEATS_POPUP, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void closeFareSelectionView() {
        mModuleManager.hideModuleView(ModuleView.SEATS_POPUP, false);
    }

    @Override
    public void showFareSelectionView(int modelId, int availableSeats) {
        if (mModuleComponentFinder.getView(SeatsFareSelectionView.TAG) != null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("modelId", modelId);
        args.putInt("ticketsNumber", availableSeats);
        mModuleManager.showModuleView(ModuleView.SEATS_POPUP, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showSummaryView() {
        if (mModuleComponentFinder.getView(SeatsSummaryView.TAG) != null) {
            return;
        }
        mModuleManager.showModuleView(ModuleView.SEATS_SUMMARY, ViewAnimation.RIGHT_TO_LEFT, new Bundle());
    }

    @Override
    public void showPurchase(Order order, Date date, String orderQuantity) {
        // A purchase presenter already open makes the call a no-op.
        if (mModuleComponentFinder.getPresenter(mPurchaseBuilder.getPresenterTag()) != null) {
            return;
        }
        activatePurchaseModule(ViewAnimation.RIGHT_TO_LEFT, order, date, orderQuantity);
    }

    private void activatePurchaseModule(ViewAnimation viewAnimation, Order order, Date date, String orderQuantity) {
        // Adds the purchase view to the main container and the presenter as a view-less fragment
        // in one transaction. Both sit in a back stack entry named after the presenter tag, so one
        // back step removes both.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(viewAnimation.getEnterAnim(),
                viewAnimation.getExitAnim(),
                viewAnimation.getPopEnterAnim(),
                viewAnimation.getPopExitAnim());
        ft.add(R.id.main_fragment_container, mPurchaseBuilder.createView(), mPurchaseBuilder.getViewTag());
        ft.add(mPurchaseBuilder.createPresenter(order, date, orderQuantity), mPurchaseBuilder.getPresenterTag());
        ft.addToBackStack(mPurchaseBuilder.getPresenterTag());
        ft.commit();
    }

    @Override
    public void openUrl(String url) {
        // Null or empty URLs are ignored; others go through startActionActivity, which shows an
        // alert when no app can open them.
        if (!TextUtils.isEmpty(url)) {
            startActionActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void openEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        startActionActivity(intent);
    }

    @Override
    public void startActionActivity(Intent intent) {
        // Launches only when some activity resolves the intent; otherwise the user sees the no-app
        // alert instead of a failed launch.
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
        if (apps == null || apps.isEmpty()) {
            showAlertDialog(getString(R.string.common_noAppFound));
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void goBack() {
        // Goes through onBackPressed so ModuleManager decides what the back step does.
        onBackPressed();
    }

    @Override
    public void showExternalUrl(String url) {
        openUrl(url);
    }

    @Override
    public void showReceipt() {
        // An open receipt view makes the call a no-op.
        if (mModuleComponentFinder.getView(PurchaseReceiptView.TAG) != null) {
            return;
        }
        mModuleManager.showModuleView(ModuleView.PURCHASE_RECEIPT, ViewAnimation.RIGHT_TO_LEFT, new Bundle());
    }

    @Override
    public void showCancelPurchaseAlertDialog(String message) {
        // Shown directly with the FragmentManager rather than through DialogHandler; its confirm
        // button calls onCancelPurchaseButtonClick.
        FragmentManager fm = getSupportFragmentManager();
        CancelPurchaseDialogFragment fragment = CancelPurchaseDialogFragment.newInstance(message);
        fragment.show(fm, CancelPurchaseDialogFragment.TAG);
    }

    @Override
    public void onCancelPurchaseButtonClick() {
        // Cancelling returns to the place groups with only the purchase view hidden with
        // animation.
        goBackToPlaceGroups(PurchaseView.TAG);
    }

    @Override
    public void goBackToCardDetail() {
        // Both the purchase and seats views are hidden with animation disabled, then both modules
        // are deactivated.
        ModuleView[] placeGroupViews = new ModuleView[]{ModuleView.PURCHASE, ModuleView.SEATS};
        for (ModuleView view : placeGroupViews) {
            mModuleManager.hideModuleView(view, true);
        }
        mModuleManager.deactivateModule(Module.SEATS, false);
        mModuleManager.deactivateModule(Module.PURCHASE, false);
    }

    @Override
    public void goBackToPlaceGroups(String viewTag) {
        // The LinkedHashMap fixes the order: receipt, purchase, summary, seats. The view whose tag
        // equals viewTag is hidden with animation and the others without it. For example,
        // PurchaseView.TAG animates only the purchase view.
        Map<String, ModuleView> placeGroupViews = new LinkedHashMap<>();
        placeGroupViews.put(PurchaseReceiptView.TAG, ModuleView.PURCHASE_RECEIPT);
        placeGroupViews.put(PurchaseView.TAG, ModuleView.PURCHASE);
        placeGroupViews.put(SeatsSummaryView.TAG, ModuleView.SEATS_SUMMARY);
        placeGroupViews.put(SeatsView.TAG, ModuleView.SEATS);

        for (String tag : placeGroupViews.keySet()) {
            mModuleManager.hideModuleView(placeGroupViews.get(tag), !tag.equals(viewTag));
        }

        mModuleManager.deactivateModule(Module.SEATS, false);
        mModuleManager.deactivateModule(Module.PURCHASE, false);

        // A seats presenter still open after the deactivation reloads its content.
        SeatsPresenter p = (SeatsPresenter) mModuleComponentFinder.getPresenter(SeatsPresenter.TAG);
        if (p != null) {
            p.loadContent();
        }
    }

    @Override
    public void showTicketDetails(int orderId) {
        Bundle args = new Bundle();
        args.putInt("orderId", orderId);
        // The ticket detail view gets an empty bundle and the presenter gets the order id.
        mModuleManager.activateModule(Module.TICKET_DETAIL, ViewAnimation.BOTTOM_UP, new Bundle(), args);
    }

    @Override
    public void showAdvertisingPage(String url) {
        // An open advertising web view makes the call a no-op.
        if (mModuleComponentFinder.getView(mAdvertisingBuilder.getWebViewTag()) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        mModuleManager.showModuleView(ModuleView.ADVERTISING_PAGE, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showAdvertisingBanner() {
        // The banner is shown with neither animation nor arguments; hideAdvertisingBanner removes
        // it.
        mModuleManager.showModuleView(ModuleView.ADVERTISING, null, null);
    }

    @Override
    public void hideAdvertisingBanner() {
        mModuleManager.hideModuleView(ModuleView.ADVERTISING, false);
    }

    @Override
    public void showTargetAction(TimedAction.Type type) {
        // The shared animation sets no pop-exit transition. A survey is not opened twice, while a
        // review is activated without that check and marked as coming from the timed review, with
        // the same itemType 1025 as showMenuItem.
        ViewAnimation viewAnimation = new ViewAnimation.Builder()
                .enter(R.anim.slide_in_right)
                .exit(R.anim.slide_out_left)
                .popEnter(R.anim.slide_in_left)
                .build();
        switch (type) {
            case SURVEY:
                Fragment presenter = mModuleComponentFinder.getPresenter(mSurveyBuilder.getPresenterTag());
                if (presenter != null) {
                    return;
                }
                mModuleManager.activateModule(Module.SURVEY, viewAnimation, null, null);
                break;
            case REVIEW:
                Bundle args = new Bundle();
                args.putInt("itemType", 1025);
                args.putBoolean("appReviewFromTimedReview", true);
                mModuleManager.activateModule(Module.REVIEW, viewAnimation, args);
                break;
        }
    }

    @Override
    public void hideTimedAction(TimedAction.Type type, boolean immediately) {
        // A REVIEW type deactivates the timed review and any other type the timed survey; the
        // second argument is the negation of immediately.
        Module module = type == TimedAction.Type.REVIEW ? Module.TIMED_REVIEW : Module.TIMED_SURVEY;
        mModuleManager.deactivateModule(module, !immediately);
    }

    @Override
    public void showReviewViewAfterRating(String reviewPresenterTag, Feedback feedback, boolean isNegativeFeedback) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment reviewPresenter = mModuleComponentFinder.getPresenter(reviewPresenterTag);
        // Without the named review presenter nothing is added.
        if (reviewPresenter == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle presenterArgs = new Bundle();
        presenterArgs.putString("modulePresenterTag", reviewPresenterTag);

        // The modal case is detected by comparing the tag with the builder's modal presenter tag.
        // Modal review views go into the modal container over the screen; non-modal ones replace
        // the current main container fragment, which is hidden in the same transaction.
        boolean isModal = reviewPresenterTag.equals(mReviewBuilder.getPresenterTag(true));

        String tag;
        Fragment fragmentToAdd;
        if (isNegativeFeedback) {
            tag = mReviewBuilder.getNegativeReviewViewTag(isModal);
            fragmentToAdd = mReviewBuilder.createNegativeReviewView(isModal, new Bundle());
        } else {
            tag = mReviewBuilder.getPositiveReviewViewTag(isModal);
            fragmentToAdd = mReviewBuilder.createPositiveReviewView(isModal, new Bundle());
        }

        int fragmentContainerId = R.id.main_fragment_container;
        Fragment fragmentToHide = fragmentManager.findFragmentById(R.id.main_fragment_container);
        if (isModal) {
            fragmentContainerId = R.id.modal_container;
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, 0);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.hide(fragmentToHide);
        }
        fragmentTransaction.add(fragmentContainerId, fragmentToAdd, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

        // Runs the transaction at once so the new view exists before the presenter is told which
        // view tag to update.
        fragmentManager.executePendingTransactions();

        ((ReviewPresenter)reviewPresenter).updateContentAfterRating(feedback, tag);
    }

    @Override
    public void openPlayStore() {
        // Opens the store entry only when some app handles the market URI; otherwise nothing
        // happens.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getGooglePlayUrl()));
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
        if (apps != null && !apps.isEmpty()) {
            startActivity(intent);
        }
    }

    private String getGooglePlayUrl() {
        // Uses the store id from metadata, or the package name when that id is empty or missing,
        // to build the market URI that update() also uses for the app update dialog.
        String googlePlayId = mMetaData.getValue("com.obverel.juice.googlePlayId", String.class);
        String applicationId = TextUtils.isEmpty(googlePlayId) ? getPackageName() : googlePlayId;
        return "market://details?id=" + applicationId;
    }

    @Override
    public void closeReview(boolean isModal) {
        // Stored feedback is deleted before the review modules are removed through the handler;
        // the timed review module is always removed, whichever review variant was open.
        mFeedbackStore.deleteFeedback();
        if (isModal) {
            sendDeactivateModuleMessage(Module.REVIEW_FROM_TIMED_ACTION, true);
        } else {
            sendDeactivateModuleMessage(Module.REVIEW, true);
        }
        sendDeactivateModuleMessage(Module.TIMED_REVIEW, true);
    }

    @Override
    public void hideSurvey(boolean skipAnimation) {
        // Both survey modules are removed through the handler with animation disabled.
        sendDeactivateModuleMessage(Module.SURVEY, true);
        sendDeactivateModuleMessage(Module.TIMED_SURVEY, true);

    }

    @Override
    public void showDialog(DialogHandler.Operation operation, DialogHandler.Type type) {
        sendMessage(operation, type);
    }

    @Override
    public void showAlertDialog(AlertDialogData alertDialogData, Bundle result) {
        // The dialog data and result bundle travel through DialogHandler and return in
        // showDialogFromHandler under ALERT_DIALOG.
        Bundle extraData = new Bundle();
        extraData.putParcelable(ALERT_DIALOG_DATA, alertDialogData);
        extraData.putBundle(ALERT_DIALOG_RESULT, result);
        sendMessage(DialogHandler.Operation.SHOW, DialogHandler.Type.ALERT_DIALOG, extraData);
    }

    @Override
    public void showAlertDialog(String message) {
        // A message-only alert with an OK button and no result bundle.
        AlertDialogData alertDialogData = new AlertDialogData();
        alertDialogData.setMessage(message);
        alertDialogData.setPositiveButtonText(getString(R.string.common_ok));
        this.showAlertDialog(alertDialogData, null);
    }

    @Override
    public void closeTicketDetailView() {
        mModuleManager.deactivateModule(Module.TICKET_DETAIL, false);
    }

    private void sendActivateModuleMessage(Module module, ViewAnimation viewAnimation, Bundle args) {
        // The operation, module and animation go into the same bundle as the caller's arguments,
        // so an argument using one of the ModuleManagerHandler keys would overwrite that entry.
        Bundle extraData = new Bundle();
        extraData.putSerializable(ModuleManagerHandler.ARG_OPERATION, ModuleManagerHandler.Operation.ACTIVATE);
        extraData.putSerializable(ModuleManagerHandler.ARG_MODULE, module);
        extraData.putParcelable(ModuleManagerHandler.ARG_MODULE_ANIMATION, viewAnimation);
        if (args != null) {
            extraData.putAll(args);
        }

        Message message = new Message();
        message.setData(extraData);
        mModuleManagerHandler.sendMessage(message);
    }

    private void sendDeactivateModuleMessage(Module module, boolean disableAnimation) {
        // Deactivation requests carry only the module and the animation flag.
        Bundle extraData = new Bundle();
        extraData.putSerializable(ModuleManagerHandler.ARG_OPERATION, ModuleManagerHandler.Operation.DEACTIVATE);
        extraData.putSerializable(ModuleManagerHandler.ARG_MODULE, module);
        extraData.putBoolean(ModuleManagerHandler.ARG_DISABLE_ANIMATION, disableAnimation);

        Message message = new Message();
        message.setData(extraData);
        mModuleManagerHandler.sendMessage(message);
    }

    private void sendDeactivateAllModulesByExampleMessage(Module module, boolean disableAnimation) {
        Bundle extraData = new Bundle();
        // Asks the handler to remove every module matching the given one; activateDetailModule
        // uses it to remove all push pop-ups.
        extraData.putSerializable(ModuleManagerHandler.ARG_OPERATION, ModuleManagerHandler.Operation.DEACTIVATE_ALL_BY_EXAMPLE);
        extraData.putSerializable(ModuleManagerHandler.ARG_MODULE, module);
        extraData.putBoolean(ModuleManagerHandler.ARG_DISABLE_ANIMATION, disableAnimation);

        Message message = new Message();
        message.setData(extraData);
        mModuleManagerHandler.sendMessage(message);
    }

    private void sendHideModuleViewMessage(ModuleView moduleView, boolean disableAnimation) {
        Bundle extraData = new Bundle();
        // Hides a single module view through the handler instead of deactivating a whole module.
        extraData.putSerializable(ModuleManagerHandler.ARG_OPERATION, ModuleManagerHandler.Operation.HIDE_VIEW);
        extraData.putSerializable(ModuleManagerHandler.ARG_MODULE_VIEW, moduleView);
        extraData.putBoolean(ModuleManagerHandler.ARG_DISABLE_ANIMATION, disableAnimation);

        Message message = new Message();
        message.setData(extraData);
        mModuleManagerHandler.sendMessage(message);
    }

    // called by ModuleManagerHandler
    @Override
    public void activateModuleFromHandler(Module module, ViewAnimation viewAnimation, Bundle args) {
        // List modules go to showList, which splits the arguments for view and presenter and
        // ignores the animation; LIST_MAP and MORE_MENU have their own handlers; everything else
        // is activated with the animation and arguments it came with.
        switch (module) {
            case CALENDAR_LIST:
            case COMPANY_LIST:
            case HOME_LIST:
            case NEWS_LIST:
            case SHOW_LIST:
            case RECENT_LIST:
                showList(module, args);
                break;
            case LIST_MAP:
                showListMapFromHandler(args);
                break;
            case MORE_MENU:
                showMoreMenuFromHandler();
                break;
            default:
                mModuleManager.activateModule(module, viewAnimation, args);
                break;
        }
    }

    @Override
    public void deactivateModuleFromHandler(Module module, boolean disableAnimation) {
        // These handler callbacks forward to ModuleManager unchanged.
        mModuleManager.deactivateModule(module, disableAnimation);
    }

    @Override
    public void deactivateAllModulesByExampleFromHandler(Module module, boolean disableAnimation) {
        mModuleManager.deactivateAllModulesByExample(module, disableAnimation);
    }

    @Override
    public void showModuleViewFromHandler(ModuleView moduleView, ViewAnimation viewAnimation, Bundle args) {
        mModuleManager.showModuleView(moduleView, viewAnimation, args);
    }

    @Override
    public void hideModuleViewFromHandler(ModuleView moduleView, boolean disableAnimation) {
        mModuleManager.hideModuleView(moduleView, disableAnimation);
    }

    private void showList(Module module, Bundle args) {
        // A list request without cardListType is dropped silently.
        CardList.Type listType = (CardList.Type) args.getSerializable("cardListType");
        if (listType == null) {
            return;
        }

        // The view and the presenter each get their own copy of the arguments, so changes one
        // makes to its bundle do not reach the other.
        Bundle presenterArgs = new Bundle();
        Bundle viewArgs = new Bundle();
        presenterArgs.putAll(args);
        viewArgs.putAll(args);
        mModuleManager.activateModule(module, null, viewArgs, presenterArgs);
    }

    private void showListMapFromHandler(Bundle args) {
        // An open non-modal list map makes the request a no-op.
        String presenterTag = mListMapBuilder.getPresenterTag(false);
        Fragment presenter = mModuleComponentFinder.getPresenter(presenterTag);
        if (presenter != null) {
            return;
        }

        mModuleManager.activateModule(Module.LIST_MAP, null, args);
    }

    private void showMoreMenuFromHandler() {
        mModuleManager.activateModule(Module.MORE_MENU, null, null, null);
    }

    @Override
    public void onAlertDialogPositiveButtonClick(AlertDialogData alertDialogData, Bundle result) {
        // The click is forwarded to the presenter named in the dialog data, and only if that
        // presenter implements the listener; any other target ignores it.
        Fragment dialogTarget = getPresenter(alertDialogData.getTargetFragmentTag());
        if (dialogTarget instanceof AlertDialogFragment.AlertDialogPositiveButtonClickListener) {
            ((AlertDialogFragment.AlertDialogPositiveButtonClickListener)dialogTarget).onAlertDialogPositiveButtonClick(alertDialogData, result);
        }
    }

    // called by DialogHandler
    @Override
    public void showDialogFromHandler(DialogHandler.Type type, Bundle extraData) {
        // Builds the dialog named by the message type from the extras sent with it; alert and
        // login dialogs are created from their data, the logout dialog targets the user presenter
        // with request code 1, and the progress type shows the overlay.
        switch (type) {
            case ALERT_DIALOG:
                AlertDialogData alertDialogData = extraData.getParcelable(ALERT_DIALOG_DATA);
                Bundle result = extraData.getBundle(ALERT_DIALOG_RESULT);
                FragmentManager fm = getSupportFragmentManager();
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(alertDialogData, result);
                dialog.show(fm, AlertDialogFragment.TAG);
                break;
            case LOGIN_DIALOG:
                String message = extraData.getString("message");
                LoginDialogFragment fragment = LoginDialogFragment.newInstance(message);
                fragment.show(getSupportFragmentManager(), LoginDialogFragment.TAG);
                break;
            case LOGOUT_DIALOG:
                LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
                logoutDialogFragment.setTargetFragment(mModuleComponentFinder.getPresenter(UserPresenter.TAG), 1);
                logoutDialogFragment.show(getSupportFragmentManager(), LogoutDialogFragment.TAG);
                break;
            case PROGRESS_DIALOG:
                showProgressDialogFromHandler();
                break;
        }
    }

    @Override
    public void dismissDialogFromHandler(DialogHandler.Type type) {
        // Only the progress overlay can be dismissed this way; other types are ignored.
        switch (type) {
            case PROGRESS_DIALOG:
                dismissProgressDialogFromHandler();
        }
    }

    @Override
    public void showProgressDialog() {
        // Goes through the handler; showProgressDialogImmediate shows the overlay on the spot
        // instead.
        sendMessage(DialogHandler.Operation.SHOW, DialogHandler.Type.PROGRESS_DIALOG);
    }

    @Override
    public void showProgressDialogImmediate() {
        showProgressDialogFromHandler();
    }

    // this can be called only on the UI thread
    private void showProgressDialogFromHandler() {
        // Tints the overlay background and indicator with the app theme colors, makes the overlay
        // clickable so taps land on it, and shows it; without the overlay in the layout nothing
        // happens.
        View progressDialog = findViewById(R.id.progress_dialog);
        if (progressDialog != null) {
            mProgressBar = findViewById(R.id.progress_bar_container);
            Drawable back = mProgressBar.getBackground();
            back.setColorFilter(mThemeManager.getColor("app_progressWheel_backgroundColor"), PorterDuff.Mode.SRC_OVER);
            progressDialog.setClickable(true);

            Integer indicatorColor = mThemeManager.getColor("app_progressWheel_indicatorColor");
            ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
            Drawable draw = progressBar.getIndeterminateDrawable();
            draw.setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
            progressDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgressDialog() {
        sendMessage(DialogHandler.Operation.DISMISS, DialogHandler.Type.PROGRESS_DIALOG);
    }

    private void dismissProgressDialogFromHandler() {
        // Hides the overlay if the layout has one; used by both the app and tour progress
        // variants.
        View progressDialog = findViewById(R.id.progress_dialog);
        if (progressDialog != null) {
            progressDialog.setVisibility(View.GONE);
        }
    }

    private void sendMessage(DialogHandler.Operation operation, DialogHandler.Type type) {
        sendMessage(operation, type, null);
    }

    private void sendMessage(DialogHandler.Operation operation, DialogHandler.Type type, Bundle extraData) {
        // DialogHandler reads the operation, the type and an optional extra bundle, which may be
        // null, from these keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("operation", operation);
        bundle.putSerializable("type", type);
        bundle.putBundle("extraData", extraData);

        Message message = new Message();
        message.setData(bundle);
        mDialogHandler.sendMessage(message);
    }

    private void checkAndShowTimedReview() {
        // A timed review is considered only when none of the timed, plain, positive or negative
        // modal review views is open and the store allows it.
        Object timedReview = mModuleComponentFinder.getView(mTimedActionBuilder.getViewTag(TimedAction.Type.REVIEW));
        Object feedback = mModuleComponentFinder.getView(mReviewBuilder.getReviewViewTag(true));
        Object positiveFeedback = mModuleComponentFinder.getView(mReviewBuilder.getPositiveReviewViewTag(true));
        Object negativeFeedback = mModuleComponentFinder.getView(mReviewBuilder.getNegativeReviewViewTag(true));

        boolean canShowReview = timedReview == null
                              && feedback == null
                              && positiveFeedback == null
                              && negativeFeedback == null
                              && mTimedReviewStore.canShowTimedReview();

        if (!canShowReview) {
            return;
        }

        // Every eligible check counts as an opening before the threshold test; after negative
        // feedback a separate threshold applies.
        mTimedReviewStore.incrementTimedReviewOpeningCounter();
        TimedReviewStore.ThresholdType thresholdToCheck = mTimedReviewStore.hasNegativeFeedbackBeenSent()
                ? TimedReviewStore.ThresholdType.TIMED_REVIEW_NEGATIVE_OPENING_THRESHOLD
                : TimedReviewStore.ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD;
        if (mTimedReviewStore.hasTimedReviewToBeShown(thresholdToCheck)) {
            ViewAnimation viewAnimation = new ViewAnimation.Builder()
                    .enter(R.anim.slide_in_up)
                    .exit(R.anim.slide_out_down)
                    .popEnter(R.anim.slide_in_up)
                    .popExit(R.anim.slide_out_down)
                    .build();
            sendActivateModuleMessage(Module.TIMED_REVIEW, viewAnimation, null);
        }
    }

    private void checkAndShowTimedSurvey() {
        // A survey needs a stored customer, the campaign add-on explicitly enabled, no timed
        // survey or survey view open, and the store's permission; the opening counter is
        // incremented before the mapping check, even when the mapping then turns out to be null.
        Customer customer = mCustomerManager.loadCustomer();
        Boolean isCampaignAddOnEnabled = mMetaData.getValue("com.obverel.juice.addOnCampaignEnabled", Boolean.class);
        boolean canShowSurvey = customer != null && isCampaignAddOnEnabled != null && isCampaignAddOnEnabled
                && mModuleComponentFinder.getView(mTimedActionBuilder.getViewTag(TimedAction.Type.SURVEY)) == null
                && mModuleComponentFinder.getView(mSurveyBuilder.getViewTag()) == null
                && mTimedSurveyStore.canShowTimedSurvey();
        if (!canShowSurvey) {
            return;
        }

        mTimedSurveyStore.incrementSurveyOpeningCounter();

        // check the custom fields associated to the customer
        CustomerMetadataMapping campaignMapping = mSettingStore.getCampaignCustomerMetadataMapping();
        if (campaignMapping == null) {
            return;
        }

        // Shown only when at least one mapped key is missing from the customer's metadata. For
        // example, mapped keys {a, b} with customer keys {a} show it, while customer keys {a, b,
        // c} do not. A customer without metadata counts as having no keys.
        Set<String> customerKeys = customer.getMetadata() == null ? new HashSet<>() : customer.getMetadata().keySet();
        Set<String> mappedItemsFromServer = new HashSet<>();
        for (CustomerMetadataMappingItem customerMetadataMappingItem : campaignMapping.getItems()) {
            mappedItemsFromServer.add(customerMetadataMappingItem.getKey());
        }

        if (mTimedSurveyStore.hasTimedSurveyToBeShown() && !customerKeys.containsAll(mappedItemsFromServer)) {
            ViewAnimation viewAnimation = new ViewAnimation.Builder()
                    .enter(R.anim.slide_in_up)
                    .exit(R.anim.slide_out_down)
                    .popEnter(R.anim.slide_in_up)
                    .popExit(R.anim.slide_out_down)
                    .build();
            sendActivateModuleMessage(Module.TIMED_SURVEY, viewAnimation, null);
        }
    }

    private void checkAndDisableAddOnChat() {
        // With the chat add-on not explicitly enabled, stored chats and comments are wiped and the
        // review store's chat social ids are reset.
        Boolean isChatAddOnEnabled = mMetaData.getValue("com.obverel.juice.addOnChatEnabled", Boolean.class);
        if (isChatAddOnEnabled != null && isChatAddOnEnabled) {
            return;
        }
        mChatStore.clearChats();
        mChatStore.clearComments();
        mTimedReviewStore.resetChatCommentsSocialIds();

        // Disabling posted on UI Thread
        new Handler().post(() -> {
            // Posted to this thread's looper, so it runs after the current update handling; the
            // chat module is deactivated only while a user presenter exists.
            Fragment userPresenter = mModuleComponentFinder.getPresenter(UserPresenter.TAG);
            if (userPresenter == null) {
                return;
            }

            sendDeactivateModuleMessage(Module.CHAT, false);
        });
    }

    @Override
    public void update(Observable observable, Object object) {
        // ContentManager and NewsManager both report here; the type of the status object tells
        // which one is speaking.
        if (object instanceof ContentManager.StatusCode) {
            ContentManager.StatusCode code = (ContentManager.StatusCode) object;
            Log.i(TAG, "ContentManager StatusCode: " + code);
            // Shows the progress overlay and runs pending fragment transactions. In this method
            // the overlay is dismissed only by the NewsManager branch below.
            if (code == ContentManager.StatusCode.UPDATE_STARTED) {
                showProgressDialog();
                getSupportFragmentManager().executePendingTransactions();
            } else if (code == ContentManager.StatusCode.UPDATE_FINISHED) {
                mContentCacheStore.clearCache();
                checkAndDisableAddOnChat();
                checkAndDisableAddOnSeason();
                updateContent();
                checkContentDownloadUpdates();
                refreshRegionMonitoring();
                mWishListManager.update();
                mHistoryManager.update();
                mNewsManager.update();
            } else if (code == ContentManager.StatusCode.OLD_APPLICATION_VERSION_ERROR) {
                DialogFragment newFragment = AppUpdateDialogFragment.newInstance(getGooglePlayUrl());
                newFragment.show(getSupportFragmentManager(), AppUpdateDialogFragment.TAG);
            } else if (code == ContentManager.StatusCode.DB_CORRUPTED) {
                Bundle args = new Bundle();
                args.putString("db_version", DatabaseVersion.local(this).getVersion());
                mAnalyticsManager.trackEvent(Analytics.Event.DATABASE_CORRUPTED_FOUND, args);
            }
            // Every status except UPDATE_STARTED and DB_CORRUPTED then consumes the pending
            // intent. The timed review and survey are skipped when a notification pop-up can be
            // shown, and the terms pop-up is checked last.
            if(code != ContentManager.StatusCode.UPDATE_STARTED && code != ContentManager.StatusCode.DB_CORRUPTED) {
                Boolean isCampaignAddOnEnabled = mMetaData.getValue("com.obverel.juice.addOnCampaignEnabled", Boolean.class);
                boolean canShowNotificationPopup = Notifications.canShowNotificationPopup(getIntent(), isCampaignAddOnEnabled);
                checkAndConsumeIntent();
                if(!canShowNotificationPopup) {
                    checkAndShowTimedReview();
                    checkAndShowTimedSurvey();
                }
                checkAndShowTosPopUp();
            }

            // The list-map choice view is hidden without animation after a finished update.
            if (code == ContentManager.StatusCode.UPDATE_FINISHED) {
                sendHideModuleViewMessage(ModuleView.LIST_MAP_CHOICE, true);
            }
        } else if (object instanceof NewsManager.StatusCode) {
            NewsManager.StatusCode code = (NewsManager.StatusCode) object;
            Log.i(TAG, "NewsManager StatusCode: " + code);

            // Finished posts refresh the news list and dismiss the overlay; finished media only
            // refreshes the list; every other news status dismisses the overlay.
            if (code == NewsManager.StatusCode.UPDATE_POSTS_FINISHED) {
                updateNewsList();
                dismissProgressDialog();
            } else if (code == NewsManager.StatusCode.UPDATE_MEDIA_FINISHED) {
                updateNewsList();
            } else {
                dismissProgressDialog();
            }
        }
    }

    private void checkAndDisableAddOnSeason() {
        // With the season add-on not explicitly enabled, a posted task clears the season data,
        // hides and deactivates the season screens, and switches an open user area to the wish
        // list.
        Boolean isSeasonAddOnEnabled = mMetaData.getValue("com.obverel.juice.addOnSeasonEnabled", Boolean.class);
        if (isSeasonAddOnEnabled == null || !isSeasonAddOnEnabled) {
            // Disabling posted on UI Thread
            new Handler().post(() -> {
                mSeasonManager.clear();
                sendHideModuleViewMessage(ModuleView.SEASON_CHOICE, true);
                sendDeactivateModuleMessage(Module.SEASON, true);
                UserPresenter presenter = (UserPresenter) mModuleComponentFinder.getPresenter(UserPresenter.TAG);
                if (presenter != null) {
                    presenter.selectWishList();
                }
            });
        }
    }

    /**
     * Downloads the missing tour images and audio of type 1026 and shows the tour progress overlay
     * with a percentage label; nothing happens when no file is missing, and a store error is only
     * logged.
     */
    @Override
    public void updateTourStorage() {
        try {
            List<Audio> audios = mContentStore.loadAudioList(1026);
            List<Image> images = mContentStore.loadImageList(1026, 3);

            final int totalFiles = fileDownloadManager.getMissingAudioFilesCount(audios) + fileDownloadManager.getMissingImageFilesCount(images);

            if (totalFiles != 0) {

                CustomFontTextView progressBarLabel = findViewById(R.id.progress_bar_label);
                progressBarLabel.setText("0%");
                // One callback object serves both downloads, so its counter counts images and
                // audio together. For example, with totalFiles 3 the label reads 33%, 67% and 100%
                // as files complete, because %.0f rounds the share.
                DownloadFilesAsyncTask.DownloadCallback callback = new DownloadFilesAsyncTask.DownloadCallback() {
                    int currentDownloadedFiles = 0;

                    @Override
                    public void onUpdate() {
                        currentDownloadedFiles++;
                        String percentage = String.format(Locale.getDefault(), "%.0f", ((float) currentDownloadedFiles / totalFiles) * 100);
                        percentage = percentage + "%";
                        progressBarLabel.setText(percentage);
                    }

                    @Override
                    public void onFinish() {
                        // The overlay and label close half a second after the last file, and only
                        // when the count of completed files equals the number that was missing.
                        if (currentDownloadedFiles == totalFiles) {
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                progressBarLabel.setVisibility(View.GONE);
                                dismissProgressDialogFromHandler();
                                handler.removeCallbacksAndMessages(null);
                            }, 500);
                        }
                    }
                };

                // Both downloads start before the overlay is shown; the label was already reset to
                // 0% above.
                fileDownloadManager.downloadImages(images, callback);
                fileDownloadManager.downloadAudios(audios, callback);
                showProgressDialogForTourContentDownload();
            }
        } catch (StoreLoadingException e) {
            Log.w(TAG, "Error occurred while fetching tour medias", e);
        }
    }

    private void showProgressDialogForTourContentDownload() {
        // Same overlay as showProgressDialogFromHandler but with tour colors, plus the percentage
        // label themed and made visible.
        View progressDialog = findViewById(R.id.progress_dialog);
        if (progressDialog != null) {
            mProgressBar = findViewById(R.id.progress_bar_container);
            Drawable back = mProgressBar.getBackground();
            back.setColorFilter(mThemeManager.getColor("tour_progressWheel_backgroundColor"), PorterDuff.Mode.SRC_OVER);
            progressDialog.setClickable(true);

            Integer indicatorColor = mThemeManager.getColor("tour_progressWheel_indicatorColor");
            ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
            Drawable draw = progressBar.getIndeterminateDrawable();
            draw.setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
            progressDialog.setVisibility(View.VISIBLE);

            CustomFontTextView progressBarLabel = findViewById(R.id.progress_bar_label);
            mThemeManager.applyTheme(progressBarLabel, "tour_progressWheel_textFont", "tour_progressWheel_textColor", "tour_progressWheel_textSize");
            progressBarLabel.setVisibility(View.VISIBLE);

        }
    }

    private void refreshRegionMonitoring() {
        // A missing or "off" mode and an empty region list both stop monitoring; otherwise
        // checkInAppDisclosure decides between the disclosure pop-up and starting monitoring.
        String regionMonitoringMode = mLocationStore.getRegionMonitoringMode();
        if (regionMonitoringMode == null || regionMonitoringMode.equals("off")) {
            mLocationManager.stopMonitoring();
        } else {
            List<LocationRegion> locationRegions = mLocationStore.loadAll();
            if (!locationRegions.isEmpty()) {
                checkInAppDisclosure();
            } else {
                mLocationManager.stopMonitoring();
            }
        }
    }

    public void stopRegionMonitoring() {
        // Stops monitoring and, if the local notification service is among the running services,
        // stops that service as well.
        mLocationManager.stopMonitoring();

        if(isForegroundServiceRunning()) {
            Intent serviceIntent = new Intent(getApplicationContext(), LocalNotificationService.class);
            getApplicationContext().stopService(serviceIntent);
        }
    }

    private boolean isForegroundServiceRunning() {
        // Scans the running services for the local notification service's class name.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocalNotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void checkAndShowTosPopUp() {
        Customer customer = mCustomerManager.loadCustomer();
        // Offered only to a stored customer whose terms flag is not true, and only while no terms
        // pop-up presenter exists (popUp is true when none is found).
        boolean tosAccepted = customer != null && customer.getTosAccepted() != null && customer.getTosAccepted();
        boolean popUp = getPresenter(mTosPopUpBuilder.createPresenterTag()) == null;

        if (customer == null || tosAccepted || !popUp) {
            return;
        }

        sendActivateModuleMessage(Module.TOS_POPUP, ViewAnimation.BOTTOM_UP, new Bundle());
    }

    private void checkAndConsumeIntent() {
        // Hands the current intent to IntentConsumer at most once per onResume that re-armed the
        // flag.
        if (mCanConsumeIntent) {
            mIntentConsumer.consumeNotificationIntent(getIntent());
            mCanConsumeIntent = false;
        }
    }

    public void showNotificationPopup(Intent intent, String campaignName) {
        // A positive item key becomes a model id; anything else, including a missing extra read as
        // -1, leaves the pop-up without a linked item.
        int pk = intent.getIntExtra("itemPk", -1);
        new Handler().post(() -> {
            String modelId = pk > 0 ? Items.createModelId(Item.class, pk) : null;
            String message = intent.getStringExtra("message");
            String imageUrl = intent.getStringExtra("imageUrl");

            Bundle bundle = new Bundle();
            bundle.putString("popUpModelId", modelId);
            bundle.putString("popUpMessage", message);
            bundle.putString("popUpImageUrl", imageUrl);
            bundle.putString("campaignName", campaignName);

            // The survey and review modules are closed before the push pop-up opens.
            hideSurvey(false);
            closeReview(true);

            mModuleManager.activateModule(Module.PUSH_POPUP, ViewAnimation.BOTTOM_UP, bundle);
        });
        // These extras are removed right away, before the posted task runs; message and imageUrl
        // are read inside that task and are not removed.
        intent.removeExtra("itemPk");
        intent.removeExtra("defaultPushMessage");
    }

    /**
     * Activates the popup only when none is open and fine location is not granted.
     */
    public void showInAppDisclosurePopup() {
        // Posted so that it runs after the current work; the presenter check and the permission
        // check happen when the task runs, not when it was posted.
        new Handler().post(() -> {
            Bundle bundle = new Bundle();
            Fragment inAppDisclosurePopUpPresenter = mModuleComponentFinder.getPresenter(mInAppDisclosurePopUpBuilder.getPresenterTag());
            boolean locationPermissionGranted = Permissions.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (inAppDisclosurePopUpPresenter == null && !locationPermissionGranted) {
                mModuleManager.activateModule(Module.IN_APP_DISCLOSURE_POPUP, ViewAnimation.BOTTOM_UP, bundle);
            }
        });
    }

    @Override
    public void showContentDownloadPopup() {
        // Only with the tour add-on explicitly enabled; the posted task adds the pop-up only when
        // none is open.
        Boolean tourEnabled = mMetaData.getValue("com.obverel.juice.addOnTourEnabled", Boolean.class);
        if (tourEnabled != null && tourEnabled) {
            new Handler().post(() -> {
                Bundle bundle = new Bundle();
                Fragment contentDownloadPopUpPresenter = mModuleComponentFinder.getPresenter(mContentDownloadPopUpBuilder.getPresenterTag());
                if (contentDownloadPopUpPresenter == null)
                    mModuleManager.activateModule(Module.CONTENT_DOWNLOAD_POPUP, ViewAnimation.BOTTOM_UP, bundle);
            });
        }
    }

    private void checkContentDownloadUpdates() {
        Boolean tourEnabled = mMetaData.getValue("com.obverel.juice.addOnTourEnabled", Boolean.class);
        // tourGuideFilesUpToDate also stops audio and hides the players when files are missing, so
        // this check can close an open player after an update.
        if (tourEnabled != null && tourEnabled && !tourGuideFilesUpToDate()) {
            showContentDownloadPopup();
        }
    }

    public void activateDetailModule(int type, Bundle args) {
        // Survey, review and every push pop-up are closed first. The moduleType is written into
        // the caller's own bundle, with 1017 and 1026 getting their own detail variants and every
        // other type the plain card detail.
        hideSurvey(false);
        closeReview(true);
        sendDeactivateAllModulesByExampleMessage(Module.PUSH_POPUP, false);

        if (type == 1017) {
            args.putSerializable("moduleType", CardDetailModule.Type.PANEL_CARD_DETAIL);
            sendActivateModuleMessage(Module.PANEL_CARD_DETAIL,
                    ViewAnimation.RIGHT_TO_LEFT,
                    args);
        } else if (type == 1026) {
            args.putSerializable("moduleType", CardDetailModule.Type.TOUR_DETAIL);
            sendActivateModuleMessage(Module.TOUR_DETAIL,
                    ViewAnimation.RIGHT_TO_LEFT,
                    args);
        } else {
            args.putSerializable("moduleType", CardDetailModule.Type.CARD_DETAIL);
            sendActivateModuleMessage(Module.CARD_DETAIL,
                    ViewAnimation.RIGHT_TO_LEFT,
                    args);
        }
    }

    private void updateContent() {
        // Tags are matched as prefixes, so one entry covers every presenter built from that base,
        // such as all card lists.
        String[] presenterTags = new String[]{mAdvertisingBuilder.getPresenterTag(),
                mMainMenuBuilder.getPresenterTag(),
                mCardListBuilder.getBasePresenterTag(),
                mCalendarListBuilder.getBasePresenterTag(),
                mCompanyListBuilder.getBasePresenterTag(),
                mContentDownloadPopUpBuilder.getPresenterTag(),
                mRecentListBuilder.getBasePresenterTag(),
                mTicketDetailBuilder.getPresenterTag(),
                mTicketListBuilder.getPresenterTag(),
                mTourListBuilder.getBasePresenterTag(),
                mWishListBuilder.getBasePresenterTag(),
                mInAppDisclosurePopUpBuilder.getPresenterTag(),
                mInTheatreListBuilder.getBasePresenterTag(),
                mListMapBuilder.getPresenterTag(false),
                mListMapBuilder.getPresenterTag(true),
                mPurchaseBuilder.getPresenterTag(),
                mPurchaseWebBuilder.getPresenterTag(),
                mChatBuilder.getPresenterTag(),
                mSurveyBuilder.getPresenterTag(),
                "PushPopUpPresenter",
                mTosPopUpBuilder.createPresenterTag(),
                MoreMenuPresenter.TAG,
                MapPresenter.TAG,
                LoginPresenter.TAG,
                UserPresenter.TAG,
                mMoreMenuItemListBuilder.getBasePresenterTag(),
                mHomeListBuilder.getBasePresenterTag()
        };

        // updateDetailFragments
        updateAllCardDetailModulesContent();
        // Card details on the back stack are refreshed first, then fragments inside MainFragment,
        // then those inside an open user area, then top-level fragments.
        FragmentManager fm = getSupportFragmentManager();

        // update main fragments
        MainFragment mainFragment = (MainFragment) fm.findFragmentByTag(MainFragment.TAG);
        if (mainFragment != null) {
            updateContent(mainFragment.getChildFragmentManager(), presenterTags);
        }

        // update interior fragments
        Fragment userPresenter = mModuleComponentFinder.getPresenter(UserPresenter.TAG);
        if (userPresenter != null) {
            updateContent(userPresenter.getChildFragmentManager(), presenterTags);
        }

        // update exterior fragments
        updateContent(fm, presenterTags);
    }

    private void updateContent(FragmentManager fm, String[] presenterTags) {
        // Every fragment whose tag starts with a listed prefix must implement ContentSupplier; a
        // tag matching several prefixes gets updateContent once per match.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            String tag = f.getTag();
            for (String presenterTag : presenterTags) {
                if (tag != null && tag.startsWith(presenterTag)) {
                    ((ContentSupplier) f).updateContent();
                }
            }
        }
    }

    private void updateAllCardDetailModulesContent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Walks the back stack from the top entry down; entries named with the CardDetailPresenter
        // prefix are looked up by that name and refreshed when still present.
        for (int c = fragmentManager.getBackStackEntryCount() - 1; c >= 0; c--) {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(c);
            String backStackTag = backStackEntry.getName();
            String detailPresenterTag = "CardDetailPresenter";
            if (backStackTag != null && backStackTag.startsWith(detailPresenterTag)) {
                CardDetailPresenter presenter = (CardDetailPresenter) mModuleComponentFinder.getPresenter(backStackTag);
                if (presenter != null) {
                    presenter.updateContent();
                }
            }
        }
    }

    private void updateRecentList() {
        // Uses the same -5 id that showRecentList passes, so only the recents list built from it
        // is refreshed.
        String id = mRecentListBuilder.getPresenterTag(-5);
        Fragment presenter = mModuleComponentFinder.getPresenter(id);
        if (presenter != null) {
            ((ContentSupplier) presenter).updateContent();
        }
    }

    private void updateNewsList() {
        // Uses the same -4 id as showNewsList.
        String id = mNewsListBuilder.getPresenterTag(-4);
        Fragment presenter = mModuleComponentFinder.getPresenter(id);
        if (presenter != null) {
            ((ContentSupplier) presenter).updateContent();
        }
    }

    @Override
    public void updateProfile() {
        // Same prefix matching as updateContent, for presenters that show profile data; fragments
        // inside the user area are not visited here.
        String[] presenterTags = new String[]{MoreMenuPresenter.TAG,
                mListMapBuilder.getPresenterTag(false),
                mCardListBuilder.getBasePresenterTag(),
                mCalendarListBuilder.getBasePresenterTag(),
                mMoreMenuItemListBuilder.getBasePresenterTag(),
                mWishListBuilder.getBasePresenterTag(),
                mRecentListBuilder.getBasePresenterTag(),
                mCompanyListBuilder.getBasePresenterTag(),
                mNewsListBuilder.getBasePresenterTag(),
                mHomeListBuilder.getBasePresenterTag()
        };

        FragmentManager fm = getSupportFragmentManager();

        // update main fragments
        MainFragment mainFragment = (MainFragment) fm.findFragmentByTag(MainFragment.TAG);
        if (mainFragment != null) {
            updateProfile(mainFragment.getChildFragmentManager(), presenterTags);
        }

        // update exterior fragments
        updateProfile(fm, presenterTags);
    }

    private void updateProfile(FragmentManager fm, String[] presenterTags) {
        // Each matching fragment must implement ProfileUpdateProvider and is updated once per
        // matching prefix.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            String tag = f.getTag();
            for (String presenterTag : presenterTags) {
                if (tag != null && tag.startsWith(presenterTag)) {
                    ((ProfileUpdateProvider) f).updateProfile();
                }
            }
        }
    }

    public MainActivityComponent getComponent() {
        return mActivityComponent;
    }

    public Fragment getView(String tag) {
        return mModuleComponentFinder.getView(tag);
    }

    public Fragment getPresenter(String tag) {
        return mModuleComponentFinder.getPresenter(tag);
    }

    @Override
    public void onBackPressed() {
        // ModuleManager decides what the back step means; a null or empty result leaves the press
        // unhandled, so the activity neither pops nor finishes.
        ModuleManager.BackNavigationAction[] actions = mModuleManager.performBackNavigation();

        if (actions == null || actions.length == 0) {
            return;
        }

        for (ModuleManager.BackNavigationAction action : actions) {
            switch (action) {
                case BACK:
                    super.onBackPressed();
                    break;
                case UPDATE_RECENTS:
                    updateRecentList();
                    break;
                // There is no break after updateProfile, so UPDATE_PROFILE goes on into the
                // UPDATE_CHAT steps and also refreshes an open chat.
                case UPDATE_PROFILE:
                    updateProfile();
                case UPDATE_CHAT:
                    String presenterTag = mChatBuilder.getPresenterTag();
                    ChatPresenter chatPresenter = (ChatPresenter) mModuleComponentFinder.getPresenter(presenterTag);
                    if (chatPresenter != null) {
                        chatPresenter.updateContent();
                        chatPresenter.checkAndShowTimedReview();
                    }
                    break;
            }
        }
    }
}
