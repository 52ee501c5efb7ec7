/*
 * Binds the activity_gesture_unlock layout, whose root is a LinearLayout, and exposes its toolbar,
 * an ImageView, two TextViews, a LockPatternView, a RelativeLayout and a plain View as typed
 * fields. Both inflate paths reach either bind or DataBindingUtil.inflate, and bind accepts only a
 * root tagged for this layout. The constructor resolves all seven ids plus the root in one walk of
 * the tree, attaches the binding to the root and schedules a rebind. Nothing in the layout is
 * bound to data, so rebinding does no view work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.utils.lock.LockPatternView;

public class ActivityGestureUnlockBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 here plus slot 0 for the root account for the array size 8 used by
        // mapBindings; adding an id means adding a slot and raising that size.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gesturecreate_ll_top, 2);
        sViewsWithIds.put(R.id.iv_icon_app_current, 3);
        sViewsWithIds.put(R.id.tv_app_name_current, 4);
        sViewsWithIds.put(R.id.tv_header_unlock, 5);
        sViewsWithIds.put(R.id.lock_pattern_view, 6);
        sViewsWithIds.put(R.id.gesturepwd_creat_gap4, 7);
    }

    @NonNull
    public final RelativeLayout gesturecreateLlTop;
    @NonNull
    public final View gesturepwdCreatGap4;
    @NonNull
    public final ImageView ivIconAppCurrent;
    @NonNull
    public final LockPatternView lockPatternView;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAppNameCurrent;
    @NonNull
    public final TextView tvHeaderUnlock;

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_gesture_unlock, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGestureUnlockBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gesture_unlock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGestureUnlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureUnlockBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // getTag() returns null for an untagged view; equals then yields false, and the
        // RuntimeException message shows the tag as null.
        if ("layout/activity_gesture_unlock_0".equals(view.getTag())) {
            return new ActivityGestureUnlockBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ActivityGestureUnlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.gesturecreateLlTop = (RelativeLayout) bindings[2];
        // Typed only as View, so this cast succeeds whatever widget the layout uses for this id.
        this.gesturepwdCreatGap4 = (View) bindings[7];
        this.ivIconAppCurrent = (ImageView) bindings[3];
        this.lockPatternView = (LockPatternView) bindings[6];
        // Here the root itself is public, under the name rootLayout, and comes from slot 0, which
        // mapBindings fills with the root view passed in.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.tvAppNameCurrent = (TextView) bindings[4];
        this.tvHeaderUnlock = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock makes this write visible to executeBindings, which may run on the UI thread
            // after requestRebind while another thread calls invalidateAll.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings resets the flag, and again
     * after each invalidateAll.
     */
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
            // Reads and zeroes the flag as one step under the lock so that a concurrent
            // invalidateAll is not lost between the two; no views need updating afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
