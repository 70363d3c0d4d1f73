/*
 * A filter bar that shows a filter label, the currently chosen values and a clear button, styled
 * through an injected ThemeManager. Every constructor runs init, which injects dependencies,
 * inflates the layout, wires both taps and applies the theme, in that order. The owner calls bind
 * to refresh the texts and clear-button visibility, and registers one listener that receives both
 * taps; with none set, taps are ignored.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterWidgetView extends RelativeLayout {

    /**
     * May stay null, so each tap handler checks it before forwarding.
     */
    private OnFilterWidgetClickListener clickListener;
    private CustomFontTextView filterLabel;
    private CustomFontTextView filterValueLabel;
    private CustomFontTextView clearButton;

    /**
     * Filled by the inject call in init and must be set before applyTheme reads it.
     */
    @Inject
    ThemeManager mThemeManager;

    public FilterWidgetView(Context context) {
        super(context);
        init(context);
    }

    public FilterWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context must be an Activity whose application is this app's Application class, otherwise
     * the casts throw ClassCastException.
     */
    private void init(Context context) {
        Application application = (Application) ((Activity) context).getApplication();
        application.getComponent().inject(this);

        // Inflation must come before the findViewById lookups below, which would otherwise return
        // null.
        inflate(context, R.layout.widget_filter, this);

        findViewById(R.id.filter_value).setOnClickListener(view -> selectFilterValues());
        filterLabel = findViewById(R.id.filter_label);
        filterValueLabel = findViewById(R.id.filter_value_label);
        clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(view -> clearFilterValues());

        applyTheme();
    }

    /**
     * Text views take font, color and size keys, while the arrow icon takes an image key and a
     * color key.
     */
    private void applyTheme() {
        setBackgroundColor(mThemeManager.getColor("cardList_filter_backgroundColor"));
        mThemeManager.applyTheme(filterLabel, "cardList_filter_labelFont",
                "cardList_filter_labelColor", "cardList_filter_labelSize");
        mThemeManager.applyTheme(filterValueLabel, "cardList_filter_valueFont",
                "cardList_filter_valueColor", "cardList_filter_valueSize");
        ImageView arrowIcon = findViewById(R.id.filter_value_arrow);
        mThemeManager.applyTheme(arrowIcon, "cardList_filter_arrowImage", "cardList_filter_arrowColor");
        mThemeManager.applyTheme(clearButton, "cardList_filter_clearFont",
                "cardList_filter_clearColor", "cardList_filter_clearSize");
    }

    private void selectFilterValues() {
        if (clickListener != null) {
            clickListener.onFilterValuesClick();
        }
    }

    private void clearFilterValues() {
        if (clickListener != null) {
            clickListener.onClearButtonClick();
        }
    }

    /**
     * A null list throws NullPointerException at isEmpty; the label text is the same on every
     * call, the filter name formatted with the province string.
     */
    public void bind(List<CardListFilterViewModel> filterValues) {
        filterLabel.setText(getContext().getString(R.string.cardList_filter_name,
                getContext().getString(R.string.cardList_filter_province)));
        if (filterValues.isEmpty()) {
            clearButton.setVisibility(GONE);
            filterValueLabel.setText(getContext().getString(R.string.cardList_filter_select));
        } else {
            clearButton.setVisibility(VISIBLE);
            // Values are joined with single spaces in list order, so "North" and "South" give
            // "North South"; duplicates are kept.
            List<String> labels = new ArrayList<>();
            for (CardListFilterViewModel filter : filterValues) {
                labels.add(filter.getValue());
            }
            filterValueLabel.setText(String.join(" ", labels));
        }
    }

    public void setOnFilterWidgetClickListener(OnFilterWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Taps change nothing on the view itself, so after clearing, the owner must call bind again to
     * update the display.
     */
    public interface OnFilterWidgetClickListener {
        void onFilterValuesClick();
        void onClearButtonClick();
    }
}
