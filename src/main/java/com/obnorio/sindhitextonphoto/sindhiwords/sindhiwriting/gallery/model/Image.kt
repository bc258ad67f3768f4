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

    constructor(context: Context, paramCursor: Cursor) {
        try {

            this.position = paramCursor!!.position
            this.id = paramCursor!!.getLong(paramCursor!!.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
            this.displayName = paramCursor!!.getString(paramCursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
            this.path = paramCursor!!.getString(paramCursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            this.mimeType = paramCursor!!.getString(paramCursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
            this.thumbnail = ShareHelper.getThumbnailPath(context, id)
        } catch (e: Exception) {
        }

    }

}
