/*
 * Callback with no arguments, so it carries no details of what changed.
 */
package security.fullscan.antivirus.protection.utils.callback;

public interface IDataSetChangesListener
{
	public void onSetChanged();
}
