/*
 * View model for MainActivity with no state of its own; its view contract combines the base view,
 * fragment-stack and top-bar interfaces, and MainActivity implements all of them.
 */
package security.fullscan.antivirus.protection.view.main;

import security.fullscan.antivirus.protection.view.base.IFragment;
import security.fullscan.antivirus.protection.view.base.ITopBarView;
import security.fullscan.antivirus.protection.view.base.IView;
import security.fullscan.antivirus.protection.view.base.TopBarFragment;
import security.fullscan.antivirus.protection.view.base.ViewModel;

public class MainViewModel extends ViewModel<MainViewModel.MainView> {

    public interface MainView extends IView, IFragment<TopBarFragment>, ITopBarView{
    }
}
