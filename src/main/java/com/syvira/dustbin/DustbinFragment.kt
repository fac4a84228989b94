/*
 * Runs a dustbin screen: it puts a native ad in one container, shows a charge status bar, lists
 * the entries from DustbinStore in a wrapping grid, and switches between an empty state and a
 * filled state. The flow starts in onLoad, which sets up the list and adapter, calls updateViews
 * once, and then binds the two click listeners. updateViews reads two sources: it fills the
 * adapter from DustbinStore.getList(), and it takes the empty or filled choice and the number of
 * images from the separate stored integer "dustbinCount". The two can therefore disagree.
 */
package com.syvira.dustbin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.lc.battery.optimization.R
import com.lorretec.app.base.BaseFragment
import app.charging.history.ChargeStateManager
import app.charging.history.ViewClickBinder
import app.charging.history.getInt
import app.charging.history.put
import app.common.util.loadNativeAd
import app.dustbin.ui.DustbinStore

/**
 * The layout comes from getLayoutId. Every view lookup goes through requireView(), so each method
 * that touches views must only run while this fragment's view exists; otherwise requireView()
 * throws IllegalStateException.
 */
class DustbinFragment: BaseFragment() {
    override fun setupViews() {
        // The ad is loaded through the hosting activity and placed in the fl_n container,
        // separately from the list setup in onLoad.
        requireActivity().loadNativeAd(requireView().findViewById<FrameLayout>(R.id.fl_n))
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_dustbin
    }

    /**
     * Stays null until onLoad creates it. Because of that, resetAdapter uses a safe call and does
     * nothing if it runs first.
     */
    var adapter: ItemAdapter? = null

    override fun onLoad() {
        // Writes true under both keys each time onLoad runs. The same put/getInt helpers also
        // supply the "dustbinCount" that updateViews reads.
        put("isFirst", true)
        put("isFirst1", true)

        ChargeStateManager.showStatus(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        // The second argument is passed as false and is used as given here.
        ChargeStateManager.register(requireActivity(), false)

        // The layout manager is set before the adapter, and the same RecyclerView is looked up
        // again on the next lines instead of being kept in a field.
        requireView().findViewById<RecyclerView>(R.id.rv_dustbin).layoutManager = FlexboxLayoutManager(requireActivity())
        adapter = ItemAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_dustbin).adapter = adapter
        // Called only after the adapter is assigned, so the first resetAdapter inside it fills a
        // real adapter instead of being skipped.
        updateViews()

        // Each listener gets this fragment instance, which gives it access to public and internal
        // members such as resetAdapter and updateViews.
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.iv_add), AddNoteClickListener(this))
        ViewClickBinder.bind(requireView().findViewById<ImageView>(R.id.iv_center), ClearDustbinClickListener(this))
    }

    fun resetAdapter() {
        // Replaces the adapter's whole list with a fresh DustbinStore.getList() result. It does
        // not diff against the previous list.
        adapter?.setList(DustbinStore.getList())
    }

    internal fun updateViews() {
        resetAdapter()
        // The branch depends only on the stored count, not on the list size. For example, with
        // count 3 tv_clear and the list become visible, tv_add_tip is hidden, and img1 to img3 are
        // shown. With count 0 or a negative value, the else branch hides everything except the
        // tip.
        if (getInt("dustbinCount", 0) > 0) {
            requireView().findViewById<TextView>(R.id.tv_clear).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_add_tip).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_dustbin).visibility = View.VISIBLE
            // One image per bin, nine at most
            when (getInt("dustbinCount", 0)) {
                // Each case only sets images to VISIBLE and never sets any to GONE. Images above
                // the current count keep whatever visibility they had before. Only the outer else
                // branch sets all nine to GONE.
                1 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                }
                4 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                }
                5 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                }
                6 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                }
                7 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                }
                8 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                }
                9 -> {
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img9).visibility = View.VISIBLE
                }
                else -> {
                    // Reached for any count above 9, for example 12. It shows the same nine images
                    // as case 9, so the row of images stops at nine no matter how large the count
                    // is.
                    requireView().findViewById<ImageView>(R.id.img1).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img2).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img3).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img4).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img5).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img6).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img7).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img8).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img9).visibility = View.VISIBLE
                }
            }
        } else {
            // Empty state: the clear label, the list and all nine images are hidden and the add
            // tip is shown. This is the only path that sets the images to GONE.
            requireView().findViewById<TextView>(R.id.tv_clear).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_add_tip).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_dustbin).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img1).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img3).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img4).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img5).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img6).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img7).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img8).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.img9).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Adds nothing to the base class teardown. The adapter field and the click bindings set in
        // onLoad are not cleared here.
        super.onDestroyView()
    }
}
