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
	 * Takes the phase, the percent done, the malware, risk and junk counts so far, and the index
	 * and name of the package shown out of size packages.
	 */
	void onProgress(int step, int progress, int countMalwares, int countFound, int countBooster, int indexPack, String namePack, int size);
}
