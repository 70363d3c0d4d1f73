package com.obverel.showtime.module.homelist;

import com.obverel.showtime.common.builder.CardListBuilder;

/**
 * Let's you build a UI for the HomeList.
 */
public interface HomeListBuilder extends CardListBuilder {
}
