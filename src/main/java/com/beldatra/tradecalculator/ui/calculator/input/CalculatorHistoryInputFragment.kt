/*
 * Shows a panel for adding or editing one trade history entry, backed by activity-scoped view
 * models. Text watchers copy each field's edits into plain fields on the input view model. The
 * confirm and delete buttons change the bookmark, refresh the history and summary view models,
 * then hide the panel. In the other direction, the input view model's LiveData drives the view:
 * edit mode shows the delete button, and a new type selects a toggle and rewrites every field.
 */
package com.beldatra.tradecalculator.ui.calculator.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beldatra.tradecalculator.databinding.CalculatorHistoryInputContentBinding
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryViewModel
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryViewModel
import com.beldatra.tradecalculator.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalculatorHistoryInputFragment: Fragment() {

    lateinit var binding: CalculatorHistoryInputContentBinding
    lateinit var historyViewModel: CalculatorHistoryViewModel
    lateinit var summaryViewModel: CalculatorSummaryViewModel
    lateinit var viewModel: CalculatorHistoryInputViewModel

    companion object {
        const val DEFAULT_CODE = 0
    }

    // The input panel lives inside a FrameLayout; hiding that container closes it.
    fun hideInput() {
        // The cast below needs the root to sit directly in a FrameLayout; any other parent, or
        // none, makes it throw.
        Utils.dismissKeyboard(requireActivity())

        (binding.root.parent as FrameLayout).visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CalculatorHistoryInputContentBinding.inflate(inflater, container, false)

        // Scoped to the activity, so the draft held by the input view model outlives this
        // fragment's view and is shared with any other code in the activity that asks for these
        // classes.
        viewModel = ViewModelProvider(requireActivity())[CalculatorHistoryInputViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[CalculatorHistoryViewModel::class.java]
        summaryViewModel = ViewModelProvider(requireActivity())[CalculatorSummaryViewModel::class.java]

        // The bookmark is changed first, so the refreshes that follow see the removal; only then
        // does the panel close.
        binding.deleteButton.setOnClickListener {
            viewModel.deleteHistory()
            historyViewModel.refresh()
            summaryViewModel.refresh()
            hideInput()
        }

        // Tapping the date only resets it to the current moment; the date observer below rewrites
        // the label.
        binding.date.setOnClickListener {
            viewModel.setDate(Date())
        }

        binding.relBuy.setOnClickListener {
            viewModel.setType(HistoryData.HistoryType.BUY)
        }

        binding.relSell.setOnClickListener {
            viewModel.setType(HistoryData.HistoryType.SELL)
        }

        // Empty or unparsable text stores 0.0, so "12.5" gives 12.5 while "" or "abc" give 0.0.
        binding.price.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.price = binding.price.text.toString().toDoubleOrNull() ?: 0.0
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.totalFee.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.totalFee = binding.totalFee.text.toString().toDoubleOrNull() ?: 0.0
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // toIntOrNull rejects decimals, so typing "2.5" stores 0 rather than 2.
        binding.lot.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.lot = binding.lot.text.toString().toIntOrNull() ?: 0
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.numberOfLot.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.numberOfLot = binding.numberOfLot.text.toString().toIntOrNull() ?: 0
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.remark.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.remark = binding.remark.text.toString()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Follows the same order as delete; saveHistory either adds a new entry or updates the
        // edited one, depending on edit mode.
        binding.confirmButton.setOnClickListener {
            viewModel.saveHistory()
            historyViewModel.refresh()
            summaryViewModel.refresh()
            hideInput()
        }

        binding.closeButton.setOnClickListener {
            hideInput()
        }

        // LiveData replays its latest value when the view starts, so a recreated view gets edit
        // mode, date and type back. Observers tied to viewLifecycleOwner stop along with the view.
        viewModel.editMode.observe(viewLifecycleOwner) { editMode ->
            if (editMode) {
                binding.deleteButton.visibility = View.VISIBLE
            } else {
                binding.deleteButton.visibility = View.GONE
            }
        }

        // Shows a two-digit day, a two-digit month and a four-digit year; a new formatter is built
        // on every update.
        viewModel.date.observe(viewLifecycleOwner) { date ->
            binding.date.text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        }

        viewModel.type.observe(viewLifecycleOwner) {
            when (it) {
                HistoryData.HistoryType.BUY -> {
                    binding.relBuy.isSelected = true
                    binding.relSell.isSelected = false
                }
                HistoryData.HistoryType.SELL -> {
                    binding.relBuy.isSelected = false
                    binding.relSell.isSelected = true
                }
                // DIVIDEND only checks relDivided and leaves the buy and sell selection as it was.
                HistoryData.HistoryType.DIVIDEND -> {
                    binding.relDivided.isChecked = true
                }
            }
            // The view model fills the draft before it publishes the type.
            binding.price.setText(viewModel.price.toString())
            binding.lot.setText(viewModel.lot.toString())
            binding.numberOfLot.setText(viewModel.numberOfLot.toString())
            binding.totalFee.setText(viewModel.totalFee.toString())
            binding.remark.setText(viewModel.remark)
            binding.title.text = viewModel.name
            binding.platform.text = viewModel.platform
        }

        return binding.root
    }
}
