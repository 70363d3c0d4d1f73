package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of a media to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadMediaDescriptor extends LoadTranslationDescriptor {

    /** <p>A {@code LoadMediaDescriptor} that will load the fields listed ({@link #canLoadTranslations()}).</p> */
    public static final LoadMediaDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .build();

    /**
     * Translations stay false, so canLoadTranslations() is false on this shared instance.
     */
    public static final LoadMediaDescriptor NO_ADDITIONAL_FIELDS = new LoadMediaDescriptor();

    /**
     * Private so instances come from the Builder or the static constants.
     */
    private LoadMediaDescriptor() { }

    /**
     * <p>Builder class for creating a {@code LoadMediaDescriptor}.</p>
     * */
    public static class Builder {

        private LoadMediaDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadMediaDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance.
            descriptor = new LoadMediaDescriptor();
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
         * <p>Returns the {@code LoadMediaDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadMediaDescriptor}
         */
        public LoadMediaDescriptor build() {
            // Returns the live instance, not a copy.
            return descriptor;
        }
    }
}
