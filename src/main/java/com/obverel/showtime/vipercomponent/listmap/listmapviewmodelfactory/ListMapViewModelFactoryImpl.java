/*
 * Turns presenter models for the list/map screen into view models: a screen model in one of two
 * modes, and a profile model for the navigation bar. With a selected POI id, it builds a map-only
 * model holding just that POI at a fixed zoom. Otherwise it builds one card group's carousel cards
 * and markers, a zoom or fitted bounds, and one name per group for group navigation. Texts come
 * from ViewModelConfigurationManager lookups fed a Bundle of model values, while uppercasing,
 * placeholders and the marker template come from ThemeManager. Marker drawable ids are cached per
 * POI code, so the factory keeps state across calls.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapviewmodelfactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Image;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Maps;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapViewModelFactory;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapPoiViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapProfileViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListMapViewModelFactoryImpl implements ListMapViewModelFactory {





    private final ResourceManager mResourceManager;
    private final ThemeManager mThemeManager;
    private final ViewModelConfigurationManager mViewModelConfigurationManager;
    /**
     * Memo from POI code to marker drawable id, so Maps.getMarkerDrawable runs once per distinct
     * code for the factory's lifetime. Entries are never removed, and a null code is a valid
     * HashMap key that is cached like any other.
     */
    private final Map<String, Integer> markerDrawableCache = new HashMap<>();


    public ListMapViewModelFactoryImpl(ResourceManager resourceManager,
                                       ThemeManager themeManager,
                                       ViewModelConfigurationManager viewModelConfigurationManager) {

        mResourceManager = resourceManager;
        mThemeManager = themeManager;
        mViewModelConfigurationManager = viewModelConfigurationManager;
    }


    /**
     * Chooses the mode: a non-null selectedPoiId builds the map-only detail model and ignores
     * cardGroupPosition. Otherwise the group model is built for cardGroups[cardGroupPosition], or
     * for no group when the list is empty. cardGroupPosition is unboxed to int on that path, so it
     * must be non-null even with no groups, and in range when groups exist.
     */
    @Override
    public ListMapViewModel createViewModel(ListMapPresenterModel presenterModel, Integer cardGroupPosition, Integer selectedPoiId) {
        ListMapViewModel viewModel;
        if (selectedPoiId != null) {
            viewModel = createViewModel(presenterModel, selectedPoiId);
        }
        else {
            List<ListMapCardGroupPresenterModel> cardGroups = presenterModel.getCardGroups();
            viewModel = createViewModel(presenterModel,
                                        cardGroupPosition,
                                        !cardGroups.isEmpty()
                                                ? cardGroups.get(cardGroupPosition)
                                                : null);
        }
        return viewModel;
    }

    /**
     * Builds the group model: the expandable header is always set, but cards, markers, map camera
     * and location are filled only when currentCardGroup is non-null.
     */
    private ListMapViewModel createViewModel(ListMapPresenterModel presenterModel, int cardGroupPosition, ListMapCardGroupPresenterModel currentCardGroup) {

        ListMapViewModel viewModel = new ListMapViewModel();
        viewModel.setShowCarousel(true);


        // Read once and passed to every card, so each card's title and subtitle are uppercased
        // consistently.
        boolean shouldApplyCapsOnCarouselCardItem = mThemeManager.getBoolean("listMap_carousel_cell_titleCaps");
        ExpandableWidgetViewModel expandableWidgetViewModel = new ExpandableWidgetViewModel();
        // Looked up with an empty Bundle, so the value receives no model data; it is uppercased
        // only when non-empty, which keeps a null title from being dereferenced.
        String carouselTitle = mViewModelConfigurationManager.getViewModelValue("listMap.carousel.title", new Bundle());
        if (mThemeManager.getBoolean("listMap_expandable_header_textCaps")) {
            if (!TextUtils.isEmpty(carouselTitle)) {
                carouselTitle = carouselTitle.toUpperCase();
            }
        }
        expandableWidgetViewModel.setTitle(carouselTitle);
        viewModel.setExpandableWidgetViewModel(expandableWidgetViewModel);

        CardCarouselViewModel cardCarouselViewModel = new CardCarouselViewModel();
        String carouselEmptyText = mViewModelConfigurationManager.getViewModelValue("listMap.carousel.empty", new Bundle());
        cardCarouselViewModel.setEmptyText(carouselEmptyText);

        List<ListMapCardGroupPresenterModel> cardGroups = presenterModel.getCardGroups();

        // Group navigation is enabled only with two or more groups; with one group, the
        // presenter's own title stays in the toolbar.
        boolean hasMultipleCardGroups = cardGroups.size() > 1;
        viewModel.setNavigationBarSelectionEnabled(hasMultipleCardGroups);


        String toolbarTitle = presenterModel.getTitle();

        if (hasMultipleCardGroups) {
            if (currentCardGroup == null) {
                toolbarTitle = "";
            }
            else {
                // A group id of 0 is shown with the map_allGroup string instead of its own title.
                // For example, groups with ids 0 and 4 give the all-group label and group 4's
                // title.
                toolbarTitle = currentCardGroup.getId() == 0
                        ? mResourceManager.getString(R.string.map_allGroup)
                        : currentCardGroup.getTitle();
            }
        }
        // toolbarTitle must be non-null here when the caps flag is set, because the presenter
        // title is used as is when there are fewer than two groups.
        if (mThemeManager.getBoolean("listMap_navigationBar_titleCaps")) {
            toolbarTitle = toolbarTitle.toUpperCase();
        }
        viewModel.setToolbarTitle(toolbarTitle);


        if (currentCardGroup != null) {

            for (ListMapCardPresenterModel cardPresenterModel : currentCardGroup.getCardList()) {
                cardCarouselViewModel.addCard(createCardViewModel(cardPresenterModel, shouldApplyCapsOnCarouselCardItem));
            }
            viewModel.setCardCarousel(cardCarouselViewModel);


            List<ListMapPoiPresenterModel> poiPresenterList = currentCardGroup.getPoiList();
            if (!poiPresenterList.isEmpty()) {
                // One POI gets a fixed zoom of 14.2 and is preselected. Two or more POIs get
                // bounds enclosing all their coordinates and no selection; POIs at latitudes 40
                // and 41 give bounds spanning both. The isEmpty guard matters because
                // LatLngBounds.Builder.build throws when no point was included.
                if (poiPresenterList.size() == 1) {
                    viewModel.setMapZoom(14.2f);
                    ListMapPoiPresenterModel currentPoi = poiPresenterList.get(0);
                    viewModel.setSelectedPoiId(currentPoi.getId());
                    viewModel.add(createPoiViewModel(currentPoi));
                }
                else {
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    for (ListMapPoiPresenterModel poi : poiPresenterList) {
                        boundsBuilder.include(new LatLng(poi.getLatitude(), poi.getLongitude()));
                        viewModel.add(createPoiViewModel(poi));
                    }
                    viewModel.setMapBounds(boundsBuilder.build());
                }
            }


            Integer nearbyLimitMeters = presenterModel.getNearbyLimitMeters();
            // A null limit leaves nearbyLimit at 0, which hasNearbyLimit reports as absent.
            if (nearbyLimitMeters != null) {
                viewModel.setNearbyLimit(nearbyLimitMeters);
            }
            viewModel.setLocation(presenterModel.getLocation());
        }


        // One name per group in presenter order, built from all groups rather than only the
        // current one, so selectedCardGroupIndex indexes this list directly.
        List<String> mapFilterList = new ArrayList<>();
        for (ListMapCardGroupPresenterModel cardGroupPresenterModel : cardGroups) {
            mapFilterList.add(cardGroupPresenterModel.getId() == 0
                                      ? mResourceManager.getString(R.string.map_allGroup)
                                      : cardGroupPresenterModel.getTitle());
        }
        viewModel.setSelectedCardGroupIndex(cardGroupPosition);
        viewModel.setCardGroupNames(mapFilterList);

        return viewModel;
    }



    /**
     * Builds the map-only detail model: no carousel or group navigation, a fixed zoom of 14.2, and
     * only the POI whose id equals selectedPoiId, searched across every group.
     */
    private ListMapViewModel createViewModel(ListMapPresenterModel presenterModel, int selectedPoiId) {
        ListMapViewModel viewModel = new ListMapViewModel();
        viewModel.setNavigationBarSelectionEnabled(false);
        viewModel.setShowCarousel(false);
        viewModel.setSelectedPoiId(selectedPoiId);
        viewModel.setMapZoom(14.2f);
        List<ListMapCardGroupPresenterModel> cardGroups = presenterModel.getCardGroups();
        boolean uiToolbarTextCaps = mThemeManager.getBoolean("listMap_navigationBar_titleCaps");
        String toolbarTitle = presenterModel.getTitle();
        if (TextUtils.isEmpty(toolbarTitle)) {
            // Falls back to the string named cardDetail_map when the presenter title is null or
            // empty.
            toolbarTitle = mResourceManager.getString("cardDetail_map");
        }
        viewModel.setToolbarTitle(uiToolbarTextCaps ? toolbarTitle.toUpperCase() : toolbarTitle);
        final SparseArray<ListMapPoiViewModel> cacheCreatedViewModel = new SparseArray<>();
        for (ListMapCardGroupPresenterModel cardGroupPresenterModel : cardGroups) {
            List<ListMapPoiPresenterModel> poiPresenterList = cardGroupPresenterModel.getPoiList();
            if (!poiPresenterList.isEmpty()) {
                for (ListMapPoiPresenterModel poi : poiPresenterList) {
                    int poiId = poi.getId();
                    // The SparseArray keeps only the first match, so a POI listed in several
                    // groups is added once. For example, id 5 in groups A and B yields one marker
                    // built from A's entry. If no group holds the id, the list stays empty while
                    // selectedPoiId remains set.
                    if (poiId == selectedPoiId && cacheCreatedViewModel.get(poiId) == null) {
                        ListMapPoiViewModel newViewModel = createPoiViewModel(poi);
                        cacheCreatedViewModel.put(poiId, newViewModel);
                        viewModel.add(newViewModel);
                    }
                }
            }
        }
        return viewModel;
    }



    /**
     * A non-null customer counts as logged in. That picks the logged or normal placeholder image
     * and color, and supplies the picture URL, which otherwise stays null.
     */
    @Override
    public ListMapProfileViewModel createViewModel(Customer customer, boolean showUserBadge, int chatPushMessageCount) {
        ListMapProfileViewModel viewModel = new ListMapProfileViewModel();
        boolean isCustomerLogged = customer != null;
        viewModel.setCustomerLogged(isCustomerLogged);
        viewModel.setCustomerPlaceholder(isCustomerLogged
                                                 ? mThemeManager.getDrawable("listMap_navigationBar_profile_loggedPlaceholderImage",
                                                                             "listMap_navigationBar_profile_loggedPlaceholderImageColor")
                                                 : mThemeManager.getDrawable("listMap_navigationBar_profile_normalPlaceholderImage",
                                                                             "listMap_navigationBar_profile_normalPlaceholderImageColor"));
        String pushedChatCounter = "";
        if (chatPushMessageCount > 0) {
            pushedChatCounter = chatPushMessageCount + "";
        }
        viewModel.setChatPushMessageCount(pushedChatCounter);
        // The badge needs all three conditions. A logged-in customer with 3 messages and
        // showUserBadge true gives "3" and a badge, while a count of 0 gives "" and no badge.
        boolean canDrawUserBadge = isCustomerLogged && !TextUtils.isEmpty(pushedChatCounter) && showUserBadge;
        viewModel.setShowUserBadge(canDrawUserBadge);
        if (isCustomerLogged) {
            viewModel.setCustomerPictureUrl(customer.getPictureUrl());
        }
        return viewModel;
    }


    private CardCarouselItemViewModel createCardViewModel(ListMapCardPresenterModel card, boolean textCaps) {
        CardCarouselItemViewModel viewModel = new CardCarouselItemViewModel();
        viewModel.setId(card.getId());
        viewModel.setType(card.getType());
        // The card's POI id becomes its selectionId, matching the poiId the markers carry.
        viewModel.setSelectionId(card.getPoiId());
        viewModel.setTitle(getViewModelConfigurationValue("listMap.carousel.cell.title",
                                                          card,
                                                          textCaps));
        viewModel.setSubtitle(getViewModelConfigurationValue("listMap.carousel.cell.subtitle",
                                                             card,
                                                             textCaps));
        List<Image> cardImageList = card.getImages();
        // Only the first image is used. A null first image gives an empty URL, and a null or empty
        // list leaves the URL unset.
        if (cardImageList != null && !cardImageList.isEmpty()) {
            Image firstImage = cardImageList.get(0);
            viewModel.setImageUrl(firstImage != null ? firstImage.getRealImageUrl() : "");
        }
        return viewModel;
    }

    private ListMapPoiViewModel createPoiViewModel(ListMapPoiPresenterModel poiPresenterModel) {
        ListMapPoiViewModel poiViewModel = new ListMapPoiViewModel();
        poiViewModel.setPoiId(poiPresenterModel.getId());
        poiViewModel.setTitle(getViewModelConfigurationValue("listMap.marker.info.title", poiPresenterModel));
        poiViewModel.setSubtitle(getViewModelConfigurationValue("listMap.marker.info.subtitle", poiPresenterModel));
        poiViewModel.setDirection(getViewModelConfigurationValue("listMap.marker.info.direction", poiPresenterModel));
        poiViewModel.setLatitude(poiPresenterModel.getLatitude());
        poiViewModel.setLongitude(poiPresenterModel.getLongitude());
        String poiCode = poiPresenterModel.getCode();
        // Code "sht" marks the app's own marker; the same test in getMarkerLayout picks its
        // layout.
        boolean isAppMarker = "sht".equals(poiCode);
        poiViewModel.setAppMarker(isAppMarker);
        poiViewModel.setAppMarkerDrawableName(getAppMarkerDrawableName());

        if (!markerDrawableCache.containsKey(poiCode)) {
            markerDrawableCache.put(poiCode, Maps.getMarkerDrawable(mThemeManager, poiCode));
        }
        poiViewModel.setMarkerDrawable(markerDrawableCache.get(poiCode));

        String markerBackgroundDrawableName = null;
        // Only codes that Maps.isKnownPoiCode accepts get a normal background; others keep null,
        // while the selected background and both colors are set for every POI.
        if (Maps.isKnownPoiCode(poiCode)) {
            markerBackgroundDrawableName = "listMap_marker_backgroundImage";
        }
        poiViewModel.setBackgroundMarkerDrawable(markerBackgroundDrawableName);
        poiViewModel.setBackgroundMarkerDrawableColor("listMap_marker_backgroundImageColor");
        poiViewModel.setBackgroundMarkerDrawableSelected("listMap_marker_selectedBackgroundImage");
        poiViewModel.setBackgroundMarkerDrawableColorSelected("listMap_marker_selectedBackgroundImageColor");
        poiViewModel.setMarkerLayout(getMarkerLayout(poiCode));
        return poiViewModel;
    }



    /**
     * Exposes card fields to the configuration value under fixed placeholder keys, then uppercases
     * the result only when the flag is on and the result is non-empty. A null result is returned
     * as null.
     */
    private String getViewModelConfigurationValue(String key, ListMapCardPresenterModel card, boolean textCapsEnabled) {
        Bundle dataValues = new Bundle();
        dataValues.putString("card.title", card.getTitle());
        dataValues.putString("card.subtitle", card.getSubtitle());
        // Asking for "rerun.startDate" takes the first date, since only "card.endDate" selects the
        // last one.
        dataValues.putSerializable("rerun.startDate", getDateViewModelConfigurationValue("rerun.startDate", card));
        dataValues.putInt("rerun.duration", card.getDuration());
        dataValues.putString("card.freefieldA", card.getTextValue());
        String value = mViewModelConfigurationManager.getViewModelValue(key, dataValues);
        return !TextUtils.isEmpty(value) && textCapsEnabled ? value.toUpperCase() : value;
    }

    /**
     * The POI title is offered under both "location.title" and "card.location", so either
     * placeholder works in marker texts. Unlike the card variant, a null result becomes an empty
     * string.
     */
    private String getViewModelConfigurationValue(String key, ListMapPoiPresenterModel poiPresenterModel) {
        Bundle dataValues = new Bundle();
        dataValues.putString("location.title", poiPresenterModel.getTitle());
        dataValues.putString("card.location", poiPresenterModel.getTitle());
        dataValues.putString("location.subtitle", poiPresenterModel.getSubtitle());
        String value = mViewModelConfigurationManager.getViewModelValue(key, dataValues);
        return value == null ? "" : value;
    }

    /**
     * "card.endDate" gives the last date only when there are at least two dates, otherwise null;
     * any other key gives the first date. For example, dates [d1, d2, d3] give d3 for the end date
     * and d1 otherwise, while [d1] alone gives null for the end date.
     */
    private Date getDateViewModelConfigurationValue(String key, ListMapCardPresenterModel card) {
        Date value = null;
        List<Date> dates = card.getDates();
        if (dates != null && !dates.isEmpty()) {
            if ("card.endDate".equals(key)) {
                if (dates.size() > 1) {
                    value = dates.get(dates.size() - 1);
                }
            }
            else {
                value = dates.get(0);
            }
        }
        return value;
    }


    private String getAppMarkerDrawableName() {
        String appMarkerDrawableName;
        ThemeManager.Template markerTemplate = mThemeManager.getTemplate("listMap_marker_info_template");
        // The WHITAKER marker template gets an empty name, and any other template gets
        // "map_appMarkerImage"; the template is read from the theme for every POI built.
        if (ThemeManager.Template.WHITAKER.equals(markerTemplate)) {
            appMarkerDrawableName = "";
        }
        else {
            appMarkerDrawableName = "map_appMarkerImage";
        }
        return appMarkerDrawableName;
    }

    private int getMarkerLayout(String poiCode) {
        int layoutId;
        boolean isAppMarker = "sht".equals(poiCode);
        if (isAppMarker) {
            layoutId = R.layout.map_app_marker;
        }
        else {
            layoutId = R.layout.map_custom_marker;
        }
        return layoutId;
    }
}
