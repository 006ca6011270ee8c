/*
 * Follows both ways of choosing a background in ZA_Background_Activity into the settings screen
 * and the drawn wallpaper. Each test acts through the picker's views and checks the index stored
 * under TIMEPASS_BUBBLE_BACKGROUND. It then opens the settings screen the picker started. Last, it
 * shows the wallpaper and requires more than half of the 360 by 640 frame, 115200 pixels, in the
 * chosen colour.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class ZA_Background_ActivityTest {

    /**
     * Robolectric gives each test a fresh application, so these preferences start empty.
     */
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    final WallpaperHost host = new WallpaperHost(360, 640);

    @Test
    public void tappedBackgroundIsTheOneTheWallpaperDrawsAndSettingsShows() {
        ZA_Background_Activity picker = Robolectric.buildActivity(ZA_Background_Activity.class).setup().get();
        // the first child is the Photo button, then bg_1 to bg_23
        ((LinearLayout) picker.findViewById(R.id.lin_backgrounds)).getChildAt(5).performClick();

        // The stored index is one less than the drawable number: child 5 is bg_5, stored as 4.
        assertEquals(4, preferences.getInt("TIMEPASS_BUBBLE_BACKGROUND", -1));
        Setting_Activity settings = Setting_ActivityTest.open(Setting_ActivityTest.settingsStartedBy(picker));
        assertEquals(R.drawable.bg_5, Setting_ActivityTest.shownDrawable(settings.imgView_background));
        host.show();
        // Counts exact matches to bg_5's centre colour; the half threshold leaves room for bubbles
        // drawn over the background.
        assertTrue(host.count(WallpaperHost.colourOf(R.drawable.bg_5)) > 360 * 640 / 2);
    }

    @Test
    public void pickedPhotoIsWrittenWhereTheWallpaperReadsItAndShownInSettings() {
        File file = new File("/sdcard/" + UtillConstant.app_name + "/Background_Image.jpg");
        // Remembered so that cleanup removes /sdcard only when writing the picked photo created
        // it.
        boolean hadSdcard = new File("/sdcard").exists();
        try {
            ZA_Background_Activity picker = Robolectric.buildActivity(ZA_Background_Activity.class).setup().get();
            picker.findViewById(R.id.btn_photo).performClick();
            Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
            int orange = Color.rgb(230, 120, 30);
            shadowOf(picker).receiveResult(request, Activity.RESULT_OK,
                    new Intent().setData(WallpaperHost.photo(orange, 90, 160)));

            // The photo takes index 23, one past bg_23's 22.
            assertEquals(23, preferences.getInt("TIMEPASS_BUBBLE_BACKGROUND", -1));
            Setting_Activity settings = Setting_ActivityTest.open(Setting_ActivityTest.settingsStartedBy(picker));
            Bitmap shown = ((BitmapDrawable) settings.imgView_background.getDrawable()).getBitmap();
            assertEquals(orange, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            host.show();
            // (45, 80) is the centre of the 90 by 160 photo. Reading the colour back from the
            // file, rather than using orange, keeps the test from failing if the written encoding
            // alters the colour.
            int written = BitmapFactory.decodeFile(file.getPath()).getPixel(45, 80);
            assertTrue(host.count(written) > 360 * 640 / 2);
        } finally {
            file.delete();
            // Removes the app folder, which File.delete does only once it is empty.
            file.getParentFile().delete();
            if (!hadSdcard) {
                new File("/sdcard").delete();
            }
        }
    }
}
