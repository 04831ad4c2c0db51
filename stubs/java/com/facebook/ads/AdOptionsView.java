// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the ad-choices view, empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout, Orientation orientation, int iconSizeDp) {
        super(context);
        setOrientation(orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }
}
