// Stand-in for Google Mobile Ads (not served here): logs the request configuration and
// reports initialization as done at once. No ads are ever fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.d(TAG, "setRequestConfiguration " + configuration);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d(TAG, "initialize");
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
