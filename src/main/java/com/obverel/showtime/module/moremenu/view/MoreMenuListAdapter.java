/*
 * Feeds a list of more-menu item view models into a ListView, producing one themed row per entry.
 * The constructor pulls the ThemeManager from the application's injection component before any row
 * is built. getView then inflates or recycles a row, styles its label, arrow and background from
 * theme keys, and sets the label text. Item ids come from each model's getId.
 */
package com.obverel.showtime.module.moremenu.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuItemViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

import javax.inject.Inject;

public class MoreMenuListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MoreMenuItemViewModel> moreMenuItems;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Injection runs first because getView dereferences mThemeManager. The host activity's
     * application must be the app's Application class, or the cast fails.
     */
    MoreMenuListAdapter(Activity activity, List<MoreMenuItemViewModel> moreMenuItems) {
        Application application = (Application) activity.getApplication();
        application.getComponent().inject(this);

        mContext = activity;
        this.moreMenuItems = moreMenuItems;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return moreMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return moreMenuItems.get(position);
    }

    /**
     * Returns the model's own id rather than the position, so list click callbacks receive that
     * id.
     */
    @Override
    public long getItemId(int position) {
        return moreMenuItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous entry's text and styling, so every view below
        // is restyled on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_more_menu, parent, false);
        }
        MoreMenuItemViewModel menuItem = moreMenuItems.get(position);

        RelativeLayout layout_main = convertView.findViewById(R.id.more_menu_cell);
        CustomFontTextView tittle = convertView.findViewById(R.id.more_menu_item_label);
        ImageView image = convertView.findViewById(R.id.more_menu_item_arrow);

        // The first matching state wins: a pressed row takes the first colour, and the empty set
        // matches any other state. For example, an idle row falls through to the normal text
        // colour.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };

        mThemeManager.applyTheme(tittle,
                        "moreMenu_cell_textFont",
                        "moreMenu_cell_textColor",
                        "moreMenu_cell_textSize");
        int[] colors = new int[] {
                mThemeManager.getColor("moreMenu_cell_selected_textColor"),
                mThemeManager.getColor("moreMenu_cell_textColor")
        };
        // This runs after applyTheme, so the pressed/normal list is the text colour the label ends
        // with.
        tittle.setTextColor(new ColorStateList(states, colors));

        mThemeManager.applyTheme(image,
                         "moreMenu_cell_arrowButtonImage",
                         "moreMenu_cell_arrowButtonImageColor",
                         "moreMenu_cell_arrowButton_selectedImage",
                         "moreMenu_cell_arrowButton_selectedImageColor");

        tittle.setText(menuItem.getLabel());

        layout_main.setBackgroundColor(mThemeManager.getColor("moreMenu_cell_backgroundColor"));

        return convertView;
    }
}
