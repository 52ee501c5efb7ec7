/*
 * Holds typed references to the views of the activity_risk layout, found once when a binding is
 * built. Each static factory either inflates that layout or takes an existing view; bind checks
 * the root's tag, and the constructor then calls mapBindings, which fills an eight-slot array from
 * the id-to-slot table so every public field is a single array read. The dirty-flag methods share
 * one long guarded by the instance lock, but no variable or observable field ever feeds it, so a
 * rebind only clears the flags.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liuguangqiang.ripplelayout.RippleLayout;

import security.fullscan.antivirus.protection.R;

public class ActivityRiskBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * tagged root, so ids start at 1 and the size passed below must be the highest slot plus one,
     * here 7 + 1 = 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ripple, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_risk, 4);
        sViewsWithIds.put(R.id.tv_num_of_issues, 5);
        sViewsWithIds.put(R.id.layout_bottom, 6);
        sViewsWithIds.put(R.id.rv_scan_result, 7);
    }

    @NonNull
    public final RelativeLayout activityTarget;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final RippleLayout ripple;
    @NonNull
    public final RecyclerView rvScanResult;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNumOfIssues;
    @NonNull
    public final TextView tvTitleRisk;
    /**
     * Starts at -1, every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityRiskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityTarget = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on this same view reads a null tag and
        // throws.
        this.activityTarget.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[6];
        this.layoutTop = (LinearLayout) bindings[2];
        this.ripple = (RippleLayout) bindings[1];
        this.rvScanResult = (RecyclerView) bindings[7];
        this.toolbar = (Toolbar) bindings[3];
        this.tvNumOfIssues = (TextView) bindings[5];
        this.tvTitleRisk = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing the read-and-clear in executeBindings when the two
        // run on different threads.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and zeroes the flags under the lock, so hasPendingBindings turns false after
        // a rebind; no view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate activity_risk under root, attaching it only when attachToRoot
     * is true, and return the matching binding; bindingComponent may be null.
     */
    @NonNull
    public static ActivityRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRiskBinding>inflate(inflater, R.layout.activity_risk, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then goes through bind, so the same tag check
     * applies as for an existing view.
     */
    @NonNull
    public static ActivityRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_risk, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRiskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRiskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound here, fails this check; with a null tag
        // the message ends in "view:null".
        if (!"layout/activity_risk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRiskBinding(bindingComponent, view);
    }
}
