/*
 * Holds one bookmark in its v1 layout, filling the trade fields from a JSON object with fallback
 * defaults, and converts it to the current Bookmark type.
 */
package com.beldatra.tradecalculator.schema.v1

import com.beldatra.tradecalculator.schema.Bookmark
import org.json.JSONObject
import java.util.UUID

open class BookmarkV1(inTitle: String, json: JSONObject = JSONObject()) {
    var selected: Boolean = false
    /**
     * A new random key is made on each construction; the JSON is not read for it.
     */
    var key: String = UUID.randomUUID().toString()
    var title: String = inTitle
    /**
     * Missing keys use the defaults, so an empty JSON gives IDs of -1, prices of 100.0, lot 100
     * and one lot.
     */
    var firmID: Int = json.optInt("FirmID", -1)
    var platformID: Int = json.optInt("PlatformID", -1)
    var buyPrice: Double = json.optDouble("BuyPrice", 100.0)
    var sellPrice: Double = json.optDouble("SellPrice", 100.0)
    var lot: Int = json.optInt("Lot", 100)
    var numberOfLot: Int = json.optInt("NumberOfLot", 1)


    /**
     * Copies every field except selected.
     */
    fun getBookmark(): Bookmark {
        return Bookmark(this.title).apply {
            key = this@BookmarkV1.key
            firmID = this@BookmarkV1.firmID
            platformID = this@BookmarkV1.platformID
            buyPrice = this@BookmarkV1.buyPrice
            sellPrice = this@BookmarkV1.sellPrice
            lot = this@BookmarkV1.lot
            numberOfLot = this@BookmarkV1.numberOfLot
        }
    }
}
