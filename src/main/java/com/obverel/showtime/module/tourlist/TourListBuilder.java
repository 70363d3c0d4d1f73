/*
 * Tour list builder contract, identical to the general card list builder's.
 */
package com.obverel.showtime.module.tourlist;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface TourListBuilder extends CardListBuilder {
}
