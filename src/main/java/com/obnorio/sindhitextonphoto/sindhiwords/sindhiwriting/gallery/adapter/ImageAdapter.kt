/*
 * Pages Image items into a grid of thumbnails and passes the path of a tapped image to
 * GalleryActivity.openImage. DiffUtil matches items by id and compares contents by equality, so a
 * refreshed page rebinds only the rows that changed. Each holder loads the thumbnail when there is
 * one, falls back to the full image path when the thumbnail is missing or empty, and also tries
 * the path when the thumbnail fails to load.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter

import android.arch.paging.PagedListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obnorio.base.utility.isLowMemory
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Image

class ImageAdapter(private val activity: GalleryActivity) : PagedListAdapter<Image, ImageAdapter.ImageViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Image>() {
            // Same id means same row; areContentsTheSame then decides whether that row needs
            // rebinding.
            override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Chosen once per adapter. On a low-memory device both the disk cache and the memory cache are
     * skipped, so each bind decodes the image from its source.
     */
    val glideOptions: RequestOptions = if (isLowMemory(activity)) {
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.black).centerCrop()
    } else {
        RequestOptions().placeholder(R.color.black).centerCrop()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // getItem returns null for a position the paged list has not loaded yet, so bind must
        // accept null.
        holder.bind(getItem(position))
    }

    inner class ImageViewHolder(private val parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_image, parent, false)) {

        private val imageView: ImageView = itemView.findViewById(R.id.galleryItemImage)!!

        fun bind(image: Image?) {
            // For example, a null or empty thumbnail loads path directly, while a non-empty
            // thumbnail is loaded first and path is tried only by the error request.
            val url = if (image?.thumbnail == null || image.thumbnail?.isEmpty() == true) image?.path else image.thumbnail
            Glide.with(parent.context)
                    .load(url)
                    .apply(glideOptions)
                    .error(Glide
                            .with(parent.context)
                            .load(image?.path)
                            .apply(glideOptions))
                    .into(imageView)
            imageView.setOnClickListener {
                // For a null item the click listener does nothing.
                image?.apply {
                    activity.openImage(image.path)
                }
            }
        }
    }
}
