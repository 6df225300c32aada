/*
 * Shows the position summary for the current bookmark and feeds user input back into the summary
 * view model. The view models come from the activity, so this fragment shares them with other
 * fragments in the same activity. Typing a price, picking buy, none or sell, and recording a
 * dividend all change the view model and make it recalculate. The view model then posts on its
 * refresh LiveData, which the observers registered here receive. The hold-info popup either opens
 * the calculator's history screen or takes a dividend amount through a dialog.
 */
package com.beldatra.tradecalculator.ui.calculator.summary

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.databinding.CalculatorSummaryContentBinding
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.CalculatorFragment
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryViewModel
import unnamed.FragmentObserver
import unnamed.MenuClickListener
import unnamed.ObserverDispatcher

class CalculatorSummaryFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: CalculatorSummaryContentBinding
    lateinit var viewModel: CalculatorSummaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CalculatorSummaryContentBinding.inflate(inflater, container, false)

        // Scoped to the activity rather than this fragment, so whatever configured this view model
        // elsewhere in the activity is seen here too.
        viewModel = ViewModelProvider(requireActivity()).get(CalculatorSummaryViewModel::class.java)
        val viewModelCalculator = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)

        binding.price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Thousands separators are stripped before parsing, so "1,234.5" becomes 1234.5;
                // an empty field or non-number becomes 0.0. The setter recalculates on every
                // keystroke and writes nothing when there is no bookmark.
                viewModel.lastPrice = s.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            }
        })

        // refresh last price
        viewModel.lastPriceRefresh.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))

        // refresh main summary
        viewModel.refresh.observe(viewLifecycleOwner, FragmentObserver(this, 3))

        // bind button
        binding.avgBuyPriceInfoButton.setOnClickListener(MenuClickListener(this, 3))

        // Each choice counts the trade on the calculator as one more buy, none, or one more sell.
        binding.relBuy.setOnClickListener {
            // Setting the mode alone changes no totals; refresh() is what folds the pending trade
            // in or out.
            viewModel.associateMode = CalculatorSummaryViewModel.AssociateMode.BUY
            viewModel.refresh()
        }
        binding.relClose.setOnClickListener {
            viewModel.associateMode = CalculatorSummaryViewModel.AssociateMode.OFF
            viewModel.refresh()
        }
        binding.relSell.setOnClickListener {
            viewModel.associateMode = CalculatorSummaryViewModel.AssociateMode.SELL
            viewModel.refresh()
        }

        // bind button
        binding.avgHoldingPriceInfoButton.setOnClickListener {// Create the object of PopupMenu
            // A new popup is built on each tap, anchored to the button that was tapped.
            val popup = PopupMenu(activity, binding.avgHoldingPriceInfoButton)

            //Inflating the Popup using xml file
            popup.menuInflater.inflate(R.menu.menu_hold_info, popup.getMenu())

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener { item ->
                val historyViewModel = ViewModelProvider(requireActivity()).get(CalculatorHistoryViewModel::class.java)
                when (item.itemId) {
                    R.id.hold_detail -> {
                        // Shows the journal: the calculator's history screen, as its history button does.
                        (parentFragmentManager.findFragmentById(R.id.calculator_fragment) as CalculatorFragment).binding.historyButton.performClick()
                    }
                    R.id.edit_dividend -> {

                        val dividendDialog = AlertDialog.Builder(requireContext())
                        dividendDialog.setCancelable(true)
                        dividendDialog.setTitle("บันทึกเงินปันผล")
                        dividendDialog.setMessage("กรุณาใส่ยอดเงินปันผล")
                        // Inflated with no parent because the dialog becomes its container once
                        // setView attaches it.
                        val layout = layoutInflater.inflate(R.layout.input_yield_info_layout, null)
                        dividendDialog.setView(layout)

                        val dividendInput = layout.findViewById<EditText>(R.id.input_yield_info)

                        dividendDialog.setPositiveButton(
                            "ตกลง"
                        ) { _, _ ->
                            viewModel.bookmark?.apply {
                                // The dividend is recorded as a history entry, with the entered
                                // amount carried in dividend. With no bookmark nothing is
                                // stored, yet both refreshes still run; an amount that is not a
                                // number records and refreshes nothing.
                                addHistory(
                                    HistoryData().apply {
                                        type = HistoryData.HistoryType.DIVIDEND
                                        // The non-local return leaves the whole button lambda, so
                                        // the addHistory call, viewModel.refresh() and
                                        // historyViewModel.refresh() are all skipped.
                                        dividend = dividendInput.text.toString().toDoubleOrNull() ?: return@setPositiveButton
                                    }
                                )
                            }
                            // Recalculate this summary first, then refresh the history records so
                            // the history screen picks up the new entry.
                            viewModel.refresh()
                            historyViewModel.refresh()
                        }
                        // The neutral button has an empty handler; it only dismisses the dialog.
                        dividendDialog.setNeutralButton("ยกเลิก") { _, _ -> }

                        val dialog = dividendDialog.create()
                        dialog.show()
                        // AlertDialog creates its buttons only during show(), so getButton and
                        // this styling have to come after the show() call.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setBackgroundColor(Color.TRANSPARENT)
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setBackgroundColor(Color.TRANSPARENT)
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setBackgroundColor(Color.TRANSPARENT)
                    }
                    else -> {
                    }
                }
                // Returning true marks every menu item as handled, including ids that fall into
                // the empty else branch.
                true
            }

            popup.show() //showing popup menu
        }


        return binding.root
    }

}
