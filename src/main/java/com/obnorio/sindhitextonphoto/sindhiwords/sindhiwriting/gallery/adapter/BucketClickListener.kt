/*
 * Callback through which a bucket row reports the Bucket the user tapped.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.adapter

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Bucket

interface BucketClickListener {
    fun onBucketClick(bucket: Bucket)
}
