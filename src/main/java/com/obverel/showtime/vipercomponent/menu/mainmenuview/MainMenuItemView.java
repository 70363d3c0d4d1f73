/*
 * A single menu button made of an icon and a title inflated from a layout, sized with weight 1 so
 * the buttons share their row equally. It stores the theme resource names for the normal and the
 * selected title, and setSelected reapplies one of those sets through the ThemeManager while
 * flagging the icon as selected. The icon and title tags carry data that the owning menu view sets
 * and reads back on click.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class MainMenuItemView extends RelativeLayout {

    /**
     * Set through the application component in init; it must be present before any
     * setIconDrawable, setTitleTheme or setSelected call.
     */
    @Inject
    ThemeManager mThemeManager;

    private ImageView mIcon;
    private CustomFontTextView mTitle;

    private String mBackgroundColor;

    private String mTitleFont;
    private String mTitleColor;
    private String mTitleDimen;

    private String mSelectedTitleFont;
    private String mSelectedTitleColor;
    private String mSelectedTitleDimen;

    public MainMenuItemView(Context context) {
        super(context);
        init();
    }

    public MainMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context must be an Activity whose application is the app's Application class, or
        // these casts throw.
        Application application = (Application) ((Activity)getContext()).getApplication();
        application.getComponent().inject(this);

        inflate(getContext(), R.layout.view_item_main_menu, this);

        // Width 0 with weight 1 splits the parent LinearLayout's width equally among all buttons,
        // and the height matches the parent.
        this.setLayoutParams(
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
        );
        this.setGravity(Gravity.CENTER);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // Both views come from the inflated layout, so these ids must exist there.
        mIcon = this.findViewById(R.id.menu_icon);
        mTitle = this.findViewById(R.id.menu_title);
    }

    public Object getIconTag() {
        return mIcon.getTag();
    }

    public void setIconTag(Object iconTag) {
        mIcon.setTag(iconTag);
    }

    public Object getTitleTag() {
        return mTitle.getTag();
    }

    public void setTitleTag(Object titleTag) {
        mTitle.setTag(titleTag);
    }

    public void setIconDrawable(
            String iconDrawableRes,
            String iconDrawableColorRes,
            String iconDrawableSelectedRes,
            String iconDrawableSelectedColorRes
    ) {
        mThemeManager.applyTheme(
                mIcon,
                iconDrawableRes,
                iconDrawableColorRes,
                iconDrawableSelectedRes,
                iconDrawableSelectedColorRes
        );
    }

    public void setTitleTheme(String fontRes, String colorRes, String sizeRes) {
        // Kept so that setSelected(false) can restore this theme after the button was shown as
        // selected.
        mTitleFont = fontRes;
        mTitleColor = colorRes;
        mTitleDimen = sizeRes;

        mThemeManager.applyTheme(mTitle, fontRes, colorRes, sizeRes, false);
    }

    public void setSelectedTitleTheme(String fontRes, String colorRes, String sizeRes) {
        // Only stored here; this theme is applied by setSelected(true), and only when all three
        // values are non-empty.
        mSelectedTitleFont = fontRes;
        mSelectedTitleColor = colorRes;
        mSelectedTitleDimen = sizeRes;
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public boolean hasMenuBackgroundColor() {
        return !TextUtils.isEmpty(mBackgroundColor);
    }

    public String getMenuBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Holds a theme color name, not a resolved color; the menu view resolves it through
     * ThemeManager when this button is clicked.
     */
    public void setMenuBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    @Override
    public void setSelected(boolean selected) {
        mIcon.setSelected(selected);

        // Without a complete selected theme the default title theme is applied, if there is one
        if (selected && hasSelectedTitleResources()) {
            mThemeManager.applyTheme(
                    mTitle,
                    mSelectedTitleFont,
                    mSelectedTitleColor,
                    mSelectedTitleDimen,
                    false
            );
        }
        else if(hasDefaultTitleResources()) {
            // For example, with selected true but an empty selected color, this branch applies the
            // normal theme; if neither set is complete, the title keeps its current look.
            mThemeManager.applyTheme(mTitle, mTitleFont, mTitleColor, mTitleDimen, false);
        }
    }

    /**
     * True only when all three strings are non-null and non-empty.
     */
    private boolean hasDefaultTitleResources() {
        return
                !TextUtils.isEmpty(mTitleFont) &&
                !TextUtils.isEmpty(mTitleColor) &&
                !TextUtils.isEmpty(mTitleDimen);
    }

    private boolean hasSelectedTitleResources() {
        return
                !TextUtils.isEmpty(mSelectedTitleFont) &&
                !TextUtils.isEmpty(mSelectedTitleColor) &&
                !TextUtils.isEmpty(mSelectedTitleDimen);
    }

}
