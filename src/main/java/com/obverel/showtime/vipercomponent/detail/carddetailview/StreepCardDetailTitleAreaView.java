/*
 * Themed title area with a main title, a secondary title and one value, all taken from a
 * CardDetailViewModel. setUpView binds the child views, and applyTheme styles them and reads
 * whether the main title is upper-cased. renderViewModel then fills them, and
 * getTitleMeasuredHeight adds the heights of the two titles.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.content.Context;
import android.util.AttributeSet;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

public class StreepCardDetailTitleAreaView extends BaseCardDetailTitleAreaView {

    private CustomFontTextView mMainTitle;
    private CustomFontTextView mSecondaryTitle;
    private CustomFontTextView mValue1;
    private boolean mTitleCapsEnabled;

    public StreepCardDetailTitleAreaView(Context context) {
        super(context);
    }

    public StreepCardDetailTitleAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreepCardDetailTitleAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setUpView() {
        mMainTitle = findViewById(R.id.main_title);
        mSecondaryTitle = findViewById(R.id.secondary_title);
        mValue1 = findViewById(R.id.value_1);
    }

    @Override
    void applyTheme(ThemeManager themeManager) {
        // Cached for renderViewModel; stays false if the theme is never applied.
        mTitleCapsEnabled = mThemeManager.getBoolean("cardDetail_title_textCaps");
        themeManager.applyTheme(mMainTitle, "cardDetail_title_textFont", "cardDetail_title_textColor", "cardDetail_title_textSize", true);
        themeManager.applyTheme(mSecondaryTitle, "cardDetail_subtitle_textFont", "cardDetail_subtitle_textColor", "cardDetail_subtitle_textSize", true);
        themeManager.applyTheme(mValue1, "cardDetail_value1_textFont", "cardDetail_value1_textColor", "cardDetail_value1_textSize", false);
    }

    @Override
    public void renderViewModel(CardDetailViewModel viewModel) {
        // Upper-casing is skipped when there is no main title, so toUpperCase is never called on
        // an absent one.
        mMainTitle.setText((viewModel.hasMainTitle() && mTitleCapsEnabled)  ?viewModel.getMainTitle().toUpperCase() : viewModel.getMainTitle());
        mSecondaryTitle.setText(viewModel.getSecondaryTitle());
        mValue1.setText(viewModel.getValue1());
        boolean hasSecondaryTitle = viewModel.hasSecondaryTitle();
        // INVISIBLE rather than GONE keeps the subtitle's space, so the title and value don't
        // shift when a card has no subtitle.
        int subtitleVisibility = hasSecondaryTitle ? VISIBLE : INVISIBLE;
        mSecondaryTitle.setVisibility(subtitleVisibility);
    }

    @Override
    float getTitleMeasuredHeight() {
        // Because a missing subtitle is INVISIBLE rather than GONE, it is still measured, so its
        // height counts here even when it shows nothing.
        return mMainTitle.getMeasuredHeight() + mSecondaryTitle.getMeasuredHeight();
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_card_detail_title_area_streep;
    }
}
