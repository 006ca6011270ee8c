/*
 * Checks that a tap on the third balloon of ZA_Bubble_Activity2 is stored as the second bubble,
 * and that the engine then draws from bubble_1 and bubble_3.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class ZA_Bubble_Activity2Test {

    @Test
    public void tapStoresTheSecondBalloonAndTheWallpaperDrawsBothBalloons() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ZA_Bubble_Activity2 picker = Robolectric.buildActivity(ZA_Bubble_Activity2.class).setup().get();
        picker.findViewById(R.id.imgView_Balloon3).performClick();

        // Each default differs from the expected value, so every assert proves its key was
        // written.
        assertEquals(2, preferences.getInt("TIMEPASS_BUBBLE_multi", -1));
        assertEquals(R.drawable.bubble_3, preferences.getInt("TIMEPASS_BCHK_SAMPLE2", 0));
        assertEquals("", preferences.getString("TIMEPASS_BUBBLE_IMAGE2", null));
        assertEquals(1, preferences.getInt("TIMEPASS_CHK_BUBBLE2", 0));
        assertTrue(preferences.getBoolean("TIMEPASS_BUBBLE2", false));
        Setting_ActivityTest.settingsStartedBy(picker);

        MyWallpaper.MyWallpaperMethods engine = new WallpaperHost(360, 640).show();
        // Nothing was stored for the first bubble, yet bubble_1's colour is expected, so the test
        // requires the engine to use bubble_1 in that slot.
        assertEquals(Set.of(WallpaperHost.colourOf(R.drawable.bubble_1), WallpaperHost.colourOf(R.drawable.bubble_3)),
                WallpaperHost.bubbleColours(engine));
    }
}
