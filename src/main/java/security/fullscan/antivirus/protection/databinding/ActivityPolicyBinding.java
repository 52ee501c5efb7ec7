/*
 * Wraps the views of one inflated layout, a toolbar above a WebView, as typed public fields. Every
 * inflate overload ends in bind or DataBindingUtil.inflate, and bind checks the root's marker tag
 * before building the binding. The constructor fills the fields from the three-slot mapBindings
 * array, clears the root's marker, links the binding to the root and queues one pass with
 * invalidateAll. That pass only zeroes mDirtyFlags, because the layout binds no values, so
 * hasPendingBindings turns false once it has run.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import security.fullscan.antivirus.protection.R;

/**
 * Holds the views of R.layout.activity_policy: a toolbar over the WebView that shows the policy
 * page. No variables are bound.
 */
public class ActivityPolicyBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout; the toolbar and the WebView take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;
    /**
     * Every bit set at first, so hasPendingBindings is true until executeBindings has run once.
     */
    private long mDirtyFlags = -1;

    public ActivityPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of watched observable fields; with none, onFieldChange can only
        // return false.
        super(bindingComponent, root, 0);
        // The 3 is the highest slot (2) plus one for the root; a new id needs it raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Must run after mapBindings, which uses this marker to find the root; a second bind on
        // the same root then fails its tag check.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        // Slot 2 must be a WebView, or this cast throws when the binding is built.
        this.webView = (WebView) bindings[2];
        // Links this binding to the root so the library can find it from the view.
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
     * Stores nothing and returns true for any id, since the layout has no variables.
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
     * Zeroes the flags under the lock so no pass is pending; no view is written.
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
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params for the inflated view, which is added to the root
     * only when attachToRoot is true.
     */
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPolicyBinding>inflate(inflater, R.layout.activity_policy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and unattached, so no parent params are built, then checks and
     * wraps the view through bind.
     */
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_policy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The given component is passed to the constructor unchanged.
     */
    @NonNull
    public static ActivityPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries its marker tag.
        if (!"layout/activity_policy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPolicyBinding(bindingComponent, view);
    }
}
