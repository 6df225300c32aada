/*
 * Robolectric tests of the trade history. They cover recording buy and sell entries through the
 * record panel, listing them newest first, editing and deleting an entry, discarding a draft, and
 * the sort and amount rules of Bookmark and HistoryData. rows reads each list row's type, share
 * count, price and amount as strings, so whole tables can be compared at once.
 */
package com.beldatra.tradecalculator

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.panel
import com.beldatra.tradecalculator.TestApp.restart
import com.beldatra.tradecalculator.TestApp.row
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.beldatra.tradecalculator.TestApp.type
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.schema.HistoryData.HistoryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private fun rows(app: ActivityController<MainActivity>): List<List<String>> {
        val list = app.get().findViewById<ListView>(R.id.history)
        return (0 until list.count).map { position ->
            row(list, position).let { row -> listOf(R.id.type, R.id.number_of_stock, R.id.price, R.id.amount).map { row.findViewById<TextView>(it).text.toString() } }
        }
    }

    private fun panelShown(app: ActivityController<MainActivity>) = app.get().findViewById<View>(R.id.input_container).isShown

    @Test
    fun recordEditAndDeleteEntries() {
        val app = start()
        click(app, R.id.add_button)
        assertTrue(panelShown(app))
        // The panel opens filled from the current bookmark: its buy price, its lot size, one lot,
        // its title and its platform.
        assertEquals(listOf("351.0", "100", "1", "我的書籤", "Harbour Securities-Online"),
            listOf(R.id.price, R.id.lot, R.id.number_of_lot, R.id.title, R.id.platform).map { text(panel(app), it) })
        click(app, R.id.confirm_button)
        assertFalse(panelShown(app))

        // The pause gives the second entry a later record time, so its place at the top of the
        // newest-first list is fixed.
        Thread.sleep(5)
        click(app, R.id.add_button)
        click(app, R.id.rel_sell)
        // Switching to sell swaps in the bookmark's sell price.
        assertEquals("388.0", text(panel(app), R.id.price))
        click(app, R.id.confirm_button)

        click(app, R.id.history_button)
        // Buy: 351 × 100 = 35,100, plus fees, gives 35,228.73. Sell: 38,800, less fees, gives
        // 38,658.70.
        assertEquals(listOf(listOf("賣出", "100", "388.000", "38,658.70"), listOf("買入", "100", "351.000", "35,228.73")), rows(app))

        // Tapping the sale opens it with delete offered; a new price updates it and keeps its date.
        val list = app.get().findViewById<ListView>(R.id.history)
        // history[0] is the sale because the list is newest first; the same object is checked
        // again after the edit.
        val sale = PreferenceManager.getSelectedBookmark()!!.history[0].apply { date = Date(0) }
        list.performItemClick(null, 0, 0)
        TestApp.idle()
        assertTrue(app.get().findViewById<View>(R.id.delete_button).isShown)
        type(panel(app), R.id.price, "400")
        click(app, R.id.confirm_button)
        assertEquals(listOf("賣出", "100", "400.000", "39,858.70"), rows(app)[0])
        assertEquals(Date(0), sale.date)

        list.performItemClick(null, 1, 1)
        TestApp.idle()
        click(app, R.id.delete_button)
        // Row 1, the purchase, is deleted, leaving only the sale.
        assertEquals(1, rows(app).size)

        val again = restart(app)
        click(again, R.id.history_button)
        assertEquals(listOf(listOf("賣出", "100", "400.000", "39,858.70")), rows(again))
    }

    @Test
    fun closeDiscardsTheDraft() {
        val app = start()
        click(app, R.id.add_button)
        click(app, R.id.close_button)
        assertFalse(panelShown(app))
        click(app, R.id.history_button)
        // Closing the panel recorded nothing, so the list is empty.
        assertEquals(0, rows(app).size)
    }

    private fun entry(type: HistoryType, created: Long) = HistoryData().apply {
        this.type = type
        createDatetime = Date(created)
        price = 351.0
        lot = 100
        numberOfLot = 2
        totalFee = 50.0
        dividend = 80.0
    }

    @Test
    fun historyRules() {
        // Newest first by record time; equal times keep their order.
        val bookmark = Bookmark("b")
        val old = entry(HistoryType.BUY, 1000)
        val new = entry(HistoryType.SELL, 3000)
        val same = entry(HistoryType.BUY, 3000)
        listOf(old, new, same).forEach { bookmark.addHistory(it) }
        // Both entries at 3000 come before the one at 1000, and of those two the first added stays
        // first.
        assertEquals(listOf(new, same, old), bookmark.history)

        // Fees add to a purchase and come off a sale; a dividend has no trade amount.
        assertEquals(70250.0, entry(HistoryType.BUY, 0).amount(), 1e-9)
        // 351 × 100 × 2 = 70,200. A buy adds the 50 fee for 70,250, a sale subtracts it for
        // 70,150, and amount(false) leaves the fee out for 70,200.
        assertEquals(70150.0, entry(HistoryType.SELL, 0).amount(), 1e-9)
        assertEquals(70200.0, entry(HistoryType.SELL, 0).amount(false), 1e-9)
        assertEquals(0.0, entry(HistoryType.DIVIDEND, 0).amount(), 1e-9)
    }
}
