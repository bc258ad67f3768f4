/*
 * Shows OptionItems as option_item rows, each with its title and a drawable looked up by name. A
 * tap is reported to OptionListener as the row's current adapter position.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.model.OptionItem

class OptionAdapter(private val listener: OptionListener, private val items: ArrayList<OptionItem>) : RecyclerView.Adapter<OptionAdapter.OptionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        return OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.option_item, parent, false))
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.textOption)!!
        private val imageView: ImageView = itemView.findViewById(R.id.imageOption)!!

        fun bind(item: OptionItem) {
            val context = itemView.context
            textView.text = item.title
            imageView.setImageDrawable(ContextCompat.getDrawable(context,
                    context.resources.getIdentifier(item.icon, "drawable", context.packageName)))
            // adapterPosition is read at click time rather than bind time, so it follows later
            // moves; while a layout is pending it can be RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener { listener.onOptionClick(adapterPosition) }
        }
    }
}
