/*
 * Abstract base for a title area built on RelativeLayout. Every constructor runs one setup that
 * injects the ThemeManager, inflates the subclass's layout into this view, lets the subclass bind
 * its children and then applies the theme. Subclasses also supply how to render a
 * CardDetailViewModel and report the title's measured height.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obverel.showtime.app.Application;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import javax.inject.Inject;

public abstract class BaseCardDetailTitleAreaView extends RelativeLayout {
    @Inject ThemeManager mThemeManager;

    public BaseCardDetailTitleAreaView(Context context) {
        super(context);
        init();
    }

    public BaseCardDetailTitleAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCardDetailTitleAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context must be an Activity whose application is the app's Application class, or
        // these casts throw ClassCastException.
        Application application = (Application) ((Activity) getContext()).getApplication();
        application.getComponent().inject(this);

        // Order matters: injection comes first so applyTheme gets a set mThemeManager, and
        // inflation comes before setUpView so the subclass can find its children. These abstract
        // calls run inside the superclass constructor, before subclass field initializers.
        inflate(getContext(), getLayoutResource(), this);
        setUpView();
        applyTheme(mThemeManager);
    }

    abstract int getLayoutResource();

    abstract void setUpView();

    abstract void applyTheme(ThemeManager themeManager);

    abstract void renderViewModel(CardDetailViewModel cardDetailViewModel);

    abstract float getTitleMeasuredHeight();

}
