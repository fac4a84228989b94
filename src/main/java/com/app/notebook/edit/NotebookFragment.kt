/*
 * Shows the stored notebook list in a RecyclerView and manages a selection-based edit mode over
 * it. setupViews wires the header buttons, the adapter and the select-all control. onLoad then
 * fills the adapter through loadNotebooks, which resets edit mode first. Edit-mode state lives in
 * each Notebook's isEnabled and isSelected flags, and updateSelectionCount recomputes
 * selectedCount and the counter text after selection changes. onResult reloads the list when the
 * callback reports "add", and onResume shows a native ad once per setupViews call through a
 * preference flag.
 */
package com.app.notebook.edit

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorretec.app.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import app.common.util.loadNativeAd
import app.charging.history.ChargeStateManager
import app.charging.history.ViewClickBinder
import app.charging.history.Prefs
import app.preferences.notebook.data.Notebook
import app.preferences.notebook.data.NotebookDeleteDialog
import app.preferences.notebook.data.NotebookStore
import app.preferences.notebook.data.StringCallback
import com.draritor.photo.ui.*

class NotebookFragment : BaseFragment(), StringCallback {
    internal var callback: NotebookDeleteDialog? = null
    internal var items = mutableListOf<Notebook>()
    // Number of selected items. updateSelectionCount rebuilds it from scratch and exitEditMode
    // zeroes it.
    internal var selectedCount = 0
    internal var dateParts = NotebookStore.getCurrentDateParts()
    // Null until setupViews runs, and the methods here dereference it with !!, so they must run
    // only after setupViews.
    internal var adapter: NotebookAdapter? = null
    override fun getLayoutId() = R.layout.fragment_notebook
    override fun onResume() {
        super.onResume()

        // The native ad is shown once after the screen has been set up
        if (Prefs.getBoolean("is_note_na")) {
            // The flag is cleared before the ad loads, so later resumes load no more ads until
            // setupViews sets it again.
            Prefs.putBoolean("is_note_na", false)
            requireActivity().loadNativeAd(requireView().findViewById(R.id.fl_container))
        }
    }

    internal fun updateSelectionCount(){
        // Counting restarts at zero on each call, so repeated calls never accumulate.
        selectedCount = 0
        for (i in 0 until adapter!!.data.size) {
            val item = adapter!!.data.get(i) as Notebook
            if (item.isSelected) {
                selectedCount += 1
            }
        }
        // With 3 items all selected, the all-selected icon shows, and with 2 of 3 the unselected
        // icon shows. An empty list gives 0 == 0, so it also shows all-selected.
        if(selectedCount == adapter!!.data.size){
            requireView().findViewById<ImageView>(R.id.iv_all_selector).setImageResource(R.mipmap.ic_notebook_all_selected)
        }else{
            requireView().findViewById<ImageView>(R.id.iv_all_selector).setImageResource(R.mipmap.ic_notebook_all_unselected)
        }
        requireView().findViewById<TextView>(R.id.tv_selector_number).text = "已选${selectedCount}个"
    }

    override fun onLoad() {
        loadNotebooks()
    }

    internal fun loadNotebooks(){
        // This runs against the old adapter contents before they are replaced, clearing their
        // flags and the counter.
        exitEditMode()
        // A fresh mutable copy is made on each load, and this same list is handed to the adapter.
        items = NotebookStore.getNotebookList().toMutableList()
        if (items.isNotEmpty()) {
            adapter!!.setList(items)
        } else {
            // setList runs in both branches. Only the empty case also attaches the empty-state
            // layout.
            adapter!!.setList(items)
            adapter!!.setEmptyView(R.layout.layout_notebook_empty)
        }
    }

    override fun setupViews() {
        // Arms the one-shot ad flag that onResume consumes.
        Prefs.putBoolean("is_note_na", true)

        ChargeStateManager.bindLayout(requireActivity(), requireView().findViewById(R.id.rl_notebook_top))
        ChargeStateManager.attachTo(requireActivity())

        // Each listener receives this fragment so it can call back into the fragment's internal
        // members.
        ViewClickBinder.bindClick(requireView().findViewById<ImageView>(R.id.iv_notebook_add), AddNotebookClickListener(this))
        ViewClickBinder.bindClick(requireView().findViewById<TextView>(R.id.iv_notebook_edit), EditModeClickListener(this))
        ViewClickBinder.bindClick(requireView().findViewById<TextView>(R.id.tv_delete), DeleteSelectedClickListener(this))

        adapter = NotebookAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_notebook).adapter = adapter
        // Only the selector view inside each row reports child clicks, and the view id check below
        // filters on the same id.
        adapter!!.addChildClickViewIds(R.id.iv_notebook_selector)
        adapter!!.setOnItemClickListener(NotebookItemClickListener(this))
        adapter!!.setOnItemChildClickListener(object: OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if(view.id == R.id.iv_notebook_selector){
                    // The qualified this reaches the fragment's adapter, not the callback's
                    // adapter parameter. The item at position then has its selection toggled.
                    val item = this@NotebookFragment.adapter!!.data.get(position) as Notebook
                    item.isSelected = !item.isSelected
                    this@NotebookFragment.adapter!!.notifyDataSetChanged()
                    updateSelectionCount()
                }
            }
        })
        // Select-all only sets flags and never deselects, so pressing it on a full selection
        // changes nothing.
        requireView().findViewById<ImageView>(R.id.iv_all_selector).setOnClickListener{
           for (i in 0 until adapter!!.data.size) {
               val item = adapter!!.data.get(i) as Notebook
               item.isSelected = true
               adapter!!.notifyDataSetChanged()
               updateSelectionCount()
           }
        }
    }

    internal fun exitEditMode(){
        // EditModeAction checks this GONE state to decide that the next press enters edit mode.
        requireView().findViewById<LinearLayout>(R.id.ly_edit_funciton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.iv_notebook_edit).text = "编辑"
        for (i in 0 until adapter!!.data.size) {
            val item = adapter!!.data.get(i) as Notebook
            item.isEnabled = false
            item.isSelected = false
            adapter!!.notifyDataSetChanged()
        }
        // The count, icon and counter text are reset directly here instead of through
        // updateSelectionCount.
        selectedCount = 0
        requireView().findViewById<ImageView>(R.id.iv_all_selector).setImageResource(R.mipmap.ic_notebook_all_unselected)
        requireView().findViewById<TextView>(R.id.tv_selector_number).text = "已选0个"
    }

    override fun onResult(status: String) {
        // Any status other than "add" is ignored.
        if(status == "add"){
            exitEditMode()
            loadNotebooks()
        }
    }

}
