/*
 * Shared UI helpers: one hides the soft keyboard for the activity's focused view, one shows an
 * OK/Cancel dialog around a single-line text field, and three number formatters are kept here for
 * reuse.
 */
package com.beldatra.tradecalculator.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.beldatra.tradecalculator.R

import java.text.DecimalFormat

object Utils {
    fun dismissKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = activity.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showInputDialog(context: Context, title: String, defaultValue: String, positiveAction: (String) -> Unit, negativeAction: (() -> Unit)? = null) {
        val input = EditText(context).apply {
            setText(defaultValue)
            setSingleLine()
            // Puts the cursor after the prefilled text, so typing appends to it.
            setSelection(text.length)
        }

        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> positiveAction.invoke(input.text.toString()) }
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ -> negativeAction?.invoke() }
            .show()
    }


    /**
     * For 1234.5 these produce "1,234.50" and "1,234.500". intFormatter turns 1234.6 into "1,235".
     */
    val floatFormatter = DecimalFormat("#,##0.00")
    val float3Formatter = DecimalFormat("#,##0.000")
    val intFormatter = DecimalFormat("#,##0")

    interface OnCancelListener {
        fun onClick()
    }
}
