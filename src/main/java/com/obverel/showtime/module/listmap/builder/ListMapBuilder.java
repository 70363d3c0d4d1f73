package com.obverel.showtime.module.listmap.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * This builder will be used to construct the {@link ListMapPresenter presenter} and the {@link ListMapView view}
 * or the {@link ListMapChoiceView choice view} that will represent the List map module.
 */
public interface ListMapBuilder {

    /**
     * Creates a {@link ListMapView} to display the List map module.
     *
     * @param arguments arguments returned via {@link Fragment#getArguments()}
     * @return The {@link ListMapView}
     */
    Fragment createView(Bundle arguments);

    /**
     * Creates a {@link ListMapChoiceView} to display the List map module.
     *
     * @param arguments arguments returned via {@link Fragment#getArguments()}
     * @return The {@link ListMapChoiceView}
     */
    Fragment createChoiceView(Bundle arguments);

    /**
     * Creates a {@link ListMapPresenter}
     *
     * @param arguments arguments returned via {@link Fragment#getArguments()}
     * @return The {@link ListMapPresenter}
     */
    Fragment createPresenter(Bundle arguments);

    /**
     * Generates a {@link ListMapView} tag
     *
     * @param isModal Should the tag be generated with a modal context
     * @return {@link ListMapView} fragment tag
     */
    String getViewTag(boolean isModal);

    /**
     * Generates a {@link ListMapChoiceView} tag
     *
     * @param isModal Should the tag be generated with a modal context
     * @return {@link ListMapChoiceView} fragment tag
     */
    String getChoiceViewTag(boolean isModal);

    /**
     * Generates a {@link ListMapPresenter} tag
     *
     * @param isModal Should the tag be generated with a modal context
     * @return {@link ListMapPresenter} fragment tag
     */
    String getPresenterTag(boolean isModal);
}
