/*
 * Checks the wardrobe tab's picture import, category filtering and deletion against a fake media
 * provider. MediaStore is registered at the media authority and answers every query with the paths
 * that images() wrote as real files. choose() walks through the add dialog, the picture picker and
 * its complete button; the test then builds the save screen from the picker's started intent.
 * Lists are read through their adapters, and rows are laid out by hand before clicks, because
 * Robolectric does not lay out a RecyclerView after a scroll.
 */
package com.ixridex.ui.callbacks

import android.Manifest.permission.CAMERA
import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.garberia.uuudfa.uuuuds.OPWTIMIZS
import com.lc.battery.optimization.R
import com.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WardrobeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device's media store: one image row per file in [paths]. */
    class MediaStore : ContentProvider() {
        override fun onCreate() = true
        // Projection, selection and sort order are ignored: each query returns one DATA row per
        // entry in paths, in order. Each cursor is kept so the test can check that it was closed.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }.also { cursors += it }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        // These lists are static, so they outlive a single test instance; images() clears paths,
        // while cursors keeps growing.
        companion object {
            val paths = mutableListOf<String>()
            val cursors = mutableListOf<MatrixCursor>()
        }
    }

    @Before
    fun setUp() {
        // Registers the provider under the media authority, so queries the app sends there reach
        // it.
        Robolectric.setupContentProvider(MediaStore::class.java, "media")
        // Environment.isExternalStorageManager() reads the first external dir, then the granted permission
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, MANAGE_EXTERNAL_STORAGE, CAMERA)
    }

    private fun images(count: Int): Set<String> {
        MediaStore.paths.clear()
        // Writes p0.jpg through p{count-1}.jpg into filesDir with one byte each, so every listed
        // path names a file that exists.
        repeat(count) { i -> MediaStore.paths += File(app.filesDir, "p$i.jpg").apply { writeBytes(byteArrayOf(1)) }.path }
        return MediaStore.paths.toSet()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) = view.performClick().also { idle() }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    /** The row at [position], laying the list out there first. */
    private fun RecyclerView.rowAt(position: Int): View {
        // Scrolling alone does not bind the row; measuring at the current size and laying out at
        // the current bounds does. The !! fails the test if the row is still unbound.
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks the row at [position] (or its view [id]). */
    private fun RecyclerView.clickAt(position: Int, id: Int = View.NO_ID) {
        val row = rowAt(position)
        click(if (id == View.NO_ID) row else row.findViewById(id))
    }

    private fun RecyclerView.markAt(position: Int) = rowAt(position).findViewById<View>(R.id.iv_selected).visibility

    /**
     * Index 2 opens the wardrobe tab. The controller is returned so tests can drive pause, resume
     * and destroy.
     */
    private fun wardrobe() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 2)).setup()

    private fun rightList(main: Activity) = main.findViewById<LinearLayout>(R.id.ll_wardrobe_group).getChildAt(0) as RecyclerView

    /**
     * Returns a set, so order and repeats in the adapter do not matter.
     */
    private fun shown(main: Activity) = (rightList(main).adapter as ClickableImageAdapter).data.map { it.path }.toSet()

    /** add → import → picks the first [count] pictures → complete; returns the picker. */
    private fun choose(main: Activity, count: Int): Activity {
        click(main, R.id.tv_wardrobe_right_add)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wardrobe_enter_import))
        // The picker is built from the intent that the import button queued on the main activity.
        val picker = Robolectric.buildActivity(ChoosePictureActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.choose_picture_recycler_list)
        repeat(count) { list.clickAt(it) }
        click(picker, R.id.choose_picture_complete)
        return picker
    }

    @Test
    fun importedPicturesAreFiledUnderTheChosenCategoryAndDeletedForGood() {
        val paths = images(2)
        val controller = wardrobe()
        val main = controller.get()
        val picker = choose(main, 2)
        // Every cursor the fake provider handed out must be closed once the picker has read it.
        assert(MediaStore.cursors.isNotEmpty() && MediaStore.cursors.all { it.isClosed })
        // Real time passes here before the picker's started intent is read;
        // moreThanFiftyPicturesAreRefused waits the same 1600 ms before checking that nothing was
        // started.
        Thread.sleep(1600)
        val save = Robolectric.buildActivity(OPWTIMIZS::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        save.findViewById<RecyclerView>(R.id.recycler_save_category).clickAt(2, R.id.imageView) // 上衣 › 长袖
        click(save, R.id.tv_save_picture)
        assertEquals(true, save.isFinishing)
        // Pausing and resuming gives the wardrobe an onResume after the save screen has finished.
        controller.pause().resume()
        idle()

        val left = main.findViewById<RecyclerView>(R.id.recycler_wardrobe_left)
        assertEquals(paths, shown(main)) // 全部
        left.clickAt(2) // 长袖
        assertEquals(paths, shown(main))
        // The selected left row shows its mark, and row 1 does not.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(left.markAt(1), left.markAt(2)))
        left.clickAt(1) // 短袖
        assertEquals(emptySet<String>(), shown(main))
        // Switching group and picking its row 0 shows nothing, since both pictures were filed
        // under row 2 of the first group. Switching back brings them back.
        click(main, R.id.fl_wardrobe_xiazhuang)
        left.clickAt(0)
        assertEquals(emptySet<String>(), shown(main))
        click(main, R.id.fl_wardrobe_shangyi)
        assertEquals(paths, shown(main))

        val first = (rightList(main).adapter as ClickableImageAdapter).data[0].path
        rightList(main).clickAt(0)
        // Clicking a picture opens the delete dialog; confirming it removes only that picture's
        // path.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_wardrobe_delete))
        assertEquals(paths - first, shown(main))
        controller.pause().stop().destroy()
        // A new activity built after destroy still lacks the deleted path, so the deletion
        // outlives the activity instance.
        assertEquals(paths - first, shown(wardrobe().get()))
    }

    @Test
    fun moreThanFiftyPicturesAreRefused() {
        images(51)
        // Ticks 51 rows, one more than the fifty named in the test. After the wait, the picker
        // must not have started the save screen.
        val picker = choose(wardrobe().get(), 51)
        assertEquals("图片不能超过50张", ShadowToast.getTextOfLatestToast())
        Thread.sleep(1600)
        assertNull(shadowOf(picker).nextStartedActivity)
    }
}
