/*
 * Maps the views of activity_webtitle to typed fields once, at construction, by having mapBindings
 * fill eight slots and casting each slot by the index set in sViewsWithIds. The static inflate
 * methods either go through DataBindingUtil or inflate the layout and pass it to bind, which
 * accepts only a view carrying this layout's tag. The dirty flag only records that a rebind was
 * requested; executeBindings clears it and has nothing to apply.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.ui.X5WebView;

/**
 * Holds typed references to the views of layout activity_webtitle. It declares no binding
 * variables, so it only caches views and tracks whether a rebind is pending.
 */
public class ActivityWebtitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final LinearLayout rg;
    public final TextView webBack;
    public final ProgressBar webPg;
    public final TextView webTitle;
    public final X5WebView webview;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root; mapBindings is given the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot; for example, R.id.webview gets slot 7, which is read back
        // below as bindings[7].
        sViewsWithIds.put(R.id.web_back, 1);
        sViewsWithIds.put(R.id.web_title, 2);
        sViewsWithIds.put(R.id.rg, 3);
        sViewsWithIds.put(R.id.rb_1, 4);
        sViewsWithIds.put(R.id.rb_2, 5);
        sViewsWithIds.put(R.id.web_pg, 6);
        sViewsWithIds.put(R.id.webview, 7);
    }

    public ActivityWebtitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches.
        super(bindingComponent, root, 0);
        // Starts all-dirty; invalidateAll below then narrows this to its single flag.
        this.mDirtyFlags = -1L;
        // Each slot is cast to the view type the layout has there, so a different type in the
        // layout fails with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rb1 = (RadioButton) bindings[4];
        this.rb2 = (RadioButton) bindings[5];
        this.rg = (LinearLayout) bindings[3];
        this.webBack = (TextView) bindings[1];
        this.webPg = (ProgressBar) bindings[6];
        this.webTitle = (TextView) bindings[2];
        this.webview = (X5WebView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root, since mapping has already read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so it can be found from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Asks for a rebind pass to run later.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * There are no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are watched, so nothing marks the binding dirty from here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Only clears the pending flag; there are no expressions to evaluate.
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

    }

    public static ActivityWebtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id and attaches the view to root only
        // if attachToRoot is true.
        return (ActivityWebtitleBinding)DataBindingUtil.inflate(inflater, R.layout.activity_webtitle, root, attachToRoot, bindingComponent);
    }

    public static ActivityWebtitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebtitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_webtitle, (ViewGroup)null, false), bindingComponent);
    }

    public static ActivityWebtitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebtitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view throws.
        if(!"layout/activity_webtitle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityWebtitleBinding(bindingComponent, view);
        }
    }
}
