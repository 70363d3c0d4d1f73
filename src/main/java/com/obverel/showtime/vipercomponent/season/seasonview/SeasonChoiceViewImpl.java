/*
 * Shows the season choice screen as a fragment: it inflates and themes the layout, renders each
 * SeasonViewModel the presenter pushes, and forwards taps back to that presenter. The presenter is
 * not kept in a field; each interaction looks it up from the hosting MainActivity by the tag in
 * the fragment arguments, so taps do nothing when the activity or arguments are absent. Injection
 * happens in onActivityCreated, so the theme and analytics managers are usable only from then on,
 * and renderViewModel relies on the views bound in onCreateView. The scroll position is captured
 * in onPause and reapplied on the next render.
 */
package com.obverel.showtime.vipercomponent.season.seasonview;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.view.card.BaseCardAdapter;
import com.obverel.showtime.common.view.card.CardAdapter;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.season.SeasonPresenter;
import com.obverel.showtime.vipercomponent.season.SeasonView;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * 'Season' module choice screen implementation.
 */
public class SeasonChoiceViewImpl extends Fragment implements SeasonView {

  public static final String TAG = SeasonChoiceViewImpl.class.getSimpleName();

  /**
   * Sentinel meaning no scroll position has been captured, in which case rendering falls back to
   * the view model's top position.
   */
  private static final int INVALID_STATE_LIST = -1;
  private static final String STATE_LIST_INDEX = "listIndex";
  private static final String STATE_LIST_TOP = "listTop";

  @Inject
  ResourceManager mResourceManager;
  @Inject
  ThemeManager mThemeManager;
  @Inject
  AnalyticsManager mAnalyticsManager;

  private View mView;
  private ImageView mCloseButton;
  private CustomFontTextView mTitle;
  private CustomFontTextView mSubtitle;
  private CustomFontTextView mEmptyText;
  private CustomFontTextView mBottomButton;
  private ListView mList;

  private ViewGroup mContentContainer;

  /**
   * Index of the list item to place at the top on the next render, and that item's pixel offset
   * from the list's top edge; both stay at the sentinel until onPause or the saved-state bundle
   * fills them.
   */
  private int mListIndex = INVALID_STATE_LIST;
  private int mListTop = INVALID_STATE_LIST;

  /**
   * Create a new instance of SeasonChoiceViewImpl, with a copy of "args" as its arguments.
   */
  public static SeasonChoiceViewImpl newInstance(Bundle args) {
    // Copying the arguments means later changes to the caller's bundle cannot alter this
    // fragment's arguments, which hold the presenter tag that getPresenter reads.
    SeasonChoiceViewImpl f = new SeasonChoiceViewImpl();
    Bundle b = new Bundle();
    b.putAll(args);
    f.setArguments(b);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    mView = inflater.inflate(R.layout.fragment_season_choice, container, false);

    mCloseButton = mView.findViewById(R.id.close_button);
    mContentContainer = mView.findViewById(R.id.content_container);
    mTitle = mView.findViewById(R.id.title);
    mSubtitle = mView.findViewById(R.id.subtitle);
    mEmptyText = mView.findViewById(R.id.empty_list);
    mBottomButton = mView.findViewById(R.id.bottom_button);
    mList = mView.findViewById(R.id.list);

    // Closing cancels through the presenter's abort, the same path the back button takes.
    mCloseButton.setOnClickListener(v -> {
      SeasonPresenter presenter = getPresenter();
      if (presenter != null) {
        presenter.abort();
      }
    });

    // Restores a scroll position from an earlier instance so the next render can reapply it.
    if (savedInstanceState != null) {
      mListIndex = savedInstanceState.getInt(STATE_LIST_INDEX);
      mListTop = savedInstanceState.getInt(STATE_LIST_TOP);
    }

    return mView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injections.
    ((Application) requireActivity().getApplication()).getComponent().inject(this);

    // Runs each time onActivityCreated is called, so a recreated fragment records the open event
    // again.
    mAnalyticsManager.trackEvent(Analytics.Event.SEASON_OPEN_CHOOSABLE_SHOWS);

    mView.setBackgroundColor(mThemeManager.getColor("season_choice_backgroundColor"));

    mThemeManager.applyTheme(mCloseButton, "season_choice_closeButtonImage",
        "season_choice_closeButtonImageColor");

    Integer contentBackgroundColor =
        mThemeManager.getColor("season_choice_contentBackgroundColor");
    // The content container's background must be a GradientDrawable from the layout, or this cast
    // throws ClassCastException; setting its colour keeps the drawable's shape.
    GradientDrawable contentBackground = (GradientDrawable) mContentContainer.getBackground();
    contentBackground.setColor(contentBackgroundColor);

    mThemeManager.applyTheme(mTitle, "season_choice_titleFont", "season_choice_titleColor",
        "season_choice_titleSize", true);
    mThemeManager.applyTheme(mSubtitle, "season_choice_subtitleFont", "season_choice_subtitleColor",
        "season_choice_subtitleSize", true);
    mThemeManager.applyTheme(mEmptyText, "season_choice_emptyTextFont", "season_choice_emptyTextColor",
        "season_choice_emptyTextSize", true);
    // Initial button colour only; renderViewModel replaces it with the colour the view model
    // supplies.
    mBottomButton.setBackgroundColor(
        mThemeManager.getColor("season_choice_addButton_enabledBackgroundColor"));
    mThemeManager.applyTheme(mBottomButton, "season_choice_addButton_textFont",
                                     "season_choice_addButton_textColor", "season_choice_addButton_textSize",
                                true);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Captures the position only when the list has at least one item, so an empty or adapterless
    // list keeps the previous values.
    if (mList.getAdapter() != null && mList.getAdapter().getCount() > 0) {
      mListIndex = mList.getFirstVisiblePosition();
      View v = mList.getChildAt(0);
      // The first child's getTop is its offset from the list's top edge, and it falls back to zero
      // when no child is laid out.
      mListTop = (v == null) ? 0 : v.getTop();
      // The first visible item is partially scrolled off the top: remember the next item
      // and its offset instead.
      if (mListTop < 0) {
        View v2 = mList.getChildAt(1);
        if (v2 != null) {
          // For example, first visible index 4 at top -30 with a second child at top 90 is stored
          // as index 5, offset 90, so restoring puts item 5 back exactly where it was.
          mListIndex = mListIndex + 1;
          mListTop = v2.getTop();
        }
      }
    }
  }

  @Override
  public void renderViewModel(SeasonViewModel viewModel) {
    // The colour comes from the view model even when the button is disabled, so the presenter
    // decides the disabled look.
    mBottomButton.setBackgroundColor(viewModel.getChoiceAddButtonBackgroundColor());
    if (viewModel.isChoiceAddButtonEnabled()) {
      mBottomButton.setOnClickListener(v -> {
        SeasonPresenter presenter = getPresenter();
        if (presenter != null) {
          presenter.confirm();
        }
      });
    } else {
      // Clearing the listener makes a disabled button ignore taps instead of keeping the listener
      // an earlier render set.
      mBottomButton.setOnClickListener(null);
    }

    if (viewModel.hasCards()) {
      mEmptyText.setVisibility(View.GONE);
      mList.setVisibility(View.VISIBLE);
      mList.setOnItemClickListener((parent, view, position, id) -> onCardClick(position));
      // A fresh adapter is built on every render, so each new view model redraws the whole list,
      // including selection changes.
      BaseCardAdapter adapter = createAdapter(viewModel.getCardViewModels());
      mList.setAdapter(adapter);
      // The view model's top position applies only when no position was captured; otherwise the
      // user's own scroll position wins, for example index 5 at 90 px after a pause.
      if ((mListIndex == INVALID_STATE_LIST) && (mListTop == INVALID_STATE_LIST)) {
        mList.setSelection(viewModel.getListTopPosition());
      } else {
        mList.setSelectionFromTop(mListIndex, mListTop);
      }
    } else {
      mEmptyText.setVisibility(View.VISIBLE);
      mList.setVisibility(View.GONE);
      // Dropping the adapter also makes onPause skip capturing a position while the list is empty.
      mList.setAdapter(null);
    }
    // The subtitle is a formatted string resource with the booking e-mail inserted, so it is
    // rewritten on every render rather than set once.
    mSubtitle.setText(getString(R.string.season_choice_selectShow, viewModel.getBookingEmail()));
  }

  /**
   * Toggles a card: a tap on a selected card asks the presenter to deselect it, and a tap on any
   * other card asks it to select it. The view never changes the selection itself but waits for the
   * next rendered view model to show it.
   */
  private void onCardClick(int position) {
    SeasonPresenter presenter = getPresenter();
    if (presenter != null) {
      // The cast expects the adapter set in renderViewModel to be a CardAdapter whose items are
      // CardViewModel objects.
      CardViewModel cardViewModel = (CardViewModel) ((CardAdapter) mList.getAdapter()).getItem(position);
      if (cardViewModel.isSelected()) {
        presenter.deselectCard(cardViewModel.getId());
      } else {
        presenter.selectCard(cardViewModel.getId());
      }
    }
  }

  /**
   * Builds the list adapter from the themed cell template and the style below; it uses getActivity
   * as the context, so it must run while the fragment is attached.
   */
  private BaseCardAdapter createAdapter(List<CardViewModel> cards) {
    String templateKey = "season_choice_cell_template";
    ThemeManager.Template template = mThemeManager.getTemplate(templateKey);
    return CardAdapterFactory.createBaseAdapter(getActivity(), template, createCardStyle(), cards);
  }

  /**
   * Assembles the CardStyle shared by all cells: selection visuals first, then the cell image,
   * info block, titles, value lines and separators. Most entries are theme keys that the card
   * views resolve later, while colours, booleans, floats and drawables are resolved from the theme
   * here.
   */
  private CardStyle createCardStyle() {
    Resources res = getResources();
    CardStyle cardStyle = new CardStyle();
    cardStyle.setSelectionEnabled(true);
    // Theme the list view for selectable items.
    // Horizontal margins are applied on both sides of the list.
    int horizontalMargins = res.getDimensionPixelSize(R.dimen.season_choice_content_horizontal_margins);
    // For example, a 16 px dimension per side is passed to the style as 32 px.
    cardStyle.setListHorizontalMargins(horizontalMargins*2);
    cardStyle.setSelectionBackgroundColorThemeKey("season_choice_cell_selected_backgroundColor");
    cardStyle.setSelectionImage(mThemeManager.getDrawable("season_choice_cell_selectedImage", "season_choice_cell_selectedImageColor"));
    cardStyle.setSelectionTitleTextFontThemeKey("season_choice_cell_selected_label_textFont");
    cardStyle.setSelectionTitleTextSizeThemeKey("season_choice_cell_selected_label_textSize");
    cardStyle.setSelectionTitleTextColorThemeKey("season_choice_cell_selected_label_textColor");
    cardStyle.setTopSeparatorMargin(res.getDimension(R.dimen.card_top_separator_margin));
    cardStyle.setBottomSeparatorMargin(res.getDimension(R.dimen.card_bottom_separator_margin));

    // Theme the list view cells.
    cardStyle.setImageAspectRatio(mThemeManager.getFloat("season_choice_cell_imageAspectRatio"));
    cardStyle.setInfoBackgroundColor(mThemeManager.getColor("season_choice_cell_info_backgroundColor"));
    cardStyle.setInfoSeparatorColor(mThemeManager.getColor("season_choice_cell_info_separatorColor"));
    cardStyle.setMainTitleTextCaps(mThemeManager.getBoolean("season_choice_cell_mainTitle_textCaps"));
    cardStyle.setMainTitleTextFontThemeKey("season_choice_cell_mainTitle_textFont");
    cardStyle.setMainTitleTextSizeThemeKey("season_choice_cell_mainTitle_textSize");
    cardStyle.setMainTitleTextColorThemeKey("season_choice_cell_mainTitle_textColor");
    cardStyle.setSecondaryTitleTextCaps(mThemeManager.getBoolean("season_choice_cell_secondaryTitle_textCaps"));
    cardStyle.setSecondaryTitleTextFontThemeKey("season_choice_cell_secondaryTitle_textFont");
    cardStyle.setSecondaryTitleTextSizeThemeKey("season_choice_cell_secondaryTitle_textSize");
    cardStyle.setSecondaryTitleTextColorThemeKey("season_choice_cell_secondaryTitle_textColor");
    cardStyle.setValuesSeparatorTextFontThemeKey("season_choice_cell_valuesSeparator_textFont");
    cardStyle.setValuesSeparatorTextSizeThemeKey("season_choice_cell_valuesSeparator_textSize");
    cardStyle.setValuesSeparatorTextColorThemeKey("season_choice_cell_valuesSeparator_textColor");
    cardStyle.setValuesTextCaps(mThemeManager.getBoolean("season_choice_cell_values_textCaps"));
    cardStyle.setValue1TextFontThemeKey("season_choice_cell_value1_textFont");
    cardStyle.setValue1TextSizeThemeKey("season_choice_cell_value1_textSize");
    cardStyle.setValue1TextColorThemeKey("season_choice_cell_value1_textColor");
    cardStyle.setValue2TextFontThemeKey("season_choice_cell_value2_textFont");
    cardStyle.setValue2TextSizeThemeKey("season_choice_cell_value2_textSize");
    cardStyle.setValue2TextColorThemeKey("season_choice_cell_value2_textColor");
    cardStyle.setValue3TextFontThemeKey("season_choice_cell_value3_textFont");
    cardStyle.setValue3TextSizeThemeKey("season_choice_cell_value3_textSize");
    cardStyle.setValue3TextColorThemeKey("season_choice_cell_value3_textColor");
    cardStyle.setValue4TextFontThemeKey("season_choice_cell_value4_textFont");
    cardStyle.setValue4TextSizeThemeKey("season_choice_cell_value4_textSize");
    cardStyle.setValue4TextColorThemeKey("season_choice_cell_value4_textColor");
    cardStyle.setValue5TextFontThemeKey("season_choice_cell_value5_textFont");
    cardStyle.setValue5TextSizeThemeKey("season_choice_cell_value5_textSize");
    cardStyle.setValue5TextColorThemeKey("season_choice_cell_value5_textColor");
    cardStyle.setValuesSeparatorTextFontThemeKey("season_choice_cell_valuesSeparator_textFont");
    cardStyle.setValuesSeparatorTextSizeThemeKey("season_choice_cell_valuesSeparator_textSize");
    cardStyle.setValuesSeparatorTextColorThemeKey("season_choice_cell_valuesSeparator_textColor");
    cardStyle.setSeparatorImage(mThemeManager.getDrawable("season_choice_cell_separatorImage", "season_choice_cell_separatorImageColor"));
    return cardStyle;
  }

  /**
   * Looks up this module's presenter from the hosting activity.
   */
  private SeasonPresenter getPresenter() {
    // getActivity is null before attach and after detach, and every caller treats a null presenter
    // as a reason to do nothing.
    MainActivity mainActivity = (MainActivity) getActivity();
    if (mainActivity == null) {
      return null;
    }
    Bundle args = getArguments();
    if (args == null) {
      return null;
    }
    // The cast expects the presenter registered in the activity under this tag to implement
    // SeasonPresenter.
    return (SeasonPresenter) mainActivity.getPresenter(args.getString("modulePresenterTag"));
  }

  @Override
  public boolean onBackPressed() {
    // The back press counts as handled only when a presenter was found to abort; otherwise false
    // reports it as not handled.
    SeasonPresenter presenter = getPresenter();
    if (presenter != null) {
      presenter.abort();
      return true;
    }
    return false;
  }
}
