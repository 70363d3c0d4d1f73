package com.obverel.showtime.common.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide transformation that lays a colour over the card image, e.g. a translucent section
 * colour. Transparent pixels of the image stay transparent.
 */
public class CustomColorFilterTransformation extends BitmapTransformation {

    private final int mColor;

    public CustomColorFilterTransformation(Context context, int color) {
        super(context);
        mColor = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A bitmap in an unlisted format has no config. ARGB_8888 then keeps the alpha.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // A pooled bitmap of the same size and config is reused. Null means the pool has none.
        Bitmap bitmap = pool.get(width, height, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the colour only where the image has pixels, keeping its alpha. The
        // output keeps the source size; outWidth and outHeight are not used.
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    /**
     * Glide caches transformed images under this id, so it holds the colour.
     */
    @Override
    public String getId() {
        return "CustomColorFilterTransformation(color=" + mColor + ")";
    }
}
