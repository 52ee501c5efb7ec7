/*
 * Supplies FragmentHelper with its fragments, manager and container id, and is told of each
 * fragment change.
 */
package security.fullscan.antivirus.protection.view.base;

import android.support.v4.app.FragmentManager;

public interface IFragment<T extends BaseFragment>
{

	public T[] initFragment();

	public FragmentManager setFragmentManager();

	public void onChangedFragment(T fragment);

	public int getFragmentLayoutId();
}
