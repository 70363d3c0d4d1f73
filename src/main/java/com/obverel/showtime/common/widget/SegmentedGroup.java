/*
 * Turns a radio group into a segmented control. Each child button gets a checked/unchecked text
 * color and a state-list background of two tinted rounded shapes. Corner radii come from the inner
 * LayoutSelector and depend on the child's position and the group's orientation, so only the outer
 * corners of the end segments are fully rounded. Colors, border width and radius come from styled
 * attributes or resource defaults. The color setters only store values, which apply on the next
 * updateBackground call; that call runs automatically once after inflation.
 */
package com.obverel.showtime.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.obverel.showtime.R;

public class SegmentedGroup extends RadioGroup {

    private Resources resources = getResources();
    private LayoutSelector mLayoutSelector;
    private Float mCornerRadius;

    private int mCheckedTextColor = Color.WHITE;
    private int mTintColor = resources.getColor(R.color.radio_button_selected_color);
    private int mUnCheckedTintColor = resources.getColor(R.color.radio_button_unselected_color);
    /**
     * By default the unchecked text uses the checked tint color.
     */
    private int mUnCheckedTextColor = mTintColor;
    /**
     * Serves both as the stroke width of every segment shape and as the overlap between
     * neighboring segments.
     */
    private int mMarginDp = (int) getResources().getDimension(R.dimen.segment_border_width);

    public SegmentedGroup(Context context) {
        super(context);
        this.mCornerRadius = 0f;
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCornerRadius = 0f;
        // initAttrs runs before LayoutSelector is built, so the radius arrays are made from the
        // styled corner radius.
        initAttrs(attrs);
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SegmentedGroup,
                0, 0);

        try {
            // Attributes are read by their index in the SegmentedGroup styleable array. Each
            // missing one falls back to the same default the field initializers use.
            mMarginDp = (int) attributeArray.getDimension(0, getResources().getDimension(R.dimen.segment_border_width));
            mCornerRadius = attributeArray.getDimension(2, 0f);
            mTintColor = attributeArray.getColor(3, getResources().getColor(R.color.radio_button_selected_color));
            // Read after the tint, so the unchecked text color falls back to the styled tint.
            mCheckedTextColor = attributeArray.getColor(1, mCheckedTextColor);
            mUnCheckedTintColor = attributeArray.getColor(5, getResources().getColor(R.color.radio_button_unselected_color));
            mUnCheckedTextColor = attributeArray.getColor(4, mTintColor);
        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    /**
     * Rebuilds the radius arrays but does not restyle the children; updateBackground applies the
     * change.
     */
    public void setCornerRadius(float radius) {
        this.mCornerRadius = radius;
        mLayoutSelector.updateRadii(mCornerRadius);
    }

    public void setTintColor(int tintColor) {
        this.mTintColor = tintColor;
    }

    public void setUnCheckedTintColor(int tintColor) {
        this.mUnCheckedTintColor = tintColor;
    }

    public void setCheckedTextColor(int checkedColor) {
        this.mCheckedTextColor = checkedColor;
    }

    public void setUnCheckedTextColor(int unCheckedColor) {
        this.mUnCheckedTextColor = unCheckedColor;
    }

    /**
     * Every child is cast to Button when styled, so each child must be one.
     */
    public void updateBackground() {
        int count = super.getChildCount();
        View child;

        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            updateBackground(child);

            // The last child keeps its own layout params, since no segment follows it to overlap.
            if (i == count - 1) {
                break;
            }

            // The new params object keeps only width, height and weight, so any margins set in the
            // layout are replaced.
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) child.getLayoutParams();
            params = new RadioGroup.LayoutParams(
                    params.width, params.height, params.weight);

            // A negative right (horizontal) or bottom (vertical) margin equal to the stroke width
            // slides the next segment over this one's border, so two adjacent strokes draw as one
            // line. For example, with a 2 px stroke the next button starts 2 px earlier.
            if (getOrientation() == HORIZONTAL) {
                params.setMargins(0, 0, -mMarginDp, 0);
            } else {
                params.setMargins(0, 0, 0, -mMarginDp);
            }
            child.setLayoutParams(params);
        }
    }

    private void updateBackground(View view) {
        int selectedLayout = mLayoutSelector.getSelected();
        int unselectedLayout = mLayoutSelector.getUnselected();
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        mUnCheckedTextColor,
                        mCheckedTextColor
                }
        );

        ((Button) view).setTextColor(csl);

        Drawable checkedDrawable = resources.getDrawable(selectedLayout);
        // mutate gives this background its own drawable state, so recoloring it does not change
        // other drawables loaded from the same resource. The cast requires the resource to be a
        // shape drawable.
        checkedDrawable = checkedDrawable.mutate();

        GradientDrawable checkedShape = (GradientDrawable) checkedDrawable;
        checkedShape.setColor(mTintColor);
        checkedShape.setStroke(mMarginDp, mTintColor);
        checkedShape.setCornerRadii(mLayoutSelector.getChildrenRadius(view));

        Drawable uncheckedDrawable = resources.getDrawable(unselectedLayout);
        uncheckedDrawable = uncheckedDrawable.mutate();

        GradientDrawable uncheckedShape = (GradientDrawable) uncheckedDrawable;
        uncheckedShape.setColor(mUnCheckedTintColor);
        // The unchecked shape is outlined in the checked tint, so both states share one border
        // color.
        uncheckedShape.setStroke(mMarginDp, mTintColor);
        uncheckedShape.setCornerRadii(mLayoutSelector.getChildrenRadius(view));

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);

        view.setBackground(stateDrawable);
    }

    private class LayoutSelector {

        /**
         * A near-zero radius, 0.1 dp converted to pixels, used for the corners that meet a
         * neighboring segment.
         */
        private final float r1;
        private float r;
        private final int SELECTED_LAYOUT = R.drawable.radio_checked;
        private final int UNSELECTED_LAYOUT = R.drawable.radio_unchecked;
        private float[] radii;
        private float[] rLeft;
        private float[] rRight;
        private float[] rMiddle;
        private float[] rDefault;
        private float[] rTop;
        private float[] rBot;
        /**
         * Child count and index from the last setChildrenRadius call, with -1 meaning none yet.
         * When a call repeats both values, the selection is skipped and radii is left unchanged.
         */
        private int children = -1;
        private int child = -1;

        LayoutSelector(float radius) {
            r1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f,
                    SegmentedGroup.this.getResources().getDisplayMetrics());
            updateRadii(radius);
        }

        void updateRadii(float radius) {
            this.r = radius;

            // Each array holds x and y radii for the four corners in GradientDrawable order:
            // top-left, top-right, bottom-right, bottom-left. So rLeft rounds the two left
            // corners, rTop the two top corners, and so on.
            rLeft = new float[]{r, r, r1, r1, r1, r1, r, r};
            rRight = new float[]{r1, r1, r, r, r, r, r1, r1};
            rMiddle = new float[]{r1, r1, r1, r1, r1, r1, r1, r1};
            rDefault = new float[]{r, r, r, r, r, r, r, r};
            rTop = new float[]{r, r, r, r, r1, r1, r1, r1};
            rBot = new float[]{r1, r1, r1, r1, r, r, r, r};
        }

        private int getChildren() {
            return getChildCount();
        }

        private int getChildIndex(View v) {
            return indexOfChild(v);
        }

        public int getSelected() {
            return this.SELECTED_LAYOUT;
        }

        int getUnselected() {
            return this.UNSELECTED_LAYOUT;
        }

        float[] getChildrenRadius(View view) {
            int childrenCount = getChildren();
            int index = getChildIndex(view);
            setChildrenRadius(childrenCount, index);
            return this.radii;
        }

        /**
         * For example, a lone child gets rDefault. Among three horizontal children, index 0 gets
         * rLeft, index 2 gets rRight and index 1 gets rMiddle. Vertical groups use rTop and rBot
         * for the ends.
         */
        private void setChildrenRadius(int children, int child) {

            if ((this.children == children) && (this.child == child)) return;

            this.children = children;
            this.child = child;

            if (children == 1) {
                radii = rDefault;
            } else if (child == 0) {
                radii = SegmentedGroup.this.getOrientation() == RadioGroup.HORIZONTAL ?
                        rLeft : rTop;
            } else if (child == (children - 1)) {
                radii = SegmentedGroup.this.getOrientation() == RadioGroup.HORIZONTAL ?
                        rRight : rBot;
            } else {
                radii = rMiddle;
            }
        }
    }
}
