/*
 * Maps audio and image models to local file names and download URLs, and hands the resulting map
 * to a DownloadFilesAsyncTask that runs in the background. Both kinds use the name pk.type, taken
 * from the audio translation for audio and from the image itself for images, so counting and
 * downloading agree on the name a file is stored under. The count methods also reload each file
 * into the FileStore and pass the set of names built from the list to
 * checkAndRemoveUnusedLocalStorageFiles for that file type.
 */
package com.obverel.showtime.service.filedownload;

import android.content.Context;

import com.obverel.juice.model.Audio;
import com.obverel.juice.model.AudioTranslation;
import com.obverel.juice.model.Image;
import com.obverel.showtime.store.FileStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileDownloadManagerImpl implements FileDownloadManager {

    private final FileStore mFileStore;
    private final Context context;

    public FileDownloadManagerImpl(Context context, FileStore fileStore) {
        this.context = context;
        this.mFileStore = fileStore;
    }

    public void downloadAudios(List<Audio> audios, DownloadFilesAsyncTask.DownloadCallback downloadCallback) {
        // Keyed by file name, so two audios with the same translation pk and type collapse into
        // one entry and the later URL wins; each file is fetched once.
        Map<String, URL> urlMap = new HashMap<>();

        for (Audio audio : audios) {
            AudioTranslation audioTranslation = audio.getAudioTranslation();
            // For a translation with pk 12 and audio type mp3 the name is 12.mp3, the same name
            // the count method checks for.
            String filename = audioTranslation.getPk() + "." + audioTranslation.getAudioType();
            String realAudioUrl = audio.getRealAudioUrl();

            try {
                URL url = new URL(realAudioUrl);
                urlMap.put(filename, url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        DownloadFilesAsyncTask downloadFilesAsyncTask =
                new DownloadFilesAsyncTask(context, this.mFileStore, FileStore.FileType.AUDIO, downloadCallback);
        // execute returns at once; onUpdate and onFinish reach the callback later on the main
        // thread.
        downloadFilesAsyncTask.execute(urlMap);
    }

    public void downloadImages(List<Image> images, DownloadFilesAsyncTask.DownloadCallback downloadCallback) {
        Map<String, URL> urlMap = new HashMap<>();

        for (Image image : images) {
            String filename = image.getPk() + "." + image.getImageType();
            String realImageUrl = image.getRealImageUrl();

            try {
                URL url = new URL(realImageUrl);
                urlMap.put(filename, url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        DownloadFilesAsyncTask downloadFilesAsyncTask =
                new DownloadFilesAsyncTask(context, this.mFileStore, FileStore.FileType.IMAGE, downloadCallback);
        downloadFilesAsyncTask.execute(urlMap);
    }

    public int getMissingAudioFilesCount(List<Audio> audios) {
        // Counts list entries, not distinct files: two entries naming the same missing file add 2,
        // while uniqueFileNames holds the name once.
        int missingAudios = 0;
        Set<String> uniqueFileNames = new HashSet<>();

        for (Audio audio : audios) {
            AudioTranslation audioTranslation = audio.getAudioTranslation();
            String filename = audioTranslation.getPk() + "." + audioTranslation.getAudioType();
            if (!mFileStore.fileExists(filename, FileStore.FileType.AUDIO)) {
                missingAudios++;
            }
            uniqueFileNames.add(filename);
            // Load the file into the store again.
            mFileStore.loadFile(filename, FileStore.FileType.AUDIO);
        }
        // Runs after the loop with the names of every entry in the list; an empty list passes an
        // empty set.
        mFileStore.checkAndRemoveUnusedLocalStorageFiles(FileStore.FileType.AUDIO, uniqueFileNames);

        return missingAudios;
    }

    public int getMissingImageFilesCount(List<Image> images) {
        int missingImages = 0;
        Set<String> uniqueFileNames = new HashSet<>();

        for (Image image : images) {
            String filename = image.getPk() + "." + image.getImageType();
            if (!mFileStore.fileExists(filename, FileStore.FileType.IMAGE)) {
                missingImages++;
            }
            uniqueFileNames.add(filename);
            // Load the file into the store again.
            mFileStore.loadFile(filename, FileStore.FileType.IMAGE);
        }
        mFileStore.checkAndRemoveUnusedLocalStorageFiles(FileStore.FileType.IMAGE, uniqueFileNames);

        return missingImages;
    }
}
