/*
 * Feeds an Android ViewPager with one page per SMS string, inflating a row layout and filling its
 * text for each position. Each page view is added to the container when created, used as its own
 * key, and removed when the pager destroys it. When the pager reports a new primary page, the
 * adapter passes that position to a ShowAdListener, remembering it so repeated reports of the same
 * page cause no further calls.
 */
package com.gallelor.quotesmessage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelor.quotesmessage.R;
import com.gallelor.quotesmessage.ShowAdListener;

public class SmsAdapter extends PagerAdapter {

    private static final String TAG = "SmsAdapter";

    private Context context;
    private String[] stringsSms;
    /**
     * Holds only the most recently inflated page; each instantiateItem call overwrites it.
     */
    private View root;

    private ShowAdListener listener;
    /**
     * Starts at -1, which no page position can equal, so the first primary page always reaches the
     * listener.
     */
    private int shown = -1;

    public SmsAdapter(Context context, String[] stringsSms) {
        this.context = context;
        this.stringsSms = stringsSms;
    }

    @Override
    public int getCount() {
        return stringsSms.length;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {

        root = LayoutInflater.from(context).inflate(R.layout.sms_row, container, false);
        ((TextView) root.findViewById(R.id.tv_sms)).setText(getSms(position));
        container.addView(root);
        // Returning the view itself as the key lets isViewFromObject match by identity and lets
        // destroyItem cast the key back to a View.
        return root;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Tells the listener once each time a page becomes the one shown.
        if (position != shown) {
            shown = position;
            listener.showAd(position);
        }
    }

    public String getSms(int position){
        // An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
        return stringsSms[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Call before the pager builds its first page, because setPrimaryItem calls the listener
     * without a null check.
     */
    public void setListener(ShowAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
