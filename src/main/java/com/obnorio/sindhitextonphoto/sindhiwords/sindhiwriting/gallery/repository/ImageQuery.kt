/*
 * Reads images and folders from the external images content URI. queryPage and queryBucketPage
 * each return one page of Images, newest first, by appending LIMIT and OFFSET to the sort-order
 * string and building one Image per row. buckets builds one Bucket per distinct folder row, then
 * prepends an all-images entry taken from a second, unfiltered query. Each Bucket also runs its
 * own query, so one read of buckets costs one query per folder plus two.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Bucket
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Image

class ImageQuery(private val context: Context) {

    fun queryPage(limit: Int, offset: Int): List<Image> {
        val images: ArrayList<Image>
        val cursor: Cursor?
        images = ArrayList()
        var where: String? = null
        var args: Array<String>? = null
        // With no selection, every image is included. For example, limit 20 and offset 40 give the
        // order "date_added DESC  LIMIT 20 OFFSET 40", which returns rows 41 to 60.
        cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where, args,"date_added DESC " + " LIMIT " + limit + " OFFSET " + offset)

            if (cursor != null) {
                // Starting before the first row, moveToNext visits every row. An empty cursor
                // yields an empty list, and a null cursor also returns an empty list.
                while (cursor.moveToNext()) {
                    val image = Image(context, cursor)
                    images.add(image)
                }
                cursor.close()
            }


        return images
    }

    fun queryBucketPage(bucketId: Long, limit: Int, offset: Int): List<Image> {
        val images: ArrayList<Image>
        val cursor: Cursor?
        images = ArrayList()
        // The folder ID is passed as a bound argument rather than placed into the selection text.
        val where: String = "bucket_id= ?"
        val args: Array<String>? = arrayOf<String>(bucketId.toString() + "")
        cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where, args, "date_added DESC  LIMIT " + limit + " OFFSET " + offset)

        if (cursor != null) {

            while (cursor.moveToNext()) {

                val image = Image(context, cursor)
                images.add(image)

            }
            cursor.close()
        }
        return images
    }

    /**
     * The getter reruns all its queries on every access and returns a new list each time.
     */
    val buckets: ArrayList<Bucket>
        get() {
            val cursor: Cursor?
            val listOfAllImages: ArrayList<Bucket>
            // Prefixing DISTINCT to the first projected column makes the rows unique by folder ID
            // and display name.
            val projection = arrayOf("DISTINCT " + MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)

            cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC")
            listOfAllImages = ArrayList()

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each Bucket reads the current row's ID and name, then queries that folder's
                    // count and newest image.
                    val bucket: Bucket = Bucket(context, cursor)
                    listOfAllImages.add(bucket)
                }
                cursor.close()
            }
            val cursors: Cursor? = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC ")
            if (cursors != null) {
                val all = Bucket()
                // The count is set even when there are no rows. The entry is only added when a
                // first row exists, so an empty media store produces no all-images entry.
                all.count = cursors.count
                if (cursors.moveToFirst()) {
                    all.name = context.getString(R.string.all_images)
                    all.thumbnail = ShareHelper.getThumbnailPath(context, cursors.getLong(cursors.getColumnIndexOrThrow(MediaStore.Images.Media._ID)))
                    all.path = cursors.getString(cursors.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    // Inserting at index 0 puts the all-images entry first in the list, and its
                    // bucketId stays 0.
                    listOfAllImages.add(0, all)
                }

                cursors.close()
            }

            return listOfAllImages
        }
}
