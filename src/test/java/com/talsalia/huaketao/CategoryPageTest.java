/*
 * Drives the category page, page 1 of MainActivity's inner pager, against canned shop replies. The
 * first test checks that the page asks for nothing while it is only built, then, once it becomes
 * current, asks for the sub-categories and goods of its cid and fills both lists. It also checks
 * that a sort tap with an empty reply empties the goods list. The second test leaves slow replies
 * pending, destroys the activity before they arrive, and passes if handling them afterwards throws
 * nothing.
 */
package com.talsalia.huaketao;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talsalia.huaketao.fragment.MainItem3Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class CategoryPageTest extends AppTest {
    /**
     * Path prefix matched against request addresses; each sample file name is the same path plus
     * .json.
     */
    private static final String SHOP = "shop.webshop.example/api/tb/";

    @Test
    public void becomingVisible_loadsItsSubCategoriesAndGoods() throws Exception {
        for (String path : new String[]{"index/categories", "index/categories_level2", "product/list"}) {
            answerSample(SHOP + path, SHOP + path + ".json");
        }
        MainActivity main = startMain();
        ViewPager pages = main.findViewById(R.id.main_viewpager);
        await(() -> pages.getAdapter() != null && ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView() != null);
        Fragment category = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        assertTrue(category instanceof MainItem3Fragment);
        assertEquals("2", category.getArguments().getString("cid"));
        // No sub-category request yet: page 1 has a view while page 0 is current, so loading is
        // tied to becoming visible, not to creation.
        assertEquals(0, requestCount(SHOP + "index/categories_level2"));

        pages.setCurrentItem(1, false);
        assertEquals("parent_cid=2", body(request(SHOP + "index/categories_level2")));
        // Other goods requests, such as the recommended page's, can be queued ahead, so requests
        // are taken until one whose form starts with cid=2& or the wait runs out.
        RecordedRequest goodsRequest = server.takeRequest(10, SECONDS);
        while (goodsRequest != null && !body(goodsRequest).startsWith("cid=2&")) {
            goodsRequest = server.takeRequest(10, SECONDS);
        }
        assertNotNull("no goods request for category 2", goodsRequest);
        assertEquals("/api/tb/product/list", url(goodsRequest).encodedPath());
        // The first page asks with offset 0 and limit 40, with an empty keyword and order.
        assertEquals("cid=2&keyword=&orderby=&offset=0&limit=40", body(goodsRequest));

        RecyclerView subCategories = category.getView().findViewById(R.id.mn2_banner1);
        RecyclerView goods = category.getView().findViewById(R.id.mn2_banner2);
        await(() -> subCategories.getAdapter() != null && goods.getAdapter() != null);
        assertEquals(View.VISIBLE, subCategories.getVisibility());
        // Both counts come from the sample reply files.
        assertEquals(6, subCategories.getAdapter().getItemCount());
        assertEquals(45, goods.getAdapter().getItemCount());

        await(() -> goods.getChildCount() > 0);
        // The next goods reply is a success with an empty list, so tapping the second sort tab
        // reloads and must clear every row.
        answer(SHOP + "product/list", "{\"code\":\"1\",\"data\":{\"list\":[]}}");
        category.getView().findViewById(R.id.mn2_tab2).performClick();
        await(() -> goods.getChildCount() == 0);
    }

    @Test
    public void leavingBeforeTheAnswers_crashesNothing() throws Exception {
        answerSample(SHOP + "index/categories", SHOP + "index/categories.json");
        answer(SHOP + "index/categories_level2", new MockResponse().setBodyDelay(500, MILLISECONDS)
                .setBody("{\"code\":1,\"data\":[{\"cid\":5,\"name\":\"上衣\",\"parent_cid\":2}]}"));
        answer(SHOP + "product/list", new MockResponse().setBodyDelay(500, MILLISECONDS)
                .setBody("{\"code\":\"1\",\"data\":{\"list\":[{\"num_iid\":\"1\",\"title\":\"T恤\",\"user_type\":0,"
                        + "\"coupon_value\":\"5\",\"zk_final_price\":\"29.90\",\"volume\":1,\"coupon_price\":\"24.90\","
                        + "\"pict_url\":\"\",\"kickback\":\"1\"}]}}"));
        ViewPager pages = startMain().findViewById(R.id.main_viewpager);
        await(() -> pages.getAdapter() != null && ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView() != null);
        // The recommended page reloads its goods for a sort, and the category page loads its own.
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.mn_tab2).performClick();
        pages.setCurrentItem(1, false);
        request(SHOP + "index/categories_level2");
        // All three goods requests must be in flight before teardown, so that their delayed
        // replies land after the activity is gone.
        await(() -> requestCount(SHOP + "product/list") == 3);
        ShadowLooper.idleMainLooper();

        // Tearing the activity down while the 500 ms replies are pending is the case under test;
        // nothing is asserted after settling, so the test fails only if something throws.
        launched.pause().stop().destroy();
        settle();
    }
}
