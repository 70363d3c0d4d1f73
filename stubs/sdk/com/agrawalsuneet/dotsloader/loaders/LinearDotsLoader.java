/*
 * Stand-in for the DotsLoader library's LinearDotsLoader, which no registry here serves: a row of
 * dots, one of them selected (its own colour and radius), the selection stepping along the row
 * while the view is shown, until stopAnimation(). Sizes are in pixels.
 */
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LinearDotsLoader extends View {

    private static final long STEP_MILLIS = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedColor;
    private int mDefaultColor;
    private boolean mSingleDir;
    private int mNoOfDots;
    private int mSelRadius;
    private int mRadius;
    private int mDotsDistance;
    private int mSelectedDot;
    private int mDirection = 1;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (mSingleDir) {
                mSelectedDot = (mSelectedDot + 1) % Math.max(1, mNoOfDots);
            } else {
                if (mSelectedDot + mDirection < 0 || mSelectedDot + mDirection >= mNoOfDots) {
                    mDirection = -mDirection;
                }
                mSelectedDot = Math.max(0, mSelectedDot + mDirection);
            }
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    /**
     * With only this constructor the view cannot be inflated from layout XML, which needs a
     * (Context, AttributeSet) one, unlike the library's view.
     */
    public LinearDotsLoader(Context context) {
        super(context);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        invalidate();
    }

    public void setDefaultColor(int defaultColor) {
        mDefaultColor = defaultColor;
        invalidate();
    }

    public void setSingleDir(boolean singleDir) {
        mSingleDir = singleDir;
    }

    public void setNoOfDots(int noOfDots) {
        mNoOfDots = noOfDots;
        mSelectedDot = 0;
        requestLayout();
    }

    public void setSelRadius(int selRadius) {
        mSelRadius = selRadius;
        requestLayout();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setDotsDistance(int dotsDistance) {
        mDotsDistance = dotsDistance;
        requestLayout();
    }

    public void stopAnimation() {
        removeCallbacks(mStep);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mStep);
        postDelayed(mStep, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = 2 * Math.max(mRadius, mSelRadius);
        int width = mNoOfDots * cell + Math.max(0, mNoOfDots - 1) * mDotsDistance;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = Math.max(mRadius, mSelRadius);
        for (int i = 0; i < mNoOfDots; i++) {
            boolean selected = i == mSelectedDot;
            mPaint.setColor(selected ? mSelectedColor : mDefaultColor);
            canvas.drawCircle(half + i * (2 * half + mDotsDistance), half, selected ? mSelRadius : mRadius, mPaint);
        }
    }
}
