/*
 * Covers WelcomeActivity's start-up routes and the shared web view it sets up in App. Without a
 * sign-in it asks for permissions, then after a delay starts LoginActivity and finishes itself a
 * little later. With a sign-in and the contacts permission it starts MainActivity and loads the
 * shop page into the shared web view. The last test checks that the web view keeps the shop home
 * in place and hands other links to WebTitleActivity.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.talsalia.huaketao.activity.LoginActivity;
import com.talsalia.huaketao.activity.WebTitleActivity;
import com.talsalia.huaketao.activity.WelcomeActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchTest extends AppTest {

    /**
     * Takes the next intent the application started, or null when none is left.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void notSignedIn_asksPermissions_thenOpensSignIn() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] asked = new Intent[1];
        // The permission request goes out as a started activity intent, so the test waits until
        // one appears.
        await(() -> (asked[0] = next()) != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked[0].getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // An empty results array answers the request with nothing granted.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);

        // After 2200 ms the sign-in screen has been started, but the welcome screen is still open
        // until about another 1300 ms pass.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(welcome.isFinishing());
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signedIn_opensMain_andLoadsTheShop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppSettings.Companion.inst().setLogin("13800000000", "t");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);

        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(AppConstants.shopurl, App.getInst().webview.getUrl());
    }

    @Test
    public void sharedWebView_opensLinksAwayFromTheShopHomeInWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        WebView web = App.getInst().webview;

        // false keeps the shop home loading in the web view itself; true means the client handled
        // the link by starting an activity.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.shopurl));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.webshop.example/goods/1"));
        Intent intent = next();
        assertNotNull(intent);
        assertEquals(WebTitleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://shop.webshop.example/goods/1", intent.getStringExtra("url"));
    }
}
