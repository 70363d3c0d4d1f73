package com.obverel.showtime.module.intheatrelist;

import com.obverel.showtime.common.builder.CardListBuilder;

/**
 * A Builder interface that will wrap the {@link com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.InTheatreListPresenterImpl} and the {@link com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl} views
 */
public interface InTheatreListBuilder extends CardListBuilder {
}
