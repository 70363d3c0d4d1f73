/*
 * Fragment that shows one card's detail screen: either a header image gallery or a plain toolbar,
 * an HTML description, an optional expandable date list or card carousel, up to two call-to-action
 * buttons, links and an audio entry. Once injection in onActivityCreated has run, the fragment
 * binds its views and sizes the gallery from the screen width. renderViewModel then clears the
 * dynamic containers and rebuilds every section from a CardDetailViewModel in a fixed order. User
 * actions become Bundles or ids handed to the presenter, which is found through the host
 * MainActivity by a tag in the fragment arguments. In the gallery layout, scroll and touch
 * callbacks stop and restart a self-rescheduling slideshow runnable and cross-fade the favourite
 * button and toolbar title between the header and the toolbar.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.common.widget.CustomViewPager;
import com.obverel.showtime.common.widget.ObservableScrollView;
import com.obverel.showtime.common.widget.PageIndicator;
import com.obverel.showtime.common.widget.carousel.CarouselWidgetView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.date.DateWidgetView;
import com.obverel.showtime.common.widget.expandable.ExpandableWidgetView;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetStyle;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailCallToAction;
import com.obverel.showtime.vipercomponent.detail.CardDetailPresenter;
import com.obverel.showtime.vipercomponent.detail.CardDetailView;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailAudioWidgetViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailLeftLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailRightLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both the detail view contract and the scroll listener. The scroll listener is only
 * registered in the gallery branch of renderViewModel, so onScrollChanged runs only after
 * mTitleArea has been created there.
 */
public class CardDetailViewImpl extends TransitionAnimatorFragment implements CardDetailView, ObservableScrollView.OnScrollChangedListener {

    /**
     * Key under which mGalleryTheme is written in onSaveInstanceState and read back in
     * onCreateView, so the gallery colour keys survive recreation.
     */
    private static final String STATE_GALLERY_THEME = "galleryTheme";
    /**
     * Theme key for the colour behind gallery images. startSlideShow reads it with a transparent
     * fallback passed in.
     */
    private static final String IMAGE_BACKGROUND_THEME_KEY = "cardDetail_header_gallery_backgroundColor";
    /**
     * Theme key for the image scale type, shared by the no-image placeholder and the pager adapter
     * so both scale images the same way.
     */
    private static final String SCALE_THEME_KEY = "cardDetail_header_gallery_imageScaleType";

    /**
     * Filled by application.getComponent().inject(this) in onActivityCreated, so it must not be
     * used before that call, including in onCreateView.
     */
    @Inject
    ThemeManager mThemeManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    /**
     * Gallery height as a fraction of the screen width, read from the theme. initCardDetailView
     * multiplies the width in pixels by it.
     */
    private float mAspectRatio;

    private View mView;
    private ImageView mImagePlaceholder;
    private FrameLayout mScrollViewContainer;
    private ObservableScrollView mScrollView;
    /**
     * Drawable shown in mImagePlaceholder when the view model has no images. It is read once in
     * onActivityCreated.
     */
    private Drawable mPlaceholder;
    private CustomViewPager mViewPager;
    private LinearDotsLoader mLinearDotsLoader;
    private LinearLayout mIndicatorsContainer;
    private ImageView mFavouriteButton;
    private ImageView mToolbarFavouriteButton;
    private RelativeLayout mToolbarFavouriteButtonContainer;
    private RelativeLayout mViewPagerContainer;
    /**
     * Header spacer whose height is the gallery height minus one action-bar height, set in
     * initCardDetailView and hidden in the toolbar-only layout.
     */
    private RelativeLayout mViewPagerContainerFake;
    private RelativeLayout mHeaderContainer;
    private View mToolbar;
    private View mToolbarLine;
    private CustomFontAutofitTextView mToolbarTitle;
    private ImageView mToolbarBackButton;
    private RelativeLayout mToolbarShareButtonContainer;
    private ImageView mToolbarShareButton;
    private BaseCardDetailTitleAreaView mTitleArea;
    private ViewGroup mTitleContainer;
    private WebView mBody;

    private ViewGroup mBottomWidgetContainer;
    private DateWidgetView mDateWidgetView;
    private ExpandableWidgetView mExpandableWidgetView;

    private View mPrimaryCtaButton;
    private View mSecondaryCtaButton;

    private View mTopLeftAndRightLinks;
    private View mTopLeftLink;
    private View mTopRightLink;
    private CustomFontAutofitTextView mTopLeftLinkTitle;
    private CustomFontAutofitTextView mTopLeftLinkSubtitle;
    private CustomFontAutofitTextView mTopRightLinkTitle;
    private CustomFontAutofitTextView mTopRightLinkSubtitle;
    private ViewGroup mMiddleLinksContainer;
    private ViewGroup mAudioWidgetContainer;

    /**
     * Handler and runnable for the slideshow. Both stay null until startAutoCycle runs, which
     * happens only when there is more than one image. Callers that may run earlier check them for
     * null.
     */
    private Handler mViewPagerHandler;
    private Runnable mViewPagerRunnable;
    private boolean mIsFavouritable;
    /**
     * When true, the slideshow runnable stops rescheduling itself. It is set by scrolling away
     * from the top or by dragging the pager, and cleared at the top of the scroll or on touch
     * release.
     */
    private boolean mStopSliding;
    /**
     * Copied from the view model in startSlideShow. onScrollChanged uses it to decide whether
     * reaching the top should restart the slideshow.
     */
    private boolean mHasMoreThanOneImage;
    /**
     * Holds the toolbarTitleColor, closeButtonColor and backgroundColor theme keys for the
     * full-screen gallery. It starts empty, so getString returns null until saveGalleryTheme fills
     * it.
     */
    private Bundle mGalleryTheme;

    /**
     * Main title kept for the analytics item_id sent on share attempts and wish-list adds, since
     * those happen after renderViewModel returns.
     */
    private String mCardDetailTitle;

    /**
     * Copies every key of the given bundle into a fresh Bundle used as the arguments. getPresenter
     * later reads "modulePresenterTag" from them, so the caller's bundle must contain it.
     */
    public static CardDetailViewImpl newInstance(Bundle bundle) {
        CardDetailViewImpl fragment = new CardDetailViewImpl();
        Bundle mainBundle = new Bundle();
        mainBundle.putAll(bundle);
        fragment.setArguments(mainBundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mView because initCardDetailView, which runs later, finds
        // every child through it.
        mView = inflater.inflate(R.layout.fragment_card_detail, container, false);
        // On first creation this is an empty Bundle, so its theme keys read as null until
        // renderViewModel runs saveGalleryTheme.
        mGalleryTheme = savedInstanceState != null ? savedInstanceState.getBundle(STATE_GALLERY_THEME) : new Bundle();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the app's Application subclass; its component injects mThemeManager and
        // mAnalyticsManager into this fragment.
        Application application = (Application) getActivity().getApplication();
        application.getComponent().inject(this);
        // The aspect ratio and placeholder are read after injection and before initCardDetailView,
        // because that method uses mAspectRatio to size the gallery.
        mAspectRatio = mThemeManager.getFloat("cardDetail_gallery_aspectRatio");
        mPlaceholder = mThemeManager.getDrawable("cardDetail_gallery_placeholderImage");
        initCardDetailView();
    }

    /**
     * Binds all fixed child views, sizes the gallery containers and applies the theme to the parts
     * that do not depend on a view model. It must run before renderViewModel, which uses every
     * field bound here.
     */
    private void initCardDetailView() {
        mToolbarShareButtonContainer = mView.findViewById(R.id.toolbar_share_container);
        mToolbarShareButton = mView.findViewById(R.id.toolbar_share);
        // applyTheme is given an image key and a tint-colour key here. The same form is used for
        // the back and favourite buttons below.
        mThemeManager.applyTheme(mToolbarShareButton, "cardDetail_header_shareButtonImage", "cardDetail_header_shareButtonImageColor");
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);
        mToolbarFavouriteButtonContainer = mView.findViewById(R.id.card_detail_toolbar_favourite_container);
        mToolbarFavouriteButton = mView.findViewById(R.id.card_detail_toolbar_favourite);
        mToolbarTitle = mView.findViewById(R.id.card_detail_toolbar_title);
        View backButtonArea = mView.findViewById(R.id.card_detail_toolbar_back_arrow_container);
        // The back arrow is looked up inside its container, while the click listener is set on the
        // whole container so the larger area responds.
        mToolbarBackButton = backButtonArea.findViewById(R.id.card_detail_toolbar_back_arrow);
        mViewPager = mView.findViewById(R.id.viewPager);
        mIndicatorsContainer = mView.findViewById(R.id.card_detail_indicators);
        mViewPagerContainer = mView.findViewById(R.id.viewPager_container);
        mViewPagerContainerFake = mView.findViewById(R.id.viewPager_container_fake);
        mHeaderContainer = mView.findViewById(R.id.header_container);
        mImagePlaceholder = mView.findViewById(R.id.image_placeholder);
        mScrollViewContainer = mView.findViewById(R.id.viewpager_and_scroll_view_container);
        mScrollView = mView.findViewById(R.id.scroll_view);
        mTitleContainer = mView.findViewById(R.id.title_container);
        mBody = mView.findViewById(R.id.body);
        mFavouriteButton = mView.findViewById(R.id.card_detail_favourite);
        mBottomWidgetContainer = mView.findViewById(R.id.bottom_widget_container);
        mPrimaryCtaButton = mView.findViewById(R.id.primary_cta_button);
        mSecondaryCtaButton = mView.findViewById(R.id.secondary_cta_button);
        mTopLeftAndRightLinks = mView.findViewById(R.id.left_and_right_links);
        mTopLeftLink = mView.findViewById(R.id.left_link);
        mTopRightLink = mView.findViewById(R.id.right_link);
        mTopLeftLinkTitle = mView.findViewById(R.id.left_link_title);
        mTopLeftLinkSubtitle = mView.findViewById(R.id.left_link_subtitle);
        mTopRightLinkTitle = mView.findViewById(R.id.right_link_title);
        mTopRightLinkSubtitle = mView.findViewById(R.id.right_link_subtitle);
        mMiddleLinksContainer = mView.findViewById(R.id.links_container);
        mAudioWidgetContainer = mView.findViewById(R.id.audio_widget_container);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Gallery height equals screen width times the aspect ratio, rounded up. For example, a
        // width of 1080 px and a ratio of 0.5625 gives 607.5, so 608.
        int finalHeight = (int)Math.ceil(metrics.widthPixels * mAspectRatio);
        mViewPagerContainer.getLayoutParams().height = finalHeight;
        mViewPagerContainer.requestLayout();
        // The spacer is one action-bar height shorter than the gallery. With the scroll view's top
        // margin set to the action-bar size in renderViewModel, margin plus spacer add up to the
        // full gallery height (608 - 168 + 168 = 608).
        mViewPagerContainerFake.getLayoutParams().height = finalHeight - getActionBarSize();
        mViewPagerContainerFake.requestLayout();
        // The placeholder image gets the same height as the gallery so that swapping between them
        // in initGallery does not change the layout.
        mImagePlaceholder.getLayoutParams().height = finalHeight;
        mImagePlaceholder.requestLayout();

        // Back delegates to the activity's own back handling rather than removing the fragment
        // here.
        backButtonArea.setOnClickListener(view -> getActivity().onBackPressed());
        backButtonArea.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mToolbarBackButton, "cardDetail_header_backButtonImage", "cardDetail_header_backButtonImageColor");
        mToolbarBackButton.setVisibility(View.VISIBLE);

        // Four keys give the normal image and tint plus the selected image and tint. setSelected
        // calls then switch between the two looks. Both favourite buttons share the same keys.
        mThemeManager.applyTheme(mFavouriteButton, "cardDetail_header_wishListButtonImage",
                "cardDetail_header_wishListButtonImageColor", "cardDetail_header_wishListButton_selectedImage",
                "cardDetail_header_wishListButton_selectedImageColor");

        mThemeManager.applyTheme(mToolbarFavouriteButton, "cardDetail_header_wishListButtonImage",
                "cardDetail_header_wishListButtonImageColor", "cardDetail_header_wishListButton_selectedImage",
                "cardDetail_header_wishListButton_selectedImageColor");

        // The WebView background is themed separately because the HTML loaded later may not paint
        // its own background.
        mBody.setBackgroundColor(mThemeManager.getColor("cardDetail_backgroundColor"));

        mThemeManager.applyTheme(mTopLeftLinkTitle, "cardDetail_company_title_textFont", "cardDetail_company_title_textColor", "cardDetail_company_title_textSize");
        mThemeManager.applyTheme(mTopLeftLinkSubtitle, "cardDetail_company_subtitle_textFont", "cardDetail_company_subtitle_textColor", "cardDetail_company_subtitle_textSize");

        mThemeManager.applyTheme(mTopRightLinkTitle, "cardDetail_theatre_title_textFont", "cardDetail_theatre_title_textColor", "cardDetail_theatre_title_textSize");
        mThemeManager.applyTheme(mTopRightLinkSubtitle, "cardDetail_theatre_subtitle_textFont", "cardDetail_theatre_subtitle_textColor", "cardDetail_theatre_subtitle_textSize");

        // Title area background is set here, once, on the container that initTitleAreaView fills
        // on each render.
        mTitleContainer.setBackgroundColor(mThemeManager.getColor("cardDetail_titleArea_backgroundColor"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whichever gallery theme keys the last render chose, or the empty bundle if none
        // has run.
        outState.putBundle(STATE_GALLERY_THEME, mGalleryTheme);
    }

    @Override
    public void onDestroyView() {
        // Pending slideshow steps are removed before the view goes away, so the runnable cannot
        // move mViewPager after the view hierarchy is destroyed.
        if (mViewPagerHandler != null && mViewPagerRunnable != null) {
            mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the whole screen from the view model. The order matters: resetContainers first so
     * repeated renders do not add duplicate children. In the gallery branch, initTitleAreaView
     * comes before showTitleArea, and saveGalleryTheme comes before initGallery. showBottomWidget
     * comes before showCtaButtons, because showCtaButton reads mExpandableWidgetView and
     * mDateWidgetView, which are set by the bottom widget.
     */
    @Override
    public void renderViewModel(CardDetailViewModel viewModel) {
        // Stored before anything else so that analytics in share and favourite handlers use this
        // card's title.
        mCardDetailTitle = viewModel.getMainTitle();
        resetContainers();
        // Gallery layout: the scroll view starts one action-bar height down, scrolling drives the
        // header effects, and the header is drawn above the scroll view until the user scrolls.
        if (viewModel.canShowGallery()) {
            ((FrameLayout.LayoutParams) mScrollView.getLayoutParams()).topMargin = getActionBarSize();
            mScrollView.setOnScrollChangedListener(this);
            mScrollViewContainer.bringChildToFront(mHeaderContainer);

            initTitleAreaView();
            initFavouriteButton(viewModel);
            // Must precede initGallery, since startSlideShow passes the gallery theme keys to the
            // pager adapter.
            saveGalleryTheme(viewModel);
            initGallery(viewModel);
            showTitleArea(viewModel);
        } else {
            // Toolbar-only layout: the title spans the toolbar and is centred, and it is placed
            // left of a fake right button so it stays centred against the back button.
            applyToolbarTheme(viewModel);
            mToolbarTitle.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mToolbarTitle.setGravity(Gravity.CENTER);
            mView.findViewById(R.id.right_button_fake).setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.right_button_fake);
            boolean capitalise = mThemeManager.getBoolean("cardDetail_navigationBar_title_textCaps");
            mThemeManager.applyTheme(mToolbarTitle, "cardDetail_navigationBar_title_textFont", "cardDetail_navigationBar_title_textColor", "cardDetail_navigationBar_title_textSize");
            // hasMainTitle guards toUpperCase so a missing title is passed through unchanged
            // instead of being upper-cased.
            mToolbarTitle.setText(viewModel.hasMainTitle() && capitalise ? viewModel.getMainTitle().toUpperCase() : viewModel.getMainTitle());
            mToolbarTitle.setVisibility(View.VISIBLE);

            // Both gallery containers are hidden. The scroll view's top margin is increased by the
            // toolbar line height so content starts below the coloured line shown by
            // applyToolbarTheme.
            mViewPagerContainer.setVisibility(View.GONE);
            mViewPagerContainerFake.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) mScrollView.getLayoutParams()).topMargin += getContext().getResources()
                    .getDimensionPixelSize(R.dimen.card_detail_toolbar_line_height);
        }

        showDescription(viewModel);
        showBottomWidget(viewModel);
        showCtaButtons(viewModel);
        showAudioDetailWidget(viewModel);
        showLinks(viewModel);
        initShareButton(viewModel);

        // Screen tracking happens last, after every section has been rendered.
        trackScreen(viewModel);
    }

    /**
     * Chooses theme keys for the full-screen gallery. With section colours on, title and close
     * button use the section's foreground key and the background uses its background key.
     * Otherwise fixed gallery keys are used. The result replaces mGalleryTheme.
     */
    private void saveGalleryTheme(CardDetailViewModel viewModel) {
        String toolbarTitleColor = viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_gallery_topbar_title_textColor";
        String closeButtonColor = viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_gallery_topbar_closeButton_textColor";
        String backgroundColor = viewModel.isSectionColorsEnabled() ? viewModel.getBackgroundColorThemeKey() : "cardDetail_gallery_backgroundColor";

        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitleColor", toolbarTitleColor);
        bundle.putString("closeButtonColor", closeButtonColor);
        bundle.putString("backgroundColor", backgroundColor);
        mGalleryTheme = bundle;
    }

    @Override
    public void showGallery(List<String> images) {
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitleColor", mGalleryTheme.getString("toolbarTitleColor"));
        bundle.putString("closeButtonColor", mGalleryTheme.getString("closeButtonColor"));
        bundle.putString("backgroundColor", mGalleryTheme.getString("backgroundColor"));
        bundle.putStringArrayList("imageUrls", new ArrayList<>(images));
        bundle.putInt("startPosition", 0);
        getPresenter().showGallery(bundle);
    }

    /**
     * Empties only the containers that render methods add views to. Fixed views such as CTA
     * buttons and top links are shown or hidden again by their own methods instead.
     */
    private void resetContainers() {
        mTitleContainer.removeAllViews();
        mMiddleLinksContainer.removeAllViews();
        mBottomWidgetContainer.removeAllViews();
        mAudioWidgetContainer.removeAllViews();
    }

    /**
     * Themes the plain toolbar used when no gallery is shown. The back button tint and the line
     * under the toolbar follow the section colours when they are enabled, while title, share
     * button and toolbar background always use fixed keys.
     */
    private void applyToolbarTheme(CardDetailViewModel viewModel) {
        mThemeManager.applyTheme(mToolbarTitle, "cardDetail_navigationBar_title_textFont", "cardDetail_navigationBar_title_textColor", "cardDetail_navigationBar_title_textSize");
        mThemeManager.applyTheme(mToolbarBackButton, "cardDetail_navigationBar_backButtonImage", viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey(): "cardDetail_navigationBar_backButtonImageColor");
        mThemeManager.applyTheme(mToolbarShareButton, "cardDetail_navigationBar_shareButtonImage", "cardDetail_navigationBar_shareButtonImageColor");

        mToolbarBackButton.setVisibility(View.VISIBLE);

        Integer backgroundColor = mThemeManager.getColor("cardDetail_navigationBar_backgroundColor");
        mToolbar.setBackgroundColor(backgroundColor);

        Integer lineViewColor = mThemeManager.getColor(viewModel.isSectionColorsEnabled() ? viewModel.getBackgroundColorThemeKey() : "cardDetail_navigationBar_lineViewColor");
        mToolbarLine.setBackgroundColor(lineViewColor);
        mToolbarLine.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the title area subclass named by the theme template and adds it to the emptied title
     * container. Any template other than the three listed falls back to the default view.
     */
    private void initTitleAreaView() {
        ThemeManager.Template template = mThemeManager.getTemplate("cardDetail_titleArea_template");

        switch (template) {
            case NICHOLSON:
                mTitleArea = new NicholsonCardDetailTitleAreaView(this.getContext());
                break;
            case STREEP:
                mTitleArea = new StreepCardDetailTitleAreaView(this.getContext());
                break;
            case WHITAKER:
                mTitleArea = new WhitakerCardDetailTitleAreaView(this.getContext());
                break;
            default:
                mTitleArea = new DefaultCardDetailTitleAreaView(this.getContext());
                break;
        }

        mTitleContainer.addView(mTitleArea);
    }

    /**
     * Only two widget types are handled: expandable dates and expandable carousel. For any other
     * type, or when canShowBottomWidget is false, nothing is added.
     */
    private void showBottomWidget(CardDetailViewModel viewModel) {
        if (!viewModel.canShowBottomWidget()) {
            return;
        }

        CardDetailViewModel.BottomWidgetType type = viewModel.getBottomWidgetType();

        if (type == CardDetailViewModel.BottomWidgetType.EXPANDABLE_DATES) {
            showDateWidget(viewModel);
        } else if (type == CardDetailViewModel.BottomWidgetType.EXPANDABLE_CAROUSEL) {
            showExpandableCarouselWidget(viewModel);
        }
    }

    /**
     * Wraps a date list in an expandable widget. mDateWidgetView is assigned only here, which is
     * what later lets showCtaButton attach open and close behaviour. The same layout params object
     * is given to both widgets.
     */
    private void showDateWidget(CardDetailViewModel viewModel) {
        if (!viewModel.canShowDateWidget()) {
            return;
        }

        DateWidgetView dateWidgetView = new DateWidgetView(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateWidgetView.setLayoutParams(layoutParams);
        // Each selection colour uses the section foreground key when section colours are on.
        // Otherwise a separate calendar key is used for marker, date and time.
        dateWidgetView.setMarkerUnselectedColorThemeKey(viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_calendar_day_unselectedMarkerColor");
        dateWidgetView.setDateSelectedColorThemeKey(viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_calendar_date_selectedColor");
        dateWidgetView.setTimeSelectedColorThemeKey(viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_calendar_time_selectedColor");
        dateWidgetView.setTimesSelectable(viewModel.canSelectTimes());
        dateWidgetView.setDateItems(viewModel.getDetailDateViewModelList(), viewModel.getSelectedDateIndex());

        mDateWidgetView = dateWidgetView;

        mExpandableWidgetView = new ExpandableWidgetView(getContext());
        mExpandableWidgetView.setLayoutParams(layoutParams);
        mExpandableWidgetView.setStyle(createExpandableStyle(viewModel));
        mExpandableWidgetView.renderViewModel(viewModel.getExpandableWidgetViewModel());
        float height = this.getResources().getDimension(R.dimen.view_date_animation_height);
        // The content height comes from a dimension resource, truncated to whole pixels when cast.
        mExpandableWidgetView.setContentView(mDateWidgetView, (int) height);

        mBottomWidgetContainer.addView(mExpandableWidgetView);
    }

    /**
     * Wraps the card carousel in an expandable widget. It does nothing unless both the carousel
     * model and the expandable model exist.
     */
    private void showExpandableCarouselWidget(CardDetailViewModel viewModel) {
        if (!(viewModel.hasCarouselViewModel() && viewModel.hasExpandableWidgetViewModel())) {
            return;
        }

        mExpandableWidgetView = new ExpandableWidgetView(this.getContext());
        // Clears any state listener so that open and close events do not change CTA text for the
        // carousel variant.
        mExpandableWidgetView.setStateListener(null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mExpandableWidgetView.setLayoutParams(layoutParams);
        mExpandableWidgetView.setStyle(createExpandableStyle(viewModel));
        mExpandableWidgetView.renderViewModel(viewModel.getExpandableWidgetViewModel());

        CarouselWidgetView carouselWidgetView = createCarouselWidget(viewModel);
        // The same theme height is used for the carousel's own layout params and for the
        // expandable content height, so the two agree.
        mExpandableWidgetView.setContentView(carouselWidgetView, getCarouselHeight());

        mBottomWidgetContainer.addView(mExpandableWidgetView);
    }

    /**
     * Most style values are theme keys, resolved later by the widget. Only the arrow drawable is
     * resolved here, because it needs a tint key.
     */
    private ExpandableWidgetStyle createExpandableStyle(CardDetailViewModel viewModel) {
        ExpandableWidgetStyle style = new ExpandableWidgetStyle();

        style.setBackgroundColor("cardDetail_expandable_backgroundColor");
        style.setTopLineColor("cardDetail_expandable_lineColor");

        style.setHeaderBackgroundColor("cardDetail_expandable_header_backgroundColor");
        style.setHeaderTitleFont("cardDetail_expandable_header_textFont");
        Drawable drawable;
        // The section foreground colour is used only when section colours are on and the key
        // actually exists. Otherwise the header falls back to the fixed text and arrow colour
        // keys.
        if (viewModel.isSectionColorsEnabled() && viewModel.hasForegroundColorThemeKey()) {
            style.setHeaderTitleColor(viewModel.getForegroundColorThemeKey());
            drawable = mThemeManager.getDrawable("cardDetail_expandable_header_arrowImage", viewModel.getForegroundColorThemeKey());
        } else {
            style.setHeaderTitleColor("cardDetail_expandable_header_textColor");
            drawable = mThemeManager.getDrawable("cardDetail_expandable_header_arrowImage", "cardDetail_expandable_header_arrowImageColor");
        }
        style.setHeaderArrow(drawable);
        style.setHeaderTitleSize("cardDetail_expandable_header_textSize");
        style.setHeaderTitleCaps("cardDetail_expandable_header_textCaps");

        return style;
    }

    /**
     * Builds the carousel, themes it and renders the model. When there are cards, clicks report
     * the tapped position to the presenter, and the first card is preselected by its id.
     */
    private CarouselWidgetView createCarouselWidget(CardDetailViewModel viewModel) {
        CarouselWidgetView carouselWidgetView = new CarouselWidgetView(this.getContext());
        carouselWidgetView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getCarouselHeight()));
        carouselWidgetView.setStyle(createCarouselStyle());

        CardCarouselViewModel carouselViewModel = viewModel.getCarouselViewModel();
        carouselWidgetView.renderViewModel(carouselViewModel);

        if (carouselViewModel.hasCards()) {
            carouselWidgetView.setOnItemClickListener((view, item, position) -> getPresenter().onCarouselCardClick(position));
            // The first card is cast to CardCarouselItemViewModel to read its id, so the cards
            // list must hold that type.
            carouselWidgetView.setSelectedItem(((CardCarouselItemViewModel) carouselViewModel.getCards().get(0)).getId());
        }

        return carouselWidgetView;
    }

    private int getCarouselHeight() {
        // Theme size in pixels as a float, truncated toward zero; for example 240.7 becomes 240.
        return (int) mThemeManager.getFloatPixelSize("cardDetail_carousel_height");
    }

    /**
     * Most entries are theme keys. The two aspect ratios, the corner radius and the placeholder
     * drawable are read from the theme now, because the style takes them as values.
     */
    private CardCarouselStyle createCarouselStyle() {
        CardCarouselStyle style = new CardCarouselStyle();

        style.setBackgroundColor("cardDetail_carousel_backgroundColor");

        style.setEmptyTextFont("cardDetail_carousel_emptyTextFont");
        style.setEmptyTextColor("cardDetail_carousel_emptyTextColor");
        style.setEmptyTextSize("cardDetail_carousel_emptyTextSize");

        style.setCellTemplate("cardDetail_carousel_cell_template");
        style.setCellAspectRatio(mThemeManager.getFloat("cardDetail_carousel_cell_aspectRatio"));
        style.setCellImageAspectRatio(mThemeManager.getFloat("cardDetail_carousel_cell_imageAspectRatio"));
        style.setCellImageRadius(mThemeManager.getFloatPixelSize("cardDetail_carousel_cell_radius"));

        style.setCellBackgroundColor("cardDetail_carousel_cell_backgroundColor");
        style.setCellInfoBackgroundColor("cardDetail_carousel_cell_info_backgroundColor");
        style.setCellSelectedBorderColor("cardDetail_carousel_cell_selectedBorderColor");

        style.setCellTitleFont("cardDetail_carousel_cell_titleFont");
        style.setCellTitleColor("cardDetail_carousel_cell_titleColor");
        style.setCellTitleSize("cardDetail_carousel_cell_titleSize");

        style.setCellSubtitleFont("cardDetail_carousel_cell_subtitleFont");
        style.setCellSubtitleColor("cardDetail_carousel_cell_subtitleColor");
        style.setCellSubtitleSize("cardDetail_carousel_cell_subtitleSize");

        style.setCellImagePlaceholder(mThemeManager.getDrawable("cardDetail_carousel_cell_placeholderImage"));

        return style;
    }

    /**
     * Sets up both favourite buttons when the card can be favourited. Each one starts selected and
     * is then corrected by toggleFavourite. The in-header button is shown at full opacity, and the
     * toolbar copy stays hidden until onScrollChanged swaps them.
     */
    private void initFavouriteButton(CardDetailViewModel viewModel) {
        mIsFavouritable = viewModel.isFavouritable();
        if (mIsFavouritable) {
            String favouriteId = viewModel.getFavouriteId();
            mFavouriteButton.setSelected(mIsFavouritable);
            mToolbarFavouriteButton.setSelected(mIsFavouritable);
            // The favourite id is kept as the button's tag. Both click handlers read it from
            // there, and toggleFavourite compares incoming ids against it.
            mFavouriteButton.setTag(favouriteId);

            mFavouriteButton.setOnClickListener(view -> {
                String tag = mFavouriteButton.getTag().toString();
                getPresenter().addToFavourites(viewModel.getId(), tag);
            });

            // The toolbar copy's container uses the same tag and presenter call as the header
            // button, so both send the same card id and favourite id.
            mToolbarFavouriteButtonContainer.setOnClickListener(view -> {
                String tag = mFavouriteButton.getTag().toString();
                getPresenter().addToFavourites(viewModel.getId(), tag);
            });

            mFavouriteButton.setVisibility(View.VISIBLE);
            mFavouriteButton.setAlpha(1f);

            // Applies the real favourited state now that the tag is set. Setting the tag first is
            // required, because toggleFavourite ignores ids that do not match it.
            toggleFavourite(favouriteId, viewModel.isFavourited());
        } else {
            ((RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams()).setMargins(0, 0, 5, 0);
            mFavouriteButton.setVisibility(View.GONE);
        }

        // Runs in both branches so the toolbar favourite always starts hidden. Only
        // onScrollChanged reveals it, and only for favouritable cards.
        mToolbarFavouriteButtonContainer.setVisibility(View.GONE);
    }

    /**
     * With no images, the themed placeholder is shown with the shared scale type. Otherwise the
     * placeholder is hidden and the pager slideshow is built.
     */
    private void initGallery(CardDetailViewModel viewModel) {
        if (!viewModel.hasAtLeastOneImage()) {
            mImagePlaceholder.setScaleType(mThemeManager.getScaleType(SCALE_THEME_KEY));
            mImagePlaceholder.setImageDrawable(mPlaceholder);
            mImagePlaceholder.setVisibility(View.VISIBLE);
        } else {
            mImagePlaceholder.setVisibility(View.GONE);
            startSlideShow(viewModel);
        }
    }

    /**
     * Header-layout title. The toolbar title gets the text now but is faded in later by
     * onScrollChanged, while mTitleArea renders the full title block.
     */
    private void showTitleArea(CardDetailViewModel viewModel) {
        boolean capitalise = mThemeManager.getBoolean("cardDetail_header_title_textCaps");
        mToolbarTitle.setText(viewModel.hasMainTitle() && capitalise ? viewModel.getMainTitle().toUpperCase() : viewModel.getMainTitle());

        mThemeManager.applyTheme(mToolbarTitle, "cardDetail_header_title_textFont",
                "cardDetail_header_title_textColor", "cardDetail_header_title_textSize");

        mTitleArea.renderViewModel(viewModel);
    }

    /**
     * Exposes a bridge object to page scripts under the name "showtime". Its callback only
     * forwards video play requests to the presenter. The interface is added and JavaScript enabled
     * before the HTML loads, so scripts in the description can reach it.
     */
    private void showDescription(CardDetailViewModel viewModel) {
        WebViewJavascriptBridgeCallback callback = new WebViewJavascriptBridgeCallbackImpl();
        mBody.addJavascriptInterface(new WebViewJavascriptBridge(callback), "showtime");
        WebSettings webSettings = mBody.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The description is loaded as an HTML string in UTF-8 with no base URL and no history
        // URL.
        mBody.loadDataWithBaseURL(null, viewModel.getDescription(), "text/html", "UTF-8", null);
    }

    /**
     * Shows, themes or hides each CTA button. When neither button is shown, the bottom widget
     * container is pinned to the bottom of its parent. Otherwise that rule is removed so the
     * container can be laid out relative to the visible buttons.
     */
    private void showCtaButtons(CardDetailViewModel viewModel) {
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) mBottomWidgetContainer.getLayoutParams();
        if (!viewModel.canShowPrimaryCta() && !viewModel.canShowSecondaryCta()) {
            linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        } else {
            linearLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        if (viewModel.canShowPrimaryCta()) {
            // The enabled background follows the section foreground key when section colours are
            // on. The disabled background always uses the fixed key.
            String enabledBackgroundColorKey = viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_ctaButton_primary_enabledBackgroundColor";
            showCtaButton(viewModel.getPrimaryCta(), viewModel, mPrimaryCtaButton,
                    "cardDetail_ctaButton_primary_textFont", "cardDetail_ctaButton_primary_textColor", "cardDetail_ctaButton_primary_textSize",
                    enabledBackgroundColorKey, "cardDetail_ctaButton_primary_disabledBackgroundColor");
        } else {
            mPrimaryCtaButton.setVisibility(View.GONE);
        }

        if (viewModel.canShowSecondaryCta()) {
            String enabledBackgroundColorKey = viewModel.isSectionColorsEnabled() ? viewModel.getForegroundColorThemeKey() : "cardDetail_ctaButton_secondary_enabledBackgroundColor";
            showCtaButton(viewModel.getSecondaryCta(), viewModel, mSecondaryCtaButton,
                    "cardDetail_ctaButton_secondary_textFont", "cardDetail_ctaButton_secondary_textColor", "cardDetail_ctaButton_secondary_textSize",
                    enabledBackgroundColorKey, "cardDetail_ctaButton_secondary_disabledBackgroundColor");
        } else {
            mSecondaryCtaButton.setVisibility(View.GONE);
        }
    }

    /**
     * Themes one CTA button and wires it according to its type. BUY and BOOK pick a label from the
     * show and widget state and may open the date list on click. MAP opens the map. For any other
     * type only the background and visibility are set.
     */
    private void showCtaButton(CardDetailCtaViewModel ctaViewModel, CardDetailViewModel viewModel, View button,
                               String fontKey, String colorKey, String textKey, String enabledBackgroundColorKey, String disabledBackgroundColorKey) {
        CardDetailCallToAction.Type callToActionType = ctaViewModel.getType();

        CustomFontTextView titleTextView = button.findViewById(R.id.cta_button_title);
        // The trailing true is passed to the same applyTheme form used for other text cells in
        // this file.
        mThemeManager.applyTheme(titleTextView, fontKey, colorKey, textKey, true);

        // Label priority for buy and book: a concluded show with a disabled title shows that
        // title. Otherwise, a closed date list shows the plain title. Otherwise, a
        // performed-action title is used if present, and the plain title if not.
        if (callToActionType == CardDetailCallToAction.Type.BUY || callToActionType == CardDetailCallToAction.Type.BOOK) {
            if (viewModel.isShowConcluded() && ctaViewModel.hasDisabledActionTitle()) {
                titleTextView.setText(ctaViewModel.getDisabledActionTitle());
            } else if (viewModel.canShowDateWidget() && mExpandableWidgetView.isShrunk()) {
                titleTextView.setText(ctaViewModel.getTitle());
            } else if (ctaViewModel.hasPerformedActionTitle()) {
                titleTextView.setText(ctaViewModel.getPerformedActionTitle());
            } else {
                titleTextView.setText(ctaViewModel.getTitle());
            }

            button.setOnClickListener(view -> {
                // The first tap on an enabled button while the date list is closed only opens the
                // list. Once it is open, or when there is no date list, tapping performs book or
                // buy with the selected date.
                if (ctaViewModel.isEnabled() && viewModel.canShowDateWidget() && mExpandableWidgetView.isShrunk()) {
                    // Opening is posted to the container's message queue and re-reads the field
                    // when it runs, so it uses whatever expandable widget exists at that moment.
                    mScrollViewContainer.post(() -> {
                        if (mExpandableWidgetView != null) {
                            mExpandableWidgetView.open();
                        }
                    });
                } else {
                    if (callToActionType == CardDetailCallToAction.Type.BOOK) {
                        performBookAction(ctaViewModel, viewModel);
                    } else {
                        performBuyAction(ctaViewModel, viewModel);
                    }
                }
            });

            // Only a date list under the button (not the venue's carousel) has these states.
            if (mExpandableWidgetView != null && mDateWidgetView != null) {
                // onOpen scrolls the date list to its selection and switches the label to the
                // performed-action title for shows that have not concluded. For native ticketing
                // with BUY, it also wires date taps to a single availability check and starts a
                // check for the current date.
                mExpandableWidgetView.setStateListener(new ExpandableWidgetView.StateListener() {
                    @Override
                    public void onOpen() {
                        mDateWidgetView.showSelectedDate();

                        if (!viewModel.isShowConcluded() && ctaViewModel.hasPerformedActionTitle()) {
                            titleTextView.setText(ctaViewModel.getPerformedActionTitle());
                        }

                        if (viewModel.isTicketServiceNative() && !viewModel.isShowConcluded() && callToActionType == CardDetailCallToAction.Type.BUY) {
                            mDateWidgetView.setOnDateClickListener(() -> getPresenter().checkRerunAvailability(mDateWidgetView.getSelectedDate()));
                            getPresenter().checkRerunsAvailability(viewModel.getId(), mDateWidgetView.getSelectedDate());
                        }
                    }

                    @Override
                    public void onClose() {
                        if (!viewModel.isShowConcluded()) {
                            renderBuyCta(ctaViewModel);
                            titleTextView.setText(ctaViewModel.getTitle());
                        }
                    }
                });
            }
        } else if (callToActionType == CardDetailCallToAction.Type.MAP) {
            titleTextView.setText(ctaViewModel.getTitle());
            button.setOnClickListener(view -> performMapAction(viewModel));
        }

        // The background colour depends only on the CTA being enabled, not on its type, so every
        // shown button gets one.
        if (ctaViewModel.isEnabled()) {
            button.setBackgroundColor(mThemeManager.getColor(enabledBackgroundColorKey));
        } else {
            button.setBackgroundColor(mThemeManager.getColor(disabledBackgroundColorKey));
        }

        button.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the secondary CTA with the performed-action title and enabled colour. While the
     * model reports checking, the label is swapped for a dots animation. It does nothing once the
     * fragment has no activity.
     */
    @Override
    public void renderBuyCta(CardDetailCtaViewModel ctaViewModel) {
        if (getActivity() != null) {
            CustomFontTextView titleTextView = mSecondaryCtaButton.findViewById(R.id.cta_button_title);
            titleTextView.setText(ctaViewModel.getPerformedActionTitle());

            mSecondaryCtaButton.setBackgroundColor(ctaViewModel.isEnabled()
                    ? mThemeManager.getColor("cardDetail_ctaButton_secondary_enabledBackgroundColor")
                    : mThemeManager.getColor("cardDetail_ctaButton_secondary_disabledBackgroundColor"));
            // Label and dots visibility are switched on the UI thread, so the toggle lands on the
            // UI thread even if this method is called from elsewhere.
            getActivity().runOnUiThread(() -> {
                if (ctaViewModel.isChecking() && mSecondaryCtaButton != null) {
                    showDotsAnimation();
                    titleTextView.setVisibility(View.GONE);
                } else {
                    titleTextView.setVisibility(View.VISIBLE);
                    hideDotsAnimation();
                }
            });
        }
    }

    /**
     * Creates a new three-dot loader with themed colours each time and replaces whatever was in
     * the dots container, so repeated calls never stack loaders.
     */
    private void showDotsAnimation() {
        LinearLayout linearLayout = mSecondaryCtaButton.findViewById(R.id.dots_container);
        mLinearDotsLoader = new LinearDotsLoader(getContext());
        mLinearDotsLoader.setSelectedColor(mThemeManager.getColor("cardDetail_ctaButton_dots_primaryColor"));
        mLinearDotsLoader.setDefaultColor(mThemeManager.getColor("cardDetail_ctaButton_dots_secondaryColor"));
        mLinearDotsLoader.setSingleDir(true);
        mLinearDotsLoader.setNoOfDots(3);
        mLinearDotsLoader.setSelRadius(7);
        mLinearDotsLoader.setRadius(7);
        mLinearDotsLoader.setDotsDistance(20);
        linearLayout.removeAllViews();
        linearLayout.addView(mLinearDotsLoader);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stops only the most recently created loader, then hides the container. It is safe to call
     * before any loader exists.
     */
    private void hideDotsAnimation() {
        LinearLayout linearLayout = mSecondaryCtaButton.findViewById(R.id.dots_container);
        if (mLinearDotsLoader != null) {
            mLinearDotsLoader.stopAnimation();
        }
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Date choice for booking: the view model's default date when the CTA is enabled, otherwise
     * none. A visible date widget overrides this with its selection. A missing date is sent as -1
     * instead of epoch millis.
     */
    private void performBookAction(CardDetailCtaViewModel ctaViewModel, CardDetailViewModel viewModel) {
        Date date = ctaViewModel.isEnabled() ? viewModel.getDefaultDate() : null;

        if (viewModel.canShowDateWidget()) {
            date = mDateWidgetView.getSelectedDate();
        }

        Bundle bundle = new Bundle();
        bundle.putString("itemTitle", viewModel.getMainTitle());
        bundle.putLong("date", date != null ? date.getTime() : -1);
        bundle.putBoolean("showConcluded", viewModel.isShowConcluded());

        // The presenter lookup can return null, for example if none is registered under the tag,
        // so the action is skipped in that case.
        CardDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.performCallToAction(CardDetailCallToAction.Type.BOOK, bundle);
        }
    }

    /**
     * Same date rules as performBookAction, but the bundle carries the item id instead of the
     * title and the action type is BUY.
     */
    private void performBuyAction(CardDetailCtaViewModel ctaViewModel, CardDetailViewModel viewModel) {
        Date date = ctaViewModel.isEnabled() ? viewModel.getDefaultDate() : null;

        if (viewModel.canShowDateWidget()) {
            date = mDateWidgetView.getSelectedDate();
        }

        Bundle bundle = new Bundle();
        bundle.putString("itemId", viewModel.getId());
        bundle.putLong("date", date != null ? date.getTime() : -1);
        bundle.putBoolean("showConcluded", viewModel.isShowConcluded());

        CardDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.performCallToAction(CardDetailCallToAction.Type.BUY, bundle);
        }
    }

    /**
     * Sends the item id, point-of-interest id and title as a MAP action. No date is involved.
     */
    private void performMapAction(CardDetailViewModel viewModel) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", viewModel.getId());
        bundle.putInt("poiId", viewModel.getPoiId());
        bundle.putString("itemTitle", viewModel.getMainTitle());

        CardDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.performCallToAction(CardDetailCallToAction.Type.MAP, bundle);
        }
    }

    /**
     * The top left/right pair is shown when either link exists, and each half is filled only when
     * its own link exists. The middle section inflates a fixed layout with three slots and fills
     * at most the first three link models. Any further models are not shown.
     */
    private void showLinks(CardDetailViewModel viewModel) {
        boolean show = false;

        if (viewModel.hasLeftLink() || viewModel.hasRightLink()) {
            show = true;
        }

        if (viewModel.hasLeftLink()) {
            CardDetailLeftLinkViewModel leftLinkViewModel = viewModel.getLeftLinkViewModel();
            mTopLeftLinkTitle.setText(leftLinkViewModel.getTitle());
            mTopLeftLinkSubtitle.setText(leftLinkViewModel.getSubtitle());

            mTopLeftLink.setOnClickListener(view -> getPresenter().onLinkClick(leftLinkViewModel.getId(), leftLinkViewModel.getType()));
        }

        if (viewModel.hasRightLink()) {
            CardDetailRightLinkViewModel rightLinkViewModel = viewModel.getRightLinkViewModel();
            mTopRightLinkTitle.setText(rightLinkViewModel.getTitle());
            mTopRightLinkSubtitle.setText(rightLinkViewModel.getSubtitle());

            mTopRightLink.setOnClickListener(view -> getPresenter().onLinkClick(rightLinkViewModel.getId(), rightLinkViewModel.getType()));
        }

        if (show) {
            mTopLeftAndRightLinks.setVisibility(View.VISIBLE);

        } else {
            mTopLeftAndRightLinks.setVisibility(View.GONE);
        }

        if (viewModel.hasLinkedViewModels()) {
            // Inflated with the container as parent but not attached, so its layout params fit the
            // container. It is added only at the end, after all slots are filled.
            View parent = LayoutInflater.from(getContext()).inflate(R.layout.view_links, mMiddleLinksContainer, false);

            View firstLinkedEvent = parent.findViewById(R.id.first_linked_event);

            CustomFontAutofitTextView linkTitleLabel = parent.findViewById(R.id.card_detail_link_title_label);
            mThemeManager.applyTheme(linkTitleLabel, "cardDetail_links_title_textFont", "cardDetail_links_title_textColor", "cardDetail_links_title_textSize");
            linkTitleLabel.setText(viewModel.getLinksTitle());

            List<CardDetailLinkViewModel> linkViewModels = viewModel.getLinkViewModels();

            if (linkViewModels.size() > 0) {
                showLinkedEvent(firstLinkedEvent, linkViewModels.get(0));
            }

            View secondLinkedEvent = parent.findViewById(R.id.second_linked_event);
            if (linkViewModels.size() > 1) {
                showLinkedEvent(secondLinkedEvent, linkViewModels.get(1));
            }

            View thirdLinkedEvent = parent.findViewById(R.id.third_linked_event);
            if (linkViewModels.size() > 2) {
                showLinkedEvent(thirdLinkedEvent, linkViewModels.get(2));
            }

            if (viewModel.hasLinkedCardsMarginTop()) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mMiddleLinksContainer.getLayoutParams();
                // The top margin is applied only when the view model says it has one. A null value
                // becomes 0, and the other three margins are reset to 0.
                linearLayoutParams.setMargins(0, viewModel.getLinkedCardsMarginTop() != null ? viewModel.getLinkedCardsMarginTop() : 0, 0, 0);
            }

            mMiddleLinksContainer.addView(parent);
        }
    }

    /**
     * Themes one linked-card slot, fills its texts, sends taps to the presenter with the link's id
     * and type, and makes the slot visible.
     */
    private void showLinkedEvent(View linkedCardView, CardDetailLinkViewModel linkedCardViewModel) {
        CustomFontTextView titleTextView = linkedCardView.findViewById(R.id.title);
        CustomFontTextView subtitleTextView = linkedCardView.findViewById(R.id.subtitle);
        ImageView arrowImageView = linkedCardView.findViewById(R.id.arrow);

        mThemeManager.applyTheme(titleTextView, "cardDetail_links_cell_title_textFont", "cardDetail_links_cell_title_textColor", "cardDetail_links_cell_title_textSize", true);
        mThemeManager.applyTheme(subtitleTextView, "cardDetail_links_cell_subtitle_textFont", "cardDetail_links_cell_subtitle_textColor", "cardDetail_links_cell_subtitle_textSize", true);
        mThemeManager.applyTheme(arrowImageView, "cardDetail_links_cell_arrowImage", "cardDetail_links_cell_arrowImageColor");

        // The arrow image is rotated 180 degrees so the shared arrow drawable points the other way
        // in these cells.
        arrowImageView.setRotation(180f);

        titleTextView.setText(linkedCardViewModel.getTitle());
        subtitleTextView.setText(linkedCardViewModel.getSubtitle());
        linkedCardView.setOnClickListener(view -> getPresenter().onLinkClick(linkedCardViewModel.getId(), linkedCardViewModel.getType()));
        linkedCardView.setBackgroundColor(mThemeManager.getColor("cardDetail_links_cell_backgroundColor"));
        linkedCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds an audio row only when the view model has audio. Tapping it opens the full-screen
     * player with the card id and the audio id.
     */
    private void showAudioDetailWidget(CardDetailViewModel viewModel) {
        if (!viewModel.isAudioPresent()) {
            return;
        }

        CardDetailAudioWidgetViewModel audioWidget = viewModel.getAudioWidget();
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.view_audio_widget, mAudioWidgetContainer, false);

        CustomFontTextView titleTextView = parent.findViewById(R.id.title);
        CustomFontTextView subtitleTextView = parent.findViewById(R.id.subtitle);
        ImageView playButtonImageView = parent.findViewById(R.id.play);

        mThemeManager.applyTheme(titleTextView, "cardDetail_audio_title_textFont", "cardDetail_audio_title_textColor", "cardDetail_audio_title_textSize", true);
        mThemeManager.applyTheme(subtitleTextView, "cardDetail_audio_subtitle_textFont", "cardDetail_audio_subtitle_textColor", "cardDetail_audio_subtitle_textSize", true);
        mThemeManager.applyTheme(playButtonImageView, "cardDetail_audio_playButtonImage", "cardDetail_audio_playButtonImageColor");

        titleTextView.setText(audioWidget.getTitle());
        subtitleTextView.setText(audioWidget.getSubtitle());

        parent.setOnClickListener(view -> getPresenter().showAudioPlayerFullScreen(viewModel.getId(), audioWidget.getAudioId()));
        parent.setBackgroundColor(mThemeManager.getColor("cardDetail_audio_backgroundColor"));
        parent.setVisibility(View.VISIBLE);

        mAudioWidgetContainer.addView(parent);
    }

    /**
     * Builds the pager adapter from the image URLs and the saved gallery theme keys. With a single
     * image, paging is disabled and there is no indicator or auto-cycling. With more, a touch
     * listener, a page indicator sized to the URL count and the auto-cycle are added.
     */
    private void startSlideShow(CardDetailViewModel viewModel) {
        List<String> imageUrls = viewModel.getImageUrls();
        // Color.TRANSPARENT is passed as the fallback colour to use when the theme lookup has no
        // value.
        Integer backgroundColor = mThemeManager.getColor(IMAGE_BACKGROUND_THEME_KEY, Color.TRANSPARENT);
        CardDetailPagerAdapter adapter = new CardDetailPagerAdapter(getActivity(), getPresenter(),
                mThemeManager.getScaleType(SCALE_THEME_KEY), backgroundColor,
                mGalleryTheme.getString("toolbarTitleColor"), mGalleryTheme.getString("closeButtonColor"),
                mGalleryTheme.getString("backgroundColor"), imageUrls);
        mViewPager.setAdapter(adapter);

        mHasMoreThanOneImage = viewModel.hasMoreThanOneImage();
        if (!mHasMoreThanOneImage) {
            mViewPager.setPagingEnabled(false);
        } else {
            mViewPager.setOnTouchListener(new ViewPagerOnTouchListener(imageUrls));
            PageIndicator pageIndicator = new PageIndicator(getActivity(), mIndicatorsContainer, mViewPager, R.drawable.gallery_indicator);
            pageIndicator.setPageCount(imageUrls.size());
            pageIndicator.show();
            startAutoCycle();
        }
    }

    /**
     * Starts the slideshow. Any earlier runnable is removed from the old handler first, so a
     * second render does not leave two cycles running. Each step moves one page with animation and
     * schedules the next after 4000 ms, as long as mStopSliding is false.
     */
    private void startAutoCycle() {
        if (mViewPagerHandler != null && mViewPagerRunnable != null) {
            mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
        }

        mViewPagerHandler = new Handler();
        mViewPagerRunnable = () -> {
            if (!mStopSliding) {
                // When the current item equals this fixed index, the pager jumps back to page 0.
                // Otherwise it advances by one.
                if (mViewPager.getCurrentItem() == ((999))) {
                    mViewPager.setCurrentItem(0, true);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }

                // Rescheduling happens only inside the not-stopped branch. Once mStopSliding is
                // true the chain ends, and only onScrollChanged or the touch listener posts it
                // again.
                mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
            }
        };

        mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
    }

    /**
     * INVISIBLE hides the share button but keeps its space in the toolbar, unlike GONE. The
     * listener is set either way, but an invisible view receives no clicks.
     */
    private void initShareButton(CardDetailViewModel viewModel) {
        if(viewModel.canBeShared()) {
            mToolbarShareButtonContainer.setVisibility(View.VISIBLE);
        } else {
            mToolbarShareButtonContainer.setVisibility(View.INVISIBLE);
        }

        // A share attempt is tracked with the card title as item_id before the presenter performs
        // the share.
        mToolbarShareButtonContainer.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", mCardDetailTitle);
            mAnalyticsManager.trackEvent(Analytics.Event.SHARE_ATTEMPT, bundle);
            getPresenter().share();
        });
    }

    /**
     * Applies a favourite result only when the id matches the tag stored by initFavouriteButton.
     * Other ids are ignored. An add-to-wish-list event is tracked only for favourited true, and
     * both buttons get the new selected state.
     */
    @Override
    public void toggleFavourite(String favouriteId, boolean favourited) {
        if (mFavouriteButton.getTag() != null && mFavouriteButton.getTag().equals(favouriteId)) {
            if (favourited){
                Bundle bundle = new Bundle();
                bundle.putString("item_id", mCardDetailTitle);
                mAnalyticsManager.trackEvent(Analytics.Event.ADD_TO_WISH_LIST, bundle);
            }
            mFavouriteButton.setSelected(favourited);
            mToolbarFavouriteButton.setSelected(favourited);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, int oldScrollY) {
        boolean atTop = scrollY == 0;


        mViewPager.setPagingEnabled(atTop);
        mIndicatorsContainer.setVisibility(atTop ? View.VISIBLE : View.GONE);

        if (atTop) {
            if (mHasMoreThanOneImage) {
                mStopSliding = false;
                // mHasMoreThanOneImage is true only after startSlideShow has called
                // startAutoCycle, so the handler and runnable exist here.
                mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
                mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
            }
            mScrollViewContainer.bringChildToFront(mHeaderContainer);
        } else {
            // mStopSliding is checked so the callbacks are removed only once per scroll away from
            // the top.
            if (mViewPagerHandler != null && !mStopSliding) {
                mStopSliding = true;
                mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
            }
            mScrollViewContainer.bringChildToFront(mScrollView);
        }

        // FAV
        boolean show = false;
        if (mIsFavouritable) {
            // Fade distances come from the header favourite button's height. Up to half its height
            // it fades out in place. Between half and full height the toolbar copy fades in, and
            // beyond that the toolbar copy is fully opaque. For example, with a height of 80,
            // scrollY 20 gives alpha 0.5 on the header button, 60 gives 0.5 on the toolbar button,
            // and 100 gives 1.
            float heart = mFavouriteButton.getBottom() - mFavouriteButton.getTop();
            float fadeEnd = heart / 2;
            float alpha;

            // Calculate alpha for what is showing now
            if (scrollY <= fadeEnd) {
                alpha = (1f - ((float) scrollY / (float) fadeEnd));
                mFavouriteButton.setAlpha(alpha);
            } else if (scrollY > fadeEnd && scrollY <= heart) {
                alpha = (((float) scrollY - (float) fadeEnd) / ((float) heart - (float) fadeEnd));
                show = true;
            } else {
                alpha = 1f;
                show = true;
            }


            // Set alpha for what is showing now
            if (show) {
                mToolbarFavouriteButton.setAlpha(alpha);
                mFavouriteButton.setVisibility(View.GONE);
                mToolbarFavouriteButtonContainer.setVisibility(View.VISIBLE);
            } else {
                mFavouriteButton.setVisibility(View.VISIBLE);
                mToolbarFavouriteButtonContainer.setVisibility(View.GONE);
            }
        }


        // TITLE
        float titleHeight = mTitleArea.getTitleMeasuredHeight();
        float finalHeight = mViewPagerContainer.getMeasuredHeight();
        float toolbarHeight = mToolbar.getMeasuredHeight();
        float fadeStart = 0;
        float fadeEnd = titleHeight;
        float fadeTotal = fadeEnd - fadeStart;
        float distanceFromScrollYStart = (finalHeight - titleHeight) + fadeStart - toolbarHeight;
        float distanceFromScrollYEnd = (finalHeight - titleHeight) + fadeEnd - toolbarHeight;
        float distanceFromScrollYTotal = distanceFromScrollYEnd - distanceFromScrollYStart;
        distanceFromScrollYStart += titleHeight;
        distanceFromScrollYEnd += titleHeight;
        show = false;
        float alpha = 1;

        // Calculate alpha for what is showing now
        if ((scrollY - distanceFromScrollYStart) >= 0 && (scrollY - distanceFromScrollYEnd) <= 0) {
            alpha = ((scrollY - distanceFromScrollYStart) / distanceFromScrollYTotal);
            show = true;
        } else if ((scrollY - distanceFromScrollYStart) < 0){
            alpha = (1 - ((scrollY - distanceFromScrollYEnd) / distanceFromScrollYTotal));
            show = false;
        } else {
            show = true;
        }


        // Set alpha for what is showing now
        if (show) {
            mToolbarTitle.setAlpha(alpha);
            mToolbarTitle.setVisibility(View.VISIBLE);
        } else {
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute, then reads it as a pixel dimension from the
     * resolved style, returning 0 if it is missing. The TypedArray is recycled after reading, as
     * the Android API requires.
     */
    private int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        TypedArray actionBarSizeTypedArray = getActivity().obtainStyledAttributes(typedValue.resourceId, new int[]{R.attr.actionBarSize});
        int size = actionBarSizeTypedArray.getDimensionPixelSize(0, 0);
        actionBarSizeTypedArray.recycle();
        return size;
    }

    /**
     * Looks up the presenter registered on the host under the tag passed in the arguments. The
     * cast requires the host activity to be MainActivity.
     */
    private CardDetailPresenter getPresenter() {
        String tag = getArguments().getString("modulePresenterTag");
        return ((CardDetailPresenter) ((MainActivity) getActivity()).getPresenter(tag));
    }

    /**
     * Records a screen view named after the main title, plus a VIEW_ITEM event carrying the same
     * title as item_id.
     */
    private void trackScreen(CardDetailViewModel viewModel) {
        mAnalyticsManager.trackScreen(getActivity(), viewModel.getMainTitle());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", viewModel.getMainTitle());
        mAnalyticsManager.trackEvent(Analytics.Event.VIEW_ITEM, bundle);
    }



    /**
     * Receives calls from the description page's script bridge and forwards video play requests,
     * with the video id and autoplay flag, to the presenter.
     */
    private class WebViewJavascriptBridgeCallbackImpl implements WebViewJavascriptBridgeCallback {

        @Override
        public void onPlayVideoCallReceived(final String videoId, final boolean autoPlay) {
            getPresenter().playVideo(videoId, autoPlay);
        }
    }

    /**
     * Stops auto-cycling while the user drags the gallery and resumes it with a fresh 4000 ms
     * delay when the finger lifts. It is attached only when there is more than one image.
     */
    private class ViewPagerOnTouchListener implements View.OnTouchListener {

        private List<String> mImageUrls;

        ViewPagerOnTouchListener(List<String> imageUrls) {
            mImageUrls = imageUrls;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stops the parent from intercepting this gesture, so a horizontal swipe is not taken
            // over by the enclosing scroll view.
            v.getParent().requestDisallowInterceptTouchEvent(true);

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The listener is attached only after startSlideShow has run, so by the time a
                    // touch arrives startAutoCycle has created the handler used here.
                    if (mImageUrls != null && mImageUrls.size() != 0) {
                        mStopSliding = false;
                        mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
                        mViewPagerHandler.postDelayed(mViewPagerRunnable, 4000);
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mViewPagerHandler != null && !mStopSliding) {
                        mStopSliding = true;
                        mViewPagerHandler.removeCallbacks(mViewPagerRunnable);
                    }
                    break;
            }

            // Returning false leaves the event unconsumed, so the ViewPager still handles the
            // swipe itself.
            return false;
        }
    }
}
