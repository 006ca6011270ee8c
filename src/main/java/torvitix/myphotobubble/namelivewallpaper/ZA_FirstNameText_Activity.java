/*
 * Shows a text field. OK rejects a blank or whitespace-only name; otherwise it renders the name in
 * white 80-pixel text, centred in a square bitmap with a transparent background, stores it with
 * the shared PNG Base64 encoder and returns to Setting_Activity. The key pair is held in imageKey,
 * so a subclass can point this same screen at another bubble by setting imageKey in its
 * constructor, before onCreate runs.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Draws the typed name into a square transparent bitmap and stores it, Base64 encoded, as a name
 * bubble of the wallpaper.
 */
public class ZA_FirstNameText_Activity extends Activity {

    // The flag that turns the name bubble on; the image goes under this key plus "_PATH".
    String imageKey = "BUBBLE_TEXT_IMAGE";
    SharedPreferences preferences;
    EditText edt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_text_activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        edt_name = findViewById(R.id.edt_name);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, so it never reaches
                // drawing.
                String name = edt_name.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(ZA_FirstNameText_Activity.this, "Please enter a name", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(80);
                paint.setTextAlign(Paint.Align.CENTER);
                // Square, since the sprites stretch every image to a height at least its width.
                int side = (int) Math.max(paint.measureText(name), paint.getTextSize()) + 20;
                Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
                // The x of side/2 with CENTER alignment centres the text horizontally. Ascent is
                // negative, so the baseline (side - ascent - descent) / 2 puts the middle of the
                // glyph box on side/2.
                new Canvas(bitmap).drawText(name, side / 2f, (side - paint.ascent() - paint.descent()) / 2, paint);

                SharedPreferences.Editor editor = preferences.edit();
                // The flag and the image go in one apply, so they are written together.
                editor.putBoolean(imageKey, true);
                editor.putString(imageKey + "_PATH", ZA_BubbleCropActivity.encodeBase64(bitmap));
                editor.apply();

                // CLEAR_TOP returns to an existing settings screen and drops this one from the
                // back stack.
                Intent intent = new Intent(ZA_FirstNameText_Activity.this, Setting_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
