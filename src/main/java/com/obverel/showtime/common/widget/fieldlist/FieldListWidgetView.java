/*
 * Hosts a list of form fields in one container, creating a select or text item view per model and
 * keying each by its id through the view tag. renderViewModel rebuilds all children.
 * getFieldListItemView, getFieldListData and renderInvalidField then find fields by that tag, and
 * each casts every child to BaseFieldListItemView.
 */
package com.obverel.showtime.common.widget.fieldlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldListWidgetView extends RelativeLayout {
  private LinearLayout mFormItemsContainer;
  private FieldListItemStyle mStyle;

  public FieldListWidgetView(Context context) {
    super(context);
    init(context);
  }

  public FieldListWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FieldListWidgetView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    // Inflates the layout into this view itself, so the container is a descendant and can be found
    // right after.
    inflate(context, R.layout.widget_field_list, this);
    mFormItemsContainer = findViewById(R.id.field_list_item_container);
  }

  public int getFieldListItemCount() {
    return mFormItemsContainer.getChildCount();
  }

  /**
   * Returns null when no child has the id.
   */
  public View getFieldListItemView(String identifier) {
    for (int i = 0; i < mFormItemsContainer.getChildCount(); i++) {
      BaseFieldListItemView baseFieldListItemView = (BaseFieldListItemView) mFormItemsContainer
          .getChildAt(i);

      // Tags are compared with equals, so a child with a null tag throws NullPointerException;
      // with repeated ids the first match wins.
      if (baseFieldListItemView.getTag().equals(identifier)) {
        return baseFieldListItemView;
      }
    }

    return null;
  }

  public void removeAllFieldViews() {
    mFormItemsContainer.removeAllViews();
  }

  public Map<String, String> getFieldListData() {
    // LinkedHashMap keeps field order; with a repeated id the later value replaces the earlier one
    // but the key keeps its first position, e.g. ids "a", "b", "a" give {a=third value, b=second
    // value}.
    Map<String, String> formData = new LinkedHashMap<>();
    for (int i = 0; i < mFormItemsContainer.getChildCount(); i++) {
      BaseFieldListItemView baseFieldListItemView = (BaseFieldListItemView) mFormItemsContainer
          .getChildAt(i);

      // If a tag is not a String the cast throws ClassCastException.
      formData.put((String) baseFieldListItemView.getTag(), baseFieldListItemView.getFieldValue());
    }
    return formData;
  }

  /**
   * Style and tag are applied at once, so setStyle must be called beforehand; rendering is posted.
   */
  public void renderViewModel(List<FieldListItemViewModel> viewModels) {
    removeAllFieldViews();

    for (final FieldListItemViewModel model : viewModels) {
      final BaseFieldListItemView fieldItemView = createFieldView(model);
      fieldItemView.applyStyle(mStyle);
      fieldItemView.setTag(model.getId());
      // post defers rendering until the view is attached and the UI queue reaches it, so
      // renderViewModel runs after the addView below.
      fieldItemView.post(() -> {
        fieldItemView.renderViewModel(model);
      });

      mFormItemsContainer.addView(fieldItemView);
    }
  }

  /**
   * Affects only views created by later renderViewModel calls; existing children keep the style
   * they were given.
   */
  public void setStyle(FieldListItemStyle style) {
    mStyle = style;
  }

  public void renderInvalidField(String id, String message) {
    for (int i = 0; i < mFormItemsContainer.getChildCount(); i++) {
      BaseFieldListItemView itemView = (BaseFieldListItemView) mFormItemsContainer.getChildAt(i);
      // Unlike getFieldListItemView, every child with a matching id is marked, not just the first.
      if (itemView.getTag().equals(id)) {
        itemView.renderInvalidField(message);
      }
    }
  }

  /**
   * Select models map to select views and all others to text views, with DEFAULT or MULTILINE
   * picking the variant; any other style type returns null.
   */
  private BaseFieldListItemView createFieldView(FieldListItemViewModel model) {
    if (model.isSelect()) {
      if (model.getStyle() == FieldListItemViewModel.StyleType.DEFAULT) {
        return new FieldListSelectView(getContext());
      } else if (model.getStyle() == FieldListItemViewModel.StyleType.MULTILINE) {
        return new FieldListMultilineSelectView(getContext());
      }
    } else {
      if (model.getStyle() == FieldListItemViewModel.StyleType.DEFAULT) {
        return new FieldListTextView(getContext());
      } else if (model.getStyle() == FieldListItemViewModel.StyleType.MULTILINE) {
        return new FieldListMultilineTextView(getContext());
      }
    }
    return null;
  }
}
