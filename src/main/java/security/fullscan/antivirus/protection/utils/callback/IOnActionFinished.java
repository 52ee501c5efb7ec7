package security.fullscan.antivirus.protection.utils.callback;

/**
 * Scan callbacks: one start call per phase, progress updates during the scan, then a finish call.
 */
public interface IOnActionFinished
{

	void onStartJunkFile();

	void onFinished();

	void onStartRisk();

	void onStartVirus();

	/**
	 * Takes checked and total counts for each of the three phases, the item being checked and a
	 * status code.
	 */
	void onProgress(int countVirusChecked, int totalVirus, int countRiskChecked, int totalRisk, int countJunkChecked, int totalJunk, String itemChecking, int status);
}
