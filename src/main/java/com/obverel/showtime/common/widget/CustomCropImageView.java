package com.obverel.showtime.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A zoomable image with a square crop frame in the middle of the view. The image fills the frame
 * and can be zoomed and moved under it; getCroppedImage returns the part of the image inside the
 * frame.
 */
public class CustomCropImageView extends TouchImageView {

    private static final int SHADE_COLOR = Color.argb(160, 0, 0, 0);

    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mShadePath = new Path();

    public CustomCropImageView(Context context) {
        this(context, null);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(SHADE_COLOR);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The crop frame: the largest square centred in the view.
     */
    @Override
    protected RectF getBounds() {
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    /**
     * The image covers the whole frame, at the zoom level that the base class starts it at.
     */
    @Override
    protected void fitImage() {
        super.fitImage();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = getBounds();
        float scale = Math.max(bounds.width() / drawable.getIntrinsicWidth(),
                bounds.height() / drawable.getIntrinsicHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(bounds.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                bounds.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getBounds();
        mShadePath.reset();
        mShadePath.setFillType(Path.FillType.EVEN_ODD);
        mShadePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mShadePath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mShadePath, mShadePaint);
        canvas.drawRect(frame, mFramePaint);
    }

    /**
     * The part of the bitmap under the crop frame, at the bitmap's own resolution. Null without a
     * bitmap.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF crop = getBounds();
        inverse.mapRect(crop);
        // The drawable may be scaled from the bitmap for the screen density.
        float toBitmapX = (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        float toBitmapY = (float) bitmap.getHeight() / drawable.getIntrinsicHeight();
        int left = Math.max(0, Math.round(crop.left * toBitmapX));
        int top = Math.max(0, Math.round(crop.top * toBitmapY));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right * toBitmapX));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom * toBitmapY));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }
}
