/*
 * Robolectric tests of the calculator screen and its fee arithmetic. The screen test types prices,
 * lot size and lot count, reads the profit and details views, and checks that a restart restores
 * the inputs, the platform and the stamp switch. feeRules calls
 * CalculatorConfigViewModel.calculate directly on platforms built from inline JSON, with 100
 * shares per lot, to pin the minimum, rate and cap of each fee. Other tests cover the platform
 * list, the mail intent, hiding the keyboard, and empty or non-numeric input.
 */
package com.beldatra.tradecalculator

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import com.beldatra.tradecalculator.Global.PlaceOrderDirection.Buy
import com.beldatra.tradecalculator.Global.PlaceOrderDirection.Sell
import com.beldatra.tradecalculator.TestApp.click
import com.beldatra.tradecalculator.TestApp.idle
import com.beldatra.tradecalculator.TestApp.model
import com.beldatra.tradecalculator.TestApp.restart
import com.beldatra.tradecalculator.TestApp.start
import com.beldatra.tradecalculator.TestApp.text
import com.beldatra.tradecalculator.TestApp.type
import com.beldatra.tradecalculator.manager.DataManager
import com.beldatra.tradecalculator.schema.FirmPlatformData
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.calculator.buy_sell_config.CalculatorConfigViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.inputmethod.InputMethodManager

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    @Test
    fun screenComputesProfitAndDetails() {
        val app = start()
        assertFalse(app.get().findViewById<ImageButton>(R.id.details_button).isEnabled)
        app.get().findViewById<Spinner>(R.id.platform_spinner).setSelection(1)
        idle()
        type(app, R.id.buy_price, "12.5")
        type(app, R.id.sell_price, "13.2")
        // The grouping comma is accepted, so 1,000 reads as one thousand shares per lot.
        type(app, R.id.lot, "1,000")
        type(app, R.id.number_of_lot, "4")

        // Phone platform, 4,000 shares: buy 50,000 + fees 199.25, sell 52,800 - fees 203.488.
        assertEquals("$2,397.26 (4.78%)", text(app, R.id.profit_view))
        // Profit is sell total minus buy total: 52,596.51 - 50,199.25 = 2,397.26. The percentage
        // divides it by the buy total: 2,397.26 / 50,199.25 ≈ 4.78%.
        assertEquals("$52,596.51 - $50,199.25", text(app, R.id.profit_calculation_view))
        // A positive profit is drawn in the up_green colour.
        assertEquals(app.get().getColor(R.color.up_green), app.get().findViewById<TextView>(R.id.profit_view).currentTextColor)
        assertEquals(listOf("6.00", "8.00", "50.00", "53.00", "8.00", "0.00", "50,199.25", "52,596.51"),
            listOf(R.id.buy_handling_fee, R.id.sell_handling_fee, R.id.buy_stamp_fee, R.id.sell_stamp_fee,
                R.id.buy_custodian_fee, R.id.sell_custodian_fee, R.id.buy_total_value, R.id.sell_total_value).map { text(app, it) })

        click(app, R.id.check_stamp_fee)
        // Clearing the stamp switch drops stamp duty on both sides: the buy total falls by 50 and
        // the sell total rises by 53.
        assertEquals(listOf("50,149.25", "52,649.51"), listOf(text(app, R.id.buy_total_value), text(app, R.id.sell_total_value)))

        val again = restart(app)
        assertEquals(listOf("12.500", "13.200", "1,000", "4"),
            listOf(R.id.buy_price, R.id.sell_price, R.id.lot, R.id.number_of_lot).map { text(again, it) })
        assertEquals(1, again.get().findViewById<Spinner>(R.id.platform_spinner).selectedItemPosition)
        // The switch state is saved, so the restart brings it back unchecked.
        assertFalse(again.get().findViewById<CheckBox>(R.id.check_stamp_fee).isChecked)
        assertEquals("$52,649.51 - $50,149.25", text(again, R.id.profit_calculation_view))
    }

    @Test
    fun platformListFollowsTheFirm() {
        val app = start()
        val platforms = app.get().findViewById<Spinner>(R.id.platform_spinner)
        // The first firm offers two platforms; the second offers one, named App.
        assertEquals(2, platforms.adapter.count)
        app.get().findViewById<Spinner>(R.id.firm_spinner).setSelection(1)
        idle()
        assertEquals(1, platforms.adapter.count)
        assertEquals("App", (platforms.adapter.getItem(0) as FirmPlatformData).name)
        // Changing the firm also moves the bookmark onto that firm's only platform.
        assertEquals(201, model<CalculatorViewModel>(app).bookmark!!.platformID)
    }

    private fun platform(json: String) = FirmPlatformData("Firm", JSONObject(json))

    private fun fees(platform: FirmPlatformData, direction: Global.PlaceOrderDirection, price: Double, lots: Int, stamp: Boolean = true) =
        CalculatorConfigViewModel().apply { calculate(platform, direction, price, 100, lots, stamp) }

    @Test
    fun feeRules() {
        DataManager.loadCalculatorData(RuntimeEnvironment.getApplication())
        val percentage = platform("""{"commission":0.001,"min_commission":50,"clearing_fee":0.00002,"min_clearing_fee":2,
            "max_clearing_fee":100,"custodian_fee":3,"min_custodian_fee":5,"max_custodian_fee":30,"buy_handling_fee":0.001,
            "buy_min_handling_fee":1,"buy_max_handling_fee":40,"sell_handling_fee":0.002,"sell_min_handling_fee":1,"sell_max_handling_fee":40}""")
        // Commission: the minimum below the rate, the rate above it.
        assertEquals(50.0, fees(percentage, Buy, 10.0, 1).commission.value!!, 1e-9)
        // 10 × 100 × 1 = 1,000 gives 1 at the 0.001 rate, which is under the 50 minimum. 100 lots
        // give 100,000 and a commission of 100.
        assertEquals(100.0, fees(percentage, Buy, 10.0, 100).commission.value!!, 1e-9)
        // Clearing fee: floor, rate, cap.
        assertEquals(2.0, fees(percentage, Buy, 10.0, 1).clearingFee.value!!, 1e-9)
        // At the 0.00002 rate, 1,000 gives 0.02, raised to 2. 200,000 gives 4. 60,000,000 gives
        // 1,200, cut to 100.
        assertEquals(4.0, fees(percentage, Buy, 100.0, 20).clearingFee.value!!, 1e-9)
        assertEquals(100.0, fees(percentage, Buy, 1000.0, 600).clearingFee.value!!, 1e-9)
        // Handling fee as a share of the value, each side its own rate and limits.
        assertEquals(20.0, fees(percentage, Buy, 100.0, 2).handlingFee.value!!, 1e-9)
        // A value of 20,000 gives 20 at the buy rate of 0.001 and 40 at the sell rate of 0.002. A
        // sale of 100 gives 0.2, raised to the minimum of 1.
        assertEquals(40.0, fees(percentage, Sell, 100.0, 2).handlingFee.value!!, 1e-9)
        assertEquals(1.0, fees(percentage, Sell, 1.0, 1).handlingFee.value!!, 1e-9)
        // Custodian fee per lot within its limits, on buys only.
        assertEquals(5.0, fees(percentage, Buy, 10.0, 1).custodianFee.value!!, 1e-9)
        // At 3 per lot, one lot gives 3, raised to 5; three lots give 9; fifty lots give 150, cut
        // to 30.
        assertEquals(9.0, fees(percentage, Buy, 10.0, 3).custodianFee.value!!, 1e-9)
        assertEquals(30.0, fees(percentage, Buy, 10.0, 50).custodianFee.value!!, 1e-9)
        assertEquals(0.0, fees(percentage, Sell, 10.0, 3).custodianFee.value!!, 1e-9)

        // Handling fee per lot: the number of lots times the rate.
        val perLot = platform("""{"handling_fee_mode":1,"buy_handling_fee":1.5,"buy_min_handling_fee":0,"buy_max_handling_fee":60}""")
        // Per-lot mode ignores the price: 3 lots × 1.5 = 4.5.
        assertEquals(4.5, fees(perLot, Buy, 500.0, 3).handlingFee.value!!, 1e-9)

        // Stamp duty rounds up to whole dollars and can be switched off; fees add to a buy, come off a sale.
        val buy = fees(percentage, Buy, 10.1, 3)
        // On 10.1 × 300 = 3,030 of shares, the rounded-up duty is 4.
        assertEquals(4.0, buy.stampFee.value!!, 1e-9)
        assertEquals(0.0, fees(percentage, Buy, 10.1, 3, stamp = false).stampFee.value!!, 1e-9)
        assertEquals(buy.cost.value!! + buy.totalFee.value!!, buy.totalValue.value!!, 1e-9)
        val sell = fees(percentage, Sell, 10.1, 3)
        assertEquals(sell.cost.value!! - sell.totalFee.value!!, sell.totalValue.value!!, 1e-9)
    }

    @Test
    fun mailButtonSendsTheCalculation() {
        val app = start()
        click(app, R.id.mail_button)

        val intent = shadowOf(app.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("我的書籤", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The subject is the bookmark title. The text joins the profit line and the calculation
        // line with a newline: 38,658.70 - 35,228.73 = 3,429.97, which is 9.74% of the buy total.
        assertEquals("$3,429.97 (9.74%)\n$38,658.70 - $35,228.73", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun touchingTheBackgroundHidesTheKeyboard() {
        val app = start()
        val keyboard = shadowOf(app.get().getSystemService(InputMethodManager::class.java))
        app.get().getSystemService(InputMethodManager::class.java).showSoftInput(app.get().findViewById<EditText>(R.id.lot), 0)
        assertTrue(keyboard.isSoftInputVisible)
        // A click on the calculator fragment's background view dismisses the soft keyboard.
        click(app, R.id.calculator_fragment)
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun wrongInputKeepsTheAppRunning() {
        val app = start()
        type(app, R.id.buy_price, "")
        type(app, R.id.lot, "abc")
        type(app, R.id.number_of_lot, "")

        // Empty or wrong numbers count as 0, stale values are not kept.
        val model = model<CalculatorViewModel>(app)
        // Lot was 100 before "abc" was typed; it now reads 0.
        assertEquals(listOf(0.0, 0, 0), listOf(model.buyPrice, model.lot, model.numberOfLot))
        // Each side costs only the minimum fees: 50 commission and 2 clearing.
        assertEquals("$-52.00 - $52.00", text(app, R.id.profit_calculation_view))
    }
}
