package com.obverel.showtime.common.misc;

/**
 * Refreshes what depends on the logged customer, after a login, a logout or a profile change.
 */
public interface ProfileUpdateProvider {
    /**
     * Call after a login, a logout or a profile change, so dependent views refresh.
     */
    void updateProfile();
}
