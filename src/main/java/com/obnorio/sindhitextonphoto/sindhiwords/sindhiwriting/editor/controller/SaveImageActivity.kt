/*
 * Shows a saved image file and offers actions on it: sharing to chosen apps, setting it as
 * wallpaper, and viewing it in an overlay. The File arrives as the serializable "data" extra on
 * first launch, and afterwards it is restored from the bundle that onSaveInstanceState writes
 * under the same key. Layout clicks call share, openImage and back. Both back and the system back
 * key go through exit, which first hides an open overlay and only on a later press sets RESULT_OK
 * and finishes. The banner helper is obtained from App in onCreate, bound in onStart and released
 * in exit and onDestroy.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.apps.AppListController
import com.obnorio.base.toast.ToastUtils
import com.obnorio.base.utility.isPackageInstalled
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.App
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.SocialPackages
import kotlinx.android.synthetic.main.activity_save_image.*
import java.io.File

class SaveImageActivity : AppCompatActivity() {

    private var adHelper: BannerAdHelper? = null
    private var imageFile: File? = null
    /**
     * A transparent placeholder shared by the preview load and the overlay load, so nothing shows
     * until the file decodes.
     */
    private val glideOptions = RequestOptions().placeholder(android.R.color.transparent)
    private var actionsView: AppListController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_image)
        // A restored bundle takes priority over the intent, so recreating the activity keeps the
        // same file.
        if (savedInstanceState != null) {
            imageFile = savedInstanceState.getSerializable("data") as File
        } else {
            val tmpFile = intent.getSerializableExtra("data")
            if (tmpFile == null) {
                ToastUtils.showToast(this, R.string.invalid_image)
                finish()
            } else {
                imageFile = tmpFile as File
            }
        }
        Glide.with(this)
                .load(imageFile)
                .apply(glideOptions)
                .into(imageSave)
        setupActionLayout()
        adHelper = (application as App).getBanner(this)
    }

    private fun setupActionLayout() {
        // The container is emptied first so it holds only the views that the new controller adds.
        layoutAction.removeAllViews()
        actionsView = AppListController(this, layoutAction)
        actionsView?.load()
    }

    override fun onStart() {
        super.onStart()
        adHelper?.bind(adBottom, this)
    }

    /**
     * Click handler for the sharing buttons, chosen by view id; an id that matches no branch does
     * nothing. Any exception from building the Uri or starting the share is logged to Crashlytics
     * and not rethrown.
     */
    fun share(view: View) {
        try {
            if (imageFile != null) {
                val fileUri = ShareHelper.getUriForFile(this, imageFile!!)
                when (view.id) {
                    R.id.wallpaper -> setAsWallpaper(fileUri)
                    R.id.more -> ShareHelper.shareImage(this, fileUri)
                    R.id.facebook -> {
                        // Uses the regular Facebook package when it is installed, and otherwise
                        // uses the Lite package name.
                        val fbName = if (isPackageInstalled(this, SocialPackages.facebookPackage)) SocialPackages.facebookPackage else SocialPackages.facebookLitePackage
                        ShareHelper.shareImageToPackage(this, fileUri, fbName)
                    }
                    R.id.whatsapp -> ShareHelper.shareImageToPackage(this, fileUri, SocialPackages.whatsappPackage)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    /**
     * Click handler that makes the overlay visible if needed and loads the same file into it; it
     * does nothing when no file is set.
     */
    fun openImage(view: View) {
        if (imageFile != null) {
            if (imageOverlay.visibility != View.VISIBLE) {
                imageOverlay.visibility = View.VISIBLE
            }
            Glide.with(this)
                    .load(imageFile)
                    .apply(glideOptions)
                    .into(imageOverlay)
        }
    }

    fun back(view: View) {
        exit()
    }

    /**
     * Offers the image through a chooser to apps that accept ACTION_ATTACH_DATA, such as wallpaper
     * setters; the read grant lets the receiving app open the content Uri.
     */
    private fun setAsWallpaper(fileUri: Uri) {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setDataAndType(fileUri, "image/*")
        intent.putExtra("jpg", "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.set)), 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("data", imageFile)
        super.onSaveInstanceState(outState)
    }

    /**
     * Two-step exit: an open overlay is only hidden, and only when it is already gone does the
     * activity return its result, release the banner and finish.
     */
    private fun exit() {
        if (imageOverlay.visibility != View.GONE) {
            imageOverlay.visibility = View.GONE
        } else {
            val intent = Intent()
            // The caller gets RESULT_OK with the int extra "data" set to 0.
            intent.putExtra("data", 0)
            setResult(Activity.RESULT_OK, intent)
            val adBanner = adBottom
            if (adBanner != null && adBanner.childCount > 0) {
                adBanner.removeAllViews()
            }
            adHelper?.detach()
            finish()
        }
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Clears the ad views, the banner helper and the app-list controller so none outlive the
     * activity. This also runs after exit has cleared them, so each step tolerates state that is
     * already null or empty.
     */
    override fun onDestroy() {
        val adBanner = adBottom
        if (adBanner != null && adBanner.childCount > 0) {
            adBanner.removeAllViews()
        }
        adHelper = null
        actionsView?.release()
        actionsView = null
        super.onDestroy()
    }
}
