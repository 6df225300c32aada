// Stand-in for Google Mobile Ads (not served here): a rewarded ad. No ad ever fills by itself;
// every load reports "No fill." unless a test called fillNextLoad first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final String TAG = "RewardedAd";
    private static final String DOMAIN = "com.google.android.gms.ads";

    // Reward amount for the next load, or null when the next load gets no fill.
    private static Integer nextFillAmount;

    private final int rewardAmount;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * For tests only; nothing in the app calls it. Makes the next load() (only that one) deliver
     * an ad that rewards the given amount.
     */
    public static synchronized void fillNextLoad(int rewardAmount) {
        nextFillAmount = rewardAmount;
    }

    private static synchronized Integer takeFill() {
        Integer amount = nextFillAmount;
        nextFillAmount = null;
        return amount;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        Integer amount = takeFill();
        Log.d(TAG, "load " + adUnitId + (amount == null ? " -> no fill" : " -> fill " + amount));
        Handler handler = new Handler(Looper.getMainLooper());
        if (amount == null) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", DOMAIN)));
        } else {
            RewardedAd ad = new RewardedAd(amount);
            handler.post(() -> callback.onAdLoaded(ad));
        }
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            Log.d(TAG, "show: ad was already shown");
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", DOMAIN));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (listener != null) {
            int amount = rewardAmount;
            listener.onUserEarnedReward(() -> amount);
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
