/*
 * Declares how a card detail module gets unique view and presenter tags from a module id, and how
 * its view and presenter fragments are built from those tags.
 */
package com.obverel.showtime.module.carddetail.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface CardDetailBuilder {

    String BASE_MODULE_TAG = "CardDetail";
    String BASE_BACK_STACK_MODULE_TAG = "CardDetailPresenter";

    String createViewTag(String moduleId);

    Fragment createView(final String primaryViewTag, final String presenterTag);

    String createPresenterTag(String moduleId);

    Fragment createPresenter(final String primaryViewTag, final String moduleViewTag, Bundle args);

}
