// Stand-in for the AndroidNetworking library (not served here): a small working
// replacement that really sends HTTP with java.net.HttpURLConnection.
//
// Setting: when the system property "androidnetworking.baseUrl" is set (for example
// http://127.0.0.1:8099), the scheme, host and port of every request URL are replaced by it,
// keeping the path and query. So the app's fixed address https://api.example/app/redeem becomes
// http://127.0.0.1:8099/app/redeem, and runs and tests reach a server on this machine.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        // Nothing to set up; the context is not needed.
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
