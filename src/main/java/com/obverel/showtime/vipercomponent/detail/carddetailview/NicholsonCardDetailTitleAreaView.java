/*
 * Fills a themed card-detail title area from a CardDetailViewModel. It shows a title, a subtitle
 * row with two values, and an optional third value that has a separator before it. setUpView binds
 * the child views by id, and applyTheme styles them and caches whether titles are upper-cased.
 * Both must run before renderViewModel writes the model into the views. getTitleMeasuredHeight
 * reports the combined height of the title and the subtitle row, and getLayoutResource names the
 * layout those ids come from.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

public class NicholsonCardDetailTitleAreaView extends BaseCardDetailTitleAreaView {

    /**
     * Row holding the subtitle and the values; only its measured height is used, in
     * getTitleMeasuredHeight.
     */
    private View mSubtitleAndDates;
    private CustomFontTextView mSubtitle;
    private CustomFontTextView mTitle;
    private CustomFontTextView mValue1;
    private CustomFontTextView mValue2;
    private CustomFontTextView mValue3Separator;
    private CustomFontTextView mValue3;
    /**
     * Read from the theme in applyTheme; until then it stays false and titles keep their case.
     */
    private boolean mTitleCapsEnabled;

    public NicholsonCardDetailTitleAreaView(Context context) {
        super(context);
    }

    public NicholsonCardDetailTitleAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicholsonCardDetailTitleAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setUpView() {
        // Every id must exist in the layout from getLayoutResource, otherwise the matching field
        // stays null and later calls on it fail.
        mTitle = findViewById(R.id.card_title);
        mSubtitleAndDates = findViewById(R.id.card_subtitle_and_date);
        mSubtitle = findViewById(R.id.card_subtitle);
        mValue1 = findViewById(R.id.card_value1);
        mValue2 = findViewById(R.id.card_value2);
        mValue3Separator = findViewById(R.id.card_value3_separator);
        mValue3 = findViewById(R.id.card_value3);
    }

    @Override
    void applyTheme(ThemeManager themeManager) {
        mTitleCapsEnabled = mThemeManager.getBoolean("cardDetail_title_textCaps");
        mThemeManager.applyTheme(mTitle, "cardDetail_title_textFont", "cardDetail_title_textColor", "cardDetail_title_textSize", true);
        mThemeManager.applyTheme(mSubtitle, "cardDetail_subtitle_textFont", "cardDetail_subtitle_textColor", "cardDetail_subtitle_textSize", true);
        mThemeManager.applyTheme(mValue1, "cardDetail_value1_textFont", "cardDetail_value1_textColor", "cardDetail_value1_textSize");
        mThemeManager.applyTheme(mValue2, "cardDetail_value2_textFont", "cardDetail_value2_textColor", "cardDetail_value2_textSize");
        // The separator uses value3's styling so it matches the text it introduces.
        mThemeManager.applyTheme(mValue3Separator, "cardDetail_value3_textFont", "cardDetail_value3_textColor", "cardDetail_value3_textSize");
        mThemeManager.applyTheme(mValue3, "cardDetail_value3_textFont", "cardDetail_value3_textColor", "cardDetail_value3_textSize");
    }

    @Override
    public void renderViewModel(CardDetailViewModel viewModel) {
        // toUpperCase is only reached when the model reports a main title, so an absent title is
        // passed through as is rather than dereferenced.
        mTitle.setText((viewModel.hasMainTitle() && mTitleCapsEnabled) ? viewModel.getMainTitle().toUpperCase() : viewModel.getMainTitle());
        mSubtitle.setText(viewModel.getSecondaryTitle());
        if (viewModel.hasValue3()) {
            mValue3.setText(viewModel.getValue3());
            mValue3Separator.setVisibility(VISIBLE);
        } else {
            // Clearing the text, not just hiding the separator, stops a third value from an
            // earlier render from staying on screen.
            mValue3.setText("");
            mValue3Separator.setVisibility(GONE);
        }
        mValue1.setText(viewModel.getValue1());
        mValue2.setText(viewModel.getValue2());
    }

    @Override
    float getTitleMeasuredHeight() {
        // Measured heights are only set after a measure pass and are zero before it; e.g. a 40px
        // title over a 24px row gives 64.
        return mTitle.getMeasuredHeight() + mSubtitleAndDates.getMeasuredHeight();
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_card_detail_title_area_nicholson;
    }
}
