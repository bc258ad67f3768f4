/*
 * Builds the spans and the gradient shader that EditorActivity puts on a new text, all from one
 * TextOptions; every span covers the whole text.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.helper

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.TextOptions

// Turns TextOptions into styled text: style steps bold, italic, bold italic, normal;
// decoration steps underline, strike, both, none
class TextStyler(private val options: TextOptions) {

    fun buildStyledText(): CharSequence {
        val text = SpannableString(options.text)
        val spans = ArrayList<Any>()
        // Values wrap every 4, so 5 acts as 1 (bold) and 4 as 0 (plain). A negative value leaves a
        // negative remainder, which matches no branch and adds no style.
        when (options.style % 4) {
            1 -> spans.add(StyleSpan(Typeface.BOLD))
            2 -> spans.add(StyleSpan(Typeface.ITALIC))
            3 -> spans.add(StyleSpan(Typeface.BOLD_ITALIC))
        }
        when (options.decoration % 4) {
            1 -> spans.add(UnderlineSpan())
            2 -> spans.add(StrikethroughSpan())
            // Case 3 puts both lines on the same text.
            3 -> {
                spans.add(UnderlineSpan())
                spans.add(StrikethroughSpan())
            }
        }
        // A fully transparent colour adds no background span at all.
        if (options.backgroundColor != Color.TRANSPARENT) {
            spans.add(BackgroundColorSpan(options.backgroundColor))
        }
        for (span in spans) {
            text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    // Runs from the start colour to the end colour across the text's width
    fun buildGradient(): Shader = LinearGradient(0f, 0f, options.textWidth, 0f,
            Color.parseColor(options.gradientStartColor), Color.parseColor(options.gradientEndColor), Shader.TileMode.CLAMP)
}
