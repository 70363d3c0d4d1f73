/*
 * Tells the more-menu screen whether its bottom bar should be shown.
 */
package com.obverel.showtime.module.moremenu;

public interface MoreMenuConfig {
    boolean isMoreMenuBottomBarVisible();
}
