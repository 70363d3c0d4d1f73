/*
 * Loads the items that share a parent with a requested item on a background thread and turns them
 * into a presenter model. When the audio manager has not been initialized for the requested item,
 * it also builds a playlist keyed by item pk. The other methods forward playback commands and
 * queries to the shared AudioPlayerManager, guarding some of them on its prepared or playing
 * state. setPlayList inside fetchContent is the only place this class hands the manager a
 * playlist.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerinteractor;

import android.os.AsyncTask;
import android.os.Bundle;

import com.obverel.juice.model.Audio;
import com.obverel.juice.model.AudioTranslation;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractorCallback;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerItemPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlaylist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioPlayerInteractorImpl implements AudioPlayerInteractor {

    private final ContentStore mContentStore;
    private final FileStore mFileStore;
    private final SettingStore mSettingStore;
    /**
     * Holds the shared playback state, and every playback override below delegates to it.
     */
    private final AudioPlayerManager mAudioPlayerManager;

    public AudioPlayerInteractorImpl(ContentStore contentStore,
                                     FileStore fileStore,
                                     SettingStore settingStore,
                                     AudioPlayerManager audioPlayerManager) {
        mContentStore = contentStore;
        mFileStore = fileStore;
        mSettingStore = settingStore;
        mAudioPlayerManager = audioPlayerManager;
    }

    /**
     * Runs the protected fetchContent on a worker thread and hands the result to the callback from
     * onPostExecute, which AsyncTask invokes on the main thread, so the callback never runs on the
     * worker.
     */
    @Override
    public void fetchContent(final Bundle arguments,
                             final AudioPlayerInteractorCallback callback) {

        final AsyncTask<Void, Void, FetchContentResult<AudioPlayerPresenterModel>> task;

        task = new AsyncTask<Void, Void, FetchContentResult<AudioPlayerPresenterModel>>() {
            @Override
            protected FetchContentResult<AudioPlayerPresenterModel> doInBackground(Void... params) {
                return fetchContent(arguments);
            }

            @Override
            protected void onPostExecute(final FetchContentResult<AudioPlayerPresenterModel> result) {
                callback.onFetchContentFinished(result);
            }
        };

        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onFinish(AudioPlayerManager.AudioPlayerContentCallback callback) {
        mAudioPlayerManager.onFinish(callback);
    }

    /**
     * Both "modelId" and "audioId" must be present, and otherwise the result carries a null model
     * and a null error. IllegalStateException and StoreLoadingException are caught into the
     * result's error, and other exceptions are not caught here. Because the model is assigned
     * before the playlist is built, a failure while building the playlist yields both a model and
     * an error.
     */
    protected FetchContentResult<AudioPlayerPresenterModel> fetchContent(Bundle arguments) {

        AudioPlayerPresenterModel model = null;
        Exception error = null;

        try {
            if (arguments.containsKey("modelId") && arguments.containsKey("audioId")) {
                int modelId = arguments.getInt("modelId");
                final Item modelItem = mContentStore.loadItemByPk(modelId, LoadItemDescriptor.ALL_FIELDS);
                final Item parentItem = modelItem.getParentItem();
                final List<Item> items = mContentStore.loadItemList(parentItem, LoadItemDescriptor.ALL_FIELDS);
                model = createModel(items);
                // Build playList
                if (!mAudioPlayerManager.hasBeenInitialized(modelId)) {

                    // LinkedHashMap keeps insertion order, so the playlist entries follow the
                    // order of the loaded items and are keyed by item pk.
                    final Map<Integer, AudioPlaylist> playList = new LinkedHashMap<>();

                    for (int i = 0; i < items.size(); i++) {

                        final Item item = items.get(i);
                        final List<Audio> itemAudios = item.getAudios();

                        if (!itemAudios.isEmpty()) {

                            // Sorts the audios by pk in ascending order so that the lowest-pk
                            // audio is the one used; for example, pks 12, 7 and 9 select 7.
                            Collections.sort(itemAudios, (audio1, audio2) -> audio1.getPk().compareTo(audio2.getPk()));

                            final AudioPlaylist audioPlaylist = new AudioPlaylist();

                            final Audio audio = itemAudios.get(0);
                            final AudioTranslation audioTranslation = audio.getAudioTranslation();
                            // An item whose first audio has no translation gets no playlist entry.
                            if (audioTranslation != null) {
                                String parentTitle;
                                Item audioParentItem = item.getParentItem();
                                Item grandParentItem = audioParentItem.getParentItem();
                                List<Item> grandParentItems = mContentStore.loadItemList(0, grandParentItem, LoadItemDescriptor.ALL_FIELDS);
                                // The list name comes from the item's parent when the list loaded
                                // for the grandparent has more than one entry, and from the
                                // grandparent itself when that list has one entry or none.
                                if (grandParentItems.size() > 1) {
                                    parentTitle = audioParentItem.getTranslatedTitle();
                                } else {
                                    parentTitle = grandParentItem.getTranslatedTitle();
                                }
                                audioPlaylist.setName(parentTitle);
                                audioPlaylist.setTitle(audio.getTranslatedTitle());
                                audioPlaylist.setSubtitle(audio.getTranslatedSubtitle());

                                List<Image> imageList = item.getImages();
                                // Only the fourth image (index 3) is used, and only when more than
                                // three images exist; with exactly three images the path is null.
                                String imagePath = imageList.size() > 3 ?
                                        mFileStore.getFilePath(imageList.get(3).getPk().toString(), FileStore.FileType.IMAGE)
                                        : null;
                                audioPlaylist.setImagePath(imagePath);

                                audioPlaylist.setAudioPath(mFileStore.getFilePath(String.valueOf(audioTranslation.getPk()), FileStore.FileType.AUDIO));

                                audioPlaylist.setAudioPk(audio.getPk());
                                audioPlaylist.setLang(audioTranslation.getLanguage());

                                // An entry with no resolved audio file path is dropped, so the
                                // playlist can hold fewer entries than there are items.
                                if (audioPlaylist.getAudioPath() != null) {
                                    playList.put(item.getPk(), audioPlaylist);
                                }
                            }

                        }
                    }

                    // An empty map is still passed when no item qualifies.
                    mAudioPlayerManager.setPlayList(playList);
                }
            }
        } catch (IllegalStateException | StoreLoadingException e) {
            error = e;
        }
        return new FetchContentResult<>(model, error);
    }

    /**
     * Builds one item presenter model for each item that has at least one audio, using its first
     * audio's title and subtitle and the image file paths from index 3 onwards; items with no
     * audio are skipped. With 5 images the list holds the paths for indices 3 and 4, and with 3 or
     * fewer images it stays null rather than empty.
     */
    private AudioPlayerPresenterModel createModel(final List<Item> items) {

        final List<AudioPlayerItemPresenterModel> presenterModels = new ArrayList<>();

        for (final Item item : items) {

            final List<Image> itemImages = item.getImages();

            List<String> images = null;

            // Images from index 3 onwards are used by the player
            if (itemImages.size() > 3) {
                final List<Image> currentImages = new ArrayList<>();
                for (int i = 3; i < itemImages.size(); i++) {
                    currentImages.add(itemImages.get(i));
                }

                images = new ArrayList<>();
                for (Image image : currentImages) {
                    String filePath = mFileStore.getFilePath(image.getPk().toString(), FileStore.FileType.IMAGE);
                    images.add(filePath);
                }
            }

            final List<Audio> itemAudios = item.getAudios();

            if (!itemAudios.isEmpty()) {
                final Audio itemAudio = itemAudios.get(0);
                final AudioPlayerItemPresenterModel audioPlayerItemPresenterModel;
                audioPlayerItemPresenterModel = new AudioPlayerItemPresenterModel(itemAudio.getTranslatedTitle(),
                        itemAudio.getTranslatedSubtitle(),
                        images,
                        0,
                        item.getPk());
                presenterModels.add(audioPlayerItemPresenterModel);
            }
        }

        // The tour code flag is read from settings each time a model is built.
        return new AudioPlayerPresenterModel(presenterModels,
                isTourCodeInsertionEnabled());
    }

    @Override
    public void play() {
        // When the manager is not prepared, the call does nothing.
        if (mAudioPlayerManager.isPrepared()) {
            mAudioPlayerManager.play();
        }
    }

    @Override
    public void play(int id) {
        // Any audio that is playing is stopped before the manager is pointed at id and init is
        // called.
        if (mAudioPlayerManager.isPlaying()) {
            mAudioPlayerManager.stop(false);
        }
        mAudioPlayerManager.setAudioItemToPlay(id);
        mAudioPlayerManager.init();
    }

    @Override
    public void playNext() {
        mAudioPlayerManager.playNext();
    }

    @Override
    public void playPrevious() {
        mAudioPlayerManager.playPrevious();
    }

    @Override
    public void pause() {
        mAudioPlayerManager.pause();
    }

    @Override
    public void stop() {
        mAudioPlayerManager.stop(true);
    }

    @Override
    public int getCurrentAudioDuration() {
        // Returns 0 until the manager is prepared.
        return mAudioPlayerManager.isPrepared() ? mAudioPlayerManager.getCurrentAudioDuration() : 0;
    }

    @Override
    public int getCurrentTimeInterval() {
        return mAudioPlayerManager.getCurrentTimeInterval();
    }

    @Override
    public boolean isPlaying() {
        return mAudioPlayerManager.isPlaying();
    }

    @Override
    public boolean isTourCodeInsertionEnabled() {
        // A missing setting counts as disabled, and the null check guards the unboxing.
        final Boolean value = mSettingStore.getValue(SettingStore.Key.TOUR_CODE_INSERTION_ENABLED, Boolean.class);
        return (value != null && value);
    }

    @Override
    public int getCurrentItemId() {
        return mAudioPlayerManager.getCurrentItemId();
    }

    @Override
    public boolean hasBeenInitialized(int id) {
        return mAudioPlayerManager.hasBeenInitialized(id);
    }

    @Override
    public void scrubToTimeInterval(int timeInterval) {
        mAudioPlayerManager.seekTo(timeInterval);
    }
}
