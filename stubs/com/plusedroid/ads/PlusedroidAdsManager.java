// Stand-in for the Plusedroid ads library's PlusedroidAdsManager, which is not served: it keeps
// the ads configuration that the app builds, and reaches no ad network.
package com.plusedroid.ads;

import android.content.Context;

public class PlusedroidAdsManager {

    private static PlusedroidAdsManager instance;
    private AdsConfiguration configuration;

    public static void init(Context context, String appId) {
        instance = new PlusedroidAdsManager();
    }

    public static PlusedroidAdsManager getInstance() {
        return instance;
    }

    public AdsConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(AdsConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class AdsConfiguration {
        public boolean adsEnabled;
        public boolean nativeAdsEnabled;
        public boolean interstitialAdsEnabled;
        public int showInterstitialsEvery;
        public boolean randomMode;
        public int randomMin;
        public int randomMax;
        public boolean timeProtection;
        public int timeProtectionSeconds;
        public String[] testDevices;

        public static class AdsConfigurationBuilder extends AdsConfiguration {

            public AdsConfigurationBuilder(Context context) {
            }

            public AdsConfigurationBuilder enableAds(boolean enabled) {
                adsEnabled = enabled;
                return this;
            }

            public AdsConfigurationBuilder enableNativeAds(boolean enabled) {
                nativeAdsEnabled = enabled;
                return this;
            }

            public AdsConfigurationBuilder enableInterstitialAds(boolean enabled) {
                interstitialAdsEnabled = enabled;
                return this;
            }

            public AdsConfigurationBuilder showInterstitialsEvery(int actions) {
                showInterstitialsEvery = actions;
                return this;
            }

            public AdsConfigurationBuilder enableRandomModeBetween(boolean enabled, int min, int max) {
                randomMode = enabled;
                randomMin = min;
                randomMax = max;
                return this;
            }

            public AdsConfigurationBuilder enableTimeProtection(boolean enabled, int seconds) {
                timeProtection = enabled;
                timeProtectionSeconds = seconds;
                return this;
            }

            public AdsConfigurationBuilder addTestDevices(String[] devices) {
                testDevices = devices;
                return this;
            }

            public AdsConfiguration build() {
                return this;
            }
        }
    }
}
