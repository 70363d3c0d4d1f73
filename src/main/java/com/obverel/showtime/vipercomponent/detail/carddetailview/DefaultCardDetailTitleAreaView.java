/*
 * Fills the title area of a card detail screen: a title, a subtitle and up to three values taken
 * from a CardDetailViewModel. The overrides give the layout resource, look up the child views, and
 * style each one from ThemeManager keys. renderViewModel then fills each field that has content
 * and hides each one that does not. Because applyTheme stores the title-caps flag that
 * renderViewModel reads, theming has to run before rendering.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

public class DefaultCardDetailTitleAreaView extends BaseCardDetailTitleAreaView {

    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private View mValuesContainer;
    private CustomFontTextView mValue1;
    private CustomFontTextView mValue2;
    private CustomFontTextView mValue3;
    /**
     * Read in applyTheme and used in renderViewModel; it stays false until applyTheme has run.
     */
    private boolean mTitleCapsEnabled;

    public DefaultCardDetailTitleAreaView(Context context) {
        super(context);
    }

    public DefaultCardDetailTitleAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultCardDetailTitleAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_card_detail_title_area_default;
    }

    @Override
    void setUpView() {
        // Each lookup returns null if the layout lacks that id, and the later calls on that view
        // would then fail.
        mTitle = findViewById(R.id.card_detail_title);
        mSubtitle = findViewById(R.id.card_detail_subtitle);
        mValuesContainer = findViewById(R.id.values_container);
        mValue1 = findViewById(R.id.value_1);
        mValue2 = findViewById(R.id.value_2);
        mValue3 = findViewById(R.id.value_3);
    }

    @Override
    void applyTheme(ThemeManager themeManager) {
        // The caps flag is cached here, so a theme change takes effect only after applyTheme runs
        // again.
        mTitleCapsEnabled = mThemeManager.getBoolean("cardDetail_title_textCaps");
        mThemeManager.applyTheme(mTitle, "cardDetail_title_textFont",
                "cardDetail_title_textColor", "cardDetail_title_textSize");
        mThemeManager.applyTheme(mSubtitle, "cardDetail_subtitle_textFont",
                "cardDetail_subtitle_textColor", "cardDetail_subtitle_textSize");

        mThemeManager.applyTheme(mValue1, "cardDetail_value1_textFont",
                "cardDetail_value1_textColor", "cardDetail_value1_textSize");
        mThemeManager.applyTheme(mValue2, "cardDetail_value2_textFont",
                "cardDetail_value2_textColor", "cardDetail_value2_textSize");
        mThemeManager.applyTheme(mValue3, "cardDetail_value3_textFont",
                "cardDetail_value3_textColor", "cardDetail_value3_textSize");
    }

    @Override
    public void renderViewModel(CardDetailViewModel cardDetailViewModel) {
        // Fields without content are set to GONE so they take no space in the layout.
        if (cardDetailViewModel.hasMainTitle()) {
            String titleText = mTitleCapsEnabled ?
                    cardDetailViewModel.getMainTitle().toUpperCase() :
                    cardDetailViewModel.getMainTitle();
            mTitle.setText(titleText);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        if (cardDetailViewModel.hasSecondaryTitle()) {
            mSubtitle.setText(cardDetailViewModel.getSecondaryTitle());
        } else {
            mSubtitle.setVisibility(View.GONE);
        }

        // The container is only made visible here, never hidden, so with no values it keeps the
        // visibility it has in the layout. For example, a model with only value2 shows the
        // container, sets value2's text, and hides value1 and value3.
        if (cardDetailViewModel.hasValue1() || cardDetailViewModel.hasValue2() ||
                cardDetailViewModel.hasValue3())
        {
            mValuesContainer.setVisibility(View.VISIBLE);
        }

        if (cardDetailViewModel.hasValue1()) {
            mValue1.setText(cardDetailViewModel.getValue1());
        } else {
            mValue1.setVisibility(View.GONE);
        }
        if (cardDetailViewModel.hasValue2()) {
            mValue2.setText(cardDetailViewModel.getValue2());
        } else {
            mValue2.setVisibility(View.GONE);
        }
        if (cardDetailViewModel.hasValue3()) {
            mValue3.setText(cardDetailViewModel.getValue3());
        } else {
            mValue3.setVisibility(View.GONE);
        }
    }

    @Override
    public float getTitleMeasuredHeight() {
        return mTitle.getMeasuredHeight();
    }
}
