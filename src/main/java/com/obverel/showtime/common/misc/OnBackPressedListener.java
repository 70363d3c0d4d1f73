package com.obverel.showtime.common.misc;

/**
 * A module fragment that handles the back key itself.
 */
public interface OnBackPressedListener {

    /**
     * @return true when the back press was consumed, false when the default back navigation must
     * run
     */
    boolean onBackPressed();
}
