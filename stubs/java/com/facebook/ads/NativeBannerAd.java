// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a load never fills; the
// failure reaches the config's listener on the main thread, so no ad content is ever bound.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadConfig.Builder buildLoadAdConfig() {
        return new LoadConfig.Builder();
    }

    public void loadAd(final LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(NativeBannerAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }
}
