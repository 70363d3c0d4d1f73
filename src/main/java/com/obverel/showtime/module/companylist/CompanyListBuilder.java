/*
 * Marks the company list builder as a card list builder that adds no methods of its own.
 */
package com.obverel.showtime.module.companylist;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface CompanyListBuilder extends CardListBuilder {
}
