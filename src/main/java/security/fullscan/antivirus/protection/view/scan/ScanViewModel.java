/*
 * An empty view model for the scan screen, typed by a ScanView contract whose implementer must
 * expose a Context through getViewApplication.
 */
package security.fullscan.antivirus.protection.view.scan;

import android.content.Context;

import security.fullscan.antivirus.protection.view.base.IView;
import security.fullscan.antivirus.protection.view.base.ViewModel;

public class ScanViewModel extends ViewModel<ScanViewModel.ScanView> {

    public ScanViewModel() {
    }

    public interface ScanView extends IView {
        Context getViewApplication();
    }
}
