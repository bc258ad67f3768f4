/*
 * Collects helpers for sharing the app or an image through ACTION_SEND, converting dp to pixels,
 * building FileProvider URIs, querying MediaStore and creating image files. The camera path runs
 * captureImage, then createHiddenImageFile, then getUriForFile. It then starts the capture with
 * REQUEST_CAMERA and returns the URI for the caller to read when the result arrives. saveBitmap
 * writes into the same private "Files" folder, and clearTempFiles empties it. createImageFile
 * instead uses a public Pictures subfolder, or internal storage when external storage is not
 * mounted.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.TypedValue
import com.crashlytics.android.Crashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.base.toast.showToast
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShareHelper {

    fun subscribeToTopic(topic: String) {
        // setSubscribe(false) is written only when the subscription task succeeds; a failed task
        // leaves the preference as it was.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                SharedPrefManager.getInstance().setSubscribe(false)
            }
        }
    }

    fun shareApp(context: Context) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        // The shared text joins share_desc, touch_to_install and a fixed link, with no separator
        // between the two strings.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_desc) + context.getString(R.string.touch_to_install) + " https://share.example/app")
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_using)))
    }

    fun dpToPx(context: Context, dp: Float): Float {
        // Scales by display density, e.g. 16dp on a density of 2.0 gives 32f.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun shareImageToPackage(context: Activity, imageUri: Uri, packageName: String?) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            // With a null or empty package the intent is not pinned, and no chooser is shown. A
            // missing target app raises an exception that becomes the not-found toast.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // The grant lets the receiving app read a content URI such as one from getUriForFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            context.showToast(R.string.applicaton_not_found)
        }

    }

    fun shareImage(context: Activity, imageUri: Uri) {
        // Always goes through a chooser and has no catch, so a failure to start reaches the
        // caller.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)))
    }

    fun getUriForFile(context: Activity, file: File): Uri {
        // The authority must match a FileProvider declared for the app, and the file must sit
        // under a path that provider exposes, or the call throws.
        return FileProvider.getUriForFile(context, "com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.fileprovider", file)
    }

    fun getBucketId(resolver: ContentResolver, path: String): Long? {
        var bucketId: Long? = null
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val strings = arrayOf(MediaStore.Images.ImageColumns.BUCKET_ID)
            // The first row whose DATA column equals the given path supplies the bucket id. No
            // row, a null cursor or any exception leaves null.
            cursor = resolver.query(uri, strings, MediaStore.Images.ImageColumns.DATA + "=?",
                    arrayOf(path), null)
            if (cursor!!.moveToFirst()) {
                val bucketIdCol = cursor.getColumnIndex(
                        MediaStore.Images.ImageColumns.BUCKET_ID)
                bucketId = cursor.getLong(bucketIdCol)
            }
        } catch (e: Exception) {
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return bucketId
    }

    fun getPublicFolder(folderName: String): String {
        // Yields Pictures/folderName on shared storage, created if needed; an empty string signals
        // that mkdirs failed.
        val path = File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName)
        if (!path.exists()) {
            if (!path.mkdirs()) {
                return ""
            }
        }
        return path.absolutePath
    }

    private val isExternalStorageMounted: Boolean
        get() {
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

    fun createImageFile(context: Context, folderName: String): File? {
        var path = ""
        // Names have one-second resolution, so two calls within the same second return the same
        // path.
        val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        if (isExternalStorageMounted) {
            val folder = getPublicFolder(folderName)
            if (folder.isNotEmpty()) path = "$folder${File.separator}$timeStamp.jpg"
        } else {
            path = "${context.filesDir.path}${File.separator}$timeStamp.jpg"
        }
        // Null is returned only when the public folder could not be created.
        return if (TextUtils.isEmpty(path)) {
            null
        } else File(path)
    }

    fun captureImage(activity: AppCompatActivity): Uri? {
        var uri: Uri? = null
        try {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With no camera app the method returns null without a toast. If
            // startActivityForResult throws after the URI is built, that URI is still returned.
            if (captureIntent.resolveActivity(activity.packageManager) != null) {
                val imageFile = createHiddenImageFile(activity)
                if (null != imageFile) {
                    uri = getUriForFile(activity, imageFile)
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    activity.startActivityForResult(captureIntent, EditorActivity.REQUEST_CAMERA)
                } else {
                    activity.showToast(R.string.camera_error)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        return uri
    }

    // Temporary images live in the app's private pictures folder under "Files"
    private fun createHiddenImageFile(context: Context): File? {
        var imageFile: File? = null
        try {
            // Returns null when the external files directory is unavailable, when "Files" cannot
            // be created, or on any exception. Names use the current millisecond.
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (null != storageDir) {
                val path = File("${storageDir.path}/Files")
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        return null
                    }
                }
                val fileName = "Img_${System.currentTimeMillis()}.nomedia"
                imageFile = File("${path.path}${File.separator}$fileName")
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        return imageFile
    }

    fun clearTempFiles(context: Context) {
        try {
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // A null storage directory or a null listing throws, and the exception is ignored.
            // Only direct children are deleted, and File.delete fails on a non-empty subdirectory.
            val dirPath = "${storageDir!!.path}/Files"
            val path = File(dirPath)
            if (path.exists() && path.isDirectory) {
                for (child in path.listFiles()) child.delete()
            }
        } catch (ignored: Exception) {
        }
    }

    fun getThumbnailPath(context: Context, imageId: Long): String {
        var cursor: Cursor? = null
        var path = ""
        try {
            cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                    context.contentResolver,
                    imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null)
            // An empty string is returned when no mini thumbnail exists or the query fails.
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                val dataPos = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)
                path = cursor.getString(dataPos)
            }
        } catch (ignored: Exception) {
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return path
    }

    fun saveBitmap(context: Context, image: Bitmap): File? {
        val file = createHiddenImageFile(context)
        if (null != file) {
            try {
                // Stored as JPEG at quality 70. A false compress result or a write exception
                // returns null, and null also comes back when no file could be created.
                FileOutputStream(file).use { fOut ->
                    if (!image.compress(Bitmap.CompressFormat.JPEG, 70, fOut)) return null
                }
            } catch (e: Exception) {
                return null
            }
        }
        return file
    }
}
