/*
 * Base activity whose onCreate sets the layout before calling initView, initListener and initData
 * in that order, so those hooks can already find their views. findCachedViewById calls
 * findViewById each time; nothing is cached.
 */
package com.main.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's activities: shows [getLayoutId], then runs initView, initListener and initData.
 */
abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initListener()
        initData()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)
}
