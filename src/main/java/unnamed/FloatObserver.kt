package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.ui.calculator.details.CalculatorDetailsFragment

/**
 * n picks the view of the details screen: 0 to 5 the sell side's total fee, commission, SFC levy,
 * stamp duty, handling and system usage fee, 7 to 12 the buy side's total fee, commission, SFC
 * levy, stamp duty, handling and system usage fee; 6 takes the Boolean stamp duty switch.
 */
class FloatObserver(val fragment: CalculatorDetailsFragment, val n: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        fragment.binding.run {
            if (n == 6) {
                checkStampFee.isChecked = it as Boolean
            } else {
                fragment.setFloatText(listOf(sellTotalFee, sellCommissionFee, sellSFCCharge, sellStampFee, sellHandlingFee, sellSystemUsageFee,
                    checkStampFee, buyTotalFee, buyCommissionFee, buySFCCharge, buyStampFee, buyHandlingFee, buySystemUsageFee)[n], it)
            }
        }
    }

    companion object {
        fun bind(fragment: CalculatorDetailsFragment, n: Int, liveData: LiveData<*>, owner: LifecycleOwner) {
            liveData.observe(owner, FloatObserver(fragment, n))
        }
    }
}
