/*
 * Makes the optional ViewModel in onCreate, before any view exists, then inflates and binds the
 * layout in onCreateView. showed() is called once the view is in place, and resume, pause and
 * destroy are forwarded to the ViewModel. The remaining fields are flags that other code sets and
 * reads; isCurrentScreen is the only one subclasses see directly.
 */
package security.fullscan.antivirus.protection.view.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that binds its layout into viewDataBinding, takes its optional ViewModel through the
 * lifecycle, calls showed() once its view exists, and carries the flags FragmentHelper sets.
 */
public abstract class BaseFragment<T extends ViewDataBinding, VM extends ViewModel> extends Fragment implements IView {

    protected T viewDataBinding;
    protected VM viewModel;
    /**
     * Starts true, so a fragment counts as the current screen until setCurrentScreen(false) is
     * called.
     */
    protected boolean isCurrentScreen = true;
    private boolean push;
    /**
     * Starts true and is read back through isShouldSave.
     */
    private boolean shouldSave = true;
    private boolean inLeft;
    private boolean outLeft;

    protected abstract int getLayoutId();

    protected Class<VM> getViewModelClass() {
        return null;
    }

    /**
     * Runs once the view is created and bound.
     */
    protected void showed() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<VM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            try {
                // Needs an accessible no-argument constructor; any failure becomes
                // IllegalStateException during onCreate.
                viewModel = viewModelClass.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            viewModel.onCreated(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; the container only supplies layout parameters.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showed runs after super, when the binding from onCreateView is set. It runs again each
        // time the view is recreated, for example on return from the back stack.
        showed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        // The ViewModel pauses, and later is destroyed, before super: the reverse of resume.
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroyed();
        }
        super.onDestroy();
    }

    public void setCurrentScreen(boolean currentScreen) {
        isCurrentScreen = currentScreen;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isShouldSave() {
        return shouldSave;
    }

    public void setShouldSave(boolean shouldSave) {
        this.shouldSave = shouldSave;
    }

    public void setInLeft(boolean inLeft) {
        this.inLeft = inLeft;
    }

    public void setOutLeft(boolean outLeft) {
        this.outLeft = outLeft;
    }
}
