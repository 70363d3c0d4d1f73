/*
 * Common base for field list rows. Each constructor inflates the layout named by getLayoutResource
 * into this RelativeLayout and then calls setUpView, so subclasses find their child views there.
 */
package com.obverel.showtime.common.widget.fieldlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemStyle;
import com.obverel.showtime.common.widget.fieldlist.model.FieldListItemViewModel;

abstract class BaseFieldListItemView extends RelativeLayout {
    protected Context mContext;

    BaseFieldListItemView(Context context) {
        super(context);
        init();
    }

    public BaseFieldListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFieldListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        // These calls run inside the super constructor, before subclass field initializers, so a
        // subclass field with an initializer would overwrite whatever setUpView assigned to it.
        inflate(mContext, getLayoutResource(), this);
        setUpView();
    }

    abstract void setUpView();

    abstract void applyStyle(FieldListItemStyle style);

    abstract String getFieldValue();

    abstract void renderViewModel(FieldListItemViewModel viewModel);

    abstract void renderInvalidField(String error);

    abstract int getLayoutResource();
}
