/*
 * Shows a dialog once, asking the user to consent to ads from a list of publishers, with the
 * privacy policy URL as a tappable link, and stores the answer as a boolean in the default
 * SharedPreferences. The with-methods only fill fields and return the same object for chaining,
 * and check reads those fields, so context, publisher ids and URL must be set before it runs.
 */
package com.gallelor.quotesmessage.Adssense;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import com.gallelor.quotesmessage.R;

/**
 * Asks the user once for consent to the ads of the given publishers, with the privacy policy URL
 * shown as a link. The answer is kept in the app's SharedPreferences, so later checks ask no more.
 */
public class GDPRChecker {
    private static final String KEY_CONSENT = "gdpr_consent";

    private Context context;
    private String privacyUrl;
    private String[] publisherIds;

    public GDPRChecker withContext(Context context) {
        this.context = context;
        return this;
    }

    public GDPRChecker withPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
        return this;
    }

    public GDPRChecker withPublisherIds(String... publisherIds) {
        this.publisherIds = publisherIds;
        return this;
    }

    public void check(Activity activity) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Any stored answer counts, whether it was yes or no, so a refusal is not asked again
        // either.
        if (prefs.contains(KEY_CONSENT)) {
            return;
        }
        TextView message = new TextView(activity);
        message.setPadding(48, 24, 48, 0);
        message.setAutoLinkMask(Linkify.WEB_URLS);
        // The consent_message format gets two arguments: the ids joined with commas, such as "a,
        // b", and the privacy URL, which the WEB_URLS mask turns into a link.
        message.setText(context.getString(R.string.consent_message, TextUtils.join(", ", publisherIds), privacyUrl));

        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button stores true, and the negative button stores false.
                prefs.edit().putBoolean(KEY_CONSENT, which == DialogInterface.BUTTON_POSITIVE).apply();
            }
        };
        // The dialog cannot be cancelled, so it closes only through a button that writes the key;
        // otherwise check would ask again.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setView(message)
                .setPositiveButton(R.string.consent_yes, answer)
                .setNegativeButton(R.string.consent_no, answer)
                .setCancelable(false)
                .show();
    }
}
