/*
 * Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the parts of a link to shorten.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private Uri mLink;
        private String mDomainUriPrefix;
        private AndroidParameters mAndroidParameters;
        private IosParameters mIosParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            mLink = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            mDomainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            mAndroidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            mIosParameters = iosParameters;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            return Tasks.forException(new IllegalStateException(
                    "No Firebase server to shorten " + mLink + " under " + mDomainUriPrefix));
        }
    }

    public static final class AndroidParameters {

        final Uri mFallbackUrl;

        private AndroidParameters(Uri fallbackUrl) {
            mFallbackUrl = fallbackUrl;
        }

        public static final class Builder {

            private Uri mFallbackUrl;

            public Builder setFallbackUrl(Uri fallbackUrl) {
                mFallbackUrl = fallbackUrl;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(mFallbackUrl);
            }
        }
    }

    public static final class IosParameters {

        final String mBundleId;
        final Uri mFallbackUrl;
        final String mCustomScheme;

        private IosParameters(String bundleId, Uri fallbackUrl, String customScheme) {
            mBundleId = bundleId;
            mFallbackUrl = fallbackUrl;
            mCustomScheme = customScheme;
        }

        public static final class Builder {

            private final String mBundleId;
            private Uri mFallbackUrl;
            private String mCustomScheme;

            public Builder(String bundleId) {
                mBundleId = bundleId;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                mFallbackUrl = fallbackUrl;
                return this;
            }

            public Builder setCustomScheme(String customScheme) {
                mCustomScheme = customScheme;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(mBundleId, mFallbackUrl, mCustomScheme);
            }
        }
    }
}
