/*
 * Gives activities a fixed setup order: content view, then initView, then the action-bar choice,
 * then loadData; mContext is the activity itself.
 */
package com.talsalia.huaketao.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class Base2Activity : AppCompatActivity() {
    lateinit var mContext: Context

    /**
     * false hides the action bar; initView may set it.
     */
    var isshowtop = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(getLayoutId())
        initView(savedInstanceState)
        // This is checked after initView, so a subclass must set isshowtop there for it to take
        // effect.
        if (!isshowtop) {
            supportActionBar?.hide()
        }
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun loadData()
}
