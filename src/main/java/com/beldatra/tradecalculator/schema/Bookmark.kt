/*
 * Holds one saved trade setup: a title, firm and platform ids (-1 until set), buy and sell prices,
 * lot size and count, and its trade history. Each new instance gets a random UUID key. The history
 * list is created on first read and is re-sorted newest first after every add.
 */
package com.beldatra.tradecalculator.schema

import com.google.gson.annotations.SerializedName
import java.util.UUID

class Bookmark(inTitle: String) {
    @SerializedName("key")
    var key: String = UUID.randomUUID().toString()

    @SerializedName("title")
    var title: String = inTitle

    @SerializedName("firmID")
    var firmID: Int = -1

    @SerializedName("platformID")
    var platformID: Int = -1

    @SerializedName("buyPrice")
    var buyPrice: Double = 351.0

    @SerializedName("sellPrice")
    var sellPrice: Double = 388.0

    @SerializedName("lot")
    var lot: Int = 100

    @SerializedName("numberOfLot")
    var numberOfLot: Int = 1

    @SerializedName("lastPrice")
    var lastPrice: Double = 0.0

    @SerializedName("enableStamp")
    var enableStamp: Boolean = true

    @SerializedName("history")
    private var historyList: MutableList<HistoryData>? = null
    /**
     * Fills the nullable backing list on first read, so a stored copy with no history value still
     * gives an empty list.
     */
    val history: MutableList<HistoryData>
        get() {
            if (this.historyList == null) {
                this.historyList = mutableListOf()
            }
            return this.historyList!!
        }

    var selected: Boolean = false

    fun addHistory(data: HistoryData) {
        history.add(data)
        // Sorting after each add keeps the latest createDatetime at index 0.
        history.sortByDescending {
            it.createDatetime
        }
    }

    fun deleteHistory(data: HistoryData) {
        history.remove(data)
    }

}
