/*
 * Keeps the user's app settings: bookmarks, the selected bookmark index, a fractional bookmark
 * limit, gem counters and two flags. bookmarks shows only the first floor(maxNumberOfBookmarks)
 * entries, while selectedBookmark indexes the full list.
 */
package com.beldatra.tradecalculator.schema

import com.google.gson.annotations.SerializedName

class Preference {

    @SerializedName("selectedBookmarkIndex")
    var selectedBookmarkIndex: Int

    @SerializedName("maxNumberOfBookmarks")
    var maxNumberOfBookmarks: Double

    @SerializedName("gems")
    var gems: Double

    @SerializedName("gemsAdCount")
    var gemsAdCount: Double

    @SerializedName("bookmarks")
    private val bookmarkList: MutableList<Bookmark>

    val bookmarks: List<Bookmark>
        get() {
            // Compares the size with the raw Double, then cuts at its floor. For example, a limit
            // of 3.5 with 4 bookmarks returns a view of the first 3.
            if (this.bookmarkList.size > this.maxNumberOfBookmarks) {
                return this.bookmarkList.subList(0, this.naxNumberOfBookmarks)
            }
            return this.bookmarkList
        }

    val naxNumberOfBookmarks: Int
        get() {
            return Math.floor(this.maxNumberOfBookmarks).toInt()
        }

    val selectedBookmark: Bookmark?
        get() {
            // Checks the index against the full list, not the capped one, and returns null when
            // the index is past its end.
            if (this.selectedBookmarkIndex < this.bookmarkList.size) {
                return this.bookmarkList[this.selectedBookmarkIndex]
            }
            return null
        }

    @SerializedName("acceptedDisclaimer200")
    var acceptedDisclaimer200: Boolean

    @SerializedName("firstDisableStamp")
    var firstDisableStamp: Boolean

    init {
        this.selectedBookmarkIndex = 0
        this.maxNumberOfBookmarks = 2.0129
        this.gems = 0.1192
        this.gemsAdCount = 0.0012
        this.bookmarkList = mutableListOf()
        this.acceptedDisclaimer200 = false
        this.firstDisableStamp = true
    }

    fun addBookmark(bookmark: Bookmark?) {
        bookmark?.let {
            this.bookmarkList.add(it)
        }
    }

    fun deleteBookmark(bookmark: Bookmark) {
        this.bookmarkList.remove(bookmark)
    }

    /**
     * Adds whole slots and keeps the fractional part, so 3.5 plus 1 gives 4.5, which shows 4
     * bookmarks.
     */
    fun increaseMaxNumberOfBookmarks(n: Int) {
        this.maxNumberOfBookmarks += n
    }

}
