/*
 * Gives typed access to the views of the activity_scan layout, resolved once when the binding is
 * built. Each factory method either inflates activity_scan or takes a view that already exists,
 * and every path ends in the constructor. bind rejects any view whose tag does not match. The
 * constructor has mapBindings walk the tree into a sixteen-slot array and casts each slot to its
 * field. The dirty flags are read and written only under the instance lock. No variables or
 * observed fields exist, so invalidateAll and executeBindings only set and clear that flag word
 * without touching any view.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import security.fullscan.antivirus.protection.R;

public class ActivityScanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.circle_loading_view, 2);
        sViewsWithIds.put(R.id.tv_numbers_scanning, 3);
        sViewsWithIds.put(R.id.tv_name_app_scanning, 4);
        sViewsWithIds.put(R.id.lnVirusScanning, 5);
        sViewsWithIds.put(R.id.iv_virus, 6);
        sViewsWithIds.put(R.id.tv_numbers_virus, 7);
        sViewsWithIds.put(R.id.lnRiskScanning, 8);
        sViewsWithIds.put(R.id.iv_risk, 9);
        sViewsWithIds.put(R.id.tv_numbers_risk, 10);
        sViewsWithIds.put(R.id.lnJunkFileScanning, 11);
        sViewsWithIds.put(R.id.tvCleanedScanning, 12);
        sViewsWithIds.put(R.id.iv_junk_file, 13);
        sViewsWithIds.put(R.id.tv_numbers_junk_file, 14);
        sViewsWithIds.put(R.id.native_fb_container_scaning, 15);
    }

    @NonNull
    public final AnimatedCircleLoadingView circleLoadingView;
    @NonNull
    public final ImageView ivJunkFile;
    @NonNull
    public final ImageView ivRisk;
    @NonNull
    public final ImageView ivVirus;
    @NonNull
    public final LinearLayout lnFrameScanning;
    @NonNull
    public final LinearLayout lnJunkFileScanning;
    @NonNull
    public final LinearLayout lnRiskScanning;
    @NonNull
    public final LinearLayout lnVirusScanning;
    @NonNull
    public final LinearLayout nativeFbContainerScaning;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCleanedScanning;
    @NonNull
    public final TextView tvNameAppScanning;
    @NonNull
    public final TextView tvNumbersJunkFile;
    @NonNull
    public final TextView tvNumbersRisk;
    @NonNull
    public final TextView tvNumbersScanning;
    @NonNull
    public final TextView tvNumbersVirus;
    /**
     * Every bit starts set, so hasPendingBindings already returns true while the constructor is
     * still running.
     */
    private long mDirtyFlags = -1;

    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the real class of the view in that slot, or construction
        // fails with a ClassCastException; lnFrameScanning reads slot 0 because it is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.circleLoadingView = (AnimatedCircleLoadingView) bindings[2];
        this.ivJunkFile = (ImageView) bindings[13];
        this.ivRisk = (ImageView) bindings[9];
        this.ivVirus = (ImageView) bindings[6];
        this.lnFrameScanning = (LinearLayout) bindings[0];
        // Once the root's layout tag is cleared, calling bind again on this view reads null, fails
        // the tag check and throws.
        this.lnFrameScanning.setTag(null);
        this.lnJunkFileScanning = (LinearLayout) bindings[11];
        this.lnRiskScanning = (LinearLayout) bindings[8];
        this.lnVirusScanning = (LinearLayout) bindings[5];
        this.nativeFbContainerScaning = (LinearLayout) bindings[15];
        this.toolbar = (Toolbar) bindings[1];
        this.tvCleanedScanning = (TextView) bindings[12];
        this.tvNameAppScanning = (TextView) bindings[4];
        this.tvNumbersJunkFile = (TextView) bindings[14];
        this.tvNumbersRisk = (TextView) bindings[10];
        this.tvNumbersScanning = (TextView) bindings[3];
        this.tvNumbersVirus = (TextView) bindings[7];
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind; that rebind only clears the flags again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; 0x1 is the one bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or any invalidateAll until executeBindings next clears
        // the flags.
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
        // With no observed fields, no outside change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The swap happens under the lock so a concurrent invalidateAll is either seen now or left
        // set for the next pass; no view is updated here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_scan under root, attaching it only when attachToRoot
        // is true, and hands back the matching binding.
        return DataBindingUtil.<ActivityScanBinding>inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so layout parameters from a parent are not applied,
        // then routes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_scan, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying the activity_scan layout tag passes; a null tag, such as one
        // left by an earlier bind, throws with "view:null" in the message.
        if (!"layout/activity_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanBinding(bindingComponent, view);
    }
}
