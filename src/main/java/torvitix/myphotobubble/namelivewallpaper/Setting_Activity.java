/*
 * Shows and edits the bubble wallpaper settings kept in the app's default SharedPreferences: size,
 * speed, direction, rotation, the two bubble images and the background. onCreate binds the views,
 * fills the size, speed, direction and rotate rows from preferences, and wires each row to a
 * dialog, a toggle or another screen. onResume redraws only the background and bubble images, so
 * the size, speed and direction dialogs save their choice and then start this activity again to
 * refresh the rows onCreate filled. The preference keys and the static CommanUtil.mainBg bitmap
 * are shared with the screens this one opens. It also loads a native ad and a banner when the
 * constants flag allows, asks for the camera permission, and empties the app cache when destroyed.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.util.ArrayList;

public class Setting_Activity extends Activity {


    /**
     * Holds this activity for the permission helpers; it is assigned in onCreate, so those helpers
     * must not be called before then.
     */
    private Activity activity;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request code passed to requestPermissions; a permission result callback would match on this
     * value.
     */
    public final static int CAMERA_PERMISSION_REQUEST_CODE = 3;
    int balloonId;
    /**
     * context is the application context and is used only to build the banner view; mContext is
     * this activity.
     */
    Context context, mContext;
    /**
     * Default SharedPreferences for the app, read and written by every row, dialog and onResume;
     * it is null until onCreate runs.
     */
    SharedPreferences preferences;
    int next_view;
    ImageView imgView_Direction, chk_Rotate_value, chk_Rotate_value_visible, imgView_balloon,
            imgView_balloon2, imgView_background;
    TextView txt_size, txt_speed;
    SeekBar seekbar;
    RadioButton simpleRadioButton_small, simpleRadioButton_mediumSize, simpleRadioButton_big, simpleRadioButton_slow, simpleRadioButton_medium, simpleRadioButton_fast;
    /**
     * The rel_C to rel_B_R layouts are the nine cells of the direction dialog; they are filled
     * again each time showDialogDirection opens a new dialog.
     */
    RelativeLayout rel_select_photo, rel_select_photo2, rel_set_size, rel_set_direction, rel_set_rotate, rel_set_speed, rel_set_first_name, rel_set_second_name, rel_select_balloon, rel_select_balloon2, rel_select_background,
            rel_C, rel_B_C, rel_C_T, rel_L_C, rel_R_C, rel_L_T, rel_R_T, rel_B_L, rel_B_R;
    /**
     * Created at construction with this activity, before onCreate; nativeAdListener reads its
     * preloaded list when an ad arrives.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);


    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first ad is used, which matches the single ad requested in onCreate.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list

            NativeAdDetails n = null;

            // An empty list leaves n null, so the method returns at the next check and the ad
            // layout stays as the XML defines it.
            if (ads.size() > 0) {
                n = ads.get(0);

            }

            if (n == null) {
                return;
            }

            // The ad views are looked up on each callback, so this assumes setting_activity is
            // already the content view, as it is once onCreate has run.
            LinearLayout mainlayout = findViewById(R.id.nativeAdLayout);   // layout of NativeAds


            ImageView banner = findViewById(R.id.startapp_img);   // imageview for NativeAds Banner
            banner.setImageBitmap(n.getImageBitmap());

            TextView txtHeading = findViewById(R.id.startapp_title);  // textview title of NativeAds
            // The two trailing newlines pad the title text below the ad image.
            txtHeading.setText(n.getTitle() + "\n\n");



            // Registers the whole container, not just the image or title, as the ad's view for
            // interaction.
            n.registerViewForInteraction(mainlayout);

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure a plain TextView with an error message is added to the same container in
            // place of the ad.
            LinearLayout mainlayout = findViewById(R.id.nativeAdLayout);

            TextView txt = new TextView(Setting_Activity.this);
            txt.setText("Error while loading Native Ad");
            mainlayout.addView(txt);
        }
    };


    /**
     * Builds the screen once per instance: it loads preferences before setContentView, checks the
     * camera permission, sets up ads when enabled, binds every row and writes the stored size,
     * speed, direction and rotate values into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.setting_activity);


        activity = Setting_Activity.this;
        mContext = Setting_Activity.this;
        context = getApplicationContext();

        // Asks for the camera permission only when it is not already granted;
        // requestPermissionForCamera may show a toast instead of the system prompt.
        if (!checkPermissionForCamera()) {
            requestPermissionForCamera();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView remote debugging follows the app's debuggable flag, so release builds keep
            // it off; the call exists only from API 19 (KITKAT) onward.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // When the shared flag is false, no native ad is loaded and no banner is added, so the
        // listener never fires.
        if (zuppiterApps_Const.isActive_Flag) {
            startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)    // Number of ads to preload.
                            .setAutoBitmapDownload(true)    // Indicates if to download the image automatically.
                            .setPrimaryImageSize(4),
                    // Size of the image to download
                    nativeAdListener);
            RelativeLayout view = findViewById(R.id.banner_adView);
            // The banner is created with the application context, not the activity.
            Banner startAppBanner = new Banner(context);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);


            // Centres the banner horizontally and pins it to the bottom of banner_adView.
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.addView(startAppBanner, bannerParameters);


        }

        rel_select_balloon = findViewById(R.id.rel_Select_Balloon);

        rel_select_balloon2 = findViewById(R.id.rel_Select_Balloon2);
        rel_set_first_name = findViewById(R.id.rel_set_first_name);
        rel_set_first_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_view = 1;
                Intent is = new Intent(Setting_Activity.this, ZA_FirstNameText_Activity.class);
                // CLEAR_TOP means that if the name screen is already in the back stack, the
                // activities above it are removed instead of a second copy being stacked.
                is.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(is);

            }
        });
        rel_set_second_name = findViewById(R.id.rel_set_second_name);
        rel_set_second_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_view = 2;
                Intent is = new Intent(Setting_Activity.this, ZA_SecondNameTextActivity.class);
                is.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(is);
            }
        });

        rel_select_background = findViewById(R.id.rel_select_background);

        rel_select_photo = findViewById(R.id.rel_select_photo);
        rel_select_photo2 = findViewById(R.id.rel_select_photo2);


        rel_set_speed = findViewById(R.id.rel_set_speed);
        rel_set_size = findViewById(R.id.rel_set_size);


        imgView_balloon = findViewById(R.id.img_Balloon);
        imgView_balloon2 = findViewById(R.id.img_Balloon2);
        imgView_background = findViewById(R.id.img_Background);

        txt_speed = findViewById(R.id.txt_speed);

        txt_size = findViewById(R.id.txt_size);


        // balloonId is read from TIMEPASS_BUBBLE with 0 as the default when the key is missing.
        balloonId = preferences.getInt("TIMEPASS_BUBBLE", 0);

        rel_set_direction = findViewById(R.id.rel_set_direction);
        rel_set_rotate = findViewById(R.id.rel_set_rotate);
        chk_Rotate_value = findViewById(R.id.chk_Rotate);
        chk_Rotate_value_visible = findViewById(R.id.chked_Rotate_visible);

        imgView_Direction = findViewById(R.id.img_Balloon_direction_d);


        // Each branch reads TIMEPASS_BUBBLE_SIZE again with the big string as its default, so a
        // missing key shows "Big"; a stored value that matches none of the three strings leaves
        // txt_size as the layout set it.
        if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.small))) {

            txt_size.setText("Small");

        } else if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.medium_size))) {

            txt_size.setText("Medium");

        } else if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.big))) {

            txt_size.setText("Big");

        }

        // Same pattern as size, with fast as the default: a missing key shows "Fast", and an
        // unknown stored value leaves txt_speed untouched.
        if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.slow))) {
            txt_speed.setText("Slow");
        } else if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.medium))) {
            txt_speed.setText("Medium");
        } else if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.fast))) {
            txt_speed.setText("Fast");
        }

        // Direction is stored as a string code from "1" to "9" and defaults to "1"; for example
        // "5" shows the down_right image, and a value outside 1 to 9 leaves the layout image
        // unchanged.
        String direction = preferences.getString("TIMEPASS_BUBBLE_DIRECTION", "1");
        if (direction.equals("1")) {
            imgView_Direction.setImageResource(R.drawable.down);
        }
        if (direction.equals("2")) {
            imgView_Direction.setImageResource(R.drawable.up);
        }
        if (direction.equals("3")) {
            imgView_Direction.setImageResource(R.drawable.right);
        }
        if (direction.equals("4")) {
            imgView_Direction.setImageResource(R.drawable.left);
        }
        if (direction.equals("5")) {
            imgView_Direction.setImageResource(R.drawable.down_right);
        }
        if (direction.equals("6")) {
            imgView_Direction.setImageResource(R.drawable.up_left);
        }
        if (direction.equals("7")) {
            imgView_Direction.setImageResource(R.drawable.down_left);
        }
        if (direction.equals("8")) {
            imgView_Direction.setImageResource(R.drawable.up_right);
        }
        if (direction.equals("9")) {
            imgView_Direction.setImageResource(R.drawable.center);
        }

        // Two check images stand for the rotate flag, and only one is visible at a time:
        // chk_Rotate shows when the flag is false or missing, chked_Rotate_visible when it is
        // true.
        if (!preferences.getBoolean("TIMEPASS_ROTATE_VALUE", false)) {
            chk_Rotate_value.setVisibility(View.VISIBLE);
            chk_Rotate_value_visible.setVisibility(View.GONE);
        } else {
            chk_Rotate_value.setVisibility(View.GONE);
            chk_Rotate_value_visible.setVisibility(View.VISIBLE);
        }


        rel_set_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible image is the toggle's state: if chk_Rotate is showing, the flag
                // becomes true and the images swap; otherwise it becomes false.
                if (chk_Rotate_value.getVisibility() == View.VISIBLE) {
                    chk_Rotate_value.setVisibility(View.GONE);
                    chk_Rotate_value_visible.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("TIMEPASS_ROTATE_VALUE", true);
                    edit.apply();
                } else {
                    chk_Rotate_value.setVisibility(View.VISIBLE);
                    chk_Rotate_value_visible.setVisibility(View.GONE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("TIMEPASS_ROTATE_VALUE", false);
                    edit.apply();
                }
            }
        });


        rel_set_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDirection();

            }
        });


        rel_set_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSize();
            }
        });
        rel_set_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSpeed();
            }
        });


        rel_select_balloon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // next_view records which row was tapped: 1 and 2 for the names, 3 for the first
                // bubble, 5 and 6 for the photos.
                next_view = 3;
                Intent i = new Intent(Setting_Activity.this, ZA_Bubble_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        rel_select_balloon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Setting_Activity.this, ZA_Bubble_Activity2.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // Both photo rows open the same crop screen; the FIRST_BUBBLE flag written just before it
        // tells that screen which bubble slot to fill, true here and false for the second row.
        rel_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_view = 5;
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putBoolean("FIRST_BUBBLE", true);
                // commit writes synchronously, so the flag is stored before the crop activity is
                // started.
                editor2.commit();
                Intent i = new Intent(Setting_Activity.this, ZA_BubbleCropActivity.class);
                startActivity(i);
            }
        });

        rel_select_photo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_view = 6;
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putBoolean("FIRST_BUBBLE", false);
                editor2.commit();
                Intent i = new Intent(Setting_Activity.this, ZA_BubbleCropActivity.class);
                startActivity(i);

            }
        });

        rel_select_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Setting_Activity.this, ZA_Background_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Runs on every return to this screen, including after the image pickers close, so the
     * background and bubble previews reflect whatever those screens stored.
     */
    @Override
    protected void onResume() {
        super.onResume();


        // TIMEPASS_BCHK_BACK equal to 1, which is also the default, means the background is a
        // drawable resource id kept in TIMEPASS_BCHK_BACKGROUND; any other value means a
        // Base64-encoded photo string.
        if (preferences.getInt("TIMEPASS_BCHK_BACK", 1) == 1) {

            imgView_background.setImageResource(preferences.getInt("TIMEPASS_BCHK_BACKGROUND", R.drawable.bg_1));

        } else {
            Bitmap decodedImage = null;
            // An out-of-memory error or a null pointer during decoding is caught and leaves
            // decodedImage null; a string that is not a readable image also yields null from
            // decodeBase64.
            try {
                decodedImage = decodeBase64(preferences.getString("TIMEPASS_BBACK_PHOTO", null));
            } catch (OutOfMemoryError e) {
                decodedImage = null;
            } catch (NullPointerException e) {
                decodedImage = null;
            }
            // The decoded bitmap, possibly null, is published through the static CommanUtil.mainBg
            // so other code can reuse it, then shown in the preview.
            CommanUtil.mainBg = decodedImage;
            imgView_background.setImageBitmap(decodedImage);

        }


        // A bubble preview is set only when its flag is 1 (the default), using the stored drawable
        // id or bubble_1; for any other flag value this method leaves that image as it already is.
        if (preferences.getInt("TIMEPASS_CHK_BUBBLE", 1) == 1) {
            imgView_balloon.setImageResource(preferences.getInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_1));
        }
        if (preferences.getInt("TIMEPASS_CHK_BUBBLE2", 1) == 1) {
            imgView_balloon2.setImageResource(preferences.getInt("TIMEPASS_BCHK_SAMPLE2", R.drawable.bubble_1));
        }

    }


    /**
     * When the system says a rationale should be shown, which usually means the user has already
     * denied the permission, only a toast is shown and no permission request is made in that call;
     * otherwise the system prompt is opened with CAMERA_PERMISSION_REQUEST_CODE.
     */
    public void requestPermissionForCamera() {
        boolean should = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);

        if (should) {
            Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }


    /**
     * Returns true only when the camera permission is currently granted to this app.
     */
    public boolean checkPermissionForCamera() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * BitmapFactory returns null when the decoded bytes are not an image it can read.
     */
    public static Bitmap decodeBase64(String input) {
        // Base64.DEFAULT accepts line breaks in the input; bytes that are not valid Base64 make
        // decode throw IllegalArgumentException, which this method does not catch.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        // Decodes the whole array at full resolution with no sampling, so a large stored photo can
        // use a lot of memory, which the OutOfMemoryError catch in onResume handles.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    // Show Dialog Method
    public void showDialogDirection() {
        // Builds a new direction dialog on each call; every one of its nine cells writes one code
        // to TIMEPASS_BUBBLE_DIRECTION, restarts this activity and closes the dialog.
        final Dialog dialog = new Dialog(Setting_Activity.this);
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside the dialog do not close it, so it closes only when a cell is chosen or
        // back is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.bubble_direction_dialog);
        // The cells are searched in the dialog's view tree, not the activity's, because they
        // belong to bubble_direction_dialog.
        rel_L_T = dialog.findViewById(R.id.rel_left_top);
        rel_C_T = dialog.findViewById(R.id.rel_centerTop);
        rel_R_T = dialog.findViewById(R.id.rel_rightTop);
        rel_L_C = dialog.findViewById(R.id.rel_LeftCenter);
        rel_C = dialog.findViewById(R.id.rel_Center);
        rel_R_C = dialog.findViewById(R.id.rel_RightCenter);
        rel_B_L = dialog.findViewById(R.id.rel_LeftBottom);
        rel_B_C = dialog.findViewById(R.id.rel_BottomCenter);
        rel_B_R = dialog.findViewById(R.id.rel_RigthBottom);

        // Bottom-centre cell stores "1", which onCreate shows with the down image.
        rel_B_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "1");
                edit.apply();

                // Starts this activity again with CLEAR_TOP and no animation, because the
                // direction image is only set in onCreate and onResume does not refresh it.
                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Centre-top cell stores "2", shown as up.
        rel_C_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "2");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Right-centre cell stores "3", shown as right.
        rel_R_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "3");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Left-centre cell stores "4", shown as left.
        rel_L_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "4");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Bottom-right cell stores "5", shown as down_right.
        rel_B_R.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "5");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Left-top cell stores "6", shown as up_left.
        rel_L_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "6");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Bottom-left cell stores "7", shown as down_left.
        rel_B_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "7");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Right-top cell stores "8", shown as up_right.
        rel_R_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "8");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        // Centre cell stores "9", shown as the center image.
        rel_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("TIMEPASS_BUBBLE_DIRECTION", "9");
                edit.apply();

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });

        dialog.show();
    }

    // Show Dialog Method
    public void showDialogSize() {
        // Opens a size dialog with three radio buttons preset from TIMEPASS_BUBBLE_SIZE; OK saves
        // the checked size and restarts this activity, and Cancel only closes the dialog.
        final Dialog dialog = new Dialog(Setting_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.bubble_size_dialog);
        simpleRadioButton_small = dialog.findViewById(R.id.simpleRadioButton_small);
        simpleRadioButton_mediumSize = dialog.findViewById(R.id.simpleRadioButton_mediumSize);
        simpleRadioButton_big = dialog.findViewById(R.id.simpleRadioButton_big);
        seekbar = dialog.findViewById(R.id.sbNameSize);


        // Presets the radio buttons from the stored value, with big as the default, so a missing
        // key checks Big and an unknown value leaves all three unchecked.
        if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.small))) {
            simpleRadioButton_small.setChecked(true);

        } else if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.medium_size))) {
            simpleRadioButton_mediumSize.setChecked(true);

        } else if (preferences.getString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big)).equals(getResources().getString(R.string.big))) {
            simpleRadioButton_big.setChecked(true);

        }


        ImageView imgOk = dialog.findViewById(R.id.imgOk);
        ImageView imgCancel = dialog.findViewById(R.id.imgCancel);
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = preferences.edit();

                // If none of the three is checked, nothing is written and the stored size stays as
                // it was, but the screen is still restarted.
                if (simpleRadioButton_small.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.small));
                    editor.apply();
                } else if (simpleRadioButton_mediumSize.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.medium_size));
                    editor.apply();
                } else if (simpleRadioButton_big.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SIZE", getResources().getString(R.string.big));
                    editor.apply();

                }

                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }


    // Show Dialog Method
    public void showDialogSpeed() {
        // Works the same way as showDialogSize, but for TIMEPASS_BUBBLE_SPEED, with fast as the
        // default when nothing is stored.
        final Dialog dialog = new Dialog(Setting_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.bubble_speed_dialog);
        simpleRadioButton_slow = dialog.findViewById(R.id.simpleRadioButton_slow);
        simpleRadioButton_medium = dialog.findViewById(R.id.simpleRadioButton_medium);
        simpleRadioButton_fast = dialog.findViewById(R.id.simpleRadioButton_fast);
        seekbar = dialog.findViewById(R.id.sbNameSize);


        // A missing key checks Fast; a stored value matching none of slow, medium or fast leaves
        // every radio button unchecked.
        if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.slow))) {
            simpleRadioButton_slow.setChecked(true);

        } else if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.medium))) {
            simpleRadioButton_medium.setChecked(true);

        } else if (preferences.getString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast)).equals(getResources().getString(R.string.fast))) {
            simpleRadioButton_fast.setChecked(true);

        }


        ImageView imgOk = dialog.findViewById(R.id.imgOk);
        ImageView imgCancel = dialog.findViewById(R.id.imgCancel);
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = preferences.edit();

                // The saved string is the resource text of the checked button, which is the same
                // text onCreate compares against to fill txt_speed.
                if (simpleRadioButton_slow.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.slow));
                    editor.apply();
                } else if (simpleRadioButton_medium.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.medium));
                    editor.apply();

                } else if (simpleRadioButton_fast.isChecked()) {
                    editor.putString("TIMEPASS_BUBBLE_SPEED", getResources().getString(R.string.fast));
                    editor.apply();
                }
                Intent i = new Intent(Setting_Activity.this, Setting_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                dialog.cancel();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Back always goes to SetWallpaper_Activity, with CLEAR_TOP so an existing copy of it in the
     * stack is reused, and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Setting_Activity.this, SetWallpaper_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }

    /**
     * Empties the app cache each time this activity is destroyed, which includes the restarts
     * triggered by the dialogs; any exception is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the app's cache directory only when it exists and is a directory; any exception
     * during deletion is swallowed.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false.
     * For cache/a/b.jpg it deletes b.jpg, then a, then tries to delete cache itself. A plain file
     * skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The result is whatever File.delete reports for this entry, so true means the entry
        // itself was removed.
        return dir.delete();
    }


}
