/*
 * Refreshes one fragment's views each time observed data changes; kind selects the branch, which
 * casts owner to the matching fragment type, and kinds 0 to 2 also cast the emitted value. Kind
 * and owner must agree, since a mismatch fails at the cast when the first value arrives. Any kind
 * from 3 up ignores the value and rereads every figure from the fragment's viewModel.
 */
package unnamed

import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.ui.actionbar.ActionBarFragment
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryFragment
import com.beldatra.tradecalculator.ui.calculator.input.CalculatorHistoryInputFragment
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryFragment
import com.beldatra.tradecalculator.utils.Utils
import java.util.Date
import kotlin.math.abs
import kotlin.math.floor

// Shared observer; kind selects which fragment's views are refreshed.
class FragmentObserver(val owner: Fragment, val kind: Int): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> (owner as ActionBarFragment).run {
                // Floor rounds toward negative infinity before the Int conversion, so 12.9 shows
                // 12 and -0.5 shows -1; a null value fails this cast.
                val input = it as Double
                binding.numberOfGems.text = floor(input).toInt().toString()
            }
            1 -> (owner as CalculatorHistoryFragment).run {
                @Suppress("UNCHECKED_CAST")
                val input = it as List<Nothing>
                // The new list replaces the adapter's items wholesale and the whole list is
                // redrawn, because no per-item change is computed.
                adapter.items = input
                adapter.notifyDataSetChanged()
            }
            // Shows a four-digit year, a two-digit month and a two-digit day, separated by dashes.
            2 -> (owner as CalculatorHistoryInputFragment).binding.date.text = DateFormat.format("yyyy-MM-dd", it as Date?)
            else -> (owner as CalculatorSummaryFragment).run {
                binding.onHold.text = Utils.intFormatter.format(viewModel.holdQty)
                binding.sold.text = Utils.intFormatter.format(viewModel.totalSoldQty)
                binding.totalStock.text = Utils.intFormatter.format(viewModel.totalBuyQty)
                binding.dividend.text = Utils.floatFormatter.format(viewModel.dividend)
                binding.avgBuyPrice.text = Utils.float3Formatter.format(viewModel.avgBuyPrice)
                binding.avgHoldingPrice.text = Utils.float3Formatter.format(viewModel.avgHoldPrice)
                binding.totalFee.text = Utils.floatFormatter.format(viewModel.totalFee)
                binding.numberOfThx.text = Utils.intFormatter.format(viewModel.totalTransactions)
                binding.totalCost.text = Utils.floatFormatter.format(viewModel.totalCost)
                binding.value.text = Utils.floatFormatter.format(viewModel.totalValue)
                // Profit and percentage are shown as absolute values, so a loss of -12.5 prints
                // without a minus sign; the colour set below carries the sign.
                binding.profit.text = "$" + Utils.floatFormatter.format(abs(viewModel.profit)) + "(" + Utils.floatFormatter.format(abs(viewModel.percentage)) + "%)"
                binding.profit.setTextColor(requireContext().resources.getColor(when {
                    viewModel.profit > 0 -> R.color.up_green
                    viewModel.profit < 0 -> R.color.down_red
                    else -> R.color.nochange_gray
                }))
            }
        }
    }
}
