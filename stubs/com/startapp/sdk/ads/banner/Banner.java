// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): a banner with no ad, a plain
// empty view.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
