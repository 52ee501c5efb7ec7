/*
 * Gives each screen its bound layout and an optional ViewModel made by reflection. Creation, state
 * saving, resume, pause and destroy are forwarded to that ViewModel when one exists. The binding
 * is set before the ViewModel is made, so it already exists when onCreated runs.
 */
package security.fullscan.antivirus.protection.view.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import security.fullscan.antivirus.protection.service.MonitorShieldService;

/**
 * Activity that binds its layout into viewDataBinding and, when it names one, takes a ViewModel
 * through the activity's lifecycle.
 */
public abstract class BaseActivity<T extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity implements IView {

    protected T viewDataBinding;
    protected VM viewModel;

    protected abstract int getLayoutId();

    /**
     * No ViewModel unless a subclass names its class.
     */
    protected Class<VM> getViewModelClass() {
        // With null, every viewModel call below is skipped.
        return null;
    }

    public abstract MonitorShieldService getMonitorShieldService();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        Class<VM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; without one the screen
                // fails at start with IllegalStateException.
                viewModel = viewModelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            viewModel.onCreated(this);
            // Restoring happens only when the activity is rebuilt, and only after onCreated.
            if (savedInstanceState != null) {
                viewModel.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            viewModel.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the ViewModel before super, the reverse of resume, so it stops
        // while the activity is still whole.
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroyed();
        }
        super.onDestroy();
    }
}
