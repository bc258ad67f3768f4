/*
 * Holds one media-store image built from the current row of a cursor: its row position, ID,
 * display name, file path, MIME type, and a thumbnail path looked up by ID. Callers step through a
 * cursor and create one Image per row. The constructor reads the row but never advances or closes
 * the cursor. An exception partway through stops the filling, so later fields keep their null or
 * zero defaults.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper

class Image {
    /**
     * Unique ID for image
     */
    var id: Long = 0
        private set

    private var displayName: String? = null
    /**
     * Thumb path
     */
    var thumbnail: String? = null
        private set
    /**
     * Path of image
     */
    var path: String? = null
        private set

    private var position: Int = 0

    /**
     * Mime type on device
     */
    private var mimeType: String? = null

    constructor()

    constructor(context: Context, cursor: Cursor) {
        try {

            // This is the row index within the queried page, not within the whole gallery. For
            // example, the first row of a page fetched with OFFSET 40 records 0.
            this.position = cursor.position
            this.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            this.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
            this.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            this.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
            // This must run after the ID is read, because the lookup uses that ID.
            this.thumbnail = ShareHelper.getThumbnailPath(context, id)
        } catch (e: Exception) {
        }

    }

}
