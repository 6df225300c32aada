/*
 * Adapts a nullable list of SpinnerItem values into spinner_item rows that show each item's
 * itemName, recycling rows through a ViewHolder kept in the view tag.
 */
package com.beldatra.tradecalculator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.interface_.SpinnerItem

class SpinnerAdapter(context: Context, var items: List<SpinnerItem>?) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): SpinnerItem? {
        val item = items
        // Positions at or past the end give null instead of throwing, so getItemId returns 0 and
        // getView skips binding.
        if (item == null || position >= item.size) {
            return null
        }
        return item[position]
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Ids come from the item, not the position. For example, items with itemId 7 and 9 report
        // 7 and 9, and a missing item reports 0.
        return item?.itemId?.toLong() ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val calculatorItem = getItem(position)
        if (calculatorItem != null) {
            // A null item skips binding, leaving the row's current text.
            holder.titleTextView.text = calculatorItem.itemName
        }

        return convertView!!
    }

    inner class ViewHolder(view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.title_view)!!
    }
}
