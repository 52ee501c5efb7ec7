/*
 * Runs a full device scan through a bound MonitorShieldService and then plays it back as a
 * progress display before opening the result screen. Binding starts in onCreate, and the
 * connection registers the activity as the service's client and kicks off the scan on a new
 * thread. The service's final result reaches the activity, which records the malware count and
 * forwards it to a listener set just before scanning. That listener saves the first-scan flag and
 * package count, then starts a ScanningFileSystemAsyncTask whose callbacks drive the circle,
 * counters and blinking icons. The task is paused, resumed and cancelled with the activity
 * lifecycle, and finishing it opens ScanResultActivity.
 */
package security.fullscan.antivirus.protection.view.scan;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import security.fullscan.antivirus.protection.AntivirusApplication;
import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.ActivityScanBinding;
import security.fullscan.antivirus.protection.di.module.ActivityModule;
import security.fullscan.antivirus.protection.model.AppData;
import security.fullscan.antivirus.protection.model.JunkOfApplication;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.ProblemsDataSetTools;
import security.fullscan.antivirus.protection.utils.ScanningFileSystemAsyncTask;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.utils.callback.IOnActionFinished;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultActivity;

public class ScanActivity extends BaseActivity<ActivityScanBinding, ScanViewModel> implements MonitorShieldService.IClientInterface {
    private TextView tvPackageScanning, tvNumbersScanning;
    private TextView tvNumbersVirus, tvNumbersRisk, tvNumbersJunkFile;
    private ImageView ivVirus, ivRisk, ivJunkFile;
    /**
     * Receives the service callbacks that this activity forwards; it stays null until
     * startRealScan sets it, and until then those callbacks are dropped.
     */
    MonitorShieldService.IClientInterface mAppMonitorServiceListener = null;
    /**
     * The running animation task, or null before it starts and once it finishes; the lifecycle
     * methods check for null before pausing, resuming or cancelling it.
     */
    ScanningFileSystemAsyncTask mCurrentScanTask = null;
    AnimatedCircleLoadingView loadingView;
    private Animation rotate, blink;
    /**
     * True between onServiceConnected and either a disconnect or the unbind in onStop, so
     * unbindService runs at most once per binding.
     */
    private boolean mBound;
    private MonitorShieldService mMonitorShieldService;
    /**
     * Holds every UI subscription made by the task callbacks so that onDestroy can dispose of them
     * all at once.
     */
    private CompositeDisposable mDisposables;
    @Inject
    SharedVariables mSharedVariables;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of mSharedVariables, which onScanResult needs.
        AntivirusApplication.getInstance().getAppComponent()
                .plus(new ActivityModule(this)).inject(this);

        mDisposables= new CompositeDisposable();

        tvNumbersVirus = viewDataBinding.tvNumbersVirus;
        tvNumbersRisk = viewDataBinding.tvNumbersRisk;
        tvNumbersJunkFile = viewDataBinding.tvNumbersJunkFile;
        ivVirus = viewDataBinding.ivVirus;
        ivRisk = viewDataBinding.ivRisk;
        ivJunkFile = viewDataBinding.ivJunkFile;
        tvNumbersScanning = viewDataBinding.tvNumbersScanning;
        tvPackageScanning = viewDataBinding.tvNameAppScanning;
        loadingView=viewDataBinding.circleLoadingView;

        loadingView.startDeterminate();
        // The determinate circle starts at 1 percent; onProgress later overwrites it with the
        // task's progress.
        loadingView.setPercent(1);

        rotate = AnimationUtils.loadAnimation(this, R.anim.scanning_rotate);
        blink = AnimationUtils.loadAnimation(this, R.anim.scanning_blink);

        Intent intent = new Intent(ScanActivity.this, MonitorShieldService.class);
        // Everything after this waits for serviceConnection: the scan starts only once the service
        // is connected.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return mMonitorShieldService;
    }

    @Override
    public void onMonitorFoundMenace(IProblem menace) {
        // Menaces found before a listener is set are not passed on.
        if (mAppMonitorServiceListener!=null)
            mAppMonitorServiceListener.onMonitorFoundMenace(menace);
    }

    @Override
    public void onScanResult(List<PackageInfo> allPackages, Set<IProblem> menacesFound) {
        // Stores how many packages the service currently lists as malware before passing the
        // result on, so the stored count is set even when no listener is attached.
        mSharedVariables.putMalware(mMonitorShieldService.getMalwareListPackages().size());
        if (mAppMonitorServiceListener!=null)
            mAppMonitorServiceListener.onScanResult(allPackages, menacesFound);
    }

    private void startRealScan() {
        // The listener ignores single menaces and acts only on the complete result.
        MonitorShieldService.IClientInterface appMonitorServiceListener = new MonitorShieldService.IClientInterface() {
            @Override
            public void onMonitorFoundMenace(IProblem menace) {

            }

            @Override
            public void onScanResult(List<PackageInfo> allPackages, Set<IProblem> badResults) {
                // The result has arrived, so the activity is taken off the service's client
                // registration before the playback begins.
                mMonitorShieldService.unRegisterClient();
                AppData appData = getAppData();
                appData.setFirstScanDone(true);
                appData.serialize(ScanActivity.this);
                // Kept in a static field of Utils, so later screens can read the total package
                // count.
                Utils.numOfPackages = allPackages.size();

                startScanningAnimation(allPackages, badResults);
            }
        };
        // The listener must be in place before scanFileSystem runs, otherwise a result delivered
        // to onScanResult would have no one to forward to.
        startMonitorScan(appMonitorServiceListener);

        if (mMonitorShieldService != null) {
            mMonitorShieldService.scanFileSystem();
        }
    }

    public void startMonitorScan(MonitorShieldService.IClientInterface appMonitorServiceListener) {
        mAppMonitorServiceListener = appMonitorServiceListener;
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBound = true;
            MonitorShieldService.MonitorShieldLocalBinder binder = (MonitorShieldService.MonitorShieldLocalBinder) service;
            mMonitorShieldService = binder.getServiceInstance();
            mMonitorShieldService.registerClient(ScanActivity.this);

            // startRealScan runs on a fresh background thread rather than on the main thread where
            // onServiceConnected is called; the returned empty string only satisfies fromCallable
            // and is discarded.
            Observable.fromCallable(()->{
                startRealScan();
                return "";
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference stops onDestroy and onStop from using a service that is gone.
            mBound = false;
            mMonitorShieldService=null;
        }
    };

    private void startScanningAnimation(List<PackageInfo> allPackages, Collection<? extends IProblem> tempBadResults) {
        Collection<IProblem> appProblems = new ArrayList<>();

        // Fills appProblems from the raw results; only this filled collection goes to the task,
        // while the raw results are kept for doAfterScanWork.
        ProblemsDataSetTools.getAppProblems(tempBadResults, appProblems);

        mCurrentScanTask = new ScanningFileSystemAsyncTask(ScanActivity.this, allPackages, appProblems);
        mCurrentScanTask.setAsyncTaskCallback(new IOnActionFinished() {
            @Override
            public void onFinished() {
                // Waits one second on the main thread after the task ends before leaving the
                // screen; since the timer is in mDisposables, destroying the activity during that
                // second cancels the navigation.
                mDisposables.add(Observable.timer(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> {
                    mCurrentScanTask = null;

                    AppData appData = getAppData();
                    appData.serialize(ScanActivity.this);
                    doAfterScanWork(tempBadResults);
                }));
            }

            @Override
            public void onProgress(int step, int progress, int countMalwares, int countFound, int countBooster, int indexPack, String namePack, int size) {
                mDisposables.add(Observable.fromCallable(()->{
                    // Each progress update is scheduled on the main thread through fromCallable,
                    // because the task calls back from elsewhere and views may only be changed on
                    // the main thread.
                    loadingView.setPercent(progress);

                    // indexPack and size fill the app_scanning format string in that order.
                    tvNumbersScanning.setText(String.format(getString(R.string.app_scanning), indexPack, size));
                    tvPackageScanning.setText(namePack);
                    // The nested checks reveal the counters one stage at a time: step 1 shows
                    // none, step 2 shows the virus count, step 3 adds the risk count, and any
                    // other step, such as 4, also shows junk; for step 3 the junk icon keeps
                    // blinking.
                    if (step != 1) {
                        ivVirus.clearAnimation();
                        ivVirus.setVisibility(View.INVISIBLE);
                        tvNumbersVirus.setVisibility(View.VISIBLE);
                        tvNumbersVirus.setText(String.valueOf(countMalwares));
                        if (step != 2) {
                            ivRisk.clearAnimation();
                            ivRisk.setVisibility(View.INVISIBLE);
                            tvNumbersRisk.setVisibility(View.VISIBLE);
                            tvNumbersRisk.setText(String.valueOf(countFound));
                            if (step != 3) {
                                ivJunkFile.clearAnimation();
                                ivJunkFile.setVisibility(View.INVISIBLE);
                                tvNumbersJunkFile.setVisibility(View.VISIBLE);
                                // countBooster is shown with an MB suffix, so 12 becomes 12MB.
                                tvNumbersJunkFile.setText(String.valueOf(countBooster) + "MB");
                            }
                        }
                    }
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartVirus() {
                mDisposables.add(Observable.fromCallable(()->{
                    // Each onStart callback makes the matching icon blink; the icon is stopped and
                    // hidden when onProgress reaches the next step.
                    ivVirus.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartRisk() {
                mDisposables.add(Observable.fromCallable(()->{
                    ivRisk.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartJunkFile() {
                mDisposables.add(Observable.fromCallable(()->{
                    ivJunkFile.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }
        });

        mCurrentScanTask.execute();
    }

    void doAfterScanWork(Collection<? extends IProblem> problems) {
        // Clearing the task first means the lifecycle methods no longer pause, resume or cancel a
        // finished task.
        mCurrentScanTask = null;
        Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
        // NEW_TASK with CLEAR_TOP, followed by finish, leaves the result screen without this scan
        // screen behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private boolean isSafeState() {
        // Returns true only when there are no menaces, no running apps and less than 1 MB of junk.
        boolean noMenaces = mMonitorShieldService.getMenacesCacheSet().getItemCount() == 0;
        boolean noRunningApps = mMonitorShieldService.getRunningApplications().size() == 0;
        long junkFiles = 0;
        for (JunkOfApplication item : Utils.junkOfApplications) {
            junkFiles = item.getCacheSize() + junkFiles;
        }
        junkFiles = junkFiles / (1024 * 1024);
        boolean noJunkFiles = junkFiles == 0;
        return noMenaces && noRunningApps && noJunkFiles;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the task, the pending timer and view updates, and the service's callbacks, so
        // none of them touches views after the activity is gone.
        if (null != mCurrentScanTask)
            mCurrentScanTask.cancel(true);
        mDisposables.dispose();
        if (mMonitorShieldService != null)
            mMonitorShieldService.unRegisterClient();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != mCurrentScanTask)
            mCurrentScanTask.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds only when a live binding exists, and resets mBound so a later onStop does not
        // unbind again.
        if (mBound && mMonitorShieldService!=null) {
            unbindService(serviceConnection);
            mBound = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (null != mCurrentScanTask)
            mCurrentScanTask.pause();
    }

    public AppData getAppData()
    {
        // Returns the AppData instance for this context; the scan code sets fields on it and then
        // serializes it.
        return AppData.getInstance(this);
    }
}
