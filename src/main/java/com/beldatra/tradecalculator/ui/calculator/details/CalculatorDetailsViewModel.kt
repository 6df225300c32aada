package com.beldatra.tradecalculator.ui.calculator.details

import androidx.lifecycle.ViewModel

/**
 * Holds no state; this screen reads the activity-scoped CalculatorViewModel.
 */
class CalculatorDetailsViewModel : ViewModel() {
}
