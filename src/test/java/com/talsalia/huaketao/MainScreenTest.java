/*
 * Checks the main screen's four tabs and the page type behind each one, and that selecting the
 * second tab shows App's shared web view as that page's view, attached to the window.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talsalia.huaketao.fragment.FoundItemFragment;
import com.talsalia.huaketao.fragment.HistoryFragment;
import com.talsalia.huaketao.fragment.Main2Fragment;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void mainScreen_holdsTheShop_itsWebPage_dialBack_andNews() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        ViewPager pager = main.findViewById(R.id.main_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        // Tabs and pages line up by index: 0 is the home page, 1 the web page, 2 dial-back and 3
        // news.
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("资讯", tabs.getTabAt(3).getText().toString());
        assertTrue(pages.getItem(0) instanceof Main2Fragment);
        assertTrue(pages.getItem(2) instanceof HistoryFragment);
        assertTrue(pages.getItem(3) instanceof FoundItemFragment);

        tabs.getTabAt(1).select();
        // assertSame: the page reuses the one web view held by App rather than building its own.
        assertSame(App.getInst().webview, pages.getItem(1).getView());
        assertTrue(App.getInst().webview.isAttachedToWindow());
    }
}
