/*
 * Exposes the nineteen identified views of the activity_junk_file layout as typed fields, among
 * them a toolbar, text views for totals, an ExpandableListView, a FloatingActionButton, and
 * RippleLayout and ShapeRipple views from the imported libraries. Static factories reach the
 * constructor through bind or DataBindingUtil.inflate, and bind refuses any root whose tag is not
 * this layout's. The constructor fills every field from one mapBindings walk, links the binding to
 * the root and marks it dirty so a rebind is scheduled. No data variables exist, so setVariable,
 * onFieldChange and executeBindings keep only the dirty-flag bookkeeping.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liuguangqiang.ripplelayout.RippleLayout;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

import security.fullscan.antivirus.protection.R;

public class ActivityJunkFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ripple, 1);
        // The id rootLayout names a FrameLayout inside the tree, not the root; the actual root
        // lands in slot 0 and becomes activityTarget.
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.ln_after, 3);
        sViewsWithIds.put(R.id.shapeRipple, 4);
        sViewsWithIds.put(R.id.tv_total_final, 5);
        sViewsWithIds.put(R.id.ln_before, 6);
        sViewsWithIds.put(R.id.layout_top, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_junk_files_total, 9);
        sViewsWithIds.put(R.id.tv_mb, 10);
        sViewsWithIds.put(R.id.tv_suggested, 11);
        sViewsWithIds.put(R.id.ln_total_found, 12);
        sViewsWithIds.put(R.id.tv_title_total_found, 13);
        sViewsWithIds.put(R.id.tv_total_found, 14);
        sViewsWithIds.put(R.id.tv_total_mb, 15);
        sViewsWithIds.put(R.id.tv_scan_express, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
        sViewsWithIds.put(R.id.resultView, 18);
        // Nineteen ids use slots 1 to 19, so with slot 0 for the root the constructor asks
        // mapBindings for 20 entries; a new id needs the next slot and a larger count.
        sViewsWithIds.put(R.id.fab_boost, 19);
    }

    @NonNull
    public final RelativeLayout activityTarget;
    @NonNull
    public final FloatingActionButton fabBoost;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTop;
    /**
     * Only one flag bit exists because the layout has no expressions: 1 means a full rebind is
     * pending, 0 means bindings are current.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout lnAfter;
    @NonNull
    public final LinearLayout lnBefore;
    @NonNull
    public final LinearLayout lnTotalFound;
    @NonNull
    public final ExpandableListView resultView;
    @NonNull
    public final RippleLayout ripple;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ShapeRipple shapeRipple;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvJunkFilesTotal;
    @NonNull
    public final TextView tvMb;
    @NonNull
    public final TextView tvScanExpress;
    @NonNull
    public final TextView tvSuggested;
    @NonNull
    public final TextView tvTitleTotalFound;
    @NonNull
    public final TextView tvTotalFinal;
    @NonNull
    public final TextView tvTotalFound;
    @NonNull
    public final TextView tvTotalMb;

    @NonNull
    public static ActivityJunkFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_junk_file, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityJunkFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the two-argument inflate, this path lets the inflater use root to build the
        // layout params, and attaches the result to root when attachToRoot is true.
        return (ActivityJunkFileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_junk_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityJunkFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The suffix _0 marks the root of this layout; a view from any other layout, or one with
        // no tag at all, fails this check and is rejected.
        if ("layout/activity_junk_file_0".equals(view.getTag())) {
            return new ActivityJunkFileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityJunkFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A nonzero value set before mapBindings keeps hasPendingBindings true if it is called
        // during construction; invalidateAll then sets the single real bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Slot 0 is the root view itself, so this cast requires the layout root to be a
        // RelativeLayout; its tag is cleared next because bind has already checked it.
        this.activityTarget = (RelativeLayout) bindings[0];
        this.activityTarget.setTag(null);
        this.fabBoost = (FloatingActionButton) bindings[19];
        this.layoutBottom = (RelativeLayout) bindings[17];
        this.layoutTop = (LinearLayout) bindings[7];
        this.lnAfter = (RelativeLayout) bindings[3];
        this.lnBefore = (LinearLayout) bindings[6];
        this.lnTotalFound = (LinearLayout) bindings[12];
        this.resultView = (ExpandableListView) bindings[18];
        // For example, R.id.ripple maps to 1 in the static table, so the walk places that view at
        // bindings[1], and this line casts it to RippleLayout.
        this.ripple = (RippleLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[2];
        this.shapeRipple = (ShapeRipple) bindings[4];
        this.toolbar = (Toolbar) bindings[8];
        this.tvJunkFilesTotal = (TextView) bindings[9];
        this.tvMb = (TextView) bindings[10];
        this.tvScanExpress = (TextView) bindings[16];
        this.tvSuggested = (TextView) bindings[11];
        this.tvTitleTotalFound = (TextView) bindings[13];
        this.tvTotalFinal = (TextView) bindings[5];
        this.tvTotalFound = (TextView) bindings[14];
        this.tvTotalMb = (TextView) bindings[15];
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although no value is kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
