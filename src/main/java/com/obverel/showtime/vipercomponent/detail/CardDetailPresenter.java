/*
 * Declares what a card detail view can ask of its presenter: rerun checks, favourites, video and
 * audio playback, sharing, gallery, carousel and link clicks. It also dispatches calls to action,
 * keyed by CardDetailCallToAction.Type with a Bundle built from its Params keys. The presenter
 * supplies content as a ContentSupplier.
 */
package com.obverel.showtime.vipercomponent.detail;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;

import java.util.Date;

public interface CardDetailPresenter extends ContentSupplier{

    String ARG_MODULE_TYPE = "moduleType";
    /**
     * Request code for the share action; as an interface field it is public, static and final.
     */
    int SHARE_REQUEST = 1;

    void checkRerunAvailability(Date minDate);

    void checkRerunsAvailability(String showConclusionDate, Date minDate);

    void addToFavourites(String offlinePackageItemId, String offlinePackageItemTitle);

    void playVideo(String videoUrl, boolean isLocalFile);

    void showAudioPlayerFullScreen(String audioUrl, int startPosition);

    void share();

    void showGallery(Bundle params);

    void disableViewTransition();

    void onCarouselCardClick(int position);

    void onLinkClick(String url, int type);

    void performCallToAction(CardDetailCallToAction.Type action, Bundle params);
}
