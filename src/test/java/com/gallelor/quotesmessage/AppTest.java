package com.gallelor.quotesmessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Activity activity;
    private ViewPager pager;
    private FABsMenu menu;
    /**
     * Expected texts from R.array.message, where index i is what pager page i should show.
     */
    private String[] messages;

    /** A device without a clipboard service. */
    public static class NoClipboard extends SMSActivity {
        @Override
        public Object getSystemService(String name) {
            // Only the clipboard lookup gives null; every other service comes from the real
            // activity, so the screen still builds and only the copy failure path changes.
            return CLIPBOARD_SERVICE.equals(name) ? null : super.getSystemService(name);
        }
    }

    @Before
    public void launch() throws Exception {
        activity = Launch.launch();
        messages = activity.getResources().getStringArray(R.array.message);
    }

    private void open(Class<? extends SMSActivity> type) {
        // Reassigning activity points later clicks and shadow reads at the new screen, and setup
        // brings it to resumed so the views exist before the lookups.
        activity = Robolectric.buildActivity(type).setup().get();
        pager = activity.findViewById(R.id.sms_pager);
        menu = activity.findViewById(R.id.fab_menu);
    }

    private Intent click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        // Takes one recorded started intent from the shadow, or null when the clicks started none;
        // callers that only click ignore it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void openMenu() {
        // The FABsMenu stub appends its own toggle button after the inflated children, so the last
        // child is that button.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(menu.isExpanded());
    }

    private void assertShares(Intent intent, String pkg) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(pkg, intent.getPackage());
        // Every share expects messages[0], the page shown right after open with no paging.
        assertEquals(messages[0], intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startsWithAdsSetUpAndBanner() {
        assertTrue(activity instanceof Main);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
        // The exact log order is compared, and returnAds=false shows that the three-argument init
        // was called, because the two-argument one logs true.
        assertEquals(Arrays.asList("init " + activity.getString(R.string.start_app_id) + " returnAds=false",
                "disableAutoInterstitial", "disableSplash", "showBanner"), Launch.startAppLog());
    }

    @Test
    public void consentIsAskedOnceAndKept() throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = shadowOf(dialog.getWindow().getDecorView()).innerText();
        assertTrue(text.contains(activity.getString(R.string.publisher_id)));
        assertTrue(text.contains(activity.getString(R.string.privacy_url)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener runs through the main looper, so the looper must idle before the
        // preference is written.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("gdpr_consent", false));
        Launch.launch();
        // The second launch finds the stored key, so no second dialog is added.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void opensMessages() {
        assertEquals(SMSActivity.class.getName(), click(R.id.open_app, 1).getComponent().getClassName());
    }

    @Test
    public void ratesTheApp() {
        assertEquals("market://details?id=com.gallelor.quotesmessage", click(R.id.rate_app, 1).getDataString());
        assertEquals(activity.getString(R.string.rate_msg), ShadowToast.getTextOfLatestToast());
        open(SMSActivity.class);
        assertEquals("market://details?id=com.gallelor.quotesmessage", click(R.id.but_rate, 1).getDataString());
        // A literal is compared here, not a resource, so changing this toast text breaks the test.
        assertEquals("Give 5 stars to the app !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsMoreApps() {
        assertEquals("https://play.google.com/store/apps/dev?id=" + activity.getString(R.string.developer_id),
                click(R.id.more_app, 1).getDataString());
    }

    @Test
    public void pagesThroughMessagesClampedAtBothEnds() {
        open(SMSActivity.class);
        assertEquals(11, pager.getAdapter().getCount());
        // Going back on page 0 stays at 0.
        click(R.id.priv_sms, 1);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.next_sms, 2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shadowOf(pager).innerText().contains(messages[2]));
        // From page 2, twenty clicks on next stop at the last index, 10.
        click(R.id.next_sms, 20);
        assertEquals(10, pager.getCurrentItem());
        click(R.id.priv_sms, 1);
        assertEquals(9, pager.getCurrentItem());
    }

    @Test
    public void showsAnInterstitialOnEveryFifthPageShown() {
        open(SMSActivity.class);
        // ads[i] counts showAd entries while page i is shown, before the click that leaves it; the
        // count rises at pages 0, 5 and 10.
        int[] ads = new int[11];
        for (int i = 0; i < 11; i++) {
            ads[i] = Collections.frequency(Launch.startAppLog(), "showAd");
            click(R.id.next_sms, 1);
        }
        // Ads on pages 0, 5 and 10 only.
        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3}, ads);
    }

    @Test
    public void copiesTheShownMessage() {
        open(SMSActivity.class);
        click(R.id.next_sms, 1);
        openMenu();
        click(R.id.fab_copy, 1);
        // One click on next and then copy, so the clipboard holds messages[1].
        assertEquals(messages[1], ((ClipboardManager) activity.getSystemService("clipboard")).getText().toString());
        assertEquals(activity.getString(R.string.sms_copied), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isExpanded());

        open(NoClipboard.class);
        click(R.id.fab_copy, 1);
        assertEquals(activity.getString(R.string.failed_to_copy_sms), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheShownMessage() {
        open(SMSActivity.class);
        // A null package means the intent is not bound to one app.
        assertShares(click(R.id.fab_share, 1), null);
        assertShares(click(R.id.fab_share_wtsp, 1), "com.whatsapp");
        assertShares(click(R.id.fab_share_fb, 1), "com.facebook.katana");
    }

    @Test
    public void staysUpWhenNoAppTakesTheIntent() {
        // With checkActivities on, starting an intent that no activity resolves throws, so these
        // clicks pass only if the app catches that and shows a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.rate_app, 1);
        open(SMSActivity.class);
        click(R.id.but_rate, 1);
        click(R.id.fab_share_wtsp, 1);
        assertEquals("Please Install WhatsApp !", ShadowToast.getTextOfLatestToast());
        click(R.id.fab_share_fb, 1);
        assertEquals("Please Install Facebook !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensAndClosesAroundTheActions() {
        open(SMSActivity.class);
        openMenu();
        // Paging while the menu is open must collapse it.
        click(R.id.next_sms, 1);
        assertFalse(menu.isExpanded());
        openMenu();
        click(R.id.fab_share_fb, 1);
        assertFalse(menu.isExpanded());
    }

    @Test
    public void backRunsTheAdHookAndCloses() {
        open(SMSActivity.class);
        click(R.id.but_back, 1);
        assertTrue(Launch.startAppLog().contains("onBackPressed"));
        assertTrue(activity.isFinishing());
    }
}
