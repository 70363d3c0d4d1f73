/*
 * Runs the audio player's presenter as a retained, headless Fragment that connects an injected
 * interactor to a small player view and a full-screen view, which it finds through MainActivity by
 * tags taken from its arguments. Button callbacks forward playback commands to the interactor,
 * navigation is delegated to the host activity as AudioPlayerRouter, and content loads go through
 * updateContent, whose callback picks the item matching itemId and renders it. While playing, a
 * Handler loop re-reads position and duration from the interactor and pushes one shared progress
 * view model to whichever views exist. The fields itemId, audioId and handler are shared by all of
 * these paths.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Item;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.di.AudioPlayerModule;
import com.obverel.showtime.di.DaggerAudioPlayerComponent;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerFullScreenView;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerPresenter;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerRouter;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerView;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerItemPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;

import javax.inject.Inject;

public class AudioPlayerPresenterImpl extends Fragment implements AudioPlayerPresenter {

    @Inject
    protected AudioPlayerInteractor mInteractor;

    @Inject
    protected AudioPlayerViewModelFactory mViewModelFactory;

    private AudioPlayerRouter mRouter;

    private @Nullable AudioPlayerProgressViewModel audioPlayerProgressViewModel;

    /**
     * Both ids use -1 to mean unset; updateContent only trusts them when both are above zero.
     */
    private int itemId = -1;
    private int audioId = -1;
    private Handler handler;

    /**
     * The arguments are copied into a new Bundle, so later changes to the caller's bundle do not
     * reach the fragment. Retaining the instance keeps the fields and the running handler across
     * activity recreation.
     */
    public static AudioPlayerPresenterImpl newInstance(Bundle args) {
        AudioPlayerPresenterImpl fragment = new AudioPlayerPresenterImpl();
        fragment.setRetainInstance(true);

        Bundle givenBundle = new Bundle();
        givenBundle.putAll(args);
        fragment.setArguments(givenBundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen before loadContent, because updateContent calls mInteractor. The
        // cast requires the host activity to be a MainActivity.
        DaggerAudioPlayerComponent.builder()
                                  .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                                  .audioPlayerModule(new AudioPlayerModule())
                                  .build()
                                  .inject(this);

        this.handler = new Handler();

        // At this point itemId and audioId are still -1, so this first load sends the fragment's
        // arguments unchanged.
        loadContent();

        Bundle arguments = getArguments();
        if (arguments != null) {
            itemId = arguments.getInt("modelId");
            audioId = arguments.getInt("audioId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AudioPlayerRouter, or this cast throws
        // ClassCastException.
        mRouter = (AudioPlayerRouter) context;
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Passing null removes every pending callback, which stops the playCycle loop after
            // the fragment is gone.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPlayButtonClick() {
        mInteractor.play();

        // handler is only created in onActivityCreated, so this must not run before that. Clearing
        // first keeps just one 200 ms loop alive.
        this.handler.removeCallbacksAndMessages(null);
        playCycle();
    }

    /**
     * This reschedules itself every 200 ms to refresh the progress display. onPlayButtonClick clears
     * any pending loop before starting one, and onStopButtonClick and onDestroy clear the handler.
     */
    private void playCycle() {
        updateTimeInterval();

        Runnable callback = this::playCycle;
        this.handler.postDelayed(callback, 200);
    }

    @Override
    public void onPauseButtonClick() {
        mInteractor.pause();

        updateTimeInterval();
    }

    @Override
    public void onStopButtonClick() {
        mInteractor.stop();
        this.handler.removeCallbacksAndMessages(null);

        mRouter.hideAudioPlayer();
    }

    @Override
    public void onPlayerClick() {
        // Show full-screen view of the player.
        mRouter.showAudioPlayerFullScreen(Items.createModelId(Item.class, this.itemId), this.audioId, false);

        // refreshContent takes the item id from the interactor, because the shown item may differ
        // from the one in the arguments.
        refreshContent();
    }

    @Override
    public void onCloseButtonClick() {
        // Hide full-screen view of the player.
        mRouter.hideAudioPlayerFullScreen();
        // Rebuilds the small player for the same item and audio that the full-screen view was
        // showing.
        mRouter.showAudioPlayer(Items.createModelId(Item.class, this.itemId), this.audioId);
    }

    @Override
    public void onRewindButtonClick() {
        // The offset is in the interactor's time units and is passed on without clamping. For
        // example, a position of 4000 requests -6000.
        mInteractor.scrubToTimeInterval(mInteractor.getCurrentTimeInterval() - 10000);
    }

    @Override
    public void onPreviousButtonClick() {
        mInteractor.playPrevious();

        refreshContent();
    }

    @Override
    public void onNextButtonClick() {
        mInteractor.playNext();

        refreshContent();
    }

    @Override
    public void onForwardButtonClick() {
        mInteractor.scrubToTimeInterval(mInteractor.getCurrentTimeInterval() + 10000);
    }

    @Override
    public void scrubToTimeInterval(int seekTo) {
        mInteractor.scrubToTimeInterval(seekTo);

        updateTimeInterval();
    }

    @Override
    public void onMoreInfoClick(String linkedCardId) {
        mRouter.showTourCardDetail(linkedCardId);
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    private void refreshContent() {
        // Keeps itemId in sync with what the interactor is playing, so the item search in
        // updateContent finds the right entry after next, previous or finish.
        this.itemId = mInteractor.getCurrentItemId();
        updateContent();
    }

    @Override
    public void updateContent() {
        // Create copy of our arguments.
        Bundle args = new Bundle();
        args.putAll(getArguments());

        // Override arguments with our internally loaded values.
        if (this.itemId > 0 && this.audioId > 0) {
            args.putInt("modelId", this.itemId);
            args.putInt("audioId", this.audioId);
        } else {
            args.putAll(getArguments());
        }

        // Refresh content.
        mInteractor.fetchContent(args, (FetchContentResult<AudioPlayerPresenterModel> r) -> {
            if (!r.hasError()) {
                AudioPlayerPresenterModel mModel = r.getContent();
                if (mModel == null) {
                    return;
                }

                AudioPlayerItemPresenterModel itemModel = null;
                // getItemId returns an Integer, so this comparison unboxes it and compares values.
                // If nothing matches, nothing is rendered and no finish listener is registered.
                for (AudioPlayerItemPresenterModel iModel : mModel.getItemPresenterModels()) {
                    if (iModel.getItemId() == this.itemId) {
                        itemModel = iModel;
                        break;
                    }
                }

                if (itemModel != null) {
                    updateContent(itemModel, mInteractor.isTourCodeInsertionEnabled());

                    // With a full-screen view, start playback if this item has not been initialized
                    // yet. Without one, updateContent above has already started it.
                    if (!mInteractor.hasBeenInitialized(this.itemId) && getFullScreenView() != null) {
                        mInteractor.play(this.itemId);
                        onPlayButtonClick();
                    }

                    // When playback finishes, refresh with the current item.
                    mInteractor.onFinish(this::refreshContent);
                }
            } else {
                // Errors are only logged, under the tag supplied in the arguments. The views keep
                // their previous state.
                Log.e(getArguments().getString("modulePresenterTag"),
                        "Failure on fetch content!",
                        r.getError());
            }
        });
    }

    /**
     * With no full-screen view present, this starts playback of itemId before rendering if the
     * item has not been initialized yet.
     */
    protected void updateContent(AudioPlayerItemPresenterModel model, boolean codesEnabled) {
        AudioPlayerFullScreenView fullScreenView = getFullScreenView();

        // play(itemId) selects and starts the item. onPlayButtonClick then calls play() again and
        // starts the progress loop.
        if (fullScreenView == null && !mInteractor.hasBeenInitialized(this.itemId)) {
            mInteractor.play(this.itemId);
            onPlayButtonClick();
        }

        if (fullScreenView != null) {
            // Both views get a fresh progress model from the factory on each content update.
            // updateTimeInterval later replaces it with the shared, filled-in instance.
            fullScreenView.renderViewModel(mViewModelFactory.createAudioPlayerViewModel(model, codesEnabled));
            fullScreenView.renderViewModel(mViewModelFactory.createAudioPlayerProgressViewModel());
        }

        AudioPlayerView playerView = getAudioPlayerView();

        if (playerView != null) {
            playerView.renderViewModel(mViewModelFactory.createAudioPlayerViewModel(model, codesEnabled));

            // No full-screen view: render the progress on the small player.
            if (fullScreenView == null) {
                playerView.renderViewModel(mViewModelFactory.createAudioPlayerProgressViewModel());
            }
        }
    }

    private void updateTimeInterval() {

        // One progress model is created lazily and reused on every tick, and the same instance is
        // rendered to both views.
        if (audioPlayerProgressViewModel == null) {
            audioPlayerProgressViewModel = new AudioPlayerProgressViewModel();
        }

        audioPlayerProgressViewModel.setStartTime(Dates.formatMinutesAndSeconds(mInteractor.getCurrentTimeInterval()));
        audioPlayerProgressViewModel.setEndTime(Dates.formatMinutesAndSeconds(mInteractor.getCurrentAudioDuration()));
        // The bar's max is the duration and its position is the current time, both read straight
        // from the interactor, so they use the same units.
        audioPlayerProgressViewModel.setMax(mInteractor.getCurrentAudioDuration());
        audioPlayerProgressViewModel.setProgress(mInteractor.getCurrentTimeInterval());
        audioPlayerProgressViewModel.setPlaying(mInteractor.isPlaying());

        AudioPlayerView playerView = getAudioPlayerView();

        if (playerView != null) {
            playerView.renderViewModel(audioPlayerProgressViewModel);
        }

        AudioPlayerFullScreenView fullScreenView = getFullScreenView();

        if (fullScreenView != null) {
            fullScreenView.renderViewModel(audioPlayerProgressViewModel);
        }

    }

    /**
     * Returns null while the fragment is not attached to an activity. Otherwise the result depends
     * on MainActivity.getView for the tag, and the cast assumes the registered view implements
     * AudioPlayerFullScreenView.
     */
    private @Nullable AudioPlayerFullScreenView getFullScreenView() {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity == null) {
            return null;
        }

        return (AudioPlayerFullScreenView) mainActivity.getView(
                            getArguments().getString("modulePrimaryViewTag"));
    }

    /**
     * Works the same way as getFullScreenView, using the secondary view tag and casting to
     * AudioPlayerView.
     */
    private @Nullable AudioPlayerView getAudioPlayerView() {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity == null) {
            return null;
        }

        return (AudioPlayerView) mainActivity.getView(
                                getArguments().getString("moduleSecondaryViewTag"));
    }

}
