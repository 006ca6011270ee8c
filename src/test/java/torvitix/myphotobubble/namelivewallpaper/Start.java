/*
 * Runs as a JUnit test to produce screenshots. It lays out the launcher activity and draws its
 * decor view into a bitmap, then shows the wallpaper on a 1080x1920 host for ten frames and saves
 * the last frame. The xxhdpi qualifier is three times the 360x640 dp screen, so the launcher is
 * drawn at the wallpaper's pixel size.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, with Robolectric as the host: launches SetWallpaper_Activity, shows MyWallpaper on a
 * 1080x1920 surface for a few frames and writes both screens to PNG files under target/.
 * Run alone by: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperHost.ShadowEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        View launcher = Robolectric.buildActivity(SetWallpaper_Activity.class).setup().get().getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup() has laid it out.
        Bitmap screen = Bitmap.createBitmap(launcher.getWidth(), launcher.getHeight(), Bitmap.Config.ARGB_8888);
        launcher.draw(new Canvas(screen));
        save(screen, "launcher.png");

        WallpaperHost host = new WallpaperHost(1080, 1920);
        host.show();
        WallpaperHost.runFrames(10);
        // host.frame holds the last frame the host drew.
        save(host.frame, "wallpaper.png");
    }

    static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File(name); // the tests run in target/
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the absolute path so the run shows where each PNG was written.
        System.out.println(file.getAbsolutePath());
    }
}
