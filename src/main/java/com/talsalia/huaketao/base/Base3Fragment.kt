package com.talsalia.huaketao.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talsalia.huaketao.tools.NetWorkUtils

/**
 * A page that loads when it is shown: onVisible and onUnVisible follow the page's visibility in
 * its pager (the user visible hint), and only once its view exists. A page outside a pager counts
 * as visible.
 */
abstract class Base3Fragment : Fragment() {
    lateinit var mContext: Context
    var rootView: View? = null
    private var isPrepared = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = initViews(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData(view)
        initListener()
        isPrepared = true
        if (userVisibleHint) {
            onVisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isPrepared = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isPrepared) {
            if (isVisibleToUser) onVisible() else onUnVisible()
        }
    }

    abstract fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun loadData(view: View)

    open fun initListener() {
    }

    open fun onVisible() {
        lazyLoad()
    }

    open fun onUnVisible() {
    }

    open fun lazyLoad() {
    }

    /**
     * The fragment's view; it throws before onCreateView has made one.
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this has no view")
    }

    fun checkNetwork(context: Context): Boolean {
        return NetWorkUtils.isNetWorkAvailable(context)
    }

    fun showToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }
}
