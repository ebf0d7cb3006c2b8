/*
 * Robolectric tests of WebTitleActivity, the screen that shows a web page. They cover the title
 * chosen between the extra and the page, the token cookie set after login, the progress bar and
 * how links are handled. For an order page they cover the two tabs that switch between the shop
 * and order URLs. Each test opens the activity through open(), which logs in first.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talsalia.huaketao.activity.WebTitleActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebPageTest extends AppTest {
    private static final String PAGE = "http://shop.webshop.example/goods/1";

    /**
     * Logs in with the token "tk" before the activity is created, so that its setup can put that
     * token into the shop cookie. setClass points whatever intent is passed at WebTitleActivity.
     */
    private WebTitleActivity open(Intent intent) {
        AppSettings.Companion.inst().setLogin("13800000000", "tk");
        return Robolectric.buildActivity(WebTitleActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), WebTitleActivity.class)).setup().get();
    }

    @Test
    public void page_showsItsTitle_withTheTokenCookie_andBackCloses() {
        WebTitleActivity page = open(new Intent().putExtra("url", PAGE).putExtra("title", "商品"));
        WebView web = page.findViewById(R.id.webview);
        TextView title = page.findViewById(R.id.web_title);

        assertEquals(PAGE, web.getUrl());
        assertEquals("商品", title.getText().toString());
        // The tab group stays hidden unless the intent carries "isorder".
        assertEquals(View.GONE, page.findViewById(R.id.rg).getVisibility());
        web.getWebChromeClient().onReceivedTitle(web, "page title");
        // A title given as an extra wins over the title the page reports.
        assertEquals("商品", title.getText().toString());
        // The login's token reaches the web view as a cookie for the shop URL.
        assertTrue(CookieManager.getInstance().getCookie(AppConstants.shopurl).contains("token=tk"));

        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void untitledPage_takesThePagesTitle_progress_andLinks() {
        WebTitleActivity page = open(new Intent().putExtra("url", PAGE));
        WebView web = page.findViewById(R.id.webview);
        ProgressBar progress = page.findViewById(R.id.web_pg);

        web.getWebChromeClient().onReceivedTitle(web, "page title");
        // With no title extra, the page's own title is shown.
        assertEquals("page title", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        // Below 100 the bar shows the progress value; at 100 it is hidden.
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // Ordinary http links are left to the web view, which returns false.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.webshop.example/2"));
        // A tel: link is taken over and opens the dialer (ACTION_DIAL) with the same URI.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "taobao://item"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void orderPage_showsBothTabs_eachLoadingItsPage() {
        WebTitleActivity page = open(new Intent().putExtra("url", AppConstants.shopurl).putExtra("isorder", true));
        RadioButton shop = page.findViewById(R.id.rb_1);
        RadioButton orders = page.findViewById(R.id.rb_2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rg).getVisibility());

        // The orders tab loads AppConstants.shop_order, and the two radio buttons stay exclusive.
        orders.performClick();
        assertTrue(orders.isChecked());
        assertFalse(shop.isChecked());
        assertEquals(AppConstants.shop_order, ((WebView) page.findViewById(R.id.webview)).getUrl());

        shop.performClick();
        assertTrue(shop.isChecked());
        assertEquals(AppConstants.shopurl, ((WebView) page.findViewById(R.id.webview)).getUrl());
    }
}
