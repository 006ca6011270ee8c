/*
 * Drives ZA_BubbleCropActivity, which asks for an image as soon as it is set up and stores the
 * result as a bubble. pick() answers that first GET_CONTENT request with a photo uri or a cancel,
 * and it expects the screen to finish either way. One test follows two photos into preferences and
 * into the engine, and the other checks that failures store nothing.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class ZA_BubbleCropActivityTest {

    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    // Opens the crop screen and hands back the photo at uri, or cancels the picker for null.
    static void pick(Uri uri) {
        ZA_BubbleCropActivity screen = Robolectric.buildActivity(ZA_BubbleCropActivity.class).setup().get();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // A cancel carries no data intent at all.
        shadowOf(screen).receiveResult(request, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photoBecomesTheFirstBubbleOrWithFirstBubbleFalseTheSecond() {
        pick(WallpaperHost.photo(Color.MAGENTA, 300, 200));
        Bitmap bubble = Setting_Activity.decodeBase64(preferences.getString("TIMEPASS_BUBBLE_IMAGE", ""));
        // The 300 by 200 photo comes back square, with its centre colour intact and (2, 2)
        // transparent, so it was cropped and rounded.
        assertEquals(bubble.getWidth(), bubble.getHeight());
        assertEquals(Color.MAGENTA, bubble.getPixel(bubble.getWidth() / 2, bubble.getHeight() / 2));
        assertEquals("round", Color.TRANSPARENT, bubble.getPixel(2, 2));
        // The default is 1, so 0 proves the key was written.
        assertEquals(0, preferences.getInt("TIMEPASS_CHK_BUBBLE", 1));

        // Turns the next pick to the second bubble's keys.
        preferences.edit().putBoolean("FIRST_BUBBLE", false).apply();
        pick(WallpaperHost.photo(Color.CYAN, 200, 300));
        assertEquals(0, preferences.getInt("TIMEPASS_CHK_BUBBLE2", 1));
        assertTrue(preferences.getBoolean("TIMEPASS_BUBBLE2", false));

        MyWallpaper.MyWallpaperMethods engine = new WallpaperHost(360, 640).show();
        // Both bubbles are photos, so no drawable's colour may join the set.
        assertEquals(Set.of(Color.MAGENTA, Color.CYAN), WallpaperHost.bubbleColours(engine));
    }

    @Test
    public void aCancelledPickOrAFileThatIsNoImageStoresNothing() {
        pick(null);

        // Bytes that are no image, so the activity's decode of this uri cannot yield a picture.
        Uri text = Uri.parse("content://photos/notes.txt");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(text, new ByteArrayInputStream("not an image".getBytes()));
        pick(text);

        assertEquals("This file is not an image", ShadowToast.getTextOfLatestToast());
        // Neither the cancel nor the undecodable file wrote any key.
        assertTrue(preferences.getAll().isEmpty());
    }
}
