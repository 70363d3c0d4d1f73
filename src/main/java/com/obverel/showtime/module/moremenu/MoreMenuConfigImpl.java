/*
 * Answers false on the first call and true on every later call on the same instance, by flipping
 * its one flag.
 */
package com.obverel.showtime.module.moremenu;

public class MoreMenuConfigImpl implements MoreMenuConfig {

    private boolean isMoreMenuBottomBarVisible = false;

    @Override
    public boolean isMoreMenuBottomBarVisible() {
        if (!isMoreMenuBottomBarVisible) {
            isMoreMenuBottomBarVisible = true;
            return false;
        }
        return true;
    }
}
