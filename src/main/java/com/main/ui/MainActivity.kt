/*
 * Hosts four tab fragments in fl_main_content and switches between them with one transaction per
 * selection. Each fragment is tagged tab0 to tab3 by position, so selectTab finds a fragment
 * already added, including one restored by the fragment manager, and shows it instead of adding
 * another. The launch intent's index extra, default 0, picks the first tab; later taps on the tab
 * views pick theirs.
 */
package com.main.ui

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.notebook.edit.NotebookFragment
import com.ixridex.ui.callbacks.WardrobeFragment
import com.lc.battery.optimization.R
import com.lorretec.ui.HomeFragment
import com.main.ui.base.BaseActivity
import com.syvira.dustbin.DustbinFragment

/**
 * Main screen: Home, Notebook, Wardrobe and Dustbin behind a tab bar; the `index` extra (0..3) picks the tab.
 */
class MainActivity : BaseActivity() {

    /**
     * A tab's position in this array is the index used by selectTab, newTab and the fragment tags.
     */
    private val tabIds = intArrayOf(R.id.tv_tab_home, R.id.tv_tab_notebook, R.id.tv_tab_wardrobe, R.id.tv_tab_dustbin)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        selectTab(intent.getIntExtra("index", 0))
    }

    override fun initListener() {
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener { selectTab(index) }
        }
    }

    /** Shows the tab's fragment (made the first time it is shown) and hides the others. */
    fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in tabIds.indices) {
            val fragment = supportFragmentManager.findFragmentByTag("tab$i")
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_content, newTab(i), "tab$i")
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            val tab = findViewById<TextView>(tabIds[i])
            tab.isSelected = i == index
            tab.setTextColor(getColor(if (i == index) R.color.start_tab_selected else R.color.start_tab_normal))
        }
        transaction.commit()
    }

    /**
     * Index 0, and any index not listed, gives HomeFragment.
     */
    private fun newTab(index: Int): Fragment = when (index) {
        1 -> NotebookFragment()
        2 -> WardrobeFragment()
        3 -> DustbinFragment()
        else -> HomeFragment()
    }
}
