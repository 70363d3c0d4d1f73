/*
 * Shows a horizontal carousel of cards that snaps to the start edge, or an empty-state text when
 * the model has no cards, and keeps one card marked as selected. setStyle must run before any call
 * that touches the adapter, because it builds the cell adapter from the style's template and
 * installs it; renderViewModel then feeds that adapter its items. A selection can come from
 * setSelectedItem, which looks up a card by id and scrolls to it, or from the snap helper, which
 * reports the position it settled on through onSnap. Both paths end in selectItem, which shares
 * mFromSelection and mSelectedItemPosition with setSelectedItem, pushes the position to the
 * adapter and notifies the scrolled listener.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

import javax.inject.Inject;

public class CarouselWidgetView extends RelativeLayout implements CarouselSnapHelper.SnapListener {
  
  /**
   * Filled by the application component in init, before any style is applied.
   */
  @Inject ResourceManager mResourceManager;
  @Inject ThemeManager mThemeManager;
  
  private RecyclerView mRecyclerView;
  private BaseCarouselViewAdapter mAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  private CustomFontTextView mEmptyText;
  
  private OnItemScrolledListener mOnItemScrolledListener;
  
  /**
   * Width of one cell as last reported by the adapter. It stays 0 until a cell has been sized, so
   * scroll offsets computed from it are 0 until then.
   */
  private int mCellWidth;
  /**
   * Set while a selection by id is pending, so that selectItem keeps mSelectedItemPosition instead
   * of replacing it with the snapped position.
   */
  private boolean mFromSelection;
  
  /**
   * -1 means nothing is selected.
   */
  private int mSelectedItemPosition = -1;
  
  public CarouselWidgetView(Context context) {
    super(context);
    init();
  }
  
  public CarouselWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public CarouselWidgetView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
  
  private void init() {
    // The context must be an Activity whose application is the app's Application class, or these
    // casts throw ClassCastException.
    Application application = (Application) ((Activity) getContext()).getApplication();
    application.getComponent().inject(this);
    
    // Inflation must come first, because the findViewById lookups below search the inflated
    // children.
    inflate(getContext(), R.layout.widget_carousel, this);
    
    mRecyclerView = findViewById(R.id.recycler_view);
    mLinearLayoutManager = new LinearLayoutManager(getContext());
    mEmptyText = findViewById(R.id.empty);
    
    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mRecyclerView.addItemDecoration(new CarouselRightOffsetDecorator((Activity) getContext()));
    // Aligns snapped cards to the start edge and reports each snapped position to onSnap.
    new CarouselSnapHelper(Gravity.START, true, this)
        .attachToRecyclerView(mRecyclerView);
  }
  
  /**
   * Requires setStyle first, because mAdapter is null until then. A later setStyle builds a new
   * adapter that does not have this listener.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mAdapter.setOnItemClickListener(onItemClickListener);
  }
  
  public void setOnItemScrolledListener(OnItemScrolledListener onItemScrolledListener) {
    mOnItemScrolledListener = onItemScrolledListener;
  }
  
  /**
   * Each call builds a fresh adapter, so items and listeners held by the previous adapter are not
   * carried over. The size callback keeps mCellWidth current for scrolling.
   */
  public void setStyle(CardCarouselStyle style) {
    setBackgroundColor(mThemeManager.getColor(style.getBackgroundColor()));
    mThemeManager.applyTheme(mEmptyText,
        style.getEmptyTextFont(),
        style.getEmptyTextColor(),
        style.getEmptyTextSize(),
        true);
    mAdapter = getAdapter(style);
    mAdapter.setOnViewSizeChangedListener((width, height) -> mCellWidth = width);
    mRecyclerView.setAdapter(mAdapter);
  }
  
  /**
   * With no cards, the adapter keeps its previous items, and only the empty text is raised above
   * the list.
   */
  public void renderViewModel(CardCarouselViewModel model) {
    if (model.hasCards()) {
      setCarouselItems(model.getCards());
    } else {
      showEmptyText(model.getEmptyText());
    }
  }
  
  /**
   * Any template without its own case falls back to the default adapter.
   */
  private BaseCarouselViewAdapter getAdapter(CardCarouselStyle cardCarouselStyle) {
    ThemeManager.Template template = mThemeManager.getTemplate(cardCarouselStyle.getCellTemplate());
    switch (template) {
      case LAWRENCE:
        return new LawrenceCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
      case NICHOLSON:
        return new NicholsonCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
      case WHITAKER:
        return new WhitakerCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
      case FINCH:
        return new FinchCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
      case STREEP:
        return new StreepCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
      default:
        return new DefaultCarouselViewAdapter((Activity) getContext(), cardCarouselStyle);
    }
  }
  
  private void setCarouselItems(List<CardCarouselItemViewModel> items) {
    // Clears the empty text and moves the list above it in drawing order, which undoes
    // showEmptyText.
    mEmptyText.setText("");
    bringChildToFront(mRecyclerView);
    mAdapter.setItems(items);
    mAdapter.notifyDataSetChanged();
  }
  
  private void showEmptyText(String text) {
    mEmptyText.setText(text);
    bringChildToFront(mEmptyText);
  }
  
  /**
   * Linear search by id; an unknown id leaves the selection and the scroll position unchanged.
   * mAdapter must already be set by setStyle.
   */
  public void setSelectedItem(String id) {
    for (int i = 0; i < mAdapter.getItems().size(); i++) {
      if (mAdapter.getItems().get(i).getId().equals(id)) {
        mFromSelection = true;
        mSelectedItemPosition = i;
        
        // Example with first visible position 3: an id at 3 selects without scrolling, an id at 4
        // first scrolls by one cell width, and any other index jumps there with scrollToPosition.
        // A first visible position of -1, meaning nothing is laid out, also selects without
        // scrolling.
        if (i == mLinearLayoutManager.findFirstVisibleItemPosition() || mLinearLayoutManager.findFirstVisibleItemPosition() == -1) {
          selectItem(i);
        } else if (i == mLinearLayoutManager.findFirstVisibleItemPosition() + 1) {
          int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
          // In this branch i - firstVisiblePosition is always 1, so this scrolls by exactly one
          // cell.
          mRecyclerView.scrollBy(mCellWidth * (i - firstVisiblePosition), 0);
          selectItem(i);
        } else {
          mRecyclerView.scrollToPosition(i);
          selectItem(i);
        }
        
        // Only the first card with a matching id is used.
        return;
      }
    }
  }
  
  /**
   * Also works before setStyle, because it checks for a missing adapter.
   */
  public void deselectCurrentItem() {
    mSelectedItemPosition = -1;
    if (mAdapter != null) {
      mAdapter.setSelectedItemPosition(-1);
      mAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onSnap(int position) {
    selectItem(position);
  }
  
  /**
   * While a selection by id is pending and the snapped position differs, this scrolls by the
   * difference instead of selecting. Example: with mSelectedItemPosition 5 and a snap at 3, delta
   * is 2, so the list smooth-scrolls by 2 cell widths toward the end. mFromSelection stays set, so
   * the next snap is checked again.
   */
  private void selectItem(int position) {
    if (mFromSelection && position != mSelectedItemPosition) {
      int delta = mSelectedItemPosition - position;
      mRecyclerView.smoothScrollBy(mCellWidth * delta, 0);
      return;
    }
    
    // A snap from the user adopts the snapped position, while a pending selection keeps the
    // position chosen in setSelectedItem.
    if (!mFromSelection) {
      mSelectedItemPosition = position;
    }
    mFromSelection = false;
    
    mAdapter.setSelectedItemPosition(mSelectedItemPosition);
    mAdapter.notifyDataSetChanged();
    
    if (mOnItemScrolledListener != null) {
      // findViewByPosition returns null when that position is not laid out, so the listener can
      // receive a null view.
      View view = mLinearLayoutManager.findViewByPosition(mSelectedItemPosition);
      CardCarouselItemViewModel model = mAdapter.getItem(mSelectedItemPosition);
      mOnItemScrolledListener.onItemScrolled(view, model, mSelectedItemPosition);
    }
  }
  
  public interface OnItemClickListener {
    void onItemClick(View v, CardCarouselItemViewModel model, int position);
  }
  
  public interface OnItemScrolledListener {
    void onItemScrolled(View v, CardCarouselItemViewModel model, int position);
  }
}
