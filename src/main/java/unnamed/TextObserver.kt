package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.ui.calculator.details.CalculatorDetailsFragment

/**
 * n picks the view of the details screen: 0 to 5 the sell side's cost, total value, HKEx trading
 * fee, FRC levy, clearing and custodian fee, 6 to 11 the same views of the buy side.
 */
class TextObserver(val fragment: CalculatorDetailsFragment, val n: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        fragment.binding.run {
            fragment.setFloatText(listOf(sellCost, sellTotalValue, sellHKExCharge, sellFRCLevy, sellClearingFee, sellCustodianFee,
                buyCost, buyTotalValue, buyHKExCharge, buyFRCLevy, buyClearingFee, buyCustodianFee)[n], it)
        }
    }

    companion object {
        fun bind(fragment: CalculatorDetailsFragment, n: Int, liveData: LiveData<*>, owner: LifecycleOwner) {
            liveData.observe(owner, TextObserver(fragment, n))
        }
    }
}
