/*
 * Shows App items as single-type rows for the grid built by AppListController. Each bound row
 * shows a name and an icon. Only its option area is clickable, and tapping it launches the app by
 * id.
 */
package com.obnorio.base.apps.ads

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.obnorio.base.R
import com.obnorio.base.apps.launcher.AppLauncher
import com.obnorio.base.apps.data.model.App
import com.obnorio.base.utility.ImageLoader
import com.obnorio.base.utility.resolveIcon

class AppListAdapter(private val context: Activity, private var items: List<App>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_action_ad, parent, false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only produces AppViewHolder.
        val appViewHolder = holder as AppViewHolder
        appViewHolder.bind(items[position])
    }


    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.imageIconAd)!!
        private val textName: TextView = itemView.findViewById(R.id.textNameAd)!!
        private val optionView: LinearLayout = itemView.findViewById(R.id.itemOptionAd)!!

        fun bind(item: App) {
            textName.text = item.name

            // Default RequestOptions are used, so unlike AdAdapter there is no placeholder while
            // loading.
            ImageLoader.with(context).load(resolveIcon(context, item.type, item.icon))
                    .apply(RequestOptions())
                    .into(icon)

            // The listener is set on every bind, replacing the one from the previously bound item,
            // so a recycled row launches the item it now shows. TextUtils.isEmpty treats both a
            // null and an empty id as nothing to launch.
            optionView.setOnClickListener {
                if (!TextUtils.isEmpty(item.id)) {
                    AppLauncher.launch(context, item.id)
                }
            }
        }

    }

}
