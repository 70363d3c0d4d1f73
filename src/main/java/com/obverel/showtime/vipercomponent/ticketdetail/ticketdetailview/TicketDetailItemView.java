/*
 * Renders one ticket as a card during construction: it inflates the item layout, looks up the
 * child views, styles them through ThemeManager keys, then fills them from a TicketViewModel.
 * Glide loads the card image, the barcode string is drawn as a CODE_128 bitmap, and the outer
 * scroll view is clipped to rounded corners. Tapping the location icon reports the ticket's
 * coordinates to the listener set through setOnClickListener. renderViewModel is only called from
 * init, so the view model has to be in place before init runs, and nothing re-renders afterwards.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.module.map.view.model.MapItemViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketViewModel;

import javax.inject.Inject;

/**
 * Custom view used to represent a ticket detail.
 */
public class TicketDetailItemView extends RelativeLayout {

    private static final String TAG = "TicketDetailItemView";

    /**
     * Injected in init before any theme lookup; package-visible so the members injector in this
     * package can assign it.
     */
    @Inject
    ThemeManager mThemeManager;

    @Inject
    ResourceManager mResourceManager;

    private CustomFontTextView mCardTitle;
    private CustomFontTextView mCardSubtitle;
    private CustomFontTextView mBarcode;
    private CustomFontTextView mTicketNumber;
    private CustomFontTextView mNameLabel;
    private CustomFontTextView mName;
    private CustomFontTextView mSeatInfoLabel;
    private CustomFontTextView mSeatInfo;
    private CustomFontTextView mDateLabel;
    private CustomFontTextView mDate;
    private CustomFontTextView mLocationLabel;
    private CustomFontTextView mLocationTitle;
    private CustomFontTextView mLocationSubtitle;
    private ImageView mLocationIcon;
    private CustomFontTextView mTransactionalCodeLabel;
    private CustomFontTextView mTransactionalCode;
    /**
     * Created from the constructing context in init, so image requests follow that context's
     * lifecycle as Glide manages it.
     */
    protected RequestManager mGlideRequestManager;
    /**
     * Theme drawable shown in the card image while its Glide request is pending.
     */
    private Drawable mPlaceholder;
    private ImageView mCardImage;
    private ImageView mBarcodeImage;
    /**
     * Receives directions requests; it may be set after construction because the location icon's
     * click handler reads it only when tapped.
     */
    private OnClickListener mListener;
    private TicketViewModel mViewModel;

    /**
     * Because this interface is declared inside the class, it hides View.OnClickListener here, so
     * setOnClickListener below is an overload taking coordinates, not the View click listener.
     */
    public interface OnClickListener {
        void onShowDirectionsClicked(double latitude, double longitude);
    }

    /**
     * The only constructor that supplies a view model; it is assigned before init because init
     * renders straight away.
     */
    public TicketDetailItemView(Context context, TicketViewModel viewModel) {
        super(context);
        mViewModel = viewModel;
        init(context);
    }

    public TicketDetailItemView(Context context) {
        super(context);
        init(context);
    }

    public TicketDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TicketDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: injection must precede the theme lookups, inflation must precede
     * findViewById, and the views must be found before initTheme and renderViewModel use them.
     */
    private void init(Context context) {
        ((Application) ((Activity) context).getApplication()).getComponent().inject(this);
        // Inflates the layout with this view as the parent, so its children become children of
        // this RelativeLayout.
        inflate(context, R.layout.fragment_ticket_detail_item, this);

        mGlideRequestManager = Glide.with(context);

        mPlaceholder = mThemeManager.getDrawable("cardList_cell_placeholderImage");
        mCardImage = findViewById(R.id.card_image);
        mCardTitle = findViewById(R.id.card_title);
        mCardSubtitle = findViewById(R.id.card_subtitle);
        mBarcode = findViewById(R.id.barcode);
        mBarcodeImage = findViewById(R.id.barcode_image);
        mTicketNumber = findViewById(R.id.ticket_number);
        mNameLabel = findViewById(R.id.name_label);
        mName = findViewById(R.id.name);
        mSeatInfoLabel = findViewById(R.id.seat_info_label);
        mSeatInfo = findViewById(R.id.seat_info);
        mDateLabel = findViewById(R.id.date_label);
        mDate = findViewById(R.id.date);
        mLocationLabel = findViewById(R.id.location_label);
        mLocationTitle = findViewById(R.id.location_title);
        mLocationSubtitle = findViewById(R.id.location_subtitle);
        mLocationIcon = findViewById(R.id.location_icon);
        mTransactionalCodeLabel = findViewById(R.id.transactional_code_label);
        mTransactionalCode = findViewById(R.id.transactional_code);

        // Read once in pixels and captured by the outline provider below.
        final int cornerRadius = getResources().getDimensionPixelSize(
                R.dimen.ticket_detail_background_corner_radius);
        final View scrollView = findViewById(R.id.scroll_view);

        scrollView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's current size each time the outline is requested, so the
                // rounded rectangle follows any resize of the scroll view.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without this the outline only shapes shadows; enabling it clips the scroll view's
        // content to the rounded corners.
        scrollView.setClipToOutline(true);

        initTheme();

        renderViewModel();
    }

    /**
     * Styles each text view with the font, color and size keys of its section; labels use the
     * title keys and values use the value keys.
     */
    private void initTheme() {
        mThemeManager.applyTheme(mCardTitle, "ticketDetail_content_header_titleFont",
                "ticketDetail_content_header_titleColor",
                "ticketDetail_content_header_titleSize", true);

        mThemeManager.applyTheme(mCardSubtitle, "ticketDetail_content_header_subtitleFont",
                "ticketDetail_content_header_subtitleColor",
                "ticketDetail_content_header_subtitleSize", true);

        mThemeManager.applyTheme(mBarcode, "ticketDetail_content_barcodeFont",
                "ticketDetail_content_barcodeColor",
                "ticketDetail_content_barcodeSize", true);

        mThemeManager.applyTheme(mTicketNumber, "ticketDetail_content_ticket_textFont",
                "ticketDetail_content_ticket_textColor",
                "ticketDetail_content_ticket_textSize", true);

        mThemeManager.applyTheme(mNameLabel, "ticketDetail_content_name_titleFont",
                "ticketDetail_content_name_titleColor",
                "ticketDetail_content_name_titleSize", true);

        mThemeManager.applyTheme(mName, "ticketDetail_content_name_valueFont",
                "ticketDetail_content_name_valueColor",
                "ticketDetail_content_name_valueSize", true);

        mThemeManager.applyTheme(mSeatInfoLabel, "ticketDetail_content_places_titleFont",
                "ticketDetail_content_places_titleColor",
                "ticketDetail_content_places_titleSize", true);

        mThemeManager.applyTheme(mSeatInfo, "ticketDetail_content_places_valueFont",
                "ticketDetail_content_places_valueColor",
                "ticketDetail_content_places_valueSize", true);

        mThemeManager.applyTheme(mDateLabel, "ticketDetail_content_time_titleFont",
                "ticketDetail_content_time_titleColor",
                "ticketDetail_content_time_titleSize", true);

        mThemeManager.applyTheme(mDate, "ticketDetail_content_time_valueFont",
                "ticketDetail_content_time_valueColor",
                "ticketDetail_content_time_valueSize", true);

        mThemeManager.applyTheme(mLocationLabel, "ticketDetail_content_location_titleFont",
                "ticketDetail_content_location_titleColor",
                "ticketDetail_content_location_titleSize", true);

        // The location title and subtitle share one set of value keys and use the overload without
        // the trailing flag.
        mThemeManager.applyTheme(mLocationTitle, "ticketDetail_content_location_valueFont",
                "ticketDetail_content_location_valueColor", "ticketDetail_content_location_valueSize");
        mThemeManager.applyTheme(mLocationSubtitle, "ticketDetail_content_location_valueFont",
                "ticketDetail_content_location_valueColor", "ticketDetail_content_location_valueSize");
        mThemeManager.applyTheme(mLocationIcon, "ticketDetail_content_locationImage",
                "ticketDetail_content_locationImageColor");

        mThemeManager.applyTheme(mTransactionalCodeLabel,
                "ticketDetail_content_transaction_titleFont",
                "ticketDetail_content_transaction_titleColor",
                "ticketDetail_content_transaction_titleSize",
                true);

        mThemeManager.applyTheme(mTransactionalCode,
                "ticketDetail_content_transaction_valueFont",
                "ticketDetail_content_transaction_valueColor",
                "ticketDetail_content_transaction_valueSize",
                true);
    }

    /**
     * Starts the image load and the barcode first, then fills the text fields; a barcode failure
     * is caught inside generateBarcode, so the text still renders.
     */
    private void renderViewModel() {
        loadImage();
        generateBarcode();

        // Each caps flag is a theme boolean; when true the value is upper-cased with the default
        // locale, so a title of "Hamlet" shows as "HAMLET".
        boolean isTitleCapsOn = mThemeManager.getBoolean("ticketDetail_content_header_titleCaps");
        mCardTitle.setText(isTitleCapsOn ?
                mViewModel.getCardTitle().toUpperCase() : mViewModel.getCardTitle());

        boolean isSubtitleCapsOn = mThemeManager.getBoolean("ticketDetail_content_header_subtitleCaps");
        mCardSubtitle.setText(isSubtitleCapsOn ? mViewModel.getCardSubtitle().toUpperCase()
                : mViewModel.getCardSubtitle());

        mBarcode.setText(mViewModel.getBarcode());

        boolean isTicketTextCapsOn = mThemeManager.getBoolean("ticketDetail_content_ticket_textCaps");
        mTicketNumber.setText(isTicketTextCapsOn ? mViewModel.getTicketNumber().toUpperCase()
                : mViewModel.getTicketNumber());

        mNameLabel.setText(mResourceManager.getString(R.string.ticketDetail_name));
        mName.setText(mViewModel.getFullName());

        mSeatInfoLabel.setText(mResourceManager.getString(R.string.ticketDetail_seat));
        mSeatInfo.setText(mViewModel.getSeatInfo());

        mDateLabel.setText(mResourceManager.getString(R.string.ticketDetail_date));
        mDate.setText(mViewModel.getDate());

        mLocationLabel.setText(mResourceManager.getString(R.string.ticketDetail_location));
        // The coordinates come from this map item, but the listener is looked up at tap time, so
        // the adapter's setOnClickListener call, made after this view has rendered, still takes
        // effect.
        final MapItemViewModel directionsMapItem = mViewModel.getDirectionsMapItem();
        mLocationIcon.setOnClickListener(view ->
                mListener.onShowDirectionsClicked(directionsMapItem.getLatitude(), directionsMapItem.getLongitude()));
        mLocationTitle.setText(directionsMapItem.getTitle());
        mLocationSubtitle.setText(directionsMapItem.getSubtitle());

        mTransactionalCodeLabel.setText(mResourceManager.getString(R.string.ticketDetail_transactionalCode));
        mTransactionalCode.setText(mViewModel.getTransactionalCode());
    }

    /**
     * Replaces any earlier listener; the location icon uses whichever listener is current when it
     * is tapped.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    private void loadImage() {
        // Loads the view model's image URL into the card image with the theme placeholder;
        // dontAnimate turns off Glide's transition, so the image appears without a fade.
        mGlideRequestManager
                .load(mViewModel.getImageUrl())
                .placeholder(mPlaceholder)
                .dontAnimate()
                .into(mCardImage);
    }

    private void generateBarcode() {
        try {
            // Encodes the barcode string as CODE_128 into a 1000 by 300 pixel bitmap.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(mViewModel.getBarcode(),
                    BarcodeFormat.CODE_128, 1000, 300);
            mBarcodeImage.setImageBitmap(bitmap);
        } catch (Exception exception) {
            Log.e(TAG, exception, "An error occurred while generating barcode");
        }
    }
}
