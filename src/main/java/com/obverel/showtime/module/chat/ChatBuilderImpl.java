/*
 * Creates the chat presenter and its list and detail views, giving every fragment the same three
 * tags. All three factories go through createBundle. It adds the tags to a new bundle for each
 * view, and to the caller's bundle for the presenter. Because the tags are constants, each
 * fragment built here names the same list view, detail view and presenter.
 */
package com.obverel.showtime.module.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.chat.chatpresenter.ChatPresenterImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailViewImpl;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatListViewImpl;

public class ChatBuilderImpl implements ChatBuilder {

    private static final String PRESENTER_TAG = "ChatPresenter";
    private static final String LIST_VIEW_TAG = "ChatListView";
    private static final String DETAIL_VIEW_TAG = "ChatDetailView";


    @Override
    public Fragment createListView() {
        // Views receive only the three tags, with no other arguments.
        return ChatListViewImpl.newInstance(createBundle(null));
    }

    @Override
    public Fragment createDetailView() {
        return ChatDetailViewImpl.newInstance(createBundle(null));
    }

    @Override
    public Fragment createPresenter(final Bundle bundle) {
        return ChatPresenterImpl.newInstance(createBundle(bundle));
    }

    /**
     * A null argument gets a new bundle. A non-null one is changed in place and returned, so the
     * presenter's arguments are the caller's own bundle with the three tag keys overwritten.
     */
    private Bundle createBundle(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("chatListViewTag", getListViewTag());
        bundle.putString("chatDetailViewTag", getDetailViewTag());
        bundle.putString("chatPresenterTag", getPresenterTag());

        return bundle;
    }

    @Override
    public String getDetailViewTag() {
        return DETAIL_VIEW_TAG;
    }

    @Override
    public String getListViewTag() {
        return LIST_VIEW_TAG;
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }
}
