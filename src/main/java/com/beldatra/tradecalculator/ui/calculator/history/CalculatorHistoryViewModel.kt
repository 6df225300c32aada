/*
 * Holds one Bookmark's history as read-only LiveData. setBookmark must run before refresh, because
 * bookmark is lateinit and refresh reads it.
 */
package com.beldatra.tradecalculator.ui.calculator.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.HistoryData

class CalculatorHistoryViewModel : ViewModel() {
    private val mutableRecords: MutableLiveData<List<HistoryData>> = MutableLiveData()
    val records: LiveData<List<HistoryData>> = mutableRecords
    private lateinit var bookmark: Bookmark

    fun refresh() {
        // Assigning value must happen on the main thread, and it pushes the bookmark's current
        // history to observers.
        mutableRecords.value = bookmark.history
    }

    fun setBookmark(bookmark: Bookmark) {
        this.bookmark = bookmark
        refresh()
    }
}
