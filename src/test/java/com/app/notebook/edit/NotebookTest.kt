/*
 * Robolectric tests drive the notebook tab of MainActivity through its add and edit page, the
 * image picker, edit mode and the delete dialog. They check the titles listed, the toasts shown
 * and what NotebookStore holds. Images are real 1x1 PNG files whose paths a test ContentProvider
 * returns to the picker. Helpers idle the main looper after each start and click, so posted work
 * has run before the asserts. The picker's result is handed back to the add page by hand.
 */
package com.app.notebook.edit

import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preferences.notebook.data.Notebook
import app.preferences.notebook.data.NotebookStore
import com.bridazo.app.picker.ImagePickerActivity
import com.lc.battery.optimization.R
import com.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotebookTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device's media store: rows inserted with DATA, listed back by query. */
    class MediaStore : ContentProvider() {
        private val paths = mutableListOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = uri.also { paths += values!!.getAsString(Media.DATA) }
        // Projection, selection and sort are ignored: every inserted path comes back, in insert
        // order.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // Registered under the authority media, so inserts and queries on the external images URI
        // reach this class.
        Robolectric.setupContentProvider(MediaStore::class.java, "media")
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(MANAGE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    }

    /** A 1x1 PNG in the app's files, registered in the media store. */
    private fun image(name: String): String {
        val file = File(app.filesDir, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DATA, file.path) })
        return file.path
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * performClick runs the listener at once; idle then drains what it posted to the main looper.
     */
    private fun click(view: View) = view.performClick().also { idle() }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // Fails if the app started a different activity from the one the test is about to build.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun main() = start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("index", 1))

    /**
     * The add page and the edit page are both AddNotebookActivity, so this serves either.
     */
    private fun opened(from: Activity) = start(AddNotebookActivity::class.java, shadowOf(from).nextStartedActivity)

    private fun addPage(main: Activity) = click(main, R.id.iv_notebook_add).let { opened(main) }

    /** The list's rows by the title they show. */
    private fun rows(main: Activity) = main.findViewById<RecyclerView>(R.id.recycler_notebook).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<TextView>(R.id.tv_notebook_title)?.let { it.text.toString() to row } }.toMap()
    }

    /**
     * Sorted by code point, not list order: 一 (4E00), 三 (4E09), 二 (4E8C), 四 (56DB). That is why
     * the expected lists read 三, 二, 四.
     */
    private fun titles(main: Activity) = rows(main).keys.sorted()

    private fun fill(add: Activity, title: String) {
        add.findViewById<TextView>(R.id.et_add_notebook_title).text = title
        add.findViewById<TextView>(R.id.et_add_notebook_content).text = "内容"
    }

    /** Opens the picker from the add page, taps the given grid positions, confirms; returns the picker. */
    private fun pick(add: Activity, vararg positions: Int): Activity {
        click(add, R.id.iv_notebook_picture_add)
        // The add page must launch the picker for a result with request code 9000.
        val request = shadowOf(add).nextStartedActivityForResult
        assertEquals(9000, request.requestCode)
        val picker = start(ImagePickerActivity::class.java, request.intent)
        val rv = picker.findViewById<RecyclerView>(R.id.rv)
        positions.forEach { click(rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.iv_icon_select)) }
        click(picker, R.id.tv_sure)
        // The separately built picker does not return its result by itself, so its result code and
        // intent are delivered to the add page here.
        shadowOf(add).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        return picker
    }

    private fun confirmDelete() = click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.notebook_delete_sure))

    @Test
    fun addEditAndDeleteNotebooks() {
        // b is registered last, so the picker shows it at position 0 and both notebooks get its
        // path as subtitle.
        image("a")
        val photo = image("b")
        val main = main()
        for (title in listOf("一", "二")) {
            val add = addPage(main)
            fill(add, title)
            pick(add, 0)
            click(add, R.id.tv_add_notebook_save)
            // Saving with a title, content and a picture closes the add page.
            assert(add.isFinishing)
        }
        assertEquals(listOf("一", "二"), titles(main))
        assertEquals(listOf(photo, photo), NotebookStore.getNotebookList().map { it.subtitle })

        // Tapping a row opens the same page, prefilled for editing.
        click(rows(main)["一"]!!)
        val edit = opened(main)
        assertEquals("一", text(edit, R.id.et_add_notebook_title))
        edit.findViewById<TextView>(R.id.et_add_notebook_title).text = "三"
        // Saving under a new title replaces 一 rather than adding a notebook.
        click(edit, R.id.tv_add_notebook_save)
        assertEquals(listOf("三", "二"), titles(main))
        // added after editing the older one: a new id, "二" stays
        addPage(main).let { fill(it, "四"); pick(it, 0); click(it, R.id.tv_add_notebook_save) }
        assertEquals(listOf("三", "二", "四"), titles(main))

        click(rows(main)["二"]!!)
        // Deleting from the edit page goes through the same confirm dialog as edit mode.
        click(opened(main), R.id.iv_add_notebook_delete)
        confirmDelete()
        assertEquals(listOf("三", "四"), titles(main))
    }

    @Test
    fun editModeSelectsDeletesAndSelectsAll() {
        // Seeds three notebooks with ids 1 to 3 straight into the store before the tab is built,
        // so the list shows n1, n2 and n3.
        for (id in 1..3) NotebookStore.saveNotebook(Notebook(id, NotebookStore.getCurrentDateParts(), "n$id", "", "c"))
        val main = main()
        click(main, R.id.iv_notebook_edit)
        // Delete with nothing selected only shows a toast.
        click(main, R.id.tv_delete)
        assertEquals("请选择要删除的照相", getTextOfLatestToast())
        assert(rows(main).values.all { it.findViewById<View>(R.id.iv_notebook_selector).visibility == View.VISIBLE })
        click(rows(main)["n2"]!!.findViewById(R.id.iv_notebook_selector))
        assertEquals("已选1个", text(main, R.id.tv_selector_number))
        click(main, R.id.tv_delete)
        confirmDelete()
        assertEquals(listOf("n1", "n3"), titles(main))

        // Edit mode is entered again after the delete; select-all then counts only the two rows
        // left.
        click(main, R.id.iv_notebook_edit)
        click(main, R.id.iv_all_selector)
        assertEquals("已选2个", text(main, R.id.tv_selector_number))
    }

    @Test
    fun savingNeedsTitleAndPhoto() {
        val main = main()
        val add = addPage(main)
        // Both checks run before anything is stored: first the empty title, then the missing
        // picture.
        click(add, R.id.tv_add_notebook_save)
        assertEquals("请编辑照相标题", getTextOfLatestToast())
        fill(add, "一")
        click(add, R.id.tv_add_notebook_save)
        assertEquals("请选择图片", getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertEquals(0, NotebookStore.getNotebookList().size)
    }

    @Test
    fun pickerReturnsTheOneImageChosen() {
        val older = image("old")
        image("new")
        val main = main()
        val add = addPage(main)
        // Confirming with nothing tapped keeps the picker open and shows a toast.
        assertFalse(pick(add).isFinishing)
        assertEquals("未选择照片", getTextOfLatestToast())
        // newest first; tapping a second image replaces the first choice
        assert(pick(add, 0, 1).isFinishing)
        // old was registered first, so it sits at position 1 and is the choice left after tapping
        // 0 then 1.
        assertEquals(older, (add as AddNotebookActivity).imageUri)
    }
}
