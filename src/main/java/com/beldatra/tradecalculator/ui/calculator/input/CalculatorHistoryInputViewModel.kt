/*
 * Holds the draft of one trade history entry and writes it into a bookmark. setConfig starts a new
 * draft from the buy and sell configs, and setHistory loads an existing entry for editing. Both,
 * like setType, publish the type last, so observers read fields that are already updated.
 */
package com.beldatra.tradecalculator.ui.calculator.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldatra.tradecalculator.manager.AnalyticManager
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.buy_sell_config.CalculatorConfigViewModel
import java.util.Calendar
import java.util.Date

class CalculatorHistoryInputViewModel: ViewModel() {

    /**
     * A new object after setConfig; after setHistory it is the caller's own object, so saveHistory
     * changes that instance directly.
     */
    private var history = HistoryData()
    private lateinit var buyConfig: CalculatorConfigViewModel
    private lateinit var sellConfig: CalculatorConfigViewModel
    private var bookmark: Bookmark? = null

    private val mutableType = MutableLiveData<HistoryData.HistoryType>()
    val type: LiveData<HistoryData.HistoryType> = mutableType

    private val mutableDate = MutableLiveData<Date>()
    val date: LiveData<Date> = mutableDate

    private val mutableEditMode = MutableLiveData<Boolean>()
    val editMode: LiveData<Boolean> = mutableEditMode

    var price = 0.0
    var numberOfLot = 0
    var lot = 0
    var totalFee = 0.0
    var name = ""
    var platform = ""
    var remark = ""

    /**
     * Copies price, lots and fee from the matching config and resets the date to now. Before
     * setConfig has run, the configs are not initialized, so a type switch keeps the current
     * values. totalFee must already hold a value or the !! throws.
     */
    private fun applyType(type: HistoryData.HistoryType) {
        when (type) {
            HistoryData.HistoryType.BUY -> {
                if (this::buyConfig.isInitialized) {
                    price = buyConfig.price
                    lot = buyConfig.lot
                    numberOfLot = buyConfig.numberOfLot
                    totalFee = buyConfig.totalFee.value!!
                    mutableDate.value = Calendar.getInstance().time
                }
            }
            HistoryData.HistoryType.SELL -> {
                if (this::sellConfig.isInitialized) {
                    price = sellConfig.price
                    lot = sellConfig.lot
                    numberOfLot = sellConfig.numberOfLot
                    totalFee = sellConfig.totalFee.value!!
                    mutableDate.value = Calendar.getInstance().time
                }
            }
            HistoryData.HistoryType.DIVIDEND -> {
            }
        }
    }

    fun deleteHistory() {
        bookmark?.deleteHistory(history)
    }

    fun saveHistory() {
        // Throws if no type or date has been published, that is, if neither setConfig nor
        // setHistory ran first.
        history.type = type.value!!
        history.date = date.value!!
        history.price = price
        history.lot = lot
        history.numberOfLot = numberOfLot
        history.totalFee = totalFee
        history.remark = remark
        // In edit mode the entry already belongs to the bookmark and was updated in place.
        if (editMode.value != true) {
            AnalyticManager.logEvent("add_history", null)
            // With a null bookmark the safe call skips the add and nothing is stored.
            bookmark?.addHistory(history)
        } else {
            AnalyticManager.logEvent("update_history", null)
        }
    }

    fun setConfig(
        bookmark: Bookmark?,
        buyConfig: CalculatorConfigViewModel,
        sellConfig: CalculatorConfigViewModel
    ) {
        mutableEditMode.value = false
        history = HistoryData()
        this.buyConfig = buyConfig
        this.sellConfig = sellConfig
        this.bookmark = bookmark

        history.name = bookmark?.title ?: ""
        // -1 marks a draft without a bookmark. The platform label joins firm and platform with a
        // hyphen, so "A" and "B" give "A-B".
        history.platformId = bookmark?.platformID ?: -1
        history.firm = buyConfig.platform.firmName
        history.platform = buyConfig.platform.name

        name = history.name
        platform = history.firm + "-" + history.platform
        remark = ""

        applyType(HistoryData.HistoryType.BUY)
        mutableType.value = HistoryData.HistoryType.BUY
    }

    fun setDate(date: Date) {
        mutableDate.value = date
    }

    fun setHistory(
        bookmark: Bookmark?,
        history: HistoryData
    ) {
        mutableEditMode.value = true
        this.bookmark = bookmark
        this.history = history

        price = history.price
        lot = history.lot
        numberOfLot = history.numberOfLot
        totalFee = history.totalFee
        mutableDate.value = history.date
        name = history.name
        platform = history.firm + "-" + history.platform
        remark = history.remark

        mutableType.value = history.type
    }

    /**
     * applyType runs before publishing, so the fragment's type observer copies the new values into
     * the fields.
     */
    fun setType(type: HistoryData.HistoryType) {
        applyType(type)
        mutableType.value = type
    }
}
