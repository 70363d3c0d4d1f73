/*
 * Marks the calendar list builder as a card list builder that adds no methods of its own.
 */
package com.obverel.showtime.module.calendarlist;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface CalendarListBuilder extends CardListBuilder {
}
