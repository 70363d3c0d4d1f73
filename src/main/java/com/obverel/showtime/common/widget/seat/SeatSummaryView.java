/*
 * Shows a three-row summary of seat, fare and price, each row a label and a value text view. All
 * three constructors run init, which injects a ThemeManager and a ResourceManager, inflates the
 * row layout into this view and looks up the six text views. initTheme then styles them and fills
 * the labels from string resources, upper-casing them when the theme asks for that. After that,
 * callers fill only the value views through the three setters.
 */
package com.obverel.showtime.common.widget.seat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class SeatSummaryView extends RelativeLayout {
    /**
     * Both injected fields stay null until init has run the component's inject call, so nothing
     * may use them before that point.
     */
    @Inject
    ThemeManager mThemeManager;

    @Inject
    ResourceManager mResourceManager;

    private CustomFontTextView mSeatLabel;
    private CustomFontTextView mSeatValue;
    private CustomFontTextView mFareLabel;
    private CustomFontTextView mFareValue;
    private CustomFontTextView mPriceLabel;
    private CustomFontTextView mPriceValue;

    /**
     * Each constructor passes its context to init, which casts it to Activity and then casts its
     * application to Application. Any other kind of context throws ClassCastException.
     */
    public SeatSummaryView(Context context) {
        super(context);
        init(context);
    }

    public SeatSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Injects dependencies, inflates the layout, binds the view elements and applies their themes.
     */
    private void init(Context context) {
        ((Application) ((Activity) context).getApplication()).getComponent().inject(this);
        // Injection has to come first, because initTheme reads mThemeManager. Inflating with this
        // as the root attaches the layout's children to this view, which lets the findViewById
        // calls below find them.
        inflate(context, R.layout.view_seats_summary_seat_item, this);

        mSeatLabel = findViewById(R.id.seat_label);
        mSeatValue = findViewById(R.id.seat_value);
        mFareLabel = findViewById(R.id.fare_label);
        mFareValue = findViewById(R.id.fare_value);
        mPriceLabel = findViewById(R.id.price_label);
        mPriceValue = findViewById(R.id.price_value);

        // This runs only after all six views are bound, because it styles them and sets label text
        // on them.
        initTheme();
    }

    private void initTheme() {
        mThemeManager.applyTheme(mSeatLabel, "seats_summary_cell_titleFont", "seats_summary_cell_titleColor", "seats_summary_cell_titleSize");
        // Label views use the titleFont, titleColor and titleSize keys. Value views use the value
        // keys and pass an extra true argument.
        mThemeManager.applyTheme(mSeatValue, "seats_summary_cell_valueFont", "seats_summary_cell_valueColor", "seats_summary_cell_valueSize", true);
        mThemeManager.applyTheme(mFareLabel, "seats_summary_cell_titleFont", "seats_summary_cell_titleColor", "seats_summary_cell_titleSize");
        mThemeManager.applyTheme(mFareValue, "seats_summary_cell_valueFont", "seats_summary_cell_valueColor", "seats_summary_cell_valueSize", true);
        mThemeManager.applyTheme(mPriceLabel, "seats_summary_cell_titleFont", "seats_summary_cell_titleColor", "seats_summary_cell_titleSize");
        mThemeManager.applyTheme(mPriceValue, "seats_summary_cell_valueFont", "seats_summary_cell_valueColor", "seats_summary_cell_valueSize", true);

        // The caps flag is read once here, so label text is fixed at creation time. toUpperCase()
        // with no argument follows the device's default locale.
        boolean isUpperCase = mThemeManager.getBoolean("seats_summary_cell_titleCaps");
        
        String summarySeat = mResourceManager.getString(R.string.summary_seat);
        mSeatLabel.setText(isUpperCase ? summarySeat.toUpperCase() : summarySeat);

        String summaryFare = mResourceManager.getString(R.string.summary_fare);
        mFareLabel.setText(isUpperCase ? summaryFare.toUpperCase() : summaryFare);
        
        String summaryPrice = mResourceManager.getString(R.string.summary_price);
        mPriceLabel.setText(isUpperCase ? summaryPrice.toUpperCase() : summaryPrice);
    }

    /**
     * The three setters change only the value text; labels keep the text set in initTheme.
     */
    public void setSeatName(String seatName) {
        mSeatValue.setText(seatName);
    }

    public void setFareName(String fareName) {
        mFareValue.setText(fareName);
    }

    public void setPriceName(String priceName) {
        mPriceValue.setText(priceName);
    }
}
