/*
 * Launcher screen with two buttons and no stored state: one button hands the system's
 * live-wallpaper chooser an intent that names MyWallpaper, and the other starts Setting_Activity.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: one button opens the system picker at this live wallpaper, the other the
 * settings.
 */
public class SetWallpaper_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper_activity);

        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The component extra makes the chooser open straight at this app's wallpaper
                // preview instead of the full list. SetWallpaper_ActivityTest checks both the
                // action and the component.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(SetWallpaper_Activity.this, MyWallpaper.class));
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings open in the ordinary way with no flags, so Back from settings behaves
                // as that screen defines.
                startActivity(new Intent(SetWallpaper_Activity.this, Setting_Activity.class));
            }
        });
    }
}
