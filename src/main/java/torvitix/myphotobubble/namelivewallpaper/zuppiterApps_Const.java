/*
 * Static values shared across the app: an on/off flag, an ad service app ID, and policy,
 * attribution, share and contact strings; none is final, so any can change at runtime.
 */
package torvitix.myphotobubble.namelivewallpaper;

public class zuppiterApps_Const {

	// Public Data
	public static boolean isActive_Flag=true;
	public static String STARTAPP_AD_ID="YOUR_STARTAPP_APP_ID";

	public static String PRIVACY_POLICY="https://sites.google.com/view/examplestudio/home";
	/**
	 * Holds an HTML anchor tag rather than a bare address.
	 */
	public static String ADS_BY="<a href='https://sites.google.com/view/examplestudio/home'>Ads by Example Studio</a>";
	public static String SHARE_APP="https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
	public static String EMAIL_ADD="contact@mail.example";

}
