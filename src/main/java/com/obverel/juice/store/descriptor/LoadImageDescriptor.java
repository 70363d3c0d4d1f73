package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of an image to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadImageDescriptor extends LoadTranslationDescriptor {

    /** <p>A {@code LoadImageDescriptor} that will load the fields listed ({@link #canLoadTranslations()}).</p> */
    public static final LoadImageDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .build();

    /**
     * Private so instances come only from the Builder or the ALL_FIELDS constant.
     */
    private LoadImageDescriptor() { }

    /**
     * <p>Builder class for creating a {@code LoadImageDescriptor}.</p>
     * */
    public static class Builder {

        private LoadImageDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadImageDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance, so later
            // builder calls still change it.
            descriptor = new LoadImageDescriptor();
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
         * <p>Returns the {@code LoadImageDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadImageDescriptor}
         */
        public LoadImageDescriptor build() {
            // Returns the live instance, not a copy; ALL_FIELDS is shared by every item and POI
            // descriptor that references it.
            return descriptor;
        }
    }
}
