/*
 * Declares what the presenter pushes to the card detail screen: a full view model, a separate buy
 * call-to-action, gallery image URLs and an item's favourite state, along with
 * TransitionAnimator's transitions.
 */
package com.obverel.showtime.vipercomponent.detail;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import java.util.List;

public interface CardDetailView extends TransitionAnimator {

    void renderViewModel(CardDetailViewModel viewModel);

    void renderBuyCta(CardDetailCtaViewModel viewModel);

    void showGallery(List<String> imageUrls);

    void toggleFavourite(String itemValue1, boolean isAdded);
}
