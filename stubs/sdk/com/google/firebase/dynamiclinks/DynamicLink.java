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

        /**
         * Without Firebase's server to store the link under a short code, the link is built in
         * its long form: the domain prefix with the deep link and the fallbacks as parameters.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            // suffix is ignored here, whereas Firebase uses it to pick a short or unguessable
            // path; the task returned is already complete rather than finished later by the
            // server.
            if (mLink == null || mDomainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("A link needs a link and a domain"));
            }
            Uri.Builder builder = Uri.parse(mDomainUriPrefix).buildUpon()
                    .appendQueryParameter("link", mLink.toString());
            // Only afl is added; Firebase's Android parameters also carry the app's package name
            // (apn), which this stub never sets.
            if (mAndroidParameters != null && mAndroidParameters.mFallbackUrl != null) {
                builder.appendQueryParameter("afl", mAndroidParameters.mFallbackUrl.toString());
            }
            if (mIosParameters != null) {
                builder.appendQueryParameter("ibi", mIosParameters.mBundleId);
                if (mIosParameters.mFallbackUrl != null) {
                    builder.appendQueryParameter("ifl", mIosParameters.mFallbackUrl.toString());
                }
                if (mIosParameters.mCustomScheme != null) {
                    builder.appendQueryParameter("ius", mIosParameters.mCustomScheme);
                }
            }
            final Uri link = builder.build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return link;
                }
            });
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
