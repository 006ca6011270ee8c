/*
 * Plays the system's side of a live wallpaper for these tests. show() puts this host in the static
 * surface before MyWallpaper's engine is built, so ShadowEngine hands this host to the engine.
 * show() then makes the create, size and visibility calls itself. Each lockCanvas wraps the one
 * frame bitmap, so count() reads what the latest frames left, and the static helpers build inputs
 * and read the engine's bubbles.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Does the wallpaper host's part under Robolectric: a surface whose frames draw into one bitmap,
 * handed to every engine by ShadowEngine, and the calls Android makes to show the wallpaper.
 */
public class WallpaperHost implements SurfaceHolder {

    /**
     * Static because the shadow holds no reference to a host; null until the first show(), then
     * always the last host shown.
     */
    static WallpaperHost surface;

    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return surface;
        }
    }

    /**
     * Never cleared, so each frame paints over the one before.
     */
    final Bitmap frame;
    int frames;
    // drawBitmap calls with a matrix in the last frame
    int bitmapsDrawn;

    WallpaperHost(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    // Creates MyWallpaper's engine on this surface, shown, as the wallpaper picker does.
    MyWallpaper.MyWallpaperMethods show() {
        // Must precede building the engine, so every getSurfaceHolder call from then on returns
        // this host.
        surface = this;
        MyWallpaper.MyWallpaperMethods engine = (MyWallpaper.MyWallpaperMethods)
                Robolectric.buildService(MyWallpaper.class).create().get().onCreateEngine();
        engine.onCreate(this);
        // The tests read pixels right after show() returns, so they rely on these calls drawing a
        // first frame.
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    // Runs n frames of the engine's own loop, 40 ms apart: the engine times them by the wall clock.
    static void runFrames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(40);
            // runOneTask runs only the next task queued on the main looper, so each pass gives one
            // frame per task the engine posts.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    // How many pixels of the last frame have this colour.
    int count(int colour) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        // Exact ARGB match, so edge pixels blended with other colours do not count.
        return (int) Arrays.stream(pixels).filter(pixel -> pixel == colour).count();
    }

    static int colourOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        // Centre only, e.g. (50, 50) of a 100 by 100 image, returned as an ARGB int that count()
        // can match.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // The centre colour of each image that the engine picks its bubbles from.
    static Set<Integer> bubbleColours(MyWallpaper.MyWallpaperMethods engine) {
        Set<Integer> colours = new HashSet<>();
        for (Bitmap bubble : engine.bubbleBitmaps) {
            colours.add(bubble.getPixel(bubble.getWidth() / 2, bubble.getHeight() / 2));
        }
        return colours;
    }

    // A photo of one colour, as the system's picker hands it back: a content uri to a PNG.
    static Uri photo(int colour, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixels equal colour exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri uri = Uri.parse("content://photos/" + colour);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        return uri;
    }

    @Override
    public Canvas lockCanvas() {
        frames++;
        // Reset at each lock, so it counts the current frame alone; only the Matrix overload below
        // is counted.
        bitmapsDrawn = 0;
        return new Canvas(frame) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                bitmapsDrawn++;
                super.drawBitmap(bitmap, matrix, paint);
            }
        };
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, frame.getWidth(), frame.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    /**
     * Callbacks are dropped, so the engine hears of the surface only through the calls show()
     * makes.
     */
    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public void setType(int type) {
    }

    /**
     * The frame keeps its constructor size.
     */
    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
