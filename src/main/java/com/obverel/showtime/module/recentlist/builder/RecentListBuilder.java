package com.obverel.showtime.module.recentlist.builder;

import com.obverel.showtime.common.builder.CardListBuilder;

/**
 * Builds the CardList view and presenter.
 */
public interface RecentListBuilder extends CardListBuilder {

}
