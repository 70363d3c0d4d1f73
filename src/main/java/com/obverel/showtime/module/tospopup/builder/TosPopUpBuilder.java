/*
 * Contract for the TOS pop-up module: view and presenter fragments, with optional extra presenter
 * arguments, plus their tags.
 */
package com.obverel.showtime.module.tospopup.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface TosPopUpBuilder {

    Fragment createView();

    Fragment createPresenter(Bundle didCompleteTOSBundleArgs);

    String createViewTag();

    String createPresenterTag();
}
