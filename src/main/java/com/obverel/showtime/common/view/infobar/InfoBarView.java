/*
 * Builds an info bar with a formatted message, six social channel icons, a separator and a credits
 * line, and passes taps on icons or credits to one optional listener. Each constructor runs init.
 * It first injects the ThemeManager through the application component, then inflates the layout,
 * then sets up the message, the channels and the credits in that order. The message and credits
 * steps already use the injected ThemeManager, so injection has to come first. Afterwards the host
 * calls applyTheme to set icon images and colours, and can show or hide each channel row and the
 * separator.
 */
package com.obverel.showtime.common.view.infobar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.theme.widget.TypefaceFactory;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class InfoBarView extends RelativeLayout {

    /**
     * Receives taps forwarded by the bar; onChannelClick gets the channel whose icon was tapped.
     */
    public interface OnInfoClickListener {
        void onChannelClick(Channel channel);
        void onCreditsClick();
    }

    /**
     * Given to an AbsoluteSizeSpan built with dip true, so it is 12 density-independent pixels for
     * the logo text inside the credits.
     */
    private static final int SHOWTIME_LOGO_SIZE = 12;
    private static final String SHOWTIME_LOGO_FONT = "Poppins-Bold.ttf";

    /**
     * Each value matches one icon, which takes the click and the theme image, and one row layout,
     * whose visibility is set.
     */
    public enum Channel {
        FACEBOOK, TWITTER, INSTAGRAM, YOUTUBE, WEB, EMAIL
    }

    /**
     * Filled by InfoBarView_MembersInjector during init and null before that; initMessage and
     * initCredits read it.
     */
    @Inject
    ThemeManager mThemeManager;

    private ImageView mSeparator;

    private ImageView mFacebook;
    private ImageView mTwitter;
    private ImageView mInstagram;
    private ImageView mYoutube;
    private ImageView mWeb;
    private ImageView mEmail;

    /**
     * Rows wrapping the icons; setChannelVisibility changes these rows rather than the icons, so a
     * hidden channel takes its whole row with it.
     */
    private LinearLayout mFacebookLayout;
    private LinearLayout mTwitterLayout;
    private LinearLayout mInstagramLayout;
    private LinearLayout mYoutubeLayout;
    private LinearLayout mWebLayout;
    private LinearLayout mEmailLayout;

    private OnInfoClickListener mListener;

    public InfoBarView(Context context) {
        super(context);
        init();
    }

    public InfoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfoBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view's context must be an Activity whose application is the app's Application class,
        // or these casts throw ClassCastException.
        Application application = (Application) ((Activity) getContext()).getApplication();
        application.getComponent().inject(this);

        // Inflates into this view, so the findViewById calls below find the layout's children.
        inflate(getContext(), R.layout.view_info_bar, this);

        mSeparator = findViewById(R.id.info_bar_separator);

        initMessage();
        initChannels();
        initCredits();
    }

    private void initMessage() {
        CustomFontTextView message = findViewById(R.id.info_bar_message);
        // The layout's text is used as a format string, so a text such as "Follow %s" becomes
        // "Follow " followed by the app name.
        String preFormattedMessage = message.getText().toString();
        String appName = getContext().getString(R.string.app_name);
        String formattedMessage = String.format(preFormattedMessage, appName);
        // Themes the font, colour and size before the formatted text is set.
        mThemeManager.applyTheme(message, "info_social_textFont", "info_social_textColor", "info_social_textSize");
        message.setText(formattedMessage);
    }

    private void initChannels() {
        mFacebookLayout = findViewById(R.id.info_bar_facebook);
        mTwitterLayout = findViewById(R.id.info_bar_twitter);
        mInstagramLayout = findViewById(R.id.info_bar_instagram);
        mYoutubeLayout = findViewById(R.id.info_bar_youtube);
        mWebLayout = findViewById(R.id.info_bar_web);
        mEmailLayout = findViewById(R.id.info_bar_email);

        mFacebook = findViewById(R.id.info_bar_facebook_icon);
        initChannel(mFacebook, Channel.FACEBOOK);

        mTwitter = findViewById(R.id.info_bar_twitter_icon);
        initChannel(mTwitter, Channel.TWITTER);

        mInstagram = findViewById(R.id.info_bar_instagram_icon);
        initChannel(mInstagram, Channel.INSTAGRAM);

        mYoutube = findViewById(R.id.info_bar_youtube_icon);
        initChannel(mYoutube, Channel.YOUTUBE);

        mWeb = findViewById(R.id.info_bar_web_icon);
        initChannel(mWeb, Channel.WEB);

        mEmail = findViewById(R.id.info_bar_email_icon);
        initChannel(mEmail, Channel.EMAIL);
    }

    private void initChannel(ImageView icon, final Channel channel) {
        // Each lambda captures its own channel, so one handler routes all six icons.
        icon.setOnClickListener(view -> onChannelIconClick(channel));
    }

    private void initCredits() {
        Context context = getContext();

        try {
            // Throws NameNotFoundException if the package lookup fails, which skips all of the
            // credits setup below.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // For example, versionName "2.1" and versionCode 45 give "2.1 (45)".
            String versionInfo = String.format("%s (%s)", pInfo.versionName, pInfo.versionCode);
            String versionText = String.format(context.getString(R.string.common_appByMangoVer), versionInfo);
            String showtimeLogoText = context.getString(R.string.info_showtime_logo);
            // The byline plus the logo text; this whole prefix is underlined later, and the
            // version text is not.
            String baseText = context.getString(R.string.common_appByMango) + " " + showtimeLogoText;

            String credits = baseText + " " + versionText;

            SpannableString spannableString = new SpannableString(credits);
            Typeface typeFace = TypefaceFactory.getTypeFace(context, SHOWTIME_LOGO_FONT);
            // indexOf finds the first occurrence, and baseText contains the logo text, so start is
            // never negative. For example, a byline "App by" and logo "ShowTime" give start 7: six
            // characters plus the space.
            int start = credits.indexOf(showtimeLogoText);

            spannableString.setSpan(new CustomTypefaceSpan(typeFace), start, start + showtimeLogoText.length(), 0);
            spannableString.setSpan(new AbsoluteSizeSpan(SHOWTIME_LOGO_SIZE, true), start, start + showtimeLogoText.length(), 0);
            // Underlines from 0 to the end of baseText, covering the byline and the logo but not
            // the version text that follows.
            spannableString.setSpan(new UnderlineSpan(), 0, baseText.length(), 0);

            CustomFontTextView infoBarCredits = findViewById(R.id.info_bar_credits);
            mThemeManager.applyTheme(infoBarCredits, "info_credits_textFont", "info_credits_textColor", "info_credits_textSize");
            infoBarCredits.setText(spannableString);
            infoBarCredits.setOnClickListener(view -> onCreditsClick());

        } catch (PackageManager.NameNotFoundException e) {
            // Only logs, so the credits view keeps its layout text and gets no theme and no click
            // listener.
            Log.e(getClass().getName(), "Version Name not found", e);
        }
    }

    /**
     * Taps that arrive before a listener is set, or after it is cleared with null, are dropped.
     */
    private void onChannelIconClick(Channel channel) {
        if (mListener != null) {
            mListener.onChannelClick(channel);
        }
    }

    private void onCreditsClick() {
        if (mListener != null) {
            mListener.onCreditsClick();
        }
    }

    /**
     * Sets the separator from a drawable built from an image key and a colour key, then themes
     * each channel icon with its own pair of keys.
     */
    public void applyTheme(ThemeManager themeManager) {
        mSeparator.setImageDrawable(themeManager.getDrawable("info_social_separatorImage", "info_social_separatorImageColor"));
        themeManager.applyTheme(mFacebook, "info_social_facebookImage", "info_social_facebookImageColor");
        themeManager.applyTheme(mTwitter, "info_social_twitterImage", "info_social_twitterImageColor");
        themeManager.applyTheme(mInstagram, "info_social_instagramImage", "info_social_instagramImageColor");
        themeManager.applyTheme(mYoutube, "info_social_youtubeImage", "info_social_youtubeImageColor");
        themeManager.applyTheme(mWeb, "info_social_websiteImage", "info_social_websiteImageColor");
        themeManager.applyTheme(mEmail, "info_social_emailImage", "info_social_emailImageColor");
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setSeparatorVisibility(int visibility) {
        mSeparator.setVisibility(visibility);
    }

    /**
     * The switch covers all six channels, and each case changes only that channel's row layout.
     */
    public void setChannelVisibility(Channel channel, int visibility) {
        switch (channel) {
            case FACEBOOK:
                mFacebookLayout.setVisibility(visibility);
                break;
            case TWITTER:
                mTwitterLayout.setVisibility(visibility);
                break;
            case INSTAGRAM:
                mInstagramLayout.setVisibility(visibility);
                break;
            case YOUTUBE:
                mYoutubeLayout.setVisibility(visibility);
                break;
            case WEB:
                mWebLayout.setVisibility(visibility);
                break;
            case EMAIL:
                mEmailLayout.setVisibility(visibility);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setOnChannelIconClickListener(OnInfoClickListener onChannelIconClickListener) {
        mListener = onChannelIconClickListener;
    }


}
