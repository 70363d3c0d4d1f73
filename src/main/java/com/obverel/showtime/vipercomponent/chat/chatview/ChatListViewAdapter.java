/*
 * Supplies the rows of a chat ListView: the owning view hands over a list of item view models, and
 * getView inflates or recycles a row, fills in its texts and logo, and styles them from the
 * injected ThemeManager. The constructor injects the ThemeManager through the application
 * component, so every later theming call depends on that step having run first. Each row keeps its
 * child views in a ViewHolder stored as the row's tag. The logo background drawable is fetched
 * lazily once and shared by all rows.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListItemViewModel;

import java.util.List;

import javax.inject.Inject;

public class ChatListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; while it is null the adapter reports zero rows.
     */
    private List<ChatListItemViewModel> mViewModelList;
    private LayoutInflater mInflater;
    /**
     * Filled in the constructor by the application component; getView uses it for every colour,
     * font and drawable lookup.
     */
    @Inject
    ThemeManager mThemeManager;
    /**
     * Loaded on the first getView call and then reused, so the theme lookup for it runs once per
     * adapter.
     */
    private Drawable mChatTopicBackgroundDrawable;

    /**
     * Injection runs before anything else, so mThemeManager is set before the ListView can ask for
     * a row.
     */
    ChatListViewAdapter(Activity activity) {
        ((Application)activity.getApplication()).getComponent().inject(this);
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Only replaces the backing list; the caller must call notifyDataSetChanged for the ListView
     * to pick up the change.
     */
    void setViewModeList(List<ChatListItemViewModel> viewModelList) {
        mViewModelList = viewModelList;
    }

    public int getCount() {
        return mViewModelList != null ? mViewModelList.size() : 0;
    }

    /**
     * Returns null while no list is set; a position outside 0 to size-1 makes List.get throw.
     */
    public Object getItem(int position) {
        return mViewModelList != null ? mViewModelList.get(position) : null;
    }

    /**
     * Ids are just positions, so an id does not follow an item when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated with attachToRoot false because the ListView attaches it itself;
        // its background colour is set only here, so recycled rows keep the colour from when they
        // were created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_chat, parent, false);
            convertView.setBackgroundColor(mThemeManager.getColor("chat_list_backgroundColor"));
            viewHolder = getViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The ListView only asks for positions below getCount, so the list is set here and the
        // cast matches the stored type.
        ChatListItemViewModel chatListItemViewModel = (ChatListItemViewModel) getItem(position);

        viewHolder.chatTitle.setText(chatListItemViewModel.getTitle());
        viewHolder.chatSubtitle.setText(chatListItemViewModel.getSubtitle());
        viewHolder.chatComments.setText(chatListItemViewModel.getComments());
        viewHolder.chatDate.setText(chatListItemViewModel.getDate());

        if (mChatTopicBackgroundDrawable == null) {
            mChatTopicBackgroundDrawable = mThemeManager.getDrawable("chat_logo_backgroundImage", "chat_logo_backgroundImageColor");
        }

        // Both branches set both the image and the text, so a recycled row never keeps the
        // previous item's logo.
        if (chatListItemViewModel.hasChatLogoDrawable()) {
            viewHolder.chatLogoImage.setImageDrawable(chatListItemViewModel.getChatLogoDrawable());
            viewHolder.chatLogoText.setText("");
        } else {
            viewHolder.chatLogoImage.setImageDrawable(null);
            viewHolder.chatLogoText.setText(chatListItemViewModel.getChatLogoText());
        }

        // Theming sets the text colours first; the cell colour below overrides them.
        mThemeManager.applyTheme(viewHolder.chatLogoText, "chat_logo_textFont", "chat_logo_textColor", "chat_logo_textSize");
        mThemeManager.applyTheme(viewHolder.chatTitle, "chat_list_cell_titleFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_titleSize");
        mThemeManager.applyTheme(viewHolder.chatSubtitle, "chat_list_cell_subtitleFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_subtitleSize");
        mThemeManager.applyTheme(viewHolder.chatComments, "chat_list_cell_commentsFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_commentsSize");
        mThemeManager.applyTheme(viewHolder.chatDate, "chat_list_cell_dateFont", "chat_list_cell_unhighlightedColor", "chat_list_cell_dateSize");

        // The divider colour is reset on every bind, like the text colours above, so a recycled
        // row loses any earlier cell colour.
        viewHolder.chatCommentsDivider.setBackgroundColor(mThemeManager.getColor("chat_list_cell_unhighlightedColor"));

        // A null cell colour leaves the theme colours just applied in place; for example, a row
        // reused from an item with a cell colour goes back to the unhighlighted theme colour.
        Integer cellColor = chatListItemViewModel.getCellColor();
        // The cell colour, when set, replaces the theme colours of the texts and the divider.
        if (cellColor != null) {
            viewHolder.chatTitle.setTextColor(cellColor);
            viewHolder.chatSubtitle.setTextColor(cellColor);
            viewHolder.chatComments.setTextColor(cellColor);
            viewHolder.chatCommentsDivider.setBackgroundColor(cellColor);
            viewHolder.chatDate.setTextColor(cellColor);
        }

        // The same drawable instance is set as the logo background of every row.
        viewHolder.chatLogoImageBackground.setImageDrawable(mChatTopicBackgroundDrawable);
        viewHolder.chatCommentsImage.setImageDrawable(chatListItemViewModel.getChatCommentsDrawable());

        return convertView;
    }

    /**
     * Runs once per inflated row, so the findViewById lookups are not repeated when the row is
     * recycled.
     */
    private ViewHolder getViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.chatLogoImageBackground = convertView.findViewById(R.id.chat_logo_image_background);
        viewHolder.chatLogoImage = convertView.findViewById(R.id.chat_logo_image);
        viewHolder.chatCommentsImage = convertView.findViewById(R.id.comment_count_image);
        viewHolder.chatLogoText = convertView.findViewById(R.id.chat_logo_text);
        viewHolder.chatTitle = convertView.findViewById(R.id.chat_title);
        viewHolder.chatSubtitle = convertView.findViewById(R.id.chat_subtitle);
        viewHolder.chatComments = convertView.findViewById(R.id.chat_comments);
        viewHolder.chatDate = convertView.findViewById(R.id.chat_date);
        viewHolder.chatCommentsDivider = convertView.findViewById(R.id.chat_divider);
        return viewHolder;
    }

    /**
     * Cached child views of one row, kept in the row's tag between binds.
     */
    private static class ViewHolder {
        ImageView chatCommentsImage;
        ImageView chatLogoImage;
        ImageView chatLogoImageBackground;
        CustomFontTextView chatLogoText;
        CustomFontTextView chatTitle;
        CustomFontTextView chatSubtitle;
        CustomFontTextView chatComments;
        CustomFontTextView chatDate;
        View chatCommentsDivider;
    }
}
