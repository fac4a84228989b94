/*
 * Lists device images from MediaStore in a four-column grid, lets the user pick at most one, and
 * returns its file path to the caller. initView sets up the grid and the adapter over the shared
 * items list, then loadImages fills that list and notifies the adapter. Tapping an item's select
 * icon updates selectedPositions, selectedPaths and the adapter's own selection together. The
 * confirm button goes through ViewClickBinder and PermissionUtils.runAfterInter before
 * finishWithSelection reads selectedPaths and finishes.
 */
package com.bridazo.app.picker

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity

import app.charging.history.ViewClickBinder
import app.charging.history.ChargeStateManager
import app.common.util.ToastUtils
import app.data.model.bean.ImageItem
import app.common.util.PermissionUtils

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import kotlin.collections.reversed

import java.io.File

class ImagePickerActivity : BaseActivity() {

    /**
     * Null until initView creates it; the click handler later dereferences it with !!.
     */
    var adapter: ImagePickerAdapter? = null

    /**
     * Backing list shared with the adapter; loadImages changes it in place, so the adapter sees
     * new data only after a notify call.
     */
    private val items: ArrayList<ImageItem> = ArrayList()
    /**
     * Keyed by adapter position; the click handler keeps at most one entry, mirrored by
     * selectedPaths.
     */
    var selectedPositions: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * Holds the path of the chosen image, at most one entry; finishWithSelection returns its first
     * element.
     */
    val selectedPaths: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        // layout resource id
        return R.layout.activity_image_picker
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fl_container = findViewById<FrameLayout>(R.id.fl_container)
        PermissionUtils.loadNativeAd(this, fl_container)

        ChargeStateManager.bindLayout(this, findViewById<RelativeLayout>(R.id.rl))
        ChargeStateManager.attach(this)

        val layoutManager: LinearLayoutManager =
            GridLayoutManager(this, 4) // 一行4个
        layoutManager.orientation = RecyclerView.VERTICAL

        findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv).itemAnimator = null

        // The adapter exists before loadImages runs, so the notifyDataSetChanged inside loadImages
        // reaches it.
        adapter = ImagePickerAdapter(this, items)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        loadImages(this)
        adapter!!.setGridSpanSizeLookup(object : GridSpanSizeLookup {
            // view type 2 spans three columns, everything else one
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                // loadImages creates every item with type 1, so each image takes one of the four
                // columns.
                return if (viewType == 1) {
                    1
                } else if (viewType == 2) {
                    3
                } else {
                    1
                }
            }
        })

        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.data[position] as ImageItem
                if (view.id == R.id.iv_icon_select) {
                    // Tapping the selected item again deselects it; tapping any other item
                    // replaces the selection, so only one image is ever chosen.
                    if (selectedPositions.containsKey(position)) {
                        selectedPositions.clear()
                        this@ImagePickerActivity.adapter!!.clearSelection()
                        selectedPaths.clear()
                        // Only this cell needs redrawing, because no other item was selected.
                        adapter.notifyItemChanged(position)
                    } else {
                        selectedPositions.clear()
                        this@ImagePickerActivity.adapter!!.clearSelection()
                        selectedPaths.clear()
                        selectedPositions[position] = true
                        selectedPaths.add(item.url)
                        this@ImagePickerActivity.adapter!!.setItemSelected(position, true)

                        // A full refresh also redraws the previously selected cell, whose position
                        // is no longer known after the clear.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }

        ViewClickBinder.bindClick(
            findViewById<TextView>(R.id.tv_sure),
            object : ViewClickBinder.OnGrantedListener {
                override fun onGranted() {
                    PermissionUtils.runAfterInter(this@ImagePickerActivity) {
                        finishWithSelection()
                    }
                }
            },
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The list reloads only on Android 11 or later when all-files access has been granted; any
        // other outcome shows a toast.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                loadImages(this)
            } else {
                ToastUtils.showToast("无法使用文件权限")
            }
        }
    }

    /**
     * Rebuilds items from MediaStore and returns the matching paths in cursor order, or null when
     * the query gives no cursor or no rows.
     */
    fun loadImages(context: Context): List<String>? {
        items.clear()
        val imageFilePaths: MutableList<String> = mutableListOf()

        val contentResolver: ContentResolver = context.contentResolver
        val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // A null projection, selection and sort order fetch every column of every row in the
        // provider's default order.
        val cursor = contentResolver.query(imageUri, null, null, null, null)

        cursor?.use {
            if (it.count > 0) {
                while (it.moveToNext()) {
                    val images_path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))

                    // The suffix is everything after the last dot. For "/p/IMG.JPG", lastIndex
                    // points past the dot and the suffix becomes "jpg". With no dot, lastIndex is
                    // 0, so the whole lowercased path is compared and the row is skipped.
                    val lastIndex = images_path.lastIndexOf(".") + 1
                    val endIndex = images_path.length
                    val suffix = images_path.substring(lastIndex, endIndex).lowercase()

                    if(suffix == "jpg" || suffix == "png" || suffix == "jpeg" || suffix == "bmp"){
                        // Rows whose file is no longer on disk are dropped.
                        if (File(images_path).exists()) {
                            imageFilePaths.add(images_path)
                        }
                    }
                }

                // items receives the paths in reverse cursor order, while the returned list keeps
                // the original order.
                val list = imageFilePaths.reversed()
                list.forEach {
                    val item = ImageItem(it, 1)
                    items.add(item)
                }

                adapter?.notifyDataSetChanged()
                return imageFilePaths
            }
        }
        return null
    }

    private fun finishWithSelection() {
        // With nothing selected, a toast is shown and the activity stays open.
        if (selectedPaths.size > 0) {
            val data = Intent()
            // The caller reads the chosen file path from the "imageUri" extra, delivered with
            // result code 9001.
            data.putExtra("imageUri", selectedPaths[0])
            setResult(9001, data)

            finish()
        } else {
            ToastUtils.showToast("未选择照片")
        }
    }
}
