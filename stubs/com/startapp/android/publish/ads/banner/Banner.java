// Stand-in for the StartApp ad SDK's banner (not served here): a placeholder shown by showBanner.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class Banner extends TextView {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad banner");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(Color.rgb(255, 214, 0));
        setTextColor(Color.BLACK);
        setVisibility(GONE);
    }

    /**
     * This stub only logs and unhides a fixed placeholder, whereas the StartApp banner loads and
     * shows a real ad.
     */
    public void showBanner() {
        Log.i(StartAppAd.TAG, "showBanner");
        setVisibility(VISIBLE);
    }
}
