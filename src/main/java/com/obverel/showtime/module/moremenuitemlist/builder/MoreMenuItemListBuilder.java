/*
 * Marker interface for the more menu item list builder, adding nothing to CardListBuilder.
 */
package com.obverel.showtime.module.moremenuitemlist.builder;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface MoreMenuItemListBuilder extends
        CardListBuilder {

}
