/*
 * Hosts the main screen: on creation it sets up networking, analytics and ads, loads calculator
 * data and saved configuration, then builds a custom action bar and a left sliding menu. A
 * LeftMenuViewModel drives opening and closing through its menuOpen value, and opening the menu
 * refreshes bookmarks and history. When PreferenceManager reports no accepted disclaimer,
 * DisclaimerActivity is started on top. onStart signs in to Firebase anonymously and onStop saves
 * the configuration.
 */
package com.beldatra.tradecalculator

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.androidnetworking.AndroidNetworking
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.auth.FirebaseAuth
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.beldatra.tradecalculator.databinding.ActivityMainBinding
import com.beldatra.tradecalculator.manager.AnalyticManager
import com.beldatra.tradecalculator.manager.DataManager
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.ui.calculator.history.CalculatorHistoryViewModel
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var slidingMenu: SlidingMenu

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidNetworking.initialize(this)
        AnalyticManager.setup(this)


        // Registers test device IDs for ad requests; this runs before MobileAds.initialize below.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(
                    listOf(
                        "4A7099A52414D619E16C75C3D3734A0E",
                    )
                )
                .build()
        )

        MobileAds.initialize(this) {}
        DataManager.loadCalculatorData(this)
        PreferenceManager.loadConfig(this)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The double-bang calls assume setSupportActionBar has just installed the toolbar, so
        // supportActionBar is non-null here.
        supportActionBar!!.setCustomView(R.layout.action_bar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false)

        slidingMenu = SlidingMenu(this)
        slidingMenu.mode = SlidingMenu.LEFT
        slidingMenu.touchModeAbove = SlidingMenu.TOUCHMODE_FULLSCREEN
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width)
        slidingMenu.setShadowDrawable(R.drawable.shadow)
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset)
        slidingMenu.setFadeDegree(0.35f)
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT)
        slidingMenu.setMenu(R.layout.left_menu)

        slidingMenu.setOnOpenedListener {
            AnalyticManager.logEvent("SlidingMenu Opened", null)
            // Inside this lambda, this is the activity, so these providers return the same
            // ViewModel instances that the activity uses elsewhere, including the one observed
            // below.
            ViewModelProvider(this)[LeftMenuViewModel::class.java].refreshBookmarks()
            ViewModelProvider(this)[CalculatorHistoryViewModel::class.java].refresh()
        }

        val model: LeftMenuViewModel = ViewModelProvider(this).get(LeftMenuViewModel::class.java)
        // A true menuOpen value slides the menu in, and a false value returns to the content view.
        model.menuOpen.observe(this) {
            if (it) {
                slidingMenu.showMenu()
            } else {
                slidingMenu.showContent()
            }
        }

        PreferenceManager.loadDataModels()

        // The check runs after loadConfig earlier in this method. The disclaimer opens on top of
        // this activity, which stays underneath.
        if (!PreferenceManager.getAcceptedDisclaimer()) {
            val intent = Intent(this, DisclaimerActivity::class.java)
            startActivity(intent)
        }
    }

    public override fun onStart() {
        super.onStart()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    public override fun onStop() {
        super.onStop()
        PreferenceManager.saveConfig()
    }
}
