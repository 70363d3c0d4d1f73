/*
 * Creates card detail view and presenter fragments and the tags that identify them. Each tag joins
 * a prefix, the module id and the current time in milliseconds with hyphens, so every call yields
 * a fresh tag. Callers keep the returned tags and pass them to both factories, because the view
 * and presenter bundles carry only those two tags.
 */
package com.obverel.showtime.module.carddetail.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.CardDetailPresenterImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailViewImpl;

public class CardDetailBuilderImpl implements CardDetailBuilder {

    private static final String VIEW_TAG = "CardDetailView";


    @Override
    public String createViewTag(final String moduleId) {
        final StringBuilder viewTag = new StringBuilder();

        viewTag.append(VIEW_TAG);
        viewTag.append("-");

        viewTag.append(moduleId);
        viewTag.append("-");

        // The timestamp keeps repeated tags for one module apart: module "42" at 1000 ms gives
        // "CardDetailView-42-1000". Two calls in the same millisecond return equal tags, and a
        // null moduleId appends the text "null".
        viewTag.append(System.currentTimeMillis());

        return viewTag.toString();
    }

    @Override
    public Fragment createView(final String primaryViewTag, final String presenterTag) {
        final Bundle bundle = new Bundle();

        bundle.putString("modulePrimaryViewTag", primaryViewTag);
        bundle.putString("modulePresenterTag", presenterTag);

        return CardDetailViewImpl.newInstance(bundle);
    }

    @Override
    public String createPresenterTag(final String moduleId) {
        final StringBuilder viewTag = new StringBuilder();

        // Uses the interface's back-stack prefix, so presenter tags start with
        // "CardDetailPresenter-".
        viewTag.append(BASE_BACK_STACK_MODULE_TAG);
        viewTag.append("-");

        viewTag.append(moduleId);
        viewTag.append("-");

        viewTag.append(System.currentTimeMillis());

        return viewTag.toString();
    }

    @Override
    public Fragment createPresenter(final String primaryViewTag, final String presenterTag,
            final Bundle args) {

        // Writes into the caller's bundle, not a copy, so args gains these two keys and any
        // earlier values under them are replaced; args must not be null.
        args.putString("modulePrimaryViewTag", primaryViewTag);
        args.putString("modulePresenterTag", presenterTag);

        return CardDetailPresenterImpl.newInstance(args);
    }
}
