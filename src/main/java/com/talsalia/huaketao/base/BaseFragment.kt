/*
 * Inflates getLayoutId through data binding without attaching it to the container. Once the view
 * exists, it passes the arguments bundle to initArgs, runs initView, and then loads with isRefresh
 * set to true.
 */
package com.talsalia.huaketao.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This passes the fragment's arguments, which may be null, not a saved state.
        initArgs(arguments)
        initView()
        // true marks this first load as a refresh.
        loadData(true)
    }

    /**
     * The fragment's view; it throws before onCreateView has made one.
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this has no view")
    }

    abstract fun getLayoutId(): Int

    abstract fun initArgs(savedInstanceState: Bundle?)

    abstract fun initView()

    abstract fun loadData(isRefresh: Boolean)
}
