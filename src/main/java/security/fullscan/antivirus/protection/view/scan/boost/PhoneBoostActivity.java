/*
 * Shows the apps that the monitor service reports as running, lets the user choose which to stop,
 * and plays the boost sequence. onCreate marks every app chosen and sums their sizes. Item clicks
 * flip an app's choose flag and adjust totalBoost, which updateBoostView displays. The boost
 * button gathers the chosen apps and explodes the list; a second later removeApp kills their
 * processes off the main thread, fades the panel and opens LastActivity for a result, and that
 * result finishes this screen with RESULT_OK. The app list is shared state owned by
 * MonitorShieldService.sMonitorShieldService.
 */
package security.fullscan.antivirus.protection.view.scan.boost;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.fading_exits.FadeOutAnimator;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityPhoneBoostBinding;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.scan.result.LastActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultViewModel;

import tyrantgit.explosionfield.ExplosionField;

public class PhoneBoostActivity extends BaseActivity<ActivityPhoneBoostBinding, ScanResultViewModel> {

    private TextView tvTotalBoost;
    private TextView tvCountRunning;
    private RecyclerView recyclerView;
    private FloatingActionButton fabBoost;
    private PhoneBoostAdapter adapter;
    private MonitorShieldService monitorShieldService;
    /**
     * Running sum of the chosen apps' sizes, each divided by 1024; updateBoostView labels it MB.
     */
    private int totalBoost;
    private ShapeRipple ripple;
    AnimationSet sBoost;
    /**
     * Timer that opens LastActivity after a boost; it stays null until a boost finishes, and
     * onDestroy disposes it.
     */
    private Disposable done;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_boost;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding.lnBefore.setVisibility(View.VISIBLE);
        tvTotalBoost = viewDataBinding.tvMemoryBoost;
        tvCountRunning = viewDataBinding.tvCountRunningApp;
        recyclerView = viewDataBinding.rvApplication;
        fabBoost = viewDataBinding.fabBoost;
        ripple = viewDataBinding.shapeRipple;
        // Reads the static service instance, which must already be set when this screen is
        // created, because the loop below dereferences it at once.
        monitorShieldService = MonitorShieldService.sMonitorShieldService;
        int total = 0;
        // Every app starts out chosen, so the first total covers the whole list; for example,
        // sizes 5120 and 3072 give 5 + 3 = 8.
        for (Application application : monitorShieldService.getRunningApplications()) {
            total += application.getSize() / 1024;
            application.setChoose(true);
        }
        // Shows only the bare number; the boost label and MB suffix appear only after the first
        // click calls updateBoostView.
        tvTotalBoost.setText(String.valueOf(total));
        tvCountRunning.setText(monitorShieldService.getRunningApplications().size() + " " +
                getResources().getString(R.string.apps_running));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new PhoneBoostAdapter(this, monitorShieldService.getRunningApplications());
        recyclerView.setAdapter(adapter);
        totalBoost = total;
        // The checkbox state after the click decides whether the app's size is added to or taken
        // from totalBoost. The position indexes getRunningApplications() on the assumption that it
        // lines up with the adapter's rows.
        adapter.setOnItemClickListener((itemView, position) -> {
            CheckBox checkBox = (CheckBox) itemView;
            if (checkBox.isChecked()) {
                checkBox.setChecked(true);
                monitorShieldService.getRunningApplications().get(position).setChoose(true);
                totalBoost = (int) (totalBoost + monitorShieldService.getRunningApplications().get(position).getSize() / 1024);
            } else {
                checkBox.setChecked(false);
                monitorShieldService.getRunningApplications().get(position).setChoose(false);
                totalBoost = (int) (totalBoost - monitorShieldService.getRunningApplications().get(position).getSize() / 1024);
            }
            updateBoostView();
        });
        // One list is reused across clicks and cleared each time; the button hides once a boost
        // starts, so no second tap refills the list that the pending kill will read.
        List<Application> removeApps = new ArrayList<>();
        fabBoost.setOnClickListener(view -> {
            // Collect the apps that are still selected at the moment of boosting
            removeApps.clear();
            for (Application application : monitorShieldService.getRunningApplications()) {
                if (application.isChoose()) removeApps.add(application);
            }
            // With nothing chosen, the button stays visible and only a toast is shown.
            if (removeApps.size() > 0) {
                fabBoost.setVisibility(View.GONE);
                // The explosion plays on the list while the one-second timer below holds back the
                // kill and fade until it has had time to run.
                mExplosionField.explode(recyclerView);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(__ -> {
                            removeApp(removeApps);
                        });
            } else
                Toast.makeText(PhoneBoostActivity.this, "Don't have any to boost!", Toast.LENGTH_SHORT).show();
        });
        ripple.setRippleShape(new Circle());
        ripple.setEnableColorTransition(true);
        ripple.setEnableRandomPosition(false);
        ripple.setEnableRandomColor(true);
        ripple.setRippleDuration(1000);
        ripple.setRippleCount(3);
        ripple.setRippleMaximumRadius(1000f);
        // Attached after the click listener is registered, but a tap can only happen once onCreate
        // has returned, so the field is set before the listener reads it.
        mExplosionField = ExplosionField.attach2Window(this);
        loadads();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in removeApp's fade listener closes this screen; other request
        // codes are passed to the base class and nothing more.
        if (requestCode == LastActivity.CODE_REQUEST_PHONE_BOOST) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void loadads() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Overlay attached to the window in onCreate; it draws the explosion when the boost button is
     * tapped.
     */
    private ExplosionField mExplosionField;

    /**
     * The kill loop runs on a new thread, and the callable returns an empty string because
     * fromCallable needs a non-null value to emit. The completion callback runs on the main thread
     * and starts the fade. If a kill throws, the empty error handler swallows the error, so no
     * fade, toast or LastActivity follows.
     */
    private void removeApp(List<Application> removeApps) {
        Observable.fromCallable(() -> {
            for (Application removeApp : removeApps)
                Utils.killBackgroundProcesses(PhoneBoostActivity.this, removeApp.getPackageName());

            return "";
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        __ -> {
                        }, throwable -> {

                        }, () -> {
                            YoYo.with(new FadeOutAnimator())
                                    .duration(500)
                                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                    .interpolate(new AccelerateDecelerateInterpolator())
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            // After the fade the "before" panel is hidden. Two
                                            // seconds later LastActivity opens for a result, which
                                            // onActivityResult handles, unless the screen is gone.
                                            viewDataBinding.lnBefore.setVisibility(View.GONE);
                                            Toast.makeText(PhoneBoostActivity.this, "Boost Completed!", Toast.LENGTH_LONG).show();
                                            done = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(__ -> {
                                                        startActivityForResult(new Intent(PhoneBoostActivity.this,
                                                                LastActivity.class)
                                                                        .putExtra("requestcode", LastActivity.CODE_REQUEST_PHONE_BOOST),
                                                                LastActivity.CODE_REQUEST_PHONE_BOOST);
                                                    });


                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    })
                                    .playOn(viewDataBinding.lnBefore);
                        });
    }

    /**
     * Both branches set the same text and differ only in button visibility: at 0 it reads label
     * plus "0MB" and the button hides, so a boost can't start with nothing chosen.
     */
    private void updateBoostView() {
        if (totalBoost != 0) {
            tvTotalBoost.setText(getResources().getString(R.string.boost) + " " + totalBoost + "MB");
            fabBoost.setVisibility(View.VISIBLE);
        } else {
            tvTotalBoost.setText(getResources().getString(R.string.boost) + " " + totalBoost + "MB");
            fabBoost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // done is null when no boost reached the end of the fade, so the check avoids disposing
        // nothing.
        if (done != null) {
            done.dispose();
        }
        super.onDestroy();
    }
}
