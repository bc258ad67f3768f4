/*
 * Runs the editing screen. onCreate builds the action and layout lists, the asset pager and a
 * first background; after that, user choices arrive through the listener interfaces this activity
 * implements. Backgrounds all go into the one background ImageView. Each sticker and each text
 * becomes a new view on canvasLayout that can be dragged on its own. Results from the gallery,
 * camera and text screens come back through onActivityResult, keyed by the request codes in the
 * companion. Saving draws canvasLayout, so whatever its children show ends up in the JPEG.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import com.obnorio.base.ads.banner.BannerAdHelper
import com.obnorio.base.toast.showToast
import com.obnorio.base.utility.ImageLoader
import com.obnorio.base.utility.resolveIcon
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter.AssetClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter.TabPagerAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller.AssetFragment
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller.AssetListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.CategoryLoadListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader.CategoryLoader
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.EditorLayoutAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.EditorOptionAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.ItemClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.OptionClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.helper.TextStyler
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.TextOptions
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.controller.GalleryActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import java.io.File
import java.io.FileOutputStream

// The photo and background editor: a canvas with a background, texts and stickers, the asset tabs,
// the actions (gallery, camera, text, save) and the canvas layouts
class EditorActivity : AppCompatActivity(), AssetClickListener, AssetListener, CategoryLoadListener,
        OptionClickListener, ItemClickListener {

    lateinit var dialogBannerAd: BannerAdHelper
    private val categoryLoader = CategoryLoader()
    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var canvasLayout: FrameLayout
    private lateinit var background: ImageView
    /**
     * Set when the camera option is chosen and read when REQUEST_CAMERA returns, because that
     * result is loaded from this uri and not from the result intent.
     */
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        canvasLayout = findViewById(R.id.layoutCanvas)!!
        background = findViewById(R.id.imageBackground)!!

        dialogBannerAd = BannerAdHelper(this, 20)
        dialogBannerAd.adUnitIds.put(0, getString(R.string.admob_banner_other))
        dialogBannerAd.setAdData()

        // onOptionSelected matches the first string of each option, so renaming one here silently
        // disables its action.
        val options = arrayListOf(EditorOption("gallery", getString(R.string.gallery), "editor_gallery"),
                EditorOption("camera", getString(R.string.camera), "editor_camera"),
                EditorOption("text", getString(R.string.text), "editor_text"),
                EditorOption("save", getString(R.string.save), "editor_save"))
        setupList(R.id.listEditorOption, EditorOptionAdapter(this, this, options))
        // onItemSelected matches these ids, and any id other than portrait or landscape falls back
        // to square.
        val layouts = arrayListOf(EditorOption("square", getString(R.string.square), "layout_square"),
                EditorOption("portrait", getString(R.string.portrait), "layout_portrait"),
                EditorOption("landscape", getString(R.string.landscape), "layout_landscape"))
        setupList(R.id.listEditorLayout, EditorLayoutAdapter(this, layouts))
        // Posted so that the canvas's parent has been laid out first; run directly, the parent's
        // width and height would still be 0 and the canvas would be sized 0 by 0.
        canvasLayout.post { onItemSelected(layouts[0]) }

        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        tabLayout = findViewById(R.id.tabLayout)!!
        // Each addCategory call adds one page here and one tab, so tab i and page i always hold
        // the same category.
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(EditorPageListener(tabLayout))
        tabLayout.addOnTabSelectedListener(EditorTabListener(viewPager))
        categoryLoader.listener = this
        categoryLoader.loadCategories(this)
        viewPager.adapter = pagerAdapter

        // In text_color mode the canvas opens on the first entries of the two gradient arrays;
        // otherwise it opens on the b1 background model.
        if (intent.getStringExtra("mode") == "text_color") {
            onGradientClick(AssetItem().apply {
                t = resources.getStringArray(R.array.asset_gradient_t)[0]
                b = resources.getStringArray(R.array.asset_gradient_b)[0]
            })
        } else {
            onBackgroundSelected(AssetModel("b1", "b1", "b1", -1, 1))
        }
    }

    private fun setupList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)!!
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun onCategoriesLoaded(categories: ArrayList<AssetUri>) {
        // The two arrays are parallel: a category's title is the name at the index where its k
        // sits in asset_category_key. A k missing from that array gives index -1, and the lookup
        // throws.
        val keys = resources.getStringArray(R.array.asset_category_key).toList()
        val names = resources.getStringArray(R.array.asset_category_name)
        for (category in categories.sortedBy { it.o }) {
            addCategory(category, names[keys.indexOf(category.k)])
        }
    }

    override fun onCategoryLoaded(category: AssetUri) {
        // notifyDataSetChanged makes the pager pick up the page that addCategory just added.
        addCategory(category, category.n)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun addCategory(category: AssetUri, title: String) {
        val fragment = AssetFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("data", category)
            putInt("mode", 0)
        }
        pagerAdapter.addFragment(fragment)
        tabLayout.addTab(tabLayout.newTab().setText(title))
    }

    // Backgrounds and stickers: a saved download is a local file, the others resolve by their source
    private fun imageSource(model: AssetModel): Any? =
            if (File(model.i).exists()) File(model.i) else resolveIcon(this, model.s, model.i)

    /**
     * Serves the initial, picked and downloaded backgrounds; it replaces any gradient, since both
     * use the same ImageView.
     */
    override fun onBackgroundSelected(model: AssetModel) {
        ImageLoader.with(this).load(imageSource(model)).into(background)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string; the fill runs
     * from the first colour at the top to the second at the bottom.
     */
    override fun onGradientClick(item: AssetItem) {
        background.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(item.t), Color.parseColor(item.b))))
    }

    /**
     * Every click adds a new sticker, a square of sticker_size pixels at the canvas's top-left
     * corner, which can then be dragged away.
     */
    override fun onItemClick(model: AssetModel) {
        val sticker = ImageView(this)
        val size = resources.getDimensionPixelSize(R.dimen.sticker_size)
        ImageLoader.with(this).load(imageSource(model)).into(sticker)
        addToCanvas(sticker, FrameLayout.LayoutParams(size, size))
    }

    override fun onAssetReady(item: AssetModel) = onBackgroundSelected(item)

    override fun onAssetApplied(item: AssetModel) = onItemClick(item)

    override fun onOptionSelected(editorOption: EditorOption) {
        // An id not listed here does nothing.
        when (editorOption.id) {
            "gallery" -> startActivityForResult(Intent(this, GalleryActivity::class.java), REQUEST_GALLERY)
            "camera" -> cameraUri = ShareHelper.captureImage(this)
            "text" -> startActivityForResult(Intent(this, EditorTextActivity::class.java), REQUEST_TEXT)
            "save" -> save()
        }
    }

    // The canvas takes the largest size of the chosen shape that fits inside its area
    override fun onItemSelected(editorOption: EditorOption) {
        // The width is the smaller of the area's width and the width the ratio allows at full
        // height. For example, portrait in a 1080 by 1500 area gives min(1080, 1125) = 1080 wide
        // and 1440 high. Landscape in 1080 by 700 gives min(1080, 933) = 933 wide and 699 high,
        // because integer division truncates.
        val area = canvasLayout.parent as View
        val (shapeWidth, shapeHeight) = when (editorOption.id) {
            "portrait" -> 3 to 4
            "landscape" -> 4 to 3
            else -> 1 to 1
        }
        val params = canvasLayout.layoutParams
        params.width = minOf(area.width, area.height * shapeWidth / shapeHeight)
        params.height = params.width * shapeHeight / shapeWidth
        canvasLayout.layoutParams = params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the canvas unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_GALLERY -> ImageLoader.with(this).load(data?.getParcelableExtra<Uri>("data")).into(background)
            REQUEST_CAMERA -> ImageLoader.with(this).load(cameraUri).into(background)
            // Missing data adds nothing; data of any type other than TextOptions makes the cast
            // throw.
            REQUEST_TEXT -> (data?.getSerializableExtra("data") as TextOptions?)?.let { addText(it) }
        }
    }

    private fun addText(options: TextOptions) {
        // Empty text adds no view at all.
        if (options.text.isEmpty()) return
        val styler = TextStyler(options)
        val textView = TextView(this)
        textView.text = styler.buildStyledText()
        textView.setTextColor(options.textColor)
        textView.alpha = options.alpha
        // Taken as scaled pixels, the unit that setTextSize(float) uses.
        textView.textSize = 32f
        if (options.fontPath.isNotEmpty()) {
            // The font is set before the measuring below, so the gradient width matches the glyphs
            // that are actually drawn.
            textView.typeface = Typeface.createFromAsset(assets, options.fontPath)
        }
        if (options.shadowEnabled) {
            textView.setShadowLayer(options.shadowRadius, options.shadowDx, options.shadowDy, options.shadowColor)
        }
        if (options.gradientEnabled) {
            // textWidth must be written before buildGradient, which stretches the colours from 0
            // to that width. For example, 240 px of text gets the end colour at x = 240, held
            // beyond that point.
            options.textWidth = Layout.getDesiredWidth(textView.text, textView.paint)
            textView.paint.shader = styler.buildGradient()
        }
        addToCanvas(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addToCanvas(view: View, params: FrameLayout.LayoutParams) {
        // Per-view offset between the view's position and the finger. For example, a view at x 100
        // touched at rawX 250 gives dx -150; moving the finger to 300 puts the view at 150, so it
        // follows the finger one to one.
        var dx = 0f
        var dy = 0f
        view.setOnTouchListener { v, event ->
            if (event.pointerCount == 1) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        dx = v.x - event.rawX
                        dy = v.y - event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.x = event.rawX + dx
                        v.y = event.rawY + dy
                    }
                }
            }
            // Returning true for every event keeps the move events coming after the down. It also
            // keeps the touch from reaching the views underneath, and touches with two or more
            // fingers are consumed without any effect.
            true
        }
        canvasLayout.addView(view, params)
    }

    // Draws the canvas into a JPEG of the app's pictures folder, lists it in the media store, and shows it
    private fun save() {
        try {
            // showToast returns Unit, so this shows the error and leaves save in one step.
            val file = ShareHelper.createImageFile(this, getString(R.string.app_name)) ?: return showToast(R.string.save_error)
            // A canvas of 0 width or height makes createBitmap throw, which ends in the catch
            // below.
            val bitmap = Bitmap.createBitmap(canvasLayout.width, canvasLayout.height, Bitmap.Config.ARGB_8888)
            canvasLayout.draw(Canvas(bitmap))
            // check turns a false result from compress into an IllegalStateException, so a failed
            // write also ends in the error toast; use closes the stream in either case.
            check(FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) })
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is in seconds, hence the division by 1000.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // The File goes in as a Serializable extra.
            startActivity(Intent(this, SaveImageActivity::class.java).putExtra("data", file))
        } catch (e: Exception) {
            Crashlytics.logException(e)
            showToast(R.string.save_error)
        }
    }

    override fun onDestroy() {
        categoryLoader.release()
        dialogBannerAd.destroy()
        ShareHelper.clearTempFiles(this)
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_GALLERY = 1
        const val REQUEST_CAMERA = 2
        private const val REQUEST_TEXT = 3
    }
}
