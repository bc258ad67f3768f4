/*
 * Adapts a list of App items for a RecyclerView in one of two looks chosen by style. With style 0,
 * grid cells show a label that reads open or install depending on whether the package is
 * installed. Any other value gives small rows with an icon, name, description and an install
 * button title. Both holders send item clicks to openItem, which launches the app by id.
 */
package com.obnorio.base.apps.ads

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.obnorio.base.R
import com.obnorio.base.apps.launcher.AppLauncher
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.utility.ImageLoader
import com.obnorio.base.utility.isPackageInstalled
import com.obnorio.base.utility.resolveIcon
import java.util.concurrent.CopyOnWriteArrayList

/**
 * style is fixed for the adapter's life, so the holder type made in onCreateViewHolder always
 * matches the cast in onBindViewHolder.
 */
class AdAdapter(private var context: Context, private val style: Int,
                private val items: CopyOnWriteArrayList<App>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tapActionTitle: String
    /**
     * Shows the light accent colour while an icon loads.
     */
    private val options: RequestOptions = RequestOptions().placeholder(R.color.colorAccentLight)

    /**
     * The install title is read once here, so binds don't look up the string each time.
     */
    init {
        this.tapActionTitle = context.getString(R.string.install)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (style == 0) {
            val adItem = inflater.inflate(R.layout.tapads_item_grid, parent, false)
            GridAdViewHolder(adItem)
        } else {
            val adItemView = inflater.inflate(R.layout.tapads_item_small, parent, false)
            SmallAdViewHolder(adItemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any bind failure, such as a bad index, is swallowed, and the holder keeps whatever it
        // was last bound to.
        try {
            val item = items[position]
            if (style == 0) {
                val viewHolder = holder as GridAdViewHolder
                bindGrid(viewHolder, item)
            } else {
                val viewHolder = holder as SmallAdViewHolder
                bindSmall(viewHolder, item)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun bindSmall(holder: SmallAdViewHolder, item: App) {
        ImageLoader.with(context).load(resolveIcon(context, item.type, item.icon))
                .apply(options).into(holder.icon)
        holder.name.text = item.name
        // Small rows always show the install title, with no installed-package check.
        holder.actionButton.text = this.tapActionTitle
        holder.desc.text = item.desc
    }

    private fun bindGrid(holder: GridAdViewHolder, item: App) {
        ImageLoader.with(context)
                .load(resolveIcon(context, item.type, item.icon))
                .apply(options)
                .into(holder.icon)
        holder.name.text = item.name
        // item.id serves as the package name, both here and in openItem.
        if (isPackageInstalled(context, item.id)) {
            holder.actionText.text = context.getString(R.string.open)
        } else {
            holder.actionText.text = tapActionTitle
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * adapterPosition is -1 (NO_POSITION) when the holder is no longer bound, for example during a
     * layout change. items[-1] then throws, and the catch turns the tap into a no-op.
     */
    private fun openItem(position: Int) {
        try {
            val appItem = items[position]
            AppLauncher.launch(context, appItem.id)
        } catch (ignored: Exception) {
        }

    }

    inner class SmallAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each !! throws at holder creation if the inflated layout lacks the id.
         */
        val icon: ImageView = itemView.findViewById(R.id.imageIcon)!!
        val name: TextView = itemView.findViewById(R.id.textName)!!
        val desc: TextView = itemView.findViewById(R.id.textDesc)!!
        val actionButton: Button = itemView.findViewById(R.id.buttonAction)!!

        init {
            // adapterPosition is read at click time rather than at bind time, so the tap follows
            // the item's current position.
            itemView.setOnClickListener { openItem(adapterPosition) }
        }
    }

    inner class GridAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.imageIcon)!!
        val name: TextView = itemView.findViewById(R.id.textName)!!
        val actionText: TextView = itemView.findViewById(R.id.textAction)!!

        init {
            itemView.setOnClickListener { openItem(adapterPosition) }
        }


    }

}
