/*
 * Inflates layoutId through data binding as the content view, then runs initView and then
 * loadData, once per onCreate.
 */
package com.talsalia.huaketao.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding is not stored here.
        DataBindingUtil.setContentView<B>(this, layoutId)
        initView(savedInstanceState)
        loadData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun loadData()
}
