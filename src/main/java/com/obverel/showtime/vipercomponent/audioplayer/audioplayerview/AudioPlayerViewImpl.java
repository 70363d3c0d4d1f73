/*
 * Shows an audio player as a fragment: it inflates the player layout, finds its presenter through
 * the hosting MainActivity, and forwards play, pause, stop and player-area clicks to it. The
 * presenter pushes back two kinds of view model, one with title and images and one with progress,
 * time and playing state, which the two renderViewModel overloads turn into widget state. Colors,
 * images and fonts come from the injected ThemeManager, so injection in onActivityCreated has to
 * finish before applyTheme runs and before any themed lookup such as the placeholder image.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerPresenter;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerView;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

import java.util.List;

import javax.inject.Inject;

public class AudioPlayerViewImpl extends Fragment implements AudioPlayerView {

    public static final String TAG = AudioPlayerViewImpl.class.getSimpleName();

    /**
     * Read from the theme in applyTheme; until then it is false, so a title rendered before
     * theming keeps its original case.
     */
    private boolean mTitleCapsEnabled;

    @Inject
    ResourceManager mResourceManager;
    @Inject
    ThemeManager mThemeManager;

    private ImageView mPlay;
    private ImageView mPause;
    private ImageView mPauseBackground;
    private ImageView mPlayBackground;
    private ImageView mStop;
    private ImageView mImage;
    private View mContainer;
    private View mPlayContainer;
    private View mPauseContainer;
    private CustomFontTextView mTitle;
    private CustomFontTextView mTime;
    private SeekBar mSeekBar;

    /**
     * Looked up once in onCreateView; it is null when the activity or the fragment arguments are
     * missing at that point.
     */
    private AudioPlayerPresenter presenter;

    /**
     * Copies every entry of the given bundle into a fresh Bundle used as the fragment arguments,
     * so keys added to or removed from the caller's bundle afterwards do not change them;
     * getPresenter later reads modulePresenterTag from these arguments.
     */
    public static AudioPlayerViewImpl newInstance(Bundle bundle) {
        AudioPlayerViewImpl fragment = new AudioPlayerViewImpl();

        Bundle args = new Bundle();
        args.putAll(bundle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Load the layout
        View view = inflater.inflate(R.layout.fragment_audio_player, container, false);

        // Setup components
        mContainer = view.findViewById(R.id.audio_container);
        View rightContainer = view.findViewById(R.id.right_container);
        mPlayContainer = view.findViewById(R.id.play_container);
        mPauseContainer = view.findViewById(R.id.pause_container);
        mPlay = view.findViewById(R.id.play_button);
        mPause = view.findViewById(R.id.pause_button);
        mPlayBackground = view.findViewById(R.id.play_background);
        mPauseBackground = view.findViewById(R.id.pause_background);
        mStop = view.findViewById(R.id.stop_button);
        mTitle = view.findViewById(R.id.audio_title);
        mTime = view.findViewById(R.id.audio_time);
        mImage = view.findViewById(R.id.audio_image);
        mSeekBar = view.findViewById(R.id.progress_bar);
        // Resolved here so the click listeners set up in this method and in onActivityCreated can
        // reach it; the player-area listener below checks it for null.
        presenter = getPresenter();

        rightContainer.setOnClickListener(v -> {
            if (presenter != null) presenter.onPlayerClick();
        });

        // Consume all touches so the user cannot seek
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }});

        mStop.setOnClickListener(v -> {
            stopAudio();
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The component comes from the app's own Application subclass; after inject returns,
        // mThemeManager and mResourceManager are set.
        Application application = (Application) getActivity().getApplication();
        application.getComponent().inject(this);

        // Must come after inject, because applyTheme reads mThemeManager and would fail on a null
        // field.
        applyTheme();

        mPlayContainer.setOnClickListener(v -> {
            playAudio();
        });

        mPauseContainer.setOnClickListener(v -> {
            pauseAudio();
        });
    }

    private void applyTheme(){
        // Each applyTheme call below pairs one view with the theme keys it reads, either an image
        // and its tint color or a text font, color and size.
        mContainer.setBackgroundColor(mThemeManager.getColor("tour_audioPlayer_backgroundColor"));
        mThemeManager.applyTheme(mPlayBackground, "tour_audioPlayer_playButton_backgroundImage", "tour_audioPlayer_playButton_backgroundImageColor");
        mThemeManager.applyTheme(mPlay, "tour_audioPlayer_playButtonImage", "tour_audioPlayer_playButtonImageColor");
        mThemeManager.applyTheme(mPauseBackground, "tour_audioPlayer_pauseButton_backgroundImage", "tour_audioPlayer_pauseButton_backgroundImageColor");
        mThemeManager.applyTheme(mPause, "tour_audioPlayer_pauseButtonImage", "tour_audioPlayer_pauseButtonImageColor");
        mThemeManager.applyTheme(mStop, "tour_audioPlayer_stopButtonImage", "tour_audioPlayer_stopButtonImageColor");

        mTitleCapsEnabled = mThemeManager.getBoolean("tour_audioPlayer_titleCaps");

        mThemeManager.applyTheme(mTitle, "tour_audioPlayer_titleFont", "tour_audioPlayer_titleColor", "tour_audioPlayer_titleSize");
        mThemeManager.applyTheme(mTime, "tour_audioPlayer_subtitleFont", "tour_audioPlayer_subtitleColor", "tour_audioPlayer_subtitleSize");
    }

    @Override
    public void renderViewModel(AudioPlayerViewModel viewModel) {
        // For example a title Audio tour becomes AUDIO TOUR when the titleCaps theme flag is on;
        // toUpperCase without a locale argument uses the device's default locale.
        mTitle.setText(mTitleCapsEnabled ? viewModel.getTitle().toUpperCase() : viewModel.getTitle());
        setAudioImage(viewModel.getImageUrlList());
    }

    @Override
    public void renderViewModel(AudioPlayerProgressViewModel audioPlayerProgressViewModel) {
        mSeekBar.setProgress(audioPlayerProgressViewModel.getProgress());
        mSeekBar.setMax(audioPlayerProgressViewModel.getMax());
        mTime.setText(audioPlayerProgressViewModel.getTime());

        // The two containers are mutually exclusive: while playing only the pause button shows,
        // otherwise only the play button, so the user always sees the action that applies.
        mPlayContainer.setVisibility(audioPlayerProgressViewModel.isPlaying() ? View.GONE : View.VISIBLE);
        mPauseContainer.setVisibility(audioPlayerProgressViewModel.isPlaying() ? View.VISIBLE: View.GONE);
    }

    /**
     * Only the first URL of the list is loaded; a null or empty list goes straight to the themed
     * placeholder.
     */
    private void setAudioImage(final List<String> imageUrlList){
        if(imageUrlList != null && !imageUrlList.isEmpty()) {
            String imageUrl = imageUrlList.get(0);
            // Uses the application context, so the Glide request is tied to the app rather than to
            // this fragment's lifecycle.
            Glide.with(getActivity().getApplicationContext()).load(imageUrl)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            setPlaceholderAudioImage();
                            Log.e(TAG, "Loading image error", e);
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own error handling to mImage and the placeholder set above
                            // stays.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Context context = getContext();
                            // Without a context there are no resources to build the rounded
                            // drawable; returning false lets Glide put the plain, unrounded bitmap
                            // into mImage.
                            if (context == null) return false;

                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            mImage.setImageDrawable(roundedBitmapDrawable);
                            // Returning true keeps Glide from also setting the raw bitmap, which
                            // would replace the rounded drawable just set.
                            return true;
                        }
                    })
                    .into(mImage);
        } else {
            setPlaceholderAudioImage();
        }
    }

    private void setPlaceholderAudioImage() {
        Drawable drawable = mThemeManager.getDrawable("tour_audioPlayer_placeholderImage");
        mImage.setImageDrawable(drawable);
    }

    private void playAudio(){
        presenter.onPlayButtonClick();
        // The seek bar is shown on play and hidden again only by stopAudio; pausing leaves it
        // visible.
        mSeekBar.setVisibility(View.VISIBLE);
    }

    private void pauseAudio(){
        presenter.onPauseButtonClick();
    }

    private void stopAudio(){
        presenter.onStopButtonClick();
        mSeekBar.setVisibility(View.GONE);
        // Resets the bar so it starts from zero on the next play until the next progress model
        // arrives.
        mSeekBar.setProgress(0);
    }

    private AudioPlayerPresenter getPresenter(){
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) return null;

        Bundle arguments = getArguments();
        if (arguments == null) return null;

        String modulePresenterTag = arguments.getString("modulePresenterTag");
        // The tag stored in the arguments picks which presenter the activity returns; the cast
        // throws ClassCastException if that presenter is not an AudioPlayerPresenter.
        AudioPlayerPresenter presenter = (AudioPlayerPresenter) mainActivity.getPresenter(modulePresenterTag);

        return presenter;
    }
}
