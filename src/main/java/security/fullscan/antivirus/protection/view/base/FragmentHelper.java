/*
 * Keeps one fragment back stack per page and drives FragmentManager transactions to switch pages
 * and to push or pop within the current page. An IFragment supplies the root fragments, the
 * manager and the container id, and is told whenever a different fragment comes to the front. The
 * top of each stack in pageList is what that page shows, and pageIndex marks the current page;
 * after remove, no transaction can start.
 */
package security.fullscan.antivirus.protection.view.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Stack;

public class FragmentHelper<T extends BaseFragment>
{

	protected int pageIndex;
	protected int pageSize;
	public ArrayList<Stack<T>> pageList;
	protected FragmentManager fragmentManager;
	protected int layoutId;
	protected int childPage = -1;
	protected T buildFragments[];
	IFragment iFragment;

	public FragmentHelper(IFragment<T> iFragment, int showFragmentIndex)
	{
		this.iFragment = iFragment;
		layoutId = iFragment.getFragmentLayoutId();
		fragmentManager = iFragment.setFragmentManager();
		buildFragments = iFragment.initFragment();
		// showFragmentIndex is the page shown first; page 0 is always set up before it.
		initFragments(buildFragments, showFragmentIndex);
	}

	public int getLayoutId()
	{
		return layoutId;
	}

	public T[] getBuildFragments()
	{
		return buildFragments;
	}

	/**
	 * At least one fragment is needed, because page 0's stack is read unconditionally;
	 * this.pageIndex is still 0 here, so page 0 is committed first and the requested page is
	 * switched to afterwards.
	 */
	private void initFragments(T[] buildFragments, int pageIndex)
	{
		pageList = new ArrayList<>(buildFragments.length);
		this.pageSize = buildFragments.length;
		for (T fragment : buildFragments)
		{
			Stack<T> stack = new Stack<>();
			stack.push(fragment);
			pageList.add(stack);
		}
		T firstFragment = pageList.get(this.pageIndex).peek();
		// A page-0 fragment that the manager already knows is not added again.
		if (firstFragment.isAdded() || firstFragment.isDetached())
		{
			showFragment(this.pageIndex);
		} else
		{
			if (iFragment != null)
			{
				iFragment.onChangedFragment(firstFragment);
			}
			FragmentTransaction ft = this.fragmentManager.beginTransaction();
			ft.add(layoutId, firstFragment);
			ft.commitAllowingStateLoss();
		}
		if (pageIndex != this.pageIndex)
		{
			showFragment(pageIndex);
		}
	}

	public T peek()
	{
		return pageList.get(pageIndex).peek();
	}

	public void pushFragment(T fragment)
	{
		T hideFragment = pageList.get(pageIndex).peek();
		pageList.get(pageIndex).push(fragment);
		if (iFragment != null)
		{
			iFragment.onChangedFragment(fragment);
		}
		FragmentTransaction ft = this.fragmentManager.beginTransaction();
		fragment.setCurrentScreen(true);
		fragment.setPush(true);
		hideFragment.setCurrentScreen(true);
		hideFragment.setPush(true);
		// A fragment that asks to be saved is hidden so its view stays; any other is detached,
		// which drops its view hierarchy while the instance remains in the manager.
		if (hideFragment.isShouldSave())
		{
			ft.hide(hideFragment);
		} else
		{
			ft.detach(hideFragment);
		}
		ft.add(this.layoutId, fragment);
		ft.commitAllowingStateLoss();
	}

	public boolean popFragment()
	{
		return popFragment(1);
	}

	public boolean popFragmentToRoot()
	{
		return popFragment(pageList.get(pageIndex).size() - 1);
	}

	/**
	 * Pops fNum fragments in one transaction and never the root: with a stack of 3, fNum 2 leaves
	 * the root and returns true, while fNum 3 returns false and changes nothing.
	 */
	public boolean popFragment(int fNum)
	{
		if (fNum <= 0)
		{
			return false;
		} else if (pageList.get(pageIndex).size() <= fNum)
		{
			return false;
		} else
		{
			FragmentTransaction ft = this.fragmentManager.beginTransaction();
			while (fNum >= 1)
			{
				T removeFragment = pageList.get(pageIndex).pop();
				removeFragment.setCurrentScreen(true);
				removeFragment.setPush(false);
				ft.remove(removeFragment);
				--fNum;
			}
			T showFragment = pageList.get(pageIndex).peek();
			if (iFragment != null)
			{
				iFragment.onChangedFragment(showFragment);
			}
			showFragment.setCurrentScreen(true);
			showFragment.setPush(false);
			// The uncovered fragment is restored the way pushFragment put it away, shown if it was
			// hidden or reattached if it was detached.
			if (showFragment.isHidden())
			{
				ft.show(showFragment);
			} else if (showFragment.isDetached())
			{
				ft.attach(showFragment);
			}
			ft.commitAllowingStateLoss();
			return true;
		}
	}

	public void showFragment(int pageIndex)
	{
		if (pageIndex != this.pageIndex)
		{
			T show = pageList.get(pageIndex).peek();
			T hide = pageList.get(this.pageIndex).peek();
			FragmentTransaction ft = this.fragmentManager.beginTransaction();
			// Moving to a lower index, for example from page 2 to page 0, sets show's in-left flag
			// true and hide's out-left flag false; moving higher flips both.
			if (this.pageIndex > pageIndex)
			{
				show.setInLeft(true);
				hide.setOutLeft(false);
			} else
			{
				show.setInLeft(false);
				hide.setOutLeft(true);
			}
			show.setCurrentScreen(false);
			hide.setCurrentScreen(false);
			this.pageIndex = pageIndex;
			if (show.isDetached() || show.isAdded())
			{
				ft.attach(show);
			} else
			{
				ft.add(layoutId, show);
			}
			// The outgoing page's top is detached rather than removed, so that page's stack stays
			// intact for a later return.
			ft.detach(hide);
			ft.commitAllowingStateLoss();
			if (iFragment != null)
			{
				iFragment.onChangedFragment(show);
			}
		}
	}

	public void remove()
	{
		buildFragments = null;
		this.iFragment = null;
		this.fragmentManager = null;
	}
}
