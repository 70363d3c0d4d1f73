/*
 * Fragment for the season screen: it shows either a no-season panel or a list panel with a header
 * and a card list, depending on the SeasonViewModel passed to renderViewModel. Views are bound in
 * onCreateView, but the theme and analytics fields are injected only in onActivityCreated, so
 * theming, analytics and adapter creation must come after that step. User actions (add show,
 * tapping the no-season subtitle, a card's accessory button) go to a SeasonPresenter, which
 * getPresenter looks up on MainActivity using a tag from the fragment arguments. The list scroll
 * position is captured on pause and before adding shows, and is applied again the next time cards
 * are rendered.
 */
package com.obverel.showtime.vipercomponent.season.seasonview;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.obverel.showtime.common.view.card.CardAdapter;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.season.SeasonPresenter;
import com.obverel.showtime.vipercomponent.season.SeasonView;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Implementation for the Season list
 */
public class SeasonListViewImpl extends Fragment implements SeasonView
{
	public static final String TAG = "SeasonListViewImpl";

	/**
	 * Bundle key read in onCreateView to restore mListIndex.
	 */
	private static final String STATE_LIST_INDEX = "listIndex";

	/**
	 * Bundle key read in onCreateView to restore mListTop.
	 */
	private static final String STATE_LIST_TOP = "listTop";

	/**
	 * Sentinel meaning "no saved scroll position"; renderViewModel checks both position fields
	 * against it.
	 */
	private static final int INVALID_STATE_LIST = -1;

	private View mNoSeasonContainer;

	private View mSeasonListContainer;

	private CustomFontTextView mTitle;

	private CustomFontTextView mSubtitle;

	private CustomFontTextView mAddShow;

	private CustomFontTextView mEmptyText;

	private CustomFontTextView mNoSeasonTitle;

	private CustomFontTextView mNoSeasonSubtitle;

	private ImageView mNoSeasonImage;

	private ListView mCardList;

	@Inject
	ThemeManager mThemeManager;

	@Inject
	AnalyticsManager mAnalyticsManager;

	/**
	 * Adapter position of the first fully visible row, captured by saveListTopPosition;
	 * INVALID_STATE_LIST until something is saved.
	 */
	private int mListIndex = INVALID_STATE_LIST;

	/**
	 * Pixel offset of that row from the list's top edge, used as the offset for
	 * setSelectionFromTop.
	 */
	private int mListTop = INVALID_STATE_LIST;

	/**
	 * Copies every entry of the given bundle into a new arguments bundle; getPresenter later reads
	 * "modulePresenterTag" from these arguments.
	 */
	public static SeasonListViewImpl newInstance(Bundle bundle)
	{
		SeasonListViewImpl fragment = new SeasonListViewImpl();
		Bundle args = new Bundle();
		args.putAll(bundle);
		fragment.setArguments(args);
		return fragment;
	}

	/////////////////////////////////////////////////////////
	// Lifecycle
	/////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_season_list, container, false);

		mNoSeasonContainer = view.findViewById(R.id.no_season_container);
		mNoSeasonTitle = view.findViewById(R.id.no_season_title);
		mNoSeasonSubtitle = view.findViewById(R.id.no_season_subtitle);
		mNoSeasonImage = view.findViewById(R.id.no_season_image);

		mSeasonListContainer = view.findViewById(R.id.season_list_container);
		mTitle = view.findViewById(R.id.title);
		mSubtitle = view.findViewById(R.id.subtitle);
		mAddShow = view.findViewById(R.id.add_show);
		mEmptyText = view.findViewById(R.id.empty_list);
		mCardList = view.findViewById(R.id.season_list);

		// The scroll position is saved before addShows so that a later renderViewModel can return
		// to where the user was.
		mAddShow.setOnClickListener(v ->
		{
			SeasonPresenter presenter = getPresenter();
			if (presenter != null)
			{
				saveListTopPosition();

				presenter.addShows();
			}
		});

		// Only a recreated fragment restores these; on a first creation both stay at
		// INVALID_STATE_LIST. A missing key also yields INVALID_STATE_LIST.
		if (savedInstanceState != null)
		{
			mListIndex = savedInstanceState.getInt(STATE_LIST_INDEX, INVALID_STATE_LIST);
			mListTop = savedInstanceState.getInt(STATE_LIST_TOP, INVALID_STATE_LIST);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		((Application) requireActivity().getApplication()).getComponent().inject(this);

		// The injected fields are null until the inject call above, so this tracking and the
		// theming below must stay after it.
		mAnalyticsManager.trackEvent(Analytics.Event.SEASON_ENTRANCE);

		// apply theme
		mNoSeasonContainer.setBackgroundColor(mThemeManager.getColor("season_backgroundColor"));
		mSeasonListContainer.setBackgroundColor(mThemeManager.getColor("season_backgroundColor"));
		mThemeManager.applyTheme(mNoSeasonImage, "season_noSeasonImage", "season_noSeasonImageColor");
		mThemeManager.applyTheme(mNoSeasonTitle,
								 "season_noSeason_label1_textFont",
								 "season_noSeason_label1_textColor",
								 "season_noSeason_label1_textSize",
								 true);
		mThemeManager.applyTheme(mNoSeasonSubtitle,
								 "season_noSeason_label2_textFont",
								 "season_noSeason_label2_textColor",
								 "season_noSeason_label2_textSize",
								 true);
		mThemeManager.applyTheme(mTitle,
								 "season_list_header_title_textFont",
								 "season_list_header_title_textColor",
								 "season_list_header_title_textSize",
								 true);
		mThemeManager.applyTheme(mSubtitle,
								 "season_list_header_subtitle_textFont",
								 "season_list_header_subtitle_textColor",
								 "season_list_header_subtitle_textSize",
								 true);
		mThemeManager.applyTheme(mAddShow,
								 "season_list_header_addButton_textFont",
								 "season_list_header_addButton_textColor",
								 "season_list_header_addButton_textSize",
								 true);
		mThemeManager.applyTheme(mEmptyText,
								 "season_list_emptyTextFont",
								 "season_list_emptyTextColor",
								 "season_list_emptyTextSize",
								 true);

		// load texts
		final String paragraph = getString(R.string.season_list_noSeason_subtitle);
		// The contact text is appended after a single space, and only that appended part is
		// underlined.
		final String text = paragraph + " " + getString(R.string.season_contactus);
		SpannableString spannableString = new SpannableString(text);
		UnderlineSpan underlineSpan = new UnderlineSpan();
		// The span starts one past the paragraph, skipping the space; for a 20-character paragraph
		// it covers offsets 21 to the end of the text.
		spannableString.setSpan(underlineSpan, paragraph.length() + 1, text.length(), 0);
		mNoSeasonSubtitle.setText(spannableString);
		mNoSeasonSubtitle.setOnClickListener(v ->
		{
			SeasonPresenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.onNoSeasonSubtitleClick();
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		saveListTopPosition();
	}

	/**
	 * Records the scroll position only when the list has an adapter with at least one item, so a
	 * list that is empty or has no adapter keeps the previous values.
	 */
	private void saveListTopPosition()
	{
		if (mCardList.getAdapter() != null && mCardList.getAdapter().getCount() > 0)
		{
			mListIndex = mCardList.getFirstVisiblePosition();
			final View firstElement = mCardList.getChildAt(0);
			// If there is no child view yet, a top offset of 0 is used.
			mListTop = (firstElement == null ? 0 : firstElement.getTop());
			if (mListTop < 0)
			{
				// first item is partially scrolled off, restore from the second one instead
				final View secondElement = mCardList.getChildAt(1);
				if (secondElement != null)
				{
					// Example: first visible position 3, child 0 top -40, child 1 top 120, so the
					// saved position becomes index 4 at 120 px.
					mListIndex++;
					mListTop = secondElement.getTop();
				}
			}
		}
	}

	/**
	 * Returning false leaves back handling to the caller.
	 */
	@Override
	public boolean onBackPressed()
	{
		// we don't handle any event by ourselves (use default behaviour)
		return false;
	}

	/////////////////////////////////////////////////////////
	// Public API
	/////////////////////////////////////////////////////////

	@Override
	public void renderViewModel(SeasonViewModel viewModel)
	{
		// When season tickets can't be shown, only the container visibility changes; the header
		// texts and the list keep their old contents.
		if (viewModel.canShowSeasonTickets())
		{
			mAddShow.setVisibility(viewModel.isAddShowsEnabled() ? View.VISIBLE : View.GONE);
			mSeasonListContainer.setVisibility(View.VISIBLE);
			mNoSeasonContainer.setVisibility(View.GONE);

			mTitle.setText(viewModel.getTitle());
			mSubtitle.setText(viewModel.getSubtitle());
			if (viewModel.hasCards())
			{
				mEmptyText.setVisibility(View.GONE);
				mCardList.setVisibility(View.VISIBLE);
				final CardAdapter adapter = createAdapter(viewModel.getCardViewModels());
				// The accessory button of a card calls removeCard with that card's model.
				adapter.setAccessoryButtonListener(this::removeCard);
				mCardList.setAdapter(adapter);
				// The view model's position is used only while nothing has been saved. Neither
				// field is reset in this class, so once a position has been saved it is used on
				// every later render instead.
				if (mListIndex == INVALID_STATE_LIST && mListTop == INVALID_STATE_LIST)
				{
					mCardList.setSelection(viewModel.getListTopPosition());
				}
				else
				{
					mCardList.setSelectionFromTop(mListIndex, mListTop);
				}
			}
			else
			{
				mEmptyText.setVisibility(View.VISIBLE);
				mCardList.setVisibility(View.GONE);
				// Clearing the adapter also makes saveListTopPosition skip saving while the list
				// is empty.
				mCardList.setAdapter(null);
			}
		}
		else
		{
			// show no season
			mSeasonListContainer.setVisibility(View.GONE);
			mNoSeasonContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Forwards the card's id to the presenter; does nothing if no presenter can be found.
	 */
	private void removeCard(CardViewModel model)
	{
		SeasonPresenter presenter = getPresenter();
		if (presenter != null)
		{
			presenter.removeCard(model.getId());
		}
	}

	/**
	 * Builds the adapter from the themed cell template and style, so it needs the injected theme
	 * manager to be set.
	 */
	private CardAdapter createAdapter(List<CardViewModel> viewModels)
	{
		ThemeManager.Template template = mThemeManager.getTemplate("season_list_cell_template");
		return CardAdapterFactory.createCardAdapter(getActivity(), template, createCardStyle(), viewModels);
	}

	/**
	 * Combines layout dimensions with theme values. Values resolved now (colors, floats, booleans,
	 * drawables) are stored directly, while the font, size and color entries are stored as theme
	 * keys for the adapter to resolve.
	 */
	private CardStyle createCardStyle()
	{
		Resources resources = requireContext().getResources();

		CardStyle style = new CardStyle();
		style.setTopSeparatorMargin(resources.getDimension(R.dimen.season_list_cell_top_separator_margin));
		style.setBottomSeparatorMargin(resources.getDimension(R.dimen.season_list_cell_bottom_separator_margin));
		style.setImageAspectRatio(mThemeManager.getFloat("season_list_cell_imageAspectRatio"));
		style.setLabelBackgroundColor(mThemeManager.getColor("season_list_cell_label_backgroundColor"));
		style.setLabelTextFontThemeKey("season_list_cell_label_textFont");
		style.setLabelTextSizeThemeKey("season_list_cell_label_textSize");
		style.setLabelTextColorThemeKey("season_list_cell_label_textColor");
		style.setInfoBackgroundColor(mThemeManager.getColor("season_list_cell_info_backgroundColor"));
		style.setInfoSeparatorColor(mThemeManager.getColor("season_list_cell_info_separatorColor"));
		style.setMainTitleTextCaps(mThemeManager.getBoolean("season_list_cell_mainTitle_textCaps"));
		style.setMainTitleTextFontThemeKey("season_list_cell_mainTitle_textFont");
		style.setMainTitleTextSizeThemeKey("season_list_cell_mainTitle_textSize");
		style.setMainTitleTextColorThemeKey("season_list_cell_mainTitle_textColor");
		style.setSecondaryTitleTextCaps(mThemeManager.getBoolean("season_list_cell_secondaryTitle_textCaps"));
		style.setSecondaryTitleTextFontThemeKey("season_list_cell_secondaryTitle_textFont");
		style.setSecondaryTitleTextSizeThemeKey("season_list_cell_secondaryTitle_textSize");
		style.setSecondaryTitleTextColorThemeKey("season_list_cell_secondaryTitle_textColor");
		style.setValuesSeparatorTextFontThemeKey("season_list_cell_valuesSeparator_textFont");
		style.setValuesSeparatorTextSizeThemeKey("season_list_cell_valuesSeparator_textSize");
		style.setValuesSeparatorTextColorThemeKey("season_list_cell_valuesSeparator_textColor");
		style.setValuesTextCaps(mThemeManager.getBoolean("season_list_cell_values_textCaps"));
		style.setValue1TextFontThemeKey("season_list_cell_value1_textFont");
		style.setValue1TextSizeThemeKey("season_list_cell_value1_textSize");
		style.setValue1TextColorThemeKey("season_list_cell_value1_textColor");
		style.setValue2TextFontThemeKey("season_list_cell_value2_textFont");
		style.setValue2TextSizeThemeKey("season_list_cell_value2_textSize");
		style.setValue2TextColorThemeKey("season_list_cell_value2_textColor");
		style.setValue3TextFontThemeKey("season_list_cell_value3_textFont");
		style.setValue3TextSizeThemeKey("season_list_cell_value3_textSize");
		style.setValue3TextColorThemeKey("season_list_cell_value3_textColor");
		style.setValue4TextFontThemeKey("season_list_cell_value4_textFont");
		style.setValue4TextSizeThemeKey("season_list_cell_value4_textSize");
		style.setValue4TextColorThemeKey("season_list_cell_value4_textColor");
		style.setValue5TextFontThemeKey("season_list_cell_value5_textFont");
		style.setValue5TextSizeThemeKey("season_list_cell_value5_textSize");
		style.setValue5TextColorThemeKey("season_list_cell_value5_textColor");
		style.setAccessoryButtonBackgroundImage(mThemeManager.getDrawable("season_list_cell_accessoryButton_backgroundImage", "season_list_cell_accessoryButton_backgroundImageColor"));
		style.setAccessoryButtonImage(mThemeManager.getDrawable("season_list_cell_accessoryButtonImage", "season_list_cell_accessoryButtonImageColor"));
		style.setValuesSeparatorTextFontThemeKey("season_list_cell_valuesSeparator_textFont");
		style.setValuesSeparatorTextSizeThemeKey("season_list_cell_valuesSeparator_textSize");
		style.setValuesSeparatorTextColorThemeKey("season_list_cell_valuesSeparator_textColor");
		style.setSeparatorImage(mThemeManager.getDrawable("season_list_cell_separatorImage", "season_list_cell_separatorImageColor"));
		return style;
	}

	/**
	 * Returns null when the fragment is not attached to an activity or has no arguments; callers
	 * skip their action in that case.
	 */
	private SeasonPresenter getPresenter()
	{
		MainActivity mainActivity = (MainActivity) getActivity();
		if (mainActivity == null)
		{
			return null;
		}

		Bundle arguments = getArguments();
		if (arguments == null)
		{
			return null;
		}

		// The tag comes from the arguments set in newInstance, and the presenter registered under
		// it is cast to SeasonPresenter.
		return (SeasonPresenter) mainActivity.getPresenter(arguments.getString("modulePresenterTag"));
	}
}
