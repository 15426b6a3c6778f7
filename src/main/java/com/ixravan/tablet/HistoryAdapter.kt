/*
 * Shows history entries in a RecyclerView, one row each with description, date-and-shop text and
 * amount, the amount coloured by isPositive. The list is held by reference and replaced wholesale
 * through updateData, which redraws every row.
 */
package com.ixravan.tablet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixravan.tablet.databinding.ItemHistoryBinding

class HistoryAdapter(private var items: List<HistoryItem>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvHistoryDesc.text = item.desc
        holder.binding.tvHistoryDateShop.text = item.dateAndShop
        holder.binding.tvHistoryAmount.text = item.amount
        // Each branch sets a colour, so a recycled row never keeps the colour left by the entry it
        // showed before.
        if (item.isPositive) {
            holder.binding.tvHistoryAmount.setTextColor(Color.parseColor("#38A169"))
        } else {
            holder.binding.tvHistoryAmount.setTextColor(Color.parseColor("#E11D48"))
        }
    }

    override fun getItemCount() = items.size

    fun updateData(newItems: List<HistoryItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
