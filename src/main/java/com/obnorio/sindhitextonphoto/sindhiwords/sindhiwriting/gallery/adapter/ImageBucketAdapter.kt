/*
 * Lists image buckets from a given list, with each row showing a cover picture and the text "name
 * (count)", and reports a row click to the BucketClickListener. The cover uses the bucket's
 * thumbnail when it is non-empty and falls back to the bucket path. The same fallback applies when
 * the thumbnail is missing and when it fails to load. The adapter reads the list by index and size
 * on every bind, so its contents decide what each row shows.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Bucket

class ImageBucketAdapter(
        private val listener: BucketClickListener,
        private val items: ArrayList<Bucket>
) : RecyclerView.Adapter<ImageBucketAdapter.BucketViewHolder>() {

    val glideOptions: RequestOptions = RequestOptions().placeholder(R.color.black).centerCrop()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        return BucketViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BucketViewHolder(private val parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_bucket, parent, false)) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageItem)!!
        private val nameView: TextView = itemView.findViewById(R.id.textName)!!

        fun bind(bucket: Bucket) {
            val url = if (bucket.thumbnail == null || bucket.thumbnail?.isEmpty() == true) bucket.path else bucket.thumbnail
            Glide.with(itemView.context)
                    .load(url)
                    .apply(glideOptions)
                    .error(Glide
                            .with(itemView.context)
                            .load(bucket.path)
                            .apply(glideOptions))
                    .into(imageView)
            // For example, a bucket named Camera with count 12 shows "Camera (12)".
            nameView.text = "${bucket.name} (${bucket.count})"
            // The listener is set again on every bind, so a recycled row reports the bucket it
            // currently shows.
            itemView.setOnClickListener { listener.onBucketClick(bucket) }
        }
    }
}
