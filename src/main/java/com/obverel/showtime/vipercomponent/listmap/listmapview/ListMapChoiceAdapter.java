/*
 * Adapts a list of choice names into themed rows for a ListView and highlights the row at
 * mSelectedPosition. Colours are read once from ThemeManager in the constructor. The setters do
 * not refresh the list themselves; callers such as ListMapChoiceViewImpl follow them with
 * notifyDataSetChanged.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListMapChoiceAdapter extends BaseAdapter {

    @Inject ThemeManager mThemeManager;
    private LayoutInflater mInflater;
    private List<String> mChoiceNames;
    private int mSelectedPosition;
    private int mBackgroundColor;
    private int mSelectedBackgroundColor;

    ListMapChoiceAdapter (Activity activity) {
        ((Application)activity.getApplication()).getComponent().inject(this);
        mChoiceNames = new ArrayList<>();
        mInflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
        mBackgroundColor = mThemeManager.getColor("listMap_locationSelection_cell_backgroundColor");
        mSelectedBackgroundColor = mThemeManager.getColor("listMap_locationSelection_cell_selectedBackgroundColor");
    }

    /**
     * A null list is tolerated by getCount, which then reports 0 rows.
     */
    void setChoiceNames(List<String> choiceNames) {
        this.mChoiceNames = choiceNames;
    }

    /**
     * The field starts at 0, so the first row is highlighted until this is called. A position
     * outside the list highlights no row.
     */
    void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mChoiceNames == null ? 0 : mChoiceNames.size();
    }

    @Override
    public Object getItem(int pos) {
        return mChoiceNames.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag. Theming runs only for newly inflated
        // rows, since the holder's text view keeps it.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_item_list_map_choice, parent, false);
            viewHolder = new ViewHolder(convertView);
            applyTheme(viewHolder);
            convertView.setTag(viewHolder);
        }

        viewHolder.title.setText(mChoiceNames.get(position));
        boolean selected = position == mSelectedPosition;
        // Selected state lets the text view switch to the selected font, colour and size passed in
        // applyTheme.
        viewHolder.title.setSelected(selected);

        StateListDrawable cellBg = new StateListDrawable();
        cellBg.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(mSelectedBackgroundColor));
        // StateListDrawable uses the first state that matches, and the empty state set matches any
        // state. It therefore has to come after the pressed entry, or the pressed colour would
        // never show.
        cellBg.addState(new int[0], new ColorDrawable(mBackgroundColor));
        // The selected row keeps the selected colour steadily, while other rows show that colour
        // only while pressed.
        if (selected) {
            viewHolder.rootView.setBackgroundColor(mSelectedBackgroundColor);
        } else {
            viewHolder.rootView.setBackground(cellBg);
        }
        return convertView;
    }

    private void applyTheme(ViewHolder viewHolder) {
        mThemeManager.applyTheme(viewHolder.title,
                "listMap_locationSelection_cell_textFont", "listMap_locationSelection_cell_textColor", "listMap_locationSelection_cell_textSize",
                "listMap_locationSelection_cell_selectedTextFont", "listMap_locationSelection_cell_selectedTextColor", "listMap_locationSelection_cell_selectedTextSize",
                true);
    }

    static class ViewHolder {
        View rootView;
        CustomFontTextView title;

        ViewHolder(View itemView) {
            rootView = itemView.findViewById(R.id.root_view);
            title = itemView.findViewById(R.id.title);
        }
    }
}
