/*
 * Gives typed references to the views of the fragment_mainitem2 layout, so callers do not need
 * findViewById. The inflate overloads either inflate through DataBindingUtil or inflate the layout
 * themselves and pass the root to bind. bind checks the root's layout tag before the constructor
 * runs. The constructor has mapBindings walk the view tree once into a 14-slot array, casts each
 * slot into a final field, then marks the binding dirty. The layout declares no variables, so the
 * dirty flag is the only mutable state and a binding pass only clears it.
 */
package com.talsalia.huaketao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.scrollview.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMainitem2Binding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the ids use slots 1 through 13 and the array needs 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView mn2Banner1;
    public final RecyclerView mn2Banner2;
    public final LinearLayout mn2Tab1;
    public final LinearLayout mn2Tab2;
    public final LinearLayout mn2Tab3;
    public final ImageView mn2Tab4;
    public final TextView mn2TabTitle1;
    public final TextView mn2TabTitle2;
    public final TextView mn2TabTitle3;
    public final View mn2TabView2;
    public final View mn2TabView3;
    public final SmartRefreshLayout refreshLayout;
    public final JudgeNestedScrollView scrollView;
    public final ConstraintLayout tdItemBanner;
    /**
     * Holds the pending-rebind bits and is read and written only under the instance lock. 1 means
     * a full rebind is pending and 0 means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mn2_banner1, 1);
        sViewsWithIds.put(R.id.td_item_banner, 2);
        sViewsWithIds.put(R.id.mn2_tab1, 3);
        sViewsWithIds.put(R.id.mn2_tab_title1, 4);
        sViewsWithIds.put(R.id.mn2_tab2, 5);
        sViewsWithIds.put(R.id.mn2_tab_title2, 6);
        sViewsWithIds.put(R.id.mn2_tab_view2, 7);
        sViewsWithIds.put(R.id.mn2_tab3, 8);
        sViewsWithIds.put(R.id.mn2_tab_title3, 9);
        sViewsWithIds.put(R.id.mn2_tab_view3, 10);
        sViewsWithIds.put(R.id.mn2_tab4, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.mn2_banner2, 13);
    }

    public FragmentMainitem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // A view whose id is absent from the inflated tree leaves its slot null, so the matching
        // field below would be null. A view of another class than the cast makes the constructor
        // throw ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mn2Banner1 = (RecyclerView) bindings[1];
        this.mn2Banner2 = (RecyclerView) bindings[13];
        this.mn2Tab1 = (LinearLayout) bindings[3];
        this.mn2Tab2 = (LinearLayout) bindings[5];
        this.mn2Tab3 = (LinearLayout) bindings[8];
        this.mn2Tab4 = (ImageView) bindings[11];
        this.mn2TabTitle1 = (TextView) bindings[4];
        this.mn2TabTitle2 = (TextView) bindings[6];
        this.mn2TabTitle3 = (TextView) bindings[9];
        this.mn2TabView2 = (View) bindings[7];
        this.mn2TabView3 = (View) bindings[10];
        this.refreshLayout = (SmartRefreshLayout) bindings[12];
        // The root scroll view is in slot 0 because mapBindings stores the root there. Clearing
        // its plain tag removes the layout marker that bind checked.
        this.scrollView = (JudgeNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tdItemBanner = (ConstraintLayout) bindings[2];
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        this.setRootTag(root);
        // Sets the dirty flag and requests the first binding pass, so hasPendingBindings returns
        // true until that pass runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Runs after the lock is released. It asks the base class for a later executeBindings pass
        // and does not bind inline.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for every id because the layout declares no variables, which tells the caller
     * the value was not accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No data is written to any view. The pass only snapshots and resets the flags under the lock,
     * so hasPendingBindings turns false afterwards.
     */
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

    }

    public static FragmentMainitem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil chooses the binding class from the layout id, and the cast relies on that
     * being this class. When attachToRoot is true, the new view is also added to root.
     */
    public static FragmentMainitem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMainitem2Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_mainitem2, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainitem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout root's LayoutParams are not resolved against any
        // container and the view comes back detached.
        return bind(inflater.inflate(R.layout.fragment_mainitem2, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentMainitem2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainitem2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The marker is cleared by the constructor, so calling bind a second time on the same root
        // fails here with a null tag in the message.
        if(!"layout/fragment_mainitem2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainitem2Binding(bindingComponent, view);
        }
    }
}
