package com.obverel.showtime.common.misc;

/**
 * A presenter that loads its content and reloads it when the content database changes.
 */
public interface ContentSupplier {

    /**
     * Loads the content the first time the module is shown.
     */
    void loadContent();

    /**
     * Reloads the content after an update of the content database.
     */
    void updateContent();
}
