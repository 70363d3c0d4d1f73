/*
 * Shows the full-screen audio player as a Fragment. onCreateView inflates and caches the views.
 * onActivityCreated then injects the managers, applies theme settings, finds the presenter through
 * MainActivity by the tag in the arguments, and routes the buttons and seek bar to it. The
 * presenter pushes two models: track details, which set the texts and the image area, and
 * progress, which drives the seek bar, time labels and the play/pause toggle. Images show either
 * as a single placeholder or as a pager slideshow that auto-advances every four seconds, with the
 * timer cancelled in onDestroyView.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.widget.CustomViewPager;
import com.obverel.showtime.common.widget.PageIndicator;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerFullScreenView;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerPresenter;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

import java.util.List;

import javax.inject.Inject;

public class AudioPlayerFullScreenViewImpl
        extends Fragment implements AudioPlayerFullScreenView {

  public static final String TAG = "AudioPlayerFullScreenViewImpl";

  /**
   * View references cached in onCreateView. They are only valid between onCreateView and
   * onDestroyView.
   */
  private View mContainer;
  private CustomFontTextView mHeaderText;
  private ImageView mCloseButton;
  private ImageView mImage;
  private CustomViewPager mViewPager;
  private LinearLayout mIndicatorsContainer;
  private CustomFontTextView mTitle;
  private CustomFontTextView mSubtitle;
  private ImageView mCodeButton;
  private ImageView mRewindButton;
  private ImageView mPreviousButton;
  private ImageView mPlayButton;
  private ImageView mPauseButton;
  private ImageView mNextButton;
  private ImageView mForwardButton;
  private SeekBar mSeekBar;
  private CustomFontTextView mStartTime;
  private CustomFontTextView mEndTime;
  private LinearLayout mInfoButtonContainer;
  private ImageView mInfoButton;
  private CustomFontTextView mInfoText;

  /**
   * Kept as fields so a later slideshow, a new auto-cycle or onDestroyView can remove the pending
   * post before it fires again.
   */
  private Handler mViewPagerHandler;
  private Runnable mViewPagerRunnable;

  /**
   * Filled by applyTheme and read when text is rendered, so applyTheme must run before the first
   * renderViewModel call.
   */
  private boolean mHeaderCapsEnabled;
  private boolean mTitleCapsEnabled;
  private boolean mSubtitleCapsEnabled;
  private boolean mInfoTextCapsEnabled;

  /**
   * Stays null if the activity or the arguments are missing. Every button handler checks it before
   * calling.
   */
  private AudioPlayerPresenter presenter;

  /**
   * Set by the injection call in onActivityCreated, so these are still null during onCreateView.
   */
  @Inject
  ResourceManager mResourceManager;
  @Inject
  ThemeManager mThemeManager;

  /**
   * Copies the caller's entries into a new Bundle, so later edits to the caller's bundle don't
   * change the fragment's arguments. getPresenter expects a "modulePresenterTag" string among
   * them.
   */
  public static AudioPlayerFullScreenViewImpl newInstance(Bundle bundle) {
    AudioPlayerFullScreenViewImpl fragment = new AudioPlayerFullScreenViewImpl();
    Bundle copiedArguments = new Bundle();
    copiedArguments.putAll(bundle);
    fragment.setArguments(copiedArguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflated with attachToRoot false because the fragment manager adds the returned view to the
    // container itself.
    View view = inflater.inflate(R.layout.fragment_audio_player_full_screen, container, false);
    mContainer = view.findViewById(R.id.container);
    mHeaderText = view.findViewById(R.id.audio_play_header);
    mCloseButton = view.findViewById(R.id.close_button);
    mImage = view.findViewById(R.id.image_container);
    mViewPager = view.findViewById(R.id.viewPager);
    mIndicatorsContainer = view.findViewById(R.id.image_indicators);
    mTitle = view.findViewById(R.id.title);
    mSubtitle = view.findViewById(R.id.subtitle);
    mCodeButton = view.findViewById(R.id.code);
    mRewindButton = view.findViewById(R.id.rewind_button);
    mPreviousButton = view.findViewById(R.id.previous_button);
    mPlayButton = view.findViewById(R.id.play_button);
    mPauseButton = view.findViewById(R.id.pause_button);
    mNextButton = view.findViewById(R.id.next_button);
    mForwardButton = view.findViewById(R.id.forward_button);
    mSeekBar = view.findViewById(R.id.seek_bar);
    mStartTime = view.findViewById(R.id.start_time);
    mEndTime = view.findViewById(R.id.end_time);
    mInfoButtonContainer = view.findViewById(R.id.info_button_container);
    mInfoButton = view.findViewById(R.id.info_button);
    mInfoText = view.findViewById(R.id.info_label);

    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        //consume all touches so they don't reach the views underneath.
        return true;
      }
    });

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Injection has to come before applyTheme, which reads mThemeManager on its first line.
    super.onActivityCreated(savedInstanceState);
    ((Application) getActivity().getApplication()).getComponent().inject(this);

    applyTheme();

    // Looked up once here. Clicks that arrive while it is null are ignored by the handlers below.
    presenter = getPresenter();

    mCloseButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onCloseButtonClick();
    });
    mPlayButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onPlayButtonClick();
    });
    mPauseButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onPauseButtonClick();
    });
    mPreviousButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onPreviousButtonClick();
    });
    mNextButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onNextButtonClick();
    });
    mRewindButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onRewindButtonClick();
    });
    mForwardButton.setOnClickListener(view -> {
      if (presenter != null) presenter.onForwardButtonClick();
    });

    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags scrub the audio. The progress model calls setProgress often, and without
        // the fromUser check each of those updates would seek playback again.
        if (presenter != null && fromUser) {
          presenter.scrubToTimeInterval(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * Pulls colors, fonts, sizes and icons from the theme by key and stores the caps flags used
   * later when text is set.
   */
  private void applyTheme() {
    mContainer.setBackgroundColor(mThemeManager.getColor("tour_audioPlayer_fullScreen_backgroundColor"));

    //Header
    mThemeManager.applyTheme(mHeaderText,
            "tour_audioPlayer_fullScreen_header_titleFont",
            "tour_audioPlayer_fullScreen_header_titleColor",
            "tour_audioPlayer_fullScreen_header_titleSize");
    mHeaderCapsEnabled = mThemeManager.getBoolean("tour_audioPlayer_fullScreen_header_titleCaps");
    mThemeManager.applyTheme(mCloseButton,
            "tour_audioPlayer_fullScreen_closeButtonImage",
            "tour_audioPlayer_fullScreen_closeButtonImageColor");

    //Content
    mThemeManager.applyTheme(mTitle,
            "tour_audioPlayer_fullScreen_content_titleFont",
            "tour_audioPlayer_fullScreen_content_titleColor",
            "tour_audioPlayer_fullScreen_content_titleSize");
    mTitleCapsEnabled = mThemeManager.getBoolean("tour_audioPlayer_fullScreen_content_titleCaps");
    mThemeManager.applyTheme(mSubtitle,
            "tour_audioPlayer_fullScreen_content_subtitleFont",
            "tour_audioPlayer_fullScreen_content_subtitleColor",
            "tour_audioPlayer_fullScreen_content_subtitleSize");
    mSubtitleCapsEnabled = mThemeManager.getBoolean("tour_audioPlayer_fullScreen_content_subtitleCaps");

    //Code entry
    mThemeManager.applyTheme(mCodeButton,
            "tour_audioPlayer_fullScreen_codeInsertionButtonImage",
            "tour_audioPlayer_fullScreen_codeInsertionButtonImageColor");

    //Buttons
    mThemeManager.applyTheme(mRewindButton,
            "tour_audioPlayer_fullScreen_rewindButtonImage",
            "tour_audioPlayer_fullScreen_rewindButtonImageColor");
    mThemeManager.applyTheme(mPreviousButton,
            "tour_audioPlayer_fullScreen_backButtonImage",
            "tour_audioPlayer_fullScreen_backButtonImageColor");
    mThemeManager.applyTheme(mPlayButton,
            "tour_audioPlayer_fullScreen_playButtonImage",
            "tour_audioPlayer_fullScreen_playButtonImageColor");
    mThemeManager.applyTheme(mPauseButton,
            "tour_audioPlayer_fullScreen_pauseButtonImage",
            "tour_audioPlayer_fullScreen_pauseButtonImageColor");
    mThemeManager.applyTheme(mNextButton,
            "tour_audioPlayer_fullScreen_nextButtonImage",
            "tour_audioPlayer_fullScreen_nextButtonImageColor");
    mThemeManager.applyTheme(mForwardButton,
            "tour_audioPlayer_fullScreen_forwardButtonImage",
            "tour_audioPlayer_fullScreen_forwardButtonImageColor");

    //Progress labels
    mThemeManager.applyTheme(mStartTime,
            "tour_audioPlayer_fullScreen_progress_labelFont",
            "tour_audioPlayer_fullScreen_progress_labelColor",
            "tour_audioPlayer_fullScreen_progress_labelSize");
    mThemeManager.applyTheme(mEndTime,
            "tour_audioPlayer_fullScreen_progress_labelFont",
            "tour_audioPlayer_fullScreen_progress_labelColor",
            "tour_audioPlayer_fullScreen_progress_labelSize");

    //Info button
    mThemeManager.applyTheme(mInfoButton,
            "tour_audioPlayer_fullScreen_infoButtonImage",
            "tour_audioPlayer_fullScreen_infoButtonImageColor");

    mInfoTextCapsEnabled = mThemeManager.getBoolean("tour_audioPlayer_fullScreen_infoButton_textCaps");
    mThemeManager.applyTheme(mInfoText,
            "tour_audioPlayer_fullScreen_infoButton_textFont",
            "tour_audioPlayer_fullScreen_infoButton_textColor",
            "tour_audioPlayer_fullScreen_infoButton_textSize");
  }

  @Override
  public void renderViewModel(AudioPlayerViewModel model) {

    // The caps setting is applied to the text at render time, because the theme only stores a flag
    // for it.
    mHeaderText.setText(mHeaderCapsEnabled
            ? model.getHeader().toUpperCase() : model.getHeader());

    mTitle.setText(mTitleCapsEnabled
            ? model.getTitle().toUpperCase() : model.getTitle());
    mSubtitle.setText(mSubtitleCapsEnabled
            ? model.getSubtitle().toUpperCase() : model.getSubtitle());
    // The duration sets the initial seek range. Each progress model replaces it later with its own
    // max.
    mSeekBar.setMax(model.getAudioDuration());

    String infoText = mResourceManager.getString("tour_moreinfo");
    mInfoText.setText(mInfoTextCapsEnabled ?
            infoText.toUpperCase()
            : infoText);

    // The listener is replaced on every render, so it always opens the item of the latest model.
    mInfoButtonContainer.setOnClickListener(view -> {
      presenter.onMoreInfoClick(Items.createModelId(Item.class, model.getItemId()));
    });

    mCodeButton.setVisibility(model.isTourCodeInsertionEnabled() ? View.VISIBLE : View.GONE);
    // Only a null list shows the static placeholder. An empty list still goes to the slideshow,
    // where the adapter shows the placeholder on every page.
    if (model.getImageUrlList() == null) {
      setPlaceholderAudioImage();
    } else {
      startSlideShow(model);
    }
  }

  /**
   * Builds a new adapter on each call, so a new model resets the pager to its first page.
   */
  private void startSlideShow(AudioPlayerViewModel model) {
    List<String> imageUrls = model.getImageUrlList();
    AudioPlayerFullScreenPagerAdapter pagerAdapter =
            new AudioPlayerFullScreenPagerAdapter(getActivity(),
                    ImageView.ScaleType.CENTER_CROP,
                    imageUrls);
    mViewPager.setAdapter(pagerAdapter);

    //AUTO CHANGE PAGER AND INDICATORS
    if (imageUrls.size() <= 1) {
      if (mViewPagerHandler != null && mViewPagerRunnable != null) {
        mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
      }
    } else {
      // Indicator dots are only built when there are at least two images.
      PageIndicator indicator = new PageIndicator(getActivity(),
              mIndicatorsContainer,
              mViewPager,
              R.drawable.audio_player_gallery_indicator);
      indicator.setPageCount(imageUrls.size());
      indicator.show();
      startAutoCycle();
    }

    mImage.setVisibility(View.GONE);
    // INVISIBLE rather than GONE keeps the indicator row's space, so the layout does not shift
    // between one image and several.
    mIndicatorsContainer.setVisibility(imageUrls.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
    mViewPager.setVisibility(View.VISIBLE);
    // Swiping is disabled for a single image, which would otherwise repeat across the 1000 pages.
    mViewPager.setPagingEnabled(imageUrls.size() > 1);
  }

  /**
   * Cancels any earlier timer before making a new one, so repeated renders never leave two cycles
   * running. The no-argument Handler posts to the looper of the calling thread.
   */
  private void startAutoCycle() {
    if (mViewPagerHandler != null && mViewPagerRunnable != null) {
      mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
    }

    mViewPagerHandler = new Handler();
    mViewPagerRunnable = () -> {
      // switch to the next view
      if (mViewPager.getCurrentItem() == 999) { //Based on number of pager items in adapter -1
        mViewPager.setCurrentItem(0, true);
      } else {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
      }

      // schedule the next autoscroll
      mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
    };

    // schedule the initial autoscroll
    mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
  }

  @Override
  public void onDestroyView() {
    // Stops the timer before the views are released, so the runnable can't move mViewPager after
    // the view is gone.
    if (mViewPagerHandler != null && mViewPagerRunnable != null) {
      mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
    }
    super.onDestroyView();
  }

  @Override
  public void renderViewModel(AudioPlayerProgressViewModel model) {
    // Progress is set before max, so a progress value larger than the old max is clamped by the
    // SeekBar.
    mSeekBar.setProgress(model.getProgress());
    mSeekBar.setMax(model.getMax());
    // Play and pause occupy the same place and are always shown opposite to each other, based on
    // isPlaying.
    mPlayButton.setVisibility(model.isPlaying() ? View.GONE : View.VISIBLE);
    mPauseButton.setVisibility(model.isPlaying() ? View.VISIBLE : View.GONE);
    mStartTime.setText(model.getStartTime());
    mEndTime.setText(model.getEndTime());
  }

  private void setPlaceholderAudioImage() {
    Drawable placeholder = mThemeManager.getDrawable("tour_audioPlayer_fullScreen_content_placeholderImage");
    mImage.setImageDrawable(placeholder);
    mViewPager.setVisibility(View.GONE);
    // Indicators are made INVISIBLE instead of GONE, matching the single-image slideshow so the
    // layout keeps its height.
    mIndicatorsContainer.setVisibility(View.INVISIBLE);
    mImage.setVisibility(View.VISIBLE);
  }

  /**
   * Returns null when the fragment is detached or has no arguments. The casts require the host to
   * be MainActivity and the registered presenter to be an AudioPlayerPresenter, and a
   * ClassCastException is thrown otherwise.
   */
  private AudioPlayerPresenter getPresenter() {
    MainActivity mainActivity = (MainActivity) getActivity();
    if (mainActivity == null) return null;
    Bundle arguments = getArguments();
    if (arguments == null) return null;
    String presenterTag = arguments.getString("modulePresenterTag");
    return (AudioPlayerPresenter) mainActivity.getPresenter(presenterTag);
  }
}
