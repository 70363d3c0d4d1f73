/*
 * Marker interface for the panel calendar detail builder, adding nothing to CardDetailBuilder.
 */
package com.obverel.showtime.module.panelcalendardetail.builder;

import com.obverel.showtime.module.carddetail.builder.CardDetailBuilder;

public interface PanelCalendarDetailBuilder extends CardDetailBuilder {}
