/*
 * Launcher screen that starts the ad SDK, routes three buttons through one shared click listener,
 * and on a fresh start runs a consent check and shows a banner. A click either opens the quote
 * viewer activity, the store page for this app's own package, or the developer's store page built
 * from a string resource.
 */
package com.gallelor.quotesmessage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.gallelor.quotesmessage.Adssense.GDPRChecker;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Main extends AppCompatActivity {
    /**
     * One listener serves all three buttons and picks the action by view ID, so a view with any
     * other ID does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.open_app:
                    startActivity(new Intent(Main.this, SMSActivity.class));
                    break;
                case R.id.rate_app:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by a store app. If none is installed, the
                    // exception is swallowed, and the toast shows only after the activity started.
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                        Toast.makeText(Main.this, R.string.rate_msg, Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException ignored) {
                    }
                    break;
                case R.id.more_app:
                    Intent moreIntent = new Intent(Intent.ACTION_VIEW);
                    // The developer ID comes from resources, so the link follows whatever value is
                    // set there.
                    moreIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=" + getString(R.string.developer_id)));
                    startActivity(moreIntent);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The SDK is set up and its automatic interstitials and splash are switched off before
        // super.onCreate, so no ad appears unless this code shows one.
        StartAppSDK.init(this, getString(R.string.start_app_id), false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        findViewById(R.id.open_app).setOnClickListener(listener);
        findViewById(R.id.rate_app).setOnClickListener(listener);
        findViewById(R.id.more_app).setOnClickListener(listener);

        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // the consent check and banner call are not repeated.
        if (savedInstanceState == null) {
            initAds();
        }
    }

    /**
     * Runs the consent checker with this activity as context, privacy URL and publisher IDs, then
     * asks the layout's banner to show.
     */
    private void initAds() {
        new GDPRChecker()
                .withContext(this)
                .withPrivacyUrl(getString(R.string.privacy_url))
                .withPublisherIds(getString(R.string.publisher_id))
                .check(this);

        // The layout must contain this banner view, or findViewById returns null and showBanner
        // throws.
        Banner banner = findViewById(R.id.startAppBanner);
        banner.showBanner();
    }
}
