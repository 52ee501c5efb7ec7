/*
 * Wraps the views of one inflated layout, a toolbar, a switch, a tab strip and a view pager, as
 * typed public fields. Every inflate overload ends in bind or DataBindingUtil.inflate, and bind
 * checks the root's marker tag before building the binding. The constructor casts each entry of
 * the mapBindings array to its field, clears the root's marker, links the binding to the root and
 * queues one pass with invalidateAll. Since nothing is bound, that pass only zeroes mDirtyFlags,
 * which is the one piece of state that hasPendingBindings reads.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.activity_lock_main: the lock switch, and the tabs with the pager
 * that hosts the two app-list fragments. No variables are bound.
 */
public class ActivityLockMainBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_lock, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchCompat switchLock;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * All bits set at first, so hasPendingBindings is true even before the constructor lowers the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityLockMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched, matching
        // onFieldChange's constant false.
        super(bindingComponent, root, 0);
        // The 5 is the highest slot (4) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Runs after mapBindings has used the marker to place the root in slot 0; a later bind on
        // this same view finds a null tag and throws.
        this.mboundView0.setTag(null);
        // Each cast takes the slot set in the static block, not the field order: switchLock is
        // slot 2 and toolbar is slot 1, so a wrong index fails with ClassCastException here.
        this.switchLock = (SwitchCompat) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.viewPager = (ViewPager) bindings[4];
        // Links this binding to the root view so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings clears the flags.
     */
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
     * Accepts any id and value without storing them and returns true, since the layout declares no
     * variables.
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
     * Reads and zeroes the flags atomically under the lock; there are no views to update.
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
     * Passes the default component on to the four-argument overload.
     */
    @NonNull
    public static ActivityLockMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params for the inflated view, and attachToRoot decides
     * whether it is added to that root.
     */
    @NonNull
    public static ActivityLockMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLockMainBinding>inflate(inflater, R.layout.activity_lock_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLockMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attaching, then reuses bind so the marker check also runs on
     * this path.
     */
    @NonNull
    public static ActivityLockMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_lock_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLockMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component reaches the constructor as given.
     */
    @NonNull
    public static ActivityLockMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag is rejected before any cast.
        if (!"layout/activity_lock_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockMainBinding(bindingComponent, view);
    }
}
