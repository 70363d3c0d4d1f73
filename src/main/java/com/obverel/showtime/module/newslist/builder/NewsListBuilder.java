/*
 * Marker interface for the news list builder, adding nothing to CardListBuilder.
 */
package com.obverel.showtime.module.newslist.builder;

import com.obverel.showtime.common.builder.CardListBuilder;

public interface NewsListBuilder extends
        CardListBuilder {

}
