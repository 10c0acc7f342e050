// Stand-in for Google's ads SDK, which is not served here: the one banner size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {
    /** 320 by 50 density-independent pixels. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
