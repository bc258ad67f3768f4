/*
 * Shows a dialog that previews an asset passed in its arguments and lets the user confirm it once
 * the asset has loaded. The host sets a listener and the fragment arguments "data" and "uri".
 * onViewCreated draws the preview and leaves the download button in endless mode at 50;
 * onItemLoaded later stores the asset and raises the button to 100. A download click reaches the
 * listener only at 100, and every exit clears the ad container before dismissing.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dd.processbutton.iml.ActionProcessButton
import com.obnorio.base.utility.toFullUrl
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.AssetItemListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity

class AssetDownloadDialog : DialogFragment(), AssetItemListener {

    /**
     * Cleared in onDestroy so the dialog keeps no reference to its host after it is gone.
     */
    private var listener: AssetListener? = null
    private var uri: AssetUri? = null
    /**
     * Set only by onItemLoaded, not from the arguments; onDownloadClicked needs it non-null to
     * notify the listener.
     */
    private var asset: AssetModel? = null

    fun setListener(listener: AssetListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.asset_download_dialog, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the title bar so only the inflated layout shows.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val asset = arguments?.getParcelable<AssetModel>("data")
        uri = arguments?.getParcelable<AssetUri>("uri")
        view.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.setMode(ActionProcessButton.Mode.ENDLESS)
        view.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.progress = 50
        if (asset != null) {
            // Prefers t and falls back to i when t is empty, e.g. t "" and i "x.png" loads "x.png"
            // after toFullUrl.
            val url = if (!asset.t.isEmpty()) asset.t else asset.i
            Glide.with(this).load(url.toFullUrl()).into(view.findViewById<ImageView>(R.id.imageAsset)!!)
        }
        view.findViewById<TextView>(R.id.textCancel)!!.setOnClickListener { _ ->
            view.findViewById<FrameLayout>(R.id.adLayout)!!.removeAllViews()
            dismiss()
        }
        view.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.setOnClickListener { _ ->
            onDownloadClicked()
        }
    }

    fun onDownloadClicked() {
        // Progress 100 is the ready signal set by onItemLoaded; at the initial 50 the click skips
        // the listener and only dismisses.
        if (view!!.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.progress == 100
            && activity != null && asset != null) {
            // Only a k of exactly "b" calls onAssetReady; any other value, or a null uri, calls
            // onAssetApplied.
            if (uri?.k == "b") {
                listener?.onAssetReady(asset!!)
            } else {
                listener?.onAssetApplied(asset!!)
            }
        }
        view!!.findViewById<FrameLayout>(R.id.adLayout)!!.removeAllViews()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Stretches the dialog to the full display width and lets its height follow the content.
        dialog?.window?.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only an EditorActivity host binds a banner ad into adLayout.
        if (activity is EditorActivity) {
            (activity as EditorActivity).dialogBannerAd.bind(view!!.findViewById<FrameLayout>(R.id.adLayout))
        }
    }

    override fun onItemLoaded(asset: AssetModel) {
        this.asset = asset
        // The view is touched only while the fragment is added; the asset is stored either way.
        if (isAdded) {
            view!!.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.progress = 100
            view!!.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.isEnabled = true
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }
}
