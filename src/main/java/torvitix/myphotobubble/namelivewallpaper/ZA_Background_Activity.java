/*
 * Lets the user choose the wallpaper background, either from the numbered bg_ drawables shown as a
 * column of 64 dp strips, or from a photo picked through the system. Both routes write the choice
 * into the default shared preferences and then bring Setting_Activity to the front with CLEAR_TOP.
 * A drawable pick stores its zero-based index and resource id and sets the back flag to 1. A photo
 * pick saves the full image as a JPEG file, stores index 23 and a Base64 preview 200 pixels wide,
 * and sets the flag to 0.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the 23 backgrounds and a photo choice; the pick is stored for MyWallpaper and the settings
 * preview, then Setting_Activity opens.
 */
public class ZA_Background_Activity extends Activity {

    /**
     * The default shared preferences, which the other screens also write. It is set in onCreate
     * before any click can use it.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout backgrounds = findViewById(R.id.lin_backgrounds);
        for (int k = 0; k < 23; k++) {
            final int index = k;
            // Drawables are looked up by name, so the loop needs bg_1 to bg_23; k = 0 gives bg_1.
            final int drawable = getResources().getIdentifier("bg_" + (k + 1), "drawable", getPackageName());
            ImageView image = new ImageView(this);
            image.setImageResource(drawable);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each strip is 64 dp high, converted to pixels: at density 3 it is 192 pixels tall.
            backgrounds.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (64 * getResources().getDisplayMetrics().density)));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stores the zero-based index, so a tap on bg_5 stores 4, together with the
                    // drawable's resource id.
                    editor.putInt("TIMEPASS_BUBBLE_BACKGROUND", index);
                    editor.putInt("TIMEPASS_BCHK_BACKGROUND", drawable);
                    // 1 marks a drawable choice; the photo path below stores 0 under the same key.
                    editor.putInt("TIMEPASS_BCHK_BACK", 1);
                    editor.apply();
                    openSettings();
                }
            });
        }
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the crop screen's picker intent and request code. onActivityResult does
                // not check the code, because this screen starts nothing else for a result.
                startActivityForResult(ZA_BubbleCropActivity.pickPhoto(), ZA_BubbleCropActivity.PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the stored background as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = ZA_BubbleCropActivity.decodePhoto(this, data.getData());
        if (photo == null) {
            return;
        }
        // MyWallpaper draws this file for any background index past the 23 drawables.
        File folder = new File("/sdcard/" + UtillConstant.app_name);
        // mkdirs returns false when the folder already exists, so its result is ignored. A failed
        // write is caught below and leaves the preferences untouched.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Background_Image.jpg"))) {
            // JPEG at quality 90. The file replaces any photo background saved earlier.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        // The preview keeps the photo's aspect ratio at 200 pixels wide: a 1000x1500 photo gives
        // 200 * 1500 / 1000 = 300 pixels high. Multiplying before dividing keeps integer
        // truncation to the last step.
        Bitmap preview = Bitmap.createScaledBitmap(photo, 200, 200 * photo.getHeight() / photo.getWidth(), true);
        SharedPreferences.Editor editor = preferences.edit();
        // 23 is one past the last drawable index, 22.
        editor.putInt("TIMEPASS_BUBBLE_BACKGROUND", 23);
        editor.putInt("TIMEPASS_BCHK_BACK", 0);
        editor.putString("TIMEPASS_BBACK_PHOTO", ZA_BubbleCropActivity.encodeBase64(preview));
        editor.apply();
        openSettings();
    }

    /**
     * CLEAR_TOP finishes the screens above an existing Setting_Activity in this task, so this
     * picker leaves the back stack on return.
     */
    void openSettings() {
        Intent intent = new Intent(ZA_Background_Activity.this, Setting_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
