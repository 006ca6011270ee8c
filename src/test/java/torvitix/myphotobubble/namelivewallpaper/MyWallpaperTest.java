/*
 * Drives the wallpaper engine through WallpaperHost's show, runFrames and counters, and checks the
 * sprites and the drawn pixels. Each test writes its preferences first and only then shows the
 * engine, so the engine starts from those values; Robolectric gives every test fresh preferences.
 * The checks cover the direction of motion, the centre direction's four sprites drawn eight times
 * each, the aspect ratio of bubble images, the touch rules, stopping frames when hidden and the
 * background fallback.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes drawing produce real pixels, which the colour counts need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class MyWallpaperTest {

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * A 360x640 portrait surface, so half its pixels is 115200.
     */
    final WallpaperHost host = new WallpaperHost(360, 640);

    @Test
    public void bubblesFloatOverTheBackgroundInTheStoredDirection() throws Exception {
        preferences.edit().putString("TIMEPASS_BUBBLE_DIRECTION", "3").apply();
        MyWallpaper.MyWallpaperMethods engine = host.show();
        // The x positions are copied before frames run, because the later reads go to the same
        // sprite objects, which frames update in place.
        float[] before = new float[engine.sprites.size()];
        for (int i = 0; i < before.length; i++) {
            before[i] = engine.sprites.get(i).x;
        }

        WallpaperHost.runFrames(3);

        // Five frames counts the frames from showing the engine as well as the three runs.
        assertEquals(5, host.frames);
        for (int i = 0; i < before.length; i++) {
            assertTrue("left to right", engine.sprites.get(i).x > before[i]);
        }
        // With nothing stored, bg_1 must cover more than half the surface and bubble_1 must appear
        // somewhere.
        assertTrue(host.count(WallpaperHost.colourOf(R.drawable.bg_1)) > 360 * 640 / 2);
        assertTrue(host.count(WallpaperHost.colourOf(R.drawable.bubble_1)) > 0);
    }

    @Test
    public void centreDirectionKeepsFourBubblesAndDrawsEachEightTimes() throws Exception {
        preferences.edit().putString("TIMEPASS_BUBBLE_DIRECTION", "9").apply();
        MyWallpaper.MyWallpaperMethods engine = host.show();
        WallpaperHost.runFrames(2);

        // Four sprites and 1 + 4 * 8 = 33 bitmap draws: eight copies of each sprite plus one more
        // draw.
        assertEquals(4, engine.sprites.size());
        assertEquals(1 + 4 * 8, host.bitmapsDrawn);
    }

    @Test
    public void aBubbleImageTwoWideByThreeHighKeepsItsShapeOnScreenAndWhereTouched() {
        Bitmap image = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        // The image is 100 wide and 150 high, a ratio of 1.5. The touch adds a sprite at a point,
        // so a touched sprite is among those checked.
        preferences.edit().putString("TIMEPASS_BUBBLE_IMAGE", ZA_BubbleCropActivity.encodeBase64(image)).apply();
        MyWallpaper.MyWallpaperMethods engine = host.show();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));

        for (ZA_DefaultValueEx sprite : engine.sprites) {
            // A sprite 60 pixels wide must have a scaled bitmap 90 high; the int cast matches
            // truncation for fractional heights.
            assertEquals((int) (sprite.int_dstWidth * 1.5f), sprite.scaledBitmap.getHeight());
        }
    }

    @Test
    public void centreDirectionInLandscapeStartsTheCopiesAgainOnlyPastTheRightEdge() throws Exception {
        preferences.edit().putString("TIMEPASS_BUBBLE_DIRECTION", "9").apply();
        // A 640x360 landscape surface, wider than it is high.
        ZA_DefaultValueEx sprite = new WallpaperHost(640, 360).show().sprites.get(0);

        sprite.xUpRight = 400;
        WallpaperHost.runFrames(1);
        // 400 is past the height of 360 but inside the width of 640, so the copies must not start
        // again there.
        assertTrue("past the height, still on screen", sprite.xUpRight >= 400);

        sprite.xUpRight = 600;
        WallpaperHost.runFrames(1);
        // From 600, one frame carries the copies past the right edge, and they start again at 640
        // / 2 - 80 = 240.
        assertEquals(640 / 2 - 80, sprite.xUpRight, 0.001);
    }

    @Test
    public void touchAddsABubbleAtThePointButNotInTheCentreDirectionNorWhenNotInteractive() {
        MyWallpaper.MyWallpaperMethods engine = host.show();
        // Read by reflection from the engine; a clear FLAG_NOT_TOUCHABLE bit means the engine
        // receives touch events.
        int windowFlags = ReflectionHelpers.getField(engine, "mWindowFlags");
        assertEquals("touch enabled", 0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        int bubbles = engine.sprites.size();
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0);

        engine.onTouchEvent(down);
        assertEquals(bubbles + 1, engine.sprites.size());
        ZA_DefaultValueEx touched = engine.sprites.get(bubbles);
        // The new sprite is centred on the touch point: its left edge plus half its width gives
        // 100, and its top plus half its height gives 200.
        assertEquals(100, touched.x + touched.int_dstWidth / 2, 0.001);
        assertEquals(200, touched.y + touched.int_dstHeight / 2, 0.001);

        // The interactive switch lives in a separate preferences file. The engine is already
        // shown, so it must read the switch on each touch.
        context.getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).edit()
                .putString("interactive", "0").apply();
        engine.onTouchEvent(down);
        assertEquals(bubbles + 1, engine.sprites.size());

        context.getSharedPreferences("customiseWallpaper", Context.MODE_PRIVATE).edit()
                .putString("interactive", "1").apply();
        // The centre direction blocks touch too, even with interaction switched back on.
        preferences.edit().putString("TIMEPASS_BUBBLE_DIRECTION", "9").apply();
        engine.onTouchEvent(down);
        assertEquals(bubbles + 1, engine.sprites.size());
    }

    @Test
    public void hidingStopsTheFrames() throws Exception {
        MyWallpaper.MyWallpaperMethods engine = host.show();
        WallpaperHost.runFrames(1);
        int frames = host.frames;

        engine.onVisibilityChanged(false);

        // An idle main looper means no frame was left scheduled after hiding.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(frames, host.frames);
    }

    @Test
    public void backgroundPastTheDrawablesWithNoFileFallsBackToTheFirst() {
        // Index 40 is past the drawables, and this test never writes a photo file.
        preferences.edit().putInt("TIMEPASS_BUBBLE_BACKGROUND", 40).apply();
        host.show();

        assertTrue(host.count(WallpaperHost.colourOf(R.drawable.bg_1)) > 360 * 640 / 2);
    }
}
