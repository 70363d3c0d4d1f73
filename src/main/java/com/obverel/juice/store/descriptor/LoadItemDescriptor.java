package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of an item to load.</p>
 *
 * @see LoadTranslationDescriptor
 */
public class LoadItemDescriptor extends LoadTranslationDescriptor {

    /**
     * Leaves every nested descriptor null and translations false, so every canLoad check on it
     * returns false.
     */
    public static LoadItemDescriptor NO_ADDITIONAL_FIELDS = new LoadItemDescriptor();

    /** <p>A {@code LoadItemDescriptor} that will load the fields listed.</p> */
    public static LoadItemDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .withPoi(LoadPoiDescriptor.ALL_FIELDS)
            .withImages(LoadImageDescriptor.ALL_FIELDS)
            .withMedia(LoadMediaDescriptor.ALL_FIELDS)
            .withAudio(LoadAudioDescriptor.ALL_FIELDS)
            .build();

    /**
     * A null descriptor means the associated objects are not loaded; a non-null one says which of
     * their own fields to load.
     */
    private LoadAudioDescriptor loadAudioDescriptor;
    private LoadImageDescriptor loadImageDescriptor;
    private LoadMediaDescriptor loadMediaDescriptor;
    private LoadPoiDescriptor loadPoiDescriptor;

    /**
     * Private so instances come from the Builder or the static constants.
     */
    private LoadItemDescriptor() { }

    /**
     * <p>Indicates whether the {@code Poi} field should be loaded.</p>
     *
     * @return true if {@code Poi} should be loaded
     */
    public boolean canLoadPoi() {
        // Presence of the nested descriptor is the only flag; there is no separate boolean for
        // Poi.
        return loadPoiDescriptor != null;
    }

    /**
     * <p>Returns a {@link LoadPoiDescriptor} if any of the {@code Poi} fields should be loaded,
     * null otherwise.</p>
     *
     * @return a {@code LoadPoiDescriptor} or null
     */
    public LoadPoiDescriptor getLoadPoiDescriptor() {
        return loadPoiDescriptor;
    }

    /**
     * Private so only the Builder can attach a Poi descriptor.
     */
    private void setLoadPoiDescriptor(LoadPoiDescriptor loadPoiDescriptor) {
        this.loadPoiDescriptor = loadPoiDescriptor;
    }

    /**
     * <p>Indicates whether the {@code ItemImage} field should be loaded.</p>
     *
     * @return {@code true} if {@code ItemImage} should be loaded
     */
    public boolean canLoadImages() {
        return loadImageDescriptor != null;
    }

    /**
     * <p>Returns a {@link LoadImageDescriptor} if any of the {@code ItemImage} fields should be loaded,
     * null otherwise.</p>
     *
     * @return a {@code LoadImageDescriptor} or null
     */
    public LoadImageDescriptor getLoadImageDescriptor() {
        return loadImageDescriptor;
    }

    private void setLoadImageDescriptor(LoadImageDescriptor loadImageDescriptor) {
        this.loadImageDescriptor = loadImageDescriptor;
    }

    /**
     * <p>Indicates whether the {@code ItemMedia} field should be loaded.</p>
     *
     * @return {@code true} if {@code ItemMedia} should be loaded
     */
    public boolean canLoadMedia() {
        return loadMediaDescriptor != null;
    }

    /**
     * <p>Returns a {@link LoadMediaDescriptor} if any of the {@code ItemMedia} fields should be loaded,
     * null otherwise.</p>
     *
     * @return a {@code LoadMediaDescriptor} or null
     */
    public LoadMediaDescriptor getLoadMediaDescriptor() {
        return loadMediaDescriptor;
    }

    private void setLoadMediaDescriptor(LoadMediaDescriptor loadMediaDescriptor) {
        this.loadMediaDescriptor = loadMediaDescriptor;
    }

    /**
     * <p>Indicates whether the {@code ItemAudio} field should be loaded.</p>
     *
     * @return {@code true} if {@code ItemAudio} should be loaded
     */
    public boolean canLoadAudio() {
        return loadAudioDescriptor != null;
    }

    /**
     * <p>Returns a {@link LoadAudioDescriptor} if any of the {@code ItemAudio} fields should be loaded,
     * null otherwise.</p>
     *
     * @return a {@code LoadAudioDescriptor} or null
     */
    public LoadAudioDescriptor getLoadAudioDescriptor() {
        return loadAudioDescriptor;
    }

    /**
     * Private so only the Builder can attach an audio descriptor, and the shared constants stay as
     * built.
     */
    private void setLoadAudioDescriptor(LoadAudioDescriptor loadAudioDescriptor) {
        this.loadAudioDescriptor = loadAudioDescriptor;
    }

    /**
     * <p>Builder class for creating a {@code LoadItemDescriptor}.</p>
     * */
    public static class Builder {

        private final LoadItemDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadItemDescriptor}.</p> */
        public Builder() {
            // The Builder mutates this one instance in place; build() returns it without copying.
            descriptor = new LoadItemDescriptor();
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
         * <p>Used to indicate if any of the {@code Poi} fields should be loaded.
         *  Pass {@code null} to indicate this doesn't need to be loaded.</p>
         *
         * @param descriptor a {@code LoadPoiDescriptor}
         * @return a reference to this builder
         */
        public Builder withPoi(LoadPoiDescriptor descriptor) {
            // Passing null clears any Poi descriptor set earlier on this builder.
            this.descriptor.setLoadPoiDescriptor(descriptor);
            return this;
        }

        /**
         * <p>Used to indicate if any of the {@code ItemImage} fields should be loaded.
         *  Pass {@code null} to indicate this doesn't need to be loaded.</p>
         *
         * @param descriptor a {@code LoadImageDescriptor}
         * @return a reference to this builder
         */
        public Builder withImages(LoadImageDescriptor descriptor) {
            // Passing null clears any image descriptor set earlier on this builder.
            this.descriptor.setLoadImageDescriptor(descriptor);
            return this;
        }

        /**
         * <p>Used to indicate if any of the {@code ItemMedia} fields should be loaded.
         *  Pass {@code null} to indicate this doesn't need to be loaded.</p>
         *
         * @param descriptor a {@code LoadMediaDescriptor}
         * @return a reference to this builder
         */
        public Builder withMedia(LoadMediaDescriptor descriptor) {
            // Passing null clears any media descriptor set earlier on this builder.
            this.descriptor.setLoadMediaDescriptor(descriptor);
            return this;
        }

        /**
         * <p>Used to indicate if any of the {@code ItemAudio} fields should be loaded.
         *  Pass {@code null} to indicate this doesn't need to be loaded.</p>
         *
         * @param descriptor a {@code LoadAudioDescriptor}
         * @return a reference to this builder
         */
        public Builder withAudio(LoadAudioDescriptor descriptor) {
            // Passing null clears any audio descriptor set earlier on this builder.
            this.descriptor.setLoadAudioDescriptor(descriptor);
            return this;
        }

        /**
         * <p>Returns the {@code LoadItemDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadItemDescriptor}
         */
        public LoadItemDescriptor build() {
            // Returns the same instance on every call, so two build() calls give one shared
            // object.
            return descriptor;
        }
    }
}
