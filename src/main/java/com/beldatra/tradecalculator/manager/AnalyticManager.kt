/*
 * Holds one FirebaseAnalytics instance and forwards events to it; setup must run before any
 * logEvent call, or reading the uninitialized lateinit field throws.
 */
package com.beldatra.tradecalculator.manager

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticManager {

    private lateinit var analytics: FirebaseAnalytics

    fun logEvent(event: String, bundle: Bundle?) {
        analytics.logEvent(event, bundle)
    }

    fun setup(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }
}
