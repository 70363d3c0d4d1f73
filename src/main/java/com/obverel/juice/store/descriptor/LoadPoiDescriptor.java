package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of a POI to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadPoiDescriptor extends LoadTranslationDescriptor {

    /**
     * No image descriptor and no translations, so canLoadImages() and canLoadTranslations() are
     * both false.
     */
    public static final LoadPoiDescriptor NO_ADDITIONAL_FIELDS = new LoadPoiDescriptor();

    /** A {@code LoadPoiDescriptor} that will load the fields listed */
    public static LoadPoiDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .withImages(LoadImageDescriptor.ALL_FIELDS)
            .build();

    /**
     * Null means POI images are not loaded; non-null gives the image fields to load.
     */
    private LoadImageDescriptor loadImageDescriptor;

    /**
     * Private so instances come from the Builder or the static constants.
     */
    private LoadPoiDescriptor() {}

    /**
     * Indicates whether the {@code PoiImage} field should be loaded.
     *
     * @return {@code true} if {@code PoiImage} should be loaded
     */
    public boolean canLoadImages() {
        return loadImageDescriptor != null;
    }

    /**
     * Returns a {@link LoadImageDescriptor} if any of the {@code PoiImage} fields should be loaded,
     * null otherwise.
     *
     * @return a {@code LoadImageDescriptor} or null
     */
    public LoadImageDescriptor getLoadImageDescriptor() {
        return loadImageDescriptor;
    }

    /**
     * Private so only the Builder can attach an image descriptor.
     */
    private void setLoadImageDescriptor(LoadImageDescriptor loadImageDescriptor) {
        this.loadImageDescriptor = loadImageDescriptor;
    }

    /**
     * <p>Builder class for creating a {@code LoadPoiDescriptor}.</p>
     * */
    public static class Builder {

        private LoadPoiDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadPoiDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance.
            descriptor = new LoadPoiDescriptor();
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
         * <p>Used to indicate if any of the {@code PoiImage} fields should be loaded.</p>
         *
         * @param descriptor a {@code LoadImageDescriptor}
         * @return a reference to this builder
         */
        public Builder withImages(LoadImageDescriptor descriptor) {
            // Passing null clears an image descriptor set earlier on this builder.
            this.descriptor.setLoadImageDescriptor(descriptor);
            return this;
        }

        /**
         * <p>Returns the {@code LoadPoiDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadPoiDescriptor}
         */
        public LoadPoiDescriptor build() {
            // Returns the live instance, not a copy.
            return descriptor;
        }
    }
}
