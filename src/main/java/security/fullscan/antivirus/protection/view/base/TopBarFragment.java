/*
 * Base fragment for top bar clicks: a left click calls MainActivity.back when hosted there and
 * otherwise does nothing, and a right click does nothing unless a subclass overrides it.
 */
package security.fullscan.antivirus.protection.view.base;

import android.databinding.ViewDataBinding;

import security.fullscan.antivirus.protection.view.main.MainActivity;

public abstract class TopBarFragment<T extends ViewDataBinding, VM extends ViewModel> extends BaseFragment<T, VM> implements ITopBarView {
    @Override
    public void onLeftTopBarClicked() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).back();
        }
    }

    @Override
    public void onRightTopBarClicked() {
    }
}
