/*
 * On a row tap, finds the calculator fragment by id in the history fragment's parent manager and
 * opens the tapped adapter item in its record panel.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryFragment

/**
 * A tapped row opens its entry in the calculator's record panel.
 */
class HistoryClickListener(val fragment: CalculatorHistoryFragment, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val calculator = fragment.parentFragmentManager.findFragmentById(R.id.calculator_fragment) as CalculatorFragment
        // A null item at this position throws here, and a missing or non-calculator fragment has
        // already thrown at the cast above.
        calculator.showHistoryInput(fragment.adapter.getItem(position)!!)
    }
}
