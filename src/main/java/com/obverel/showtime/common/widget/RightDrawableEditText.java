/*
 * Reports taps on the right-hand compound drawable of a text input to a registered listener.
 * setCompoundDrawables records the drawable, and onTouchEvent tests each ACTION_DOWN against it. A
 * hit calls the listener and skips default handling; a miss goes to the normal text-field
 * behavior.
 */
package com.obverel.showtime.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.obverel.showtime.R;

public class RightDrawableEditText extends TextInputEditText {

    /**
     * Only a non-null right drawable replaces this, so setting the right drawable to null keeps
     * the old one, and taps can still match its bounds.
     */
    private Drawable drawableRight;

    private int actionX, actionY;

    private DrawableClickListener clickListener;

    public RightDrawableEditText(Context context) {
        super(context);
    }

    public RightDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            drawableRight = right;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();

            if (drawableRight != null) {

                Rect bounds = drawableRight.getBounds();
                int x, y;
                // Enlarges the touchable area around the right drawable
                int extraTapArea = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.form_clear_button_click_area);

                // Example: width 500, extraTapArea 20 and a touch at (470, 30) give x = 500 - 490
                // = 10 and y = 10. These shifted values, not the raw touch, are tested against the
                // drawable bounds.
                x = actionX + extraTapArea;
                y = actionY - extraTapArea;

                x = getWidth() - x;
                // A touch within extraTapArea of the right edge makes x zero or less. For example,
                // touch x 490 gives -10, so the area is added back to give 10.
                if (x <= 0) {
                    x += extraTapArea;
                }

                // Near the top edge the shifted y would be zero or below, so the raw touch y is
                // used instead.
                if (y <= 0) {
                    y = actionY;
                }

                if (bounds.contains(x, y) && clickListener != null) {
                    clickListener.onClick(this);
                    // Returning false leaves the down event unconsumed, so the rest of this
                    // gesture never reaches the view.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                } else {
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        drawableRight = null;
        super.finalize();
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    public interface DrawableClickListener {

        void onClick(EditText editText);

    }
}
