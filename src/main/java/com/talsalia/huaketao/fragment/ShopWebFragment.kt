package com.talsalia.huaketao.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsalia.huaketao.App

/**
 * The shop's web page: the shared web view that WelcomeActivity made and loaded at launch.
 */
class ShopWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webview = App.getInst().webview
        (webview.parent as? ViewGroup)?.removeView(webview)
        return webview
    }
}
