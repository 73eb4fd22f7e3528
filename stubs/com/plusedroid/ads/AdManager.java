// Stand-in for the Plusedroid ads library's AdManager, which is not served: no ad network is
// reached, no ad is shown, and an interstitial step runs its action at once.
package com.plusedroid.ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class AdManager {

    public interface InterstitialAction {
        void doAfterInterstitialAction();
    }

    public void initializeAds() {
    }

    public void displayInterstitial(double actionPoints, InterstitialAction action) {
        action.doAfterInterstitialAction();
    }

    public void resumeAds() {
    }

    public void pauseAds() {
    }

    public void destroyAds() {
    }

    public static class AdManagerBuilder {

        public AdManagerBuilder(Context context) {
        }

        public AdManagerBuilder enableInterstitialsWithUnitId(int unitIdRes) {
            return this;
        }

        public AdManagerBuilder enableNativeOnView(int viewId, int unitIdRes) {
            return this;
        }

        public AdManagerBuilder enableNativeOnView(int viewId, int unitIdRes, AdSize adSize) {
            return this;
        }

        public AdManager build() {
            return new AdManager();
        }
    }
}
