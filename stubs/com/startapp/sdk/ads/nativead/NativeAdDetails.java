// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): one native ad.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    void registerViewForInteraction(View view);
}
