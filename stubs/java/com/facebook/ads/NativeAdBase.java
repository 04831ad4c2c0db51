// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): what native ads share.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        NONE, ALL
    }

    public static class LoadConfig {
        NativeAdListener listener;

        public static class Builder {
            private final LoadConfig config = new LoadConfig();

            public Builder withMediaCacheFlag(MediaCacheFlag flag) {
                return this;
            }

            public Builder withAdListener(NativeAdListener listener) {
                config.listener = listener;
                return this;
            }

            public LoadConfig build() {
                return config;
            }
        }
    }
}
