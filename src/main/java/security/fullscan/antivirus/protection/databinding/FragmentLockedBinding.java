/*
 * Wraps the views of one inflated layout, a pull-to-refresh root holding a recycler list, as typed
 * public fields. Every inflate overload ends in bind or DataBindingUtil.inflate, and bind checks
 * the root's marker tag before building the binding. The constructor fills both fields from the
 * two-slot mapBindings array, clears the root's marker, links the binding to the root and queues
 * one pass with invalidateAll. Because nothing is bound, that pass only zeroes mDirtyFlags, the
 * state that hasPendingBindings reports.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.fragment_locked: the list of locked apps inside a pull-to-refresh
 * root. No variables are bound.
 */
public class FragmentLockedBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The SwipeRefreshLayout root is slot 0 through its layout tag, so only the list is listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
    }

    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * All bits set at first, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentLockedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of watched observable fields; none are watched, so onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        // The 2 is the highest slot (1) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 1 comes from this class's own map, so sharing the list id with another layout
        // causes no clash.
        this.recycler = (RecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the marker only after mapBindings has used it to place the root; a second bind on
        // the same view then sees a null tag and throws.
        this.swipeRefreshLayout.setTag(null);
        // Links this binding to the root view so the library can look it up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores neither argument and returns true for every id, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock so hasPendingBindings turns false; no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params for the inflated view, and attachToRoot decides
     * whether the view is added to it.
     */
    @NonNull
    public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLockedBinding>inflate(inflater, R.layout.fragment_locked, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and unattached, then wraps the view through bind so the marker
     * check runs.
     */
    @NonNull
    public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_locked, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component reaches the constructor exactly as given.
     */
    @NonNull
    public static FragmentLockedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the tag "layout/fragment_locked_0".
        if (!"layout/fragment_locked_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLockedBinding(bindingComponent, view);
    }
}
