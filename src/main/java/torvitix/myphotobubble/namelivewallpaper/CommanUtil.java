package torvitix.myphotobubble.namelivewallpaper;

import android.graphics.Bitmap;

/**
 * Shared state between screens.
 */
public class CommanUtil {

    // The photo background that the settings screen shows last.
    public static Bitmap mainBg;
}
