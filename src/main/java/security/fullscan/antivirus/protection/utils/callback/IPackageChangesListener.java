/*
 * Two callbacks, one for a package added and one for a package removed, each given the raw Intent.
 */
package security.fullscan.antivirus.protection.utils.callback;

import android.content.Intent;

public interface IPackageChangesListener
{
	public void OnPackageAdded(Intent intent);

	public void OnPackageRemoved(Intent intent);
}
