/*
 * Observer that applies each change to a screen update picked by kind, casting target to the class
 * that the kind expects.
 */
package unnamed

import androidx.lifecycle.Observer
import com.beldatra.tradecalculator.MainActivity
import com.beldatra.tradecalculator.ui.actionbar.ActionBarFragment
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryFragment
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuFragment
import com.beldatra.tradecalculator.utils.Utils

class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // A null value makes this cast throw, so kind 0 needs a Boolean: true shows the
                // menu and false the content.
                if (it as Boolean) {
                    activity.slidingMenu.showMenu()
                } else {
                    activity.slidingMenu.showContent()
                }
            }
            1 -> {
                val fragment = target as ActionBarFragment
                // The nullable cast passes a null title to setText instead of throwing.
                fragment.binding.bookmarkTitle.setText(it as String?)
            }
            // The changed value is ignored, and the change only triggers reformatting.
            2 -> {
                val fragment = target as CalculatorSummaryFragment
                // The price always comes from viewModel.lastPrice.
                fragment.binding.price.setText(Utils.floatFormatter.format(fragment.viewModel.lastPrice))
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, ignoring the value.
                val fragment = target as LeftMenuFragment
                fragment.updateBookmarkTitle()
            }
        }
    }
}
