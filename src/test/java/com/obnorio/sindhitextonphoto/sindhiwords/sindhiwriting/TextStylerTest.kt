/*
 * Tests the text styler activity under Robolectric through its ten-cell option grid and its bars.
 * A test starts the styler with some text, taps grid cells by position and checks the spans on the
 * edited text, the paint's shader and typeface, the shadow values and the stored settings. Option
 * positions used: 0 style, 1 text colour, 2 background, 3 shadow, 4 gradient, 5 line, 6 font, 7
 * clear, 8 done and 9 close. The result tests read the TextOptions the styler returns in the
 * "data" extra.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Typeface
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.idle
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.start
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorTextActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.TextOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class TextStylerTest {
    /**
     * Set by open; the view getters below look up again on each use, so they follow the latest
     * styler started.
     */
    private lateinit var styler: EditorTextActivity
    private val edit get() = styler.findViewById<EditText>(R.id.editText)!!
    private val grid get() = styler.findViewById<RecyclerView>(R.id.listOption)!!

    private fun open(text: String = "") {
        styler = start(Intent(app, EditorTextActivity::class.java)) as EditorTextActivity
        edit.setText(text)
    }

    private fun tap(position: Int) {
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun cell(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.textEditorItemText)!!

    /**
     * Maps each span to a label, using the Typeface constant for StyleSpan (BOLD 1, ITALIC 2,
     * BOLD_ITALIC 3), drops spans of any other type and sorts the rest, so the order of spans does
     * not matter.
     */
    private fun styles(text: CharSequence) = (text as Spanned).getSpans(0, text.length, Any::class.java).map {
        when (it) {
            is StyleSpan -> "style${it.style}"
            is UnderlineSpan -> "under"
            is StrikethroughSpan -> "strike"
            is BackgroundColorSpan -> "background"
            else -> ""
        }
    }.filter { it.isNotEmpty() }.sorted()

    /**
     * Sends a single down event at x and y 5, which is enough for the colour slider to pick a
     * colour.
     */
    private fun drag(view: View, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5f, 0))
    }

    /**
     * Setting progress from code still calls the bar's change listener, with fromUser false.
     */
    private fun bar(id: Int, progress: Int) {
        styler.findViewById<SeekBar>(id)!!.progress = progress
    }

    @Test
    fun optionGridShowsLettersInTheirStyleAndIcons() {
        open()
        assertEquals(10, grid.adapter!!.itemCount)
        // Ten cells in five columns make two rows.
        assertEquals(5, (grid.layoutManager as android.support.v7.widget.GridLayoutManager).spanCount)
        assertEquals(listOf("style${Typeface.BOLD}"), styles(cell(0).text))
        assertEquals(listOf("under"), styles(cell(5).text))
        assertTrue(cell(4).paint.shader is LinearGradient)
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.textEditorItemImage)!!.visibility)
        assertEquals("Done", cell(8).text.toString())
    }

    @Test
    fun styleAndLineStepThroughTheirLooksOnTypedText() {
        open("abc")
        tap(0)
        // After one tap the style cell previews the next look, italic.
        assertEquals(listOf("style${Typeface.ITALIC}"), styles(cell(0).text))
        val looks = listOf(styles(edit.text)) + (2..4).map { tap(0); styles(edit.text) }
        // Style steps through bold, italic and bold-italic, then back to plain.
        assertEquals(listOf(listOf("style1"), listOf("style2"), listOf("style3"), emptyList()), looks)
        val lines = (1..4).map { tap(5); styles(edit.text) }
        // Line steps through underline, strikethrough and both, then back to none.
        assertEquals(listOf(listOf("under"), listOf("strike"), listOf("strike", "under"), emptyList()), lines)
    }

    @Test
    fun gradientAndFontStepOnTypedText() {
        open("abc")
        tap(4)
        assertTrue(edit.paint.shader is LinearGradient)
        // The first gradient tap takes its start colour from asset_gradient_t[0]; the second takes
        // its end colour from asset_gradient_b[1].
        assertEquals(app.resources.getStringArray(R.array.asset_gradient_t)[0], styler.settings.gradientStartColor)
        tap(4)
        assertEquals(app.resources.getStringArray(R.array.asset_gradient_b)[1], styler.settings.gradientEndColor)

        tap(6)
        assertEquals("fonts/1.ttf", styler.settings.fontPath)
        assertNotEquals(null, edit.typeface)
        assertNotEquals(null, cell(6).typeface)
        // Seven taps in all bring the font path back to empty and the typeface to null.
        repeat(6) { tap(6) }
        assertEquals("", styler.settings.fontPath)
        assertNull(edit.typeface)
    }

    @Test
    fun steppingOptionsChangeNothingWithoutText() {
        open()
        listOf(0, 4, 5, 6).forEach { tap(it) }
        val settings = styler.settings
        // With empty text, taps on style, gradient, line and font leave every setting at its
        // default.
        assertEquals(listOf(0, 0, "", false), listOf(settings.style, settings.decoration, settings.fontPath, settings.gradientEnabled))
    }

    @Test
    fun colourBarColoursTheTextItsBackgroundAndTheShadow() {
        open("abc")
        val slider = styler.findViewById<View>(R.id.colorSlider)!!
        tap(1)
        // Touching the slider's middle picks a colour other than white and stores it as the text
        // colour.
        drag(slider, slider.width / 2f)
        assertNotEquals(Color.WHITE, edit.currentTextColor)
        assertEquals(styler.settings.textColor, edit.currentTextColor)

        tap(2)
        drag(slider, slider.width / 4f)
        assertEquals(listOf("background"), styles(edit.text))

        tap(3)
        drag(slider, 0f)
        assertEquals(Color.BLACK, edit.shadowColor)
    }

    @Test
    fun alphaAndShadowBars() {
        open("abc")
        bar(R.id.seekBarAlpha, 40)
        // Alpha progress is a percentage, so 40 gives 0.4 on both the view and the settings.
        assertEquals(0.4f, edit.alpha, 0.001f)
        assertEquals(0.4f, styler.settings.alpha, 0.001f)

        tap(3)
        // Choosing the shadow starts with a yellow shadow of radius 15.
        assertEquals(Color.YELLOW, edit.shadowColor)
        assertEquals(15f, edit.shadowRadius, 0f)
        bar(R.id.seekBarAlpha, 70)
        bar(R.id.seekBarHeight, 30)
        bar(R.id.seekBarRadius, 20)
        // While the shadow is selected, the alpha bar at 70 and the height bar at 30 set offsets
        // of 10 and -10, and the radius bar sets 20.
        assertEquals(listOf(10f, -10f, 20f), listOf(edit.shadowDx, edit.shadowDy, edit.shadowRadius))
    }

    @Test
    fun barsHideWhileTheKeyboardCoversTheScreen() {
        open("abc")
        tap(1)
        val root = styler.findViewById<View>(R.id.rootLayout)!!
        val bars = styler.findViewById<View>(R.id.seekBarContainer)!!
        // Shrinking the root to a third of its height and sending a global layout stands in for
        // the keyboard opening.
        root.layout(0, 0, root.width, root.height / 3)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.GONE, bars.visibility)
        root.layout(0, 0, root.width, root.rootView.height)
        root.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.VISIBLE, bars.visibility)
    }

    @Test
    fun clearEmptiesTheTextAndResetsTheStyles() {
        open("abc")
        tap(0)
        tap(6)
        tap(7)
        assertEquals("", edit.text.toString())
        assertEquals(0, styler.settings.style)
        // Clear empties the text, resets the style to 0, returns the style preview to bold and
        // drops the font preview.
        assertEquals(listOf("style${Typeface.BOLD}"), styles(cell(0).text))
        assertNull(cell(6).typeface)
    }

    @Test
    fun doneAndCloseReturnTheirOptionsAndUpReturnsNothing() {
        open("abc")
        tap(0)
        tap(8)
        val done = shadowOf(styler).resultIntent.getSerializableExtra("data") as TextOptions
        assertEquals(Activity.RESULT_OK, shadowOf(styler).resultCode)
        // Done returns RESULT_OK with the text and the stored style, 1 after one style tap.
        assertEquals(listOf("abc", 1), listOf(done.text, done.style))

        open("abc")
        tap(9)
        // Close also returns options, but with empty text.
        assertEquals("", (shadowOf(styler).resultIntent.getSerializableExtra("data") as TextOptions).text)

        open("abc")
        // The up button finishes with RESULT_CANCELED and no options.
        styler.onOptionsItemSelected(RoboMenuItem(android.R.id.home) as MenuItem)
        assertTrue(styler.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(styler).resultCode)
    }
}
