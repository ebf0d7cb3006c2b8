/*
 * Runs the launch splash screen. It warms up a single app-wide web view on the shop page,
 * optionally asks for runtime permissions, and then moves on to the main or login screen. loadData
 * calls initWeb before initWelcome, so the shared page loads while the splash is shown.
 * startToMain is reached along three paths: directly when READ_CONTACTS is already granted,
 * directly below Lollipop, or from onRequestPermissionsResult after the dialog. It schedules the
 * next screen at 2200 ms and finishes this one at 3500 ms.
 */
package com.talsalia.huaketao.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.util.Log

import com.talsalia.huaketao.App
import com.talsalia.huaketao.AppConstants
import com.talsalia.huaketao.AppSettings
import com.talsalia.huaketao.MainActivity
import com.talsalia.huaketao.R
import com.talsalia.huaketao.base.Base2Activity
import com.talsalia.huaketao.http.PreLoading2
import com.talsalia.huaketao.tools.BUtil
import com.talsalia.huaketao.tools.StatusBarUtil
import com.talsalia.huaketao.ui.X5WebView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WelcomeActivity : Base2Activity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initView(savedInstanceState: Bundle?) {
        isshowtop = false
        StatusBarUtil.transparencyBar(this)
    }

    override fun loadData() {

        // The web view is created only when App holds none, so returning to this screen in the
        // same process neither rebuilds it nor reloads it.
        initWeb()

        initWelcome()
    }

    private fun initWelcome() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only READ_CONTACTS is checked. If it is granted, no request is made for the rest of
            // the list.
            if (ActivityCompat.checkSelfPermission(this@WelcomeActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                startToMain()
            } else {
                Thread(Runnable {
                    val mPermissionList = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.WRITE_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS)

                    // The answer arrives in onRequestPermissionsResult, which ignores the request
                    // code 123.
                    ActivityCompat.requestPermissions(this@WelcomeActivity, mPermissionList, 123)
                }).start()
            }
        } else {
            startToMain()
        }
    }

    private fun initWeb() {
        if (App.getInst().webview == null) {

            App.getInst().webview = X5WebView(applicationContext)
            App.getInst().webview.getSettings().setJavaScriptEnabled(true)
            App.getInst().webview.getSettings().setDefaultTextEncodingName("utf-8")

            App.getInst().webview.getSettings().setMediaPlaybackRequiresUserGesture(false)
            App.getInst().webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                App.getInst().webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
            // The client outlives this screen with the app-wide web view, so it holds only the
            // application.
            val app = applicationContext
            App.getInst().webview.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    var flag = false
                    if (url != null) {
                        // A URL ending in the shop root loads in the shared view. Any other URL
                        // opens in WebTitleActivity as its "url" extra, and returning true keeps
                        // the shared view on its current page. A null URL returns false.
                        if (!url.endsWith("shop.webshop.example/")) {
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            val intent = Intent(app, WebTitleActivity::class.java)
                            intent.putExtras(bundle)
                            // Needed because the activity is started from the application context,
                            // not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            app.startActivity(intent)
                            flag = true
                        }
                    }
                    return flag
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.e("tracer", "-------e---------")

                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Loads with certificate errors are cancelled.
                    if (handler != null) {
                        handler.cancel()
                    } else {
                        throw NullPointerException()
                    }
                }
            })
            Log.e("tracer", "-------b---------")
            App.getInst().webview.loadUrl(BUtil.getShopUrl(AppConstants.shopurl))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The app moves on whatever the user granted or denied.
        startToMain()
    }

    private fun startToMain() {

        PreLoading2(mContext)

        // Both handlers belong to the main thread. The next screen starts at 2200 ms and this
        // screen finishes at 3500 ms, so the splash stays under the new screen while it opens.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // A saved login leads to MainActivity; otherwise LoginActivity opens.
                if (AppSettings.inst().isLogin()) {
                    startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                } else {
                    startActivity(Intent(applicationContext, LoginActivity::class.java))
                }
            }
        }, 2200)

        Handler().postDelayed(object : Runnable {
            override fun run() {
                finish()
            }

        }, 3500)

    }

}
