/*
 * Robolectric tests of the left bookmark menu. They cover choosing, adding and renaming bookmarks,
 * buying a higher bookmark limit with gems, redeeming codes against a local redeem server, and
 * deleting a bookmark while the selection is kept. Each test starts the app fresh and checks state
 * both on screen and through PreferenceManager, which holds the bookmarks, the selected index, the
 * limit and the gems. The redeem test points the app's networking at the local server through a
 * system property. The After method stops the server and clears that property, so no later test
 * reaches a dead port.
 */
package com.beldatra.tradecalculator

import android.view.View
import android.widget.ListView
import com.beldatra.tradecalculator.TestApp.answer
import com.beldatra.tradecalculator.TestApp.await
import com.beldatra.tradecalculator.TestApp.chooseItem
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.dialog
import com.beldatra.tradecalculator.TestApp.idle
import com.beldatra.tradecalculator.TestApp.model
import com.beldatra.tradecalculator.TestApp.restart
import com.beldatra.tradecalculator.TestApp.row
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.beldatra.tradecalculator.TestApp.type
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import redeemserver.RedeemServer

@RunWith(RobolectricTestRunner::class)
class BookmarkMenuTest {
    private var server: RedeemServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("androidnetworking.baseUrl")
    }

    private fun menu(app: ActivityController<MainActivity>) = app.get().findViewById<ListView>(R.id.left_menu)

    /** Opens the menu and presses add: at the limit this offers the gem price and a redeem code. */
    private fun add(app: ActivityController<MainActivity>) {
        click(app, R.id.toggle_button)
        click(app, R.id.left_menu_add_bookmark)
    }

    @Test
    fun selectAddAndRenameThroughTheMenu() {
        val app = start()
        type(app, R.id.buy_price, "20")
        add(app)
        assertEquals(listOf("我的書籤", "我的書籤"), PreferenceManager.getBookmarks().map { it.title })
        // The title shows the bookmarks in use over the limit; a fresh start allows two.
        assertEquals("書籤 (2/2)", text(app, R.id.left_menu_title))

        menu(app).performItemClick(null, 1, 1)
        idle()
        assertFalse(menu(app).isShown)
        assertEquals(1, PreferenceManager.getSelectedBookmarkIndex())
        // The new bookmark keeps its own inputs, so the buy price of 20 typed into the first one
        // does not carry over.
        assertEquals("351.000", text(app, R.id.buy_price))
        menu(app).performItemClick(null, 0, 0)
        idle()
        assertEquals("20.000", text(app, R.id.buy_price))

        click(app, R.id.left_menu_edit_bookmark)
        answer("Growth")
        assertEquals("Growth", text(app, R.id.bookmark_title))
    }

    @Test
    fun theLimitIsRaisedWithGemsOnlyWhenThereAreEnough() {
        val app = start()
        // Adding straight through the view model fills both allowed slots, so pressing add opens
        // the limit dialog instead of adding.
        model<LeftMenuViewModel>(app).addBookmark()
        add(app)
        assertEquals("使用5粒鑽石購買", dialog().listView.adapter.getItem(0))
        chooseItem(0)
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // With no gems the purchase is refused and the count stays at two.
        assertEquals(2, PreferenceManager.getBookmarks().size)

        PreferenceManager.earn(10)
        add(app)
        chooseItem(0)
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(3, PreferenceManager.getBookmarks().size)
        assertEquals("書籤 (3/3)", text(app, R.id.left_menu_title))
        // The purchase took 5 of the 10 gems earned.
        assertEquals("5", text(app, R.id.number_of_gems))
    }

    @Test
    fun redeemCodesWithTheServer() {
        server = RedeemServer(mapOf("MORE" to RedeemServer.Code("Bookmark", 2), "GEMS" to RedeemServer.Code("Gem", 7)))
        // The app's base URL uses the port that the server's start call returns.
        System.setProperty("androidnetworking.baseUrl", "http://127.0.0.1:${server!!.start(0)}")
        val app = start()
        model<LeftMenuViewModel>(app).addBookmark()
        add(app)
        chooseItem(1)
        answer("MORE")
        // The redeem finishes asynchronously, so the test waits until the limit grows by the
        // code's 2, from 2 to 4.
        await { PreferenceManager.getMaxNumberOfBookmarks() == 4 }

        model<LeftMenuViewModel>(app).redeemBookmarks("GEMS")
        await { text(app, R.id.number_of_gems) == "7" }

        // An unknown code, or no server at all, changes nothing.
        model<LeftMenuViewModel>(app).redeemBookmarks("NOPE")
        server!!.stop()
        model<LeftMenuViewModel>(app).redeemBookmarks("GEMS")
        // The pause gives the failing requests time to finish before idle runs their results on
        // the main thread.
        Thread.sleep(500)
        idle()
        assertEquals(listOf(4, "7"), listOf(PreferenceManager.getMaxNumberOfBookmarks(), text(app, R.id.number_of_gems)))
    }

    @Test
    fun deletingKeepsTheSelectionAcrossARestart() {
        val app = start()
        model<LeftMenuViewModel>(app).addBookmark()
        // Bookmark 1 is selected and titled Keep, so deleting row 0 below removes a bookmark that
        // is not selected.
        model<LeftMenuViewModel>(app).selectBookmark(1)
        model<CalculatorViewModel>(app).updateTitle("Keep")
        click(app, R.id.toggle_button)

        val menu = menu(app)
        // A long press on row 0 reveals its delete button.
        menu.onItemLongClickListener.onItemLongClick(menu, null, 0, 0)
        val delete = row(menu, 0).findViewById<View>(R.id.delete_button)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        idle()
        assertEquals(listOf("Keep"), PreferenceManager.getBookmarks().map { it.title })
        // The selected index moves from 1 to 0, so it still points at Keep.
        assertEquals(0, PreferenceManager.getSelectedBookmarkIndex())

        val again = restart(app)
        assertEquals("Keep", text(again, R.id.bookmark_title))
    }
}
