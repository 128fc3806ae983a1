/*
 * Pager screen showing one quote per page, taken from a string-array resource, with arrow buttons
 * to step pages and a floating menu to copy or share the current quote. Each copy or share action
 * reads its text through adapter.getSms(pager.getCurrentItem()), so the adapter and pager set in
 * onCreate must be in place before any click. The activity is also handed to the adapter as its
 * ShowAdListener, and back presses pass through the ad SDK before the normal handling.
 */
package com.gallelor.quotesmessage;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.gallelor.quotesmessage.adapter.SmsAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;
import jahirfiquitiva.libs.fabsmenu.TitleFAB;

public class SMSActivity extends AppCompatActivity implements View.OnClickListener, ShowAdListener {
    private final static String TAG = "SMSActivity";
    private SmsAdapter adapter;
    private ViewPager pager;
    /**
     * Floating menu that holds the copy and share buttons; most actions collapse it after running.
     */
    private FABsMenu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialised before super.onCreate, with automatic interstitials off, so interstitials
        // come only from showAd.
        StartAppSDK.init(this, getString(R.string.start_app_id));
        StartAppAd.disableAutoInterstitial();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        pager = findViewById(R.id.sms_pager);

        String[] message = getResources().getStringArray(R.array.message);
        adapter = new SmsAdapter(this, message);
        // The listener is attached before the adapter goes into the pager.
        adapter.setListener(this);
        pager.setAdapter(adapter);

        initViews();

        // Shown only on first creation, not when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            initAds();
        }
    }

    private void initAds() {
        Banner banner = findViewById(R.id.startAppBanner);
        banner.showBanner();
    }

    private void initViews() {
        ImageView next = findViewById(R.id.next_sms);
        ImageView prev = findViewById(R.id.priv_sms);
        ImageView back = findViewById(R.id.but_back);
        ImageView rate = findViewById(R.id.but_rate);
        menu = findViewById(R.id.fab_menu);
        TitleFAB btnCopy = findViewById(R.id.fab_copy);
        TitleFAB btnShareWts = findViewById(R.id.fab_share_wtsp);
        TitleFAB btnShareFb = findViewById(R.id.fab_share_fb);
        TitleFAB btnShare = findViewById(R.id.fab_share);

        next.setOnClickListener(this);
        prev.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnShareFb.setOnClickListener(this);
        btnShareWts.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        back.setOnClickListener(this);
        rate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler for all eight views registered in initViews, chosen by view ID.
        switch (view.getId()) {
            case R.id.fab_copy:
                onCopy();
                menu.collapse();
                break;
            case R.id.fab_share:
                onShare();
                menu.collapse();
                break;
            case R.id.fab_share_wtsp:
                wtsShare();
                break;
            case R.id.fab_share_fb:
                fbShare();
                menu.collapse();
                break;
            case R.id.next_sms:
                if (menu.isExpanded()) {
                    menu.collapse();
                }
                // ViewPager clamps the index to its page range: on the last page, next asks for
                // one past the end and the page stays put; on page 0, previous asks for -1 and
                // stays at 0.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case R.id.priv_sms:
                if (menu.isExpanded()) {
                    menu.collapse();
                }
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.but_back:
                onBackPressed();
                break;
            case R.id.but_rate:
                if (menu.isExpanded()) {
                    menu.collapse();
                }
                onRate();
                break;
        }
    }

    private void onRate() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The browsable category limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
            // The toast runs only if startActivity did not throw; a missing store app is only
            // logged.
            Toast.makeText(this, "Give 5 stars to the app !", Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "onRate: ", ex);
        }
    }

    private void wtsShare() {
        String text = adapter.getSms(pager.getCurrentItem());
        Intent wtsIntent = new Intent(Intent.ACTION_SEND);
        wtsIntent.setType("text/plain");
        // setPackage restricts the send to that single app. If it is not installed,
        // ActivityNotFoundException is thrown and the user is told to install it.
        wtsIntent.setPackage("com.whatsapp");
        wtsIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(wtsIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please Install WhatsApp !", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "wtsShare: ", ex);
        }

    }

    private void fbShare() {
        String text = adapter.getSms(pager.getCurrentItem());
        Intent fbIntent = new Intent(Intent.ACTION_SEND);
        fbIntent.setType("text/plain");
        // Same flow as wtsShare, aimed at a different package.
        fbIntent.setPackage("com.facebook.katana");
        fbIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(fbIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please Install Facebook !", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "wtsShare: ", ex);
        }
    }

    private void onCopy() {
        try {
            // getSystemService can return null. The resulting NullPointerException is caught and
            // shown as a copy failure.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(adapter.getSms(pager.getCurrentItem()));
            Toast.makeText(this, R.string.sms_copied, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ex) {
            Toast.makeText(this, R.string.failed_to_copy_sms, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No package is set, so the system offers every app that accepts plain text.
     */
    private void onShare() {
        String text = adapter.getSms(pager.getCurrentItem());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        startActivity(share);
    }

    // Shows an interstitial on every fifth page.
    @Override
    public void showAd(int position) {
        // Worked cases: positions 0, 5 and 10 give a remainder of 0 and show an ad; position 3
        // gives 3 and does not.
        if (position % 5 == 0) {
            StartAppAd.showAd(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The ad SDK gets the back press first, then the default handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
