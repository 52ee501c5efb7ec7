/*
 * Runs a timed three-step scan on a background thread and reports progress to an IOnActionFinished
 * callback. onPreExecute sizes the whole run from the service's malware list, the running
 * applications' sizes divided by 1024, and the package list. doInBackground counts through each
 * part in turn, checking packages against the app problems passed in, and publishes a running
 * count with the current step. onProgressUpdate turns that count into a percentage on the UI
 * thread, and the step-4 update triggers onFinished. The callback must be set before execute.
 */
package security.fullscan.antivirus.protection.utils;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.utils.callback.IOnActionFinished;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;

public class ScanningFileSystemAsyncTask extends AsyncTask<Void, Integer, Void>
{


	IOnActionFinished asyncTaskCallback;
	private boolean isPaused = false;
	private boolean running = true;

	private ScanActivity activity;
	private int step = 1;
	private List<PackageInfo> packagesToScan;
	private Collection<AppProblem> menaces;
	private int indexInterval = 0;
	private int countFound;
    private int countMalwares;
    private int countBooster;
	private int intervalPack;
	private int countAnimation;
	private int totalMalwares;

	private int totalBooster;
	private int totalProgress;

	/**
	 * Keeps only the AppProblem entries, since the package step matches purely by package name.
	 */
	public ScanningFileSystemAsyncTask(final ScanActivity activity, final List<PackageInfo> allPackages, final Collection<IProblem> menaces) {
		this.activity = activity;
		this.packagesToScan = allPackages;
		countFound = 0;
		countMalwares = 0;
		countBooster = 0;
		// Integer division, so fewer than 100 packages gives 0; for example, 250 packages gives 2.
		intervalPack = packagesToScan.size() / 100;
		this.menaces = new ArrayList<>();
		for(IProblem p : menaces) {
			if(p.getType() == IProblem.ProblemType.AppProblem) {
				this.menaces.add((AppProblem) p);
			}
		}
	}


	public void setAsyncTaskCallback(IOnActionFinished asyncTaskCallback) {
		this.asyncTaskCallback = asyncTaskCallback;
	}


	public void pause()
	{
		isPaused = true;
	}

	public void resume()
	{
		isPaused = false;
	}

	@Override
	protected void onPreExecute() {
	    activity.getMonitorShieldService().loadData();
		for (Application application :
			activity.getMonitorShieldService().getRunningApplications()) {
			// Integer division per application, so a size of 3000 adds 2 booster ticks.
			totalBooster += application.getSize()/1024;
		}
		totalMalwares = activity.getMonitorShieldService().getMalwareListPackages().size();
		// totalProgress is the divisor for every percentage, so it has to be above zero before any
		// update arrives.
		totalProgress = packagesToScan.size()+totalMalwares+totalBooster;
	}

	@Override
	protected void onCancelled() {
		running = false;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		int index = 0;
		try {

				// prog runs across all three steps and ends at totalProgress. For example, 2
				// malware entries, 50 packages and 48 booster ticks climb to 100.
				int prog = 0;
                publishProgress(0, step);
                asyncTaskCallback.onStartVirus();
                // The list size is reread from the service on each pass. An unpaused pass sleeps
                // 1000 to 1004 ms and counts one entry.
                while(running && index <= activity.getMonitorShieldService().getMalwareListPackages().size()-1) {
					Thread.sleep((int)(Math.random()*5+1000));
                    // While paused the loop keeps sleeping without advancing, so progress stalls
                    // but the thread stays busy.
                    if (!isPaused) {
						index++;
						countMalwares++;
						prog++;
						publishProgress(prog, step);
                    }

                }

			asyncTaskCallback.onStartRisk();
			step = 2;
            publishProgress(prog, step);
            index = 0;
			// The package step takes about 10 ms per package. countFound rises only when a package
			// name matches a collected AppProblem.
			while(running && index <= packagesToScan.size()-1) {
				Thread.sleep((int)(Math.random()*5+10));
				if (!isPaused) {
					String currentlyScanning = packagesToScan.get(index).packageName;
					if (isPackageInMenacesSet(currentlyScanning)) { countFound++; }
					prog++;
					publishProgress(prog, step);
                    index++;
				}
			}
            asyncTaskCallback.onStartJunkFile();
            step=3;
            publishProgress(prog, step);
			index = 0;
			while(running && index <= totalBooster-1) {
                Thread.sleep((int)(Math.random()*5+10));
                if (!isPaused) {
                    index ++;
                    countBooster++;
                    prog++;
					publishProgress(prog, step);
                }
            }
            // The update sent with step 4 calls onFinished.
            step = 4;
			publishProgress(prog, step);
		} catch (InterruptedException e) {
			Log.w("APP","Scanning task was interrupted");
		}

		return null;
	}

	/**
	 * Linear search, so the whole step costs packages times problems comparisons.
	 */
	private boolean isPackageInMenacesSet(String packageName) {
		for(AppProblem menace : menaces) {
			if(menace.getPackageName().equals(packageName)) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... progresses) {
		// The step that the update was published in, not the one the scan has reached since.
		int step = progresses[1];
		// Integer math: prog 30 of totalProgress 200 gives 15.
		int prog = (progresses[0]*100)/totalProgress;

		// indexInterval picks the package name shown. It jumps to the last package at 100 and
		// otherwise advances when the percentage equals indexInterval*intervalPack; with
		// intervalPack 2, indexInterval 3 advances at 6.
		if(prog ==100 ) {
			indexInterval = packagesToScan.size();
		} else if(indexInterval*intervalPack==prog) {
			indexInterval = indexInterval+1;
		}

		// The first update has percentage 0, and 0*intervalPack is 0, so indexInterval becomes 1
		// before index 0 is read.
		asyncTaskCallback.onProgress(step,prog,countMalwares,countFound,countBooster,
				(indexInterval - 1),packagesToScan.get(indexInterval-1).packageName,packagesToScan.size());
		if(step >=4 )
		{
			if(asyncTaskCallback!=null)asyncTaskCallback.onFinished();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
	}

}
