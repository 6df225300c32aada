/*
 * Tests the summary of a bookmark's trades in two ways. The first goes through the screens: trades
 * are recorded in the record panel, then the summary fields, dividend menu, associate choices and
 * detail list are read back. The second hands CalculatorSummaryViewModel a bookmark with
 * hand-built history entries. Both weigh buys, sales, fees and dividends against the value of what
 * is still held.
 */
package com.beldatra.tradecalculator

import android.widget.ImageButton
import android.widget.PopupMenu
import com.beldatra.tradecalculator.TestApp.answer
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.dialog
import com.beldatra.tradecalculator.TestApp.panel
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.beldatra.tradecalculator.TestApp.type
import com.beldatra.tradecalculator.manager.DataManager
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.schema.HistoryData.HistoryType
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryViewModel
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryViewModel.AssociateMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class SummaryTest {
    /**
     * Records one trade: opens the add panel, switches to sell only when asked, and fills in
     * price, quantity as the lot with one lot, and fee before confirming.
     */
    private fun record(app: ActivityController<MainActivity>, sell: Boolean, price: String, lot: String, fee: String) {
        click(app, R.id.add_button)
        if (sell) click(app, R.id.rel_sell)
        val panel = panel(app)
        type(panel, R.id.price, price)
        type(panel, R.id.lot, lot)
        type(panel, R.id.number_of_lot, "1")
        type(panel, R.id.total_fee, fee)
        click(app, R.id.confirm_button)
    }

    /**
     * In the same order as the expected list in summaryOfTwoBuysAndASale.
     */
    private val summaryIds = listOf(R.id.on_hold, R.id.sold, R.id.total_stock, R.id.dividend, R.id.avg_buy_price,
        R.id.avg_holding_price, R.id.total_fee, R.id.number_of_thx, R.id.total_cost, R.id.value, R.id.profit)

    /**
     * Opens the holding-price popup and runs its listener for the item directly, then idles so
     * that any work it posts is done.
     */
    private fun holdingMenu(app: ActivityController<MainActivity>, item: Int) {
        click(app, R.id.avg_holding_price_info_button)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        TestApp.idle()
    }

    @Test
    fun summaryOfTwoBuysAndASale() {
        val app = start()
        record(app, false, "10", "1000", "20")
        record(app, false, "12", "1000", "20")
        record(app, true, "15", "500", "10")
        click(app, R.id.summary_button)
        assertFalse(app.get().findViewById<ImageButton>(R.id.summary_button).isEnabled)
        // Holdings are valued at this price: 1,500 × 16 = 24,000, plus the 7,500 from the sale
        // less its fee of 10, which gives 31,490.
        type(app, R.id.price, "16")

        // Cost is 22,000 bought plus 50 in fees = 22,050. Profit is 31,490 − 22,050 = 9,440, or
        // 42.81% of cost. The holding price is (22,050 − 7,500) / 1,500 = 9.700.
        assertEquals(listOf("1,500", "500", "2,000", "0.00", "11.000", "9.700", "50.00", "3", "22,050.00", "31,490.00", "$9,440.00(42.81%)"),
            summaryIds.map { text(app, it) })

        holdingMenu(app, R.id.edit_dividend)
        answer("300")
        // A 300 dividend lowers the holding price to (22,050 − 7,500 − 300) / 1,500 = 9.500 and
        // adds 300 to value and profit.
        assertEquals(listOf("300.00", "9.500", "31,790.00", "$9,740.00(44.17%)"),
            listOf(R.id.dividend, R.id.avg_holding_price, R.id.value, R.id.profit).map { text(app, it) })
        // An empty amount records nothing.
        holdingMenu(app, R.id.edit_dividend)
        answer("")
        assertEquals("300.00", text(app, R.id.dividend))

        // The buy choice counts the calculator's trade (100 at 351, fees 128.7335) as one more buy.
        click(app, R.id.rel_buy)
        assertEquals("1,600", text(app, R.id.on_hold))
        click(app, R.id.rel_close)
        assertEquals("1,500", text(app, R.id.on_hold))

        click(app, R.id.avg_buy_price_info_button)
        assertEquals("總買入價值 / 總買入股數", dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        holdingMenu(app, R.id.hold_detail)
        assertFalse(app.get().findViewById<ImageButton>(R.id.history_button).isEnabled)
        // Four rows: the three trades and the one dividend.
        assertEquals(4, app.get().findViewById<android.widget.ListView>(R.id.history).adapter.count)
    }

    /**
     * One lot of qty, so qty is the whole quantity.
     */
    private fun entry(type: HistoryType, price: Double, qty: Int, fee: Double, dividend: Double = 0.0) = HistoryData().apply {
        this.type = type
        this.price = price
        lot = qty
        numberOfLot = 1
        totalFee = fee
        this.dividend = dividend
    }

    private fun summary(bookmark: Bookmark, mode: AssociateMode = AssociateMode.OFF): CalculatorSummaryViewModel {
        // The fee settings come from a CalculatorViewModel on the same bookmark with platform 0
        // picked.
        val calculator = CalculatorViewModel().apply { setBookmark(bookmark); pickPlatform(0) }
        return CalculatorSummaryViewModel().apply {
            associateMode = mode
            config(bookmark, calculator.buyConfig, calculator.sellConfig)
        }
    }

    @Test
    fun summaryRules() {
        // Loaded here because this test builds the view models without starting the app.
        DataManager.loadCalculatorData(RuntimeEnvironment.getApplication())
        val bookmark = Bookmark("b").apply {
            buyPrice = 20.0
            sellPrice = 30.0
            lastPrice = 9.0
            addHistory(entry(HistoryType.BUY, 10.0, 100, 10.0))
            addHistory(entry(HistoryType.SELL, 12.5, 40, 0.0))
            addHistory(entry(HistoryType.DIVIDEND, 0.0, 0, 2.0, dividend = 30.0))
        }
        // Sales and dividends lower the cost of what is held: (1000 + 12 - 30 - 500) / 60.
        summary(bookmark).run {
            assertEquals(60, holdQty)
            assertEquals(10.0, avgBuyPrice, 1e-9)
            // Net of the dividend entry's fee: 30 − 2.
            assertEquals(28.0, dividend, 1e-9)
            assertEquals(482.0 / 60, avgHoldPrice, 1e-9)
            // 60 held at lastPrice 9, plus 500 from the sale, plus the 30 dividend, less its fee
            // of 2.
            assertEquals(540.0 + 500 + 30 - 2, totalValue, 1e-9)
            // Cost is the 1,000 bought plus the fees 10 + 2.
            assertEquals(totalValue - 1012.0, profit, 1e-9)
        }
        // Associate modes count the calculator's 100 shares at the bookmark's prices with that side's fee.
        summary(bookmark, AssociateMode.BUY).run {
            assertEquals(160, holdQty)
            // The calculator's 100 shares at buyPrice 20 join the 100 bought at 10: 3,000 / 200.
            assertEquals(3000.0 / 200, avgBuyPrice, 1e-9)
            // The buy, the sale and the calculator's buy; the dividend entry is not counted.
            assertEquals(3, totalTransactions)
        }
        summary(bookmark, AssociateMode.SELL).run {
            // Selling 100 against the 60 held gives −40, and the average holding price is then 0.
            assertEquals(-40, holdQty)
            assertEquals(140, totalSoldQty)
            assertEquals(0.0, avgHoldPrice, 1e-9)
        }
        // No trades: zeros, not a division by zero.
        summary(Bookmark("empty")).run {
            assertEquals(listOf(0.0, 0.0, 0.0, 0.0), listOf(avgBuyPrice, avgHoldPrice, profit, percentage))
        }
    }
}
