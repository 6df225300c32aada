/*
 * Reacts to a choice in the bookmark-limit dialog by comparing the chosen item's text with
 * priceText and redeemText. An item that matches neither does nothing.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuFragment
import com.beldatra.tradecalculator.utils.Utils

/**
 * The price item buys one more bookmark with gems after a confirmation; the redeem item asks for a
 * code and sends it to the redeem server.
 */
class DialogItemClickListener(
    val items: Array<CharSequence>,
    val confirmText: String,
    val priceText: String,
    val redeemText: String,
    val fragment: LeftMenuFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (items[which] == priceText) {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(priceText)
                .setPositiveButton(confirmText) { _, _ ->
                    if (PreferenceManager.purchaseByGems()) {
                        // The bookmark is added only when purchaseByGems returns true; otherwise
                        // confirming closes the dialog with no change.
                        fragment.viewModel.addBookmark()
                    }
                }
                .setNegativeButton(fragment.getString(R.string.cancel), DialogListeners.closeListener)
                .show()
        } else if (items[which] == redeemText) {
            // Whatever code is typed is handed as it stands to the view model's redeemBookmarks.
            Utils.showInputDialog(fragment.requireContext(), redeemText, "", { code ->
                fragment.viewModel.redeemBookmarks(code)
            })
        }
    }
}
