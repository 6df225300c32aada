/*
 * Robolectric tests of what the app does across launches: the disclaimer shown until it is
 * accepted, saved preferences read back after a restart, the upgrade of a version-1 preference
 * file, the default used when the stored file is not JSON, and the menu rereading its lists when
 * it opens. Each test starts MainActivity through TestApp and checks PreferenceManager's shared
 * state directly, along with the views of the restarted activity.
 */
package com.beldatra.tradecalculator

import android.content.Context
import android.view.View
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.model
import com.beldatra.tradecalculator.TestApp.restart
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryViewModel
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * Takes the next activity MainActivity started, requires it to be the disclaimer, and runs
     * that screen with the same intent; this both reaches the disclaimer and proves it is still
     * asked for.
     */
    private fun disclaimer(app: ActivityController<MainActivity>): ActivityController<DisclaimerActivity> {
        val intent = shadowOf(app.get()).nextStartedActivity
        assertEquals(DisclaimerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DisclaimerActivity::class.java, intent).setup()
    }

    /**
     * Writes into the app's private files before start() so that launch finds the file;
     * MODE_PRIVATE replaces any earlier content.
     */
    private fun writeFile(name: String, text: String) =
        RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE).use { it.write(text.toByteArray()) }

    @Test
    fun agreeingToTheDisclaimerSurvivesARestart() {
        val app = start()
        val disclaimer = disclaimer(app)
        disclaimer.get().findViewById<View>(R.id.agree).performClick()
        // Agreeing closes the disclaimer, and after the restart nothing else is started, so the
        // agreement was stored.
        assertTrue(disclaimer.get().isFinishing)

        assertNull(shadowOf(restart(app).get()).nextStartedActivity)
    }

    @Test
    fun backAndDisagreeDoNotAccept() {
        val app = start()
        val disclaimer = disclaimer(app)
        // Back must leave the disclaimer open; only the buttons close it.
        disclaimer.get().onBackPressed()
        assertFalse(disclaimer.get().isFinishing)
        disclaimer.get().findViewById<View>(R.id.disagree).performClick()
        assertTrue(disclaimer.get().isFinishing)

        // Disagreeing stores nothing: the restarted app asks again, which disclaimer() asserts.
        disclaimer(restart(app))
    }

    @Test
    fun savedPreferenceIsReadBack() {
        val app = start()
        // Adds a second bookmark after the default one, selects it by zero-based index, renames it
        // and earns 7 gems, all of which the restart must read back.
        model<LeftMenuViewModel>(app).addBookmark()
        model<LeftMenuViewModel>(app).selectBookmark(1)
        model<CalculatorViewModel>(app).updateTitle("Second")
        PreferenceManager.earn(7)

        val again = restart(app)
        assertEquals(listOf("我的書籤", "Second"), PreferenceManager.getBookmarks().map { it.title })
        assertEquals(1, PreferenceManager.getSelectedBookmarkIndex())
        assertEquals("Second", text(again, R.id.bookmark_title))
        assertEquals("7", text(again, R.id.number_of_gems))
        assertEquals(2, PreferenceManager.getMaxNumberOfBookmarks())
    }

    @Test
    fun version1PreferenceIsUpgraded() {
        // The one bookmark of this version-1 file must come through field by field, and the
        // upgraded install allows 10 bookmarks rather than the 2 of a fresh one.
        writeFile("Preference.v1.data", """{"selectedBookmarkIndex":0,"bookmarks":[{"selected":false,"key":"k1","title":"Old",
            "firmID":2,"platformID":201,"buyPrice":10.5,"sellPrice":11.0,"lot":500,"numberOfLot":3}]}""")
        val app = start()

        val bookmark = PreferenceManager.getSelectedBookmark()!!
        assertEquals(listOf("Old", 2, 201, 10.5, 11.0, 500, 3),
            bookmark.run { listOf(title, firmID, platformID, buyPrice, sellPrice, lot, numberOfLot) })
        assertEquals(10, PreferenceManager.getMaxNumberOfBookmarks())
        // Prices show three decimals: 10.5 becomes 10.500.
        assertEquals("10.500", text(app, R.id.buy_price))
        assertEquals("500", text(app, R.id.lot))
    }

    @Test
    fun brokenPreferenceGivesTheDefault() {
        // The launch must survive this; the app falls back to the single default bookmark and the
        // limit of 2.
        writeFile("Preference.v2.data", "{not json")
        start()

        assertEquals(listOf("我的書籤"), PreferenceManager.getBookmarks().map { it.title })
        assertEquals(2, PreferenceManager.getMaxNumberOfBookmarks())
    }

    @Test
    fun openingTheMenuRereadsBookmarksAndHistory() {
        val app = start()
        // Adds through PreferenceManager rather than the view models, so the lists can only show
        // the additions if opening the menu reads them again.
        PreferenceManager.addBookmark()
        PreferenceManager.getSelectedBookmark()!!.addHistory(HistoryData())
        val menu = app.get().findViewById<View>(R.id.left_menu)
        assertFalse(menu.isShown)

        val reads = mutableListOf<Int>()
        model<LeftMenuViewModel>(app).bookmarks.observeForever { reads.add(it.size) }
        model<CalculatorHistoryViewModel>(app).records.observeForever { reads.add(it.size) }

        click(app, R.id.toggle_button)
        assertTrue(menu.isShown)
        // Each list is delivered twice, bookmarks (2) then records (1), and no count from before
        // the additions reaches the observers.
        assertEquals(listOf(2, 1, 2, 1), reads)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("SlidingMenu Opened") })

        // Closing goes through the view model, and the menu only hides once the main looper idles.
        model<LeftMenuViewModel>(app).triggerMenu(false)
        TestApp.idle()
        assertFalse(menu.isShown)
    }
}
