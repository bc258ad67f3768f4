/*
 * Carries one text's styling from the text screen back to EditorActivity as a Serializable extra.
 * TextStyler and EditorActivity read it, and EditorActivity writes textWidth just before the
 * gradient is built.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model

import android.graphics.Color
import java.io.Serializable

// How the text of EditorTextActivity is styled; colours are ARGB ints
class TextOptions : Serializable {
    var text: String = ""
    var style: Int = 0
    var decoration: Int = 0
    var textColor: Int = Color.WHITE
    var backgroundMode: Int = 0
    var backgroundColor: Int = Color.TRANSPARENT
    var alpha: Float = 1f
    var fontPath: String = ""
    var shadowEnabled: Boolean = false
    var shadowColor: Int = Color.YELLOW
    var shadowDx: Float = 0f
    var shadowDy: Float = 0f
    var shadowRadius: Float = 15f
    var gradientEnabled: Boolean = false
    var gradientStartColor: String = "#11998e"
    var gradientEndColor: String = "#38ef7d"
    var textWidth: Float = 0f // where the gradient ends
    var textLength: Float = 0f

    /**
     * Maps progress 0 to 100 onto alpha 0 to 1, so 40 gives 0.4; values outside that range are not
     * clamped.
     */
    fun setOpacity(progress: Int) {
        alpha = progress / 100f
    }
}
