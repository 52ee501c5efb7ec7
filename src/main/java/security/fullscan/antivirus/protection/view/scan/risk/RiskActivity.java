/*
 * Lists the cached risk problems from MonitorShieldService in a sticky-header RecyclerView and
 * lets the user dismiss them. The screen opens with a ripple that grows from the START_LOCATION
 * point in the intent. Once the ripple is open, the top and bottom bars slide in, and back
 * reverses both steps before finishing. Tapping an item opens a dialog listing its warnings.
 * deleteItem changes the white list and the menace set, saves both to JSON, updates the adapter
 * and refreshes the issue count.
 */
package security.fullscan.antivirus.protection.view.scan.risk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.liuguangqiang.ripplelayout.Point;
import com.liuguangqiang.ripplelayout.RippleLayout;

import java.util.ArrayList;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityRiskBinding;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.model.MenacesCacheSet;
import security.fullscan.antivirus.protection.model.UserWhiteList;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.view.base.BaseActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultViewModel;

public class RiskActivity extends BaseActivity<ActivityRiskBinding, ScanResultViewModel> {


    public static final int CODE_REQUEST_UNINSTALL = 2000;

    private RecyclerView recyclerView;
    private RiskAdapter adapter;
    private MonitorShieldService monitorShieldService;
    private TextView tvIssues;
    /**
     * This is where the ripple starts; initViews sets it and falls back to (0, 0) if the extra
     * cannot be read.
     */
    private Point point;
    RippleLayout rippleLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk;
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first so that the ripple and pre-draw listeners are registered before the
        // first frame is drawn.
        initViews();
        recyclerView = viewDataBinding.rvScanResult;
        tvIssues = viewDataBinding.tvNumOfIssues;
        monitorShieldService = MonitorShieldService.sMonitorShieldService;
        // The label joins the found string, the item count and the issues string with spaces; with
        // 3 items it reads "<found> 3 <issues>".
        tvIssues.setText(getResources().getString(R.string.found) + " " +
                monitorShieldService.getMenacesCacheSet().getItemCount() + " " + getResources().getString(R.string.issues));
        // The adapter gets a new ArrayList copied from the set. Because of that, a removal must be
        // applied to the menace set and to the adapter separately.
        adapter = new RiskAdapter(this, new ArrayList<>(monitorShieldService.getMenacesCacheSet().getSet()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        // Each selection builds a fresh dialog whose RecyclerView shows the selected problem's
        // warnings; its only button dismisses it.
        adapter.setResultItemSelectedStateChangedListener((iProblem, imageView, context) -> {
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_details_risk, null);
            RecyclerView rvWarning = customView.findViewById(R.id.rv_warning_problem);
            WarningAdapter warningAdapter = new WarningAdapter(this, iProblem);
            rvWarning.setAdapter(warningAdapter);
            rvWarning.setLayoutManager(new LinearLayoutManager(this));
            new MaterialDialog.Builder(this)
                    .customView(customView, false)
                    .title("Permission")
                    .titleColor(Color.parseColor("#000000"))
                    .positiveColor(Color.parseColor("#000000"))
                    .positiveText("Cancel")
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        });
    }


     public void deleteItem(IProblem iProblem, int type) {
        // The work runs 300 ms later on a Handler bound to the looper of the calling thread, so
        // the caller must be on a thread that has a looper, such as the main thread.
        new Handler().postDelayed(() -> {
            MenacesCacheSet menacesCacheSet = monitorShieldService.getMenacesCacheSet();
            switch (type) {
                // Type 1 casts to AppProblem, adds it to the user white list and saves that list,
                // then removes it from the menace set, saves the set, and drops it from the
                // adapter.
                case 1:
                    AppProblem appProblem = (AppProblem) iProblem;
                    UserWhiteList userWhiteList = monitorShieldService.getUserWhiteList();
                    userWhiteList.addItem(appProblem);
                    userWhiteList.writeToJSON();
                    menacesCacheSet.removeItem(appProblem);
                    menacesCacheSet.writeToJSON();
                    adapter.remove(iProblem);
                    break;
                // Type 2 does the same as type 1, but without the cast, so it accepts any
                // IProblem.
                case 2:
                    UserWhiteList whiteList = monitorShieldService.getUserWhiteList();
                    whiteList.addItem(iProblem);
                    whiteList.writeToJSON();
                    menacesCacheSet.removeItem(iProblem);
                    menacesCacheSet.writeToJSON();
                    adapter.remove(iProblem);
                    break;
                // Type 3 removes the problem from the menace set, saves it and updates the
                // adapter, then removes the matching running application.
                case 3:
                    AppProblem runningAppProblem = (AppProblem) iProblem;
                    menacesCacheSet.removeItem(runningAppProblem);
                    menacesCacheSet.writeToJSON();
                    adapter.remove(iProblem);
                    // The probe Application has only its package name set, so whether List.remove
                    // finds a match depends on how Application.equals compares.
                    Application application = new Application();
                    application.setPackageName(runningAppProblem.getPackageName());
                    monitorShieldService.getRunningApplications().remove(application);
                    break;
                // Type 4 only removes the problem from the menace set, saves it and updates the
                // adapter; the white list is left untouched.
                case 4:
                    menacesCacheSet.removeItem(iProblem);
                    menacesCacheSet.writeToJSON();
                    adapter.remove(iProblem);
                    break;
            }
            // The label is refreshed for every type, including an unknown one that removed
            // nothing.
            tvIssues.setText(getResources().getString(R.string.found) + " " +
                    monitorShieldService.getMenacesCacheSet().getItemCount() + " " + getResources().getString(R.string.issues));
            if (monitorShieldService.getMenacesCacheSet().getItemCount() == 0) {
            }
        }, 300);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The uninstall screen's result code is not reliable, so the package manager tells whether
        // the package chosen in the adapter is gone; type 4 keeps it off the white list.
        if (requestCode == CODE_REQUEST_UNINSTALL && adapter.iProblemCurrent != null) {
            try {
                getPackageManager().getPackageInfo(adapter.packageChoose, 0);
            } catch (PackageManager.NameNotFoundException e) {
                deleteItem(adapter.iProblemCurrent, 4);
            }
        }
    }

    private void initViews() {
        // If no extras were passed, getParcelable is called on null; the catch turns that failure
        // into the (0, 0) default.
        Bundle bundle = getIntent().getExtras();
        try {
            point = bundle.getParcelable("START_LOCATION");
        } catch (Exception e) {
            point = new Point(0, 0);
        }
        rippleLayout = viewDataBinding.ripple;
        // When the ripple opens, the bars slide in. When it closes, the activity finishes with no
        // transition animation, so the ripple is the only visible exit.
        rippleLayout.setOnStateChangedListener(new RippleLayout.OnStateChangedListener() {
            @Override
            public void onOpened() {
                startIntoAnimation();
            }

            @Override
            public void onClosed() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The listener removes itself so the ripple starts only once, and it waits until layout
        // has finished so the view has its size.
        rippleLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rippleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                rippleLayout.start(point);
                return true;
            }
        });


        viewDataBinding.layoutTop.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewDataBinding.layoutBottom.getViewTreeObserver().removeOnPreDrawListener(this);

                // Before the first draw, each bar is moved off screen by its own height: a 120 px
                // top bar sits at -120 and a 120 px bottom bar at +120.
                viewDataBinding.layoutTop.setTranslationY(-viewDataBinding.layoutTop.getHeight());
                viewDataBinding.layoutBottom.setTranslationY(viewDataBinding.layoutBottom.getHeight());

                return true;
            }
        });
    }

    private void startIntoAnimation() {
        // Both bars return to translation 0 over 400 ms with deceleration; a ViewPropertyAnimator
        // starts by itself without a start call.
        viewDataBinding.layoutTop.animate().translationY(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
        viewDataBinding.layoutBottom.animate()
                .translationY(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
    }

    private void startOutAnimation() {
        // Each bar moves back out by its own height and fades to transparent over 400 ms.
        viewDataBinding.layoutTop.animate()
                .translationY(-viewDataBinding.layoutTop.getHeight())
                .alpha(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());

        viewDataBinding.layoutBottom.animate()
                .translationY(viewDataBinding.layoutBottom.getHeight())
                .alpha(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onBackPressed() {
        // While the ripple can go back, a press only acts once the ripple's animation has ended;
        // earlier presses are ignored. The bars then slide out, and 300 ms later the ripple
        // closes, which triggers onClosed and finishes the activity.
        if (rippleLayout.canBack()) {
            if (rippleLayout.isAnimationEnd()) {
                startOutAnimation();
                rippleLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rippleLayout.back();
                    }
                }, 300);
            }
        } else {
            // Once the ripple can no longer go back, the default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar home button follows the same path as the back button, including the
            // ripple exit.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
