/*
 * Shows the result of a scan as cards for malware, risks, phone boost and junk files, with counts
 * read from the MonitorShieldService instance held in that class's static field. onCreate binds
 * the views; initData then computes the counts on a new thread, and showInfo runs on the main
 * thread to reveal the cards and set the issue total. Each card opens a detail screen. Each solve
 * button plays an ExplosionField burst on its card, and hideView removes the card one second
 * later. The junk and boost screens report back through onActivityResult, which hides the matching
 * card when they succeed.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityScanResultBinding;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.model.JunkOfApplication;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.main.MainFragment;
import security.fullscan.antivirus.protection.view.scan.boost.PhoneBoostActivity;
import security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivity;
import security.fullscan.antivirus.protection.view.scan.malware.MalwareActivity;
import security.fullscan.antivirus.protection.view.scan.risk.RiskActivity;

import tyrantgit.explosionfield.ExplosionField;

public class ScanResultActivity extends BaseActivity<ActivityScanResultBinding, ScanResultViewModel> {

    /**
     * onActivityResult compares against these request codes to tell which detail screen returned,
     * so the two values must differ.
     */
    public static final int CODE_REQUEST_BOOST = 1001;
    public static final int CODE_REQUEST_JUNK = 1002;
    private static final String ADMOB_APP_ID = "";

    private MonitorShieldService monitorShieldService;
    private boolean bound;
    /**
     * initData writes these on a worker thread and showInfo reads them on the main thread after
     * the callable finishes. numberOfJunkFile holds whole megabytes of cache.
     */
    private int numberOfJunkFile, numberOfVirus, numberOfRisk, numberOfBoost;
    private TextView tvContentJunkFile, tvContentVirus, tvContentRisk, tvContentBoost, tvNumOfIssues;
    private ExplosionField mExplosionField;
    private CardView cvRisk, cvJunkFile, cvMalware, cvPhoneBoost;
    private NativeAd nativeAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected Class<ScanResultViewModel> getViewModelClass() {
        return ScanResultViewModel.class;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContentJunkFile = viewDataBinding.tvContentJunkFiles;
        tvContentVirus = viewDataBinding.tvContentMalware;
        tvContentRisk = viewDataBinding.tvContentRisk;
        tvContentBoost = viewDataBinding.tvContentPhoneBoost;
        tvNumOfIssues = viewDataBinding.tvNumOfIssues;
        cvRisk = viewDataBinding.cvRisk;
        cvJunkFile = viewDataBinding.cvJunkFile;
        cvMalware = viewDataBinding.cvMalware;
        cvPhoneBoost = viewDataBinding.cvPhoneBoost;

        // Read from the service's static field rather than through a binding; initData and the
        // boost handler both call methods on it.
        monitorShieldService = MonitorShieldService.sMonitorShieldService;
        // Attached once here; the solve handlers and onActivityResult all reuse it to animate
        // cards.
        mExplosionField = ExplosionField.attach2Window(this);
        // The shared interstitial is shown only after it has finished loading; if it is not loaded
        // yet, the code only logs.
        if (MainFragment.mInterstitialAd != null) {
            if (MainFragment.mInterstitialAd.isLoaded()) {
                MainFragment.mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // The counts arrive asynchronously, so the cards keep their layout visibility until
        // showInfo runs.
        initData();

        AdView mAdView = viewDataBinding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        viewDataBinding.rlMalware.setOnClickListener(view -> {
            startActivity(new Intent(this, MalwareActivity.class));
        });
        viewDataBinding.rlJunkFiles.setOnClickListener(view -> {

            MainFragment.loadInterstitial(this);
            startActivityForResult(new Intent(ScanResultActivity.this, JunkFileActivity.class), CODE_REQUEST_JUNK);

        });
        viewDataBinding.rlPhoneBoost.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, PhoneBoostActivity.class), CODE_REQUEST_BOOST);
        });
        viewDataBinding.rlRisk.setOnClickListener(view -> {
            startActivity(new Intent(this, RiskActivity.class));
        });
        // Each solve handler starts the burst first and collapses the card through hideView's
        // delay, so the animation plays before the card disappears. The junk handler also clears
        // the cache, and the boost handler passes the running applications to Utils.phoneBoost.
        viewDataBinding.tvSolveMalware.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvMalware);
            hideView(viewDataBinding.cvMalware);
        });
        viewDataBinding.tvSolveJunkFiles.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvJunkFile);
            Utils.clearCache(this);
            hideView(viewDataBinding.cvJunkFile);
        });
        viewDataBinding.tvSolveRisk.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvRisk);
            hideView(viewDataBinding.cvRisk);
        });
        viewDataBinding.tvSolvePhoneBoost.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvPhoneBoost);
            Utils.phoneBoost(this, monitorShieldService.getRunningApplications());
            hideView(viewDataBinding.cvPhoneBoost);
        });
    }

    /**
     * Observable.timer waits one second on RxJava's computation scheduler. The result is moved to
     * the main thread because views may only be changed there.
     */
    void hideView(View view) {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    view.setVisibility(View.GONE);
                });
    }

    /**
     * Runs the service queries on a new thread. Any exception skips the rest of the try block and
     * leaves the later counts at their earlier values. showInfo still runs, because the callable
     * always returns normally.
     */
    private void initData() {
        Observable.fromCallable(() -> {
            try {
                numberOfVirus = monitorShieldService.getMalwareListPackages().size();
                numberOfRisk = monitorShieldService.getMenacesCacheSet().getItemCount();
                int sum = 0;
                for (Application application : monitorShieldService.getRunningApplications()) {
                    // Each app's size is divided by 1024 and truncated before it is added, so
                    // sizes of 3000 and 1500 give 2 + 1 = 3, not 4.
                    sum += (int) (application.getSize() / 1024);
                }
                numberOfBoost = sum;
                long junk = 0;
                for (JunkOfApplication junkOfApplication : Utils.junkOfApplications) {
                    junk += junkOfApplication.getCacheSize();
                }
                // Integer division by 1024 * 1024 drops the remainder, so 3,000,000 bytes of cache
                // becomes 2.
                numberOfJunkFile = (int) (junk / (1024 * 1024));
            } catch (Exception ignore) {
            }
            return "";
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    showInfo();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; if the junk or boost screen returns any other result, its card
        // stays visible.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_JUNK) {
                mExplosionField.explode(viewDataBinding.cvJunkFile);
                hideView(viewDataBinding.cvJunkFile);
            } else if (requestCode == CODE_REQUEST_BOOST) {
                mExplosionField.explode(viewDataBinding.cvPhoneBoost);
                hideView(viewDataBinding.cvPhoneBoost);
            }
        }
    }

    private void showInfo() {
        // The total starts at 2, and only malware, risk and junk add to it; the boost card is shown
        // but leaves the total unchanged. For example, 4 viruses, 0 risks, 0 junk and 10 boost
        // gives 3. A card whose count is zero keeps its layout visibility.
        int issues = 2;
        if (numberOfVirus > 0) {
            cvMalware.setVisibility(View.VISIBLE);
            tvContentVirus.setText(String.format(getString(R.string.content_malware), numberOfVirus));
            issues++;
        }
        if (numberOfRisk > 0) {
            cvRisk.setVisibility(View.VISIBLE);
            tvContentRisk.setText(String.format(getString(R.string.content_risk), numberOfRisk));
            issues++;
        }
        if (numberOfBoost > 0) {
            cvPhoneBoost.setVisibility(View.VISIBLE);
            tvContentBoost.setText(String.format(getString(R.string.content_phone_boost), numberOfBoost));
        }
        if (numberOfJunkFile > 0) {
            cvJunkFile.setVisibility(View.VISIBLE);
            tvContentJunkFile.setText(String.format(getString(R.string.content_junk_files), numberOfJunkFile));
            issues++;
        }
        tvNumOfIssues.setText(String.format(getString(R.string.issues_found), issues));
    }
}
