/*
 * Lets the user edit a piece of text and adjust its color, opacity, 3D shadow, style, decoration,
 * gradient and font, then returns all choices to the caller as a TextOptions. Taps in the option
 * grid arrive in onTextItemSelected, which either switches mode (text color, background color, 3D
 * shadow) and shows the matching seek bars, or changes settings and refreshes the adapter. The
 * seek bars and color slider write into settings and update the EditText at once. The shared state
 * is settings together with textBuilder, which is always recreated alongside it.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper
import com.obnorio.base.utility.hideKeyboard
import com.obnorio.base.utility.setStatusBarColor
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.EditorTextAdapter
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter.TextItemClickListener
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.TextOptions
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.helper.TextStyler
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.view.ColorSeekBar

class EditorTextActivity : AppCompatActivity(), TextItemClickListener {
    private lateinit var adapter: EditorTextAdapter
    /**
     * Readable by others but reassigned only here, by the "clear" option, which replaces it with a
     * fresh TextOptions.
     */
    var settings: TextOptions = TextOptions()
        private set
    /**
     * Built from the current settings; the "clear" branch creates a new one right after replacing
     * settings, so keep the two paired.
     */
    private var textBuilder: TextStyler = TextStyler(settings)
    /**
     * Counts font taps; taken modulo 7, where 0 means the default typeface.
     */
    private var fontIndex = 0
    /**
     * Starts at -1 so the first gradient tap increments it to 0 and picks the first gradient.
     */
    private var gradientIndex = -1
    /**
     * Filled once in onCreate from three parallel string arrays.
     */
    private val gradientItems = ArrayList<AssetItem>()

    /**
     * Pairs the id and icon arrays by position; the icon array needs at least as many entries as
     * the id array, or indexing throws. The ids are the strings matched in onTextItemSelected.
     */
    private fun loadOptions(): ArrayList<EditorOption> {
        val options = ArrayList<EditorOption>()
        val ids = this.resources.getStringArray(R.array.editor_text_id)
        val icons = this.resources.getStringArray(R.array.editor_text_icon)

        for (i in ids.indices) {
            val id = ids[i]
            val icon = icons[i]
            val editTextOption = EditorOption(id, "", icon)
            options.add(editTextOption)
        }

        return options
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_editor_text)

        setStatusBarColor(this, Color.BLACK)

        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = getString(R.string.text)

        // Lays the options out as a grid of 5 columns.
        findViewById<RecyclerView>(R.id.listOption)!!.layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.listOption)!!.setHasFixedSize(true)

        val letter = getString(R.string.letter)
        val options = loadOptions()
        adapter = EditorTextAdapter(this, letter, options)
        findViewById<RecyclerView>(R.id.listOption)!!.adapter = adapter

        // The slider color goes to the shadow when 3D mode is on, to the background when
        // backgroundMode is 1 (the styled text is rebuilt), otherwise straight to the text color.
        findViewById<ColorSeekBar>(R.id.colorSlider)!!.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
                if (settings.shadowEnabled) {
                    settings.shadowColor = color
                    applyShadow()
                } else {
                    if (settings.backgroundMode == 1) {
                        this@EditorTextActivity.settings.backgroundColor = color
                        insertGeneratedText()
                    } else {
                        this@EditorTextActivity.settings.textColor = color
                        findViewById<EditText>(R.id.editText)!!.setTextColor(color)
                    }
                }
            }
        })

        // This bar does two jobs. In 3D mode it sets the horizontal shadow offset: progress 50
        // gives 0, 70 gives 10 and 0 gives -25. Otherwise it sets opacity, for example progress 40
        // gives alpha 0.4.
        findViewById<VerticalSeekBar>(R.id.seekBarAlpha)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (settings.shadowEnabled) {
                    settings.shadowDx = (progress - 50).toFloat() / 2.0f
                    applyShadow()
                } else {
                    settings.setOpacity(progress)
                    findViewById<EditText>(R.id.editText)!!.alpha = progress.toFloat() / 100.0f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Only affects the shadow, using the same mapping as the alpha bar: progress 50 gives a
        // vertical offset of 0, and 90 gives 20.
        findViewById<VerticalSeekBar>(R.id.seekBarHeight)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                settings.shadowDy = (progress - 50).toFloat() / 2.0f
                applyShadow()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // The progress value is used directly as the shadow blur radius.
        findViewById<VerticalSeekBar>(R.id.seekBarRadius)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                settings.shadowRadius = progress.toFloat()
                applyShadow()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // Top and bottom colors are read by the same index as the ids, so both arrays need at
        // least as many entries as the ids array.
        val gradients = this.resources.getStringArray(R.array.asset_gradient_id)
        val top = this.resources.getStringArray(R.array.asset_gradient_t)
        val bottom = this.resources.getStringArray(R.array.asset_gradient_b)
        var i = 0
        for (name in gradients) {
            val gradientItem = AssetItem()
            gradientItem.k = name
            gradientItem.t = top[i]
            gradientItem.b = bottom[i]
            gradientItems.add(gradientItem)
            i++
        }

        // Hide the seek bars while the soft keyboard takes up the screen
        val activityRootView = findViewById<RelativeLayout>(R.id.rootLayout)
        // Compares the window's root height with this layout's height; a gap of more than 200dp is
        // treated as the keyboard being open.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val heightDiff: Int = findViewById<RelativeLayout>(R.id.rootLayout)!!.rootView.height - findViewById<RelativeLayout>(R.id.rootLayout)!!.height
            if (heightDiff > ShareHelper.dpToPx(this@EditorTextActivity, 200f)) {
                if (findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility != View.GONE) {
                    findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility = View.GONE
                }
            } else {
                if (findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility != View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility = View.VISIBLE
                }
            }
        }
        activityRootView!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Clears the field, then appends the text built from settings plus a trailing space. This runs
     * after every style, decoration, background or gradient change.
     */
    private fun insertGeneratedText() {
        findViewById<EditText>(R.id.editText)!!.setText("")
        findViewById<EditText>(R.id.editText)!!.append(this.textBuilder.buildStyledText())
        findViewById<EditText>(R.id.editText)!!.append(" ")
    }

    /**
     * Copies the trimmed field text into settings first, so every option, including "done", sees
     * the latest text.
     */
    override fun onTextItemSelected(option: EditorOption, position: Int) {
        settings.text = findViewById<EditText>(R.id.editText)!!.text.toString().trim()

        when (option.id) {
            "done" -> {
                finishWithResult()
                return
            }
            "close" -> {
                // Empties the text so the caller receives a result with no text.
                settings.text = ""
                finishWithResult()
                return
            }
            "bg_color" -> {
                hideKeyboard(this, findViewById<EditText>(R.id.editText)!!)
                hideExtraSeekBars()
                // Background mode 1 routes the color slider to the background color.
                settings.backgroundMode = 1
                return
            }
            "color" -> {
                hideKeyboard(this, findViewById<EditText>(R.id.editText)!!)
                hideExtraSeekBars()
                settings.backgroundMode = 0
                return
            }
            "three_d" -> {
                hideKeyboard(this, findViewById<EditText>(R.id.editText)!!)
                clearShader()
                // Shadow mode is switched on before the alpha bar is moved. If the value changes,
                // its listener then treats progress 50 as a shadow offset of 0 rather than as an
                // opacity.
                settings.shadowEnabled = true
                findViewById<VerticalSeekBar>(R.id.seekBarAlpha)!!.progress = 50
                settings.shadowColor = Color.YELLOW
                showColorSlider()
                if (findViewById<VerticalSeekBarWrapper>(R.id.seekBarHeightWrapper)!!.visibility != View.VISIBLE) {
                    findViewById<VerticalSeekBarWrapper>(R.id.seekBarHeightWrapper)!!.visibility = View.VISIBLE
                }

                if (findViewById<VerticalSeekBarWrapper>(R.id.seekBarRadiusWrapper)!!.visibility != View.VISIBLE) {
                    findViewById<VerticalSeekBarWrapper>(R.id.seekBarRadiusWrapper)!!.visibility = View.VISIBLE
                }
                return
            }
        }

        // The options below act only when there is text. They hide the seek bars and leave 3D
        // mode.
        if (settings.text.length > 0) {
            if (findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility != View.GONE) {
                findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility = View.GONE
            }

            this.settings.shadowEnabled = false

            when (option.id) {
                "clear" -> {
                    // Resets the view's typeface, shader, shadow and color, then swaps in fresh
                    // settings and a new styler and clears the adapter's selection.
                    findViewById<EditText>(R.id.editText)!!.setText("")
                    findViewById<EditText>(R.id.editText)!!.typeface = null
                    if (this.settings.gradientEnabled) {
                        findViewById<EditText>(R.id.editText)!!.paint.shader = null
                    }
                    findViewById<EditText>(R.id.editText)!!.setShadowLayer(0f, 0f, 0f, Color.WHITE)
                    findViewById<EditText>(R.id.editText)!!.setTextColor(Color.WHITE)
                    this.settings = TextOptions()
                    textBuilder = TextStyler(this.settings)
                    adapter.resetSelection()
                }
                "style" -> {
                    // Increments the style counter in settings. The option's value is incremented
                    // alongside it, so the adapter can show the current step.
                    this.settings.style = this.settings.style + 1
                    option.value = option.value + 1
                    adapter.updateItem(position)
                    insertGeneratedText()
                }
                "line" -> {
                    this.settings.decoration = this.settings.decoration + 1
                    option.value = option.value + 1
                    adapter.updateItem(position)
                    insertGeneratedText()
                }
                "gradient" -> {
                    // Cycles through the first 10 gradients, so gradientItems needs at least 10
                    // entries. For example, the 11th tap gives gradientIndex 10 and index 0.
                    this.gradientIndex++
                    val currentIndex = this.gradientIndex % 10
                    val selectedGradient = this.gradientItems[currentIndex]
                    // The gradient's top and bottom colors are copied both into settings and into
                    // the adapter, so the option icon shows the same gradient.
                    this.settings.gradientStartColor = selectedGradient.t
                    this.settings.gradientEndColor = selectedGradient.b
                    applyGradient()
                    adapter.startColor = selectedGradient.t
                    adapter.endColor = selectedGradient.b
                    adapter.updateItem(position)
                }
                "font" -> {
                    // The first tap gives 1 and loads fonts/1.ttf from assets. The seventh tap
                    // gives 7 % 7 = 0, which clears fontPath and restores the default typeface.
                    this.fontIndex++
                    val currentIndex = this.fontIndex % 7
                    if (currentIndex == 0) {
                        settings.fontPath = ""
                        findViewById<EditText>(R.id.editText)!!.typeface = null
                    } else {
                        settings.fontPath = "fonts/${currentIndex}.ttf"
                        findViewById<EditText>(R.id.editText)!!.typeface = Typeface.createFromAsset(this.assets, settings.fontPath)
                    }
                    option.value = currentIndex
                    adapter.updateItem(position)
                }
            }
        }
    }

    /**
     * Leaves 3D mode by dropping any gradient and turning the shadow flag off before setting the
     * alpha bar to 100. The bar's listener then treats the value as full opacity. The height and
     * radius bars are made INVISIBLE rather than GONE, so they keep their space.
     */
    private fun hideExtraSeekBars() {
        clearShader()
        this.settings.shadowEnabled = false
        findViewById<VerticalSeekBar>(R.id.seekBarAlpha)!!.progress = 100
        showColorSlider()
        if (findViewById<VerticalSeekBarWrapper>(R.id.seekBarHeightWrapper)!!.visibility != View.INVISIBLE) {
            findViewById<VerticalSeekBarWrapper>(R.id.seekBarHeightWrapper)!!.visibility = View.INVISIBLE
        }
        if (findViewById<VerticalSeekBarWrapper>(R.id.seekBarRadiusWrapper)!!.visibility != View.INVISIBLE) {
            findViewById<VerticalSeekBarWrapper>(R.id.seekBarRadiusWrapper)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Each view is changed only when its visibility actually differs.
     */
    private fun showColorSlider() {
        if (findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility = View.VISIBLE
        }
        if (findViewById<VerticalSeekBarWrapper>(R.id.seekBarAlphaWrapper)!!.visibility != View.VISIBLE) {
            findViewById<VerticalSeekBarWrapper>(R.id.seekBarAlphaWrapper)!!.visibility = View.VISIBLE
        }
        if (findViewById<ColorSeekBar>(R.id.colorSlider)!!.visibility != View.VISIBLE) {
            findViewById<ColorSeekBar>(R.id.colorSlider)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Reads all four shadow values from settings, so each listener updates just one field and
     * calls this. Any exception from setShadowLayer is caught and ignored.
     */
    fun applyShadow() {
        try {
            findViewById<EditText>(R.id.editText)!!.setShadowLayer(this.settings.shadowRadius, this.settings.shadowDx, this.settings.shadowDy, this.settings.shadowColor)
        } catch (e: Exception) {

        }

    }

    /**
     * Removes the paint shader and marks the gradient as off in settings.
     */
    private fun clearShader() {
        findViewById<EditText>(R.id.editText)!!.paint.shader = null
        this.settings.gradientEnabled = false
    }

    /**
     * Stores the view's current width and the text length in settings before the styler builds the
     * shader, then regenerates the text.
     */
    private fun applyGradient() {
        val editText = findViewById<EditText>(R.id.editText)
        settings.gradientEnabled = true
        settings.textWidth = editText!!.width.toFloat()
        settings.textLength = settings.text.length.toFloat()
        editText.paint.shader = textBuilder.buildGradient()
        insertGeneratedText()
    }

    /**
     * Returns settings under the "data" key with RESULT_OK. Through putExtra, TextOptions must be
     * Serializable or Parcelable.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.putExtra("data", this.settings)
        this.setResult(Activity.RESULT_OK, data)

        val et = findViewById<EditText>(R.id.editText)!!
        hideKeyboard(this, et)

        finish()
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations disables the transition when leaving this screen.
        overridePendingTransition(0, 0)
    }

    override fun onStop() {
        super.onStop()
        if (findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility != View.GONE) {
            findViewById<LinearLayout>(R.id.seekBarContainer)!!.visibility = View.GONE
        }
    }

    /**
     * The up button finishes without calling setResult, so the caller gets a canceled result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Runs once when the class is loaded, before any instance is created, so compat vector
         * drawables from resources work in this screen.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
