/*
 * Binds CouponItem rows into the item_coupon layout: name, benefit, expiry and a status badge
 * whose text and background colours come from the item's colour strings. updateData replaces the
 * whole list and redraws every row, since it reports no finer change.
 */
package com.ixravan.tablet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixravan.tablet.databinding.ItemCouponBinding

class CouponAdapter(private var items: List<CouponItem>) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvCouponName.text = item.name
        holder.binding.tvCouponBenefit.text = item.benefit
        holder.binding.tvCouponExpiry.text = item.expiry
        holder.binding.tvCouponStatusBadge.text = item.statusText
        // Color.parseColor throws IllegalArgumentException for a string that is neither a #RRGGBB
        // or #AARRGGBB value nor a known colour name, so both colour fields must hold values like
        // #065F46.
        holder.binding.tvCouponStatusBadge.setTextColor(Color.parseColor(item.statusColorText))
        holder.binding.tvCouponStatusBadge.setBackgroundColor(Color.parseColor(item.statusColorBg))
    }

    override fun getItemCount() = items.size

    fun updateData(newItems: List<CouponItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
