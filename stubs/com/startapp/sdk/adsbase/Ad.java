// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): a loaded or failed ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
