package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of a POI group to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadPoiGroupDescriptor extends LoadTranslationDescriptor {

    /**
     * Private and with no shared constant here, so every instance comes from the Builder.
     */
    private LoadPoiGroupDescriptor() { }

    /**
     * <p>Builder class for creating a {@code LoadPoiGroupDescriptor}.</p>
     * */
    public static class Builder {

        private LoadPoiGroupDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadPoiGroupDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance.
            descriptor = new LoadPoiGroupDescriptor();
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
         * <p>Returns the {@code LoadPoiGroupDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadPoiGroupDescriptor}
         */
        public LoadPoiGroupDescriptor build() {
            // Returns the live instance, so builder calls after build() still change it.
            return descriptor;
        }
    }
}
