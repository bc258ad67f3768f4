package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model

import android.graphics.Color
import java.io.Serializable

// How the text of EditorTextActivity is styled; colours are ARGB ints
class TextOptions : Serializable {
    var text: String = ""
    var style: Int = 0
    var decoration: Int = 0
    var outlineColor: Int = Color.WHITE
    var backgroundMode: Int = 0
    var backgroundColor: Int = Color.TRANSPARENT
    var alpha: Float = 1f
    var fontPath: String = ""
    var outlineEnabled: Boolean = false
    var outlineWidth: Int = Color.YELLOW // the 3D shadow's colour
    var shadowDx: Float = 0f
    var shadowDy: Float = 0f
    var gradientEndX: Float = 15f // the 3D shadow's radius
    var gradientEnabled: Boolean = false
    var gradientStartColor: String = "#11998e"
    var gradientEndColor: String = "#38ef7d"
    var gradientEndY: Float = 0f // the text's width, where the gradient ends
    var strokeWidth: Float = 0f

    fun setOpacity(progress: Int) {
        alpha = progress / 100f
    }
}
