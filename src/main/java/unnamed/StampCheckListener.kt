package unnamed

import android.widget.CompoundButton
import com.beldatra.tradecalculator.ui.calculator.details.CalculatorDetailsFragment

/**
 * The stamp duty check box switches stamp duty on both sides of the trade.
 */
class StampCheckListener(val fragment: CalculatorDetailsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.calculatorViewModel.enableStamp(checked)
    }
}
