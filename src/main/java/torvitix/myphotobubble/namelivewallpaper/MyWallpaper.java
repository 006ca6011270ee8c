/*
 * Runs an animated wallpaper that paints a background scaled to the screen and a list of bubble
 * sprites that drift, wrap, spin and respawn. The engine's initSettings reads the user's choices
 * from the default and several named preference files, builds a pool of bubble images, creates the
 * starting sprites and picks the background. onSurfaceChanged calls it on every size change, and
 * onVisibilityChanged calls it while a stored counter is below 4. Handler message 0 drives the
 * loop: each frame moves every sprite with the method matching the direction setting, unless a
 * stored hidden flag skips that step, then draws each sprite through one matrix, or eight in the
 * centre-burst mode. Touches can add sprites, visibility changes start or stop the loop, and
 * onDestroy stops it before recycling the bitmaps.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Wallpaper service whose only job here is to hand the system an engine; all drawing, settings and
 * sprite state live in the inner engine class.
 */
public class MyWallpaper extends WallpaperService {

    /**
     * Each call builds a new engine with its own sprites, bitmaps and frame handler, while every
     * engine reads and writes the same named preference files.
     */
    @Override
    public Engine onCreateEngine() {
        return new MyWallpaperMethods(this);
    }

    /**
     * Engine that owns everything drawn on one wallpaper surface. Its fields are filled by
     * initSettings and onSurfaceChanged and read by drawFrame and the move methods. The sprite
     * list is changed by the move methods, by addBubbles and by touch input.
     */
    public class MyWallpaperMethods extends Engine {
        // bubble images the user can pick from
        public int[] balloonsMulti = new int[]{
                R.drawable.bubble_1,
                R.drawable.bubble_2,
                R.drawable.bubble_3,
                R.drawable.bubble_4,
                R.drawable.bubble_5,
                R.drawable.bubble_6,
                R.drawable.bubble_7,
                R.drawable.bubble_8,
                R.drawable.bubble_9,
                R.drawable.bubble_10,
                R.drawable.bubble_11,
                R.drawable.bubble_12,
                R.drawable.bubble_13,
                R.drawable.bubble_14,
                R.drawable.bubble_15,
                R.drawable.bubble_16,
                R.drawable.bubble_17,
                R.drawable.bubble_18,
                R.drawable.bubble_19,
                R.drawable.bubble_20
        };
        /**
         * Screen density, passed on to every sprite factory and respawn call.
         */
        float density;
        /**
         * Taken from the "BG" setting in initSettings and then set to 1 a few lines later.
         */
        int backgroundMode;
        /**
         * Surface size in pixels, stored by onSurfaceChanged. It sets the background scale, the
         * centring offset, the wrap and exit bounds of every move method and the area given to new
         * sprites, and it stays 0 until the first onSurfaceChanged.
         */
        int surfaceWidth;
        int surfaceHeight;
        /**
         * Background already scaled to the surface size. drawFrame reads its width and height with
         * no null check, so initSettings must have set it before any frame is drawn.
         */
        Bitmap backgroundBitmap;
        /**
         * Decoded from a stored file path in initSettings, each loop pass replacing the previous
         * one; recycled in onDestroy.
         */
        Bitmap photoBitmap;
        /**
         * Recycled in onDestroy when non-null.
         */
        Bitmap spareBitmap1;
        Bitmap spareBitmap2;
        Bitmap spareBitmap3;
        /**
         * Pool that new and respawned sprites take their image from by random index. An image
         * present several times in the pool is picked proportionally more often.
         */
        ArrayList<Bitmap> bubbleBitmaps = new ArrayList<>();
        /**
         * Live sprites, moved and drawn by index each frame. Move methods may remove entries;
         * addBubbles and touches append them.
         */
        ArrayList<ZA_DefaultValueEx> sprites = new ArrayList<>();
        /**
         * Reused every frame instead of allocated. matrixMain places each sprite, and the other
         * seven place the extra copies drawn only in direction 9.
         */
        Matrix matrixMain = new Matrix();
        Matrix matrixDown = new Matrix();
        Matrix matrixRight = new Matrix();
        Matrix matrixUpLeft = new Matrix();
        Matrix matrixLeft = new Matrix();
        Matrix matrixDownRight = new Matrix();
        Matrix matrixUpRight = new Matrix();
        Matrix matrixDownLeft = new Matrix();
        /**
         * Time of the last reset and of the last drawn frame. The gap to lastFrameTime becomes the
         * diff used by the move methods.
         */
        long startTime;
        long lastFrameTime;
        /**
         * Rebuilt by initSettings. bitmapPaint draws the background with filtering and
         * antialiasing, while sprites are drawn with no paint.
         */
        Paint bitmapPaint;
        Paint textPaint;
        SharedPreferences preferences;
        /**
         * Number of image slots looped over in initSettings. It is set to 4 there, whatever value
         * was stored.
         */
        int bubbleCount;
        /**
         * Movement mode 1 to 9 chosen in drawFrame's switch. Mode 9 is the eight-copy centre
         * burst, and any other value leaves sprites unmoved.
         */
        int bubbleDirection;
        int bubbleSize = 0;
        int bubbleSpeed;
        /**
         * Number of sprites addBubbles creates on each reset, 4 in direction 9. The move methods
         * remove a sprite only while the list is larger than this, plus 10 outside direction 9.
         */
        int bubbleLimit;
        /**
         * Index into balloonsMulti for the main bubble image. It must be 0 to 19, or the array
         * access in initSettings throws.
         */
        int bubbleIndex;
        /**
         * Allocated in initSettings with one false per image slot.
         */
        boolean[] particleEnabled;
        /**
         * Drives the frame loop: message 0 draws a frame and posts itself again.
         */
        Handler frameHandler;
        /**
         * Midnight today, the chosen target day and the whole days between them.
         * onVisibilityChanged and initSettings both recompute these.
         */
        Calendar todayCalendar;
        Calendar targetCalendar;
        int daysLeft = 0;
        /**
         * Owning service, used for named preferences, resources and the display density.
         */
        final MyWallpaper wallpaper;

        /**
         * Resets the "c" counter in the "cc" file to "1" for onVisibilityChanged. With c at 1, 2
         * and 3 that method calls initSettings and writes 2, 3 and 4, so only the first three
         * visible events after this point reload the settings. Default preferences are kept in a
         * field for the many reads in drawFrame.
         */
        MyWallpaperMethods(MyWallpaper wallpaper) {
            this.wallpaper = wallpaper;
            wallpaper.getSharedPreferences("cc", MODE_PRIVATE).edit().putString("c", "1").apply();
            preferences = PreferenceManager.getDefaultSharedPreferences(MyWallpaper.this);

            density = wallpaper.getResources().getDisplayMetrics().density;
            // The handler is bound to the looper of the thread running this constructor. Posting
            // with a 0 delay queues the next frame right behind the current one, so frames run as
            // fast as drawing allows until removeMessages(0) drops the pending message.
            frameHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == 0) {
                        drawFrame();
                        frameHandler.sendEmptyMessageDelayed(0, 0);
                    }
                }
            };
        }

        /**
         * Draws one frame. It paints the background, moves each sprite one step unless the "vi"
         * flag is set, draws each sprite at its new place and posts the canvas. When lockCanvas
         * returns null, for example while the surface is not ready, nothing happens: no movement
         * and no flag reset.
         */
        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();

            if (canvas != null) {
                // clear the canvas
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Matrix matrix = new Matrix();
                // Centres the background. After initSettings scales it to the surface both offsets
                // are 0, but a 1000-pixel-wide bitmap on a 1080-pixel surface would give (1080 -
                // 1000) / 2 = 40.
                int x = (surfaceWidth - backgroundBitmap.getWidth()) / 2;
                int y = (surfaceHeight - backgroundBitmap.getHeight()) / 2;
                matrix.setTranslate(x, y);
                // draw the background
                canvas.drawBitmap(backgroundBitmap, matrix, bitmapPaint);

                // get the frame-time
                long frameTime = System.currentTimeMillis();
                // Elapsed time is scaled so that 1500 ms gives 1.0. A 30 ms frame yields 0.02,
                // which the move methods multiply by each sprite's speed and spin.
                float diff = (frameTime - lastFrameTime) / 1500.0f;

                // Stored before movement so the next frame measures only its own gap. initSettings
                // sets it too, so the first frame after a reset gets a near-zero diff.
                lastFrameTime = frameTime;

                // "vi" is 1 only after the wallpaper was hidden, and it is reset to 0 at the end
                // of each drawn frame. So the first frame after becoming visible again draws
                // sprites where they stopped, and the long hidden gap, already absorbed into
                // lastFrameTime, never turns into movement.
                SharedPreferences sharedPreferences = wallpaper.getSharedPreferences("visibility", MODE_PRIVATE);
                int wasHidden = sharedPreferences.getInt("vi", 0);
                if (wasHidden == 0) {
                    // update the bubble particles
                    for (int i = 0; i < sprites.size(); i++) {
                        ZA_DefaultValueEx sprite = sprites.get(i);
                        // Directions outside 1 to 9 match no case, so sprites are drawn but never
                        // move.
                        switch (bubbleDirection) {
                            case 1:
                                TopToBottom(sprite, diff, i);
                                break;
                            case 2:
                                BottomToTop(sprite, diff, i);
                                break;
                            case 3:
                                LeftToRight(sprite, diff, i);
                                break;
                            case 4:
                                RightToLeft(sprite, diff, i);
                                break;
                            case 5:
                                CrossTopLeftToBottomRight(sprite, diff, i);
                                break;
                            case 6:
                                CrossBottomRightToTopLeft(sprite, diff, i);
                                break;
                            case 7:
                                CrossTopRightToBottomLeft(sprite, diff, i);
                                break;
                            case 8:
                                CrossBottomLeftToTopRight(sprite, diff, i);

                                break;
                            case 9:
                                Center(sprite, diff, i);

                                break;
                        }
                    }
                }

                // Second pass draws every sprite, including ones just respawned by the pass above.
                for (int i = 0; i < sprites.size(); i++) {
                    ZA_DefaultValueEx sprite = sprites.get(i);

                    // With the rotate setting off, sprites are only translated. The move methods
                    // still update their angle, but it is not shown.
                    if (preferences.getBoolean("TIMEPASS_ROTATE_VALUE", false)) {

                        // Reads the direction from preferences on every sprite rather than the
                        // cached bubbleDirection used for movement. The two agree only once
                        // initSettings has run with the current setting.
                        if (Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_DIRECTION", "1")) == 9) {
                            // Moves the sprite centre to the origin, rotates by angle degrees,
                            // then moves it back and onto the sprite position, so the bubble turns
                            // about its own centre. The halves use integer division, e.g. a width
                            // of 61 gives 30.
                            matrixMain.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixMain.postRotate(sprite.angle);//rotate angle
                            matrixMain.postTranslate(sprite.int_dstWidth / 2 + sprite.x, sprite.int_dstHeight / 2 + sprite.y);//translation of matrix transformation

                            // The seven extra copies in direction 9 share the sprite's size and
                            // angle, but each has its own position pair, moved by Center.
                            matrixDown.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixRight.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixLeft.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values

                            matrixUpLeft.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixDownRight.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixDownLeft.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixUpRight.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values


                            matrixDown.postRotate(sprite.angle);
                            matrixRight.postRotate(sprite.angle);
                            matrixLeft.postRotate(sprite.angle);

                            matrixUpLeft.postRotate(sprite.angle);
                            matrixDownRight.postRotate(sprite.angle);
                            matrixDownLeft.postRotate(sprite.angle);
                            matrixUpRight.postRotate(sprite.angle);


                            // Each extra matrix ends at the half-size offset plus that copy's own
                            // position, so every copy turns about its own centre.
                            matrixDown.postTranslate(sprite.int_dstWidth / 2 + sprite.xDown, sprite.int_dstHeight / 2 + sprite.yDown);
                            matrixRight.postTranslate(sprite.int_dstWidth / 2 + sprite.xRight, sprite.int_dstHeight / 2 + sprite.yRight);
                            matrixLeft.postTranslate(sprite.int_dstWidth / 2 + sprite.xLeft, sprite.int_dstHeight / 2 + sprite.yLeft);

                            matrixUpLeft.postTranslate(sprite.int_dstWidth / 2 + sprite.xUpLeft, sprite.int_dstHeight / 2 + sprite.yUpLeft);
                            matrixDownRight.postTranslate(sprite.int_dstWidth / 2 + sprite.xDownRight, sprite.int_dstHeight / 2 + sprite.yDownRight);
                            matrixDownLeft.postTranslate(sprite.int_dstWidth / 2 + sprite.xDownLeft, sprite.int_dstHeight / 2 + sprite.yDownLeft);
                            matrixUpRight.postTranslate(sprite.int_dstWidth / 2 + sprite.xUpRight, sprite.int_dstHeight / 2 + sprite.yUpRight);

                        } else {
                            matrixMain.setTranslate(-sprite.int_dstWidth / 2, -sprite.int_dstHeight / 2);//input values will be set to matrix values
                            matrixMain.postRotate(sprite.angle);//rotate angle
                            matrixMain.postTranslate(sprite.int_dstWidth / 2 + sprite.x, sprite.int_dstHeight / 2 + sprite.y);//translation of matrix transformation
                        }

                    } else {

                        if (Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_DIRECTION", "1")) == 9) {
                            // Without rotation the matrix is a plain translation to the sprite's
                            // top-left corner.
                            matrixMain.setTranslate(sprite.x, sprite.y);//input values will be set to matrix values

                            matrixDown.setTranslate(sprite.xDown, sprite.yDown);//input values will be set to matrix values
                            matrixRight.setTranslate(sprite.xRight, sprite.yRight);//input values will be set to matrix values
                            matrixLeft.setTranslate(sprite.xLeft, sprite.yLeft);//input values will be set to matrix values

                            matrixUpLeft.setTranslate(sprite.xUpLeft, sprite.yUpLeft);//input values will be set to matrix values
                            matrixDownRight.setTranslate(sprite.xDownRight, sprite.yDownRight);//input values will be set to matrix values
                            matrixDownLeft.setTranslate(sprite.xDownLeft, sprite.yDownLeft);//input values will be set to matrix values
                            matrixUpRight.setTranslate(sprite.xUpRight, sprite.yUpRight);//input values will be set to matrix values

                        } else {
                            matrixMain.setTranslate(sprite.x, sprite.y);//input values will be set to matrix values
                        }
                    }

                    if (Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_DIRECTION", "1")) == 9) {
                        // A null paint draws the scaled sprite bitmap without filtering. Direction
                        // 9 draws eight copies per sprite, so 4 sprites give 32 bitmaps per frame.
                        canvas.drawBitmap(sprite.scaledBitmap, matrixMain, null);

                        canvas.drawBitmap(sprite.scaledBitmap, matrixDown, null);
                        canvas.drawBitmap(sprite.scaledBitmap, matrixRight, null);
                        canvas.drawBitmap(sprite.scaledBitmap, matrixLeft, null);

                        canvas.drawBitmap(sprite.scaledBitmap, matrixUpLeft, null);
                        canvas.drawBitmap(sprite.scaledBitmap, matrixDownRight, null);
                        canvas.drawBitmap(sprite.scaledBitmap, matrixDownLeft, null);
                        canvas.drawBitmap(sprite.scaledBitmap, matrixUpRight, null);
                    } else {
                        canvas.drawBitmap(sprite.scaledBitmap, matrixMain, null);
                    }
                }

                // Clears the hidden flag so the next frame moves sprites again.
                wallpaper.getSharedPreferences("visibility", MODE_PRIVATE).edit()
                        .putInt("vi", 0).apply();

                // Posting releases the canvas locked above; it is reached only when the lock
                // succeeded.
                holder.unlockCanvasAndPost(canvas);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Android hands touches to onTouchEvent only once they are enabled.
            setTouchEventsEnabled(true);
        }

        void addBubbles(int num) {
            // adds num bubbles, each with a random bitmap, for the current screen size,
            // movement direction, speed and bubble size
            for (int i = 0; i < num; i++) {
                // The index (int) (Math.random() * size) lies in 0 to size - 1. An empty pool
                // would make get throw, so initSettings calls this only when bubbleBitmaps holds
                // entries.
                sprites.add(ZA_DefaultValueEx.createRandomSprite(surfaceWidth, surfaceHeight,
                        bubbleBitmaps.get((int) (Math.random() * bubbleBitmaps.size())),
                        bubbleDirection, bubbleSpeed, bubbleSize, density));
            }
        }

        /**
         * Adds one bubble at the touch point on each finger-down while the "interactive" setting
         * is "1". Moves and lifts are ignored, and direction 9 gets no touch bubbles.
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Integer.parseInt throws NumberFormatException if the stored string is not a whole
            // number.
            int interactive = Integer.parseInt(wallpaper.getSharedPreferences("customiseWallpaper", MODE_PRIVATE).getString("interactive", "1"));

            if (interactive == 1) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Touch bubbles push the list past bubbleLimit. In directions 1 to 8, the move
                    // methods drop sprites that leave the screen only while more than bubbleLimit
                    // + 10 remain.
                    if (bubbleBitmaps.size() > 0 && Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_DIRECTION",
                            "1")) != 9) {
                        // if we receive a touch event, create a new ZA_DefaultValue object at that position on the screen.
                        sprites.add(ZA_DefaultValueEx.createSpriteAt(
                                bubbleBitmaps.get((int) (Math.random() * bubbleBitmaps.size())), event.getX(),
                                event.getY(), bubbleSpeed, bubbleSize, density
                        ));
                    }
                }
            }
        }

        // called by the OS when the WP is shown or hidden
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            // Counter set to "1" by the constructor. Below 4, a visible event reloads the settings
            // and bumps it; from 4 on, the existing sprites are kept.
            int visibleCount = Integer.parseInt(wallpaper.getSharedPreferences("cc", MODE_PRIVATE).getString("c",
                    "1"));

            // Counts whole days from today's midnight to this year's target day. Once that day has
            // passed the count is negative and 365 is added, so one day after it gives -1 + 365 =
            // 364. Unlike initSettings, this ignores the "orthodox" setting.
            todayCalendar = Calendar.getInstance(); // Get the current date
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            todayCalendar.set(Calendar.MINUTE, 0);
            todayCalendar.set(Calendar.SECOND, 0);
            todayCalendar.set(Calendar.MILLISECOND, 0);
            targetCalendar = Calendar.getInstance();

            targetCalendar.set(todayCalendar.get(Calendar.YEAR), Calendar.DECEMBER, 25, 0, 0, 0);
            targetCalendar.set(Calendar.MILLISECOND, 0);
            daysLeft = (int) ((targetCalendar.getTimeInMillis() - todayCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            if (daysLeft < 0) {
                daysLeft += 365;
            }


            // initSettings runs before message 0 is sent, so the first frame already uses the new
            // settings.
            if (visible) {
                if (visibleCount < 4) {
                    // load the settings
                    initSettings();
                    wallpaper.getSharedPreferences("cc", MODE_PRIVATE).edit()
                            .putString("c", String.valueOf(visibleCount + 1)).apply();
                }
                // visible - kick off the frame updates
                frameHandler.sendEmptyMessage(0);
            } else {
                //visibility TAG
                wallpaper.getSharedPreferences("visibility", MODE_PRIVATE).edit()
                        .putInt("vi", 1).apply();

                // hidden - remove any frame updates
                frameHandler.removeMessages(0);
            }
        }

        // called by the OS when the surface area changes size.  Happens on first creation, or orientation changes
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stores the new size and rebuilds everything for it, since sprite bounds, new
            // positions and the scaled background all depend on it. An orientation change
            // therefore restarts every bubble.
            Log.e("TAG","SURFACE CHANGE");
            // called on EVERY surface change, start by saving the dimensions
            surfaceWidth = width;
            surfaceHeight = height;
            // get the user's settings, which we then store as member variables

            initSettings();
        }

        /**
         * Stops the loop because lockCanvas has no surface to draw on once it is gone.
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // surface destroyed, so remove the frame update message as the surface is invalid
            frameHandler.removeMessages(0);
            Log.e("TAG", "SURFACE");
        }

        // a cleanup function, when the WP is destroyed we stop the frame updates and free the bitmaps
        @Override
        public void onDestroy() {
            // Pending frame messages are dropped before any bitmap is recycled, so no queued frame
            // draws a recycled bitmap.
            super.onDestroy();
            frameHandler.removeMessages(0);

            // Only each sprite's scaled copy is recycled here; the source images in bubbleBitmaps
            // are left to the garbage collector.
            for (ZA_DefaultValueEx sprite : sprites) {
                if (sprite.scaledBitmap != null) {
                    sprite.scaledBitmap.recycle();
                    sprite.scaledBitmap = null;
                }
            }

            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
            if (photoBitmap != null) {
                photoBitmap.recycle();
                photoBitmap = null;
            }
            if (spareBitmap1 != null) {
                spareBitmap1.recycle();
                spareBitmap1 = null;
            }
            if (spareBitmap2 != null) {
                spareBitmap2.recycle();
                spareBitmap2 = null;
            }
            if (spareBitmap3 != null) {
                spareBitmap3.recycle();
                spareBitmap3 = null;
            }

            // scaledBitmaps is accessed through the class, so it is shared by every engine of this
            // process. It is cleared and set to null only when it holds entries.
            if (ZA_DefaultValueEx.scaledBitmaps != null && ZA_DefaultValueEx.scaledBitmaps.size() > 0) {
                ZA_DefaultValueEx.scaledBitmaps.clear();
                ZA_DefaultValueEx.scaledBitmaps = null;
            }

            Log.e("TAG", "DESTROY");
        }

        /**
         * Reloads every setting and rebuilds the image pool, the sprites and the background, then
         * draws one frame. It relies on surfaceWidth and surfaceHeight, because the background is
         * scaled to them and new sprites are placed within them. The sprite list is cleared, so
         * all bubbles restart.
         */
        private void initSettings() {
            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAntiAlias(true);

            textPaint = new Paint();
            textPaint.setFilterBitmap(true);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(300);
            textPaint.setColor(Color.WHITE);
            // grab the values the user entered into the settings screen
            bubbleCount = Integer.parseInt(wallpaper.getSharedPreferences("particleNum", MODE_PRIVATE).getString("PN", wallpaper.getString(R.string.particle_num)));
            backgroundMode = Integer.parseInt(wallpaper.getSharedPreferences("customiseWallpaper", MODE_PRIVATE).getString("BG", "1"));

            todayCalendar = Calendar.getInstance(); // Get the current date
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            todayCalendar.set(Calendar.MINUTE, 0);
            todayCalendar.set(Calendar.SECOND, 0);
            todayCalendar.set(Calendar.MILLISECOND, 0);
            targetCalendar = Calendar.getInstance();

            // An "orthodox" value of 0 targets a day in the following year, so the difference is
            // never negative; any other value targets the same day as onVisibilityChanged.
            int orthodox = Integer.parseInt(wallpaper.getSharedPreferences("customiseWallpaper", MODE_PRIVATE).
                    getString("orthodox", "1"));
            if (orthodox == 0) {
                targetCalendar.set(todayCalendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 7, 0, 0, 0);
            } else {
                targetCalendar.set(todayCalendar.get(Calendar.YEAR), Calendar.DECEMBER, 25, 0, 0, 0);
            }

            targetCalendar.set(Calendar.MILLISECOND, 0);
            // Integer division by the milliseconds in a day drops any partial day, so 4 days and
            // 23 hours, as across a clock change, gives 4.
            daysLeft = (int) ((targetCalendar.getTimeInMillis() - todayCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24));
            if (daysLeft < 0) {
                daysLeft += 365;
            }

            // Direction, size and speed are stored as strings and parsed with Integer.parseInt,
            // which throws NumberFormatException on anything that is not a number.
            bubbleDirection = Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_DIRECTION", "1"));
            bubbleSize = Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.small)));

            // Direction 9 uses exactly 4 sprites, each drawn as eight copies.
            if (bubbleDirection == 9) {
                bubbleLimit = 4;
            } else {
                bubbleLimit = Integer.parseInt(getString(R.string.medium_density));
            }

            bubbleSpeed = Integer.parseInt(preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.slow)));

            // These fixed values replace those read above, so 4 image slots are processed below.
            bubbleCount = 4;
            backgroundMode = 1;
            bubbleIndex = preferences.getInt("TIMEPASS_BUBBLE", 0);

            // start a fresh list of bubble bitmaps
            bubbleBitmaps = new ArrayList<>();

            // For each slot n, a file path is read from "IMG_P1" to "IMG_P4". decodeFile returns
            // null when the path is missing or not an image, and each pass overwrites photoBitmap.
            // The bubble images added here go into a list that is replaced below.
            for (int n = 0; n < bubbleCount; n++) {

                String selectedImagePath = wallpaper.getSharedPreferences("MY_PREF", MODE_PRIVATE)
                        .getString("IMG_P" + (n + 1), "a");
                photoBitmap = BitmapFactory.decodeFile(selectedImagePath);

                String bubbleImage = preferences.getString("TIMEPASS_BUBBLE_IMAGE", "");
                if (bubbleImage.equalsIgnoreCase("")) {
                    bubbleBitmaps.add(BitmapFactory.decodeResource(getResources(), balloonsMulti[bubbleIndex]));
                } else {
                    bubbleBitmaps.add(decodeBase64(bubbleImage));
                }
            }
            particleEnabled = new boolean[bubbleCount];

            // Starts the pool again, so only entries added by this second loop reach addBubbles
            // and the move methods.
            bubbleBitmaps = new ArrayList<Bitmap>();
            for (int i = 0; i < bubbleCount; i++) {
                // Each slot i has its own "PNN_i" flag, "1" by default, and a disabled slot adds
                // nothing. With 4 enabled slots, the second bubble on and one text image on, each
                // slot adds 3 entries, 12 in all, and each image is picked with probability 4 /
                // 12.
                int enabled = Integer.parseInt(wallpaper.getSharedPreferences("particleNum", MODE_PRIVATE).getString("PNN_" + i, "1"));
                if (enabled == 1) {
                    // The second bubble comes from a stored Base64 image or, when that setting is
                    // empty, from balloonsMulti at "TIMEPASS_BUBBLE_multi", which must be 0 to 19.
                    if (preferences.getBoolean("TIMEPASS_BUBBLE2", false))
                    {
                        String bubbleImage = preferences.getString("TIMEPASS_BUBBLE_IMAGE2", "");
                        if (bubbleImage.equalsIgnoreCase("")) {
                            bubbleBitmaps.add(BitmapFactory.decodeResource(getResources(),
                                    balloonsMulti[preferences.getInt("TIMEPASS_BUBBLE_multi", 0)]));
                        } else {
                            bubbleBitmaps.add(decodeBase64(bubbleImage));
                        }
                    }

                    String bubbleImage = preferences.getString("TIMEPASS_BUBBLE_IMAGE", "");
                    if (bubbleImage.equalsIgnoreCase("")) {
                        bubbleBitmaps.add(BitmapFactory.decodeResource(getResources(), balloonsMulti[bubbleIndex]));
                    } else {
                        bubbleBitmaps.add(decodeBase64(bubbleImage));
                    }

                    // Each text image is stored as a Base64 string and is added once per enabled
                    // slot.
                    if (preferences.getBoolean("BUBBLE_TEXT_IMAGE", false)) {
                        Log.d("TEXT","WORK");
                        String bubbleImage_path = preferences.getString("BUBBLE_TEXT_IMAGE_PATH", "");

                        Bitmap textBitmap = decodeBase64_text(bubbleImage_path);
                        bubbleBitmaps.add(textBitmap);
                    }
                    if (preferences.getBoolean("BUBBLE_TEXT2_IMAGE", false)) {
                        Log.d("TEXT2","WORK");
                        String bubbleImage_path = preferences.getString("BUBBLE_TEXT2_IMAGE_PATH", "");

                        Bitmap textBitmap2 = decodeBase64_text2(bubbleImage_path);
                        bubbleBitmaps.add(textBitmap2);
                    }

                }
            }

            // destroy the current bubbles
            sprites.clear();
            // add the new bubbles
            if (bubbleBitmaps.size() > 0) {
                // With no images in the pool, no sprites are created and the wallpaper shows only
                // the background.
                addBubbles(bubbleLimit);
            }
            // Resets both clocks so the first frame's diff covers only the time since this reset.
            lastFrameTime = startTime = System.currentTimeMillis();
            // pick the background image
            int background = preferences.getInt("TIMEPASS_BUBBLE_BACKGROUND", 0);
            if (background == 0) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_1);
            } else if (background == 1) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_2);
            } else if (background == 2) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_3);
            } else if (background == 3) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_4);
            } else if (background == 4) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_5);
            } else if (background == 5) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_6);
            } else if (background == 6) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_7);
            } else if (background == 7) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_8);
            } else if (background == 8) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_9);
            } else if (background == 9) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_10);
            } else if (background == 10) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_11);
            } else if (background == 11) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_12);
            } else if (background == 12) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_13);
            } else if (background == 13) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_14);
            } else if (background == 14) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_15);
            } else if (background == 15) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_16);
            } else if (background == 16) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_17);
            } else if (background == 17) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_18);
            } else if (background == 18) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_19);
            } else if (background == 19) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_20);
            } else if (background == 20) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_21);
            } else if (background == 21) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_22);
            } else if (background == 22) {
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_23);
            } else {

                File file = new File("/sdcard/" + UtillConstant.app_name + "/Background_Image.jpg");
                if (file.exists()) {
                    backgroundBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                } else {
                    backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_1);
                }
            }

            // Stretches to exactly the surface size without filtering, so the centring offset in
            // drawFrame comes out 0.
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, surfaceWidth, surfaceHeight, false);
            // Drawing at once shows the new settings without waiting for the loop.
            // createScaledBitmap above needs a nonzero surface size, so a size must already have
            // been stored.
            drawFrame();
        }




        /**
         * Base64.decode throws IllegalArgumentException on malformed input.
         * BitmapFactory.decodeByteArray returns null when the bytes are not an image, and that null
         * goes into the list as is.
         */
        public Bitmap decodeBase64(String input) {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        /**
         * Same decoding as decodeBase64, used for the first text image.
         */
        public Bitmap decodeBase64_text(String input) {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        /**
         * Same decoding again, used for the second text image.
         */
        public Bitmap decodeBase64_text2(String input) {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        /**
         * Direction 9 step. The main position rises by speed * diff and drifts sideways, while
         * seven more position pairs fan out down, left, right and along the four diagonals. When
         * the up-right copy passes max(width, height) - 50, all eight snap back to (width / 2 -
         * 80, height / 2 - 50). On a 1080 x 1920 surface, that is past 1870 and back to (460,
         * 910).
         */
        private void Center(ZA_DefaultValueEx sprite, final float diff, int i) {
            sprite.y -= sprite.speed * diff;
            sprite.x += sprite.drift * diff;
            // speed * diff is the movement for this frame
            sprite.yDown += sprite.speed * diff;
            sprite.xDown += sprite.drift * diff;

            sprite.xLeft -= sprite.speed * diff;
            // These two drift by drift/2 per frame with no time factor, so their drift
            // depends on frame rate.
            sprite.yLeft += sprite.drift / 2;

            sprite.xRight += sprite.speed * diff;
            sprite.yRight += sprite.drift / 2;

            sprite.xDownRight += sprite.speed * diff;
            sprite.yDownRight += sprite.speed * diff;

            sprite.xUpLeft -= sprite.speed * diff;
            sprite.yUpLeft -= sprite.speed * diff;

            sprite.xDownLeft -= sprite.speed * diff;
            sprite.yDownLeft += sprite.speed * diff;

            sprite.xUpRight += sprite.speed * diff;
            sprite.yUpRight -= sprite.speed * diff;

            // If the up-right copy ends up more than two heights left of 0, only that copy is
            // reset. The test below resets all copies together, so the burst restarts as one.
            if (sprite.xUpRight < sprite.int_dstHeight * -2) {
                sprite.xUpRight = surfaceWidth / 2.0f - 80.0f;
                sprite.yUpRight = surfaceHeight / 2.0f - 50.0f;
            } else if (sprite.xUpRight > Math.max(surfaceWidth, surfaceHeight) - 50) {
                sprite.xUpRight = surfaceWidth / 2.0f - 80.0f;
                sprite.yUpRight = surfaceHeight / 2.0f - 50.0f;

                sprite.x = surfaceWidth / 2.0f - 80.0f;
                sprite.y = surfaceHeight / 2.0f - 50.0f;

                sprite.xDown = surfaceWidth / 2.0f - 80.0f;
                sprite.yDown = surfaceHeight / 2.0f - 50.0f;

                sprite.xLeft = surfaceWidth / 2.0f - 80.0f;
                sprite.yLeft = surfaceHeight / 2.0f - 50.0f;
                sprite.xRight = surfaceWidth / 2.0f - 80.0f;
                sprite.yRight = surfaceHeight / 2.0f - 50.0f;
                sprite.xDownRight = surfaceWidth / 2.0f - 80.0f;
                sprite.yDownRight = surfaceHeight / 2.0f - 50.0f;
                sprite.xUpLeft = surfaceWidth / 2.0f - 80.0f;
                sprite.yUpLeft = surfaceHeight / 2.0f - 50.0f;
                sprite.xDownLeft = surfaceWidth / 2.0f - 80.0f;
                sprite.yDownLeft = surfaceHeight / 2.0f - 50.0f;
            }

            if (sprite.xUpRight > Math.max(surfaceWidth, surfaceHeight)) {
                if (sprites.size() > bubbleLimit) {
                    sprites.remove(i);
                }
            }
            // we also rotate the particle, to make it looks 'alive'
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 1: falls by speed * diff and drifts sideways by drift per frame, the
         * drift not scaled by time.
         */
        private void TopToBottom(ZA_DefaultValueEx sprite, final float diff, int i) {
            // Picked each frame but used only when the sprite respawns in this frame.
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.y += sprite.speed * diff;
            // speed * diff is the movement for this frame
            sprite.x += sprite.drift;
            // Wrap for a 60-pixel-wide sprite: x below -120 jumps to surfaceWidth, and x past
            // surfaceWidth jumps back to -120.
            if (sprite.x < sprite.int_dstWidth * -2) {     // wrap around the screen edge
                sprite.x = surfaceWidth;
            } else if (sprite.x > surfaceWidth) {
                sprite.x = sprite.int_dstWidth * -2;
            }

            // Two heights below the bottom, the sprite is re-randomised in place by respawn. It is
            // removed only while the list holds more than bubbleLimit + 10 sprites.
            if (sprite.y > surfaceHeight + sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            // we also rotate the particle, to make it looks 'alive'
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 2: rises by speed * diff, drifts sideways by drift per frame as in
         * TopToBottom, and respawns once well above the top.
         */
        private void BottomToTop(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.y -= sprite.speed * diff;
            // speed * diff is the movement for this frame
            sprite.x += sprite.drift;
            if (sprite.x < sprite.int_dstWidth * -2) {     // wrap around the screen edge
                sprite.x = surfaceWidth;
            } else if (sprite.x > surfaceWidth) {
                sprite.x = sprite.int_dstWidth * -2;
            }


            // Leaves at two heights above the top, so a 50-pixel-high sprite respawns once y drops
            // below -100.
            if (sprite.y < sprite.int_dstHeight * -2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);
            }
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 3: moves right by speed * diff while y drifts by drift / 2 per frame, not
         * scaled by time.
         */
        private void LeftToRight(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x += sprite.speed * diff;
            // speed * diff is the movement for this frame
            sprite.y += sprite.drift / 2;
            // More than one height above the top, the sprite reappears at the bottom; past the
            // bottom, it reappears at minus its width.
            if (sprite.y < -sprite.int_dstHeight) {     // wrap around the screen edge
                sprite.y = surfaceHeight;
            }
            if (sprite.y > surfaceHeight) {
                sprite.y = -sprite.int_dstWidth;
            }

            // Exits two heights past the right edge: a width of 1080 and a height of 50 give 1180.
            if (sprite.x > surfaceWidth + sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            // we also rotate the particle, to make it looks 'alive'
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 4: the mirror of LeftToRight, moving left with the same vertical drift and
         * wrap.
         */
        private void RightToLeft(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x -= sprite.speed * diff;
            // speed * diff is the movement for this frame
            sprite.y += sprite.drift / 2;
            if (sprite.y < -sprite.int_dstHeight) {     // wrap around the screen edge
                sprite.y = surfaceHeight;
            }
            if (sprite.y > surfaceHeight) {
                sprite.y = -sprite.int_dstWidth;
            }

            // Must be off the left edge by its width plus two heights, so a 60 x 50 sprite
            // respawns once x < -160.
            if (sprite.x < -sprite.int_dstWidth - sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            // we also rotate the particle, to make it looks 'alive'
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 5: both axes move by the same speed * diff, a 45-degree path down and to the
         * right, with no drift.
         */
        private void CrossTopLeftToBottomRight(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x += sprite.speed * diff;
            sprite.y += sprite.speed * diff;

            // Whichever edge is crossed first triggers the respawn, and the else-if keeps it to
            // one respawn per frame.
            if (sprite.x > sprite.int_dstHeight * 2 + surfaceWidth) {     // recycle the object
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            } else if (sprite.y > sprite.int_dstHeight * 2 + surfaceHeight) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 6: up and to the left at 45 degrees. Both exits use the width plus two heights
         * as the margin beyond the edge.
         */
        private void CrossBottomRightToTopLeft(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x -= sprite.speed * diff;
            sprite.y -= sprite.speed * diff;

            if (sprite.y < -sprite.int_dstWidth - sprite.int_dstHeight * 2) {     // recycle the object
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            } else if (sprite.x < -sprite.int_dstWidth - sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }
                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 7: down and to the left at 45 degrees, leaving through the bottom or the left
         * edge.
         */
        private void CrossTopRightToBottomLeft(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x -= sprite.speed * diff;
            sprite.y += sprite.speed * diff;

            if (sprite.y > surfaceHeight + sprite.int_dstHeight * 2) {     // recycle the object
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            } else if (sprite.x < -sprite.int_dstWidth - sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            sprite.angle += sprite.spin * diff;
        }

        /**
         * Direction 8: up and to the right at 45 degrees, leaving through the top or the right
         * edge.
         */
        private void CrossBottomLeftToTopRight(ZA_DefaultValueEx sprite, final float diff, int i) {
            int randomIndex = (int) (Math.random() * bubbleBitmaps.size());

            sprite.x += sprite.speed * diff;
            sprite.y -= sprite.speed * diff;

            if (sprite.y < -sprite.int_dstWidth - sprite.int_dstHeight * 2) {     // recycle the object
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            } else if (sprite.x > surfaceWidth + sprite.int_dstHeight * 2) {
                if (sprites.size() > bubbleLimit + 10) {
                    sprites.remove(i);
                }

                sprite.respawn(surfaceWidth, surfaceHeight, bubbleDirection, bubbleSpeed, bubbleSize,
                        bubbleBitmaps.get(randomIndex), density);

            }
            sprite.angle += sprite.spin * diff;
        }
    }

}
