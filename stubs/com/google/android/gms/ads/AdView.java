// Stand-in for Google's ads SDK, which is not served here: a plain grey slot of the banner's size in
// the banner's place. It shows no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Extends View, not ViewGroup as the real AdView does, so it holds no child views.
 */
public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Keeps nothing: no ad is ever requested for the unit. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing: there is no ad service behind this stand-in. */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.widthDp * density);
        int height = adSize == null ? 0 : Math.round(adSize.heightDp * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
