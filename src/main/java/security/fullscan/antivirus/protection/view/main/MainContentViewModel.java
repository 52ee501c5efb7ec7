/*
 * View model for MainFragment's content with no state of its own; its view contract only requires
 * a context, which MainFragment supplies from getContext.
 */
package security.fullscan.antivirus.protection.view.main;

import android.content.Context;

import security.fullscan.antivirus.protection.view.base.IView;
import security.fullscan.antivirus.protection.view.base.ViewModel;

public class MainContentViewModel extends ViewModel<MainContentViewModel.MainContentView> {

    public interface MainContentView extends IView {
        Context getViewApplication();
    }
}
