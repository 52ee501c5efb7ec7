/*
 * Single callback that receives a package name through onActivityStarting.
 */
package security.fullscan.antivirus.protection.utils.callback;

public interface ActivityStartingListener
{
	void onActivityStarting(String packageName);
}
