/*
 * Describes one image folder from the device media store: its ID, display name, image count, and
 * the path and thumbnail of its newest image. The cursor constructor reads the ID and name from
 * the caller's current row. It then runs its own query for that folder's images, sorted newest
 * first, and takes the count and the first row. The empty constructor leaves the defaults in place
 * for callers that fill the public fields themselves.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper

class Bucket {
    /**
     * Unique ID for folder
     */
    var bucketId: Long = 0
        /**
         * Only the cursor constructor assigns the ID, so a Bucket built with the empty constructor
         * keeps 0.
         */
        private set
    /**
     * Name of folder
     */

    var name: String?=null
    /**
     * Number of images in folder
     */

    var count: Int=0
    /**
     * Thumb path
     */
    var thumbnail: String? = null
    /**
     * Path of image
     */
    var path: String? = null

    constructor() {

    }

    /**
     * The caller's cursor must sit on a row with BUCKET_ID and BUCKET_DISPLAY_NAME columns; it is
     * read here but neither moved nor closed.
     */
    constructor(context: Context, bucketCursor: Cursor) {
        var cursor: Cursor? = null
        try {
            this.bucketId = bucketCursor.getLong(bucketCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID))
            this.name = bucketCursor.getString(bucketCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
            val where: String = MediaStore.Images.ImageColumns.BUCKET_ID + "= ?"
            val args: Array<String> = arrayOf<String>(bucketId.toString() + "")
            // Sorting by DATE_ADDED descending makes the first row the folder's newest image.
            cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where, args, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")
            // If the query returns null or no rows, count stays 0 and thumbnail and path stay
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                // This counts every image in the folder, since the query has no limit.
                this.count = cursor.count
                this.thumbnail = ShareHelper.getThumbnailPath(context, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)))
                this.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
            }
        } catch (e: Exception) {
        } finally {
            // Only the cursor this constructor opened is closed here; any exception above leaves
            // the fields not yet assigned at their defaults.
            cursor?.close()
        }
    }

}
