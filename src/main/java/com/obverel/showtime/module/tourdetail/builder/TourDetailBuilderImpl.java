/*
 * Tour detail builder that reuses the card detail builder implementation unchanged.
 */
package com.obverel.showtime.module.tourdetail.builder;

import com.obverel.showtime.module.carddetail.builder.CardDetailBuilderImpl;

public class TourDetailBuilderImpl extends CardDetailBuilderImpl implements TourDetailBuilder {
}
