/*
 * Updates a CalculatorFragment's firm spinner or profit display from observed values, with
 * observerId choosing the branch. The profit branch reads the fragment's view model for the amount
 * and totals, and uses the observed value as the percentage.
 */
package unnamed

import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.utils.Utils
import kotlin.math.abs

internal class ProfitObserver(
    private val caller: CalculatorFragment,
    private val observerId: Int
) : Observer<Any> {
    override fun onChanged(t: Any?) {
        when (observerId) {
            0 -> caller.run {
                val firmNumber = t as Int
                // Selects the firm by index without animation.
                firmSpinner.setSelection(firmNumber, false)
            }
            else -> caller.run {
                val profit = t as Double
                // The amount and its sign come from the view model, not from t, and !! throws
                // NullPointerException if profit has no value yet.
                val profitNumber = viewModel.profit.value!!
                binding.apply {
                    // Green above zero, red below, gray at exactly zero.
                    if (profitNumber > 0) {
                        profitView.setTextColor(resources.getColor(R.color.up_green))
                    } else if (profitNumber < 0) {
                        profitView.setTextColor(resources.getColor(R.color.down_red))
                    } else {
                        profitView.setTextColor(resources.getColor(R.color.nochange_gray))
                    }
                    // Both figures are shown as magnitudes, so direction shows only in color: a
                    // profitNumber of -12.5 gives red text with 12.5 unsigned.
                    profitView.text = StringBuilder()
                        .append('$')
                        .append(Utils.floatFormatter.format(abs(profitNumber)))
                        .append(" (")
                        .append(Utils.floatFormatter.format(abs(profit)))
                        .append("%)")
                    // Shows the sell total minus the buy total, and both totals must already hold
                    // values or !! throws.
                    profitCalculationView.text = StringBuilder()
                        .append('$')
                        .append(Utils.floatFormatter.format(viewModel.sellConfig.totalValue.value!!))
                        .append(" - $")
                        .append(Utils.floatFormatter.format(viewModel.buyConfig.totalValue.value!!))
                }
            }
        }
    }

}
