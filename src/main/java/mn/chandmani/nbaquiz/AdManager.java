/*
 * Keeps one process-wide interstitial ad. initAd creates it for the interstitial unit and starts a
 * load, and its listener asks for a fresh ad each time one closes, so a shown ad is replaced
 * without any caller reloading. mInterstitialAd stays null until initAd runs, so initAd must be
 * called before the ad is read.
 */
package mn.chandmani.nbaquiz;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad of the game and the rewarded ad's unit id. After an interstitial
 * is closed, the next one is loaded.
 */
public class AdManager {
    public static final String REWARDED_AD_ID = "ca-app-pub-3940256099942544/5224354917";
    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";
    private static AdManager instance;
    public InterstitialAd mInterstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initAd(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_ID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
