/*
 * Gives typed references to the views of the fragment_mainitem4 layout: view pagers, a view
 * flipper, a recycler view, tab text views and a scroll view root. A root reaches the constructor
 * either through DataBindingUtil.inflate or through bind, which first checks the root's layout
 * tag. The constructor gathers all views in one mapBindings walk into a 15-slot array and casts
 * each slot into a field. It then sets the dirty flag so a binding pass is requested. With no
 * layout variables, that pass only resets the flag.
 */
package com.talsalia.huaketao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.scrollview.JudgeNestedScrollView;

public class FragmentMainitem4Binding extends ViewDataBinding {

    /**
     * Null because no included binding layouts exist, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings. The root takes slot 0 and the fourteen ids take slots 1 to
     * 14, which is why 15 slots are passed below.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout banner1Dot;
    public final ImageView foundShop;
    public final ConstraintLayout foundShopNews;
    public final View foundView;
    public final RecyclerView foundViewpager;
    public final ViewFlipper mainFilpper;
    public final ViewPager mnBanner1;
    public final ViewPager mnBanner2;
    public final ViewPager mnBanner3;
    public final TextView mnTab1;
    public final TextView mnTab2;
    public final TextView mnTab3;
    public final TextView mnTab4;
    public final JudgeNestedScrollView scrollView;
    public final ConstraintLayout tdItemBanner;
    /**
     * Dirty bits guarded by the instance lock. 1 means a full rebind is pending and 0 means the
     * views are up to date.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mn_banner1, 1);
        sViewsWithIds.put(R.id.banner1_dot, 2);
        sViewsWithIds.put(R.id.mn_banner2, 3);
        sViewsWithIds.put(R.id.found_shop_news, 4);
        sViewsWithIds.put(R.id.found_shop, 5);
        sViewsWithIds.put(R.id.found_view, 6);
        sViewsWithIds.put(R.id.main_filpper, 7);
        sViewsWithIds.put(R.id.mn_banner3, 8);
        sViewsWithIds.put(R.id.td_item_banner, 9);
        sViewsWithIds.put(R.id.mn_tab1, 10);
        sViewsWithIds.put(R.id.mn_tab2, 11);
        sViewsWithIds.put(R.id.mn_tab3, 12);
        sViewsWithIds.put(R.id.mn_tab4, 13);
        sViewsWithIds.put(R.id.found_viewpager, 14);
    }

    public FragmentMainitem4Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree once and puts each view with a mapped id into its slot. Slots whose id is
        // not found in the layout stay null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.banner1Dot = (LinearLayout) bindings[2];
        this.foundShop = (ImageView) bindings[5];
        this.foundShopNews = (ConstraintLayout) bindings[4];
        this.foundView = (View) bindings[6];
        // The pager-like "viewpager" field is cast to RecyclerView, so the layout must declare a
        // RecyclerView under that id or the cast throws ClassCastException.
        this.foundViewpager = (RecyclerView) bindings[14];
        this.mainFilpper = (ViewFlipper) bindings[7];
        this.mnBanner1 = (ViewPager) bindings[1];
        this.mnBanner2 = (ViewPager) bindings[3];
        this.mnBanner3 = (ViewPager) bindings[8];
        this.mnTab1 = (TextView) bindings[10];
        this.mnTab2 = (TextView) bindings[11];
        this.mnTab3 = (TextView) bindings[12];
        this.mnTab4 = (TextView) bindings[13];
        // The root scroll view is stored in slot 0 by mapBindings. Its plain tag held the layout
        // marker that bind checked, and clearing it frees the tag.
        this.scrollView = (JudgeNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tdItemBanner = (ConstraintLayout) bindings[9];
        // Attaches this binding to the root, so DataBindingUtil can look it up from the view.
        this.setRootTag(root);
        // Replaces the initial -1 with 1 and requests the first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the synchronized block. It only requests a later executeBindings pass
        // from the base class.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Rejects every id with false because the layout defines no binding variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false because no observable fields are bound, so a field change never triggers a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the lock, so hasPendingBindings afterwards reports false. No
     * view properties are written.
     */
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

    }

    public static FragmentMainitem4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil looks up the binding class by layout id, and the cast depends on it being
     * this class. With attachToRoot set, the view is also added to root.
     */
    public static FragmentMainitem4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMainitem4Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_mainitem4, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainitem4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitem4Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and returned detached, so any LayoutParams on its
        // root are not resolved against a container.
        return bind(inflater.inflate(R.layout.fragment_mainitem4, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentMainitem4Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitem4Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout. Because the constructor clears the tag,
        // binding the same root twice also fails, with "null" in the message.
        if(!"layout/fragment_mainitem4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainitem4Binding(bindingComponent, view);
        }
    }
}
