/*
 * FragmentHelper fixed to TopBarFragment pages, which only passes its constructor arguments
 * through.
 */
package security.fullscan.antivirus.protection.view.base;

public class TopBarFragmentHelper extends FragmentHelper<TopBarFragment>
{

	public TopBarFragmentHelper(IFragment<TopBarFragment> iFragment, int showFragmentIndex)
	{
		super(iFragment, showFragmentIndex);
	}
}
