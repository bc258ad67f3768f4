/*
 * Launches the app the way its launcher does and checks the first screen and what follows it. The
 * first test saves the launched screen's class name and visible texts to target/screen.txt and a
 * drawing of its window to target/screen.png, then checks that it is the agree screen. The second
 * test taps start, checks the stored start flag, the scheduled analytics job and the main grid,
 * and checks that a new launch goes straight to the grid.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.firebase.jobdispatcher.GooglePlayDriver
import com.obnorio.base.configs.SharedPrefManager
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.launch
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.next
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.texts
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.MainActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

// Starts the app as its launcher would (README: the start command) and records the screen it shows
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val screen = launch()
        val shown = texts(screen)
        File("target").mkdirs()
        // The class name goes on the first line and each visible text on a line of its own.
        File("target/screen.txt").writeText("${screen.javaClass.simpleName}\n${shown.joinToString("\n")}\n")
        val view = screen.window.decorView
        // Draws the decor view at its laid-out size, so the picture matches what the window shows;
        // native graphics mode makes the drawing real.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(screen is StartActivity)
        assertTrue(shown.contains(screen.getString(R.string.agree)))
    }

    @Test
    fun startLeadsToTheGridAndLaterLaunchesSkipTheAgreeScreen() {
        val agree = launch()
        // Tapping start clears the stored start flag and schedules the analytics job before the
        // main screen opens.
        agree.findViewById<Button>(R.id.buttonStart)!!.performClick()
        assertFalse(SharedPrefManager.instance.isStart())
        assertTrue(GooglePlayDriver(app).getScheduled("job_analytics") != null)
        val main = next(agree)
        assertTrue(main is MainActivity)
        val grid = main.findViewById<RecyclerView>(R.id.listOption)!!
        assertEquals(4, grid.adapter!!.itemCount)
        assertTrue(texts(grid).containsAll(listOf("Text on background", "Text colour", "Saved", "Apps")))
        // With the flag cleared, a second launch opens MainActivity directly.
        assertTrue(launch() is MainActivity)
    }
}
