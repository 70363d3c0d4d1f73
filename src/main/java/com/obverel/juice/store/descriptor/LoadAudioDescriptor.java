package com.obverel.juice.store.descriptor;

/**
 * <p>Specifies which associated objects of an audio to load.</p>
 *
 * @see LoadTranslationDescriptor
 * @see LoadItemDescriptor
 */
public class LoadAudioDescriptor extends LoadTranslationDescriptor {

    /** <p>A {@code LoadAudioDescriptor} that will load the fields listed ({@link #canLoadTranslations()}).</p> */
    public static final LoadAudioDescriptor ALL_FIELDS = new Builder()
            .withTranslation()
            .build();

    /**
     * Private so instances come only from the Builder or the ALL_FIELDS constant.
     */
    private LoadAudioDescriptor() { }

    /**
     * <p>Builder class for creating a {@code LoadAudioDescriptor}.</p>
     * */
    public static class Builder {

        private LoadAudioDescriptor descriptor;

        /** <p>Creates a new {@code Builder} for building a {@code LoadAudioDescriptor}.</p> */
        public Builder() {
            // Each Builder owns one descriptor; build() hands out that same instance, so calling
            // withTranslation() after build() changes the built object too.
            descriptor = new LoadAudioDescriptor();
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
         * <p>Returns the {@code LoadAudioDescriptor} object built by this builder.</p>
         *
         * @return a {@code LoadAudioDescriptor}
         */
        public LoadAudioDescriptor build() {
            // Returns the live instance, not a copy; ALL_FIELDS is shared, so nothing should reach
            // its setter.
            return descriptor;
        }
    }
}
