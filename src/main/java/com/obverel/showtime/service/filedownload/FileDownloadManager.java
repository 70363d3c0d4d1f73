/*
 * Contract for downloading audio and image files for content models and for counting which of them
 * are not yet stored locally; progress and completion of a download are reported through a
 * DownloadFilesAsyncTask.DownloadCallback.
 */
package com.obverel.showtime.service.filedownload;

import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Image;

import java.util.List;

public interface FileDownloadManager {

    void downloadAudios(List<Audio> audios, DownloadFilesAsyncTask.DownloadCallback downloadCallback);

    void downloadImages(List<Image> images, DownloadFilesAsyncTask.DownloadCallback downloadCallback);

    int getMissingAudioFilesCount(List<Audio> audios);

    int getMissingImageFilesCount(List<Image> images);
}
