/*
 * Holds one titled group of cards and poi entries under an integer id. The id and title are fixed
 * at construction, while the card and poi lists can be swapped later through the setters.
 */
package com.obverel.showtime.vipercomponent.listmap.listmappresenter.model;

import java.util.Collections;
import java.util.List;

public class ListMapCardGroupPresenterModel {

    /**
     * Group id value 0, exposed so callers can compare it with getId.
     */
    public static final int ALL_ITEM_GROUP_ID = 0;

    private final int id;

    private final String title;
    private List<ListMapCardPresenterModel> cardList;
    private List<ListMapPoiPresenterModel> poiList;

    public ListMapCardGroupPresenterModel(
            final int id,
            final String title
    ) {
        // Starts with the shared immutable empty lists from Collections. Callers must replace them
        // through setCardList or setPoiList; adding to what the getters return throws
        // UnsupportedOperationException.
        this(id, title, Collections.<ListMapCardPresenterModel>emptyList(), Collections.<ListMapPoiPresenterModel>emptyList());
    }

    public ListMapCardGroupPresenterModel(
            final int id,
            final String title,
            final List<ListMapCardPresenterModel> cardList,
            final List<ListMapPoiPresenterModel> poiList
    ) {
        this.id = id;
        this.title = title;
        this.cardList = cardList;
        this.poiList = poiList;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ListMapCardPresenterModel> getCardList() {
        return cardList;
    }

    public void setCardList(List<ListMapCardPresenterModel> cardList) {
        this.cardList = cardList;
    }

    public List<ListMapPoiPresenterModel> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<ListMapPoiPresenterModel> poiList) {
        this.poiList = poiList;
    }
}
