/*
 * Wraps the views of one inflated layout, a ripple view, a summary row with two text views, a
 * recycler list and a floating button, as typed fields. Every inflate overload ends in bind or
 * DataBindingUtil.inflate, and bind checks the root's marker tag before building the binding. The
 * constructor casts each entry of the seven-slot mapBindings array to its field, clears the root's
 * marker, links the binding to the root and queues one pass. That pass only zeroes mDirtyFlags,
 * since no view value is bound, so hasPendingBindings is the only thing it changes.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.activity_phone_boost: the running-app list with its totals, the
 * boost button and the ripple behind them. No variables are bound.
 */
public class ActivityPhoneBoostBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shapeRipple, 1);
        sViewsWithIds.put(R.id.ln_before, 2);
        sViewsWithIds.put(R.id.tv_memory_boost, 3);
        sViewsWithIds.put(R.id.tv_count_running_app, 4);
        sViewsWithIds.put(R.id.rv_application, 5);
        sViewsWithIds.put(R.id.fab_boost, 6);
    }

    @NonNull
    public final FloatingActionButton fabBoost;
    @NonNull
    public final LinearLayout lnBefore;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rvApplication;
    @NonNull
    public final ShapeRipple shapeRipple;
    @NonNull
    public final TextView tvCountRunningApp;
    @NonNull
    public final TextView tvMemoryBoost;
    /**
     * All bits set at first, so pending work is reported before invalidateAll lowers the flags to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityPhoneBoostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says no observable fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // The 7 is the highest slot (6) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are assigned alphabetically, but each index comes from the static map: fabBoost
        // is slot 6 and lnBefore is slot 2, so changing the map means changing these indices too.
        this.fabBoost = (FloatingActionButton) bindings[6];
        this.lnBefore = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Follows mapBindings, which needs the marker to put the root in slot 0; a later bind on
        // the same view then throws on its null tag.
        this.mboundView0.setTag(null);
        this.rvApplication = (RecyclerView) bindings[5];
        // The cast expects the layout's slot-1 view to be this library's ShapeRipple class; any
        // other type fails here with ClassCastException.
        this.shapeRipple = (ShapeRipple) bindings[1];
        this.tvCountRunningApp = (TextView) bindings[4];
        this.tvMemoryBoost = (TextView) bindings[3];
        // Links this binding to the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then has the base class schedule a rebind.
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
     * Ignores both arguments and returns true for every id, since the layout declares no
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
     * Reads and zeroes the flags under the lock; nothing in the views is updated.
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
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params, and attachToRoot decides whether the inflated view
     * is added to it.
     */
    @NonNull
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPhoneBoostBinding>inflate(inflater, R.layout.activity_phone_boost, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, then routes through bind so the marker check
     * applies.
     */
    @NonNull
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_phone_boost, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPhoneBoostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneBoostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout is rejected before the ShapeRipple cast.
        if (!"layout/activity_phone_boost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneBoostBinding(bindingComponent, view);
    }
}
