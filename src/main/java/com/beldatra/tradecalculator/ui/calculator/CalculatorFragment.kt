/*
 * Builds the trade calculator screen. It inflates the view binding, fetches view models scoped to
 * the activity, loads a banner ad, and wires up the firm and platform spinners, the screen buttons
 * and four numeric text fields. Input flows one way: each text watcher and spinner listener
 * forwards the raw edit or the selected position to CalculatorViewModel. Observers tied to the
 * view lifecycle react to that model's platform list, indexes and profit percentage, and to the
 * left menu's bookmark. updateButtonStates disables whichever of the three screen buttons was
 * pressed and enables the others, and showHistoryInput hands a history entry to the input view
 * model before revealing its container.
 */
package com.beldatra.tradecalculator.ui.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.beldatra.tradecalculator.adapter.SpinnerAdapter
import com.beldatra.tradecalculator.databinding.CalculatorMainBinding
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.ui.calculator.details.CalculatorDetailsViewModel
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryViewModel
import com.beldatra.tradecalculator.ui.calculator.input.CalculatorHistoryInputViewModel
import com.beldatra.tradecalculator.ui.calculator.summary.CalculatorSummaryViewModel
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel
import unnamed.ActionClickListener
import unnamed.CalculatorClickListener
import unnamed.CalculatorObserver
import unnamed.ProfitObserver

class CalculatorFragment : Fragment() {
    /**
     * Every lateinit field is assigned in onCreateView, so reading one before that throws
     * UninitializedPropertyAccessException. Each new view replaces the previous values.
     */
    lateinit var binding: CalculatorMainBinding

    lateinit var viewModel: CalculatorViewModel
    lateinit var leftMenuModel: LeftMenuViewModel
    lateinit var inputViewModel: CalculatorHistoryInputViewModel
    lateinit var historyViewModel: CalculatorHistoryViewModel
    lateinit var summaryViewModel: CalculatorSummaryViewModel
    lateinit var adView: AdView
    lateinit var firmAdapter: SpinnerAdapter
    lateinit var platformAdapter: SpinnerAdapter

    lateinit var firmSpinner: Spinner
    lateinit var platformSpinner: Spinner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CalculatorMainBinding.inflate(inflater, container, false)

        adView = binding.adView
        firmSpinner = binding.firmSpinner
        platformSpinner = binding.platformSpinner

        // Scoping to requireActivity() rather than the fragment gives every fragment of this
        // activity the same instances, and they outlive this fragment's view. Calling it before
        // the fragment is attached throws IllegalStateException.
        viewModel = ViewModelProvider(requireActivity())[CalculatorViewModel::class.java]
        leftMenuModel = ViewModelProvider(requireActivity())[LeftMenuViewModel::class.java]
        val detailsViewModel = ViewModelProvider(requireActivity())[CalculatorDetailsViewModel::class.java]
        inputViewModel = ViewModelProvider(requireActivity())[CalculatorHistoryInputViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[CalculatorHistoryViewModel::class.java]
        summaryViewModel = ViewModelProvider(requireActivity())[CalculatorSummaryViewModel::class.java]

        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // The firm spinner is filled from the view model's list at once, while the platform
        // adapter below starts with a null list.
        firmAdapter = SpinnerAdapter(context = requireContext(), viewModel.firmList)
        firmSpinner.adapter = firmAdapter
        firmAdapter.notifyDataSetChanged()

        platformAdapter = SpinnerAdapter(context = requireContext(), null)
        platformSpinner.adapter = platformAdapter


        firmSpinner.onItemSelectedListener = FirmSelectedListener(fragment = this)
        platformSpinner.onItemSelectedListener = PlatformSelectedListener(fragment = this)


        // Each shared listener class gets this fragment and a distinct index (0, 1 or 2) per view
        // it is attached to.
        binding.addButton.setOnClickListener(ActionClickListener(fragment = this, 0))

        // The button is disabled before the initial click below, so the starting state matches
        // updateButtonStates, where the button for the current screen is the disabled one.
        binding.detailsButton.isEnabled = false
        binding.detailsButton.setOnClickListener(CalculatorClickListener(fragment = this, 0))
        binding.summaryButton.setOnClickListener(ActionClickListener(fragment = this, 1))
        binding.historyButton.setOnClickListener(CalculatorClickListener(fragment = this, 1))
        binding.mailButton.setOnClickListener(ActionClickListener(fragment = this, 2))
        binding.root.setOnClickListener(CalculatorClickListener(fragment = this, 2))
        // The details screen shows at start; a recreated activity restores the screen it had.
        if (savedInstanceState == null) CalculatorClickListener(fragment = this, 0).onClick(binding.detailsButton)


        binding.buyPrice.addTextChangedListener(BuyPriceWatcher(fragment = this))
        binding.sellPrice.addTextChangedListener(SellPriceWatcher(fragment = this))
        binding.lot.addTextChangedListener(LotWatcher(fragment = this))
        binding.numberOfLot.addTextChangedListener(NumberOfLotWatcher(fragment = this))

        // Binding to viewLifecycleOwner removes these observers when this view is destroyed. They
        // are added fresh with each new view instead of piling up on the fragment.
        viewModel.platformList.observe(viewLifecycleOwner, CalculatorObserver(caller = this, 0))
        viewModel.firmIndex.observe(viewLifecycleOwner, ProfitObserver(caller = this, 0))
        viewModel.platformIndex.observe(viewLifecycleOwner, CalculatorObserver(caller = this, 1))
        viewModel.profitPercentage.observe(viewLifecycleOwner, ProfitObserver(caller = this, 1))
        leftMenuModel.selectedBookmark.observe(viewLifecycleOwner, CalculatorObserver(caller = this, 2))

        return binding.root
    }

    /*
    This function is used to manage buttons where one button is off via "isEnabled" when pressed and turned on when another button is pressed
    * */
        fun updateButtonStates(button: ImageButton) {
            for (item in listOf(binding.detailsButton, binding.summaryButton, binding.historyButton)) {
                item.isEnabled = button != item
            }
        }


        fun showHistoryInput(history: HistoryData) {
            // The bookmark and entry are handed over before the container is made visible, so the
            // view model already holds this entry when the container appears.
            inputViewModel.setHistory(viewModel.bookmark, history)
            binding.inputContainer.visibility = View.VISIBLE
        }

        /**
         * These nested classes are not inner, so each holds the fragment explicitly. Only
         * afterTextChanged acts: after every edit it forwards the whole, possibly null, Editable
         * to the matching view-model handler.
         */
        private class BuyPriceWatcher(private val fragment: CalculatorFragment) : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                fragment.viewModel.buyPriceInputHandler(s)
            }
        }

        /**
         * Same shape as BuyPriceWatcher, feeding the sell price handler.
         */
        private class SellPriceWatcher(private val fragment: CalculatorFragment) : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                fragment.viewModel.sellPriceInputHandler(s)
            }
        }

        /**
         * Same shape, feeding the lot handler.
         */
        private class LotWatcher(private val fragment: CalculatorFragment) : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                fragment.viewModel.lotInputHandler(s)
            }
        }

        /**
         * Same shape, feeding the number-of-lots handler.
         */
        private class NumberOfLotWatcher(private val fragment: CalculatorFragment) : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                fragment.viewModel.numberOfLotInputHandler(s)
            }
        }

        /**
         * Passes the adapter position, not the row id, to pickFirm. onNothingSelected does
         * nothing, so the view model keeps its last pick.
         */
        private class FirmSelectedListener(private val fragment: CalculatorFragment) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                fragment.viewModel.pickFirm(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        }

        /**
         * Platform selection follows the same path as firm selection, through pickPlatform with
         * the adapter position.
         */
        private class PlatformSelectedListener(private val fragment: CalculatorFragment) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                fragment.viewModel.pickPlatform(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        }


    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
