package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of a section to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadSectionDescriptor extends LoadTranslationDescriptor {

    /** <p>A {@code LoadSectionDescriptor} that will load the fields listed ({@link #canLoadTranslations()}).</p> */
    public static final LoadSectionDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .build();

    /**
     * Private so instances come from the Builder or the ALL_FIELDS constant.
     */
    private LoadSectionDescriptor() { }

    /**
     * <p>Builder class for creating a {@code LoadSectionDescriptor}.</p>
     * */
    public static class Builder {

        private LoadSectionDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadSectionDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance.
            descriptor = new LoadSectionDescriptor();
        }

        /**
         * <p>Indicates that the {@code Translation} field should be loaded.</p>
         *
         * @return a reference to this builder
         */
        public Builder withTranslation() {
            descriptor.setLoadTranslations(true);
            return this;
        }

        /**
         * <p>Returns the {@code LoadSectionDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadSectionDescriptor}
         */
        public LoadSectionDescriptor build() {
            // Returns the live instance, not a copy; ALL_FIELDS is shared.
            return descriptor;
        }
    }
}
