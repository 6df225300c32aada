/*
 * Builds a firm from a JSON object, taking its id and name from the object's fields. Each entry in
 * its platform array becomes a FirmPlatformData that carries the firm name. The id and name also
 * serve as its SpinnerItem values.
 */
package com.beldatra.tradecalculator.schema

import com.beldatra.tradecalculator.interface_.SpinnerItem
import org.json.JSONObject

class FirmData : SpinnerItem {

    var json: JSONObject

    var id: Int

    var name: String

    var platforms: MutableList<FirmPlatformData>

    override val itemId: Int
        get() = this.id

    override val itemName: String
        get() = this.name

    constructor(json: JSONObject) {
        this.json = json
        this.platforms = mutableListOf()
        this.id = this.json.optInt("id")
        this.name = this.json.optString("name")

        try {
            val platforms = json.optJSONArray("platform")
            // A missing platform array throws here and is caught below, which leaves platforms
            // empty.
            checkNotNull(platforms)
            if (platforms.length() > 0) {
                for (index in 0 until platforms.length()) {
                    this.platforms.add(FirmPlatformData(this.name, platforms.getJSONObject(index)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun indexOfPlatform(platformData: FirmPlatformData): Int {
        var index = this.platforms.indexOf(platformData)
        // Falls back to the first platform when the given one is not found in the list by equals.
        if (index == -1) {
            index = 0
        }
        return index
    }

}
