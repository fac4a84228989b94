/*
 * Base fragment that inflates getLayoutId without attaching it, leaving that to the fragment
 * manager. Once the view exists, it calls setupViews and then onLoad. findCachedViewById searches
 * the current view each time and returns null before onCreateView or after the view is destroyed.
 */
package com.lorretec.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: inflates [getLayoutId], then runs setupViews and onLoad.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    open fun onLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onLoad()
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
}
