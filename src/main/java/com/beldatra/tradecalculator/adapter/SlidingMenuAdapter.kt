/*
 * Adapts a nullable list of Bookmark entries into left-menu rows that show a title, a tick for the
 * selected bookmark and a delete button. Deletion is handed to onBookmarkDeleteListener, so the
 * owner decides what removal means, and editMode controls whether delete buttons may appear.
 */
package com.beldatra.tradecalculator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.schema.Bookmark

class SlidingMenuAdapter(context: Context?, var items: List<Bookmark>?) : BaseAdapter() {

    /**
     * When null, delete taps do nothing; otherwise it receives the bookmark the row is currently
     * bound to.
     */
    var onBookmarkDeleteListener: ((Bookmark) -> Unit)? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Read only in getView, so a change shows on rows only after the list rebuilds them.
     */
    var editMode: Boolean = false

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Bookmark? {
        // Null when items is null; an out-of-range position on a non-null list throws.
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_menu_item, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val bookmark = getItem(position)
        if (bookmark != null) {
            val tickVisibility = if (bookmark.selected) View.VISIBLE else View.GONE
            holder.tickImageView.visibility = tickVisibility
            // The selected bookmark cannot be deleted; others only in edit mode.
            holder.deleteButton.visibility = if (tickVisibility == View.GONE && editMode) View.VISIBLE else View.GONE
            // Replacing the listener on every bind keeps a recycled row from deleting the bookmark
            // it showed before.
            holder.deleteButton.setOnClickListener {
                onBookmarkDeleteListener?.invoke(bookmark)
            }
            holder.titleTextView.text = bookmark.title
        }

        return convertView!!
    }

    inner class ViewHolder(view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.title_view)!!
        val tickImageView = view.findViewById<ImageView>(R.id.tick_icon)!!
        val deleteButton = view.findViewById<ImageButton>(R.id.delete_button)!!
    }
}
