// Stand-in for Google Mobile Ads, which no reachable registry serves: no network and no ads are
// shown; a load is filled on the main thread right after it is asked for.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
