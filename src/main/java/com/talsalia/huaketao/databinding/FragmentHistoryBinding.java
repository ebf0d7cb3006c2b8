/*
 * Maps the three views of fragment_history to typed fields once, at construction, from the four
 * slots that mapBindings fills using the ids in sViewsWithIds. Inflating goes through
 * DataBindingUtil when a parent is given; otherwise it inflates with no parent and hands the root
 * to bind, which checks the root's layout tag. There are no variables or watched fields, so a
 * rebind only clears a flag.
 */
package com.talsalia.huaketao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.ui.AddressText;
import com.talsalia.huaketao.ui.Numpad;

/**
 * Holds typed references to the views of layout fragment_history. It declares no binding
 * variables, so it only caches views and tracks whether a rebind is pending.
 */
public class FragmentHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AddressText address;
    public final ListView historyList;
    public final Numpad numpad;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root; mapBindings is given the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot; for example, R.id.numpad gets slot 3, which is read back
        // below as bindings[3].
        sViewsWithIds.put(R.id.historyList, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.numpad, 3);
    }

    public FragmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The slots hold views cast to AddressText, ListView and Numpad; a layout with other types
        // in those slots throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.address = (AddressText) bindings[2];
        this.historyList = (ListView) bindings[1];
        this.numpad = (Numpad) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from that view find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit stands for all bindings, since nothing is bound.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Every variable id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Reads and clears the flag; nothing else is applied.
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Here DataBindingUtil chooses the binding class from the layout id.
        return (FragmentHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.fragment_history, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one without this tag, fails here.
        if(!"layout/fragment_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentHistoryBinding(bindingComponent, view);
        }
    }
}
