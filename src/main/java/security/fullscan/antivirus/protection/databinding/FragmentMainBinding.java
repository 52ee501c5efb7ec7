/*
 * Binds R.layout.fragment_main. The constructor finds twelve views through the id-to-slot table
 * and keeps them in fields, then marks everything dirty so that the first pass writes tvCount.
 * Callers change only count, through setCount or setVariable. Each change sets a dirty bit and
 * asks for a rebind, and executeBindings later takes and clears the bits under the lock and writes
 * the text. The static inflate and bind methods are the ways in, and bind refuses a view that
 * lacks this layout's marker tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.skyfishjy.library.RippleBackground;

import security.fullscan.antivirus.protection.BR;
import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.fragment_main and its one variable, count, which is shown as text in
 * tvCount.
 */
public class FragmentMainBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so null is what mapBindings receives for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root, so the slots
        // here run 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.center_image, 4);
        sViewsWithIds.put(R.id.iv_bubble_scan, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.gift_box, 7);
        sViewsWithIds.put(R.id.tool_bottom, 8);
        sViewsWithIds.put(R.id.ln_scan_boost, 9);
        sViewsWithIds.put(R.id.ln_scan_risk, 10);
        sViewsWithIds.put(R.id.ln_scan_virus, 11);
    }

    @NonNull
    public final AdView adView;
    @NonNull
    public final FrameLayout centerImage;
    @NonNull
    public final RippleBackground content;
    @NonNull
    public final ImageView giftBox;
    @NonNull
    public final ImageView ivBubbleScan;
    @NonNull
    public final LinearLayout lnScanBoost;
    @NonNull
    public final LinearLayout lnScanRisk;
    @NonNull
    public final LinearLayout lnScanVirus;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout toolBottom;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCount;
    /**
     * Stays 0 until setCount is called; the first pass shows "0".
     */
    private int mCount;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which agrees with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // The 12 is the highest slot (11) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[2];
        this.centerImage = (FrameLayout) bindings[4];
        this.content = (RippleBackground) bindings[3];
        this.giftBox = (ImageView) bindings[7];
        this.ivBubbleScan = (ImageView) bindings[5];
        this.lnScanBoost = (LinearLayout) bindings[9];
        this.lnScanRisk = (LinearLayout) bindings[10];
        this.lnScanVirus = (LinearLayout) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the view has been claimed.
        this.mboundView0.setTag(null);
        this.toolBottom = (LinearLayout) bindings[8];
        this.toolbar = (Toolbar) bindings[1];
        this.tvCount = (TextView) bindings[6];
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Only schedules the first pass; tvCount is not written inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is count; bit 0x2 stands for "everything", so the first pass also writes the
            // default count of 0.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock so the scheduled pass can take the lock itself.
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
        if (BR.count == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Integer
            // throws ClassCastException.
            setCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCount(int Count) {
        // Only the flag is guarded by the lock; mCount is written before it, and a pass already
        // running may read either value.
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that count changed.
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together, so a setCount that lands during this pass
            // sets its bit again and is written by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int count = mCount;
        String stringValueOfCount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setCount(42) leaves flags at 0x1, 0x1 & 0x3 is nonzero, and the text
            // becomes "42".
            stringValueOfCount = String.valueOf(count);
        }
        // The text is written only when count or everything was marked dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCount.setText(stringValueOfCount);
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, and adds the view to root
        // only when attachToRoot is true.
        return DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add binding.getRoot() to a
        // container.
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag is rejected before the casts.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            // The message carries the tag that was found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
