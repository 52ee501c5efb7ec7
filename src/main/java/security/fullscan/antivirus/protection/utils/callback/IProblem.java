/*
 * A scan finding that is JSON-serializable and reports one of three ProblemType kinds, a package
 * name, an int from isDangerous and whether it still exists in a given Context.
 */
package security.fullscan.antivirus.protection.utils.callback;

import android.content.Context;

public interface IProblem extends IJSONSerializer
{
	public enum ProblemType
	{
		AppProblem,
		SystemProblem,
		Adstype
	}

	public ProblemType getType();

	public String getPackageName();

	public int isDangerous();

	boolean problemExists(Context context);
}
