/*
 * Keeps v1 bookmarks and a selected index, and converts them in order into a current Preference.
 */
package com.beldatra.tradecalculator.schema.v1

import com.beldatra.tradecalculator.schema.Preference

open class PreferenceV1 {
    private val bookmarks: MutableList<BookmarkV1> = mutableListOf()
    var selectedBookmarkIndex: Int = 0

    fun addBookmark(bookmark: BookmarkV1?) {
        bookmark?.let {
            bookmarks.add(bookmark)
        }
    }

    fun getBookmarks(): MutableList<BookmarkV1> {
        // With more than ten entries, callers get a subList view of the first ten, so edits
        // through it change the backing list.
        if (bookmarks.size > 10) {
            return bookmarks.subList(0, 10)
        }
        return bookmarks
    }

    fun getPreference(): Preference {
        return Preference().apply {
            // Converts every stored bookmark, not only the ten that getBookmarks exposes.
            this@PreferenceV1.bookmarks.forEach {
                addBookmark(it.getBookmark())
            }
            selectedBookmarkIndex = this@PreferenceV1.selectedBookmarkIndex
        }
    }

    fun getSelectedBookmark(): BookmarkV1? {
        // With three bookmarks, index 3 gives null.
        return if (selectedBookmarkIndex < bookmarks.size) {
            bookmarks[selectedBookmarkIndex]
        } else {
            null
        }
    }
}
