/*
 * onSizeChanged rebuilds the gradient so its eight evenly spaced stops span the width, onDraw
 * fills the view with it, and each touch reports a 0–100 position, an alpha of 255 and the colour
 * colorAt derives from the same stops.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

// A colour bar: dragging along it picks the colour under the finger
class ColorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnColorChangeListener {
        fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int)
    }

    private val colors = intArrayOf(Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnColorChangeListener? = null

    fun setOnColorChangeListener(listener: OnColorChangeListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        // x is clamped to the bar, scaled and truncated: on a 400 px bar, x = 130 gives 32.5, so
        // position 32.
        val position = (event.x.coerceIn(0f, width.toFloat()) * 100 / width).toInt()
        listener?.onColorChangeListener(position, 255, colorAt(position))
        // Consuming every event, ACTION_DOWN included, keeps the rest of the drag coming here.
        return true
    }

    // The colour at a position from 0 to 100, blended between the two nearest colours of the bar
    private fun colorAt(position: Int): Int {
        val scaled = position / 100f * (colors.size - 1)
        // Position 50 gives scaled 3.5, index 3, fraction 0.5: halfway from green to cyan. At 100
        // the cap turns index 7 into 6 with fraction 1, so index + 1 stays in range and the result
        // is white.
        val index = scaled.toInt().coerceAtMost(colors.size - 2)
        val fraction = scaled - index
        val from = colors[index]
        val to = colors[index + 1]
        return Color.rgb(blend(Color.red(from), Color.red(to), fraction),
                blend(Color.green(from), Color.green(to), fraction),
                blend(Color.blue(from), Color.blue(to), fraction))
    }

    private fun blend(from: Int, to: Int, fraction: Float) = (from + (to - from) * fraction).toInt()
}
