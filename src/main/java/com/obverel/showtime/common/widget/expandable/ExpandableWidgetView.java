/*
 * A vertical container whose clickable header slides one content child in and out. Setup runs in
 * this order: setStyle resolves theme keys and tags the title with its caps flag, renderViewModel
 * reads that tag to set the title text, and setContentView supplies the child plus the pixel
 * distance that both animations travel. Header clicks, open and close all share the mShrunk flag,
 * which flips at once while the animation is still playing. The StateListener hears about the
 * change only when the animation ends, and the flag survives recreation inside a Bundle that wraps
 * the parent's saved state.
 */
package com.obverel.showtime.common.widget.expandable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetStyle;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class ExpandableWidgetView extends LinearLayout {

    /**
     * Keys under which onSaveInstanceState stores the collapsed flag and the parent's own state
     * inside one Bundle.
     */
    private static final String STATE_SHRUNK = "stateShrunk";
    private static final String STATE_VIEW = "stateView";
    @Inject ThemeManager mThemeManager;
    private StateListener mListener;
    private View mTopLine;
    private View mHeader;
    private ImageView mArrow;
    private RelativeLayout mContentView;
    private CustomFontTextView mTitle;
    /**
     * Distance in pixels, set by setContentView, that open and close move the whole view; it stays
     * zero until then, so the animations run without moving anything.
     */
    private int mContentHeight;

    /**
     * True while the content is hidden; the view starts collapsed, with the arrow at 0 degrees for
     * this state and at 180 for open.
     */
    private boolean mShrunk = true;

    public ExpandableWidgetView(Context context) {
        super(context);
        init();
    }

    public ExpandableWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context must be an Activity whose Application is the app's Application class, or
        // these casts throw ClassCastException; the injection fills mThemeManager, which setStyle
        // needs.
        Context context = getContext();
        ((Application) ((Activity) context).getApplication()).getComponent().inject(this);

        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.widget_expandable, this);
        mTopLine = findViewById(R.id.top_line);
        mHeader = findViewById(R.id.header);
        mTitle = findViewById(R.id.title);
        mArrow = findViewById(R.id.arrow);
        mContentView = findViewById(R.id.content_view);
        // Because open and close flip mShrunk before their animations finish, a second tap during
        // an animation starts the reverse slide.
        mHeader.setOnClickListener(view -> {
            if (mShrunk) {
                open();
            } else {
                close();
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is nested under STATE_VIEW so onRestoreInstanceState can hand exactly
        // that object back to super.
        bundle.putParcelable(STATE_VIEW, super.onSaveInstanceState());
        bundle.putBoolean(STATE_SHRUNK, mShrunk);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unpacked, and the arrow and content
        // visibility are then set directly, with no animation and no listener call; any other
        // Parcelable passes straight to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mShrunk = bundle.getBoolean(STATE_SHRUNK);
            mArrow.setRotation(mShrunk ? 0 : 180);
            mContentView.setVisibility(mShrunk ? GONE : VISIBLE);
            state = bundle.getParcelable(STATE_VIEW);
        }
        super.onRestoreInstanceState(state);
    }

    public void setStateListener(StateListener listener) {
        mListener = listener;
    }

    /**
     * Replaces any previous child. Example: a height of 300 makes open slide the view up from 300
     * pixels below its resting place, and makes close slide it down by 300.
     */
    public void setContentView(View contentView, int height) {
        mContentHeight = height;
        mContentView.removeAllViews();
        mContentView.addView(contentView);
    }

    public boolean isShrunk() {
        return mShrunk;
    }

    public void setStyle(ExpandableWidgetStyle style) {
        // Each style string is a theme key that ThemeManager resolves; the caps flag is kept as a
        // Boolean tag on mTitle rather than applied here, so text set later decides its own case.
        setBackgroundColor(mThemeManager.getColor(style.getBackgroundColor()));
        mTopLine.setBackgroundColor(mThemeManager.getColor(style.getTopLineColor()));
        mHeader.setBackgroundColor(mThemeManager.getColor(style.getHeaderBackgroundColor()));
        mThemeManager.applyTheme(mTitle, style.getHeaderTitleFont(), style.getHeaderTitleColor(), style.getHeaderTitleSize(), false);
        // Tag the title to allow manual caps transform.
        mTitle.setTag(Boolean.valueOf(mThemeManager.getBoolean(style.getHeaderTitleCaps())));
        mArrow.setImageDrawable(style.getHeaderArrow());
    }

    public void renderViewModel(ExpandableWidgetViewModel viewModel) {
        // setStyle must run first, because without its tag getTag returns null and unboxing that
        // throws NullPointerException. When the flag is true, a title of Cast shows as CAST.
        boolean allCaps = ((Boolean) mTitle.getTag()).booleanValue();
        String title = viewModel.getTitle();
        mTitle.setText(allCaps ? title.toUpperCase() : title);
    }

    public void open() {
        if (mShrunk) {
            mShrunk = false;
            int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            Animation animation = new TranslateAnimation(0, 0, mContentHeight, 0);
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Do nothing.
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // onOpen fires only once the slide has finished, not when the header is
                    // tapped.
                    if (mListener != null) {
                        mListener.onOpen();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Do nothing.
                }
            });
            startAnimation(animation);
            mArrow.setRotation(180);
            // Shown right away, in the same pass as startAnimation, so the content rides up with
            // the slide.
            mContentView.setVisibility(VISIBLE);
        }
    }

    public void close() {
        if (!mShrunk) {
            mShrunk = true;
            // Slides the view down from its place by mContentHeight; the content stays visible for
            // the whole slide and is hidden only in onAnimationEnd, right before onClose.
            Animation animation = new TranslateAnimation(0, 0, 0, mContentHeight);
            animation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Do nothing.
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mContentView.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onClose();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Do nothing.
                }
            });
            startAnimation(animation);
            mArrow.setRotation(0);
        }
    }


    /**
     * Callbacks fired when the open or close animation ends; with no listener set, both are
     * skipped.
     */
    public interface StateListener {
        void onOpen();

        void onClose();
    }
}
