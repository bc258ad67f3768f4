package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.e_2
import com.bumptech.glide.f.e
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Bucket

class ImageBucketAdapter(
        private val listener: BucketClickListener,
        private val items: ArrayList<Bucket>
) : RecyclerView.a_2<ImageBucketAdapter.BucketViewHolder>() {

    val glideOptions: e = e().a(R.color.black).e()

    override fun b(parent: ViewGroup, viewType: Int): BucketViewHolder {
        return BucketViewHolder(parent)
    }

    override fun a(holder: BucketViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun a(): Int {
        return items.size
    }

    inner class BucketViewHolder(private val parent: ViewGroup) : RecyclerView.x(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_bucket, parent, false)) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageItem)
        private val nameView: TextView = itemView.findViewById(R.id.textName)

        fun bind(bucket: Bucket) {
            val url = if (bucket.thumbnail == null || bucket.thumbnail?.isEmpty() == true) bucket.path else bucket.thumbnail
            e_2.b(itemView.context)
                    .a(url)
                    .a(glideOptions)
                    .a(e_2
                            .b(itemView.context)
                            .a(bucket.path)
                            .a(glideOptions))
                    .a(imageView)
            nameView.text = "${bucket.name} (${bucket.count})"
            itemView.setOnClickListener { listener.onBucketClick(bucket) }
        }
    }
}
