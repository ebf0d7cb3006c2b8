package com.talsalia.huaketao;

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

import okhttp3.mockwebserver.RecordedRequest;

public class CategoryPageTest extends AppTest {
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
        assertEquals(0, requestCount(SHOP + "index/categories_level2"));

        pages.setCurrentItem(1, false);
        assertEquals("parent_cid=2", body(request(SHOP + "index/categories_level2")));
        RecordedRequest goodsRequest = server.takeRequest(10, SECONDS);
        while (goodsRequest != null && !body(goodsRequest).startsWith("cid=2&")) {
            goodsRequest = server.takeRequest(10, SECONDS);
        }
        assertNotNull("no goods request for category 2", goodsRequest);
        assertEquals("/api/tb/product/list", url(goodsRequest).encodedPath());
        assertEquals("cid=2&keyword=&orderby=&offset=0&limit=40", body(goodsRequest));

        RecyclerView subCategories = category.getView().findViewById(R.id.mn2_banner1);
        RecyclerView goods = category.getView().findViewById(R.id.mn2_banner2);
        await(() -> subCategories.getAdapter() != null && goods.getAdapter() != null);
        assertEquals(View.VISIBLE, subCategories.getVisibility());
        assertEquals(6, subCategories.getAdapter().getItemCount());
        assertEquals(45, goods.getAdapter().getItemCount());
    }
}
