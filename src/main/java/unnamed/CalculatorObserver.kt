/*
 * Feeds values observed for a CalculatorFragment into its spinners, adapter, view models and input
 * fields, with observerId choosing how each value is read. The id is fixed at construction, so an
 * instance must only observe a source whose values fit its branch, or the cast throws.
 */
package unnamed

import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.utils.Utils

internal class CalculatorObserver(private val caller: CalculatorFragment, private val observerId: Int) : Observer<Any> {
    override fun onChanged(t: Any?) {
        when (observerId) {
            0 -> caller.run {
                @Suppress("UNCHECKED_CAST")
                val platforms = t as List<Nothing>
                platformAdapter.items = platforms
                // Full refresh, since the adapter gets no range of changed items.
                platformAdapter.notifyDataSetChanged()
            }
            1-> caller.run {
                val spinnerPosition = t as Int
                platformSpinner.setSelection(spinnerPosition, false)
            }
            else -> caller.run {
                // Every id other than 0 and 1 lands here, and a non-Bookmark value throws
                // ClassCastException.
                val bookmark = t as Bookmark
                viewModel.apply {
                    setBookmark(bookmark)
                }
                historyViewModel.setBookmark(bookmark)
                // Runs after viewModel.setBookmark, so the configs passed are read once the
                // bookmark has been applied.
                summaryViewModel.config(bookmark,viewModel.buyConfig,viewModel.sellConfig)
                binding.apply {
                    buyPrice.setText(Utils.float3Formatter.format(bookmark.buyPrice))
                    sellPrice.setText(Utils.float3Formatter.format(bookmark.sellPrice))
                    lot.setText(Utils.intFormatter.format(bookmark.lot))
                    numberOfLot.setText(Utils.intFormatter.format(bookmark.numberOfLot))
                }
            }
        }
    }
}
