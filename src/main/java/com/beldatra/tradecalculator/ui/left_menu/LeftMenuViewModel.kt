/*
 * Holds the side menu's state as LiveData backed by PreferenceManager storage. Each change writes
 * to PreferenceManager first and then reloads the whole bookmark list, so the LiveData mirrors
 * what is stored. On creation it loads the list and then restores the stored selection. A redeem
 * call posts a code over the network and, in the async callback, adds the returned reward to
 * stored preferences.
 */
package com.beldatra.tradecalculator.ui.left_menu

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.beldatra.tradecalculator.manager.PreferenceManager
import com.beldatra.tradecalculator.schema.Bookmark
import com.beldatra.tradecalculator.schema.RedeemResponse

import org.json.JSONObject

class LeftMenuViewModel: ViewModel() {
    /**
     * Writable only inside this class; observers get the read-only view below.
     */
    private val mutableBookmarks = MutableLiveData<List<Bookmark>>()
    val bookmarks: LiveData<List<Bookmark>> = mutableBookmarks

    private val mutableMenuOpen = MutableLiveData<Boolean>()
    val menuOpen: LiveData<Boolean> = mutableMenuOpen

    private val mutableSelectedBookmark = MutableLiveData<Bookmark>()
    val selectedBookmark: LiveData<Bookmark> = mutableSelectedBookmark

    private val mutableMaxNumberOfBookmarks = MutableLiveData<Int>()
    val maxNumberOfBookmarks: LiveData<Int> = mutableMaxNumberOfBookmarks

    fun triggerMenu(state: Boolean) {
        mutableMenuOpen.value = state
    }

    fun refreshBookmarks() {
        mutableBookmarks.value = PreferenceManager.getBookmarks()
    }

    /**
     * Returns false and leaves the list untouched when PreferenceManager refuses the addition.
     */
    fun addBookmark(): Boolean {
        if (PreferenceManager.addBookmark()) {
            refreshBookmarks()
            return true
        }
        return false
    }

    fun deleteBookmark(bookmark: Bookmark) {
        PreferenceManager.deleteBookmark(bookmark)
        refreshBookmarks()
    }

    /**
     * Asynchronous: it returns at once, and the reward is applied later in the callback. Only the
     * stored values change, so observers of maxNumberOfBookmarks see a new limit only after
     * refreshMaxNumberOfBookmarks is called.
     */
    fun redeemBookmarks(code: String) {
        AndroidNetworking.post("https://api.example/app/redeem")
            .addBodyParameter("redeem", code)
            .build()
            .getAsJSONObject(object: JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A null response is ignored, and nothing is applied.
                    response ?: return

                    val gson = Gson()
                    val redeemResponse = gson.fromJson(response.toString(), RedeemResponse::class.java)
                    val redeem = redeemResponse.redeem
                    val type = redeem?.type
                    val value = redeem?.value?.toDouble()?.toInt()
                    if (value != null) {
                        // Any type other than "Bookmark" or "Gem" is ignored.
                        when (type) {
                            "Bookmark" -> {
                                PreferenceManager.increaseMaxNumberOfBookmarks(value)
                            }
                            "Gem" -> {
                                PreferenceManager.earn(value)
                            }
                        }
                    }
                }

                override fun onError(anError: ANError?) {
                    // Failures are only logged, so the caller gets no signal.
                    Log.d("OPTION_BUY_WITH_CODE", anError.toString())
                }
            })
    }

    fun refreshMaxNumberOfBookmarks() {
        mutableMaxNumberOfBookmarks.value = PreferenceManager.getMaxNumberOfBookmarks()
    }

    /**
     * Does nothing when the list is null or the index is not below its size. A negative index,
     * such as -1 from indexOfFirst when no bookmark is ticked, passes the check, clears every tick
     * and is stored as it is.
     */
    fun selectBookmark(index: Int): Bookmark? {
        val bookmarks = mutableBookmarks.value
        if (bookmarks != null && index < bookmarks.size) {
            bookmarks.forEachIndexed { i, book -> book.selected = i == index }
            PreferenceManager.setSelectedBookmarkIndex(index)
            refreshBookmarks()
            // The selected bookmark is read back from storage rather than taken from the list in
            // memory.
            mutableSelectedBookmark.value = PreferenceManager.getSelectedBookmark()
        }
        return null
    }

    /**
     * refreshBookmarks must run first, because selectBookmark does nothing while the list is still
     * null.
     */
    init {
        refreshBookmarks()
        selectBookmark(PreferenceManager.getSelectedBookmarkIndex())
    }
}
