/*
 * Shows a fixed list of bitmaps, one per item, in ImageViews built in code with no layout file.
 * Binding only swaps in the bitmap for that position.
 */
package com.ixravan.tablet

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class AdSliderAdapter(private val bitmaps: List<Bitmap>) : RecyclerView.Adapter<AdSliderAdapter.ViewHolder>() {

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Each page fills its parent, and FIT_CENTER scales the whole image in without cropping it
         * or changing its aspect ratio.
         */
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageView.setImageBitmap(bitmaps[position])
    }

    override fun getItemCount() = bitmaps.size
}
