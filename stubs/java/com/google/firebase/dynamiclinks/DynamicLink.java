// Stand-in for com.google.firebase.dynamiclinks.DynamicLink and its builders (firebase-dynamic-links,
// not on Maven Central). The builders keep their values as the query parameters of a long dynamic
// link (link, amv, ibi, isi, efr, utm_*, st, sd, si), which buildShortDynamicLink hands back
// in place of a short link, since there is no link service.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    /**
     * Unlike the real builder, this one has no buildDynamicLink for the long link and no
     * buildShortDynamicLink without a suffix. All parameter objects pour their keys into one flat
     * Bundle, so a later set call overwrites a key an earlier one gave.
     */
    public static final class Builder {
        private final Bundle params = new Bundle();
        private String domainUriPrefix;

        public Uri getLink() {
            String link = params.getString("link");
            return link == null ? null : Uri.parse(link);
        }

        public Builder setLink(Uri link) {
            params.putString("link", link == null ? null : link.toString());
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public Builder setDomainUriPrefix(String prefix) {
            domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        /**
         * The suffix is never read, so UNGUESSABLE and SHORT give the same link, while the real
         * service makes a path of the kind asked for. The task is already complete when returned,
         * and keys whose value is null, such as a link set to null, are left out of the query.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri.Builder uri = Uri.parse(domainUriPrefix == null ? "" : domainUriPrefix).buildUpon();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) uri.appendQueryParameter(key, String.valueOf(value));
            }
            Uri link = uri.build();
            return Tasks.forResult(() -> link);
        }
    }

    public static final class AndroidParameters {
        final Bundle params;

        AndroidParameters(Bundle params) {
            this.params = params;
        }

        public static final class Builder {
            private final Bundle params = new Bundle();

            /** The app's own package (apn) is left out: the stand-in has no app context here. */
            public Builder() {
            }

            public Builder setMinimumVersion(int version) {
                params.putInt("amv", version);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(params);
            }
        }
    }

    public static final class IosParameters {
        final Bundle params;

        IosParameters(Bundle params) {
            this.params = params;
        }

        public static final class Builder {
            private final Bundle params = new Bundle();

            public Builder(String bundleId) {
                params.putString("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                params.putString("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(params);
            }
        }
    }

    public static final class NavigationInfoParameters {
        final Bundle params;

        NavigationInfoParameters(Bundle params) {
            this.params = params;
        }

        public static final class Builder {
            private final Bundle params = new Bundle();

            public Builder setForcedRedirectEnabled(boolean enabled) {
                params.putString("efr", enabled ? "1" : "0");
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters(params);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Bundle params;

        GoogleAnalyticsParameters(Bundle params) {
            this.params = params;
        }

        public static final class Builder {
            private final Bundle params = new Bundle();

            public Builder setSource(String source) {
                params.putString("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                params.putString("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                params.putString("utm_campaign", campaign);
                return this;
            }

            public Builder setTerm(String term) {
                params.putString("utm_term", term);
                return this;
            }

            public Builder setContent(String content) {
                params.putString("utm_content", content);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(params);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle params;

        SocialMetaTagParameters(Bundle params) {
            this.params = params;
        }

        public static final class Builder {
            private final Bundle params = new Bundle();

            public Builder setTitle(String title) {
                params.putString("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                params.putString("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                params.putString("si", imageUrl == null ? null : imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(params);
            }
        }
    }
}
