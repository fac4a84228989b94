/*
 * Provides a screen for creating or editing one Notebook that a caller hands over through the
 * companion's static fields before starting the activity. initData reads that notebook to choose
 * its id and to fill the inputs and picture. The text watchers enable the save button only while
 * both the title and the content hold text. A picked picture arrives through onActivityResult as a
 * uri string. updatePictureViews shows it with Glide, and saveNotebook writes the inputs back into
 * the same Notebook object, stores it, notifies the callback and closes.
 */
package com.app.notebook.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.charging.history.ChargeStateManager
import app.charging.history.ViewClickBinder
import app.charging.history.getInt
import app.charging.history.put
import app.preferences.notebook.data.Notebook
import app.preferences.notebook.data.NotebookDeleteDialog
import app.preferences.notebook.data.NotebookStore
import app.preferences.notebook.data.StringCallback
import app.common.util.loadNativeAd
import com.main.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.lc.battery.optimization.R

class AddNotebookActivity : BaseActivity() {

    /**
     * Id written into the notebook on save; it stays 0 until initData sets it.
     */
    private var notebookId = 0
    private var title: String? = ""
    private var content: String? = ""
    /**
     * The notebook's dateParts, carried through unchanged and written back on save.
     */
    private var photoIds: IntArray? = null
    /**
     * An empty string means no picture. It is internal so the click listener classes can read and
     * change it.
     */
    internal var imageUri = ""
    internal var pictureHelper: NotebookDeleteDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_notebook
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result matching both codes and carrying an Intent replaces the picture; any other
        // result leaves imageUri as it was.
        if (requestCode == 9000 && resultCode == 9001 && data != null) {
            imageUri = data.getStringExtra("imageUri").toString()
            updatePictureViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Records isFirst as true each time the screen leaves the foreground, whether or not
        // anything was saved.
        put("isFirst", true)
    }

    /**
     * Toggles between two states: with no uri only the add button shows, and with a uri the image
     * and delete button show while add hides. The drawable is cleared so a removed picture does
     * not linger.
     */
    internal fun updatePictureViews() {
        if (imageUri.isEmpty()) {
            findViewById<ImageView>(R.id.iv_notebook_picture_show).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_notebook_picture_delete).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_notebook_picture_add).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_show).setImageDrawable(null)
        } else {
            findViewById<ImageView>(R.id.iv_notebook_picture_show).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_delete).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_notebook_picture_add).visibility = View.GONE
            Glide.with(this).load(imageUri).into(findViewById(R.id.iv_notebook_picture_show))
        }
    }

    override fun initData() {
        // A notebook with id 0 is a new one and gets the id after the last saved one
        if (currentNotebook != null && currentNotebook!!.id == 0) {
            findViewById<ImageView>(R.id.iv_add_notebook_delete).visibility = View.GONE
            // If the store is empty the new id is 1; otherwise it is the last id recorded under
            // photo_studio_id plus one, so a recorded 4 gives 5.
            notebookId = if (NotebookStore.getNotebookList().size == 0) {
                1
            } else {
                getInt("photo_studio_id") + 1
            }
            photoIds = if (currentNotebook == null) {
                null
            } else {
                currentNotebook!!.dateParts
            }
        } else {
            // An existing notebook keeps its own id and shows its stored title, content and
            // picture, which is kept in subtitle.
            notebookId = if (currentNotebook == null) 0 else currentNotebook!!.id
            photoIds = currentNotebook?.dateParts
            title = currentNotebook?.title
            content = currentNotebook?.content
            findViewById<ImageView>(R.id.iv_add_notebook_delete).visibility = View.VISIBLE
            imageUri = if (currentNotebook == null) null.toString() else currentNotebook!!.subtitle.toString()
            (findViewById<NotebookInputView>(R.id.et_add_notebook_title) as TextView).text = title
            (findViewById<NotebookInputView>(R.id.et_add_notebook_content) as TextView).text = content
            // Clears focus so neither input starts focused after being filled.
            findViewById<NotebookInputView>(R.id.et_add_notebook_title).clearFocus()
            findViewById<NotebookInputView>(R.id.et_add_notebook_content).clearFocus()
        }
        // Runs on both paths so the picture views match imageUri.
        updatePictureViews()
    }

    /**
     * Both inputs need at least one character, and spaces count, so title "a" with empty content
     * gives false.
     */
    internal fun hasTitleAndContent(): Boolean {
        return (findViewById<NotebookInputView>(R.id.et_add_notebook_title) as TextView).text.length > 0 && (findViewById<NotebookInputView>(
            R.id.et_add_notebook_content
        ) as TextView).text.length > 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        put("is_note_na", true)
        loadNativeAd(findViewById<FrameLayout>(R.id.fy_notebook_detail))
        ChargeStateManager.attach(this, findViewById<RelativeLayout>(R.id.rl_add_notebook_top))
        // Back closes the screen without saving.
        ViewClickBinder.bind(
            findViewById<View>(R.id.iv_add_notebook_back),
            object : ViewClickBinder.OnClickListener {
                override fun onClick() {
                    finish()
                }
            }
        )
        ViewClickBinder.bind(
            findViewById<View>(R.id.iv_add_notebook_delete),
            DeleteClickListener(this)
        )
        ViewClickBinder.bind(
            findViewById<View>(R.id.iv_notebook_picture_add),
            PickPhotoClickListener(this)
        )

        // Each watcher re-checks both inputs, so the save button follows whichever field changed
        // last.
        findViewById<NotebookInputView>(R.id.et_add_notebook_title).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    findViewById<TextView>(R.id.tv_add_notebook_save).isEnabled = hasTitleAndContent()
                }
            })
        findViewById<NotebookInputView>(R.id.et_add_notebook_content).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    findViewById<TextView>(R.id.tv_add_notebook_save).isEnabled = hasTitleAndContent()
                }
            })
        ViewClickBinder.bind(findViewById(R.id.tv_add_notebook_save), SaveNotebookClickListener(this))
        ViewClickBinder.bind(
            findViewById<View>(R.id.iv_notebook_picture_delete),
            object : ViewClickBinder.OnClickListener {
                override fun onClick() {
                    // Removes the picture only from this screen; the notebook keeps its old uri
                    // until saved.
                    imageUri = ""
                    updatePictureViews()
                }
            }
        )
    }

    internal fun saveNotebook() {
        // only a new notebook moves the last id on; an edited one keeps its own
        if (currentNotebook?.id == 0) put("photo_studio_id", notebookId)
        if (currentNotebook != null) {
            // Mutates the caller's Notebook in place, since currentNotebook is the reference given
            // to launch; a new one swaps its 0 id for the one chosen in initData.
            currentNotebook!!.id = notebookId
            currentNotebook!!.dateParts = photoIds
            currentNotebook!!.title = (
                findViewById<NotebookInputView>(R.id.et_add_notebook_title) as TextView
                ).text.toString()
            currentNotebook!!.content = (
                findViewById<NotebookInputView>(R.id.et_add_notebook_content) as TextView
                ).text.toString()
            // The picture uri goes into subtitle, empty when there is none.
            currentNotebook!!.subtitle = imageUri
        }
        if (currentNotebook != null) {
            NotebookStore.saveNotebook(currentNotebook!!)
        }
        // The callback gets "add" for both new and edited notebooks and is skipped when null.
        listener?.onResult("add")
        finish()
    }

    companion object NotebookLauncher {
        /**
         * Static so they are set before the activity exists; each launch overwrites both, and they
         * keep their values after the activity closes.
         */
        internal var currentNotebook: Notebook? = null
        internal var listener: StringCallback? = null

        /**
         * Stores the notebook and callback, then starts the activity, so they must be set here
         * before initData reads them.
         */
        fun launch(activity: Activity, notebookBean: Notebook, callback: StringCallback?) {
            currentNotebook = notebookBean
            listener = callback
            activity.startActivity(Intent(activity, AddNotebookActivity::class.java))
        }
    }
}
