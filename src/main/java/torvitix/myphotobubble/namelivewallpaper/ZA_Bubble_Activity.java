/*
 * Shows twenty bubble images, and tapping one saves that bubble as the current choice in the
 * default shared preferences and then opens Setting_Activity. onCreate sets the layout, binds
 * every ImageView, and starts the ad requests when zuppiterApps_Const.isActive_Flag is set. It
 * then attaches one click listener per image. Each listener writes the same six keys and differs
 * only in the zero-based index under TIMEPASS_BUBBLE and the drawable id under
 * TIMEPASS_BCHK_SAMPLE. When the activity is destroyed, trimCache and deleteDir delete the app's
 * cache directory recursively.
 */
package torvitix.myphotobubble.namelivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for picking a bubble. All its work is set up in onCreate, and clicks, the ad callbacks
 * and onDestroy then run on that setup.
 */
public class ZA_Bubble_Activity extends Activity
{

	/**
	 * Holds this activity once onCreate assigns it. The Banner constructor uses it, so it must be
	 * set before the ad block runs.
	 */
	Context context;
	/**
	 * Default shared preferences, fetched in onCreate before any listener exists. Every bubble
	 * click writes its selection through this instance.
	 */
	SharedPreferences preferences;
	/**
	 * Built in a field initializer with this, before onCreate runs. The listener below reads its
	 * results back from this same object, so loadAd must be called on this instance.
	 */
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Callback passed to loadAd in onCreate. It fills the nativeAdLayout views on success, or adds
	 * an error label on failure.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad loadedAd) {
			// Only the first entry is used, which matches the request for a single ad in onCreate.
			ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
			NativeAdDetails ad = null;

			// An empty list leaves ad null, and the method then returns with the layout untouched.
			if (ads.size() > 0) {
				ad = ads.get(0);
			}
			if (ad == null) {
				return;
			}

			// Looked up here rather than cached, because the callback only needs these views once
			// the layout from onCreate is in place.
			LinearLayout ll = findViewById(R.id.nativeAdLayout);

			ImageView img = findViewById(R.id.startapp_img);
			// This works without a separate download because onCreate turns on automatic bitmap
			// download in the ad preferences.
			img.setImageBitmap(ad.getImageBitmap());

			TextView title = findViewById(R.id.startapp_title);
			// The two trailing newlines add blank space below the title inside the TextView.
			title.setText(ad.getTitle() + "\n\n");

			// Passes the whole container rather than the image or title alone, so the SDK handles
			// interaction on the entire ad area.
			ad.registerViewForInteraction(ll);

		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			// A new label is appended on each failure callback, so repeated failures would stack
			// several labels in the layout.
			LinearLayout ll = findViewById(R.id.nativeAdLayout);
			TextView tv = new TextView(ZA_Bubble_Activity.this);
			tv.setText("Error while loading Native Ad");
			ll.addView(tv);
		}
	};

	/**
	 * Twenty image views, bound in onCreate to ids imgView_Balloon1 through imgView_Balloon20.
	 * Field N stores index N-1 when tapped.
	 */
	ImageView imgView_Balloon1,imgView_Balloon2,imgView_Balloon3,imgView_Balloon4,
			imgView_Balloon5,imgView_Balloon6,imgView_Balloon7,imgView_Balloon8,imgView_Balloon9,
			imgView_Balloon10,imgView_Balloon11,imgView_Balloon12,imgView_Balloon13,imgView_Balloon14,
			imgView_Balloon15,imgView_Balloon16,imgView_Balloon17,imgView_Balloon18,imgView_Balloon19,
			imgView_Balloon20;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must come before every findViewById call below, because those lookups only find views in
		// the inflated layout.
		setContentView(R.layout.bubble_activity);

		// setWebContentsDebuggingEnabled was added in KitKat, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
		{
		    // Debugging is on only when the app's own FLAG_DEBUGGABLE bit is set. For example,
		    // flags & FLAG_DEBUGGABLE equal to 0 yields false.
		    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); 
		}
		
		context = this;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		imgView_Balloon1        = findViewById(R.id.imgView_Balloon1);
		imgView_Balloon2        = findViewById(R.id.imgView_Balloon2);
		imgView_Balloon3        = findViewById(R.id.imgView_Balloon3);
		imgView_Balloon4        = findViewById(R.id.imgView_Balloon4);
		imgView_Balloon5        = findViewById(R.id.imgView_Balloon5);
		imgView_Balloon6        = findViewById(R.id.imgView_Balloon6);
		imgView_Balloon7        = findViewById(R.id.imgView_Balloon7);
		imgView_Balloon8        = findViewById(R.id.imgView_Balloon8);
		imgView_Balloon9        = findViewById(R.id.imgView_Balloon9);
		imgView_Balloon10        = findViewById(R.id.imgView_Balloon10);
		imgView_Balloon11        = findViewById(R.id.imgView_Balloon11);
		imgView_Balloon12        = findViewById(R.id.imgView_Balloon12);
		imgView_Balloon13        = findViewById(R.id.imgView_Balloon13);
		imgView_Balloon14        = findViewById(R.id.imgView_Balloon14);
		imgView_Balloon15        = findViewById(R.id.imgView_Balloon15);
		imgView_Balloon16        = findViewById(R.id.imgView_Balloon16);
		imgView_Balloon17        = findViewById(R.id.imgView_Balloon17);
		imgView_Balloon18        = findViewById(R.id.imgView_Balloon18);
		imgView_Balloon19        = findViewById(R.id.imgView_Balloon19);
		imgView_Balloon20        = findViewById(R.id.imgView_Balloon20);


		// With the flag off, nothing is shown or loaded, and the nativeAdLayout and banner_adView
		// containers stay empty.
		if(zuppiterApps_Const.isActive_Flag) {
            StartAppAd.showAd(this);
            // Asks for one ad with its bitmap fetched by the SDK, which onReceiveAd relies on when
            // it reads the first ad and its image.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(4), nativeAdListener);

            RelativeLayout adContainer = findViewById(R.id.banner_adView);
            Banner banner = new Banner(context);
            // The banner wraps its content, and the rules below center it horizontally at the
            // bottom of banner_adView.
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adContainer.addView(banner, adParams);
        }


		// Every listener follows the same pattern. Balloon1 stores index 0 and
		// R.drawable.bubble_1, Balloon2 stores 1 and bubble_2, and so on up to Balloon20 with 19
		// and bubble_20.
		imgView_Balloon1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				// The index is zero-based, one lower than the number in the view's name.
				editor.putInt("TIMEPASS_BUBBLE", 0);
				// Stores the compiled drawable resource id for this bubble, not an image path.
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_1);
				// Writes an empty string under TIMEPASS_BUBBLE_IMAGE and resets the flags below,
				// so any earlier values for these keys are overwritten on every selection.
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				// apply updates the in-memory preferences at once and writes to disk in the
				// background. Setting_Activity, started just after, therefore reads the new values
				// through the default preferences.
				editor.apply();
				
				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				// If Setting_Activity is already in the task, activities above it are closed
				// instead of stacking another copy on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Same writes as the first listener, with index 1 and bubble_2.
		imgView_Balloon2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 1);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_2);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Index 2 with bubble_3. Only these two values change from listener to listener.
		imgView_Balloon3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 2);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_3);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon4.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 3);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_4);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon5.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 4);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_5);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon6.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 5);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_6);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon7.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 6);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_7);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon8.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 7);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_8);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon9.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 8);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_9);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon10.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 9);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_10);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Index 10 with bubble_11. The remaining listeners keep the same six keys and launch
		// flags.
		imgView_Balloon11.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 10);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_11);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon12.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 11);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_12);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon13.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 12);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_13);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon14.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 13);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_14);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon15.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 14);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_15);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon16.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 15);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_16);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});


		imgView_Balloon17.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 16);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_17);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});


		imgView_Balloon18.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 17);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_18);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		imgView_Balloon19.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 18);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_19);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Last listener, index 19 with bubble_20. Across all twenty listeners TIMEPASS_BUBBLE
		// ranges from 0 to 19.
		imgView_Balloon20.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences.Editor editor;
				editor = preferences.edit();
				editor.putInt("TIMEPASS_BUBBLE", 19);
				editor.putInt("TIMEPASS_BCHK_SAMPLE", R.drawable.bubble_20);
				editor.putString("TIMEPASS_BUBBLE_IMAGE","");
				editor.putInt("TIMEPASS_CHK_BUBBLE", 1);
				editor.putBoolean("TIMEPASS_BUBBLE_VALUE", false);
				editor.putBoolean("TIMEPASS_BUBBLE2", false);
				editor.apply();

				Intent intent=new Intent(ZA_Bubble_Activity.this,Setting_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
	}
	
	@Override
	public void onBackPressed()
	{
		// Ends this activity so the previous screen in the task comes back.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onDestroy()
	{
		// The cache is cleared after the framework's own teardown. Any exception is printed and
		// does not interrupt destruction.
		super.onDestroy();
		try
		{
			trimCache(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when an active network exists and reports connected or connecting. With no
	 * active network, getActiveNetworkInfo gives null and the method returns false.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm =
			 (ConnectivityManager) ZA_Bubble_Activity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo netInfo = cm.getActiveNetworkInfo();
		 if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		     return true;
		 }
		 return false;
	}
	
	/**
	 * Deletes the app's cache directory only when it exists as a directory. Exceptions from the
	 * deletion are caught here, so callers never see them.
	 */
	public static void trimCache(Context context) 
	{
		try 
		{
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) 
			{
				// deleteDir removes the cache directory itself as well as everything inside it.
				deleteDir(dir);
			}
		}
		catch (Exception e) 
		{
		}
   }
   /**
    * Deletes depth-first, because File.delete fails on a non-empty directory. For cache/a/b.txt,
    * deleteDir(cache) calls deleteDir(a), which deletes b.txt, then a, and finally cache. A plain
    * file skips the loop and is deleted directly.
    */
   public static boolean deleteDir(File dir) 
   {
	   if (dir != null && dir.isDirectory()) 
	   {
		   String[] children = dir.list();
		   for (int i = 0; i < children.length; i++) 
		   {
			  boolean success = deleteDir(new File(dir, children[i]));
			  // The first child that fails to delete stops the walk and returns false. Remaining
			  // siblings and the parent are left in place.
			  if (!success) 
			  {
		         return false;
		      }
		   }
	   }
	   // The result is true only if this entry itself was removed. For a directory, that is only
	   // possible once all its children are gone.
	   return dir.delete();
   }
}
