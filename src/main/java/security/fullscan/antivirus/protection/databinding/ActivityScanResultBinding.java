/*
 * Wraps the views of the activity_scan_result layout so callers reach each one through a typed
 * field instead of searching the tree by id. All factory methods end in the constructor, and each
 * direct view path passes bind's tag check first. The constructor fills a 28-slot array through
 * mapBindings using the static id table, casts each slot to its field and keeps the root
 * privately. A single long of dirty flags, read and written under the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings. No variable or observed field ever sets
 * it, so a rebind writes nothing to the views.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import security.fullscan.antivirus.protection.R;

public class ActivityScanResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_num_of_issues, 2);
        sViewsWithIds.put(R.id.fl_adplaceholder, 3);
        sViewsWithIds.put(R.id.cv_malware, 4);
        sViewsWithIds.put(R.id.rl_malware, 5);
        sViewsWithIds.put(R.id.iv_malware, 6);
        sViewsWithIds.put(R.id.tv_content_malware, 7);
        sViewsWithIds.put(R.id.tv_solve_malware, 8);
        sViewsWithIds.put(R.id.aaaas, 9);
        sViewsWithIds.put(R.id.adfb, 10);
        sViewsWithIds.put(R.id.cv_risk, 11);
        sViewsWithIds.put(R.id.rl_risk, 12);
        sViewsWithIds.put(R.id.iv_risk, 13);
        sViewsWithIds.put(R.id.tv_content_risk, 14);
        sViewsWithIds.put(R.id.tv_solve_risk, 15);
        sViewsWithIds.put(R.id.cv_phone_boost, 16);
        sViewsWithIds.put(R.id.rl_phone_boost, 17);
        sViewsWithIds.put(R.id.iv_phone_boost, 18);
        sViewsWithIds.put(R.id.tv_content_phone_boost, 19);
        sViewsWithIds.put(R.id.tv_solve_phone_boost, 20);
        sViewsWithIds.put(R.id.cv_junk_file, 21);
        sViewsWithIds.put(R.id.rl_junk_files, 22);
        sViewsWithIds.put(R.id.iv_junk_files, 23);
        sViewsWithIds.put(R.id.tv_content_junk_files, 24);
        sViewsWithIds.put(R.id.tv_solve_junk_files, 25);
        sViewsWithIds.put(R.id.cv_ad, 26);
        sViewsWithIds.put(R.id.adView, 27);
    }

    @NonNull
    public final CardView aaaas;
    @NonNull
    public final AdView adView;
    @NonNull
    public final LinearLayout adfb;
    @NonNull
    public final CardView cvAd;
    @NonNull
    public final CardView cvJunkFile;
    @NonNull
    public final CardView cvMalware;
    @NonNull
    public final CardView cvPhoneBoost;
    @NonNull
    public final CardView cvRisk;
    @NonNull
    public final FrameLayout flAdplaceholder;
    @NonNull
    public final ImageView ivJunkFiles;
    @NonNull
    public final ImageView ivMalware;
    @NonNull
    public final ImageView ivPhoneBoost;
    @NonNull
    public final ImageView ivRisk;
    /**
     * Unlike the other views the root stays private; callers reach it through the binding's
     * getRoot instead.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlJunkFiles;
    @NonNull
    public final RelativeLayout rlMalware;
    @NonNull
    public final RelativeLayout rlPhoneBoost;
    @NonNull
    public final RelativeLayout rlRisk;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvContentJunkFiles;
    @NonNull
    public final TextView tvContentMalware;
    @NonNull
    public final TextView tvContentPhoneBoost;
    @NonNull
    public final TextView tvContentRisk;
    @NonNull
    public final TextView tvNumOfIssues;
    @NonNull
    public final TextView tvSolveJunkFiles;
    @NonNull
    public final TextView tvSolveMalware;
    @NonNull
    public final TextView tvSolvePhoneBoost;
    @NonNull
    public final TextView tvSolveRisk;
    /**
     * All bits set at start, so the binding counts as pending before invalidateAll in the
     * constructor lowers the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityScanResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root once and drops each view whose id is in the table
        // into its slot, so the fields below are plain array reads with casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.aaaas = (CardView) bindings[9];
        // adView sits in slot 27, the highest one, which is why the array needs 28 entries.
        this.adView = (AdView) bindings[27];
        this.adfb = (LinearLayout) bindings[10];
        this.cvAd = (CardView) bindings[26];
        this.cvJunkFile = (CardView) bindings[21];
        this.cvMalware = (CardView) bindings[4];
        this.cvPhoneBoost = (CardView) bindings[16];
        this.cvRisk = (CardView) bindings[11];
        this.flAdplaceholder = (FrameLayout) bindings[3];
        this.ivJunkFiles = (ImageView) bindings[23];
        this.ivMalware = (ImageView) bindings[6];
        this.ivPhoneBoost = (ImageView) bindings[18];
        this.ivRisk = (ImageView) bindings[13];
        // Slot 0 is the root itself, as every binding array reserves it for the view that carried
        // the layout tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is cleared here, so a second bind on this root sees null and throws
        // rather than building another binding.
        this.mboundView0.setTag(null);
        this.rlJunkFiles = (RelativeLayout) bindings[22];
        this.rlMalware = (RelativeLayout) bindings[5];
        this.rlPhoneBoost = (RelativeLayout) bindings[17];
        this.rlRisk = (RelativeLayout) bindings[12];
        this.toolbar = (Toolbar) bindings[1];
        this.tvContentJunkFiles = (TextView) bindings[24];
        this.tvContentMalware = (TextView) bindings[7];
        this.tvContentPhoneBoost = (TextView) bindings[19];
        this.tvContentRisk = (TextView) bindings[14];
        this.tvNumOfIssues = (TextView) bindings[2];
        this.tvSolveJunkFiles = (TextView) bindings[25];
        this.tvSolveMalware = (TextView) bindings[8];
        this.tvSolvePhoneBoost = (TextView) bindings[20];
        this.tvSolveRisk = (TextView) bindings[15];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; because executeBindings only clears the
        // flags, this has no visible effect on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taking the lock keeps this write from interleaving with the read-and-clear in
        // executeBindings on another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag word counts as pending; it stays true until executeBindings zeroes it.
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
        // Copies and zeroes the flags in one locked step, after which hasPendingBindings returns
        // false; no view property is set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null, and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_scan_result under root, attaching only when
        // attachToRoot is true, and returns the binding for the new view.
        return DataBindingUtil.<ActivityScanResultBinding>inflate(inflater, R.layout.activity_scan_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.activity_scan_result, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View view) {
        // Same as the two-argument bind with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, including a view already bound once and so
        // holding null, is rejected with a RuntimeException naming that tag.
        if (!"layout/activity_scan_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanResultBinding(bindingComponent, view);
    }
}
