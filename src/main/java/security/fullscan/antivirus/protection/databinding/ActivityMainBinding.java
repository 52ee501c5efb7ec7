/*
 * Wraps the views of one inflated layout, an outer frame and an inner frame, as typed public
 * fields. Every inflate overload ends in bind or DataBindingUtil.inflate, and bind checks the
 * root's marker tag before building the binding. The constructor takes both frames from the
 * mapBindings array, clears the root's marker, links the binding to the root and queues one pass
 * with invalidateAll. Nothing is bound, so executeBindings only zeroes mDirtyFlags, the state that
 * hasPendingBindings reads.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.activity_main. The root is the container the side drawer is built
 * into, and flContent is where the fragment stack is placed.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (drawerContainer) takes slot 0 through its layout tag, so only fl_content is
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 1);
    }

    @NonNull
    public final FrameLayout drawerContainer;
    @NonNull
    public final FrameLayout flContent;
    /**
     * Every bit set at first, so hasPendingBindings reports pending work until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields watched; none are, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // The 2 is the highest slot (1) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Unlike the other layouts, the root is exposed as a public field, so callers can add
        // views to it directly.
        this.drawerContainer = (FrameLayout) bindings[0];
        // Must follow mapBindings, which reads the marker to place the root; afterwards a second
        // bind on this view finds a null tag and throws.
        this.drawerContainer.setTag(null);
        this.flContent = (FrameLayout) bindings[1];
        // Links this binding to the root so the library can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind from the base class.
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
     * Stores nothing and returns true for every id, since there are no variables.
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
     * Clears the flags in one locked step, so hasPendingBindings becomes false; no view is
     * touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Falls back to the default component and defers to the overload below.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root, the inflater builds layout params for the new view from it and
     * attaches the view only if attachToRoot is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is passed, so the root's layout attributes are not turned into parent params; bind
     * then checks the marker.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the tag "layout/activity_main_0".
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
