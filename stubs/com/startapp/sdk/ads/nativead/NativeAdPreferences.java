// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): the options of a native ad
// request. With no ad network there is no request for them to shape.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {

    /**
     * Ignores its argument; StartApp's class keeps it for the request.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
