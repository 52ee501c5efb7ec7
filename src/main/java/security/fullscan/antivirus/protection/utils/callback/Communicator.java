/*
 * Callback that receives a problem together with one of four integer action codes, from
 * TYPE_TRUST_APP through TYPE_REMOVE_SETTING.
 */
package security.fullscan.antivirus.protection.utils.callback;

public interface Communicator
{
	public static final int TYPE_TRUST_APP=1;
	public static final int TYPE_IGNORE_SETTING=2;
	public static final int TYPE_UNINSTALL_APP=3;
	public static final int TYPE_REMOVE_SETTING=4;

	public void respond(IProblem problem, int type);
}
