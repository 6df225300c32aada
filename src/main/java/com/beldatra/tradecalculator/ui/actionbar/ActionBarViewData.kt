/*
 * Holds the saved gem total as read-only LiveData for the action bar.
 */
package com.beldatra.tradecalculator.ui.actionbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldatra.tradecalculator.manager.PreferenceManager

class ActionBarViewData: ViewModel() {

    private val mutableGems = MutableLiveData<Double>()
    val gems: LiveData<Double> = mutableGems

    /**
     * The value changes only when this method reads PreferenceManager again.
     */
    fun refreshGems() {
        mutableGems.value = PreferenceManager.getGems()
    }
}
