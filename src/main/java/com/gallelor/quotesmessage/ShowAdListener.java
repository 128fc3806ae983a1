/*
 * Callback that hands a page position to the code deciding on ads.
 */
package com.gallelor.quotesmessage;

public interface ShowAdListener {
    void showAd(int position);
}
