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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.databinding.CalculatorSummaryContentBinding
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel

class CalculatorSummaryFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: CalculatorSummaryContentBinding
    lateinit var viewModel: CalculatorSummaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CalculatorSummaryContentBinding.inflate(inflater, container, false)

        // Scoped to the activity, so this fragment and others on the same activity share one
        // summary state and one calculator state.
        viewModel = ViewModelProvider(requireActivity()).get(CalculatorSummaryViewModel::class.java)
        val viewModelCalculator = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)

        // Every edit writes the price back into the view model, including the setText driven by
        // lastPriceRefresh. The view model's setter stores it on the bookmark and recalculates.
        binding.price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text becomes 0.0, so clearing the field values the holding
                // at zero instead of keeping the old price.
                viewModel.lastPrice = s.toString().toDoubleOrNull() ?: 0.0
            }
        })

        // refresh last price
        viewModel.lastPriceRefresh.observe(getViewLifecycleOwner(), Observer { binding.price.setText(viewModel.lastPrice.toStringWithDecimal(2)) })

        // refresh main summary
        viewModel.refresh.observe(getViewLifecycleOwner(), Observer {

            // holding
            binding.avgBuyPrice.text = "${viewModel.avgBuyPrice.toStringWithDecimalOrEmpty(2)}"
            binding.dividend.text = viewModel.dividend.toStringWithDecimalOrEmpty(2)
            binding.avgHoldPrice.text = viewModel.avgHoldPrice.toStringWithDecimalOrEmpty(2)
            binding.costPrice.text = viewModel.holdQty.toString()
            binding.marketValue.text = viewModel.marketValue.toStringWithDecimalOrEmpty(2)
            // Only a positive market value is black. Zero, as with no holding left, shows red.
            binding.marketValue.setTextColor((if (viewModel.marketValue > 0) Color.BLACK else Color.RED))

            // profit
            binding.transactions.text= "x${viewModel.totalTransactions}    \uD83D\uDCB5${viewModel.totalCost.toStringWithDecimal(2)}"
            binding.fee.text = "${viewModel.totalFee.toStringWithDecimal(2)}"
            binding.profit.text = "${viewModel.profit.toStringWithDecimalOrEmpty(2)}"
            // Profit and percentage turn red only below zero; zero stays black.
            binding.profit.setTextColor((if (viewModel.profit < 0) Color.RED else Color.BLACK))
            binding.percentage.text = viewModel.percentage.toStringWithDecimalOrEmpty(2)
            binding.percentage.setTextColor((if (viewModel.percentage < 0) Color.RED else Color.BLACK))
        })

        // bind button
        binding.avgBuyPriceInfoButton.setOnClickListener {// Create the object of PopupMenu
            val popup = PopupMenu(getActivity(), binding.avgBuyPriceInfoButton)

            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.menu_hold_cost_per_unit_info, popup.getMenu())

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.hold_cost_per_unit_detail -> {
                    }
                    else -> {
                    }
                }
                // Returning true marks the menu click as handled.
                true
            }

            popup.show() //showing popup menu
        }

        // bind button
        binding.avgHoldingPriceInfoButton.setOnClickListener {// Create the object of PopupMenu
            val popup = PopupMenu(activity, binding.avgHoldingPriceInfoButton)

            //Inflating the Popup using xml file
            popup.menuInflater.inflate(R.menu.menu_hold_info, popup.getMenu())

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener { item ->
                val calculatorViewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)
                when (item.itemId) {
                    R.id.hold_detail -> {
                        // Switches the calculator into its summary state with the journal shown,
                        // then forces a refresh so the change is drawn.
                        calculatorViewModel.state.value = CalculatorViewModel.State.SUMMARIZE
                        calculatorViewModel.viewJournal = true
                        calculatorViewModel.forceRefresh()
                    }
                    R.id.edit_dividend -> {

                        val durationDialog = AlertDialog.Builder(requireContext())
                        durationDialog.setCancelable(true)
                        durationDialog.setTitle("บันทึกเงินปันผล")
                        durationDialog.setMessage("กรุณาใส่ยอดเงินปันผล")
                        // Inflated without a parent because the dialog takes the view through
                        // setView.
                        val layout = layoutInflater.inflate(R.layout.input_yield_info_layout, null)
                        durationDialog.setView(layout)

                        val dividendInputLayout = layout.findViewById<EditText>(R.id.input_yield_info)

                        durationDialog.setPositiveButton(
                            "ตกลง"
                        ) { _, _ ->
                            viewModel.bookmark?.apply {
                                // The dividend is recorded as a history entry, with the entered
                                // amount carried in avgBuyPrice. With no bookmark nothing is
                                // stored, yet both refreshes still run.
                                addHistory(
                                    HistoryData(
                                        type = HistoryData.HistoryType.DIVIDEND,
                                        avgBuyPrice = dividendInputLayout.text.toString().toDouble()
                                    )
                                )
                            }
                            // Recalculate this summary first, then refresh the calculator so its
                            // screens pick up the new history entry.
                            viewModel.refresh()
                            calculatorViewModel.forceRefresh()
                        }
                        durationDialog.setNeutralButton("ยกเลิก") { _, _ -> }

                        val duration = durationDialog.create()
                        duration.show()
                        // getButton is called after show() so the dialog's buttons exist. Setting
                        // them transparent drops the default button background.
                        duration.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setBackgroundColor(Color.TRANSPARENT)
                        duration.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setBackgroundColor(Color.TRANSPARENT)
                        duration.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setBackgroundColor(Color.TRANSPARENT)
                    }
                    else -> {
                    }
                }
                true
            }

            popup.show() //showing popup menu
        }


        return binding.root
    }

}
