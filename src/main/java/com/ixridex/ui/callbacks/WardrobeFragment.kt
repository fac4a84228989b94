/*
 * Shows a two-pane wardrobe screen: a vertical list of sub-categories for the chosen main
 * category, and a two-column grid of saved items filtered by `categoryIndex` and
 * `subCategoryIndex`. `setupViews` wires the six tab frames, the add button and both adapters to
 * handler objects that receive this fragment. Those handlers then call back into
 * `buildCategories`, `refreshList`, `showDialog`, `openDetailPage` and `launchPicker`. `onResume`
 * reloads `wardrobeItems` before redrawing, so the grid reflects items saved elsewhere.
 */
package com.ixridex.ui.callbacks

import android.annotation.SuppressLint
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charging.history.ViewClickBinder
import app.charging.history.ChargeStateManager
import app.common.util.get
import app.common.util.put
import app.common.util.PermissionUtils
import wardrobe.WardrobeDeleteDialog
import wardrobe.WardrobeEnterDialog
import app.wardrobe.util.common.loadWardrobeItems
import com.lorretec.app.base.BaseFragment
import com.lc.battery.optimization.R

class WardrobeFragment : BaseFragment() {
    /**
     * Main category shown, 0 to 5, matching the `when` branches in `buildCategories`; it is
     * written only there.
     */
    var categoryIndex = 0
    var loadingDialog: WardrobeEnterDialog? = null
    internal var optionSet: WardrobeDeleteDialog? = null
    var rightAdapter: ClickableImageAdapter? = null
    internal var leftAdapter: SelectableTextAdapter? = null

    internal var categories: MutableList<ImageItem> = ArrayList()
    /**
     * Selected sub-category id; -1 matches the first entry of every list built by
     * `buildCategories`.
     */
    internal var subCategoryIndex = -1
    /**
     * Groups of items; each group carries a category id, a sub-category id and its own item list,
     * which `refreshList` flattens.
     */
    internal var wardrobeItems: ArrayList<ImageItem> = ArrayList()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying the permission helper's request code are handled; storage access
        // is checked again before the picture-choosing page opens.
        if (requestCode == PermissionUtils.getRequestCode()) {
            PermissionUtils.checkStorageAccess { openDetailPage() }
        }
    }

    override fun onLoad() {
        // Also resets `categoryIndex` to 0 as a side effect of `buildCategories`.
        leftAdapter?.setList(buildCategories(0))
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wardrobe
    }


    override fun onResume() {
        super.onResume()
        // `setupViews` stores true under this key, so the native ad loads on the first resume
        // after the view is set up and not again until the view is rebuilt.
        if ("isFirst3".get()) {
            "isFirst3".put(false)
            PermissionUtils.loadNativeAd(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
        // `onResume` runs on the main thread, where `runOnUiThread` executes the block at once, so
        // `wardrobeItems` is already replaced when `refreshList` runs.
        requireActivity().runOnUiThread {
            wardrobeItems = loadWardrobeItems()
        }
        refreshList()
    }

    override fun setupViews() {
        "isFirst3".put(true)

        ChargeStateManager.setupTopBar(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_wardrobe_top))

        val mLayoutManager = LinearLayoutManager(requireActivity())
        mLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_wardrobe_left).layoutManager = mLayoutManager
        // With the animator removed, selection changes redraw rows without item animations.
        requireView().findViewById<RecyclerView>(R.id.recycler_wardrobe_left).itemAnimator = null
        leftAdapter = SelectableTextAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_wardrobe_left).adapter = leftAdapter
        // Not attached here; `refreshList` gives this single adapter to a newly built grid each
        // time.
        rightAdapter = ClickableImageAdapter()

        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_shangyi), ShangyiTabHandler(this))
        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_xiazhuang), XiazhuangTabHandler(this))

        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_taozhuang), TaozhuangTabHandler(this))
        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_waitao), WaitaoTabHandler(this))
        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_peishi), PeishiTabHandler(this))
        ViewClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fl_wardrobe_xiezi), XieziTabHandler(this))
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.tv_wardrobe_right_add), AddClothingClickListener(this))
        leftAdapter?.setOnItemClickListener(CategoryItemClickListener(this))
        // Any selection change on the left list redraws the grid using the current indexes.
        leftAdapter?.setOnSelectListener { position, wardrobeBean ->
            refreshList()
        }
        rightAdapter?.onSelectListener = WardrobeItemClickListener(this)
    }

    internal fun openDetailPage() {
        // The activity starts only inside the callback that `runAfterInter` invokes.
        PermissionUtils.runAfterInter(requireActivity()) {
            val intent = Intent(requireActivity(), ChoosePictureActivity::class.java)
            startActivity(intent)
        }
    }

    internal fun launchPicker() {
        PermissionUtils.runAfterInter(requireActivity(), PickerCallback)
    }

    // Fills the sub-category list for the given main category
    internal fun buildCategories(i: Int): List<ImageItem> {
        // The shared `categories` list is cleared and refilled in place, so the returned object is
        // the same instance every call. Any holder of the previous result sees the new contents.
        categoryIndex = i
        categories.clear()
        // The fourth `ImageItem` argument repeats the main category index. For example,
        // `buildCategories(2)` yields five entries with ids -1 to 3. Any index outside 0 to 5
        // leaves the list empty but still sets `categoryIndex`.
        when (i) {
            0 -> {
                categories.add(ImageItem(-1, "全部", "", 0))
                categories.add(ImageItem(0, "短袖", "", 0))
                categories.add(ImageItem(1, "长袖", "", 0))
                categories.add(ImageItem(2, "卫衣", "", 0))
                categories.add(ImageItem(3, "毛衣", "", 0))
                categories.add(ImageItem(4, "秋衣", "", 0))
                categories.add(ImageItem(5, "其他", "", 0))
            }
            1 -> {
                categories.add(ImageItem(-1, "全部", "", 1))
                categories.add(ImageItem(0, "短下装", "", 1))
                categories.add(ImageItem(1, "长裤", "", 1))
                categories.add(ImageItem(2, "长裙", "", 1))
                categories.add(ImageItem(3, "棉裤", "", 1))
                categories.add(ImageItem(4, "其他", "", 1))
            }
            2 -> {
                categories.add(ImageItem(-1, "全部", "", 2))
                categories.add(ImageItem(0, "夏装套装", "", 2))
                categories.add(ImageItem(1, "长袖连衣裙", "", 2))
                categories.add(ImageItem(2, "秋装套装", "", 2))
                categories.add(ImageItem(3, "冬装套装", "", 2))
            }
            3 -> {
                categories.add(ImageItem(-1, "全部", "", 3))
                categories.add(ImageItem(0, "薄外套", "", 3))
                categories.add(ImageItem(1, "厚外套", "", 3))
                categories.add(ImageItem(2, "羽绒服", "", 3))
            }
            4 -> {
                categories.add(ImageItem(-1, "全部", "", 4))
                categories.add(ImageItem(0, "包包", "", 4))
                categories.add(ImageItem(1, "围巾", "", 4))
                categories.add(ImageItem(2, "毛呢帽", "", 4))
                categories.add(ImageItem(3, "鸭舌帽", "", 4))
                categories.add(ImageItem(4, "其他", "", 4))
            }
            5 -> {
                categories.add(ImageItem(-1, "全部", "", 5))
                categories.add(ImageItem(0, "帆布鞋", "", 5))
                categories.add(ImageItem(1, "马丁靴", "", 5))
                categories.add(ImageItem(2, "凉拖鞋", "", 5))
                categories.add(ImageItem(3, "运动鞋", "", 5))
                categories.add(ImageItem(4, "其他", "", 5))
            }
        }
        return categories
    }

    @SuppressLint("CheckResult")
    internal fun showDialog() {
        // The dialog is created once and reused; the click listener is set again on each call
        // before showing.
        var dialog = loadingDialog
        if (dialog == null) {
            dialog = WardrobeEnterDialog(requireActivity())
            loadingDialog = dialog
        }
        dialog.setOnClickListener(PermissionHandler(this))
        dialog.show()
    }


    // A sub-category index of -1 shows every item of the current category
    internal fun refreshList() {
        // The group container is emptied and a new `RecyclerView` is added on every call, so only
        // one grid exists at a time.
        requireView().findViewById<LinearLayout>(R.id.ll_wardrobe_group).removeAllViews()
        val clothesRecyclerView = RecyclerView(requireActivity())
        // Two columns per row.
        clothesRecyclerView.layoutManager = GridLayoutManager(context, 2)
        clothesRecyclerView.adapter = rightAdapter
        val layoutParams3 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireView().findViewById<LinearLayout>(R.id.ll_wardrobe_group).addView(clothesRecyclerView, layoutParams3)
        // For example, with `categoryIndex` 1 and `subCategoryIndex` 2, only groups whose category
        // id is 1 and sub-category id is 2 contribute items. With -1, every group whose category
        // id is 1 contributes.
        if (subCategoryIndex == -1) {
            val filteredItems = ArrayList<ImageItem>()
            if (wardrobeItems.isNotEmpty()) {
                for (oldWardrobe in wardrobeItems) {
                    if (oldWardrobe.getCategoryId() == categoryIndex) {
                        filteredItems.addAll(oldWardrobe.getItems())
                    }
                }
            }
            // An empty `wardrobeItems`, or no matching group, gives the adapter an empty list, so
            // the grid shows nothing.
            rightAdapter?.setList(filteredItems)
        } else {
            val filteredItems = ArrayList<ImageItem>()
            if (wardrobeItems.isNotEmpty()) {
                for (oldWardrobe in wardrobeItems) {
                    if (oldWardrobe.getCategoryId() == categoryIndex && oldWardrobe.getSubCategoryId() == subCategoryIndex) {
                        filteredItems.addAll(oldWardrobe.getItems())
                    }
                }
            }
            rightAdapter?.setList(filteredItems)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The handlers' accessors (getLeftAdapter, refreshListOf, ...) extend it in com.garberia.uuudfa.callbacks.
    companion object
}
