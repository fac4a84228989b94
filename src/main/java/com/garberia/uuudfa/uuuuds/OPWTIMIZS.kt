/*
 * Lists each main category as a header followed by its sub-categories and keeps the tapped entry
 * in chosen. On the save button it appends the intent's pictures to that sub-category's stored
 * group, then closes.
 */
package com.garberia.uuudfa.uuuuds

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.shared.WardrobeStore
import com.garberia.uuudfa.callbacks.ImageItem
import com.ixridex.ui.callbacks.WardrobeFragment
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity

/**
 * The save screen: files the chosen pictures (`imageUriList`) under a sub-category, then goes back to the wardrobe.
 */
class OPWTIMIZS : BaseActivity() {
    private val mainCategories = arrayOf("上衣", "下装", "套装", "外套", "配饰", "鞋子")
    private var chosen: SaveCategoryEntry? = null

    override fun getLayoutId() = R.layout.activity_save_picture

    override fun initView(savedInstanceState: Bundle?) {
        // main categories as headers, their sub-categories (without 全部) as items
        val categories = WardrobeFragment()
        val entries = mutableListOf<SaveCategoryEntry>()
        mainCategories.forEachIndexed { i, name ->
            entries.add(SaveCategoryEntry(true, name))
            categories.buildCategories(i).filter { it.id != -1 }.forEach { entries.add(SaveCategoryEntry(false, it.name, it)) }
        }
        val adapter = SaveCategoryAdapter(entries)
        adapter.onSelectListener = { _, entry, _ -> chosen = entry }
        val list = findViewById<RecyclerView>(R.id.recycler_save_category)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        findViewById<TextView>(R.id.tv_save_picture).setOnClickListener { save() }
    }

    private fun save() {
        // With no entry chosen, or a header chosen (its category is null), nothing is saved and
        // the screen stays open.
        val category = chosen?.category ?: return
        val groups = WardrobeStore.loadAll()
        // Matches on groupType, which is type * 100 + id, so main 2 with sub 3 gives 203. With no
        // stored match, the chosen item itself becomes the group.
        val group = groups.firstOrNull { it.groupType == category.groupType } ?: category
        // Ids run over every stored group: stored ids 0, 1 and 4 give 5, so two new pictures get 5
        // and 6. An empty store starts at 0.
        var nextId = groups.flatMap { it.wardrobes }.maxOfOrNull { it.id + 1 } ?: 0
        intent.getStringArrayListExtra("imageUriList")?.forEach {
            group.wardrobes.add(ImageItem(nextId++, category.name, it, group.groupType))
        }
        WardrobeStore.saveGroup(group)
        finish()
    }
}
