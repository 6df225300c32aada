/*
 * Shows the disclaimer text, parsed from an HTML string resource, and leaves the screen only
 * through its two buttons: agreeing records acceptance in PreferenceManager before closing,
 * disagreeing just closes.
 */
package com.beldatra.tradecalculator

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View

import com.beldatra.tradecalculator.databinding.DisclaimerContentBinding
import com.beldatra.tradecalculator.manager.PreferenceManager

class DisclaimerActivity : Activity() {

    private lateinit var binding: DisclaimerContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DisclaimerContentBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.disclaimer.text = Html.fromHtml(resources.getString(R.string.disclaimer))

        binding.agree.setOnClickListener { onAgreeClicked(it) }
        binding.disagree.setOnClickListener {
            // super.onBackPressed skips this class's empty override and runs the default back
            // handling, which finishes the activity.
            super.onBackPressed()
        }
    }

    // Back is ignored so the disclaimer can only be left through its buttons.
    override fun onBackPressed() {
    }

    fun onAgreeClicked(v: View) {
        PreferenceManager.setAcceptedDisclaimer(true)
        super.onBackPressed()
    }
}
