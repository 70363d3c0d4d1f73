package com.obverel.showtime.common.widget.form;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.PlaceholderSpinnerAdapter;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

/**
 * Spinner adapter that can be used with Form widget
 */
public class FormSpinnerAdapter extends PlaceholderSpinnerAdapter {

    private String mPlaceholderText;
    private FieldListItemStyle mStyle;
    /**
     * Set only by the constructor that takes a FieldListItemStyle; the other constructors leave it
     * null.
     */
    @Inject
    ThemeManager mThemeManager;

    public FormSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        // Passes a null placeholder, so the layout's own text is kept.
        this(adapter, nothingSelectedLayout, null, context);
    }

    public FormSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, String placeHolder, Context context) {
        super(adapter, nothingSelectedLayout, context);
        mPlaceholderText = placeHolder;
    }

    public FormSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, String placeHolder, Context context, FieldListItemStyle itemStyle) {
        super(adapter, nothingSelectedLayout, context);
        ((Application) ((Activity)context).getApplication()).getComponent().inject(this);
        mPlaceholderText = placeHolder;
        mStyle = itemStyle;
    }

    /**
     * Return view that will be displayed when nothing is selected
     *
     * @param parent The ViewGroup that will hold our inflated layout
     * @return A view that will display "no item" to the user
     */
    @Override
    protected View getNothingSelectedView(ViewGroup parent) {
        CustomFontTextView textView = (CustomFontTextView) super.getNothingSelectedView(parent);

        // An empty or null placeholder keeps the text the layout already had.
        textView.setText(!TextUtils.isEmpty(mPlaceholderText) ? mPlaceholderText : textView.getText());

        // Without a style no theme is applied, which also avoids using mThemeManager when it was
        // never injected.
        if (mStyle != null) {
            mThemeManager.applyTheme(textView, mStyle.getPlaceholderTextFont(), mStyle.getPlaceholderTextColor(), mStyle.getPlaceholderTextSize());
        }

        return textView;
    }

    /**
     * Reports a single view type for all items.
     *
     * @return The number of different views we have.
     */
    @Override
    public int getViewTypeCount() {
        // Every item is reported as one view type, so convertView may be reused between the
        // placeholder and normal rows.
        return 1;
    }
}
