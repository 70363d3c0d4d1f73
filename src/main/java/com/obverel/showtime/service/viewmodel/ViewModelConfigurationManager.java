package com.obverel.showtime.service.viewmodel;

import android.os.Bundle;

/**
 * Interface to describe an object capable to convert a view model configuration key into her corresponding value.
 */
public interface ViewModelConfigurationManager {

    /**
     * Keys are dot-separated paths into the view model configuration; each dot becomes one JSON
     * pointer level, so "card.link.title" reads the node at /card/link/title.
     */
    String CARD_TITLE = "card.title";
    String CARD_LOCATION = "card.location";
    String FILTER_TITLE = "filter.title";
    String CARD_START_DATE = "card.startDate";
    String CARD_END_DATE = "card.endDate";
    String CARD_SUBTITLE = "card.subtitle";
    String CARD_LINK_TITLE = "card.link.title";
    String CARD_LINK_SUBTITLE = "card.link.subtitle";
    String CARD_DURATION = "card.duration";
    String RERUN_DURATION = "rerun.duration";
    String CARD_TAGS = "card.tags";
    String CARD_FREE_FIELD = "card.freefield1";
    String CARD_TRANSLATABLE_FREE_FIELD = "card.freefieldA";
    String LOCATION_TITLE = "location.title";
    String LOCATION_SUBTITLE = "location.subtitle";
    String GROUP_TITLE = "card.groupTitle";
    String SUBGROUP_TITLE = "card.subgroupTitle";
    String RERUN_START_DATE = "rerun.startDate";

    /**
     * Get the view model value for the specified key.
     *
     * @param key the key used to pull configuration data about value
     * @param dataMap the bundle info of data to fill the value
     * @return the view model value
     */
    String getViewModelValue(String key, Bundle dataMap);

}
