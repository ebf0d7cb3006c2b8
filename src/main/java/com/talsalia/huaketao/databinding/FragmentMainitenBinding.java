/*
 * Gives typed references to the 34 mapped views of the fragment_mainiten layout, among them pagers
 * with dot rows, daily images, tabs, a refresh layout and two recycler views. A root enters
 * through DataBindingUtil.inflate or through bind, which checks the root's layout marker tag
 * before the constructor runs. The constructor collects every view in one mapBindings pass, casts
 * them into fields, tags the root with this binding and requests a first binding pass. Unlike the
 * other two bindings, the root here is a ConstraintLayout kept in a private field, and the scroll
 * view is an ordinary mapped child.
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

import com.talsalia.huaketao.scrollview.JudgeNestedScrollView;
import com.talsalia.huaketao.ui.AutoPollRecyclerView;
import com.talsalia.huaketao.ui.DancingNumberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsalia.huaketao.R;

public class FragmentMainitenBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included binding layouts, so mapBindings builds no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array. Slot 0 is the root, and the 33 ids below
     * take slots 1 to 33, so 34 slots are requested in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AutoPollRecyclerView autopollRecyclerview;
    public final LinearLayout banner1Dot;
    public final LinearLayout banner2Dot;
    public final LinearLayout banner3Dot;
    public final ImageView dailyImage;
    public final ImageView dailyImage1;
    public final ImageView dailyImage2;
    public final ImageView dailyImage3;
    public final ImageView dailyImage4;
    public final ImageView dailyImage5;
    public final RecyclerView goodsRecyclerview;
    public final ViewFlipper mainFilpper;
    public final ImageView mainTitleImage;
    public final View mainTitleView;
    public final DancingNumberView mainTotleCoupon;
    /**
     * The root ConstraintLayout is private because callers reach the root through getRoot on the
     * base class. It is kept here only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    public final ViewPager mnBanner1;
    public final ViewPager mnBanner2;
    public final ViewPager mnBanner3;
    /**
     * Unlike the other three banners, which are ViewPagers, this banner slot is cast to
     * RecyclerView. The layout's view class under that id must match, or construction throws
     * ClassCastException.
     */
    public final RecyclerView mnBanner4;
    public final LinearLayout mnTab1;
    public final LinearLayout mnTab2;
    public final LinearLayout mnTab3;
    public final ImageView mnTab4;
    public final TextView mnTabTitle1;
    public final TextView mnTabTitle2;
    public final TextView mnTabTitle3;
    public final View mnTabView2;
    public final View mnTabView3;
    public final ImageView recommendImage;
    public final SmartRefreshLayout refreshLayout;
    public final JudgeNestedScrollView scrollView;
    public final ConstraintLayout tdItemBanner;
    public final ImageView titleBg;
    /**
     * Pending-rebind bits read and written only under the instance lock. 1 means a full rebind is
     * pending and 0 means none.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view gets slot 1 here, not slot 0, because the root is the ConstraintLayout
        // around it.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_banner1, 2);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.banner1_dot, 3);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_banner2, 4);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.banner2_dot, 5);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.main_title_image, 6);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.main_title_view, 7);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.title_bg, 8);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.main_filpper, 9);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_banner3, 10);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.banner3_dot, 11);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_banner4, 12);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image, 13);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image1, 14);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image2, 15);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image3, 16);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image4, 17);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.daily_image5, 18);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.recommend_image, 19);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.main_totle_coupon, 20);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.autopoll_recyclerview, 21);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.td_item_banner, 22);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab1, 23);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab_title1, 24);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab2, 25);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab_title2, 26);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab_view2, 27);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab3, 28);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab_title3, 29);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab_view3, 30);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.mn_tab4, 31);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.refreshLayout, 32);
        sViewsWithIds.put(com.talsalia.huaketao.R.id.goods_recyclerview, 33);
    }

    public FragmentMainitenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // One walk of the tree fills all 34 slots. A mapped id missing from the inflated layout
        // leaves a null slot, and its field below is then null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.autopollRecyclerview = (AutoPollRecyclerView) bindings[21];
        this.banner1Dot = (LinearLayout) bindings[3];
        this.banner2Dot = (LinearLayout) bindings[5];
        this.banner3Dot = (LinearLayout) bindings[11];
        this.dailyImage = (ImageView) bindings[13];
        this.dailyImage1 = (ImageView) bindings[14];
        this.dailyImage2 = (ImageView) bindings[15];
        this.dailyImage3 = (ImageView) bindings[16];
        this.dailyImage4 = (ImageView) bindings[17];
        this.dailyImage5 = (ImageView) bindings[18];
        this.goodsRecyclerview = (RecyclerView) bindings[33];
        this.mainFilpper = (ViewFlipper) bindings[9];
        this.mainTitleImage = (ImageView) bindings[6];
        this.mainTitleView = (View) bindings[7];
        // The custom number view and the auto-polling recycler view are cast to their own classes,
        // so the layout must use those exact classes under these ids.
        this.mainTotleCoupon = (DancingNumberView) bindings[20];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker bind checked. The scroll view
        // was found by id, not by tag, so its tag is left alone.
        this.mboundView0.setTag(null);
        this.mnBanner1 = (ViewPager) bindings[2];
        this.mnBanner2 = (ViewPager) bindings[4];
        this.mnBanner3 = (ViewPager) bindings[10];
        this.mnBanner4 = (RecyclerView) bindings[12];
        this.mnTab1 = (LinearLayout) bindings[23];
        this.mnTab2 = (LinearLayout) bindings[25];
        this.mnTab3 = (LinearLayout) bindings[28];
        this.mnTab4 = (ImageView) bindings[31];
        this.mnTabTitle1 = (TextView) bindings[24];
        this.mnTabTitle2 = (TextView) bindings[26];
        this.mnTabTitle3 = (TextView) bindings[29];
        this.mnTabView2 = (View) bindings[27];
        this.mnTabView3 = (View) bindings[30];
        this.recommendImage = (ImageView) bindings[19];
        this.refreshLayout = (SmartRefreshLayout) bindings[32];
        // The scroll view is a child mapped at slot 1, so unlike in the other bindings it is not
        // the root.
        this.scrollView = (JudgeNestedScrollView) bindings[1];
        this.tdItemBanner = (ConstraintLayout) bindings[22];
        this.titleBg = (ImageView) bindings[8];
        // Attaches this binding to the root view, so DataBindingUtil can recover it from that
        // view.
        this.setRootTag(root);
        // Overwrites the initial -1 with 1 and requests the first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any call marks the whole binding dirty. There is only one flag because the layout
            // has nothing finer to track.
            this.mDirtyFlags = 1L;
        }

        // Runs after the lock is released and asks the base class to schedule executeBindings
        // later, not inline.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings pass resets
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts no variable id and always returns false, because the layout declares no binding
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing observable is bound, so no field change leads to a rebind.
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock so a concurrent invalidateAll is not lost
     * half-way. No view is updated because nothing is bound.
     */
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

    }

    public static FragmentMainitenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class by layout id, and the cast assumes it is this
        // class. When attachToRoot is true, the view is added to root as well.
        return (FragmentMainitenBinding)DataBindingUtil.inflate(inflater, com.talsalia.huaketao.R.layout.fragment_mainiten, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainitenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's LayoutParams are not resolved against any
        // container, then goes through bind and its tag check.
        return bind(inflater.inflate(com.talsalia.huaketao.R.layout.fragment_mainiten, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentMainitenBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which may be null when none has been
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitenBinding bind(View view, DataBindingComponent bindingComponent) {
        // The marker is cleared on the root by the constructor, so binding the same root a second
        // time fails here and reports a null tag.
        if(!"layout/fragment_mainiten_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainitenBinding(bindingComponent, view);
        }
    }
}
