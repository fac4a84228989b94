/*
 * Lists the device's images in a 4-column grid and lets the user tick pictures, showing the ticked
 * paths in a horizontal strip below. initView sets up both lists and asks for storage permission.
 * Once access is granted, and again on every restart, queryImages refills `pictures` from
 * MediaStore and refreshes the grid adapter built in initData. Tapping a picture toggles its flag
 * and keeps `selectedPaths`, the strip, the complete button and the count label in step. The
 * complete button and deletions from the strip are handled by listener classes that receive this
 * activity.
 */
package com.garberia.uuudfa.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity
import app.common.util.PermissionUtils.getCameraPermissions
import app.common.util.PermissionUtils.getRequestCode as getPermissionRequestCode
import app.common.util.PermissionUtils.getStoragePermissions
import app.common.util.checkStorageAccess as handlePermissionResult
import app.common.util.loadNativeAd
import app.common.util.PermissionUtils.requestPermissions
import wardrobe.PictureItem
import app.charging.history.ViewClickBinder
import app.charging.history.ChargeStateManager
import app.charging.history.Prefs
import kotlinx.android.synthetic.main.activity_choose_picture.*
import java.io.File

class ChoosePictureActivity : BaseActivity() {

    /**
     * Passed to the grid adapter when it is built; queryImages clears and refills this same list,
     * then calls notifyDataSetChanged.
     */
    internal val pictures = mutableListOf<PictureItem>()

    /**
     * 已被勾选的图片
     */
    internal val selectedPaths = arrayListOf<String>()

    /**
     * 图片列表
     */
    internal var adapter: WardrobeAdapter? = null

    /**
     * 已勾选
     */
    internal val checkedAdapter = PhotoAdapter()

    override fun getLayoutId() = R.layout.activity_choose_picture

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 7009 for request 7008 closes this screen.
        if (requestCode == 7008 && resultCode == 7009) {
            finish()
        }
        // When the permission request comes back, checkStorageAccess decides whether its block
        // runs, and the block reloads the images.
        if (requestCode == getPermissionRequestCode()) {
            handlePermissionResult {
                queryImages(this)
            }
        }
    }

    /**
     * Asks again on each restart, so images added or deleted while the screen was stopped show up.
     */
    override fun onRestart() {
        super.onRestart()
        requestStoragePermission()
    }

    override fun initData() {
        // With the 4 columns set in initView, a type 1 item fills one cell and a type 2 item fills
        // a whole row; queryImages only creates type 1 items.
        adapter = WardrobeAdapter(this, pictures).apply {
            // view type 2 takes the whole row of 4 columns
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    1 -> 1
                    2 -> 4
                    else -> 1
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val bean = adapter.data[position] as PictureItem
                when (view.id) {
                    R.id.item_wardrobe_sdv_picture -> {       //click picture
                        // Example: ticking a and then b gives [a, b], so the strip scrolls to
                        // index 1, complete is enabled and the label reads 2. Unticking both
                        // empties the list and disables complete.
                        bean.isChecked = !bean.isChecked
                        if (bean.isChecked) {
                            selectedPaths.add(bean.path)
                        } else {
                            selectedPaths.remove(bean.path)
                        }
                        // Only the tapped cell is rebound, so its check state redraws; initView
                        // turns off the item animator, so there is no animation.
                        this@ChoosePictureActivity.adapter?.notifyItemChanged(position)
                        //已勾选
                        checkedAdapter.setList(selectedPaths)
                        if (selectedPaths.size > 0) {
                            choose_picture_recycler_checked.smoothScrollToPosition(selectedPaths.size - 1)
                            choose_picture_complete.isEnabled = true
                        } else {
                            choose_picture_complete.isEnabled = false
                        }
                        choose_picture_selected_quantity.text = selectedPaths.size.toString()
                    }
                    R.id.item_wardrobe_sdv_camera -> {        //camera
                        // Camera access uses request code 1, and storage access uses request code
                        // 2.
                        requestPermissions(
                            this@ChoosePictureActivity,
                            getCameraPermissions(),
                            1
                        ) {
                            onPermissionGranted()
                        }
                    }
                }
            }
            setList(pictures)
        }
        choose_picture_recycler_list.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        Prefs.put("isFirst", true)
        Prefs.put("isFirst3", true)

        ChargeStateManager.adjustLayout(this, choose_picture_rl)
        loadNativeAd(fl_a_container)
        intent.getStringExtra("again")
        // The column count must match the span sizes in initData, where a full row is 4.
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        choose_picture_recycler_list.layoutManager = gridLayoutManager
        choose_picture_recycler_list.itemAnimator = null

        val checkedManager = LinearLayoutManager(this)
        checkedManager.orientation = LinearLayoutManager.HORIZONTAL
        choose_picture_recycler_checked.layoutManager = checkedManager
        choose_picture_recycler_checked.itemAnimator = null
        choose_picture_recycler_checked.adapter = checkedAdapter
        requestStoragePermission()
        ViewClickBinder.setOnClick(choose_picture_close, object : ViewClickBinder.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ViewClickBinder.setOnClick(choose_picture_complete, CompleteClickListener(this))
        checkedAdapter.setDeleteListener(SelectedPictureDeleteListener(this))
    }

    fun requestStoragePermission() {
        requestPermissions(this, getStoragePermissions(), 2) {
            queryImages(this)
        }
    }

    internal fun onPermissionGranted() {}

    /**
     * 查询图片
     */
    @SuppressLint("Recycle")
    internal fun queryImages(context: Context): List<String>? {
        pictures.clear()
        val list = mutableListOf<String>()
        val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver
        // A null projection returns every column, including DATA; null selection and sort order
        // mean all images in the provider's default order.
        val cursor: Cursor? = contentResolver.query(imagesUri, null, null, null, null)
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                // Example: "/dcim/IMG_1.JPG" gives "jpg". For a path with no dot, lastIndexOf
                // returns -1, so the whole path becomes the suffix and fails the check.
                val suffix = path.substring(path.lastIndexOf(".") + 1, path.length).lowercase()
                if (suffix == "jpg" || suffix == "png" || suffix == "jpeg" || suffix == "bmp") {
                    // Rows whose file no longer exists on disk are skipped.
                    if (File(path).exists()) {
                        list.add(path)
                    }
                }
            }
            cursor.close()
            // Reverses the cursor order, so the rows returned last appear first in the grid.
            list.reversed().forEach {
                pictures.add(PictureItem(it, 1))
            }
            // Safe call, because adapter stays null until initData has built it.
            adapter?.notifyDataSetChanged()
        } else {
            cursor?.close()
            // Returns null when there is no cursor or it has no rows. Otherwise it returns the
            // filtered paths, which may be empty. The callers here ignore the return value.
            return null
        }
        return list
    }
}
