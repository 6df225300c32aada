/*
 * Shows the buy and sell fee breakdown of a calculation held in the activity-scoped
 * CalculatorViewModel. onCreateView inflates the layout, sets a listener on the stamp-fee
 * checkbox, then registers one observer per buy or sell field, passing each the fragment, an
 * integer, the field and the view lifecycle owner. The fragment keeps only the binding and the
 * shared view model, and the helpers receive both through the fragment itself.
 */
package com.beldatra.tradecalculator.ui.calculator.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beldatra.tradecalculator.databinding.CalculatorDetailsContentBinding
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.utils.Utils
import unnamed.FloatObserver
import unnamed.StampCheckListener
import unnamed.TextObserver

class CalculatorDetailsFragment : Fragment() {
    /**
     * Both properties are lateinit and set only in onCreateView, so reading them before the view
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CalculatorDetailsContentBinding
    lateinit var calculatorViewModel: CalculatorViewModel

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Formats the value with the shared Utils.floatFormatter and writes the resulting string into
     * the given view; the unbounded type parameter lets callers pass any value type.
     */
    fun <T> setFloatText(textView: TextView, input: T) {
        textView.text = Utils.floatFormatter.format(input)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = CalculatorDetailsContentBinding.inflate(inflater, container, false)
        // Both view models come from a provider keyed on the activity, so they are shared with
        // other fragments of that activity and outlive this fragment's view.
        val viewModel: CalculatorDetailsViewModel = ViewModelProvider(requireActivity()).get(CalculatorDetailsViewModel::class.java)
        calculatorViewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)

        // Registered only after binding is inflated, and the listener receives the fragment itself
        // rather than a single view or field.
        binding.checkStampFee.setOnCheckedChangeListener(StampCheckListener(this))
        // Each bind call passes viewLifecycleOwner, which lasts from this method until
        // onDestroyView rather than for the fragment's whole life. Across all calls, FloatObserver
        // gets each integer from 0 to 12 once and TextObserver each from 0 to 11 once. The buy
        // block uses 6 to 12, and this first call observes enableStamp rather than a buyConfig
        // field.
        FloatObserver.bind(this, 6, calculatorViewModel.enableStamp, viewLifecycleOwner)
        TextObserver.bind(this, 6, calculatorViewModel.buyConfig.cost, viewLifecycleOwner)
        FloatObserver.bind(this, 8, calculatorViewModel.buyConfig.commission, viewLifecycleOwner)
        TextObserver.bind(this, 8, calculatorViewModel.buyConfig.HKExCharge, viewLifecycleOwner)
        FloatObserver.bind(this, 9, calculatorViewModel.buyConfig.SCFCharge, viewLifecycleOwner)
        TextObserver.bind(this, 9, calculatorViewModel.buyConfig.FRCLevy, viewLifecycleOwner)
        FloatObserver.bind(this, 10, calculatorViewModel.buyConfig.stampFee, viewLifecycleOwner)
        TextObserver.bind(this, 10, calculatorViewModel.buyConfig.clearingFee, viewLifecycleOwner)
        FloatObserver.bind(this, 11, calculatorViewModel.buyConfig.handlingFee, viewLifecycleOwner)
        TextObserver.bind(this, 11, calculatorViewModel.buyConfig.custodianFee, viewLifecycleOwner)
        FloatObserver.bind(this, 12, calculatorViewModel.buyConfig.systemUsageFee, viewLifecycleOwner)
        FloatObserver.bind(this, 7, calculatorViewModel.buyConfig.totalFee, viewLifecycleOwner)
        TextObserver.bind(this, 7, calculatorViewModel.buyConfig.totalValue, viewLifecycleOwner)

        // Sell fields use 0 to 5, paired differently from the buy block: for example, cost goes to
        // TextObserver 0 while totalFee goes to FloatObserver 0.
        TextObserver.bind(this, 0, calculatorViewModel.sellConfig.cost, viewLifecycleOwner)
        FloatObserver.bind(this, 1, calculatorViewModel.sellConfig.commission, viewLifecycleOwner)
        TextObserver.bind(this, 2, calculatorViewModel.sellConfig.HKExCharge, viewLifecycleOwner)
        FloatObserver.bind(this, 2, calculatorViewModel.sellConfig.SCFCharge, viewLifecycleOwner)
        TextObserver.bind(this, 3, calculatorViewModel.sellConfig.FRCLevy, viewLifecycleOwner)
        FloatObserver.bind(this, 3, calculatorViewModel.sellConfig.stampFee, viewLifecycleOwner)
        TextObserver.bind(this, 4, calculatorViewModel.sellConfig.clearingFee, viewLifecycleOwner)
        FloatObserver.bind(this, 4, calculatorViewModel.sellConfig.handlingFee, viewLifecycleOwner)
        TextObserver.bind(this, 5, calculatorViewModel.sellConfig.custodianFee, viewLifecycleOwner)
        FloatObserver.bind(this, 5, calculatorViewModel.sellConfig.systemUsageFee, viewLifecycleOwner)
        FloatObserver.bind(this, 0, calculatorViewModel.sellConfig.totalFee, viewLifecycleOwner)
        TextObserver.bind(this, 1, calculatorViewModel.sellConfig.totalValue, viewLifecycleOwner)

        return binding.root
    }
}
