/*
 * Computes the fees and the net amount for one side of a trade. calculate stores its inputs,
 * derives the trade value as price times quantity, then fills each fee from platform rates or
 * DataManager market rates, mostly clamped between a minimum and a maximum. The fees are summed
 * into totalFee, and totalValue adds them to the cost on a buy or subtracts them on a sell.
 * platform is lateinit, so calculate must run before it or any LiveData value is read.
 */
package com.beldatra.tradecalculator.ui.calculator.buy_sell_config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldatra.tradecalculator.Global
import com.beldatra.tradecalculator.manager.DataManager
import com.beldatra.tradecalculator.schema.FirmPlatformData
import kotlin.math.ceil

class CalculatorConfigViewModel() : ViewModel() {
    private val costData: MutableLiveData<Double> = MutableLiveData()
    val cost: LiveData<Double> = costData

    private val commissionData: MutableLiveData<Double> = MutableLiveData()
    val commission: LiveData<Double> = commissionData

    private val hkExChargeData: MutableLiveData<Double> = MutableLiveData()
    val HKExCharge: LiveData<Double> = hkExChargeData

    private val scfChargeData: MutableLiveData<Double> = MutableLiveData()
    val SCFCharge: LiveData<Double> = scfChargeData

    private val frcLevyData: MutableLiveData<Double> = MutableLiveData()
    val FRCLevy: LiveData<Double> = frcLevyData

    private val clearingFeeData: MutableLiveData<Double> = MutableLiveData()
    val clearingFee: LiveData<Double> = clearingFeeData

    private val handlingFeeData: MutableLiveData<Double> = MutableLiveData()
    val handlingFee: LiveData<Double> = handlingFeeData

    private val stampFeeData: MutableLiveData<Double> = MutableLiveData()
    val stampFee: LiveData<Double> = stampFeeData

    private val custodianFeeData: MutableLiveData<Double> = MutableLiveData()
    val custodianFee: LiveData<Double> = custodianFeeData

    private val totalFeeData: MutableLiveData<Double> = MutableLiveData()
    val totalFee: LiveData<Double> = totalFeeData

    private val totalValueData: MutableLiveData<Double> = MutableLiveData()
    val totalValue: LiveData<Double> = totalValueData

    private val systemUsageFeeData: MutableLiveData<Double> = MutableLiveData()
    val systemUsageFee: LiveData<Double> = systemUsageFeeData

    lateinit var platform: FirmPlatformData
        private set
    private var direction: Global.PlaceOrderDirection = Global.PlaceOrderDirection.Buy
    var price: Double = 0.0
        private set
    private var quantity: Long = 0

    var lot: Int = 0
        private set
    var numberOfLot: Int = 0
        private set
    private var tradeValue: Double = 0.0

    fun calculate(platform: FirmPlatformData, direction: Global.PlaceOrderDirection, price: Double, lot: Int, numberOfLot: Int, enableStamp: Boolean) {
        this.platform = platform
        this.price = price
        this.direction = direction

        this.lot = lot
        this.numberOfLot = numberOfLot
        // Widened before multiplying, so large lots and counts don't wrap past Int.MAX_VALUE.
        this.quantity = this.lot.toLong() * this.numberOfLot

        // The system usage fee is a flat amount per trade, not scaled by trade value.
        systemUsageFeeData.value = platform.systemUsageFee

        // For example, a price of 3.5 with lot 1000 and numberOfLot 2 gives a quantity of 2000 and
        // a trade value of 7000.
        tradeValue = this.price * this.quantity
        costData.value = tradeValue

        var commissionValue = tradeValue * platform.commission
        // Only a minimum is applied: a rate of 0.0003 on 7000 gives 2.1, which is raised to a
        // minimum of 3 if that is the floor.
        commissionValue = if (commissionValue < platform.minCommission) platform.minCommission else commissionValue
        commissionData.value = commissionValue

        hkExChargeData.value = DataManager.HKExCharge * tradeValue
        scfChargeData.value = DataManager.SCFCharge * tradeValue
        frcLevyData.value = DataManager.FRCLevy * tradeValue

        var clearingFeeValue = tradeValue * platform.clearingFee
        // The minimum is checked first, so it wins if a platform's minimum exceeds its maximum.
        clearingFeeValue = if (clearingFeeValue < platform.minClearingFee) {
            platform.minClearingFee
        } else if (clearingFeeValue > platform.maxClearingFee) {
            platform.maxClearingFee
        } else {
            clearingFeeValue
        }
        clearingFeeData.value = clearingFeeValue

        var handlingFeeBase = tradeValue
        // In NumberOfLot mode the rate is charged per lot instead of on the trade value.
        if (platform.handlingFeeMode == FirmPlatformData.HandlingFeeMode.NumberOfLot) {
            handlingFeeBase = this.numberOfLot.toDouble()
        }
        var handlingFee: Double = if (this.direction == Global.PlaceOrderDirection.Buy) {
            var value = handlingFeeBase * platform.buyHandlingFee
            value = if (value < platform.minBuyHandlingFee) {
                platform.minBuyHandlingFee
            } else if (value > platform.maxBuyHandlingFee) {
                platform.maxBuyHandlingFee
            } else {
                value
            }
            value
        } else {
            var value = handlingFeeBase * platform.sellHandlingFee
            value = if (value < platform.minSellHandlingFee) {
                platform.minSellHandlingFee
            } else if (value > platform.maxSellHandlingFee) {
                platform.maxSellHandlingFee
            } else {
                value
            }
            value
        }
        handlingFeeData.value = handlingFee

        val stampFee = if (enableStamp) {
            // Rounded up to a whole unit, so 7.01 becomes 8.0; with stamp duty off it is 0.
            ceil(DataManager.stampFee * tradeValue)
        } else {
            0.0
        }
        stampFeeData.value = stampFee

        var custodianFee = 0.0
        // The custodian fee is charged per lot and only on the buy side; a sell always records 0.
        if (this.direction == Global.PlaceOrderDirection.Buy) {
            var value = this.numberOfLot * platform.custodianFee
            value = if (value < platform.minCustodianFee) {
                platform.minCustodianFee
            } else if (value > platform.maxCustodianFee) {
                platform.maxCustodianFee
            } else {
                value
            }
            custodianFee = value
        }
        custodianFeeData.value = custodianFee

        // setValue updates each LiveData at once, on the main thread, so the values set above are
        // already readable here.
        totalFeeData.value = HKExCharge.value!! +
                commission.value!! +
                FRCLevy.value!! +
                SCFCharge.value!! +
                stampFee +
                clearingFee.value!! +
                handlingFee +
                custodianFee +
                systemUsageFee.value!!

        // With a cost of 7000 and fees of 20, a buy totals 7020 (cash paid) and a sell totals 6980
        // (cash received).
        if (this.direction == Global.PlaceOrderDirection.Buy) {
            totalValueData.value = cost.value!! + totalFee.value!!
        } else {
            totalValueData.value = cost.value!! - totalFee.value!!
        }
    }
}
