/*
 * Adds a helper that restyles a carousel cell's selector background so that its selected border
 * and fill follow the current style. It mutates the view's StateListDrawable, reads its children
 * from the constant state, gives the first child a stroke of the border width in the selected
 * border colour, and fills the first and second children with the style's background colour. The
 * cell background must be a StateListDrawable whose first two children are a GradientDrawable and
 * a ColorDrawable, otherwise the casts throw.
 */
package com.obverel.showtime.common.widget.carousel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;

public abstract class BorderSelectedCarouselViewAdapter extends BaseCarouselViewAdapter
{
    BorderSelectedCarouselViewAdapter(Activity activity, CardCarouselStyle style)
    {
        super(activity, style);
    }

    /**
     * Because both children get the same background colour, the stroke on the first child is what
     * makes the border stand out.
     */
    void setBorderSelector(View v)
    {
        // mutate so that other views sharing this background are not changed
        final Drawable selectorDrawable =
                ((StateListDrawable) (v.getBackground()))
                        .mutate();
        // Children are read from the mutated drawable's constant state, so changes apply to this
        // view's copy only.
        final DrawableContainer.DrawableContainerState containerState =
                (DrawableContainer.DrawableContainerState) selectorDrawable.getConstantState();

        // With no constant state the background is left unchanged.
        if (containerState != null)
        {
            final Drawable[] children = containerState.getChildren();

            final GradientDrawable backgroundDrawable = (GradientDrawable) children[0];
            final ColorDrawable borderDrawable = (ColorDrawable) children[1];

            // Stroke width comes from the carousel_cell_border_width dimension in pixels; its
            // colour is resolved through ThemeManager from the style.
            backgroundDrawable.setStroke(
                    mContext.getResources().getDimensionPixelSize(R.dimen.carousel_cell_border_width),
                    mThemeManager.getColor(mStyle.getCellSelectedBorderColor()));

            final Integer backgroundColour = mThemeManager.getColor(mStyle.getBackgroundColor());
            backgroundDrawable.setColor(backgroundColour);
            borderDrawable.setColor(backgroundColour);
        }
    }
}
