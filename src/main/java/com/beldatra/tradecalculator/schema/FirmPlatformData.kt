/*
 * Reads one trading platform's fee schedule from JSON. It covers commission, clearing, custodian
 * and system usage fees, and separate buy and sell handling fees. Most of these fees have min and
 * max bounds. It also reads a handling fee mode. Every value is read once in the constructor. The
 * owning firm's name comes from the caller, and the raw JSON is kept.
 */
package com.beldatra.tradecalculator.schema

import com.beldatra.tradecalculator.interface_.SpinnerItem
import org.json.JSONObject

class FirmPlatformData : SpinnerItem {

    enum class HandlingFeeMode {
        CostPercentage,
        NumberOfLot
    }

    var firmName: String

    var json: JSONObject

    var id: Int

    var name: String

    var commission: Double
    var minCommission: Double

    var clearingFee: Double
    var minClearingFee: Double
    var maxClearingFee: Double

    var custodianFee: Double
    var minCustodianFee: Double
    var maxCustodianFee: Double

    var systemUsageFee: Double

    var buyHandlingFee: Double
    var minBuyHandlingFee: Double
    var maxBuyHandlingFee: Double

    var sellHandlingFee: Double
    var minSellHandlingFee: Double
    var maxSellHandlingFee: Double

    var handlingFeeMode: HandlingFeeMode?

    override val itemId: Int
        get() = this.id

    override val itemName: String
        get() = this.name

    constructor(firmName: String, json: JSONObject) {
        this.firmName = firmName
        this.json = json
        this.id = this.json.optInt("id")
        this.name = this.json.optString("name")

        // optDouble gives NaN for a missing or non-numeric key, so absent fees stay NaN; only
        // systemUsageFee is reset below.
        this.commission = this.json.optDouble("commission")
        this.minCommission = this.json.optDouble("min_commission")

        this.clearingFee = this.json.optDouble("clearing_fee")
        this.minClearingFee = this.json.optDouble("min_clearing_fee")
        this.maxClearingFee = this.json.optDouble("max_clearing_fee")

        this.custodianFee = this.json.optDouble("custodian_fee")
        this.minCustodianFee = this.json.optDouble("min_custodian_fee")
        this.maxCustodianFee = this.json.optDouble("max_custodian_fee")

        this.buyHandlingFee = this.json.optDouble("buy_handling_fee")
        // The JSON keys put buy or sell before min or max, the reverse of the field names.
        this.minBuyHandlingFee = this.json.optDouble("buy_min_handling_fee")
        this.maxBuyHandlingFee = this.json.optDouble("buy_max_handling_fee")

        this.sellHandlingFee = this.json.optDouble("sell_handling_fee")
        this.minSellHandlingFee = this.json.optDouble("sell_min_handling_fee")
        this.maxSellHandlingFee = this.json.optDouble("sell_max_handling_fee")

        this.systemUsageFee = this.json.optDouble("system_usage_fee")

        // A missing mode reads as 0, so it falls to CostPercentage, as does any value other than
        // 1.
        this.handlingFeeMode = if (this.json.optInt("handling_fee_mode") == 1) {
            HandlingFeeMode.NumberOfLot
        } else {
            HandlingFeeMode.CostPercentage
        }
        // Turns a missing system usage fee into a plain 0.0 instead of NaN.
        if (this.systemUsageFee.isNaN()) {
            this.systemUsageFee = 0.0
        }
    }

}
