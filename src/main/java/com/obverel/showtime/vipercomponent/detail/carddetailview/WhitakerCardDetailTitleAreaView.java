/*
 * Themed title area showing a title, a subtitle and up to four values from a CardDetailViewModel.
 * setUpView binds the views by id, and applyTheme styles them and reads whether the title is
 * upper-cased. renderViewModel sets the texts, hides views whose data is absent and re-anchors the
 * values within their RelativeLayout. getTitleMeasuredHeight adds the title height to that of the
 * card info block.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

public class WhitakerCardDetailTitleAreaView extends BaseCardDetailTitleAreaView {
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private CustomFontTextView mValue1;
    private CustomFontTextView mValue2;
    private CustomFontTextView mValue3;
    private CustomFontTextView mValue4;
    /**
     * Container of the subtitle and values; used only for its measured height.
     */
    private View mCardInfo;
    private boolean mTitleCapsEnabled;

    public WhitakerCardDetailTitleAreaView(Context context) {
        super(context);
    }

    public WhitakerCardDetailTitleAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhitakerCardDetailTitleAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void setUpView() {
        mTitle = findViewById(R.id.card_title);
        mSubtitle = findViewById(R.id.card_subtitle);
        mCardInfo = findViewById(R.id.card_info);

        mValue1 = findViewById(R.id.card_value1);
        mValue2 = findViewById(R.id.card_value2);
        mValue3 = findViewById(R.id.card_value3);
        mValue4 = findViewById(R.id.card_value4);
    }

    @Override
    void applyTheme(ThemeManager themeManager) {
        // Read from the theme and used by renderViewModel; stays false until applyTheme runs.
        mTitleCapsEnabled = mThemeManager.getBoolean("cardDetail_title_textCaps");
        themeManager.applyTheme(mTitle, "cardDetail_title_textFont", "cardDetail_title_textColor", "cardDetail_title_textSize", true);
        themeManager.applyTheme(mSubtitle, "cardDetail_subtitle_textFont", "cardDetail_subtitle_textColor", "cardDetail_subtitle_textSize", true);
        themeManager.applyTheme(mValue1, "cardDetail_value1_textFont", "cardDetail_value1_textColor", "cardDetail_value1_textSize", false);
        themeManager.applyTheme(mValue2, "cardDetail_value2_textFont", "cardDetail_value2_textColor", "cardDetail_value2_textSize", false);
        themeManager.applyTheme(mValue3, "cardDetail_value3_textFont", "cardDetail_value3_textColor", "cardDetail_value3_textSize", false);
        themeManager.applyTheme(mValue4, "cardDetail_value4_textFont", "cardDetail_value4_textColor", "cardDetail_value4_textSize", false);
    }

    @Override
    public void renderViewModel(CardDetailViewModel viewModel) {
        // Subtitle and title are set only when the model has them and are otherwise set GONE,
        // which frees their space in the layout.
        if (viewModel.hasSecondaryTitle()) {
            mSubtitle.setText(viewModel.getSecondaryTitle());
        } else {
            mSubtitle.setVisibility(GONE);
        }
        if (viewModel.hasMainTitle()) {
            mTitle.setText(mTitleCapsEnabled ? viewModel.getMainTitle().toUpperCase() : viewModel.getMainTitle());
        } else {
            mTitle.setVisibility(GONE);
        }
        mValue1.setText(viewModel.getValue1());
        mValue2.setText(viewModel.getValue2());
        mValue3.setText(viewModel.getValue3());
        mValue4.setText(viewModel.getValue4());

        // These casts hold only while both value views are direct children of a RelativeLayout;
        // any other parent makes them throw ClassCastException.
        RelativeLayout.LayoutParams value1Params = (RelativeLayout.LayoutParams) mValue1.getLayoutParams();
        RelativeLayout.LayoutParams value2Params = (RelativeLayout.LayoutParams) mValue2.getLayoutParams();

        // Value1 and value2 are pinned to the parent's end depending on which later values exist.
        // With only value1, value1 is pinned. With value2 but no value3, value2 is pinned and
        // value1 is released. With value3 present, neither is pinned here.
        if (viewModel.hasValue3() || viewModel.hasValue2()) {
            value1Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value1Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        if (viewModel.hasValue3()) {
            value2Params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            value2Params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        // Each value is shown only when the model reports it, although its text was already set
        // above regardless.
        mValue1.setVisibility(viewModel.hasValue1() ? VISIBLE : GONE);
        mValue2.setVisibility(viewModel.hasValue2() ? VISIBLE : GONE);
        mValue3.setVisibility(viewModel.hasValue3() ? VISIBLE : GONE);
        mValue4.setVisibility(viewModel.hasValue4() ? VISIBLE : GONE);
    }

    @Override
    float getTitleMeasuredHeight() {
        // For example, a 40px title and a 56px info block give 96; both are zero before the first
        // measure pass.
        return mTitle.getMeasuredHeight() + mCardInfo.getMeasuredHeight();
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_card_detail_title_area_whitaker;
    }
}
