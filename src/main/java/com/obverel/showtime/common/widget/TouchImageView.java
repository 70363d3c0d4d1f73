package com.obverel.showtime.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image and lets the user zoom it with two fingers and pan it with
 * one. The image never leaves the view and is never smaller than its fitted size.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Zoom is relative to the fitted size: 1 is fitted, 4 is four times that.
     */
    private static final float MAX_ZOOM = 4f;

    protected final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final PointF mLastTouch = new PointF();
    private float mZoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The zoom is clamped to 1..MAX_ZOOM and the factor is recomputed from it. E.g. at
                // zoom 3.5, a pinch factor of 1.5 becomes 4 / 3.5 ≈ 1.14.
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
                factor = zoom / mZoom;
                mZoom = zoom;
                // Scaling about the pinch centre keeps the point under the fingers in place.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // fitImage returns early while the size is still zero; onSizeChanged fits the image later.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a move during a pinch is not also taken as a
        // pan.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch.set(event.getX(), event.getY());
                // While zoomed in, the parent (e.g. a pager) must not take the gesture.
                getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
                break;
            case MotionEvent.ACTION_MOVE:
                // The image pans only with one finger and outside a pinch.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastTouch.x, event.getY() - mLastTouch.y);
                    applyMatrix();
                }
                // The last point moves on every move, even without panning, so the next pan step
                // starts from here.
                mLastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the pan continues from a finger that is still down, index 1
                // if the first one lifted.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastTouch.set(event.getX(index), event.getY(index));
                break;
            default:
                break;
        }
        // Every touch is consumed, so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * The area of the view that the image must cover once it is larger than it; the whole view
     * here.
     */
    protected RectF getBounds() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /**
     * Scales the image to fit the bounds and centres it.
     */
    protected void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = getBounds();
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Subclasses pick the fit type; CENTER keeps the aspect ratio and fits the image wholly
        // inside the bounds.
        mMatrix.setRectToRect(image, bounds, getFitType());
        // A new fit resets the zoom, so zooming starts again from the fitted size.
        mZoom = 1f;
        setImageMatrix(mMatrix);
    }

    protected Matrix.ScaleToFit getFitType() {
        return Matrix.ScaleToFit.CENTER;
    }

    /**
     * Keeps the image inside the bounds where it is larger than them, centred where it is
     * smaller, and shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // This gives the image rectangle in view coordinates after the matrix.
        mMatrix.mapRect(image);
        RectF bounds = getBounds();
        float dx = getCorrection(image.left, image.right, bounds.left, bounds.right);
        float dy = getCorrection(image.top, image.bottom, bounds.top, bounds.bottom);
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    private static float getCorrection(float imageStart, float imageEnd, float boundsStart, float boundsEnd) {
        // If the image is no larger than the bounds, it is centred. E.g. a 600 px image at 0..600
        // in bounds 0..1000 moves by (0 + 1000 − 0 − 600) / 2 = 200.
        if (imageEnd - imageStart <= boundsEnd - boundsStart) {
            return (boundsStart + boundsEnd - imageStart - imageEnd) / 2;
        }
        // If the image is larger, only one edge can leave a gap, and that gap is closed.
        if (imageStart > boundsStart) {
            return boundsStart - imageStart;
        }
        if (imageEnd < boundsEnd) {
            return boundsEnd - imageEnd;
        }
        return 0;
    }
}
