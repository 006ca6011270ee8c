/*
 * Checks the launcher screen's buttons through the intents Robolectric records, and the manifest
 * wiring Android needs to offer this app: the launcher entry, a single wallpaper service guarded
 * by the bind permission, and the settings activity named in its wallpaper metadata.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaper_ActivityTest {

    @Test
    public void buttonsOpenThePickerAtThisWallpaperAndTheSettings() {
        SetWallpaper_Activity activity = Robolectric.buildActivity(SetWallpaper_Activity.class).setup().get();

        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        // getNextStartedActivity removes the intent it returns, so the settings click's intent is
        // the next one read.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, MyWallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(Setting_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void androidFindsTheLauncherScreenAndTheWallpaperWithItsSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packages = context.getPackageManager();
        assertEquals(SetWallpaper_Activity.class.getName(),
                packages.getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());

        // GET_META_DATA is needed because WallpaperInfo below reads the service's wallpaper
        // metadata.
        List<ResolveInfo> wallpapers = packages.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, wallpapers.size());
        // The system binds a wallpaper service only when it requires BIND_WALLPAPER.
        assertEquals("android.permission.BIND_WALLPAPER", wallpapers.get(0).serviceInfo.permission);
        WallpaperInfo info = new WallpaperInfo(context, wallpapers.get(0));
        assertEquals(MyWallpaper.class.getName(), info.getServiceName());
        // The settings activity named here is the screen the system chooser opens for this
        // wallpaper's settings.
        assertEquals(Setting_Activity.class.getName(), info.getSettingsActivity());
    }
}
