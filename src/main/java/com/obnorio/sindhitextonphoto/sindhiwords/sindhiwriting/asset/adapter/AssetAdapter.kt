/*
 * Shows one category's assets in a RecyclerView and routes taps on them. The category's k picks a
 * single holder kind for the whole list: "g" binds AssetItem entries as two-colour gradients, and
 * any other key binds AssetModel entries as images. Image holders load a locally stored .data file
 * when one exists and otherwise a resolved icon source. A tap either hands the model to the
 * fragment's openAsset or reports it through AssetClickListener, depending on the model's s.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.obnorio.base.utility.ImageLoader
import com.obnorio.base.utility.isLowMemory
import com.obnorio.base.utility.resolveIcon
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller.AssetFragment
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri
import java.io.File

/**
 * items is held by reference, so addItem appends to the same list the caller passed in.
 */
class AssetAdapter(private val fragment: AssetFragment,
                   private val listener: AssetClickListener,
                   private val category: AssetUri,
                   private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Per-category folder under the app's files directory, ending in a separator so that file
     * names can be appended directly. For example, k "b" gives ".../files/Items/b/".
     * fragment.activity must be non-null when the adapter is constructed, or the !! throws.
     */
    private val itemsPath = "${fragment.activity!!.filesDir.path}/Items/${category.k}${File.separator}"
    /**
     * On low memory, every image load from this adapter skips both Glide's disk cache and its
     * memory cache; otherwise default options are used.
     */
    val requestOptions = if(isLowMemory(fragment.context)) RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true) else RequestOptions()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so the holder comes from the category key alone. Items must match
        // it: AssetItem for "g" and AssetModel for the rest, or the cast in onBindViewHolder
        // fails.
        when(category.k){
            "b" -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.asset_item_bg, parent, false)
                return ItemViewHolder(view)
            }
            "g" -> {
                return GradientViewHolder(parent)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.asset_item_sticker, parent, false)
                return ItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item: Any){
        // The position equals the list size before the add. An empty list gives 0 and three items
        // give 3, which is the index the new item takes.
        val position = if((items.size - 1) >= 0) items.size else 0
        items.add(item)
        notifyItemInserted(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items that are neither AssetModel nor AssetItem are left unbound.
        val item = items[position]
        if(item is AssetModel){
            val itemHolder = holder as ItemViewHolder
            itemHolder.bind(item,position)
        }else if(item is AssetItem){
            val gradientHolder = holder as GradientViewHolder
            gradientHolder.bind(item)
        }
    }

    inner class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private val rootView = item
        private val imageView: ImageView = itemView.findViewById(R.id.itemImage)!!
        private val downloadLabel: TextView = itemView.findViewById(R.id.textDownload)!!

        fun bind(model: AssetModel, position: Int) {
            val view = itemView
            // For example, model k "b3" in category "b" resolves to ".../Items/b/b3.data".
            val file = File("$itemsPath${model.k}.data")
            // The download label shows only when s is not 1 and no local file exists.
            downloadLabel.visibility = if (model.s == 1 || file.exists()) View.GONE else View.VISIBLE
            if (file.exists()) {
                ImageLoader.with(view.context).load(file).options(requestOptions).into(imageView)
            } else {
                // An empty t falls back to i, and resolveIcon turns s and that string into the
                // load source.
                val imageUrl = if (model.t.isNotEmpty()) model.t else model.i
                ImageLoader.with(view.context).load(resolveIcon(view.context, model.s, imageUrl)).options(requestOptions).into(imageView)
            }
            // The click listener is replaced on every bind, and it keeps the position passed at
            // bind time.
            view.setOnClickListener {
                try {
                    when(category.k){
                        "b" -> {
                            // When s is not 1, the model and its position go to
                            // fragment.openAsset. When s is 1, category "b" reports
                            // onBackgroundSelected and every other category reports onItemClick.
                            if(model.s != 1){
                                fragment.openAsset(model, position)
                            } else {
                                listener.onBackgroundSelected(model)
                            }
                        }
                        else -> {
                            if(model.s != 1){
                                fragment.openAsset(model, position)
                            } else {
                                listener.onItemClick(model)
                            }
                        }
                    }
                } catch (exception: Exception){
                    Crashlytics.logException(exception)
                }
            }
        }
    }

    inner class GradientViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.asset_item_gradient, parent, false)) {
        private val gradientCard: CardView = itemView.findViewById(R.id.itemStoreGradient)!!
        fun bind(model: AssetItem){
            val view = itemView
            // Parses t as the top colour and b as the bottom colour, and the top-to-bottom
            // gradient replaces the card's background.
            val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(model.t), Color.parseColor(model.b)))
            gradientCard.background = gd
            view.setOnClickListener {
                listener.onGradientClick(model)
            }
        }
    }
}
