/*
 * Carries out one of three calculator actions on each click. It reads the live state of the given
 * CalculatorFragment every time rather than a copy taken when the listener was built.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryFragment

/**
 * Action 0 opens the record panel for a new entry, 1 shows the summary, and any other value mails
 * the calculation.
 */
class ActionClickListener(val fragment: CalculatorFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            // The input view model gets the current bookmark and both side configs before the
            // panel is shown, so the record panel opens on the screen's present values.
            fragment.viewModel.run { fragment.inputViewModel.setConfig(bookmark, buyConfig, sellConfig) }
            fragment.binding.inputContainer.visibility = View.VISIBLE
        } else if (action == 1) {
            // The summary button is marked as the active one before the summary fragment replaces
            // whatever fills fragment_container.
            fragment.updateButtonStates(fragment.binding.summaryButton)
            fragment.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CalculatorSummaryFragment()).commit()
        } else {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, fragment.viewModel.bookmark?.title)
            // The mail text is the profit line and the calculation line exactly as the views
            // display them. With no bookmark the subject extra is null.
            intent.putExtra(Intent.EXTRA_TEXT, "${fragment.binding.profitView.text}\n${fragment.binding.profitCalculationView.text}")
            fragment.startActivity(intent)
        }
    }
}
