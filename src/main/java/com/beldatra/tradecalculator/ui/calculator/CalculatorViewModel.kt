/*
 * Holds one buy-then-sell trade calculation: the buy and sell prices, lot size and lot count typed
 * by the user, plus the chosen firm and platform. Each input handler strips commas, parses the
 * text, stores the value and calls recalculate. recalculate copies the inputs into the current
 * bookmark, runs the buy and sell config models, and publishes profit and profit percentage from
 * their totals. Nothing is computed until a platform is set, which happens only through
 * pickPlatform, setBookmark or reloadSelectPlatformFirm. setBookmark loads every field but does
 * not recalculate on its own.
 */
package com.beldatra.tradecalculator.ui.calculator

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.beldatra.tradecalculator.Global
import com.beldatra.tradecalculator.manager.DataManager
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.FirmData
import com.beldatra.tradecalculator.schema.FirmPlatformData
import com.beldatra.tradecalculator.ui.calculator.buy_sell_config.CalculatorConfigViewModel

class CalculatorViewModel() : ViewModel() {
    private val profitData: MutableLiveData<Double> = MutableLiveData()
    val profit: LiveData<Double> = profitData

    private val profitPercentageData: MutableLiveData<Double> = MutableLiveData()
    val profitPercentage: LiveData<Double> = profitPercentageData

    private val titleData: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = titleData

    private val platformListData: MutableLiveData<List<FirmPlatformData>> = MutableLiveData()
    val platformList: LiveData<List<FirmPlatformData>> = platformListData

    private val firmIndexData: MutableLiveData<Int> = MutableLiveData()
    val firmIndex: LiveData<Int> = firmIndexData
    private val platformIndexData: MutableLiveData<Int> = MutableLiveData()
    val platformIndex: LiveData<Int> = platformIndexData

    private val enableStampData: MutableLiveData<Boolean> = MutableLiveData()
    val enableStamp: LiveData<Boolean> = enableStampData

    /**
     * Copied with toList once, at construction, so later changes to DataManager's list do not
     * appear here.
     */
    var firmList: List<FirmData>

    /**
     * Owned by this model and filled only by recalculate, which calls calculate on each side
     * before reading its totalValue.
     */
    val buyConfig = CalculatorConfigViewModel()
    val sellConfig = CalculatorConfigViewModel()

    init {
        firmList = DataManager.tradeCalculatorData.toList()
        FirebaseCrashlytics.getInstance().log("Init firmList done count=${firmList.count()}")
    }

    var bookmark: Bookmark? = null
        private set
    private var firmData: FirmData? = null
    private var platformData: FirmPlatformData? = null

    var buyPrice: Double = 0.0
    var sellPrice: Double = 0.0

    var lot: Int = 0
    var numberOfLot: Int = 0

    /**
     * The bookmark fields are written only when a bookmark, firm and platform are all set;
     * otherwise the bookmark is left unchanged and only the figures are recomputed.
     */
    private fun recalculate() {
        bookmark?.also {
            firmData?.let { firmData ->
                platformData?.let { platformData ->
                    it.firmID = firmData.id
                    it.platformID = platformData.id
                    it.buyPrice = buyPrice
                    it.sellPrice = sellPrice
                    it.lot = lot
                    it.numberOfLot = numberOfLot
                }
            }
        }

        platformData?.let { platformData ->
            val enableStamp = enableStamp.value ?: true
            buyConfig.calculate(platformData, Global.PlaceOrderDirection.Buy, buyPrice, lot, numberOfLot, enableStamp)
            sellConfig.calculate(platformData, Global.PlaceOrderDirection.Sell, sellPrice, lot, numberOfLot, enableStamp)

            // For example, a sell total of 10,200 and a buy total of 10,050 give a profit of 150
            // and a percentage of about 1.49.
            val profit = sellConfig.totalValue.value!! - buyConfig.totalValue.value!!
            profitData.value = profit
            // A zero buy total, as happens while price or quantity is still empty, gives 0 instead
            // of a division by zero.
            val profitPercentage: Double = if (buyConfig.totalValue.value!! == 0.0) 0.0 else profit / buyConfig.totalValue.value!! * 100
            profitPercentageData.value = profitPercentage
        }
    }

    /**
     * Turns "1,234.5" into "1234.5"; a null Editable yields null, so the handlers then skip both
     * parsing and recalculation.
     */
    private fun stripCommas(s: Editable?): String? {
        return s?.toString()?.replace(",", "")
    }

    fun buyPriceInputHandler(s: Editable?) {
        try {
            stripCommas(s)?.let { input ->
                buyPrice = input.toDoubleOrNull() ?: 0.0
                recalculate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sellPriceInputHandler(s: Editable?) {
        try {
            stripCommas(s)?.let { input ->
                sellPrice = input.toDoubleOrNull() ?: 0.0
                recalculate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun lotInputHandler(s: Editable?) {
        try {
            stripCommas(s)?.let { input ->
                lot = input.toIntOrNull() ?: 0
                recalculate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun numberOfLotInputHandler(s: Editable?) {
        try {
            stripCommas(s)?.let { input ->
                numberOfLot = input.toIntOrNull() ?: 0
                recalculate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePlatforms(firmData: FirmData) {
        this.platformListData.value = firmData.platforms

        val platformData = this.platformData
        // Keeps the current platform's position if the new firm also lists it (by equality),
        // otherwise selects the first entry; platformData itself is not changed here.
        var platformIndex = if (platformData == null) -1 else firmData.platforms.indexOf(platformData)
        if (platformData == null || platformIndex == -1) {
            platformIndex = 0
        }
        this.platformIndexData.value = platformIndex
    }

    fun enableStamp(checked: Boolean) {
        bookmark?.enableStamp = checked
        enableStampData.value = checked
        recalculate()
    }

    fun pickFirm(index: Int) {
        if (firmList.count() > 0) {
            // An out-of-range index, such as 5 when there are 3 firms, falls back to 0 and is
            // reported to Crashlytics as a non-fatal error.
            val pickedIndex = if (index >= 0 && index < firmList.count()) {
                index
            } else {
                FirebaseCrashlytics.getInstance().recordException(Exception("Pick firm fail: index=$index, and firmList.count=${firmList.count()}"))
                0
            }
            val firmData = firmList[pickedIndex]
            bookmark?.also { it.firmID = firmData.id }
            this.firmData = firmData

            this.firmIndexData.value = pickedIndex

            updatePlatforms(firmData)
            recalculate()

        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Pick firm fail: firmList count = 0"))
        }
    }

    fun pickPlatform(index: Int) {
        // Needs platformList to be filled first by pickFirm or setBookmark, and an index within
        // that list.
        val platformData = platformList.value!![index]
        bookmark?.also { it.platformID = platformData.id }
        this.platformData = platformData

        this.platformIndexData.value = index

        recalculate()
    }

    fun setBookmark(bookmark: Bookmark) {
        this.bookmark = bookmark

        // Both are looked up by id; if either is missing, both fall back to the first firm and
        // that firm's first platform, so the pair always belongs together.
        var firmData: FirmData? = DataManager.tradeCalculatorFirmData[bookmark.firmID]
        var platformData: FirmPlatformData? = DataManager.tradeCalculatorPlatformData[bookmark.platformID]
        if (firmData == null || platformData == null) {
            firmData = DataManager.tradeCalculatorData[0]
            platformData = firmData.platforms[0]
        }
        this.firmData = firmData
        this.platformData = platformData

        this.buyPrice = bookmark.buyPrice
        this.sellPrice = bookmark.sellPrice
        this.lot = bookmark.lot
        this.numberOfLot = bookmark.numberOfLot
        this.enableStampData.value = bookmark.enableStamp

        this.titleData.value = bookmark.title

        // The firm position comes from DataManager, not from the firmList snapshot.
        this.firmIndexData.value = DataManager.indexOfFirmData(firmData)
        updatePlatforms(firmData)
    }

    fun updateTitle(text: String) {
        this.bookmark?.also { it.title = text }
        this.titleData.value = text
    }

    /**
     * Replaces the platform without updating the bookmark or platformIndex.
     */
    fun reloadSelectPlatformFirm(platformData: FirmPlatformData) {
        this.platformData = platformData
        recalculate()
    }

}
