/*
 * Shows the chat list as a fragment: onCreateView inflates the layout, creates the adapter and
 * restores the selected social id after recreation, and onActivityCreated injects the theme and
 * analytics managers, themes the background, empty text and divider, then records a screen view.
 * Because injection happens in onActivityCreated, the managers are null during onCreateView.
 * renderViewModel passes a new ChatListViewModel to the adapter and brings either the list or the
 * empty text to the front. Tapping a row hides the keyboard, stores the item's social id and asks
 * the presenter named by the "chatPresenterTag" argument to show that chat.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.chat.ChatListView;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListItemViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListViewModel;

import javax.inject.Inject;

public class ChatListViewImpl extends Fragment implements ChatListView {
    /**
     * Bundle key under which the selected social id survives recreation.
     */
    private static final String STATE_SELECTED_SOCIAL_ID = "stateSelectedSocialId";

    @Inject
    ThemeManager mThemeManager;
    @Inject
    AnalyticsManager mAnalyticsManager;
    private ChatListViewAdapter mAdapter;
    private ListView mChatList;
    private CustomFontTextView mEmptyText;
    private RelativeLayout mLayout;
    private String mSelectedSocialId;
    /**
     * Set when onCreateView receives a saved state; renderViewModel clears it on the first render
     * that has items.
     */
    private boolean mHasRotated;

    /**
     * Copies the caller's entries into a new bundle, so later puts into the caller's bundle do not
     * reach the arguments; getPresenter needs a "chatPresenterTag" entry among them.
     */
    public static ChatListViewImpl newInstance(Bundle bundle) {
        ChatListViewImpl ChatListViewImpl = new ChatListViewImpl();

        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putAll(bundle);
        ChatListViewImpl.setArguments(fragmentBundle);

        return ChatListViewImpl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_chat_list, container, false);

        mChatList = mLayout.findViewById(R.id.chat_list);
        mEmptyText = mLayout.findViewById(R.id.empty);

        // The adapter injects its own ThemeManager from the activity's application, apart from
        // this fragment's injection.
        mAdapter = new ChatListViewAdapter(getActivity());
        mChatList.setAdapter(mAdapter);

        if (savedInstanceState != null) {
            mHasRotated = true;
            mSelectedSocialId = savedInstanceState.getString(STATE_SELECTED_SOCIAL_ID);
        }

        return mLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);

        // The injection just above must come before these theme calls, since mThemeManager is null
        // until then.
        mLayout.setBackgroundColor(mThemeManager.getColor("chat_list_backgroundColor"));
        mThemeManager.applyTheme(mEmptyText, "chat_list_emptyTextFont", "chat_list_emptyTextColor", "chat_list_emptyTextSize");

        // The divider drawable is tinted with SRC_OVER, drawing the theme colour over it.
        Drawable divider = mChatList.getDivider();
        divider.setColorFilter(mThemeManager.getColor("chat_list_cell_dividerColor"), PorterDuff.Mode.SRC_OVER);

        trackScreen();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is stored when nothing was selected, and getString then returns null on
        // restore.
        outState.putString(STATE_SELECTED_SOCIAL_ID, mSelectedSocialId);
    }

    @Override
    public void renderViewModel(final ChatListViewModel chatListViewModel) {
        // Runs first in both branches, so the adapter holds the new list before the empty check.
        configureChatList(chatListViewModel);
        if (!chatListViewModel.hasItems()) {
            mAdapter.notifyDataSetChanged();
            showEmptyListText();
        } else {
            showChatList();
            mAdapter.notifyDataSetChanged();

            if (mHasRotated) {
                mHasRotated = false;
            }

            // The listener captures this view model, so a tap indexes into the list from the
            // latest render with items.
            setListOnItemClickListener(chatListViewModel);
        }
    }

    private void configureChatList(ChatListViewModel chatListViewModel) {
        mEmptyText.setText("");
        // The list and the empty text share one RelativeLayout; bringChildToFront draws the chosen
        // one above the other.
        mLayout.bringChildToFront(mChatList);
        mAdapter.notifyDataSetChanged();
        mAdapter.setViewModeList(chatListViewModel.getListItemViewModels());
        mAdapter.notifyDataSetChanged();
    }

    private void showEmptyListText() {
        mEmptyText.setText(getString(R.string.chat_empty));
        mLayout.bringChildToFront(mEmptyText);
    }

    private void showChatList() {
        mEmptyText.setText("");
        mLayout.bringChildToFront(mChatList);
    }

    private void setListOnItemClickListener(final ChatListViewModel chatListViewModel) {
        mChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(getContext(), view);

                // The position matches the adapter's rows because configureChatList gave the
                // adapter the list from this same model.
                ChatListItemViewModel item = chatListViewModel.getListItemViewModels().get(position);
                setSelectedSocialId(item.getSocialId());
                mAdapter.notifyDataSetChanged();

                showChatDetail(item.getSocialId());
            }
        });
    }

    private void hideKeyboard(Context context, View view) {
        Keyboards.hideKeyboard(context, view);
    }

    private void setSelectedSocialId(String socialId) {
        mSelectedSocialId = socialId;
    }

    private void showChatDetail(String socialId) {
        getPresenter().showChatDetail(socialId);
    }

    /**
     * Finds the presenter through MainActivity by the tag from the arguments; it returns null when
     * the fragment is detached or has no arguments.
     */
    private ChatPresenter getPresenter() {
        String presenterTag = null;

        if (getActivity() != null && getArguments() != null) {
            presenterTag = getArguments().getString("chatPresenterTag");
            return (ChatPresenter)((MainActivity)getActivity()).getPresenter(presenterTag);
        }

        return null;
    }

    private void trackScreen() {
        // Reports the "Chat List" screen on each onActivityCreated call.
        mAnalyticsManager.trackScreen(getActivity(), "Chat List");
    }
}
