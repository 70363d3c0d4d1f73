/*
 * Wish list builder contract, identical to the general card list builder's.
 */
package com.obverel.showtime.module.wishlist.builder;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface WishListBuilder extends CardListBuilder {
}
