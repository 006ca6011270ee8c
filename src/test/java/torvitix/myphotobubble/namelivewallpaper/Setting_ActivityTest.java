/*
 * Tests the settings screen and the pickers that return to it. They check that stored values show
 * when the screen opens, that dialogs store or discard a choice, that the direction grid maps to
 * codes 1 to 9, that the rotate row toggles, and that balloon picks and rows start the right
 * screens. They also check that Back returns to the launcher and that a failed ad load shows a
 * message. A pick ends by starting Setting_Activity with CLEAR_TOP, and the tests reopen the
 * screen from that intent to see the new value.
 */
package torvitix.myphotobubble.namelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {

    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    // Opens the settings screen, past its camera permission request.
    static Setting_Activity open(Intent intent) {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class, intent).setup().get();
        // Clearing drops what the screen started while opening, so a later read sees only what a
        // click started.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static int shownDrawable(ImageView view) {
        // The resource id the shown drawable was created from, which can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // The next screen that the activity started, checked to be the settings screen with CLEAR_TOP.
    static Intent settingsStartedBy(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return next;
    }

    @Test
    public void showsTheStoredSizeSpeedDirectionAndRotation() {
        // Size and speed are stored as the localized strings, not as codes. Direction 5 must show
        // the down_right arrow.
        preferences.edit().putString("TIMEPASS_BUBBLE_SIZE", context.getString(R.string.medium_size))
                .putString("TIMEPASS_BUBBLE_SPEED", context.getString(R.string.slow))
                .putString("TIMEPASS_BUBBLE_DIRECTION", "5")
                .putBoolean("TIMEPASS_ROTATE_VALUE", true).apply();
        Setting_Activity activity = open(null);

        assertEquals("Medium", activity.txt_size.getText().toString());
        assertEquals("Slow", activity.txt_speed.getText().toString());
        assertEquals(R.drawable.down_right, shownDrawable(activity.imgView_Direction));
        // With rotation on, the plain icon hides and the other one shows.
        assertEquals(View.GONE, activity.chk_Rotate_value.getVisibility());
        assertEquals(View.VISIBLE, activity.chk_Rotate_value_visible.getVisibility());
    }

    // Keeps what the screens last asked of WebView's debugging, which Robolectric's own shadow drops.
    @Implements(WebView.class)
    public static class ShadowDebugWebView extends ShadowWebView {
        /**
         * Null means no call since the test last reset it.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = ShadowDebugWebView.class)
    public void aBuildThatIsNotDebuggableKeepsWebViewDebuggingOff() {
        // Reset before each screen, so a value left by the earlier screen cannot satisfy the
        // check.
        ShadowDebugWebView.debugging = null;
        open(null);
        assertEquals(false, ShadowDebugWebView.debugging);

        ShadowDebugWebView.debugging = null;
        Robolectric.buildActivity(ZA_Bubble_Activity.class).setup();
        assertEquals(false, ShadowDebugWebView.debugging);
    }

    @Test
    public void dialogOkStoresTheCheckedValueAndRestartsWhileCancelStoresNothing() {
        Setting_Activity activity = open(null);
        activity.findViewById(R.id.rel_set_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Big is checked when no size has been stored.
        assertTrue(((RadioButton) dialog.findViewById(R.id.simpleRadioButton_big)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.simpleRadioButton_small)).setChecked(true);
        dialog.findViewById(R.id.imgOk).performClick();

        // OK stores the string resource. The screen reopened from the restart intent then shows
        // Small, and the dialog has closed.
        assertEquals(context.getString(R.string.small), preferences.getString("TIMEPASS_BUBBLE_SIZE", null));
        assertEquals("Small", open(settingsStartedBy(activity)).txt_size.getText().toString());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.rel_set_speed).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.simpleRadioButton_slow)).setChecked(true);
        dialog.findViewById(R.id.imgCancel).performClick();

        // Cancel leaves the key absent and starts no screen.
        assertFalse(preferences.contains("TIMEPASS_BUBBLE_SPEED"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachDirectionCellStoresItsCodeAndTheScreenShowsItsArrow() {
        // Cells in code order at index code - 1, so rel_BottomCenter stores 1 and rel_Center
        // stores 9.
        int[] cells = {R.id.rel_BottomCenter, R.id.rel_centerTop, R.id.rel_RightCenter, R.id.rel_LeftCenter,
                R.id.rel_RigthBottom, R.id.rel_left_top, R.id.rel_LeftBottom, R.id.rel_rightTop, R.id.rel_Center};
        for (int code = 1; code <= 9; code++) {
            // A fresh screen for each code, because the tapped one has already started a new
            // settings screen.
            Setting_Activity activity = open(null);
            activity.findViewById(R.id.rel_set_direction).performClick();
            ViewGroup cell = ShadowDialog.getLatestDialog().findViewById(cells[code - 1]);
            cell.performClick();

            assertEquals(String.valueOf(code), preferences.getString("TIMEPASS_BUBBLE_DIRECTION", null));
            // The arrow in the cell's first child must be the one the reopened screen shows.
            assertEquals(shownDrawable((ImageView) cell.getChildAt(0)),
                    shownDrawable(open(settingsStartedBy(activity)).imgView_Direction));
        }
    }

    @Test
    public void rotateRowFlipsTheStoredValueAndTheIcons() {
        Setting_Activity activity = open(null);
        View row = activity.findViewById(R.id.rel_set_rotate);
        assertEquals(View.VISIBLE, activity.chk_Rotate_value.getVisibility());

        row.performClick();
        assertTrue(preferences.getBoolean("TIMEPASS_ROTATE_VALUE", false));
        assertEquals(View.GONE, activity.chk_Rotate_value.getVisibility());
        assertEquals(View.VISIBLE, activity.chk_Rotate_value_visible.getVisibility());

        // A second tap turns the value back off and swaps the icons again.
        row.performClick();
        assertFalse(preferences.getBoolean("TIMEPASS_ROTATE_VALUE", true));
        assertEquals(View.VISIBLE, activity.chk_Rotate_value.getVisibility());
        assertEquals(View.GONE, activity.chk_Rotate_value_visible.getVisibility());
    }

    @Test
    public void balloonTapStoresItsIndexAndDrawableAndSettingsShowsIt() {
        ZA_Bubble_Activity picker = Robolectric.buildActivity(ZA_Bubble_Activity.class).setup().get();
        picker.findViewById(R.id.imgView_Balloon5).performClick();

        // imgView_Balloon5 stores zero-based index 4 and the id of bubble_5.
        assertEquals(4, preferences.getInt("TIMEPASS_BUBBLE", -1));
        assertEquals(R.drawable.bubble_5, preferences.getInt("TIMEPASS_BCHK_SAMPLE", 0));
        assertEquals(R.drawable.bubble_5, shownDrawable(open(settingsStartedBy(picker)).imgView_balloon));
    }

    @Test
    public void eachRowOpensItsScreen() {
        Setting_Activity activity = open(null);
        int[] rows = {R.id.rel_set_first_name, R.id.rel_set_second_name, R.id.rel_Select_Balloon,
                R.id.rel_Select_Balloon2, R.id.rel_select_background, R.id.rel_select_photo, R.id.rel_select_photo2};
        Class<?>[] screens = {ZA_FirstNameText_Activity.class, ZA_SecondNameTextActivity.class,
                ZA_Bubble_Activity.class, ZA_Bubble_Activity2.class, ZA_Background_Activity.class,
                ZA_BubbleCropActivity.class, ZA_BubbleCropActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The first photo row sets FIRST_BUBBLE to true. The second photo row, clicked last,
            // leaves it false, and ZA_BubbleCropActivity reads that to write the second bubble's
            // keys.
            if (rows[i] == R.id.rel_select_photo) {
                assertTrue(preferences.getBoolean("FIRST_BUBBLE", false));
            }
        }
        assertFalse(preferences.getBoolean("FIRST_BUBBLE", true));
    }

    @Test
    public void backOpensTheLauncherScreen() {
        Setting_Activity activity = open(null);
        activity.onBackPressed();

        assertEquals(SetWallpaper_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back starts the launcher and also finishes this screen, so it does not stay beneath the
        // launcher.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoAdNetworkTheAdAreaShowsTheFailureLine() {
        LinearLayout ads = open(null).findViewById(R.id.nativeAdLayout);

        // Tests reach no ad network, so the load fails and the ad area's last child is this text
        // line.
        assertEquals("Error while loading Native Ad",
                ((TextView) ads.getChildAt(ads.getChildCount() - 1)).getText().toString());
    }
}
