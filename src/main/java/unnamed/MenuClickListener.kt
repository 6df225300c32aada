/*
 * Handles one click by the action code fixed at construction, casting target to the type that code
 * expects. Code 0 navigates with NavDirections, 1 forwards the view to onAgreeClicked, 2 calls
 * triggerMenu(true) on the left-menu view model, and 3 shows a formula dialog from the summary
 * fragment. Any other code tries to add a bookmark and opens a purchase dialog when that fails. If
 * target is not the type the code expects, the cast throws ClassCastException.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.beldatra.tradecalculator.DisclaimerActivity
import com.beldatra.tradecalculator.manager.AnalyticManager
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.actionbar.ActionBarFragment
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryFragment
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuFragment

class MenuClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            Navigation.findNavController(view).navigate(target as NavDirections)
        } else if (action == 1) {
            (target as DisclaimerActivity).onAgreeClicked(view)
        } else if (action == 2) {
            (target as ActionBarFragment)
                .leftMenuViewModel
                .triggerMenu(true)
        } else if (action == 3) {
            val fragment = target as CalculatorSummaryFragment
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle("公式")
            builder.setMessage("總買入價值 / 總買入股數")
            builder.setPositiveButton("知道了", DialogListeners.acknowledgeListener)
            builder.show()
        } else {
            val fragment = target as LeftMenuFragment
            // Logged only when the bookmark was added; a false result opens the dialog below.
            if (fragment.viewModel.addBookmark()) {
                AnalyticManager.logEvent("bookmark_add_success", null)
            } else {
                // A TextView is built as a custom title so that the padding, text size and
                // white-on-black colours set below apply, which setTitle would not allow.
                val titleView = TextView(fragment.context)
                titleView.setText("書籤 2.1.2(42)")
                titleView.setPadding(50, 30, 20, 50)
                titleView.setTextSize(20f)
                titleView.setBackgroundColor(Color.BLACK)
                titleView.setTextColor(Color.WHITE)
                // The gem count comes from PreferenceManager.gemsForNext() each time the dialog
                // opens, so the label shows the current value.
                val priceText = "使用" + PreferenceManager.gemsForNext() + "粒鑽石購買"
                val items = arrayOf<CharSequence>(priceText, "換領")
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setCustomTitle(titleView)
                // A row tap goes to DialogItemClickListener, which gets the same items array and
                // priceText as the dialog, so the labels it holds match the rows shown.
                builder.setItems(
                    items,
                    DialogItemClickListener(items, "我買!", priceText, "換領", fragment)
                )
                builder.setNegativeButton("關閉", DialogListeners.closeListener)
                builder.create().show()
            }
        }
    }
}
