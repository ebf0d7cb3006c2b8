/*
 * Checks that PreLoading2 fetches the client id from the shop server into
 * AppConstants.taobao_appid. It also checks that a reply it cannot parse makes ApiManager drop its
 * cached ShopService, so the next call builds a new one.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertSame;

import com.talsalia.huaketao.http.ApiManager;
import com.talsalia.huaketao.http.PreLoading2;
import com.talsalia.huaketao.http.ShopService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreloadTest extends AppTest {

    @Test
    public void clientId_isKeptFromTheShopServer() throws Exception {
        // Cleared first, so the awaited value can only come from this reply.
        AppConstants.taobao_appid = "";
        answer("shop.webshop.example/taobaoAuth/client_id", "{\"code\":1,\"data\":\"client-7\"}");
        new PreLoading2(RuntimeEnvironment.getApplication());
        await(() -> "client-7".equals(AppConstants.taobao_appid));
    }

    @Test
    public void failedRequest_dropsTheServices_soTheNextCallMakesNewOnes() throws Exception {
        ShopService before = ApiManager.Companion.getInstance().getShopService();
        // Two calls return the same object as long as nothing has failed.
        assertSame(before, ApiManager.Companion.getInstance().getShopService());
        answer("shop.webshop.example/taobaoAuth/client_id", "not json");
        new PreLoading2(RuntimeEnvironment.getApplication());
        await(() -> ApiManager.Companion.getInstance().getShopService() != before);
    }
}
