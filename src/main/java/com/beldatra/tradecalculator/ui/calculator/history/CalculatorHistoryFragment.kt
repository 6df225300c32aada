/*
 * Lists the stored history of a bookmark taken from the activity-scoped
 * CalculatorHistoryViewModel. onCreateView inflates the layout, attaches a HistoryAdapter created
 * with null as its second argument, sets an item-click listener, and observes records for as long
 * as the view lives.
 */
package com.beldatra.tradecalculator.ui.calculator.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beldatra.tradecalculator.adapter.HistoryAdapter
import com.beldatra.tradecalculator.databinding.CalculatorHistoryContentBinding
import unnamed.FragmentObserver
import unnamed.HistoryClickListener

class CalculatorHistoryFragment : Fragment() {
    lateinit var binding: CalculatorHistoryContentBinding
    lateinit var viewModel: CalculatorHistoryViewModel
    lateinit var adapter: HistoryAdapter

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = CalculatorHistoryContentBinding.inflate(inflater, container, false)
        // Scoped to the activity, so a setBookmark call on that activity's shared instance drives
        // what this list shows.
        viewModel = ViewModelProvider(requireActivity()).get(CalculatorHistoryViewModel::class.java)

        adapter = HistoryAdapter(context, null)
        binding.history.adapter = adapter
        binding.history.setOnItemClickListener(HistoryClickListener(this, ZERO_INDEX))
        // Observing with viewLifecycleOwner ends delivery at onDestroyView, so a recreated view
        // registers a new observer.
        viewModel.records.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        return binding.root
    }
}
