/*
 * Drives the editor screen under Robolectric with native graphics and checks what it draws, adds
 * and saves. Each test starts an editor in one of two modes after granting storage and camera
 * permissions. It then acts through the editor's asset tabs, its option list, the text styler and
 * activity results, and checks the outcome. Checks read the background image's pixels, the canvas
 * children, toasts and saved files. Colours are compared per channel with a tolerance, and
 * conditions that must wait are handed to the runner's idle.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.camera.CameraActivity
import com.dd.processbutton.iml.ActionProcessButton
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.app
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.idle
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.offline
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.pixel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.AppRunner.start
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller.AssetDownloadDialog
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller.AssetFragment
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.EditorActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller.SaveImageActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {

    /**
     * Grants the permissions before starting, because the editor is given them up front and the
     * tests never answer a permission request here; the mode extra selects the starting canvas.
     */
    private fun editor(mode: String): EditorActivity {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        return start(Intent(app, EditorActivity::class.java).putExtra("mode", mode)) as EditorActivity
    }

    private fun canvas(editor: EditorActivity) = editor.findViewById<FrameLayout>(R.id.layoutCanvas)!!

    private fun background(editor: EditorActivity) = editor.findViewById<ImageView>(R.id.imageBackground)!!

    /**
     * Compares only red, green and blue and ignores alpha; each channel must differ by less than
     * 24. For example, 0x11998E against 0x1FA090 differs by 14, 7 and 2, so it counts as near.
     */
    private fun near(expected: Int, actual: Int) = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 24 }

    /**
     * Samples one pixel of the background view at row y, or at its vertical middle when y is null.
     * The check is handed to idle as its condition, so the layout and drawing can finish first.
     */
    private fun showsColor(editor: EditorActivity, color: Int, y: Int? = null) =
            idle { near(color, pixel(background(editor), y = y ?: background(editor).height / 2)) }

    /**
     * Throws if the holder at that position is not bound, so the position must be on screen; idle
     * lets the click's effects run before the caller checks.
     */
    private fun click(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The tab index is the key's position in "bgs", so "b" gives 0, "g" 1 and "s" 2; any other key
     * gives -1, and the null tab fails. The fragment is found by its asset key rather than by
     * index, and first throws if none matches.
     */
    private fun tab(editor: EditorActivity, key: String): AssetFragment {
        editor.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt("bgs".indexOf(key))!!.select()
        idle()
        return editor.supportFragmentManager.fragments.filterIsInstance<AssetFragment>().first { it.getAssetInfo()!!.k == key }
    }

    /**
     * Positions in the editor option list used below: 0 opens the gallery, 1 the camera, 2 the
     * text styler and 3 saves.
     */
    private fun option(editor: EditorActivity, position: Int) = click(editor.findViewById(R.id.listEditorOption)!!, position)

    @Test
    fun eachModeStartsWithItsCanvas() {
        // Gradient canvases are sampled at row 1, near the top, where the start colour shows; a
        // plain background is sampled at its middle.
        showsColor(editor("text_color"), Color.parseColor("#11998E"), y = 1)
        showsColor(editor("text_bg"), Color.parseColor("#1565C0"))
    }

    @Test
    fun backgroundsGradientsAndStickersFromTheirTabs() {
        val editor = editor("text_color")
        click(tab(editor, "b").view!!.findViewById(R.id.listAsset)!!, 1)
        showsColor(editor, Color.parseColor("#2E7D32"))
        click(tab(editor, "g").view!!.findViewById(R.id.listAsset)!!, 3)
        showsColor(editor, Color.parseColor("#F7971E"), y = 1)
        click(tab(editor, "s").view!!.findViewById(R.id.listAsset)!!, 0)
        // Two children means the sticker was added beside the existing background layer.
        assertEquals(2, canvas(editor).childCount)
    }

    @Test
    fun aDownloadedStickerIsSavedAndAppliedOrRefusedOffline() {
        val editor = editor("text_bg")
        val stickers = tab(editor, "s")
        val item = AssetModel("s9", "https://obnorio.example/s9.png", "", 0, 0)
        // Opening an asset that is not stored locally shows a download dialog, which is looked up
        // as the only one present.
        stickers.openAsset(item, 0)
        idle()
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<AssetDownloadDialog>().single()
        // Saving the bitmap directly writes the asset file under filesDir in Items, then the asset
        // key, then the item id with a .data suffix; the dialog's button then applies the saved
        // sticker.
        stickers.saveAsset(item, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0)
        assertTrue(File(app.filesDir, "Items/s/s9.data").exists())
        dialog.view!!.findViewById<ActionProcessButton>(R.id.buttonDownload)!!.performClick()
        idle()
        assertEquals(2, canvas(editor).childCount)

        // A preview that fails to load leaves the next download free to start
        stickers.openAsset(AssetModel("s10", "https://obnorio.example/s10.png", "", 0, 0), 0)
        // Opens a second asset inside the wait until two dialogs exist at once, which only happens
        // when the failed preview no longer blocks new downloads.
        idle {
            stickers.openAsset(AssetModel("s11", "https://obnorio.example/s11.png", "", 0, 0), 0)
            editor.supportFragmentManager.fragments.filterIsInstance<AssetDownloadDialog>().size == 2
        }

        offline()
        // While offline, opening an asset shows the network error toast instead of a dialog.
        stickers.openAsset(AssetModel("s10", "https://obnorio.example/s10.png", "", 0, 0), 0)
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun photosFromTheGalleryAndTheCamera() {
        val editor = editor("text_color")
        option(editor, 0)
        val pick = shadowOf(editor).nextStartedActivityForResult
        val red = File(app.cacheDir, "red.jpg")
        // Writes a real 8×8 red JPEG, so the editor decodes an actual file from the Uri returned
        // in the "data" extra.
        red.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Uri.fromFile(red)))
        showsColor(editor, Color.RED)

        option(editor, 1)
        val capture = shadowOf(editor).nextStartedActivityForResult
        assertEquals(2, capture.requestCode)
        // Runs the camera activity from the editor's own capture intent and passes its result code
        // back with no data, so the editor must read the photo it asked the camera to write.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(capture.intent)).setup().get()
        shadowOf(editor).receiveResult(capture.intent, shadowOf(camera).resultCode, null)
        showsColor(editor, Color.GRAY)
        val temporary = File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "Files")
        // The capture leaves exactly one temporary file under the app's Pictures/Files directory,
        // and closing the editor must remove it.
        assertEquals(1, temporary.listFiles()!!.size)
        AppRunner.close(editor)
        assertEquals(0, temporary.listFiles()!!.size)
    }

    // Types [text] in the text styler that the editor's "add text" opens, taps the options at
    // [positions] and hands its result back to the editor
    private fun write(editor: EditorActivity, text: String, vararg positions: Int) {
        option(editor, 2)
        // Reuses the intent the editor sent, so the styler starts with whatever extras the editor
        // put in.
        val request = shadowOf(editor).nextStartedActivityForResult.intent
        val styler = start(Intent(request))
        styler.findViewById<EditText>(R.id.editText)!!.setText(text)
        positions.forEach { click(styler.findViewById(R.id.listOption)!!, it) }
        // Passes the styler's own result code and intent back, as the platform would when the
        // styler finishes.
        shadowOf(editor).receiveResult(request, shadowOf(styler).resultCode, shadowOf(styler).resultIntent)
    }

    @Test
    fun textFromTheStylerIsAddedAndDraggedAndCloseAddsNothing() {
        val editor = editor("text_bg")
        // In the styler, position 4 turns on the gradient and 8 is Done.
        write(editor, "سنڌي", 4, 8)
        val text = canvas(editor).getChildAt(1) as TextView
        assertEquals("سنڌي", text.text.toString())
        idle { text.width > 0 }
        // Draws the text view's paint, with its shader, across a one-pixel-high bitmap as wide as
        // the text, so the first and last pixels show the gradient's two end colours.
        val gradient = Bitmap.createBitmap(text.width, 1, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawPaint(text.paint) }
        assertTrue(near(Color.parseColor("#11998E"), gradient.getPixel(0, 0)) && near(Color.parseColor("#38EF7D"), gradient.getPixel(text.width - 1, 0)))

        val x = text.x
        val down = SystemClock.uptimeMillis()
        // A down at (10, 10) then a move to (60, 40) in the same gesture must shift the view by 50
        // pixels horizontally.
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        assertEquals(x + 50f, text.x, 0.5f)

        // Position 9 closes the styler, and the returned empty text adds no view, so the count
        // stays at 2.
        write(editor, "x", 9)
        assertEquals(2, canvas(editor).childCount)
    }

    @Test
    fun layoutsFitTheCanvasInsideItsAreaAndSaveWritesItsSize() {
        val editor = editor("text_bg")
        val canvas = canvas(editor)
        val area = canvas.parent as View
        // The canvas area must take at least a third of the window's height.
        assertTrue(area.height * 3 >= area.rootView.height)
        // In the first layout the canvas is a square whose side is the shorter side of its area.
        idle { canvas.width == minOf(area.width, area.height) && canvas.height == canvas.width }
        click(editor.findViewById(R.id.listEditorLayout)!!, 1)
        // Layout 1 makes the canvas 3:4; for example a width of 300 gives a height of 400, still
        // inside the area.
        idle { canvas.height == canvas.width * 4 / 3 }
        assertTrue(canvas.width <= area.width && canvas.height <= area.height)
        option(editor, 3)
        // The save starts the next screen with the written file in the "data" extra; its decoded
        // size must match the canvas.
        val saved = BitmapFactory.decodeFile((shadowOf(editor).nextStartedActivity.getSerializableExtra("data") as File).path)
        assertEquals(listOf(canvas.width, canvas.height), listOf(saved.width, saved.height))
    }

    @Test
    fun saveWritesAJpegThatTheMediaStoreListsAndShowsIt() {
        val editor = editor("text_color")
        // Waits until the background is laid out, so the save has a non-empty image to draw.
        idle { background(editor).width > 0 }
        option(editor, 3)
        val shown = shadowOf(editor).nextStartedActivity
        assertEquals(SaveImageActivity::class.java.name, shown.component!!.className)
        val file = shown.getSerializableExtra("data") as File
        // The JPEG must be non-empty and sit in a folder named after the app, which is what makes
        // it a MediaStore bucket of its own.
        assertTrue(file.length() > 0 && file.parentFile!!.name == app.getString(R.string.app_name))
        assertNotNull(ShareHelper.getBucketId(app.contentResolver, file.absolutePath))
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(1, it.count) }
        // Starting the shown intent must not finish at once, as it does when the file is missing.
        assertTrue(!start(shown).isFinishing)
    }
}
