/*
 * Shows the bookmark side menu: a header with the bookmark count against the allowed maximum, a
 * list of bookmarks, and buttons to rename or add bookmarks. The view models come from the
 * activity, so the selection and menu state are shared with other screens in that activity.
 * Clicking a row selects that bookmark and asks for the menu to close, and a long press toggles
 * the adapter's edit mode. Observers on bookmarks, the maximum and the calculator title keep the
 * header and list current.
 */
package com.beldatra.tradecalculator.ui.left_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.adapter.SlidingMenuAdapter
import com.beldatra.tradecalculator.databinding.LeftMenuContentBinding
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.utils.Utils
import unnamed.MenuClickListener

class LeftMenuFragment : Fragment() {
    private lateinit var binding: LeftMenuContentBinding
    lateinit var viewModel: LeftMenuViewModel
    private lateinit var calculatorViewModel: CalculatorViewModel
    private lateinit var leftMenu: ListView
    private lateinit var adapter: SlidingMenuAdapter

    fun updateBookmarkTitle() {
        // For 3 bookmarks and a stored maximum of 5 this reads as the bookmark title text followed
        // by "(3/5)". The maximum is read from PreferenceManager directly, not from the LiveData.
        // The !! relies on the view model's init having already loaded the list.
        binding.leftMenuTitle.text = "${getString(R.string.bookmark_title)} (${viewModel.bookmarks.value!!.size}/${PreferenceManager.getMaxNumberOfBookmarks()})"
    }

    companion object {
        const val initialIndex = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeftMenuContentBinding.inflate(inflater, container, false)
        // Scoping to requireActivity() returns the same instances to every fragment of the
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(LeftMenuViewModel::class.java)
        calculatorViewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)

        leftMenu = binding.leftMenu
        // Starts with no items; the bookmarks observer below fills them in.
        adapter = SlidingMenuAdapter(context, null)
        adapter.onBookmarkDeleteListener = {
            viewModel.deleteBookmark(it)
            // Points the stored selection at the ticked bookmark again, whose index may have moved.
            viewModel.selectBookmark(viewModel.bookmarks.value!!.indexOfFirst { book -> book.selected })
        }
        leftMenu.adapter = adapter

        // The row index lines up with the view model's list because the adapter is given that same
        // list.
        leftMenu.setOnItemClickListener { _, _, index, _ ->
            viewModel.selectBookmark(index)
            viewModel.triggerMenu(false)
        }
        // Returning true consumes the long press.
        leftMenu.setOnItemLongClickListener { _, _, _, _ ->
            adapter.editMode = !adapter.editMode
            adapter.notifyDataSetChanged()
            true
        }
        binding.leftMenuEditBookmark.setOnClickListener {
            // Does nothing when no bookmark is selected.
            val book = viewModel.selectedBookmark.value ?: return@setOnClickListener
            viewModel.triggerMenu(false)
            // The new name goes to the calculator view model; its title observer below then
            // refreshes the header.
            Utils.showInputDialog(requireContext(), "Edit Bookmark Name", book.title, {
                calculatorViewModel.updateTitle(it)
            })
        }
        binding.leftMenuAddBookmark.setOnClickListener(MenuClickListener(this, 4))

        // Bound to viewLifecycleOwner, so these observers stop when the fragment's view is
        // destroyed.
        viewModel.maxNumberOfBookmarks.observe(viewLifecycleOwner) {
            updateBookmarkTitle()
        }
        viewModel.bookmarks.observe(viewLifecycleOwner) {
            updateBookmarkTitle()
            adapter.items = it
            // Needed after swapping in the new list, or the ListView keeps showing the old rows.
            adapter.notifyDataSetChanged()
        }
        calculatorViewModel.title.observe(viewLifecycleOwner) {
            updateBookmarkTitle()
        }

        return binding.root
    }
}
