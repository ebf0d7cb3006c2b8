/*
 * Robolectric tests of the main screen's category tabs, run against answers set on the stubbed
 * categories endpoint. A categories answer becomes one tab and one pager page per category, and
 * the category dialog jumps to a page. With no network the screen shows an error panel, and a tap
 * on it retries. An answer that is not a success, or is empty, builds no tabs and no pager
 * adapter. Each test sets its answer before start(), because the screen asks for the categories
 * when it opens.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talsalia.huaketao.fragment.MainItem3Fragment;
import com.talsalia.huaketao.fragment.MainItem4Fragment;
import com.talsalia.huaketao.ui.dialog.DialogCategory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class ShopHomeTest extends AppTest {
    private static final String CATEGORIES = "shop.webshop.example/api/tb/index/categories";

    private View home;

    /**
     * Keeps the whole window's decor view, so that later lookups also reach views outside the
     * activity's content.
     */
    private void start() {
        home = startMain().getWindow().getDecorView();
    }

    @Test
    public void categories_becomeTabsAndPages_andTheDialogJumpsToOne() throws Exception {
        answerSample(CATEGORIES, "shop.webshop.example/api/tb/index/categories.json");
        start();
        TabLayout tabs = home.findViewById(R.id.main_magic_indicator);
        // The tabs are built only after the answer arrives, off the test thread, so the test polls
        // until all four exist instead of asserting at once.
        await(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText());
        assertEquals("数码", tabs.getTabAt(3).getText());
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 uses its own fragment type; pages 1 to 3 use one shared type.
        assertTrue(pages.getItem(0) instanceof MainItem4Fragment);
        for (int i = 1; i < 4; i++) {
            assertTrue(pages.getItem(i) instanceof MainItem3Fragment);
            // Page index i carries the category id i+1 as its "cid" argument, so page 3 gets "4".
            assertEquals(String.valueOf(i + 1), pages.getItem(i).getArguments().getString("cid"));
        }

        home.findViewById(R.id.main_class).performClick();
        DialogCategory dialog = (DialogCategory) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.category_list);
        assertEquals(4, list.getCount());
        // Row 2 of the dialog's list must select pager page 2 (the same index) and close the
        // dialog.
        list.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNetworkOrAnswer_showsTheErrorPanel_andATapRetries() throws Exception {
        // If a request does reach the server, it fails without an answer.
        answer(CATEGORIES, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved here so the network can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        settle();
        View error = home.findViewById(R.id.main_net_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络不给力，请稍后重试..", ShadowToast.getTextOfLatestToast());
        // Without a network the screen shows the panel and a toast and sends no request at all.
        assertEquals(0, requestCount(CATEGORIES));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, a tap hides the panel and retries. The server still drops the
        // connection, so the panel comes back once the request is seen.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        request(CATEGORIES);
        await(() -> error.getVisibility() == View.VISIBLE);

        answerSample(CATEGORIES, "shop.webshop.example/api/tb/index/categories.json");
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        TabLayout tabs = home.findViewById(R.id.main_magic_indicator);
        await(() -> tabs.getTabCount() == 4);
    }

    @Test
    public void aCategoryAnswerThatIsNoSuccessOrEmpty_leavesTheTabsEmpty() throws Exception {
        for (String answer : new String[]{"{\"code\":0,\"data\":[{\"cid\":1,\"name\":\"推荐\"},{\"cid\":2,\"name\":\"女装\"}]}",
                "{\"code\":1,\"data\":[]}"}) {
            answer(CATEGORIES, answer);
            // Counted before start(), so the await waits for this round's request and not one from
            // the earlier loop pass.
            int sent = requestCount(CATEGORIES);
            start();
            await(() -> requestCount(CATEGORIES) > sent);
            // Lets the answer be handled before the test asserts that nothing was built.
            settle();
            assertEquals(0, ((TabLayout) home.findViewById(R.id.main_magic_indicator)).getTabCount());
            assertNull(((ViewPager) home.findViewById(R.id.main_viewpager)).getAdapter());
        }
    }
}
