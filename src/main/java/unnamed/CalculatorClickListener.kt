/*
 * Handles a click on the calculator screen by the action code fixed at construction. Codes 0 and 1
 * pass the details or history button to updateButtonStates and put a new details or history
 * fragment in the container. Any other value only dismisses the keyboard.
 */
package unnamed

import android.view.View
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.ui.calculator.details.CalculatorDetailsFragment
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryFragment
import com.beldatra.tradecalculator.utils.Utils

class CalculatorClickListener(val fragment: CalculatorFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            fragment.updateButtonStates(fragment.binding.detailsButton)
            // replace() removes whatever fragment the container holds, and commit() schedules the
            // change to run later, not inside this call.
            fragment.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CalculatorDetailsFragment()).commit()
        } else if (action == 1) {
            fragment.updateButtonStates(fragment.binding.historyButton)
            fragment.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CalculatorHistoryFragment()).commit()
        } else {
            Utils.dismissKeyboard(fragment.requireActivity())
        }
    }
}
