/*
 * Each results list entry reports one of three kinds: Header, AppMenace or SystemMenace.
 */
package security.fullscan.antivirus.protection.utils.callback;

public interface IResultsAdapterItem
{
	public static enum ResultsAdapterItemType
	{
		Header,
		AppMenace,
		SystemMenace
	}

	public ResultsAdapterItemType getType();
}
