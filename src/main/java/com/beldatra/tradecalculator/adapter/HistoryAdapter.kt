/*
 * Adapts a nullable list of HistoryData for a list view, one history_item row per entry. getView
 * recycles rows through a ViewHolder stored in the view tag and fills in the date, trade type,
 * quantity, price and amount of each entry.
 */
package com.beldatra.tradecalculator.adapter

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.schema.HistoryData
import com.beldatra.tradecalculator.utils.Utils

/**
 * items is a public var; reassigning it changes what getCount and getItem see, but visible rows
 * redraw only when the list asks for views again.
 */
class HistoryAdapter(context: Context?, var items: List<HistoryData>?) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): HistoryData? {
        // A null list yields null; a position past the end of a non-null list throws.
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_item, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            // Recycled rows already carry their holder, so the findViewById lookups run once per
            // inflated row.
            holder = convertView.tag as ViewHolder
        }
        val data = getItem(position)
        if (data != null) {
            holder.dateTextView.text = DateFormat.format("yyyy-MM-dd", data.date)
            // BUY entries get the first label in red; every other type falls to the else branch
            // with the second label in green.
            when(data.type) {
                HistoryData.HistoryType.BUY -> {
                    holder.typeTextView.text = "買入"
                    holder.typeTextView.setTextColor(Color.RED)
                }
                else -> {
                    holder.typeTextView.text = "賣出"
                    holder.typeTextView.setTextColor(Color.GREEN)
                }
            }
            holder.numberOfStockTextView.text = Utils.intFormatter.format(data.totalQty())
            holder.priceTextView.text = Utils.float3Formatter.format(data.price)
            holder.amountTextView.text = Utils.floatFormatter.format(data.amount())
        }

        return convertView!!
    }

    inner class ViewHolder(view: View) {
        /**
         * The !! makes construction fail fast if the row layout lacks any of these IDs.
         */
        val dateTextView = view.findViewById<TextView>(R.id.date)!!
        val typeTextView = view.findViewById<TextView>(R.id.type)!!
        val numberOfStockTextView = view.findViewById<TextView>(R.id.number_of_stock)!!
        val priceTextView = view.findViewById<TextView>(R.id.price)!!
        val amountTextView = view.findViewById<TextView>(R.id.amount)!!
    }
}
