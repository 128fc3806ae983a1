// Stand-in for the StartApp ad SDK (not served here): shows no ads, only logs each call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static final String TAG = "StartApp";

    public static void disableAutoInterstitial() {
        Log.i(TAG, "disableAutoInterstitial");
    }

    public static void disableSplash() {
        Log.i(TAG, "disableSplash");
    }

    public static void showAd(Context context) {
        Log.i(TAG, "showAd");
    }

    public static void onBackPressed(Context context) {
        Log.i(TAG, "onBackPressed");
    }
}
