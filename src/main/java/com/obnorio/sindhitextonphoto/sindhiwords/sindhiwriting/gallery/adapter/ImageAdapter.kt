package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter

import android.arch.b.g
import android.support.v7.f.c_2
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.c.b.i
import com.bumptech.glide.e_2
import com.bumptech.glide.f.e
import com.obnorio.base.utility.isLowMemory
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Image

class ImageAdapter(private val activity: GalleryActivity) : g<Image, ImageAdapter.ImageViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : c_2.c_3<Image>() {
            override fun a(oldItem: Image, newItem: Image): Boolean {
                return oldItem.id == newItem.id
            }

            override fun b(oldItem: Image, newItem: Image): Boolean {
                return oldItem == newItem
            }
        }
    }

    val glideOptions: e = if (activity.isLowMemory()) {
        e().b(i.b).c(true).a(R.color.black).e()
    } else {
        e().a(R.color.black).e()
    }

    override fun b(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent)
    }

    override fun a(holder: ImageViewHolder, position: Int) {
        holder.bind(a(position))
    }

    inner class ImageViewHolder(private val parent: ViewGroup) : RecyclerView.x(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_image, parent, false)) {

        private val imageView: ImageView = itemView.findViewById(R.id.galleryItemImage)

        fun bind(image: Image?) {
            val url = if (image?.thumbnail == null || image?.thumbnail?.isEmpty() == true) image?.path else image?.thumbnail
            e_2.b(parent.context)
                    .a(url)
                    .a(glideOptions)
                    .a(e_2
                            .b(parent.context)
                            .a(image?.path)
                            .a(glideOptions))
                    .a(imageView)
            imageView.setOnClickListener {
                image?.apply {
                    activity.openImage(image.path)
                }
            }
        }
    }
}
