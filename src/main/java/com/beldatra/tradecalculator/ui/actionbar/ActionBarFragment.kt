/*
 * Runs the custom action bar. It shows the gem total from ActionBarViewData and passes the
 * menu-toggle tap to LeftMenuViewModel. Its options menu lets the user rename the calculator's
 * current bookmark. Its gem button plays a rewarded ad that adds gems. The view models come from
 * the activity, so other fragments share the same instances. The gem button is enabled only after
 * an ad finishes loading, and showing, failing or dismissing the ad disables it again.
 */
package com.beldatra.tradecalculator.ui.actionbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.databinding.ActionBarContentBinding
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.calculator.CalculatorViewModel
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel
import com.beldatra.tradecalculator.utils.Utils
import unnamed.FragmentObserver
import unnamed.ObserverDispatcher

class ActionBarFragment: Fragment() {
    lateinit var binding: ActionBarContentBinding
    lateinit var leftMenuViewModel: LeftMenuViewModel
    private lateinit var calculatorViewModel: CalculatorViewModel
    private lateinit var viewModel: ActionBarViewData
    /**
     * Stays null until a load succeeds and is reset to null when a load fails; the click handler
     * uses safe calls, so a null ad makes the tap do nothing.
     */
    private var rewardedAd: RewardedAd? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        // Without this, neither onCreateOptionsMenu nor onOptionsItemSelected is called for this
        // fragment.
        setHasOptionsMenu(true)
        binding = ActionBarContentBinding.inflate(inflater, container, false)
        // Scoping to requireActivity() instead of the fragment shares these instances with every
        // fragment of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(ActionBarViewData::class.java)
        leftMenuViewModel = ViewModelProvider(requireActivity()).get(LeftMenuViewModel::class.java)
        calculatorViewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)
        calculatorViewModel.title.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.gems.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        // Publishes the saved total at once, so the display does not wait for a reward.
        viewModel.refreshGems()
        // Stays disabled until onAdLoaded runs for a loaded ad.
        binding.gemButton.isEnabled = false
        binding.toggleButton.setOnClickListener {
            leftMenuViewModel.triggerMenu(true)
        }
        binding.gemButton.setOnClickListener {
            // The callback is set before show so that it receives the ad's show and dismiss
            // events.
            rewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    binding.gemButton.isEnabled = false
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    binding.gemButton.isEnabled = false
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    binding.gemButton.isEnabled = false
                }
            }
            // The reward is added to the stored total and saved first, then refreshGems pushes that
            // total to the observed LiveData.
            rewardedAd?.show(requireActivity()) { rewardItem ->
                PreferenceManager.earn(rewardItem.amount)
                viewModel.refreshGems()
            }
        }
        // The load is asynchronous; its callback enables the button later and reads binding, which
        // is already inflated at this point.
        loadRewardedAd()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.activity_main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item opens the rename dialog, and only when a bookmark is current; true is
        // returned either way, so the event is always consumed.
        calculatorViewModel.bookmark?.also { bookmark ->
            Utils.showInputDialog(requireContext(), getString(R.string.bookmark_title_description), bookmark.title, { text: String ->
                calculatorViewModel.updateTitle(text)
            })
        }
        return true
    }

    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(requireContext(), getString(R.string.gems_ad_unit_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.gemButton.isEnabled = false
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                binding.gemButton.isEnabled = true
                rewardedAd = ad
            }
        })
    }
}
