/*
 * Records one buy, sell or dividend event, with the firm and platform names, price, lot size, lot
 * count and each fee charged. Both dates default to the moment the object is created. amount
 * multiplies totalQty by price, then adds or subtracts totalFee depending on type.
 */
package com.beldatra.tradecalculator.schema

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

class HistoryData {

    enum class HistoryType {
        BUY,
        SELL,
        DIVIDEND
    }

    @SerializedName("platformId")
    var platformId: Int = -1

    @SerializedName("name")
    var name: String = ""

    @SerializedName("platform")
    var platform: String = ""

    @SerializedName("firm")
    var firm: String = ""

    @SerializedName("type")
    var type: HistoryType = HistoryType.BUY

    // 操作日期
    @SerializedName("date")
    var date: Date = Calendar.getInstance().time

    // 記錄日期
    @SerializedName("createDatetime")
    var createDatetime: Date = Calendar.getInstance().time

    @SerializedName("price")
    var price: Double = 0.0

    @SerializedName("lot")
    var lot: Int = 0

    @SerializedName("numberOfLot")
    var numberOfLot: Int = 0

    @SerializedName("dividend")
    var dividend: Double = 0.0

    @SerializedName("commission")
    var commission: Double = 0.0

    @SerializedName("cost")
    var cost: Double = 0.0

    @SerializedName("HKExCharge")
    var HKExCharge: Double = 0.0

    @SerializedName("SCFCharge")
    var SCFCharge: Double = 0.0

    @SerializedName("stampFee")
    var stampFee: Double = 0.0

    @SerializedName("clearingFee")
    var clearingFee: Double = 0.0

    @SerializedName("handlingFee")
    var handlingFee: Double = 0.0

    @SerializedName("custodianFee")
    var custodianFee: Double = 0.0

    @SerializedName("totalFee")
    var totalFee: Double = 0.0

    @SerializedName("totalValue")
    var totalValue: Double = 0.0

    @SerializedName("systemUsageFee")
    var systemUsageFee: Double = 0.0

    @SerializedName("remark")
    var remark: String = ""

    /**
     * Buy adds the fee, sell subtracts it, and dividend gives 0.0 whatever its dividend field
     * holds. Example: lot 100, numberOfLot 2, price 10.0 and totalFee 5.0 give 2005.0 for BUY and
     * 1995.0 for SELL, or 2000.0 for either when includingFee is false.
     */
    fun amount(includingFee: Boolean = true): Double {
        val fee = if (includingFee) { this.totalFee } else { 0.0 }
        return when (this.type) {
            HistoryType.BUY -> {
                (this.totalQty().toDouble() * this.price) + fee
            }
            HistoryType.SELL -> {
                (this.totalQty().toDouble() * this.price) - fee
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * Int product, so 100 per lot times 3 lots gives 300.
     */
    fun totalQty(): Int {
        return this.lot * this.numberOfLot
    }

}
