/*
 * Wraps the activity_cooler layout so callers reach its nine identified views as typed final
 * fields instead of by repeated lookups. Static inflate overloads either inflate the layout and
 * hand it to bind, or delegate to DataBindingUtil.inflate; bind checks the root view's layout tag
 * before running the constructor. The constructor gathers every view in one mapBindings walk and
 * marks the binding dirty, which schedules one rebind. The layout declares no variables or
 * expressions, so the dirty flag is the only state and executeBindings just clears it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.fullscan.antivirus.protection.R;

public class ActivityCoolerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_cpu_cooler_1, 1);
        sViewsWithIds.put(R.id.fl_cpu, 2);
        sViewsWithIds.put(R.id.img_scan_cpu, 3);
        sViewsWithIds.put(R.id.tv_scanning, 4);
        sViewsWithIds.put(R.id.rl_cpu_cooler_2, 5);
        sViewsWithIds.put(R.id.fl_snow, 6);
        sViewsWithIds.put(R.id.fl_fan, 7);
        sViewsWithIds.put(R.id.img_fan, 8);
        sViewsWithIds.put(R.id.tv_cooling, 9);
    }

    @NonNull
    public final FrameLayout flCpu;
    @NonNull
    public final FrameLayout flFan;
    @NonNull
    public final FrameLayout flSnow;
    @NonNull
    public final ImageView imgFan;
    @NonNull
    public final ImageView imgScanCpu;
    /**
     * Only bit 1 is ever set, and any nonzero value means a rebind is pending; every read and
     * write happens under the binding's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCpuCooler1;
    @NonNull
    public final RelativeLayout rlCpuCooler2;
    @NonNull
    public final TextView tvCooling;
    @NonNull
    public final TextView tvScanning;

    @NonNull
    public static ActivityCoolerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoolerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root's layout params are not resolved
        // against any container; use the four-argument overload when a parent is at hand.
        return bind(inflater.inflate(R.layout.activity_cooler, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCoolerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoolerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCoolerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_cooler, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCoolerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCoolerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this exact tag is accepted; a null or different tag, such as the
        // root of another layout, throws RuntimeException rather than yielding a binding with
        // wrong casts.
        if ("layout/activity_cooler_0".equals(view.getTag())) {
            return new ActivityCoolerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityCoolerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // For example, the view with id fl_cpu is found during the walk and placed at index 2,
        // which the next line casts to FrameLayout; if the layout changes that view's type, the
        // cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flCpu = (FrameLayout) bindings[2];
        this.flFan = (FrameLayout) bindings[7];
        this.flSnow = (FrameLayout) bindings[6];
        this.imgFan = (ImageView) bindings[8];
        this.imgScanCpu = (ImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlCpuCooler1 = (RelativeLayout) bindings[1];
        this.rlCpuCooler2 = (RelativeLayout) bindings[5];
        this.tvCooling = (TextView) bindings[9];
        this.tvScanning = (TextView) bindings[4];
        setRootTag(root);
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
