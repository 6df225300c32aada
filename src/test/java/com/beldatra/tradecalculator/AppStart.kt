/*
 * Runs the app's launcher activity under Robolectric and prints one summary of the main screen's
 * fields; it asserts nothing. It resolves the launch intent for the app's own package and builds
 * that activity through its full setup. It then drains the main looper so that posted work and
 * view model updates reach the views before they are read.
 */
package com.beldatra.tradecalculator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's start command. Launches the app in Robolectric as the launcher does and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Fails with a NullPointerException if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun text(id: Int) = activity.findViewById<TextView>(id).text
        // A spinner with no selected view prints null instead of failing.
        fun item(id: Int) = (activity.findViewById<Spinner>(id).selectedView as TextView?)?.text
        // The next started activity, if there is one, shows whether a disclaimer screen opened on
        // top during startup; with none, the last line prints false.
        val disclaimer: Intent? = shadowOf(activity).nextStartedActivity
        println("""
            |== ${activity.javaClass.simpleName} started ==
            |action bar:  ${text(R.id.bookmark_title)}   gems ${text(R.id.number_of_gems)}
            |firm:        ${item(R.id.firm_spinner)}
            |platform:    ${item(R.id.platform_spinner)}
            |buy price:   ${text(R.id.buy_price)}
            |sell price:  ${text(R.id.sell_price)}
            |lot:         ${text(R.id.lot)}
            |lots:        ${text(R.id.number_of_lot)}
            |profit:      ${text(R.id.profit_view)}
            |             ${text(R.id.profit_calculation_view)}
            |buy total:   ${text(R.id.buy_total_value)}
            |sell total:  ${text(R.id.sell_total_value)}
            |disclaimer opened over it: ${disclaimer?.component?.className == DisclaimerActivity::class.java.name}
            |""".trimMargin())
    }
}
