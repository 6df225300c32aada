/*
 * Robolectric tests of the action bar. They check the bookmark title and gem count on a fresh
 * start, renaming through the options menu, and the gem button that pays out a rewarded ad.
 */
package com.beldatra.tradecalculator

import android.view.View
import com.beldatra.tradecalculator.TestApp.answer
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.row
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.google.android.gms.ads.rewarded.RewardedAd
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionBarTest {
    @Test
    fun titleAndGemsShowAndNoAdLeavesTheGemButtonDisabled() {
        val app = start()
        assertEquals("我的書籤", text(app, R.id.bookmark_title))
        assertEquals("0", text(app, R.id.number_of_gems))
        assertFalse(app.get().findViewById<View>(R.id.gem_button).isEnabled)
    }

    @Test
    fun renameThroughTheOptionsMenu() {
        val app = start()
        shadowOf(app.get()).clickMenuItem(R.id.rename_bookmark)
        answer("Tech")
        assertEquals("Tech", text(app, R.id.bookmark_title))

        click(app, R.id.toggle_button)
        // The menu row shows the new title too, so the rename reaches the stored bookmark and not
        // just the bar.
        assertEquals("Tech", text(row(app.get().findViewById(R.id.left_menu), 0), R.id.title_view))
    }

    @Test
    fun aWatchedAdAddsItsRewardAndSavesIt() {
        // Prepares the next ad load with a reward of 25 before start, so the gem button is enabled
        // once the app is up.
        RewardedAd.fillNextLoad(25)
        val app = start()
        assertTrue(app.get().findViewById<View>(R.id.gem_button).isEnabled)

        click(app, R.id.gem_button)
        assertEquals("25", text(app, R.id.number_of_gems))
        // Once the reward has been used, the button turns off again.
        assertFalse(app.get().findViewById<View>(R.id.gem_button).isEnabled)
        // The gem total is also written to the preference file, which is read back here as JSON.
        val saved = app.get().openFileInput("Preference.v2.data").reader().readText()
        assertEquals(25.1192, JSONObject(saved).getDouble("gems"), 1e-9)
    }
}
