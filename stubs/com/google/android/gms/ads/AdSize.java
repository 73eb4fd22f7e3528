// Stand-in for the Google Mobile Ads AdSize, which is not served: a width and a height in dp.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Ignored here; the library's AdSize keeps both values for getWidth and getHeight.
     */
    public AdSize(int width, int height) {
    }
}
