/*
 * Shows a web page in a screen with a title bar and a back button, or with two tabs in order mode,
 * using the X5 WebView from com.tencent.smtt. initView configures the view, its clients and a
 * script bridge, and loadData must run after it, because loadData reads the intent extras "url",
 * "title" and "isorder", stores the token cookie and loads the first page. The back button and the
 * hardware back key both consult checkExit, so certain pages close the screen instead of moving
 * back through history. Page scripts can close the activity through the bridge, which hands the
 * close to mHandler.
 */
package com.talsalia.huaketao.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface

import com.talsalia.huaketao.AppConstants
import com.talsalia.huaketao.AppSettings
import com.talsalia.huaketao.R
import com.talsalia.huaketao.base.BaseActivity
import com.talsalia.huaketao.databinding.ActivityWebtitleBinding
import com.talsalia.huaketao.tools.BUtil
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_webtitle.*

class WebTitleActivity : BaseActivity<ActivityWebtitleBinding>() {

    // Built on the main thread with the activity, so runnables posted from the script bridge's
    // thread run on the main thread.
    var mHandler = Handler()

    override val layoutId: Int
        get() = R.layout.activity_webtitle


    override fun initView(savedInstanceState: Bundle?) {
        this.webview.getSettings().setJavaScriptEnabled(true)
        this.webview.getSettings().setDefaultTextEncodingName("utf-8")
        this.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        this.webview.getSettings().setUseWideViewPort(true)
        this.webview.getSettings().setLoadWithOverviewMode(true)
        this.webview.getSettings().setSavePassword(true)
        this.webview.getSettings().setSaveFormData(true)
        this.webview.getSettings().setDatabaseEnabled(true)
        this.webview.getSettings().setGeolocationEnabled(true)
        // Geolocation permission data is kept in the app-private "geolocation" directory.
        this.webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath())
        this.webview.getSettings().setBuiltInZoomControls(false)
        this.webview.getSettings().setDomStorageEnabled(true)
        this.webview.getSettings().setAppCacheEnabled(true)
        this.webview.getSettings().setAllowFileAccess(true)

        // Every load goes to the network and skips the cache, even though the app cache is enabled
        // above.
        this.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        this.webview.getSettings().setMediaPlaybackRequiresUserGesture(false)
        // Page scripts reach AndroidtoJs under the global name PGH5JS, for example
        // PGH5JS.finish().
        this.webview.addJavascriptInterface(AndroidtoJs(), "PGH5JS")

        this.webview.setWebChromeClient(object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // A title passed by the caller takes priority, so the page's own title replaces
                // the header only when BUtil.isNull accepts the "title" extra.
                if (BUtil.isNull(this@WebTitleActivity.intent.getStringExtra("title"))) {
                    web_title.text = title
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; any other value, such as 40, shows the bar again if it
                // was hidden and sets it to 40.
                if (newProgress == 100) {
                    web_pg.setVisibility(View.GONE)
                } else {
                    if (View.GONE == web_pg.getVisibility()) {
                        web_pg.setVisibility(View.VISIBLE)
                    }
                    web_pg.setProgress(newProgress)
                }
                super.onProgressChanged(view, newProgress)
            }
        })
        this.webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (handler != null) {
                    // Pages with certificate errors are never shown, because the load is
                    // cancelled.
                    handler.cancel()
                } else {
                    throw NullPointerException()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                if (url != null) {
                    // "tel:" links open the dialer and return true, so the web view does not load
                    // them. URLs starting with "http", which includes "https", load in place. Any
                    // other scheme is consumed and nothing happens.
                    if (url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        startActivity(intent)

                        return true
                    } else if (url.startsWith("http")) {
                        return false
                    } else {
                        return true
                    }
                } else {
                    throw NullPointerException()
                }
            }
        })

    }


    override fun loadData() {
        // In order mode the radio group rg takes the place of the title text.
        if (this@WebTitleActivity.intent.getBooleanExtra("isorder", false)) {
            rg.setVisibility(View.VISIBLE)
        } else {
            web_title.setVisibility(View.VISIBLE)
            web_title.text = this@WebTitleActivity.intent.getStringExtra("title")
        }

        rb_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tab acts only when the other tab is checked. It then makes itself unclickable,
                // so a second tap does not reload the page. rb_1 loads the intent's url and rb_2
                // loads AppConstants.shop_order.
                if (rb_2.isChecked) {
                    rb_2.isChecked = false
                    rb_2.isClickable = true
                    rb_1.isChecked = true
                    rb_1.isClickable = false
                    webview.loadUrl(this@WebTitleActivity.intent.getStringExtra("url"))
                }
            }
        })

        rb_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rb_1.isChecked) {
                    rb_1.isChecked = false
                    rb_1.isClickable = true
                    rb_2.isChecked = true
                    rb_2.isClickable = false
                    webview.loadUrl(AppConstants.shop_order)
                }
            }
        })

        // Runs before the first loadUrl, so the first request already carries the token cookie.
        // The cookie is set for AppConstants.shopurl, not for the intent's url.
        synCookies(this, AppConstants.shopurl)

        this.webview.loadUrl(this@WebTitleActivity.intent.getStringExtra("url"))

        web_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // History is popped only when there is history and the current page is not an exit
                // page; otherwise the activity closes.
                if (webview.canGoBack() && !checkExit()) {
                    webview.goBack()
                } else {
                    finish()
                }
            }
        })

    }

    // Returns true when the current URL exactly matches one of the two fixed shop pages or
    // AppConstants.shop_order. Back then closes the screen instead of going back.
    private fun checkExit(): Boolean {
        if (this.webview.getUrl().equals("http://biz.webshop.example/find/index.php")
                || this.webview.getUrl().equals("http://biz.webshop.example/find/")
                || this.webview.getUrl().equals(AppConstants.shop_order)) {
            return true
        } else {
            return false
        }
    }


    private fun synCookies(context: Context, url: String) {
        // createInstance has to come before CookieSyncManager.getInstance().sync() below.
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true) // 开启cookie
        // Stores a single cookie of the form "token=<saved token>", whose value comes from
        // AppSettings.
        cookieManager.setCookie(url, "token=" + AppSettings.inst().getToken())
        CookieSyncManager.getInstance().sync()  // 同步

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled here in the same way as by web_back. Any other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack() && !checkExit()) {
            webview.goBack()
            return false
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            this@WebTitleActivity.finish()
            return false
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    // Bridge methods run on a thread of the web view, not on the main thread.
    inner class AndroidtoJs {
        @JavascriptInterface
        fun shareGoods(title: String, content: String, imageUrl: String, linkUrl: String) {
        }

        @JavascriptInterface
        fun finish() {
            // Closing is posted through mHandler to the main thread, with a 100 ms delay.
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    this@WebTitleActivity.finish()
                }
            }, 100)
        }
    }

}
