/*
 * Sets a click listener on each of the twenty balloon views after super.onCreate, so any listener
 * set there is replaced, and writes the second bubble's keys instead. A tap stores the zero-based
 * index and the matching bubble_ drawable id, empties any photo stored for the second bubble,
 * marks the drawable as its source and turns the second bubble on. It then brings Setting_Activity
 * to the front with CLEAR_TOP.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Picks the second balloon from the same twenty; a tap stores its index and drawable, turns the
 * second bubble on and opens Setting_Activity.
 */
public class ZA_Bubble_Activity2 extends ZA_Bubble_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the inherited balloon views and preferences are in place before the
        // listeners below are set.
        super.onCreate(savedInstanceState);

        ImageView[] balloons = {imgView_Balloon1, imgView_Balloon2, imgView_Balloon3, imgView_Balloon4,
                imgView_Balloon5, imgView_Balloon6, imgView_Balloon7, imgView_Balloon8, imgView_Balloon9,
                imgView_Balloon10, imgView_Balloon11, imgView_Balloon12, imgView_Balloon13, imgView_Balloon14,
                imgView_Balloon15, imgView_Balloon16, imgView_Balloon17, imgView_Balloon18, imgView_Balloon19,
                imgView_Balloon20};
        for (int k = 0; k < balloons.length; k++) {
            final int index = k;
            balloons[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // imgView_Balloon1 stores 0 and its drawable is looked up as bubble_1.
                    editor.putInt("TIMEPASS_BUBBLE_multi", index);
                    editor.putInt("TIMEPASS_BCHK_SAMPLE2",
                            getResources().getIdentifier("bubble_" + (index + 1), "drawable", getPackageName()));
                    // Empties the cropped photo that ZA_BubbleCropActivity may have stored under
                    // this key; flag 1 records that a drawable was chosen.
                    editor.putString("TIMEPASS_BUBBLE_IMAGE2", "");
                    editor.putInt("TIMEPASS_CHK_BUBBLE2", 1);
                    editor.putBoolean("TIMEPASS_BUBBLE2", true);
                    editor.apply();

                    Intent intent = new Intent(ZA_Bubble_Activity2.this, Setting_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }
}
