package com.obverel.juice.store.descriptor;

/**
 * <p>Parent class of all {@code *Descriptor} classes in store property. Indicates whether to load the {@code Translation}
 *  field along with the object that has a {@code *Descriptor} field set to true.</p>
 */
abstract class LoadTranslationDescriptor {

    /**
     * Defaults to false, so translations load only when a builder calls withTranslation().
     */
    private boolean loadTranslations;

    /** Indicate whether to load the {@code Translation} field.
     *
     * @return {@code true} if {@code Translation}s should be loaded
     */
    public boolean canLoadTranslations() {
        return loadTranslations;
    }

    /**
     * Package-private so only the builders in this package can set the flag.
     */
    void setLoadTranslations(boolean loadTranslations) {
        this.loadTranslations = loadTranslations;
    }

}
