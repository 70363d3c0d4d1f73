/*
 * This Jackson data holder for the bookable-cards response carries item and rerun primary keys as
 * Integer arrays. Unknown JSON properties are ignored rather than failing deserialization.
 */
package com.obverel.juice.service.season;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
class SeasonCardsResponse {

    /**
     * This stays null when the JSON lacks the property, since its setter is then never called.
     */
    private Integer[] itemPks;
    private Integer[] rerunPks;

    public Integer[] getItemPks() {
        return this.itemPks;
    }

    public void setItemPks(Integer[] itemPks) {
        this.itemPks = itemPks;
    }

    public Integer[] getRerunPks() {
        return this.rerunPks;
    }

    public void setRerunPks(Integer[] rerunPks) {
        this.rerunPks = rerunPks;
    }
}
