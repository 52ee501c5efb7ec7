/*
 * Runs a cooling screen. In the background it fetches the running apps and kills each one's
 * background processes, while two animations play in turn on the main thread. The scan animation
 * blinks the scanning label, then swaps to the second panel and spins the fan. The fan's start
 * schedules a snow particle burst, and its end opens LastActivity and closes this screen. The
 * animations never wait for the kill task, so the screen can move on before the kills finish.
 */
package security.fullscan.antivirus.protection.view.scan.cooler;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityCoolerBinding;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.scan.result.LastActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultViewModel;

public class CoolerActivity extends BaseActivity<ActivityCoolerBinding, ScanResultViewModel> {
    private MonitorShieldService monitorShieldService;
    private ImageView imgScanCpu;
    private ImageView imgFan;
    /**
     * Set on the task's background thread and not read elsewhere in this class.
     */
    private ArrayList<Application> removeApps;
    /**
     * Snow timer; null until the fan animation starts, and disposed in onDestroy.
     */
    private Disposable snow;
    /**
     * An AsyncTask instance can be executed only once, so this field suits the single execute call
     * made in onCreate for each activity instance.
     */
    AsyncTask taskGetRunningApp = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] objects) {
            removeApps = Utils.getRunningApplications(CoolerActivity.this);
            for (Application removeApp : removeApps) {
                Utils.killBackgroundProcesses(CoolerActivity.this, removeApp.getPackageName());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooler;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the cooling panel so that only the scan panel shows until the scan animation ends.
        viewDataBinding.rlCpuCooler2.setVisibility(View.GONE);
        // Started before the animations, which run on the main thread whatever state the kill loop
        // is in.
        taskGetRunningApp.execute();
        animationScan();
    }

    private void animationScan() {
        imgScanCpu = viewDataBinding.imgScanCpu;
        imgFan = viewDataBinding.imgFan;
        Animation scanAnim = AnimationUtils.loadAnimation(this, R.anim.scan_anim);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_fan_anim);
        // The same blink animation is used for the scanning label and later for the cooling label.
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        imgScanCpu.setAnimation(scanAnim);
        imgScanCpu.startAnimation(scanAnim);
        // The listener is registered after startAnimation, which only schedules the animation for
        // the next draw, so onAnimationStart still fires.
        scanAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewDataBinding.tvScanning.startAnimation(blink);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the scan panel for the cooling panel that onCreate hid.
                viewDataBinding.rlCpuCooler1.setVisibility(View.GONE);
                viewDataBinding.rlCpuCooler2.setVisibility(View.VISIBLE);
                imgFan.setAnimation(rotateAnim);
                imgFan.startAnimation(rotateAnim);
                rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewDataBinding.tvCooling.startAnimation(blink);
                        // The snow begins 1.5 seconds into the fan animation, using up to 80
                        // particles that each live 5 seconds, unless the screen is gone by then.
                        snow = Observable.timer(1500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(__ -> {
                                    new ParticleSystem(CoolerActivity.this, 80, R.drawable.ic_snow, 5000)
                                            .setSpeedRange(0.01f, 0.2f)
                                            .setInitialRotationRange(0, 360)
                                            .setRotationSpeed(120)
                                            .setFadeOut(2000)
                                            .addModifier(new ScaleModifier(0f, 1.5f, 0, 1500))
                                            .oneShot(viewDataBinding.flSnow, 80);

                                });


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens LastActivity without asking for a result and passes
                        // CODE_REQUEST_COOLER in the "requestcode" extra. finish then takes this
                        // screen off the back stack, so going back skips it.
                        startActivity(new Intent(CoolerActivity.this, LastActivity.class)
                                .putExtra("requestcode", LastActivity.CODE_REQUEST_COOLER));
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // snow is null if the screen is destroyed before the fan animation started.
        if (snow != null) {
            snow.dispose();
        }
        super.onDestroy();
    }
}
