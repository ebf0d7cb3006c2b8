/*
 * Checks the generated data-binding classes. Inflating each layout through its binding gives
 * non-null fields for the named views, and bind refuses a view from a different layout or one
 * already bound. The inflater comes from a started CallActivity, so layouts inflate with that
 * activity's context and theme.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.talsalia.huaketao.activity.CallActivity;
import com.talsalia.huaketao.databinding.ActivityWebtitleBinding;
import com.talsalia.huaketao.databinding.FragmentHistoryBinding;
import com.talsalia.huaketao.databinding.FragmentMainitem2Binding;
import com.talsalia.huaketao.databinding.FragmentMainitem4Binding;
import com.talsalia.huaketao.databinding.FragmentMainitenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own CallActivity.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(CallActivity.class).setup().get());

    @Test
    public void eachBindingLayout_bindsItsViews() {
        // Two layouts go through DataBindingUtil.inflate and three through the binding class's
        // static inflate, so both paths are exercised.
        ActivityWebtitleBinding web = DataBindingUtil.inflate(inflater, R.layout.activity_webtitle, null, false);
        assertNotNull(web.webview);
        assertNotNull(web.rb2);
        FragmentHistoryBinding history = DataBindingUtil.inflate(inflater, R.layout.fragment_history, null, false);
        assertNotNull(history.numpad);
        assertNotNull(history.historyList);
        FragmentMainitem2Binding category = FragmentMainitem2Binding.inflate(inflater);
        assertNotNull(category.mn2Banner2);
        assertNotNull(category.refreshLayout);
        FragmentMainitem4Binding found = FragmentMainitem4Binding.inflate(inflater);
        assertNotNull(found.foundViewpager);
        FragmentMainitenBinding recommended = FragmentMainitenBinding.inflate(inflater);
        assertNotNull(recommended.scrollView);
        assertNotNull(recommended.goodsRecyclerview);
        assertNotNull(recommended.mainTotleCoupon);
    }

    @Test
    public void bind_refusesAViewOfAnotherLayout_orOneAlreadyBound() {
        View history = inflater.inflate(R.layout.fragment_history, null);
        try {
            FragmentMainitem2Binding.bind(history);
            fail();
        } catch (RuntimeException e) {
            // The message names the tag the history layout's root carries, which
            // FragmentMainitem2Binding does not accept.
            assertEquals("view tag isn't correct on view:layout/fragment_history_0", e.getMessage());
        }
        // A successful bind clears the root's tag, so the second bind below sees null and throws.
        FragmentHistoryBinding.bind(history);
        try {
            FragmentHistoryBinding.bind(history);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view tag isn't correct on view:null", e.getMessage());
        }
    }
}
