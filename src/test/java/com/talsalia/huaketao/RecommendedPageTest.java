/*
 * Tests the recommended page, page 0 of MainActivity's inner pager, against sample shop replies.
 * One test checks that every section fills from the samples. Another follows the goods list
 * through loading more, each sort choice and the layout switch. The last checks that a goods reply
 * without a success code leaves the list without an adapter. start opens the screen and keeps the
 * page view and goods list, and nextGoods pulls the next goods request off the server queue.
 */
package com.talsalia.huaketao;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsalia.huaketao.adapter.MainGoods2Adapter;
import com.talsalia.huaketao.adapter.MainGoodsAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

public class RecommendedPageTest extends AppTest {
    /**
     * SHOP ends at /api/, so it covers both the tb paths and the slide list paths; sample files
     * are named after the path.
     */
    private static final String SHOP = "shop.webshop.example/api/";
    private static final String GOODS = SHOP + "tb/product/list";

    private View page;
    private RecyclerView goods;

    /** The main screen up to the recommended page. */
    private void start() throws Exception {
        answerSample(SHOP + "tb/index/categories", SHOP + "tb/index/categories.json");
        MainActivity main = startMain();
        ViewPager pages = main.findViewById(R.id.main_viewpager);
        await(() -> pages.getAdapter() != null && ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView() != null);
        page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        goods = page.findViewById(R.id.goods_recyclerview);
    }

    @Test
    public void sampleAnswers_fillEverySection() throws Exception {
        for (String path : new String[]{"tb/index/outerchain", "tb/index/ad", "tb/index/banner1", "tb/index/banner2",
                "tb/index/product/hot", "tb/product/list"}) {
            answerSample(SHOP + path, SHOP + path + ".json");
        }
        // The slide list is answered per query, so the tb and jd lists each get their own sample.
        answerSample(SHOP + "slide/list?tb", SHOP + "slide/list/tb.json");
        answerSample(SHOP + "slide/list?jd", SHOP + "slide/list/jd.json");
        start();

        ViewGroup dots = page.findViewById(R.id.banner1_dot);
        ViewPager outer = page.findViewById(R.id.mn_banner2);
        ViewGroup titles = page.findViewById(R.id.main_filpper);
        RecyclerView actions = page.findViewById(R.id.mn_banner4);
        RecyclerView hot = page.findViewById(R.id.autopoll_recyclerview);
        await(() -> dots.getChildCount() > 0 && outer.getAdapter() != null && titles.getChildCount() > 0
                && actions.getAdapter() != null && hot.getAdapter() != null && goods.getAdapter() != null);
        // The expected counts come from the sample files; the second flipper title checks that
        // their order is kept.
        assertEquals(3, dots.getChildCount());
        assertEquals(2, outer.getAdapter().getCount());
        assertEquals(2, titles.getChildCount());
        assertEquals("好物限时秒杀中", ((TextView) titles.getChildAt(1).findViewById(R.id.filpper_text)).getText());
        assertEquals(2, actions.getAdapter().getItemCount());
        assertEquals(45, goods.getAdapter().getItemCount());
    }

    @Test
    public void goodsList_loadsMore_reloadsOnEachSort_andTogglesItsLayoutWithoutReloading() throws Exception {
        answerSample(GOODS, GOODS + ".json");
        start();
        // The first goods request's offset is the base, and a pull-up must ask for the next 40.
        int first = Integer.parseInt(field(nextGoods(), "offset"));
        await(() -> goods.getAdapter() instanceof MainGoodsAdapter);
        pullUp(page.findViewById(R.id.refreshLayout));
        assertEquals(first + 40, Integer.parseInt(field(nextGoods(), "offset")));
        // Two pages of 45 rows each give 90.
        await(() -> goods.getAdapter().getItemCount() == 90);

        page.findViewById(R.id.mn_tab1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second popup choice orders by coupon_desc and closes the popup.
        popup.getContentView().findViewById(R.id.pop_selected_2).performClick();
        assertEquals("coupon_desc", field(nextGoods(), "orderby"));
        assertFalse(popup.isShowing());
        // Tapping the price tab twice flips between coupon_price and coupon_price_desc, and each
        // tap reloads.
        page.findViewById(R.id.mn_tab2).performClick();
        assertEquals("coupon_price", field(nextGoods(), "orderby"));
        page.findViewById(R.id.mn_tab2).performClick();
        assertEquals("coupon_price_desc", field(nextGoods(), "orderby"));
        // A sort replaces the list with the new first page, so the count drops back to 45.
        await(() -> goods.getAdapter().getItemCount() == 45);

        int requests = requestCount(GOODS);
        // The layout tab only swaps the adapter: the rows stay at 45 and no goods request is sent.
        page.findViewById(R.id.mn_tab4).performClick();
        assertTrue(goods.getAdapter() instanceof MainGoods2Adapter);
        settle();
        assertEquals(45, goods.getAdapter().getItemCount());
        assertEquals(requests, requestCount(GOODS));
        page.findViewById(R.id.mn_tab4).performClick();
        assertTrue(goods.getAdapter() instanceof MainGoodsAdapter);
        // Switching back must not stack another item decoration; one remains after the round trip.
        assertEquals(1, goods.getItemDecorationCount());
    }

    @Test
    public void aGoodsAnswerThatIsNoSuccess_leavesTheListEmpty() throws Exception {
        answer(GOODS, "{\"code\":\"0\",\"data\":{\"list\":[{\"num_iid\":\"1\"}]}}");
        start();
        nextGoods();
        settle();
        // The list never gets an adapter, even though the rejected reply holds an item.
        assertNull(goods.getAdapter());
    }

    /** The form of the next goods request. */
    private String nextGoods() throws InterruptedException {
        for (RecordedRequest request; (request = server.takeRequest(10, SECONDS)) != null; ) {
            if (url(request).encodedPath().equals("/api/tb/product/list")) {
                return body(request);
            }
        }
        throw new AssertionError("no goods request");
    }
}
