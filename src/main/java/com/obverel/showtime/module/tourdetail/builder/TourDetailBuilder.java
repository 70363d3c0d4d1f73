/*
 * Tour detail builder contract, identical to the card detail builder's.
 */
package com.obverel.showtime.module.tourdetail.builder;

import com.obverel.showtime.module.carddetail.builder.CardDetailBuilder;

public interface TourDetailBuilder extends CardDetailBuilder {
}
