/*
 * Has no layout of its own. It starts the system content picker as soon as it is created; when the
 * result arrives it decodes the image, crops the centred square, masks it to a circle BUBBLE_SIDE
 * pixels across and stores it Base64 encoded, then finishes in every case. FIRST_BUBBLE, which
 * Setting_Activity sets before starting this screen, decides which bubble's keys are written. The
 * static helpers for picking, decoding and encoding are shared with the background and name
 * screens.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asks the system for a photo, cuts it to a round bubble and stores it as the first bubble image,
 * or as the second while FIRST_BUBBLE is false.
 */
public class ZA_BubbleCropActivity extends Activity {

    /**
     * Request code for the picker. ZA_Background_Activity uses it as well.
     */
    static final int PICK_PHOTO = 1;
    // The side of a stored bubble image, in pixels.
    static final int BUBBLE_SIDE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker starts at once, and all further work happens in onActivityResult.
        startActivityForResult(pickPhoto(), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result with no data, goes straight to finish and leaves both bubbles
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Bitmap photo = decodePhoto(this, data.getData());
            if (photo == null) {
                Toast.makeText(this, "This file is not an image", Toast.LENGTH_SHORT).show();
            } else {
                // Centred square crop: a 400x300 photo gives side 300, left 50 and top 0, so 50
                // columns are cut from each side.
                int side = Math.min(photo.getWidth(), photo.getHeight());
                int left = (photo.getWidth() - side) / 2;
                int top = (photo.getHeight() - side) / 2;
                Rect square = new Rect(left, top, left + side, top + side);
                // The largest centred circle, scaled to the bubble's size, transparent outside.
                Bitmap bubble = Bitmap.createBitmap(BUBBLE_SIDE, BUBBLE_SIDE, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bubble);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The opaque circle must be drawn first. SRC_IN keeps the photo only where the
                // destination already has alpha, so the corners stay transparent.
                canvas.drawCircle(BUBBLE_SIDE / 2f, BUBBLE_SIDE / 2f, BUBBLE_SIDE / 2f, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The source square is scaled to 200x200, whatever its size.
                canvas.drawBitmap(photo, square, new Rect(0, 0, BUBBLE_SIDE, BUBBLE_SIDE), paint);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = preferences.edit();
                // The first bubble is the default when the flag was never written.
                if (preferences.getBoolean("FIRST_BUBBLE", true)) {
                    editor.putString("TIMEPASS_BUBBLE_IMAGE", encodeBase64(bubble));
                    // 0 marks a photo bubble; ZA_Bubble_Activity2 writes 1 under the second
                    // bubble's key for a drawable.
                    editor.putInt("TIMEPASS_CHK_BUBBLE", 0);
                } else {
                    editor.putString("TIMEPASS_BUBBLE_IMAGE2", encodeBase64(bubble));
                    editor.putInt("TIMEPASS_CHK_BUBBLE2", 0);
                    // Either source for the second bubble, photo or drawable, turns that bubble
                    // on.
                    editor.putBoolean("TIMEPASS_BUBBLE2", true);
                }
                editor.apply();
            }
        }
        // Also reached after a cancel or an unreadable file, so this screen never stays open.
        finish();
    }

    static Intent pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    // Null when the uri cannot be read or holds no image.
    static Bitmap decodePhoto(Context context, Uri uri) {
        // An unreadable uri makes openInputStream throw FileNotFoundException, which is an
        // IOException. decodeStream returns null for bytes that are not an image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    // PNG in Base64, as MyWallpaper and Setting_Activity decode it.
    static String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless and keeps the transparent corners; the quality argument is ignored for
        // PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
