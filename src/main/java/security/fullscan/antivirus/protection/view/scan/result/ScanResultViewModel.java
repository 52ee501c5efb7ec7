/*
 * Declares the view model used by the scan result and risk screens; beyond the base ViewModel it
 * only fixes the view type.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import security.fullscan.antivirus.protection.view.base.IFragment;
import security.fullscan.antivirus.protection.view.base.ITopBarView;
import security.fullscan.antivirus.protection.view.base.IView;
import security.fullscan.antivirus.protection.view.base.TopBarFragment;
import security.fullscan.antivirus.protection.view.base.ViewModel;

public class ScanResultViewModel extends ViewModel<ScanResultViewModel.ScanResultView> {
    /**
     * The view contract combines the base view, fragment and top-bar interfaces and adds no
     * methods of its own.
     */
    public interface ScanResultView extends IView, IFragment<TopBarFragment>, ITopBarView {

    }
}
