/*
 * Rolls a bookmark's trade history, plus an optional pending trade from the calculator, into
 * position totals such as held quantity, average prices, market value and profit. config stores
 * the bookmark and the buy and sell fee configs. The lastPrice setter and refresh() both run
 * recalculate, which rebuilds every figure from zero on each call. Each recalculation posts on
 * refresh. lastPriceRefresh is posted only from config, so observers can reload the price field
 * when a new bookmark is loaded.
 */
package com.beldatra.tradecalculator.ui.calculator.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.buy_sell_config.CalculatorConfigViewModel

class CalculatorSummaryViewModel : ViewModel() {

    enum class AssociateMode {
        OFF, BUY, SELL
    }

    /**
     * Only config assigns this; while it is null every total stays at zero.
     */
    var bookmark: Bookmark? = null
        private set
    private var buyConfig: CalculatorConfigViewModel? = null
    private var sellConfig: CalculatorConfigViewModel? = null

    // total
    var totalBuyQty = 0
    var totalBuyValue = 0.0
    var totalSoldQty = 0
    var totalSoldValue = 0.0
    var totalDividend = 0.0
    var totalFee = 0.0
    var totalTransactions = 0
    var totalDividendFee = 0.0
    var totalSoldFee = 0.0

    // total summarized
    var totalCost = 0.0
    var holdQty = 0
    var avgBuyPrice = 0.0
    var dividend = 0.0
    var avgHoldPrice = 0.0
    var marketValue = 0.0
    var totalValue = 0.0
    var profit = 0.0
    var percentage = 0.0

    // associate
    var associateMode : AssociateMode = AssociateMode.OFF

    /**
     * Worked example, with one BUY entry of 100 shares worth 1000 and a fee of 5, lastPrice 11,
     * and mode OFF. totalCost is 1005, holdQty 100 and avgBuyPrice 10.0. avgHoldPrice is 1005/100
     * = 10.05. marketValue is 1100, totalValue 1100, profit 95, and percentage is about 9.45.
     */
    fun recalculate() {
        totalBuyQty = 0
        totalBuyValue = 0.0
        totalSoldQty = 0
        totalSoldFee = 0.0
        totalSoldValue = 0.0
        totalDividend = 0.0
        totalTransactions = 0
        totalFee = 0.0
        totalDividendFee = 0.0
        totalCost = 0.0
        holdQty = 0
        avgBuyPrice = 0.0
        dividend = 0.0
        avgHoldPrice = 0.0
        marketValue = 0.0
        totalValue = 0.0
        profit = 0.0
        percentage = 0.0

        // Local copies of the mutable properties let the null checks smart-cast them.
        val buyConfig = buyConfig
        val sellConfig = sellConfig
        val bookmark = bookmark

        if (bookmark != null) {
            if(buyConfig != null && sellConfig != null) {
                if (associateMode == AssociateMode.BUY) {
                    // Quantity is the lot size times the number of lots, so a lot of 100 with 3
                    // lots gives 300. It is priced at the bookmark's buy price, with the fee read
                    // from the config's LiveData and 0.0 while that value is unset.
                    val qty = bookmark.lot * bookmark.numberOfLot
                    totalTransactions++
                    totalBuyValue += (bookmark.buyPrice * qty)
                    totalBuyQty += qty
                    totalFee += buyConfig.totalFee.value ?: 0.0
                } else if (associateMode == AssociateMode.SELL) {
                    val qty = bookmark.lot * bookmark.numberOfLot
                    totalTransactions++
                    totalSoldValue += (bookmark.sellPrice * qty)
                    totalSoldQty += qty
                    totalFee += sellConfig.totalFee.value ?: 0.0
                    // The pending sell fee goes into both totalFee, which feeds totalCost, and
                    // totalSoldFee, which is subtracted in totalValue.
                    totalSoldFee += sellConfig.totalFee.value ?: 0.0
                }
            }
            bookmark.history.forEach {
                if (it.type == HistoryData.HistoryType.BUY) {
                    totalTransactions++
                    totalBuyQty += it.totalQty()
                    totalBuyValue += it.amount(false)
                } else if (it.type == HistoryData.HistoryType.SELL) {
                    totalTransactions++
                    totalSoldFee += it.totalFee
                    totalSoldQty += it.totalQty()
                    totalSoldValue += it.amount(false)
                } else if (it.type == HistoryData.HistoryType.DIVIDEND) {
                    totalDividend += it.dividend
                    totalDividendFee += it.totalFee
                }
                // This runs for every entry type, dividends included, so each entry's fee reaches
                // totalCost.
                totalFee += it.totalFee
            }
        }
        totalCost = totalBuyValue + totalFee
        holdQty = totalBuyQty - totalSoldQty
        dividend = totalDividend - totalDividendFee
        // These guards avoid dividing by zero. If nothing was bought, or more was sold than
        // bought, the averages stay at 0.0.
        if (totalBuyQty > 0) avgBuyPrice = totalBuyValue / totalBuyQty
        // Dividends and sale proceeds lower the cost per remaining share; fees raise it.
        if (holdQty > 0) avgHoldPrice = (totalBuyValue + totalFee - totalDividend - totalSoldValue) / holdQty
        marketValue = holdQty * lastPrice
        totalValue = marketValue + totalSoldValue + totalDividend - totalSoldFee - totalDividendFee
        profit = totalValue - totalCost
        if (totalCost > 0.0) percentage = (profit / totalCost) * 100.0
        // The value is always true; LiveData still delivers each set to active observers, so every
        // recalculation reaches them.
        mutableRefresh.value = true
    }

    fun config(bookmark: Bookmark?, buyConfig: CalculatorConfigViewModel, sellConfig: CalculatorConfigViewModel) {
        this.bookmark = bookmark
        this.buyConfig = buyConfig
        this.sellConfig = sellConfig
        // Assigning through the setter writes the bookmark's own price back and already
        // recalculates, so recalculate runs twice here.
        bookmark?.let { lastPrice = it.lastPrice }
        recalculate()
        mutableLastPriceRefresh.value = true
    }

    /**
     * With no bookmark this reads 0.0 and a write is dropped, though the setter still
     * recalculates.
     */
    var lastPrice: Double
        get() = bookmark?.lastPrice?: 0.0
        set(value) {
            bookmark?.lastPrice = value
            recalculate()
        }

    fun refresh() {
        recalculate()
    }

    private val mutableRefresh = MutableLiveData<Boolean>()
    val refresh: LiveData<Boolean> = mutableRefresh

    private val mutableLastPriceRefresh = MutableLiveData<Boolean>()
    val lastPriceRefresh: LiveData<Boolean> = mutableLastPriceRefresh
}
