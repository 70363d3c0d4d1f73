/*
 * Declares the chat module's factory: one presenter and two views, list and detail, each with its
 * own fixed lookup tag.
 */
package com.obverel.showtime.module.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ChatBuilder {

    String getPresenterTag();

    Fragment createPresenter(Bundle bundle);

    String getListViewTag();

    Fragment createListView();

    String getDetailViewTag();

    Fragment createDetailView();

}
