package torvitix.myphotobubble.namelivewallpaper;

/**
 * App-wide names.
 */
public class UtillConstant {

    // The app's folder on external storage, which holds a photo background.
    public static String app_name = "BubbleWallpaper";
}
