/*
 * Turns a CardDetailPresenterModel, the screen's Bundle extras and three boolean context flags
 * into the CardDetailViewModel the view renders. It builds the buy call-to-action model
 * separately, from match, image, URL and sold-out inputs. CONTENT_TEMPLATE and LINKS_SIZE are
 * constants shared with implementations.
 */
package com.obverel.showtime.vipercomponent.detail;

import android.os.Bundle;

import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

public interface CardDetailViewModelFactory {
    String CONTENT_TEMPLATE = "contentTemplate";
    int LINKS_SIZE = 3;

    CardDetailViewModel create(CardDetailPresenterModel model, Bundle extras, boolean isShowList, boolean isCalendar, boolean isOffline);

    CardDetailCtaViewModel createBuyCta(boolean hasMatched, String imageUrl, String buyUrl, String ticketUrl, boolean isSoldOut);
}
