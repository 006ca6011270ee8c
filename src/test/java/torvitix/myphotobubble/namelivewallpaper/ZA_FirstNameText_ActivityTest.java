/*
 * Checks the two name screens, which draw a typed name into a bubble image kept in preferences as
 * Base64. The first test follows a name from ZA_FirstNameText_Activity into that image and on into
 * the engine's bubbles. The second checks that ZA_SecondNameTextActivity turns down an empty name
 * and otherwise writes only its own two keys.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class ZA_FirstNameText_ActivityTest {

    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void typedNameBecomesABubbleThatTheWallpaperDraws() {
        ZA_FirstNameText_Activity screen = Robolectric.buildActivity(ZA_FirstNameText_Activity.class).setup().get();
        screen.edt_name.setText("Anna");
        screen.findViewById(R.id.btn_ok).performClick();

        assertTrue(preferences.getBoolean("BUBBLE_TEXT_IMAGE", false));
        Bitmap name = Setting_Activity.decodeBase64(preferences.getString("BUBBLE_TEXT_IMAGE_PATH", ""));
        // Square with a transparent corner at (0, 0), the same shape check as for photo bubbles.
        assertEquals(name.getWidth(), name.getHeight());
        assertEquals(Color.TRANSPARENT, name.getPixel(0, 0));
        int[] pixels = new int[name.getWidth() * name.getHeight()];
        name.getPixels(pixels, 0, name.getWidth(), 0, 0, name.getWidth(), name.getHeight());
        // Looks for exact Color.WHITE, so the name must be drawn in pure white somewhere.
        assertTrue("the name is drawn", java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.WHITE));
        Setting_ActivityTest.settingsStartedBy(screen);

        MyWallpaper.MyWallpaperMethods engine = new WallpaperHost(360, 640).show();
        // sameAs needs equal size, config and pixels, so the engine must hold an exact copy of the
        // stored image.
        assertTrue(engine.bubbleBitmaps.stream().anyMatch(name::sameAs));
    }

    @Test
    public void anEmptyNameStoresNothingAndTheSecondScreenOnlyItsOwnKeys() {
        ZA_SecondNameTextActivity screen = Robolectric.buildActivity(ZA_SecondNameTextActivity.class).setup().get();
        screen.findViewById(R.id.btn_ok).performClick();

        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(preferences.getAll().isEmpty());
        // An empty name also opens no next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.edt_name.setText("Ben");
        screen.findViewById(R.id.btn_ok).performClick();
        // Exactly these keys, so the first screen's BUBBLE_TEXT_IMAGE keys stay unset.
        assertEquals(Set.of("BUBBLE_TEXT2_IMAGE", "BUBBLE_TEXT2_IMAGE_PATH"), preferences.getAll().keySet());
    }
}
