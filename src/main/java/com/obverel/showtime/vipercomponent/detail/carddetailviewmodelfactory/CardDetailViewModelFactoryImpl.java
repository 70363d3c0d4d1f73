/*
 * Builds a CardDetailViewModel from a presenter model in one pass of create. That pass sets
 * identity and flags, section colours, six configured texts, gallery urls, the description HTML,
 * the date state, the call-to-action buttons, up to LINKS_SIZE links and one bottom widget. The
 * presenter's date list is read many times and must be non-null. create stores the default date
 * before addDateWidget runs, because that method reads it back to preselect a day and time. Texts
 * come from the view model configuration filled with the card's fields, while colours and caps
 * flags come from theme keys, and subclasses can override the protected steps.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.model.Image;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailCallToAction;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailLinkPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailSpecialContentPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailCtaViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailDateViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailLinkViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailTimeViewModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Constructs a ViewModel according to the global card detail view: texts from the view model
 * configuration, gallery, description, CTAs (MAP as primary, BUY or BOOK as secondary), links,
 * and a bottom widget with the special contents of the venue or the dates of the card. The
 * detail factories of the variants extend it.
 */
public class CardDetailViewModelFactoryImpl implements CardDetailViewModelFactory {

    /**
     * These three fields are protected, so subclasses read them directly.
     */
    protected final ResourceManager mResourceManager;
    protected final ThemeManager mThemeManager;
    protected final ViewModelConfigurationManager mViewModelConfigurationManager;

    public CardDetailViewModelFactoryImpl(ResourceManager resourceManager,
                                          ThemeManager themeManager,
                                          ViewModelConfigurationManager viewModelConfigurationManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;
    }

    /**
     * The three flags are passed by the presenter as: the card is in the wish list, the customer
     * is logged in, the fine location permission is granted.
     */
    @Override
    public CardDetailViewModel create(CardDetailPresenterModel presenterModel, Bundle extras, boolean isFavourite,
                                      boolean isCustomerLogged, boolean isLocationPermissionGranted) {
        CardDetailViewModel viewModel = new CardDetailViewModel();
        viewModel.setId(presenterModel.getId());
        viewModel.setType(presenterModel.getCardType());
        // A card without a location gets poi id 0 rather than null.
        viewModel.setPoiId(presenterModel.getLocationId() != null ? presenterModel.getLocationId() : 0);
        viewModel.setFavouriteId(presenterModel.getFavouriteId());
        viewModel.setFavourited(isFavourite);
        viewModel.setCustomerLogged(isCustomerLogged);
        viewModel.setSharable(presenterModel.canBeShared());
        viewModel.setTicketServiceNative(presenterModel.isTicketServiceNative());
        setSectionColors(viewModel, presenterModel.getCardType());

        // Each of the six texts has its own configuration key and its own theme caps flag, so a
        // theme can upper-case titles without upper-casing values.
        viewModel.setMainTitle(getViewModelConfigurationValue("cardDetail.mainTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_title_textCaps")));
        viewModel.setSecondaryTitle(getViewModelConfigurationValue("cardDetail.secondaryTitle", presenterModel,
                mThemeManager.getBoolean("cardDetail_subtitle_textCaps")));
        viewModel.setValue1(getViewModelConfigurationValue("cardDetail.value1", presenterModel,
                mThemeManager.getBoolean("cardDetail_value1_textCaps")));
        viewModel.setValue2(getViewModelConfigurationValue("cardDetail.value2", presenterModel,
                mThemeManager.getBoolean("cardDetail_value2_textCaps")));
        viewModel.setValue3(getViewModelConfigurationValue("cardDetail.value3", presenterModel,
                mThemeManager.getBoolean("cardDetail_value3_textCaps")));
        viewModel.setValue4(getViewModelConfigurationValue("cardDetail.value4", presenterModel,
                mThemeManager.getBoolean("cardDetail_value4_textCaps")));

        // A card without an image list (null) gets the plain toolbar; an empty list shows the
        // gallery placeholder.
        List<Image> images = presenterModel.getImages();
        viewModel.setShowGallery(images != null);
        if (images != null) {
            for (Image image : images) {
                // Each image adds its real image url, in list order.
                viewModel.addImageUrl(image.getRealImageUrl());
            }
        }

        viewModel.setDescription(getDescription(presenterModel, extras));

        List<Date> dates = presenterModel.getDates();
        Calendar now = Calendar.getInstance();
        // Multiple dates means the dates span more than one day. Only the first and last dates are
        // compared, so 5 March 18:00 and 5 March 21:00 give false. With one date or none, the size
        // check short-circuits before get(0) is reached.
        viewModel.setMultipleDates(dates.size() > 1 && !Dates.areOnSameDay(dates.get(0), dates.get(dates.size() - 1)));
        // Concluded is decided from all dates plus the card's duration, at the same now that picks
        // the default date. It also disables the BUY or BOOK button below.
        viewModel.setShowConcluded(Dates.isPast(dates, Items.getDuration(presenterModel.getDuration()), now));
        viewModel.setDefaultDate(Dates.getNextOrLastDate(now, dates));

        // The MAP button exists only when the card has a location, is always enabled and has no
        // performed or disabled text.
        if (presenterModel.getLocationId() != null) {
            viewModel.setPrimaryCta(createCta(CardDetailCallToAction.Type.MAP, true,
                    mResourceManager.getString(R.string.cardDetail_map), null, null));
        }
        // A concluded card keeps its BUY or BOOK button but disabled, with the concluded text as
        // its disabled title.
        boolean enabled = !viewModel.isShowConcluded();
        String concluded = mResourceManager.getString(R.string.cardDetail_concluded);
        // BUY wins over BOOK when both flags are set, and with neither flag there is no secondary
        // button.
        if (presenterModel.isBuyable()) {
            viewModel.setSecondaryCta(createCta(CardDetailCallToAction.Type.BUY, enabled,
                    mResourceManager.getString(R.string.cardDetail_buy), mResourceManager.getString(R.string.cardDetail_buyNow), concluded));
        } else if (presenterModel.isBookable()) {
            viewModel.setSecondaryCta(createCta(CardDetailCallToAction.Type.BOOK, enabled,
                    mResourceManager.getString(R.string.cardDetail_book), null, concluded));
        }

        viewModel.setLinksTitle(presenterModel.getLinksTitle());
        List<CardDetailLinkViewModel> links = new ArrayList<>();
        for (CardDetailLinkPresenterModel linkPresenterModel : presenterModel.getLinkPresenterModels()) {
            // The size is checked before adding, so at most LINKS_SIZE links are kept and any
            // further presenter links are ignored.
            if (links.size() == LINKS_SIZE) {
                break;
            }
            CardDetailLinkViewModel link = new CardDetailLinkViewModel();
            link.setId(linkPresenterModel.getModelId());
            link.setType(linkPresenterModel.getLinkType());
            link.setTitle(linkPresenterModel.getTitle());
            // The row subtitle goes through getSubtitle so that a subclass can change it.
            link.setSubtitle(getSubtitle(linkPresenterModel));
            links.add(link);
        }
        viewModel.setLinkViewModels(links);

        // The contents of the venue take the bottom widget when the card has them; the dates
        // otherwise.
        if (presenterModel.areSpecialContentsPresent()) {
            addSpecialContentsWidget(viewModel, presenterModel, isLocationPermissionGranted);
        } else if (!dates.isEmpty()) {
            addDateWidget(viewModel, dates);
        }

        return viewModel;
    }

    /**
     * The shown title is the performed action title; the presenter passes the texts of the
     * checking, available and sold-out states.
     */
    @Override
    public CardDetailCtaViewModel createBuyCta(boolean enabled, String title, String performedActionTitle,
                                               String disabledActionTitle, boolean checking) {
        CardDetailCtaViewModel cta = createCta(CardDetailCallToAction.Type.BUY, enabled, title,
                performedActionTitle, disabledActionTitle);
        // Checking is the only state createCta does not set, so it is applied afterwards.
        cta.setChecking(checking);
        return cta;
    }

    private CardDetailCtaViewModel createCta(CardDetailCallToAction.Type type, boolean enabled, String title,
                                             String performedActionTitle, String disabledActionTitle) {
        // Every button is built here, so type, enabled state and all three texts are always set,
        // nulls included.
        CardDetailCtaViewModel cta = new CardDetailCtaViewModel();
        cta.setType(type);
        cta.setEnabled(enabled);
        cta.setTitle(title);
        cta.setPerformedActionTitle(performedActionTitle);
        cta.setDisabledActionTitle(disabledActionTitle);
        return cta;
    }

    /**
     * The card detail takes the colours of the list section that its card belongs to.
     */
    private void setSectionColors(CardDetailViewModel viewModel, int cardType) {
        // The enabled flag is stored on its own, and the colour keys are set whether or not it is
        // true.
        viewModel.setSectionColorsEnabled(mThemeManager.getBoolean("cardList_sectionColorsEnabled"));
        String section;
        // Any card type not listed falls to the menu section. For example, type 1014 yields
        // cardList_eventsSection_foregroundColor and cardList_eventsSection_backgroundColor.
        switch (cardType) {
            case 1011:
                section = "home";
                break;
            case 1014:
                section = "events";
                break;
            case 1013:
                section = "recent";
                break;
            case 1026:
                section = "tour";
                break;
            case 1012:
                section = "shows";
                break;
            default:
                section = "menu";
        }
        viewModel.setForegroundColorThemeKey("cardList_" + section + "Section_foregroundColor");
        viewModel.setBackgroundColorThemeKey("cardList_" + section + "Section_backgroundColor");
    }

    /**
     * The HTML of the card inside the content template of the extras, or alone without one.
     */
    private String getDescription(CardDetailPresenterModel presenterModel, Bundle extras) {
        // A null description becomes "", so the template never receives null.
        String html = presenterModel.getHtmlDescription() != null ? presenterModel.getHtmlDescription() : "";
        // Null extras, a missing key and an empty template all lead to the raw HTML being
        // returned.
        String template = extras != null ? extras.getString(CONTENT_TEMPLATE) : null;
        return TextUtils.isEmpty(template) ? html : WebViewTemplates.renderTemplate(template, html);
    }

    /**
     * One day for every day from the first date to the last; a day with shows is selectable and
     * holds their times, past times not selectable. The day and time of the default date start
     * selected.
     */
    protected void addDateWidget(CardDetailViewModel viewModel, List<Date> dates) {
        // Taken once, so every time in this build is compared against the same instant.
        Date now = new Date();
        Date defaultDate = viewModel.getDefaultDate();
        // The walk starts at midnight of the first date so that the last day is still included.
        // For example, a first date of 5 March 21:00 and a last date of 7 March 18:00 give days 5,
        // 6 and 7 with indexes 0 to 2. The walk stops at 8 March 00:00, which is after the last
        // date.
        Calendar day = Calendar.getInstance();
        day.setTime(dates.get(0));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date lastDate = dates.get(dates.size() - 1);

        // Each day scans the whole date list. Only the first and last elements set the range, so a
        // date outside that range gets no day.
        for (int index = 0; !day.getTime().after(lastDate); index++, day.add(Calendar.DAY_OF_YEAR, 1)) {
            CardDetailDateViewModel dateViewModel = new CardDetailDateViewModel();
            dateViewModel.setIndex(index);
            dateViewModel.setDate(day.getTime());
            for (Date date : dates) {
                if (Dates.areOnSameDay(date, day.getTime())) {
                    CardDetailTimeViewModel timeViewModel = new CardDetailTimeViewModel();
                    // A time's id is its position within its day, so the first matching time gets
                    // 0.
                    timeViewModel.setIndex(dateViewModel.getTimeViewModelList().size());
                    timeViewModel.setDate(date);
                    timeViewModel.setSelectable(!date.before(now));
                    // Exact equality with the default date selects this day in the widget and
                    // preselects this time.
                    if (date.equals(defaultDate)) {
                        viewModel.setSelectedDateIndex(index);
                        dateViewModel.setTimeItemFirsSelectedIndex(timeViewModel.getId());
                    }
                    dateViewModel.add(timeViewModel);
                }
            }
            // A day without times, such as 6 March in the example, stays in the list with show
            // false, so day indexes remain continuous.
            dateViewModel.setShow(!dateViewModel.getTimeViewModelList().isEmpty());
            // A day with shows that does not hold the default date preselects its first time.
            if (dateViewModel.hasShow() && dateViewModel.getTimeItemFirsSelectedIndex() == CardDetailDateViewModel.NO_SELECTION) {
                dateViewModel.setTimeItemFirsSelectedIndex(0);
            }
            viewModel.add(dateViewModel);
        }

        ExpandableWidgetViewModel expandableWidgetViewModel = new ExpandableWidgetViewModel();
        expandableWidgetViewModel.setTitle(mResourceManager.getString(R.string.cardDetail_dates));
        viewModel.setExpandableWidgetViewModel(expandableWidgetViewModel);
        // This method sets the dates type and addSpecialContentsWidget sets the carousel type, and
        // create calls only one of them.
        viewModel.setBottomWidgetType(CardDetailViewModel.BottomWidgetType.EXPANDABLE_DATES);
    }

    /**
     * A carousel of the contents of the venue. Without any (the device is not in the venue), it
     * says what is missing: Bluetooth, location, or being there.
     */
    private void addSpecialContentsWidget(CardDetailViewModel viewModel, CardDetailPresenterModel presenterModel,
                                          boolean isLocationPermissionGranted) {
        CardCarouselViewModel carouselViewModel = new CardCarouselViewModel();
        // Cards keep the presenter's order, and an empty list leaves the carousel with only its
        // empty text.
        for (CardDetailSpecialContentPresenterModel specialContent : presenterModel.getSpecialContentPresenterModels()) {
            CardCarouselItemViewModel card = new CardCarouselItemViewModel();
            card.setId(specialContent.getId());
            card.setType(specialContent.getType());
            card.setTitle(specialContent.getTitle());
            card.setSubtitle(specialContent.getSubtitle());
            card.setImageUrl(specialContent.getPreviewImageUrl());
            carouselViewModel.addCard(card);
        }

        // The empty text is set whether or not cards exist, and the checks run in order. Bluetooth
        // comes first, then location, where a disabled location or a missing permission both
        // count, then the not-inside text.
        if (presenterModel.isBluetoothNeeded() && !presenterModel.isBluetoothEnabled()) {
            carouselViewModel.setEmptyText(mResourceManager.getString(R.string.cardDetail_specialContents_bluetoothNeeded));
        } else if (presenterModel.isLocationNeeded() && !(presenterModel.isLocationEnabled() && isLocationPermissionGranted)) {
            carouselViewModel.setEmptyText(mResourceManager.getString(R.string.cardDetail_specialContents_locationNeeded));
        } else {
            carouselViewModel.setEmptyText(mResourceManager.getString(R.string.cardDetail_specialContents_notInside));
        }
        viewModel.setCarouselViewModel(carouselViewModel);

        ExpandableWidgetViewModel expandableWidgetViewModel = new ExpandableWidgetViewModel();
        expandableWidgetViewModel.setTitle(mResourceManager.getString(R.string.cardDetail_specialContents_title));
        viewModel.setExpandableWidgetViewModel(expandableWidgetViewModel);
        viewModel.setBottomWidgetType(CardDetailViewModel.BottomWidgetType.EXPANDABLE_CAROUSEL);
    }

    /**
     * The subtitle of a link row: the link's own subtitle.
     */
    protected String getSubtitle(CardDetailLinkPresenterModel linkPresenterModel) {
        return linkPresenterModel.getSubtitle();
    }

    /**
     * The date, or first and last day, of the dates followed by the subtitle, e.g. "5 March - 7
     * March | Teatro". Either part may be missing.
     */
    protected String getLinkSubtitle(List<Date> dates, String subtitle) {
        // With null or empty dates the date stays null and the subtitle is returned as is, even
        // when it is null.
        String date = null;
        if (dates != null && !dates.isEmpty()) {
            Date first = dates.get(0);
            Date last = dates.get(dates.size() - 1);
            date = Dates.areOnSameDay(first, last) ?
                    Dates.formatDayAndMonth(first) :
                    Dates.formatDayAndMonth(first) + " - " + Dates.formatDayAndMonth(last);
        }
        if (TextUtils.isEmpty(date)) {
            return subtitle;
        }
        // The separator is the pipe string resource, placed between single spaces.
        return TextUtils.isEmpty(subtitle) ? date : date + " " + mResourceManager.getString(R.string.pipe) + " " + subtitle;
    }

    /**
     * The value of the configuration key filled from the card: title, subtitle, first and last
     * date, duration, location and free fields. Upper-cased when textCaps is set.
     */
    protected String getViewModelConfigurationValue(String key, CardDetailPresenterModel presenterModel, boolean textCaps) {
        // A fresh bundle is built for each key, so create builds six bundles with the same
        // contents.
        List<Date> dates = presenterModel.getDates();
        Bundle bundle = new Bundle();
        bundle.putString("card.title", presenterModel.getTitle());
        bundle.putString("card.subtitle", presenterModel.getSubtitle());
        // The end date is set only when there are two or more dates; a single date gives a start
        // date and a null end date.
        bundle.putSerializable("card.startDate", dates.isEmpty() ? null : dates.get(0));
        bundle.putSerializable("card.endDate", dates.size() > 1 ? dates.get(dates.size() - 1) : null);
        bundle.putString("card.duration", presenterModel.getDuration());
        // The location title goes under two keys, so a configuration may use either name.
        bundle.putString("location.title", presenterModel.getLocationTitle());
        bundle.putString("card.location", presenterModel.getLocationTitle());
        bundle.putString("card.freefieldA", presenterModel.getFreeFieldA());
        bundle.putString("card.freefield1", presenterModel.getFreeField1());

        String value = mViewModelConfigurationManager.getViewModelValue(key, bundle);
        // Upper-casing uses toUpperCase() with the default locale and skips null or empty values,
        // which are returned unchanged.
        return !TextUtils.isEmpty(value) && textCaps ? value.toUpperCase() : value;
    }
}
