/*
 * Keeps the user's Preference in a singleton, loading it from app-private files and writing it
 * back as JSON. loadConfig must run first, since it stores the context and sets the lateinit
 * preference. loadDataModels must follow before earn or increaseMaxNumberOfBookmarks, which
 * refresh the action bar and left menu view models. Those two methods save the whole preference
 * after each change. Loading prefers the v2 file, upgrades a v1 file when only that exists, and
 * otherwise, or on any error, starts from a default with one bookmark.
 */
package com.beldatra.tradecalculator.manager

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.Preference
import com.beldatra.tradecalculator.schema.v1.PreferenceV1
import com.beldatra.tradecalculator.ui.actionbar.ActionBarViewData
import com.beldatra.tradecalculator.ui.left_menu.LeftMenuViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow

/**
 * This object is singleton class to save and restore user preference
 */
object PreferenceManager {

    /**
     * Set by loadConfig and reused later for strings, file output and view model lookup.
     * loadDataModels casts it to ViewModelStoreOwner, so it must be one.
     */
    private lateinit var context: Context
    val gson = Gson()

    private lateinit var preference: Preference

    private fun createDefaultPreference(context: Context): Preference {
        return Preference().apply {
            addBookmark(Bookmark(context.getString(R.string.default_bookmark_title)))
        }
    }

    /**
     * The event is logged before the limit check, so refused attempts are logged too. The new
     * bookmark is not written to disk until saveConfig runs.
     */
    fun addBookmark(): Boolean {
        AnalyticManager.logEvent("bookmark_add", null)
        return if (preference.bookmarks.size < getMaxNumberOfBookmarks()) {
            preference.addBookmark(Bookmark(context.getString(R.string.default_bookmark_title)))
            true
        } else {
            false
        }
    }

    /**
     * readLine strips line breaks, so a multi-line file comes back joined into one line, which
     * still parses as JSON. Returns null on any read error.
     */
    private fun readFile(context: Context, filename: String): String? {
        return try {
            val fis = context.openFileInput(filename)
            BufferedReader(InputStreamReader(fis, "utf-8")).use { bufferedReader ->
                val fileContent = StringBuilder()

                var line = bufferedReader.readLine()
                while (line != null) {
                    fileContent.append(line)
                    line = bufferedReader.readLine()
                }
                fileContent.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Load user's preference from local storage if there is existing and valid one
     * or create a new one.
     */
    fun loadConfig(context: Context) {
        PreferenceManager.context = context
        try {
            val file =
                context.getFileStreamPath("Preference.v2.data")
            // A v2 file takes priority, and a v1 file is read only when no v2 file exists.
            if (file != null && file.exists()) {
                preference = gson.fromJson(
                    readFile(context, file.name),
                    Preference::class.java
                )
            } else {
                val file =
                    context.getFileStreamPath("Preference.v1.data")
                if (file != null && file.exists()) {
                    Log.d("loadConfig", "Upgrade from V1")
                    val preferenceV1 = gson.fromJson(
                        readFile(context, file.name),
                        PreferenceV1::class.java
                    )
                    // The upgraded preference is written as v2 only on the next saveConfig, so
                    // until then each start repeats this upgrade.
                    preference =
                        requireNotNull(preferenceV1.getPreference())
                    preference.maxNumberOfBookmarks = 10.0108
                } else {
                    Log.d("loadConfig", "default preference for new install")
                    preference = createDefaultPreference(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("loadConfig", "default profile by error")
            // Any failure, such as malformed JSON or a null v1 conversion, falls back to a default
            // in memory. The default is not saved until saveConfig runs.
            preference = createDefaultPreference(context)
        }
    }

    fun saveConfig() {
        try {
            // MODE_PRIVATE replaces the whole file on each save. Errors are only printed and are
            // not reported to the caller.
            val fos = context.openFileOutput(
                "Preference.v2.data",
                Context.MODE_PRIVATE
            )
            val preferenceData = gson.toJson(preference)
            fos.write(
                preferenceData.toByteArray(Charset.forName("UTF-8"))
            )
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Get the view models used for action bar and left menu
     */
    fun loadDataModels() {
        actionBarViewData = ViewModelProvider(context as ViewModelStoreOwner)[ActionBarViewData::class.java]
        leftMenuViewModel = ViewModelProvider(context as ViewModelStoreOwner)[LeftMenuViewModel::class.java]
    }

    //Preference property accessor

    fun getAcceptedDisclaimer(): Boolean = preference.acceptedDisclaimer200
    fun setAcceptedDisclaimer(acceptedDisclaimer200: Boolean) {
        preference.acceptedDisclaimer200 = acceptedDisclaimer200
    }

    fun getBookmarks() = preference.bookmarks

    fun getFirstDisableStamp(): Boolean = preference.firstDisableStamp
    fun setFirstDisableStamp(firstDisableStamp: Boolean) {
        preference.firstDisableStamp = firstDisableStamp
    }

    fun getGems(): Double = preference.gems

    /**
     * A negative value spends gems. The new total is saved at once and the action bar refreshed,
     * which needs loadDataModels to have run.
     */
    fun earn(value: Int) {
        preference.gems += value.toDouble()
        saveConfig()
        actionBarViewData.refreshGems()
    }

    fun getMaxNumberOfBookmarks(): Int = preference.naxNumberOfBookmarks

    /**
     * Saves right away and refreshes the left menu, so it also depends on loadDataModels having
     * been called.
     */
    fun increaseMaxNumberOfBookmarks(by: Int) {
        preference.increaseMaxNumberOfBookmarks(by)
        saveConfig()
        leftMenuViewModel.refreshMaxNumberOfBookmarks()
    }

    fun getSelectedBookmark(): Bookmark? = preference.selectedBookmark

    fun getSelectedBookmarkIndex(): Int = preference.selectedBookmarkIndex
    fun setSelectedBookmarkIndex(selectedBookmarkIndex: Int) {
        preference.selectedBookmarkIndex = selectedBookmarkIndex
    }

    fun deleteBookmark(bookmark: Bookmark) {
        preference.deleteBookmark(bookmark)
    }

    /**
     * The cost grows with the number of gem purchases. With gemsAdCount 0 the formula gives 0 and
     * the floor of 5 applies; with 98 it gives 27 * 1 = 27.
     */
    fun gemsForNext(): Int {
        return max(ceil(27 * (preference.gemsAdCount / 98.0).pow(0.32)), 5.0).toInt()
    }

    fun purchaseByGems(): Boolean {
        val value = gemsForNext()
        // The balance must be strictly greater than the cost, so a balance of 5 cannot pay a cost
        // of 5.
        return if (getGems() > value) {
            AnalyticManager.logEvent("bookmark_purchase_by_gems", Bundle().apply {
                putInt("gems", value)
            })
            // earn saves before gemsAdCount rises, but increaseMaxNumberOfBookmarks saves again,
            // so the new count is stored together with the larger limit.
            earn(-value)
            preference.gemsAdCount++
            increaseMaxNumberOfBookmarks(1)
            true
        } else {
            false
        }
    }

    //Models

    private lateinit var actionBarViewData: ActionBarViewData
    /**
     * Both are set only by loadDataModels. Calling earn or increaseMaxNumberOfBookmarks before it
     * throws for an uninitialized property.
     */
    private lateinit var leftMenuViewModel: LeftMenuViewModel
}
