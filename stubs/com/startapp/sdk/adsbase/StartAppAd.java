// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): there is no ad network, so no
// interstitial is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd extends Ad {

    public static void showAd(Context context) {
    }
}
